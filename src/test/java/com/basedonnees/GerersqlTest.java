package com.basedonnees;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.EditText;

import com.lorveno.Encadrer;
import com.miriTo.Ecran;
import com.miriTo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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

	/** Encadrer compares with its bounds as written on a French phone ("12,3"). */
	@Test
	@Config(qualifiers = "fr-rFR")
	public void faireUnExerciceEnregistreSonResultat() {
		Encadrer exercice = Ecran.ouvre(Encadrer.class);
		for (boolean juste : new boolean[] {true, false}) {
			// The bounds that the screen expects are read from its own correction.
			((EditText) exercice.findViewById(R.id.editText1)).setText(correctionDe(exercice, 1));
			((EditText) exercice.findViewById(R.id.editText2)).setText(juste ? correctionDe(exercice, 2) : "-1");
			exercice.findViewById(R.id.BoutonDemarrer).performClick();
			Ecran.attends(5000);
		}
		assertArrayEquals(new int[] {1, 2}, Ecran.resultat("Encadrer"));
	}

	private static String correctionDe(Encadrer exercice, int i) {
		try {
			java.lang.reflect.Field champ = Encadrer.class.getDeclaredField("correction");
			champ.setAccessible(true);
			return ((String[]) champ.get(exercice))[i];
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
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
