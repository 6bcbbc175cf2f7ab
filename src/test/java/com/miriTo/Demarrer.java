package com.miriTo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command, as the phone's launcher would do it (README): opens the activity named by
 * -Dactivite (SplashActivity by default) with the string extras of -Dextras (cle=valeur,...),
 * lets 3000 ms pass, follows the screen it starts, then prints the title and the visible texts of
 * the screen it lands on and writes its picture to target/ecran.png. Not in the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Demarrer {

	@Test
	public void demarrer() throws Exception {
		Intent intent = new Intent();
		intent.setClassName("com.miriTo", System.getProperty("activite", SplashActivity.class.getName()));
		for (String extra : System.getProperty("extras", "").split(",")) {
			if (extra.contains("=")) intent.putExtra(extra.split("=", 2)[0], extra.split("=", 2)[1]);
		}
		Activity activite = ouvre(intent);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		Intent suivant = shadowOf(activite).getNextStartedActivity();
		if (suivant != null) activite = ouvre(suivant);

		System.out.println("Écran : " + activite.getClass().getName());
		System.out.println("Titre : " + activite.getTitle());
		View ecran = activite.getWindow().getDecorView();
		imprime(ecran);
		Bitmap image = Bitmap.createBitmap(ecran.getWidth(), ecran.getHeight(), Bitmap.Config.ARGB_8888);
		ecran.draw(new Canvas(image));
		File fichier = new File("target/ecran.png");
		try (FileOutputStream sortie = new FileOutputStream(fichier)) {
			image.compress(Bitmap.CompressFormat.PNG, 100, sortie);
		}
		System.out.println("Image : " + fichier.getAbsolutePath());
	}

	@SuppressWarnings("unchecked")
	private static Activity ouvre(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(classe, intent).setup().get();
	}

	private static void imprime(View vue) {
		if (vue.getVisibility() != View.VISIBLE) return;
		if (vue instanceof TextView && ((TextView) vue).getText().length() > 0) {
			System.out.println("  " + ((TextView) vue).getText());
		}
		if (vue instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++) imprime(((ViewGroup) vue).getChildAt(i));
		}
	}
}
