package com.lorveno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.miriTo.Clavier;
import com.miriTo.Ecran;
import com.miriTo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReduireTest {

	/** Lets the exercise's java.util.Timer tick (every 1.1 s, in real time) until the answer reads fin. */
	static void corrigeParLeTimer(Reduire exo, String fin) throws InterruptedException {
		for (int i = 0; i < 60 && !Exo.reponse(exo).endsWith(fin); i++) {
			Thread.sleep(100);
			Ecran.attends(0);
		}
		assertTrue(Exo.reponse(exo), Exo.reponse(exo).endsWith(fin));
	}

	@Test
	public void uneSerieParNiveauEtLaCorrectionDuTimer() throws InterruptedException {
		Reduire exo = Ecran.ouvre(Reduire.class);
		assertEquals(View.GONE, exo.findViewById(R.id.radioButton3).getVisibility());
		Ecran.entete(exo, "littéral");
		// correctionS[0] : la forme réduite attendue
		Exo.serie(exo, () -> exo.correctionS[0], Exo::croissant, s -> s + "+1");
		exo.findViewById(R.id.radioButton2).performClick();
		Exo.serie(exo, () -> exo.correctionS[0], Exo::croissant, s -> s + "+x²");
		assertArrayEquals(new int[] {3, 5}, Ecran.resultat("Développer, niveau 1"));
		assertArrayEquals(new int[] {3, 5}, Ecran.resultat("Développer, niveau 2"));
		// sans "=", le timer corrige une réponse juste ; juste mais avec trois x ou plus, il demande de réduire
		exo.findViewById(R.id.editText5).performClick();
		assertEquals("Appuyer sur = pour valider.", Ecran.texte(exo, R.id.textView4));
		Exo.reprend(exo, Exo.croissant(exo.correctionS[0]), "Développer, niveau 2");
		Ecran.attends(1800);
		Clavier.tape(exo, Exo.croissant(exo.correctionS[0]) + "+x-x+x-x");
		corrigeParLeTimer(exo, "Il faut réduire!");
		assertArrayEquals(new int[] {4, 6}, Ecran.resultat("Développer, niveau 2"));
	}
}
