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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** La proportionnalité : ProportionnaliteMenu puis Proportionnalite. */
@RunWith(RobolectricTestRunner.class)
public class ProportionnaliteTest {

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
			Proportionnalite p = Robolectric.buildActivity(Proportionnalite.class, intent).setup().get();
			for (int n = 0; n < 5; n++) {
				assertTrue(Ecran.texte(p, R.id.textView1).length() > 20);
				assertEquals(View.INVISIBLE, p.findViewById(R.id.textView8).getVisibility());
				if (niveau == 1 && n == 0) {
					Clavier.tape(p, p.nbReponse + "=");
					assertEquals("Bonne réponse !", Ecran.texte(p, R.id.textView8));
					Ecran.attends(1800);
				} else {
					Clavier.tape(p, n == 1 ? "=" : (p.nbReponse + 1) + "=");
					assertEquals(View.VISIBLE, p.findViewById(R.id.textView8).getVisibility());
					String correction = Ecran.texte(p, R.id.textView8);
					assertTrue(correction, correction.startsWith(niveau == 1 ? "Non ! " : "") && correction.endsWith("Cliquez ici pour continuer."));
					p.findViewById(R.id.textView8).performClick();
				}
				assertEquals(n == 4, p.isFinishing());
			}
			assertArrayEquals(niveau == 1 ? new int[] {1, 5} : new int[] {0, 0}, Ecran.resultat("Proportionnalité, niveau " + niveau));
		}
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
}
