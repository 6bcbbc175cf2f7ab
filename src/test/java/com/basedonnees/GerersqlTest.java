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

	private static enregistrement lit(Context context, String titre, String date) {
		Gerersql sauvegarde = new Gerersql(context);
		sauvegarde.open();
		enregistrement livre = sauvegarde.getLivreWithTitre(titre, date);
		sauvegarde.close();
		return livre;
	}

	@Test
	public void unNouvelEnregistrementParTitreEtParJour() {
		Gerersql.tableauActivite(context, "Addition niveau 1", "3/11/2026", 1, 1);
		Gerersql.tableauActivite(context, "Addition niveau 2", "3/11/2026", 0, 1);
		Gerersql.tableauActivite(context, "Addition niveau 1", "4/11/2026", 0, 1);
		enregistrement livre = lit(context, "Addition niveau 1", "3/11/2026");
		assertEquals(1, livre.getReussite());
		assertEquals(1, livre.getTentative());
		assertEquals(0, lit(context, "Addition niveau 2", "3/11/2026").getReussite());
		assertEquals(0, lit(context, "Addition niveau 1", "4/11/2026").getReussite());
		assertNull(lit(context, "Addition niveau 3", "3/11/2026"));
	}

	@Test
	public void unDeuxiemeResultatSAjouteAuMemeEnregistrement() {
		Gerersql.tableauActivite(context, "Priorité niveau 2", "3/11/2026", 1, 1);
		Gerersql.tableauActivite(context, "Priorité niveau 2", "3/11/2026", 0, 1);
		Gerersql.tableauActivite(context, "Priorité niveau 2", "3/11/2026", 1, 1);
		enregistrement livre = lit(context, "Priorité niveau 2", "3/11/2026");
		assertEquals(2, livre.getReussite());
		assertEquals(3, livre.getTentative());
		assertArrayEquals(new int[] {2, 3}, Ecran.resultat("Priorité niveau 2"));
	}
}
