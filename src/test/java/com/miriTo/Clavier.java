package com.miriTo;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** What the tests do on the app's own keyboard: touch a field, then touch keys as a user would. */
public final class Clavier {

	private Clavier() {
	}

	/** A tap (down then up) at x, y of the view. */
	public static void touche(View vue, float x, float y) {
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
			vue.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	/**
	 * Touches the answer field, then each key of the screen's keyboard that writes a character of
	 * the text ('\b' is the delete key); spaces are skipped. Fails when a key is missing.
	 */
	public static void tape(Activity activite, String texte) {
		touche(activite.findViewById(R.id.editText1), 5, 5);
		KeyboardView clavier = activite.findViewById(R.id.keyboardview);
		if (clavier.getVisibility() != View.VISIBLE) throw new AssertionError("clavier caché");
		for (char c : texte.replace(" ", "").toCharArray()) {
			int code = c == '\b' ? Keyboard.KEYCODE_DELETE : c;
			Keyboard.Key touche = null;
			for (Keyboard.Key k : clavier.getKeyboard().getKeys()) if (k.codes[0] == code) touche = k;
			if (touche == null) throw new AssertionError("pas de touche " + c);
			touche(clavier, clavier.getPaddingLeft() + touche.x + touche.width / 2f,
					clavier.getPaddingTop() + touche.y + touche.height / 2f);
		}
	}
}
