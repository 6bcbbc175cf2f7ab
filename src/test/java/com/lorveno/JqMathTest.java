/*
 * Reads the jqMath test page and the three jqMath files from the app's assets as UTF-8 text. It
 * checks that the page holds a $$ formula and names each file by its quoted mathscribe/ path, and
 * that the script typesets document.body once jQuery is ready.
 */
package com.lorveno;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The jqMath files that the pages of Racines, MicroFractions, Proportionnalite and Mathscribe load. */
@RunWith(RobolectricTestRunner.class)
public class JqMathTest {

	private static String lis(String nom) throws IOException {
		// AssetManager.open throws an IOException for an asset that is not packaged, so a missing
		// file fails the test.
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(nom)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void lesFichiersDeJqMathSontDansLesAssetsEtLeScriptTypographieLaPage() throws IOException {
		String page = lis("mathjqTest.html");
		assertTrue(page.contains("$$"));
		for (String f : new String[] {"jqmath-0.4.0.css", "jquery-1.4.3.min.js", "jqmath-etc-0.4.0.min.js"})
			assertTrue(f, page.contains("\"mathscribe/" + f + "\""));
		assertTrue(lis("mathscribe/jqmath-0.4.0.css").contains(".fm-math"));
		assertTrue(lis("mathscribe/jquery-1.4.3.min.js").contains("jQuery"));
		String script = lis("mathscribe/jqmath-etc-0.4.0.min.js");
		assertTrue(script.contains("M.parseMath=function"));
		// (?s) lets .* cross line breaks, so the call is found anywhere in the minified script.
		assertTrue(script.matches("(?s).*jQuery\\(function \\(\\) \\{\\s*exports\\.parseMath\\(document\\.body\\);.*"));
	}
}
