/*
 * Reads every page of ListePages that is not an exercise from the app's assets and checks that its
 * HTML contains the page title as an exact h1 heading. A missing asset fails when it is opened,
 * and a failed check names the file.
 */
package com.miriTo;

import static org.junit.Assert.assertTrue;

import com.dalnetia.BaseDonneesPages;
import com.dalnetia.ListePages;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagesLeconsTest {

	@Test
	public void chaqueLeconDeListePagesSOuvreDesAssetsAvecSonTitre() throws Exception {
		for (BaseDonneesPages page : new ListePages().getListePages()) {
			if (page.getType().equals("exo")) continue;
			try (InputStream flux = RuntimeEnvironment.getApplication().getAssets().open(page.getPageHtml())) {
				String html = new String(flux.readAllBytes(), StandardCharsets.UTF_8);
				assertTrue(page.getPageHtml(), html.contains("<h1>" + page.getTitre() + "</h1>"));
			}
		}
	}
}
