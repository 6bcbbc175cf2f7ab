/*
 * Walks the lesson menus as a user would: by level, by notion, and through the all-pages list.
 * liste sizes a ListView so its rows can be read and tapped, tape finds a row by its text and
 * returns the intent it starts, and suit checks where an intent leads before building that
 * activity from it. Each level menu is compared with ListePages: it must show exactly that level's
 * pages, in the same order, written as "type: title".
 */
package com.miriTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.dalnetia.BaseDonneesPages;
import com.dalnetia.ListePages;
import com.lorveno.ChiffreDes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenusCoursTest {

	private static ListView liste(Activity activite, int id) {
		ListView liste = (ListView) activite.findViewById(id);
		liste.measure(0, 0);
		// An explicit measure and a fixed 480 by 10000 layout give the list a size before rows are
		// read or clicked.
		liste.layout(0, 0, 480, 10000);
		return liste;
	}

	/** Taps the row that shows this text and returns the intent it starts. */
	private static Intent tape(Activity activite, ListView liste, String ligne) {
		// Rows are matched by equal text, so the first matching row is tapped; if no row matches,
		// the test fails with the missing text.
		for (int i = 0; i < liste.getCount(); i++) {
			if (liste.getItemAtPosition(i).equals(ligne)) {
				// The click passes a null view, with the row's position and id.
				liste.performItemClick(null, i, liste.getItemIdAtPosition(i));
				return Ecran.suivant(activite);
			}
		}
		throw new AssertionError("pas de ligne " + ligne);
	}

	private static <T extends Activity> T suit(Intent intent, Class<T> classe) {
		// Checking the target first makes a wrong intent fail with the two class names instead of
		// failing while the activity is built.
		assertEquals(classe.getName(), Ecran.cible(intent));
		return Robolectric.buildActivity(classe, intent).setup().get();
	}

	@Test
	public void parClasseChaqueNiveauListeSesPagesEtOuvreLeconOuExercice() {
		MenuCoursGeneral general = Ecran.ouvre(MenuCoursGeneral.class);
		general.findViewById(R.id.button1).performClick();
		MenuCoursParNiveau parNiveau = suit(Ecran.suivant(general), MenuCoursParNiveau.class);
		// niveaux and boutons run in parallel: button n must send niveaux[n] as the "niveau"
		// extra.
		String[] niveaux = {"primaire", "6", "5", "4", "3", "2", "1", "t"};
		int[] boutons = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7};
		for (int n = 0; n < 8; n++) {
			parNiveau.findViewById(boutons[n]).performClick();
			Intent intent = Ecran.suivant(parNiveau);
			assertEquals(niveaux[n], intent.getStringExtra("niveau"));
			MenuDuNiveauIntent menu = suit(intent, MenuDuNiveauIntent.class);
			ListView liste = liste(menu, R.id.listeMenu);
			// i counts the matching pages and also serves as the expected row index, so both order
			// and count are checked against ListePages.
			int i = 0;
			for (BaseDonneesPages page : new ListePages().getListePages()) {
				if (page.niveauEgal(niveaux[n])) {
					assertEquals(page.getType() + ": " + page.getTitre(), liste.getItemAtPosition(i++));
				}
			}
			assertEquals(i, liste.getCount());
			// A level with no pages would pass the count check, so an empty menu is ruled out
			// separately.
			assertTrue(i > 0);
		}

		// The menu is opened straight from the "niveau" extra rather than through a button.
		MenuDuNiveauIntent quatrieme = Ecran.ouvre(MenuDuNiveauIntent.class, "niveau", "4");
		ListView liste = liste(quatrieme, R.id.listeMenu);
		// A lesson row carries its HTML file as choixCours and its notion, and LeconHtml loads
		// that file from the assets under the page's title.
		Intent lecon = tape(quatrieme, liste, "cours: Théorème de Pythagore");
		assertEquals("Pythagore.html", lecon.getStringExtra("choixCours"));
		assertEquals("pythagore", lecon.getStringExtra("notion"));
		LeconHtml page = suit(lecon, LeconHtml.class);
		assertEquals("Théorème de Pythagore", page.getTitle().toString());
		assertEquals("file:///android_asset/Pythagore.html",
				shadowOf((WebView) page.findViewById(R.id.webViewLecon)).getLastLoadedUrl());
		// "Développer" is a 4e and 3e lesson.
		tape(quatrieme, liste, "cours: Développer");

		MenuDuNiveauIntent sixieme = Ecran.ouvre(MenuDuNiveauIntent.class, "niveau", "6");
		// An "exo" row starts the exercise's own activity rather than LeconHtml.
		suit(tape(sixieme, liste(sixieme, R.id.listeMenu), "exo: Chiffre des dixaines etc"), ChiffreDes.class);
	}

	@Test
	public void parNotionPuisLaNotionPuisLaLecon() {
		MenuCoursGeneral general = Ecran.ouvre(MenuCoursGeneral.class);
		general.findViewById(R.id.button2).performClick();
		MenuDesNotions notions = suit(Ecran.suivant(general), MenuDesNotions.class);
		ListView liste = liste(notions, R.id.listeMenu);
		assertEquals("Nombres", liste.getItemAtPosition(0));
		assertEquals("Addition", liste.getItemAtPosition(1));
		MenuDeLaNotion notion = suit(tape(notions, liste, "pythagore"), MenuDeLaNotion.class);
		assertEquals("Menu sur : pythagore", notion.getTitle().toString());
		ListView lecons = liste(notion, R.id.listeActiviteLitteral);
		// The pythagore notion lists exactly two lessons, one of which is the réciproque page
		// opened next.
		assertEquals(2, lecons.getCount());
		Intent lecon = tape(notion, lecons, "Pythagore: réciproque");
		assertEquals("PythagoreReciproque.html", lecon.getStringExtra("choixCours"));
		suit(lecon, LeconHtml.class);
	}

	@Test
	public void tousLesCoursListeToutesLesPages() {
		MenuCoursGeneral general = Ecran.ouvre(MenuCoursGeneral.class);
		general.findViewById(R.id.button3).performClick();
		MenuTous tous = suit(Ecran.suivant(general), MenuTous.class);
		ListView liste = liste(tous, R.id.listeMenu);
		// MenuTous shows one row for each entry of ListePages, starting with the first page.
		assertEquals(new ListePages().getListePages().size(), liste.getCount());
		assertEquals("cours: Lire, écrire un nombre", liste.getItemAtPosition(0));
		suit(tape(tous, liste, "exo: Les puissances"), com.lorveno.Puissances.class);
	}
}
