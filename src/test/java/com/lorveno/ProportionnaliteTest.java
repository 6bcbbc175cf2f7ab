/*
 * Plays the proportionality menu and exercise screens as a pupil would. The menu shows its lesson,
 * then each of its four levels starts Proportionnalite with the level as the choixNiveau extra,
 * and five exercises are answered by keyboard taps before the stored results are checked. Two more
 * tests call nouvelexo directly many times. At level 1 they check that the expected answer makes
 * the table proportional, and at level 3 that nbReponse and the correction text agree with the
 * scale read from the question.
 */
package com.lorveno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.miriTo.Clavier;
import com.miriTo.Ecran;
import com.miriTo.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** La proportionnalité : ProportionnaliteMenu puis Proportionnalite. */
@RunWith(RobolectricTestRunner.class)
public class ProportionnaliteTest {

	/**
	 * Table cells: indexes 0 to 2 and 3 to 5 hold the two lines that must be proportional, so cell
	 * i pairs with cell 3 + i.
	 */
	static final int[] CASES = {R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6, R.id.textView7};

	@Test
	public void proportionnaliteDepuisLeMenuChaqueNiveau() {
		ProportionnaliteMenu menu = Ecran.ouvre(ProportionnaliteMenu.class);
		menu.findViewById(R.id.button3).performClick();
		AlertDialog lecon = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(lecon.isShowing());
		assertEquals("la leçon", shadowOf(lecon).getTitle());
		int[] niveaux = {R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4};
		for (int niveau = 1; niveau <= 4; niveau++) {
			menu.findViewById(niveaux[niveau - 1]).performClick();
			menu.findViewById(R.id.BoutonDemarrer).performClick();
			Intent intent = Ecran.suivant(menu);
			assertEquals(Proportionnalite.class.getName(), Ecran.cible(intent));
			assertEquals(String.valueOf(niveau), intent.getStringExtra("choixNiveau"));
			// The intent the menu started is replayed into a new Proportionnalite, so each level
			// runs in its own screen.
			Proportionnalite p = Robolectric.buildActivity(Proportionnalite.class, intent).setup().get();
			for (int n = 0; n < 5; n++) {
				assertTrue(Ecran.texte(p, R.id.textView1).length() > 20);
				assertEquals(View.INVISIBLE, p.findViewById(R.id.textView8).getVisibility());
				// Only the first exercise at level 1 is answered right, by typing nbReponse then
				// "=".
				if (niveau == 1 && n == 0) {
					Clavier.tape(p, p.nbReponse + "=");
					assertEquals("Bonne réponse !", Ecran.texte(p, R.id.textView8));
					// a second "=" grades nothing more, and a tap on the correction before the
					// 1.8 s are up passes one exercise only
					Clavier.tape(p, "=");
					p.findViewById(R.id.textView8).performClick();
					Ecran.attends(1800);
				} else {
					// Every other exercise is answered wrong: at n == 1 with an empty answer,
					// otherwise with nbReponse + 1.
					Clavier.tape(p, n == 1 ? "=" : (p.nbReponse + 1) + "=");
					assertEquals(View.VISIBLE, p.findViewById(R.id.textView8).getVisibility());
					String correction = Ecran.texte(p, R.id.textView8);
					assertTrue(correction, correction.startsWith(niveau == 1 ? "Non ! " : "") && correction.endsWith("Cliquez ici pour continuer."));
					p.findViewById(R.id.textView8).performClick();
				}
				assertEquals(n == 4, p.isFinishing());
			}
			// Level 1 stores one right answer out of five, while levels 2 to 4 leave {0, 0} under
			// their title after five wrong answers.
			assertArrayEquals(niveau == 1 ? new int[] {1, 5} : new int[] {0, 0}, Ecran.resultat("Proportionnalité, niveau " + niveau));
		}
		// Both the menu and an exercise opened directly at level 1 are checked against their
		// header keywords.
		Ecran.entete(menu, "thales proportionnalite pourcentage");
		Ecran.entete(Ecran.ouvre(Proportionnalite.class, "choixNiveau", "1"), "proportionnalite pourcentage thales");
		menu.findViewById(R.id.button2).performClick();
		assertTrue(menu.isFinishing());
	}

