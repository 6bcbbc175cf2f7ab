/*
 * Drives the fraction exercises through Robolectric: the two level menus reached from the
 * activities list, one series per level, and a large batch of draws per level. Each screen shows
 * four answer rows (LIGNES), and the expected fraction is read from the screen's erreur[0]. The
 * helper ligne finds a right or a wrong row, question rebuilds the question's value from its text
 * views, and eval reads the sums and products of whole numbers the rows and operands hold.
 * Fractions are compared by cross-multiplication in long, so neither side needs reducing.
 */
package com.lorveno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.miriTo.Ecran.texte;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalnetia.Fraction;
import com.miriTo.Ecran;
import com.miriTo.ListeActiviteNombres;
import com.miriTo.R;

import java.math.BigInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The fraction exercises: the menus FractionSomme and FractionProduit, then Fractions and FractionsX. */
@RunWith(RobolectricTestRunner.class)
public class FractionsTest {

	/**
	 * One row per line of views. Columns 0 and 2 hold the numerator and denominator compared as
	 * "n/d"; any of the three columns is tapped to choose a row.
	 */
	private static final int[][] LIGNES = {
		{R.id.textView101, R.id.textView102, R.id.textView103}, {R.id.textView201, R.id.textView202, R.id.textView203},
		{R.id.textView301, R.id.textView302, R.id.textView303}, {R.id.textView401, R.id.textView402, R.id.textView403}};

	@Test
	public void sommeOuverteDeLaListeDesActivitesLanceChaqueNiveauEtMontreSaLecon() {
		// The returned menu is used here to open the lesson through button3.
		Activity menu = menu("fractions : somme", FractionSomme.class, Fractions.class, "fraction addition");
		menu.findViewById(R.id.button3).performClick();
		AlertDialog lecon = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(lecon.isShowing());
		assertEquals("la leçon", shadowOf(lecon).getTitle());
	}

	@Test
	public void produitOuvertDeLaListeDesActivitesLanceChaqueNiveau() {
		menu("fraction : X et diviser", FractionProduit.class, FractionsX.class, "fraction multiplication division");
	}

	@Test
	public void sommesFauxPuisCinqJustesEnregistresEtFinDeLaSerie() {
		serie(Fractions.class, "fraction addition");
	}

	@Test
	public void produitsFauxPuisCinqJustesEnregistresEtFinDeLaSerie() {
		serie(FractionsX.class, "fraction multiplication division");
	}

	/**
	 * For every level, many draws: the fraction taken as right is the value of the question shown,
	 * no other row shows it, and after a wrong answer the correction works out to it. Some draws of
	 * level 4 of Fractions once looped for ever: the draws run on a thread of their own (the screen
	 * is created, not shown), which must end.
	 */
	@Test
	public void tiragesEtCorrectionsJustesAChaqueNiveau() throws Throwable {
		// n from 1 to 4 runs Fractions and 5 to 8 runs FractionsX. The level is 1 + (n-1) % 4, so
		// n = 6 gives level 2.
		for (int n = 1; n <= 8; n++) {
			Class<? extends Activity> classe = n <= 4 ? Fractions.class : FractionsX.class;
			Intent intent = new Intent().putExtra("choixNiveau", "" + (1 + (n - 1) % 4));
			// Only created, not started or resumed.
			Activity a = Robolectric.buildActivity(classe, intent).create().get();
			// The array lets the thread hand its failure back to the test thread.
			Throwable[] echec = {null};
			Thread tirages = new Thread(() -> {
				try {
					tirages(a);
				} catch (Throwable t) {
					echec[0] = t;
				}
			});
			// As a daemon, a thread stuck in a draw does not keep the JVM alive after the test
			// fails.
			tirages.setDaemon(true);
			tirages.start();
			// Waits up to 60 s. A thread still alive after that counts as an endless draw.
			tirages.join(60000);
			assertFalse("un tirage sans fin au niveau " + intent.getStringExtra("choixNiveau"), tirages.isAlive());
			// A failure raised on the draw thread is rethrown here, so it is reported as the
			// test's own.
			if (echec[0] != null) throw echec[0];
		}
	}

