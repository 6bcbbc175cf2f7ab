package com.lorveno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.miriTo.Clavier;
import com.miriTo.Ecran;
import com.miriTo.R;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DevelopperLitteralTest {

	@Test
	public void uneSerieAuxNiveaux1Et2PuisUnCalculAuNiveau3() {
		DevelopperLitteral exo = Ecran.ouvre(DevelopperLitteral.class);
		assertEquals("Développer, réduire", exo.getTitle().toString());
		Ecran.entete(exo, "developper identités littéral");
		// correctionS[1] : la forme attendue (au niveau 2, les quatre produits non réduits)
		Exo.serie(exo, () -> exo.correctionS[1], Exo::croissant, s -> s + "+1");
		// la série finie, le timer ne corrige plus rien (résultats du niveau 1 vérifiés plus bas)
		exo.wait = 1;
		Exercice.laisseTourner(2500);
		exo.findViewById(R.id.radioButton2).performClick();
		Exo.serie(exo, () -> exo.correctionS[1], s -> exo.correctionS[2], s -> s + "-x");
		exo.findViewById(R.id.radioButton3).performClick();
		exo.findViewById(R.id.editText5).performClick();
		Exo.reprend(exo, niveau3(exo), "Développer, niveau 3");
		Ecran.attends(1800);
		Clavier.tape(exo, niveau3(exo) + "=");
		assertTrue(Exo.reponse(exo).endsWith(" BRAVO"));
		assertArrayEquals(new int[] {3, 5}, Ecran.resultat("Développer, niveau 1"));
		assertArrayEquals(new int[] {3, 5}, Ecran.resultat("Développer, niveau 2"));
		assertArrayEquals(new int[] {2, 2}, Ecran.resultat("Développer, niveau 3"));
	}

	/** Niveau 3 : un décimal multiplié ou divisé par une puissance de 10, calculé d'après l'énoncé. */
	static String niveau3(DevelopperLitteral exo) {
		String[] n = Ecran.texte(exo, R.id.textView1).replace(',', '.').split(" [X:] |=");
		BigDecimal a = new BigDecimal(n[0]), b = new BigDecimal(n[1]);
		return (Ecran.texte(exo, R.id.textView1).contains(":") ? a.divide(b) : a.multiply(b)).stripTrailingZeros().toPlainString();
	}
}
