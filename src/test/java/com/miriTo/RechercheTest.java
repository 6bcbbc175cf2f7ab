/*
 * Covers search. cherche goes from the home screen to Recherche, sets the query, clicks search and
 * builds the RechercheIntent results screen. The tests check result order, what a tapped row
 * starts, the single row shown when nothing is found, and an exercise's lessons button. They then
 * call Search.search scoring and Search.tri_a_bulle sorting directly on small lists.
 */
package com.miriTo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dalnetia.BaseDonneesPages;
import com.lorveno.FractionSomme;
import com.lorveno.PlusMental;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RechercheTest {

	/** Types the words on the search screen reached from the home screen; returns the results. */
	private static RechercheIntent cherche(String mots) {
		Introduction accueil = Ecran.ouvre(Introduction.class);
		accueil.findViewById(R.id.button3).performClick();
		Recherche recherche = Robolectric.buildActivity(Recherche.class, Ecran.suivant(accueil)).setup().get();
		((EditText) recherche.findViewById(R.id.editText1)).setText(mots);
		recherche.findViewById(R.id.button1).performClick();
		return Robolectric.buildActivity(RechercheIntent.class, Ecran.suivant(recherche)).setup().get();
	}

	private static ListView liste(RechercheIntent resultats) {
		ListView liste = (ListView) resultats.findViewById(R.id.listeActiviteRechercheCours);
		liste.measure(0, 0);
		liste.layout(0, 0, 480, 10000);
		return liste;
	}

	@Test
	public void rechercheClasseLesPagesEtOuvreLeconEtExercice() {
		RechercheIntent resultats = cherche("théorème de Pythagore");
		ListView liste = liste(resultats);
		// Both Pythagore lessons are found, and the one whose title matches the whole query comes
		// first.
		assertEquals("cours: Théorème de Pythagore", liste.getItemAtPosition(0));
		assertEquals("cours: Pythagore: réciproque", liste.getItemAtPosition(1));
		liste.performItemClick(null, 0, 0);
		Intent lecon = Ecran.suivant(resultats);
		assertEquals(LeconHtml.class.getName(), Ecran.cible(lecon));
		assertEquals("Pythagore.html", lecon.getStringExtra("choixCours"));
		// A lesson row passes its HTML file and its title as extras.
		assertEquals("Théorème de Pythagore", lecon.getStringExtra("titre"));

		resultats = cherche("somme de fractions");
		liste = liste(resultats);
		assertEquals("exo: Somme de fractions", liste.getItemAtPosition(0));
		liste.performItemClick(null, 0, 0);
		Intent exo = Ecran.suivant(resultats);
		assertEquals(FractionSomme.class.getName(), Ecran.cible(exo));
		// An exercise row starts its activity with the notion as an extra, here "Fractions".
		assertEquals("Fractions", exo.getStringExtra("notion"));
	}

	@Test
	public void sansResultatLaListeDitDesole() {
		// An unknown word and an empty query give the same single "Désolé" row.
		for (String mots : new String[] {"zzzzz", ""}) {
			ListView liste = liste(cherche(mots));
			assertEquals(1, liste.getCount());
			assertEquals("Désolé, liste vide", liste.getItemAtPosition(0));
		}
	}

	@Test
	public void leBoutonLeconDUnExerciceListeLesPagesDeSesMots() {
		PlusMental exercice = Ecran.ouvre(PlusMental.class);
		exercice.findViewById(R.id.imageButton2).performClick();
		Intent intent = Ecran.suivant(exercice);
		// The lessons button sends the exercise's own words as aTrouver, and the results screen is
		// built from that intent.
		assertEquals("addition plus", intent.getStringExtra("aTrouver"));
		ListView liste = liste(Robolectric.buildActivity(RechercheIntent.class, intent).setup().get());
		assertEquals("cours: Tables d'addition", liste.getItemAtPosition(0));
		// Only a lower bound on the count is checked, together with the top row.
		assertTrue(liste.getCount() >= 3);
	}

	@Test
	public void reglesDuScore() {
		ArrayList<String> titres = new ArrayList<String>(Arrays.asList(
				"Théorème de Thalès", "Simplifier une fraction", "Introduction aux fonctions", "Le prix"));
		// Accents are folded on both sides; a word found in half the words of the query scores 50.
		assertArrayEquals(new int[] {100, 0, 0, 0}, Search.search("THÉORÈME", titres));
		// Of the two query words, only "theoreme" is found in the Thalès title, so that title
		// scores 1 of 2, which is 50.
		assertArrayEquals(new int[] {50, 0, 0, 0}, Search.search("theoreme pythagore", titres));
		// Plurals lose their s or x; words of 3 letters or fewer are dropped.
		assertArrayEquals(new int[] {0, 100, 0, 0}, Search.search("les fractions", titres));
		// The trailing "?" does not prevent the match, so the scores are the same as without it.
		assertArrayEquals(new int[] {0, 100, 0, 0}, Search.search("les fractions?", titres));
		// "des" is dropped, and "prix" still matches "Le prix", so that title scores 100.
		assertArrayEquals(new int[] {0, 0, 0, 100}, Search.search("des prix", titres));
		// Every word has three letters or fewer, so no word is left and every score is 0.
		assertArrayEquals(new int[] {0, 0, 0, 0}, Search.search("le de la", titres));
		// "introduction" is taken out of the titles.
		assertArrayEquals(new int[] {0, 0, 100, 0}, Search.search("fonction", titres));
		// Once "introduction" is removed from the titles, that query word matches nothing.
		assertArrayEquals(new int[] {0, 0, 0, 0}, Search.search("introduction", titres));
	}

	@Test
	public void leTriGardeAuPlusQuinzePagesAuDessusDeDix() {
		ArrayList<BaseDonneesPages> pages = new ArrayList<BaseDonneesPages>();
		int[] notes = new int[20];
		for (int i = 0; i < 20; i++) {
			pages.add(new BaseDonneesPages("page " + i, "p" + i + ".html"));
			// Scores: pages 0–1 get 10, pages 2–3 get 11, pages 4–18 get 50, and page 19 is then
			// raised to 100.
			notes[i] = i < 2 ? 10 : i < 4 ? 11 : 50;
		}
		notes[19] = 100;
		// Eighteen pages score above 10. They are cut to 15: page 19 first, then pages 4 to 17 at
		// 50. Pages 18, 3 and 2 are dropped.
		ArrayList<BaseDonneesPages> tri = Search.tri_a_bulle(notes, pages);
		assertEquals(15, tri.size());
		assertEquals("page 19", tri.get(0).getTitre());
		// Equal scores keep their order.
		assertEquals("page 4", tri.get(1).getTitre());
		assertEquals("page 17", tri.get(14).getTitre());

		// With scores {10, 11, 0}, only the 11 is above 10, so a single page is kept.
		assertEquals(1, Search.tri_a_bulle(new int[] {10, 11, 0}, pages).size());
	}
}