	private static void tirages(Activity a) {
		for (int i = 0; i < 1500; i++) {
			if (a instanceof Fractions) ((Fractions) a).creerExo(); else ((FractionsX) a).creerExo();
			Fraction juste = juste(a);
			long[] q = question(a);
			// The question's value q[0]/q[1] must equal juste.ni/juste.di, checked as q[0]·di =
			// ni·q[1].
			assertEquals(texte(a, R.id.textView10), q[0] * juste.di, (long) juste.ni * q[1]);
			int lignesJustes = 0;
			// The row text must match "ni/di" exactly, so an equal but unreduced row does not
			// count. Exactly one row may show it.
			for (int[] l : LIGNES) if ((texte(a, l[0]) + "/" + texte(a, l[2])).equals(juste.ni + "/" + juste.di)) lignesJustes++;
			assertEquals(texte(a, R.id.textView1) + "/" + texte(a, R.id.textView3) + " ; " + juste.ni + "/" + juste.di, 1, lignesJustes);
			// When the statement asks for a simplified result, the numerator and denominator must
			// have gcd 1.
			if (texte(a, R.id.textView10).contains("simplifié")) {
				assertEquals(juste.ni + "/" + juste.di, 1, BigInteger.valueOf(juste.ni).gcd(BigInteger.valueOf(juste.di)).intValue());
			}
			int faux = ligne(a, false);
			// Only every 30th draw (i = 0, 30, 60 ...) that has a wrong row gets a wrong tap and
			// its correction checked.
			if (i % 30 != 0 || faux < 0) continue;
			a.findViewById(LIGNES[faux][0]).performClick();
			// After the wrong tap the correction fills rows from the top. derniere ends on the
			// last non-empty one.
			int derniere = 3;
			while (texte(a, LIGNES[derniere][0]).isEmpty()) derniere--;
			// The fractions in the rows above derniere are added from 0/1. Rows 1/2 and 1/3 give
			// (0·2+1·1)/(1·2) = 1/2, then (1·3+1·2)/(2·3) = 5/6.
			long[] somme = {0, 1};
			for (int l = 0; l < derniere; l++) {
				long num = eval(texte(a, LIGNES[l][0])), den = eval(texte(a, LIGNES[l][2]));
				somme = new long[] {somme[0] * den + num * somme[1], somme[1] * den};
			}
			String vu = texte(a, R.id.textView1) + "/" + texte(a, R.id.textView3) + " ; " + texte(a, LIGNES[0][0]) + "/" + texte(a, LIGNES[0][2]);
			// The rows above the last must add up to the right fraction, and the last row must
			// show it.
			assertEquals(vu, somme[0] * juste.di, (long) juste.ni * somme[1]);
			assertEquals(vu, eval(texte(a, LIGNES[derniere][0])) * juste.di, (long) juste.ni * eval(texte(a, LIGNES[derniere][2])));
		}
	}