	/** Au niveau 1, la case « ?? » complétée par la réponse attendue rend le tableau proportionnel. */
	@Test
	public void laReponseAttendueCompleteLeTableau() {
		Proportionnalite p = Ecran.ouvre(Proportionnalite.class, "choixNiveau", "1");
		for (int n = 0; n < 300; n++) {
			p.nouvelexo();
			long[] t = new long[6];
			int inconnues = 0;
			for (int i = 0; i < 6; i++) {
				String c = Ecran.texte(p, CASES[i]);
				if (c.equals("??")) inconnues++;
				t[i] = c.equals("??") ? p.nbReponse : Long.parseLong(c);
			}
			assertEquals(1, inconnues);
			for (int i = 1; i < 3; i++) assertEquals(java.util.Arrays.toString(t), t[0] * t[3 + i], t[i] * t[3]);
		}
	}

	/**
	 * Au niveau 3 (échelles), la correction donne le résultat exact du calcul, son unité sur sa
	 * ligne, puis la distance dans l'unité demandée ; nbReponse en garde la partie entière.
	 */
	@Test
	public void lesEchellesDeCarte() {
		Proportionnalite p = Ecran.ouvre(Proportionnalite.class, "choixNiveau", "3");
		List<String> unites = Arrays.asList("mm", "cm", "dm", "m", "dam", "hm", "km");
		// Each level 3 question takes one of two forms, map to real distance or real to map, and
		// the scale, asked unit, given measure and its unit are captured from it.
		Pattern reelle = Pattern.compile("1/(\\d+)\\. A quelle mesure réelle en (\\w+) correspond ([\\d.]+)(\\w+) sur la carte");
		Pattern carte = Pattern.compile("1/(\\d+)\\. A quelle mesure sur la carte en (\\w+) correspond la mesure réelle ([\\d.]+)(\\w+) \\?");
		for (int n = 0; n < 200; n++) {
			p.nouvelexo();
			String q = Ecran.texte(p, R.id.textView1);
			Matcher m = reelle.matcher(q);
			boolean versReel = m.find();
			if (!versReel) assertTrue(q, (m = carte.matcher(q)).find());
			BigDecimal echelle = new BigDecimal(m.group(1)), mesure = new BigDecimal(m.group(3));
			// Neighbouring units differ by a factor of ten, so donnee - demandee is the decimal
			// shift: 3 cm at 1/25000 asked in m gives 75000 shifted by 1 - 3 = -2 places, which is
			// 750.
			int demandee = unites.indexOf(m.group(2)), donnee = unites.indexOf(m.group(4));
			BigDecimal attendu = versReel ? echelle.multiply(mesure).movePointRight(donnee - demandee)
					: mesure.movePointRight(donnee - demandee).divide(echelle, 0, RoundingMode.DOWN);
			assertEquals(q, attendu.setScale(0, RoundingMode.DOWN).intValue(), p.nbReponse);
			Clavier.tape(p, "=");
			String c = Ecran.texte(p, R.id.textView8);
			// The correction must contain this unit line and end with the asked unit before the
			// prompt. For map to real it must also give the exact product without trailing zeros,
			// twice.
			String unite = "\nCe résultat est dans l'unité de départ donc en " + m.group(4) + ".\nLa distance ";
			if (versReel) {
				String reel = echelle.multiply(mesure).stripTrailingZeros().toPlainString();
				unite = "On trouve " + reel + "." + unite + "rélle est donc de : " + reel + " " + m.group(4) + " soit ";
			}
			assertTrue(c, c.contains(unite) && c.endsWith(" " + m.group(2) + "\n Cliquez ici pour continuer."));
		}
	}
}
