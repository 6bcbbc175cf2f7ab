/*
 * Reaches the number-exercise list through the second home button and checks its eight rows in
 * order. Tapping each row must start the expected exercise screen, except "arrondir", which starts
 * nothing. The header must lead home and to search, and its lessons button must start nothing.
 */
package com.miriTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.lorveno.ChiffreDes;
import com.lorveno.Encadrer;
import com.lorveno.FractionProduit;
import com.lorveno.FractionSomme;
import com.lorveno.ProportionnaliteMenu;
import com.lorveno.Puissances;
import com.lorveno.RacineMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListeActiviteNombresTest {

	@Test
	public void depuisLAccueilChaqueSujetOuvreSonEcranSaufArrondir() {
		Introduction accueil = Ecran.ouvre(Introduction.class);
		accueil.findViewById(R.id.button2).performClick();
		ListeActiviteNombres liste = Robolectric.buildActivity(ListeActiviteNombres.class, Ecran.suivant(accueil)).setup().get();
		ListView vue = liste.findViewById(R.id.listeActiviteNombres);
		String[] sujets = {"chiffre des...", "arrondir", "encadrer", "proportionnalité", "fractions : somme",
				"fraction : X et diviser", "racines carrées", "puissances"};
		// This array runs parallel to sujets: entry i is the screen that row i must open, and null
		// means no intent is expected.
		Class<?>[] ecrans = {ChiffreDes.class, null, Encadrer.class, ProportionnaliteMenu.class, FractionSomme.class,
				FractionProduit.class, RacineMenu.class, Puissances.class};
		assertEquals(sujets.length, vue.getCount());
		for (int i = 0; i < sujets.length; i++) {
			assertEquals(sujets[i], vue.getItemAtPosition(i));
			// The shadow's performItemClick acts as a user tap on row i, and the intent is then
			// read from the list activity.
			shadowOf(vue).performItemClick(i);
			Intent suivant = Ecran.suivant(liste);
			if (ecrans[i] == null) assertNull(suivant);
			else assertEquals(sujets[i], ecrans[i].getName(), Ecran.cible(suivant));
		}
		// Passing null makes entete expect no intent from the lessons button.
		Ecran.entete(liste, null);
	}
}
