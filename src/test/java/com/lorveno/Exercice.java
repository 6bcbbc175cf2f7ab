package com.lorveno;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalnetia.ListePages;
import com.miriTo.Ecran;
import com.miriTo.MenuTous;
import com.miriTo.R;

import java.util.function.BooleanSupplier;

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