	/**
	 * Finds the row whose text is ligne, opens the menu from the intent the list sends, then
	 * checks that each level button followed by "Démarrer" targets exercice with choixNiveau "1"
	 * to "4".
	 */
	private static Activity menu(String ligne, Class<? extends Activity> classe, Class<? extends Activity> exercice, String mots) {
		ListeActiviteNombres liste = Ecran.ouvre(ListeActiviteNombres.class);
		ListView vue = liste.findViewById(R.id.listeActiviteNombres);
		int position = 0;
		while (!vue.getItemAtPosition(position).equals(ligne)) position++;
		vue.performItemClick(null, position, position);
		Intent intent = Ecran.suivant(liste);
		assertEquals(classe.getName(), Ecran.cible(intent));
		Activity menu = Robolectric.buildActivity(classe, intent).setup().get();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.BoutonDemarrer).getVisibility());
		int[] niveaux = {R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4};
		for (int n = 0; n < 4; n++) {
			menu.findViewById(niveaux[n]).performClick();
			menu.findViewById(R.id.BoutonDemarrer).performClick();
			Intent exo = Ecran.suivant(menu);
			assertEquals(exercice.getName(), Ecran.cible(exo));
			assertEquals("" + (n + 1), exo.getStringExtra("choixNiveau"));
		}
		Ecran.entete(menu, mots);
		menu.findViewById(R.id.button2).performClick();
		// button2 closes the menu.
		assertTrue(menu.isFinishing());
		return menu;
	}

	/** Each level: a wrong row shows the correction, then five right rows end the series. */
	private static void serie(Class<? extends Activity> classe, String mots) {
		for (int n = 1; n <= 4; n++) {
			// For each level, an opened screen must first show a question, then a wrong answer,
			// then five right ones.
			Activity a = Ecran.ouvre(classe, "choixNiveau", "" + n);
			if (n == 1) Ecran.entete(a, mots);
			assertTrue(texte(a, R.id.textView10).startsWith("Combien fait") || texte(a, R.id.textView10).startsWith("Donner"));
			int faux = ligne(a, false);
			// Tapping a wrong row must turn the message into the correction prompt.
			a.findViewById(LIGNES[faux][1]).performClick();
			assertTrue(texte(a, R.id.textView10).startsWith("Non, clique ici"));
			a.findViewById(LIGNES[0][0]).performClick();
			// The wrong answer is already recorded as 0 right out of 1 before textView10 is tapped
			// to go on.
			assertArrayEquals(new int[] {0, 1}, Ecran.resultat("Fractions, niveau " + n));
			a.findViewById(R.id.textView10).performClick();
			for (int i = 1; i <= 5; i++) {
				int juste = ligne(a, true);
				a.findViewById(LIGNES[juste][2]).performClick();
				// The message is the 1-based row number followed by BRAVO.
				assertEquals((juste + 1) + " BRAVO", texte(a, R.id.textView10));
				Ecran.attends(1800);
				// Only the fifth right answer finishes the screen.
				assertEquals(i == 5, a.isFinishing());
			}
			// Five right out of six, the wrong one included.
			assertArrayEquals(new int[] {5, 6}, Ecran.resultat("Fractions, niveau " + n));
		}
	}


	/**
	 * The screens keep the expected fraction in erreur[0].
	 */
	private static Fraction juste(Activity a) {
		return a instanceof Fractions ? ((Fractions) a).erreur[0] : ((FractionsX) a).erreur[0];
	}

	/** The first row that holds the right fraction (juste) or another one, -1 if none. */
	private static int ligne(Activity a, boolean juste) {
		// Returns the first row whose match with the right fraction equals juste, so juste = false
		// picks the first wrong row.
		Fraction f = juste(a);
		for (int l = 0; l < 4; l++) {
			if ((texte(a, LIGNES[l][0]) + "/" + texte(a, LIGNES[l][2])).equals(f.ni + "/" + f.di) == juste) return l;
		}
		return -1;
	}

	/** The value of the question shown, as {numerator, denominator}: a fraction or a whole number on each side. */
	private static long[] question(Activity a) {
		String signe = texte(a, R.id.textView2);
		// When textView1 is empty, the left operand is a whole number taken from textView2 with
		// everything but digits and minus removed: "3 +" gives 3/1.
		long[] g = texte(a, R.id.textView1).isEmpty() ? new long[] {eval(signe.replaceAll("[^0-9-]", "")), 1}
			: new long[] {eval(texte(a, R.id.textView1)), eval(texte(a, R.id.textView3))};
		long[] d = texte(a, R.id.textView4).isEmpty() ? new long[] {eval(texte(a, R.id.textView5)), 1}
			: new long[] {eval(texte(a, R.id.textView4)), eval(texte(a, R.id.textView6))};
		// a/b + c/d gives (ad+cb)/bd, and a/b : c/d gives ad/bc. Any other sign is taken as a
		// product: for example, 1/2 : 3/4 gives 4/6.
		if (signe.contains("+")) return new long[] {g[0] * d[1] + d[0] * g[1], g[1] * d[1]};
		if (signe.contains(":")) return new long[] {g[0] * d[1], g[1] * d[0]};
		return new long[] {g[0] * d[0], g[1] * d[1]};
	}

	/** A sum of products of whole numbers as the corrections write them: "3 + 4", "2 X 5", "-3X7". */
	private static long eval(String s) {
		// Splits on + and then on X: "3 + 4" gives 7 and "-3X7" gives -21. A minus between terms
		// is not a separator, so "5-2" makes parseLong throw.
		long somme = 0;
		for (String terme : s.split("\\+")) {
			long produit = 1;
			for (String facteur : terme.split("X")) produit *= Long.parseLong(facteur.trim());
			somme += produit;
		}
		return somme;
	}
}
