package com.lorveno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.miriTo.Clavier;
import com.miriTo.Ecran;
import com.miriTo.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoriserTest {

	/** The terms of each bracket swapped: "(2x -3)²" gives "(-3+2x)²". */
	static String inverse(String forme) {
		Matcher m = Pattern.compile("\\(([^()]+)\\)").matcher(forme.replace(" ", ""));
		StringBuffer s = new StringBuffer();
		while (m.find()) {
			String g = m.group(1);
			int i = Math.max(g.lastIndexOf('+'), g.lastIndexOf('-'));
			m.appendReplacement(s, "(" + g.substring(i).replace("+", "") + "+" + g.substring(0, i) + ")");
		}
		return m.appendTail(s).toString();
	}

	@Test
	public void uneSerieAuxNiveaux1Et2() {
		Factoriser exo = Ecran.ouvre(Factoriser.class);
		Ecran.entete(exo, "factoriser littéral");
		// la forme factorisée attendue : correctionS[0] au niveau 1, correctionS[1] au niveau 2 ; la
		// forme développée, de même valeur, n'a pas le nombre de x attendu : elle est fausse
		Exo.serie(exo, () -> exo.correctionS[exo.niveau - 1], FactoriserTest::inverse, Exo::croissant);
		exo.findViewById(R.id.radioButton2).performClick();
		Exo.serie(exo, () -> exo.correctionS[exo.niveau - 1], FactoriserTest::inverse, Exo::croissant);
		assertArrayEquals(new int[] {3, 5}, Ecran.resultat("Factoriser des identites, niveau 1"));
		assertArrayEquals(new int[] {3, 5}, Ecran.resultat("Factoriser des identites, niveau 2"));
		exo.findViewById(R.id.radioButton3).performClick();
		exo.findViewById(R.id.editText5).performClick();
		Clavier.tape(exo, exo.correctionS[0] + "=");
		assertTrue(Exo.reponse(exo).endsWith(" BRAVO"));
		Ecran.attends(1800);
		Exo.reprend(exo, exo.correctionS[0], "Factoriser des identites, niveau 1");
	}
}
