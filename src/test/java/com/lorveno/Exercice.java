package com.lorveno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.ListView;

import com.dalnetia.ListePages;
import com.miriTo.Clavier;
import com.miriTo.Ecran;
import com.miriTo.MenuTous;
import com.miriTo.R;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowInstrumentation;

/** What the tests of the calculation screens do as a user would, beside com.miriTo.Ecran. */
final class Exercice {

	private Exercice() {
	}

	/** Opens the exercise as the list of all lessons (MenuTous) does: a tap on its row. */
	static <T extends Activity> T ouvreParMenu(Class<T> classe) {
		MenuTous menu = Ecran.ouvre(MenuTous.class);
		int ligne = 0;
		while (new ListePages().getListePages().get(ligne).getClasse() != classe) ligne++;
		((ListView) menu.findViewById(R.id.listeMenu)).performItemClick(null, ligne, ligne);
		Intent intent = Ecran.suivant(menu);
		return Robolectric.buildActivity(classe, intent).setup().get();
	}

	/** The user opens another screen (pause, stop), then comes back (restart, start, resume). */
	static void quitteEtRevient(Activity a) {
		Instrumentation i = ShadowInstrumentation.getInstrumentation();
		i.callActivityOnPause(a);
		i.callActivityOnStop(a);
		i.callActivityOnRestart(a);
		i.callActivityOnStart(a);
		i.callActivityOnResume(a);
	}

	/**
	 * The right answer, typed without "=", is graded at a tick of the timer; then the user touches
	 * the end of the field and types "=": the answer is not graded a second time.
	 */
	static void egalApres(Activity a, Supplier<String> juste, BooleanSupplier ouvert, String titre) {
		int[] avant = Ecran.resultat(titre);
		Clavier.tape(a, juste.get());
		corrige(ouvert);
		View champ = a.findViewById(R.id.editText1);
		Clavier.touche(champ, champ.getWidth() - 1, champ.getHeight() / 2f);
		KeyboardView clavier = a.findViewById(R.id.keyboardview);
		for (Keyboard.Key k : clavier.getKeyboard().getKeys())
			if (k.codes[0] == '=') Clavier.touche(clavier, clavier.getPaddingLeft() + k.x + k.width / 2f, clavier.getPaddingTop() + k.y + k.height / 2f);
		assertArrayEquals(new int[] {avant[0] + 1, avant[1] + 1}, Ecran.resultat(titre));
		assertFalse(visible(a, R.id.editText2));
		assertTrue(Ecran.texte(a, R.id.editText1), Ecran.texte(a, R.id.editText1).endsWith(" BRAVO="));
	}

	/** Lets ms milliseconds pass in real time, so that the screen's java.util.Timer ticks. */
	static void laisseTourner(long ms) {
		for (long t = 0; t < ms; t += 100) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			Ecran.attends(0);
		}
	}

	static boolean visible(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * Lets the screen's java.util.Timer tick in real time (every 1100 ms, each tick run on the UI
	 * thread) until the answer is graded, that is until ouvert no longer holds.
	 */
	static void corrige(BooleanSupplier ouvert) {
		for (int i = 0; i < 50 && ouvert.getAsBoolean(); i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			Ecran.attends(1);
		}
		assertFalse("réponse pas corrigée", ouvert.getAsBoolean());
	}


	/** A whole number as the user types it. */
	static String entier(double valeur) {
		return Long.toString(Math.round(valeur));
	}
}
