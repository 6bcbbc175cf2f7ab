/*
 * Opens a set of secondary screens through Ecran.ouvre and checks that each builds its options
 * menu and, for screens with an ordinary layout, that the first child of the content view is a
 * TextView showing text. TestKey and Mathscribe are then checked on their own widgets: a field and
 * a start button for one, and the asset page loaded by the WebView for the other. A second test
 * fills ListeActiviteNombres directly and reads the second row of its adapter.
 */
package com.miriTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.lorveno.Mathscribe;
import com.lorveno.TestKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutresEcransTest {

	@Test
	public void chaqueEcranSOuvreParSonNomAvecSaVueEtSonMenu() {
		Class<?>[] ecrans = {Why.class, MenuCoursParNotion.class, SousListeNombres.class,
				SousListeActiviteLitteral.class, SousListeMental.class, TestKey.class, Mathscribe.class};
		for (Class<?> classe : ecrans) {
			Activity ecran = Ecran.ouvre(classe.asSubclass(Activity.class));
			// A PopupMenu with no anchor only supplies a real Menu to pass to onCreateOptionsMenu,
			// and a false return fails with the class name.
			assertTrue(classe.getName(), ecran.onCreateOptionsMenu(new PopupMenu(ecran, null).getMenu()));
			// TestKey and Mathscribe are left out of the text check and get their own assertions
			// after the loop.
			if (!(ecran instanceof TestKey) && !(ecran instanceof Mathscribe)) {
				View vue = ecran.findViewById(android.R.id.content);
				// texteDe returns "" for a child that is not a TextView, so a layout starting with
				// any other widget fails this length check.
				assertTrue(classe.getName(), texteDe(((android.view.ViewGroup) vue).getChildAt(0)).length() > 0);
			}
		}
		TestKey testKey = Ecran.ouvre(TestKey.class);
		assertTrue(testKey.findViewById(R.id.editText1) instanceof EditText);
		assertEquals("Démarrer", ((Button) testKey.findViewById(R.id.BoutonDemarrer)).getText().toString());
		Mathscribe mathscribe = Ecran.ouvre(Mathscribe.class);
		assertEquals("file:///android_asset/mathjqTest.html",
				shadowOf((WebView) mathscribe.findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	/**
	 * Returns "" rather than null for other views, so the caller can test the length directly.
	 */
	private static String texteDe(android.view.View vue) {
		return vue instanceof TextView ? ((TextView) vue).getText().toString() : "";
	}

	@Test
	public void remplirChampsLieLaLigneMentalList() {
		ListeActiviteNombres nombres = Ecran.ouvre(ListeActiviteNombres.class);
		nombres.remplirChamps();
		ListView liste = (ListView) nombres.findViewById(R.id.listeActiviteNombres);
		ListAdapter adaptateur = liste.getAdapter();
		// Row 1 is the second item, and its mentalList text view is expected to read Arrondir.
		TextView ligne = (TextView) adaptateur.getView(1, null, liste).findViewById(R.id.mentalList);
		assertEquals("Arrondir", ligne.getText().toString());
	}
}
