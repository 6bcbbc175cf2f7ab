/*
 * Runs an in-screen KeyboardView in place of the phone's own keyboard. The constructor binds the
 * view to a key layout and keeps the system keyboard hidden. registerEditText makes each field it
 * is given show the view when that field gets focus or is touched, and the shared listener edits
 * whichever EditText holds the window focus at each key press. The constructor has to run before
 * registerEditText, because the field listeners use the view it looks up.
 */
package com.miriTo;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * Clavier de l'application, posé dans l'écran de l'exercice : les champs enregistrés l'affichent
 * à la place du clavier du téléphone.
 */
public class CustomKeyboard {

	private KeyboardView mKeyboardView;
	private Activity mHostActivity;

	/**
	 * Chaque touche écrit son caractère au curseur du champ qui a le focus ; la touche
	 * d'effacement supprime le caractère avant le curseur.
	 */
	private KeyboardView.OnKeyboardActionListener mOnKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {
		@Override
		public void onKey(int primaryCode, int[] keyCodes) {
			// The target field is looked up again at each key, so one keyboard serves every
			// registered field; a key pressed while the focus is outside an EditText is dropped.
			View focusCurrent = mHostActivity.getWindow().getCurrentFocus();
			if (!(focusCurrent instanceof EditText)) return;
			EditText edittext = (EditText) focusCurrent;
			Editable editable = edittext.getText();
			int start = edittext.getSelectionStart();
			if (primaryCode == Keyboard.KEYCODE_DELETE) {
				// Removes the single character before the cursor, and does nothing at position 0;
				// with a selection, only the character before its start goes.
				if (start > 0) editable.delete(start - 1, start);
			} else {
				// The key code is cast to one char, so the layout's codes must be character
				// values; a start of -1 (no cursor) is clamped to 0.
				editable.insert(Math.max(start, 0), Character.toString((char) primaryCode));
			}
		}

		@Override public void onPress(int primaryCode) {}
		@Override public void onRelease(int primaryCode) {}
		@Override public void onText(CharSequence text) {}
		@Override public void swipeLeft() {}
		@Override public void swipeRight() {}
		@Override public void swipeDown() {}
		@Override public void swipeUp() {}
	};

	public CustomKeyboard(Activity host, int viewid, int layoutid) {
		mHostActivity = host;
		mKeyboardView = (KeyboardView) host.findViewById(viewid);
		mKeyboardView.setKeyboard(new Keyboard(host, layoutid));
		mKeyboardView.setPreviewEnabled(false);
		mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
		// Le clavier du téléphone reste caché.
		host.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	public void registerEditText(int resid) {
		EditText edittext = (EditText) mHostActivity.findViewById(resid);
		edittext.setShowSoftInputOnFocus(false);
		edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Losing focus hides the view again, so it is shown only while a registered field
				// is focused.
				mKeyboardView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
			}
		});
		edittext.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mKeyboardView.setVisibility(View.VISIBLE);
				// Returning false lets the field still handle the touch, so it takes focus and
				// places its cursor as usual.
				return false;
			}
		});
	}
}
