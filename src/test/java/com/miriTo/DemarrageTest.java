/*
 * Checks the start-up path. The splash screen starts Introduction once 3000 ms pass on the main
 * looper, each of the three home buttons starts its own screen, and a splash that is closed before
 * the delay starts nothing.
 */
package com.miriTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DemarrageTest {

	@Test
	public void splashPuisAccueilDontLesTroisBoutonsOuvrentLeurEcran() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// idleFor runs every task posted to the main looper within 3000 ms, and that includes the
		// splash's delayed start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		Intent suivant = shadowOf(splash).getNextStartedActivity();
		assertEquals(Introduction.class.getName(), suivant.getComponent().getClassName());

		// Building the home screen from the intent the splash sent gives it the same extras a real
		// launch would.
		Introduction accueil = Robolectric.buildActivity(Introduction.class, suivant).setup().get();
		Class<?>[] attendus = {MenuCoursGeneral.class, ListeActiviteNombres.class, Recherche.class};
		int[] boutons = {R.id.button1, R.id.button2, R.id.button3};
		for (int i = 0; i < 3; i++) {
			accueil.findViewById(boutons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each click's intent is read
			// before the next button is clicked.
			assertEquals(attendus[i].getName(), shadowOf(accueil).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void retourPendantLeSplashNOuvrePasLAccueil() {
		// Not made visible: Robolectric would run the 3000 ms turn of the arrow at once.
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume();
		// Full teardown comes before any time passes, so a start still pending at 3000 ms would
		// show up as a non-null intent.
		splash.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}
}
