package com.lorveno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dalnetia.Decode;
import com.dalnetia.Polynome;
import com.miriTo.Clavier;
import com.miriTo.Ecran;
import com.miriTo.R;

import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/** What the tests of the calcul littéral screens share: they all drive the same views. */
final class Exo {

	private Exo() {
	}


	static String reponse(Activity exo) {
		return Ecran.texte(exo, R.id.editText1);
	}

	/**
	 * A series of 5 from "Démarrer", each answer typed on the app's keyboard and sent with "=":
	 * right, right in another form, wrong, empty, right; then the start screen is back.
	 */
	static void serie(Activity exo, Supplier<String> attendue, UnaryOperator<String> autreForme, UnaryOperator<String> fausse) {
		exo.findViewById(R.id.editText5).performClick();
		for (int i = 0; i < 5; i++) {
			String enonce = Ecran.texte(exo, R.id.textView1), juste = attendue.get();
			assertTrue(enonce, enonce.length() > 1 && enonce.endsWith("="));
			Clavier.tape(exo, (i == 1 ? autreForme.apply(juste) : i == 2 ? fausse.apply(juste) : i == 3 ? "" : juste) + "=");
			if (i == 2 || i == 3) {
				assertTrue(reponse(exo), reponse(exo).endsWith(i == 2 ? "NON" : "mauvaise réponse : "));
				assertEquals(View.VISIBLE, exo.findViewById(R.id.editText2).getVisibility());
				String correction = Ecran.texte(exo, R.id.editText2);
				assertTrue(correction, correction.startsWith(enonce) && correction.contains("=" + juste) && correction.endsWith("Cliquer ici pour la suite"));
				exo.findViewById(R.id.editText2).performClick();
			} else {
				assertTrue(reponse(exo), reponse(exo).endsWith("BRAVO"));
				Ecran.attends(1800);
			}
			if (i == 0) assertTrue(Ecran.texte(exo, R.id.textView4).toLowerCase().startsWith("il reste 4 calculs."));
		}
		assertEquals(View.VISIBLE, exo.findViewById(R.id.editText5).getVisibility());
		assertEquals(View.VISIBLE, exo.findViewById(R.id.groupe).getVisibility());
		assertEquals(View.INVISIBLE, exo.findViewById(R.id.editText1).getVisibility());
	}

	/**
	 * With a question open, the user leaves and comes back: the right answer, typed without "=",
	 * is graded by the timer, and an "=" typed after it does not grade it again.
	 */
	static void reprend(Activity exo, String juste, String titre) {
		Exercice.quitteEtRevient(exo);
		Exercice.egalApres(exo, () -> juste, () -> !reponse(exo).endsWith("BRAVO"), titre);
	}

	/** The same polynomial written by increasing powers: "9x² + 24x +16" gives "16+24x+9x²". */
	static String croissant(String polynome) {
		Polynome p = (Polynome) Decode.stringToFonction(polynome, 140671);
		String s = "";
		for (int i = 0; i <= p.rang; i++) {
			double c = p.coef[i];
			if (c == 0) continue;
			String nb = i > 0 && Math.abs(c) == 1 ? (c < 0 ? "-" : "") : Long.toString((long) c);
			s += (c > 0 && !s.isEmpty() ? "+" : "") + nb + (i == 0 ? "" : i == 1 ? "x" : "x²");
		}
		return s.isEmpty() ? "0" : s;
	}
}
