/*
 * Opens the identities exercise, checks its title and that only level 1 is offered, plays one
 * level 1 series through Exo.serie, then resumes it through Exo.reprend and leaves with the back
 * button.
 */
package com.lorveno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.miriTo.Ecran;
import com.miriTo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdentitesRemarquablesTest {

	@Test
	public void uneSerieAuNiveau1SeulOffert() {
		IdentitesRemarquables exo = Ecran.ouvre(IdentitesRemarquables.class);
		assertEquals("Identités remarquables", exo.getTitle().toString());
		// Radio buttons 2 and 3 are hidden, so level 1 is the only level the pupil can pick.
		assertEquals(View.GONE, exo.findViewById(R.id.radioButton2).getVisibility());
		assertEquals(View.GONE, exo.findViewById(R.id.radioButton3).getVisibility());
		Ecran.entete(exo, "identites developper factoriser litteral");
		// correctionS[1] : la forme développée réduite
		Exo.serie(exo, () -> exo.correctionS[1], Exo::croissant, s -> s + "+x");
		// The result stored under this title counts three right answers out of five graded.
		assertArrayEquals(new int[] {3, 5}, Ecran.resultat("Développer, niveau 1"));
		exo.findViewById(R.id.editText5).performClick();
		Exo.reprend(exo, exo.correctionS[1], "Développer, niveau 1");
		Ecran.attends(1800);
		exo.findViewById(R.id.button2).performClick();
		assertTrue(exo.isFinishing());
	}
}
