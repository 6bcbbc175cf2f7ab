/*
 * Runs Gerersql against a Robolectric application context, writing through tableauActivite as the
 * screens do and reading rows back through lit. One test checks that a new title or a new day gets
 * its own row; the other checks that results sent again for one title and day add up in one row.
 */
package com.basedonnees;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.miriTo.Ecran;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GerersqlTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Opens and closes its own Gerersql, like tableauActivite, so each read sees every write made
	 * before it.
	 */
	private static enregistrement lit(Context context, String titre, String date) {
		Gerersql sauvegarde = new Gerersql(context);
		sauvegarde.open();
		enregistrement resultat = sauvegarde.getEnregistrementWithTitre(titre, date);
		sauvegarde.close();
		return resultat;
	}

	@Test
	public void unNouvelEnregistrementParTitreEtParJour() {
		Gerersql.tableauActivite(context, "Addition niveau 1", "3/11/2026", 1, 1);
		Gerersql.tableauActivite(context, "Addition niveau 2", "3/11/2026", 0, 1);
		Gerersql.tableauActivite(context, "Addition niveau 1", "4/11/2026", 0, 1);
		enregistrement resultat = lit(context, "Addition niveau 1", "3/11/2026");
		assertEquals(1, resultat.getReussite());
		assertEquals(1, resultat.getTentative());
		assertEquals(0, lit(context, "Addition niveau 2", "3/11/2026").getReussite());
		assertEquals(0, lit(context, "Addition niveau 1", "4/11/2026").getReussite());
		// A title that was never written gives null, not a row of zeros.
		assertNull(lit(context, "Addition niveau 3", "3/11/2026"));
	}

	@Test
	public void unDeuxiemeResultatSAjouteAuMemeEnregistrement() {
		Gerersql.tableauActivite(context, "Priorité niveau 2", "3/11/2026", 1, 1);
		Gerersql.tableauActivite(context, "Priorité niveau 2", "3/11/2026", 0, 1);
		Gerersql.tableauActivite(context, "Priorité niveau 2", "3/11/2026", 1, 1);
		enregistrement resultat = lit(context, "Priorité niveau 2", "3/11/2026");
		assertEquals(2, resultat.getReussite());
		assertEquals(3, resultat.getTentative());
		// Ecran.resultat, given only the title, must report the same totals: successes 1 + 0 + 1 =
		// 2 over three attempts.
		assertArrayEquals(new int[] {2, 3}, Ecran.resultat("Priorité niveau 2"));
	}
}
