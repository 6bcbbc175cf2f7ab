package com.miriTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests do as a user would: open a screen, let time pass, see where a tap leads. */
public final class Ecran {

	private Ecran() {
	}

	/** Opens the screen as an explicit intent would, with string extras given as key, value, ... */
	public static <T extends Activity> T ouvre(Class<T> classe, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), classe);
		for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
		return Robolectric.buildActivity(classe, intent).setup().get();
	}

	/** Lets ms milliseconds pass on the main looper: timers, CountDownTimers and handlers run. */
	public static void attends(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The intent of the last screen that the activity started, or null. */
	public static Intent suivant(Activity activite) {
		return shadowOf(activite).getNextStartedActivity();
	}

	/** The class name that the intent opens. */
	public static String cible(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/**
	 * The header's buttons: home, the exercise's lessons (RechercheIntent with its words; none
	 * when mots is null), search.
	 */
	public static void entete(Activity a, String mots) {
		a.findViewById(R.id.imageButton1).performClick();
		assertEquals(Introduction.class.getName(), cible(suivant(a)));
		a.findViewById(R.id.imageButton2).performClick();
		Intent lecons = suivant(a);
		if (mots == null) {
			assertNull(lecons);
		} else {
			assertEquals(RechercheIntent.class.getName(), cible(lecons));
			assertEquals(mots, lecons.getStringExtra("aTrouver"));
		}
		a.findViewById(R.id.imageButton3).performClick();
		assertEquals(Recherche.class.getName(), cible(suivant(a)));
	}

	public static String texte(Activity activite, int id) {
		return ((TextView) activite.findViewById(id)).getText().toString();
	}

	/**
	 * The result stored for that exercise title, as {successes, attempts} summed over its
	 * records, read from the app's database; {0, 0} when there is none.
	 */
	public static int[] resultat(String titre) {
		String chemin = RuntimeEnvironment.getApplication().getDatabasePath("maths.db").getPath();
		if (!new java.io.File(chemin).exists()) return new int[] {0, 0};
		SQLiteDatabase bdd = SQLiteDatabase.openDatabase(chemin, null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = bdd.rawQuery("SELECT TOTAL(reussite), TOTAL(tentative) FROM activite WHERE titre = ?", new String[] {titre})) {
			c.moveToFirst();
			return new int[] {c.getInt(0), c.getInt(1)};
		} finally {
			bdd.close();
		}
	}
}
