/*
 * Checks, under Robolectric, that the calculation screens' questions and stored answers agree with
 * an independent evaluator. The evaluator is a small recursive-descent parser: valeur, somme,
 * produit and facteur share the static text s and cursor i. Each screen test opens its activity
 * through ouvre, which keeps the screen's myTimer so the @After method can cancel it. It then
 * draws many exercises with creerExo and compares the stored correction with the value parsed from
 * the text on screen. Decode is checked directly on the written forms and on the answers typed for
 * them.
 */
package com.lorveno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.dalnetia.Decode;
import com.miriTo.Ecran;
import com.miriTo.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the grading of the calculation screens rests on: Decode on the forms they show and
 * accept, the value of each question against the answer expected, the signs SigneDe asks for,
 * and the powers Puissances offers.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculsReglesTest {

	/**
	 * Timers of the screens opened by ouvre, cancelled after each test so their ticks do not run
	 * on into the next one.
	 */
	private final List<Timer> minuteurs = new ArrayList<>();

	@After
	public void arreteLesMinuteurs() {
		for (Timer t : minuteurs) t.cancel();
	}

	private <T extends Activity> T ouvre(Class<T> classe) {
		T a = Ecran.ouvre(classe);
		try {
			// A screen without a myTimer field readable from here fails the test with an
			// AssertionError.
			minuteurs.add((Timer) classe.getDeclaredField("myTimer").get(a));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		return a;
	}

	/**
	 * State shared by every parser method: the normalised text and the read position in it. One
	 * parse must end before the next one starts.
	 */
	private static String s;
	private static int i;

	/**
	 * The value of an expression as these screens write it (X and : for times and divided by,
	 * brackets, signs, powers in sup tags or superscript digits), by plain recursive descent: the
	 * reference the screens' own answers are checked against.
	 */
	static double valeur(String texte) {
		// Sup tags become ^( and ), X becomes *, : becomes /, and spaces and = are dropped. For
		// example "2<small><sup>3</sup></small> =" becomes "2^(3)".
		s = texte.replace("<small><sup>", "^(").replace("</sup></small>", ")").replace("X", "*").replace(":", "/")
				.replace(" ", "").replace("=", "");
		// The c-th character of the literal, a superscript digit, is replaced by the plain digit
		// c.
		for (int c = 0; c < 10; c++) s = s.replace("\u2070\u00B9\u00B2\u00B3\u2074\u2075\u2076\u2077\u2078\u2079".charAt(c), (char) ('0' + c));
		i = 0;
		double v = somme();
		// The whole text must be read. A character the grammar does not accept ends the descent
		// early, and the assertion reports the original text.
		assertEquals(texte, s.length(), i);
		return v;
	}

	/**
	 * Addition and subtraction, left to right: "9-4-0" gives (9-4)-0 = 5.
	 */
	private static double somme() {
		double v = produit();
		while (i < s.length() && (s.charAt(i) == '+' || s.charAt(i) == '-')) v += (s.charAt(i++) == '+' ? 1 : -1) * produit();
		return v;
	}

	/**
	 * Times and divided by bind tighter than somme: for "12/4+3", produit returns 3, then somme
	 * adds 3 to give 6.
	 */
	private static double produit() {
		double v = facteur();
		while (i < s.length() && (s.charAt(i) == '*' || s.charAt(i) == '/')) v = s.charAt(i++) == '*' ? v * facteur() : v / facteur();
		return v;
	}

	private static double facteur() {
		// Unary minus covers the whole following factor, power included: "-2^(2)" gives -(2^2) =
		// -4.
		if (s.charAt(i) == '-') {
			i++;
			return -facteur();
		}
		double v;
		if (s.charAt(i) == '(') {
			i++;
			v = somme();
			// Steps over the closing bracket without checking which character it is.
			i++;
		} else {
			int debut = i;
			while (i < s.length() && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.')) i++;
			v = Double.parseDouble(s.substring(debut, i));
		}
		// The exponent is itself read by facteur, so powers group to the right: "2^3^2" gives 2^9
		// = 512.
		if (i < s.length() && s.charAt(i) == '^') {
			i++;
			v = Math.pow(v, facteur());
		}
		return v;
	}

	/**
	 * Rewrites X and : for Decode, then evaluates the function at x.
	 */
	private static double decode(String texte, double x) {
		return Decode.stringToFonction(texte.replace("X", "*").replace(":", "/"), 140671).getValeur(x);
	}

	@Test
	public void decodeLitLesFormesSigneesEtParentheseesDeCesEcrans() {
		// questions as Parentheses, Priorite, Relatifs and RelatifLigne write them, then answers
		String[][] formes = {{" ( 7-3)+2", "6"}, {"12 :  4+3", "6"}, {"(9-(2+3))X4", "16"}, {"6X(10-(3X2))", "24"},
				{"( (-3)+4)- ( 5X(-2))", "11"}, {"-12 :  (-4) + 5", "8"}, {"2 - 18 : (-3)", "8"}, {"-3 X  (-4) - 5", "7"},
				{"4-(-2)  X (-5) ", "-6"}, {"(7-(3X(-2)))X(-3)", "-39"}, {"-9 - 4 - 0", "-13"}, {"-7", "-7"}, {"(-7)", "-7"}};
		// Each question must decode exactly, with tolerance 0, to its answer. The x value 1 has no
		// effect here because no x appears.
		for (String[] f : formes) assertEquals(f[0], Double.parseDouble(f[1]), decode(f[0], 1), 0);
		// PgmCalcul's program in x, level 2, is compared at x = 1 and 2 with the answer typed
		assertEquals(16, decode("4( x + 3 ) ", 1), 0);
		assertEquals(20, decode("4( x + 3 ) ", 2), 0);
		assertEquals(decode("x + 3 - 2", 2), decode("x+1", 2), 0);
		assertEquals(decode("3( 2x  ) - 4", 1), decode("6x-4", 1), 0);
		// an empty answer cannot be read: the screens catch that and show the correction
		assertThrows(NumberFormatException.class, () -> Decode.stringToFonction("", 140671));
	}

	@Test
	public void chaqueQuestionVautLaReponseAttendueEtSonEtape() {
		Parentheses p = ouvre(Parentheses.class);
		Priorite q = ouvre(Priorite.class);
		Relatifs r = ouvre(Relatifs.class);
		RelatifLigne l = ouvre(RelatifLigne.class);
		int[] niveaux = {R.id.radioButton1, R.id.radioButton2, R.id.radioButton3};
		for (int n = 0; n < 3; n++) {
			// The same level button is clicked on all four screens before drawing.
			for (Activity a : new Activity[] {p, q, r, l}) a.findViewById(niveaux[n]).performClick();
			for (int k = 0; k < 100; k++) {
				// Parentheses, Priorite and RelatifLigne are drawn at levels 1 and 2 only;
				// Relatifs at all three levels.
				if (n < 2) {
					p.creerExo();
					verifie(p, p.correction[0], p.correctionS[0]);
					q.creerExo();
					verifie(q, q.correction[0], q.correctionS[0]);
					l.creerExo();
					verifie(l, l.correction[0], l.correctionS[0]);
				}
				r.creerExo();
				verifie(r, r.correction[0], r.correctionS[0]);
			}
		}
	}

	/**
	 * Both the question on screen and the correction step must evaluate to correction[0] within
	 * 1e-9.
	 */
	private static void verifie(Activity a, double attendu, String etape) {
		String question = Ecran.texte(a, R.id.textView1);
		assertEquals(question, attendu, valeur(question), 1e-9);
		assertEquals(question + " " + etape, attendu, valeur(etape), 1e-9);
	}

	@Test
	public void sommeProduitDonneUnEnonceEtSaReponse() {
		// Groups 1 to 3 match "<operation> de a et b", groups 4 and 5 match "retranche a à b". A
		// null group 1 means the second form matched.
		Pattern enonce = Pattern.compile("(somme|produit|quotient|différence) de (\\d+) et (\\d+)|retranche (\\d+) à (\\d+)");
		for (Activity a : new Activity[] {ouvre(SommeProduit.class), ouvre(SommeProduitPub.class)}) {
			boolean difference = false;
			for (int k = 0; k < 200; k++) {
				double attendu;
				if (a instanceof SommeProduit) {
					((SommeProduit) a).creerExo();
					attendu = ((SommeProduit) a).correction[0];
				} else {
					((SommeProduitPub) a).creerExo();
					attendu = ((SommeProduitPub) a).correction[0];
				}
				String texte = Ecran.texte(a, R.id.textView1);
				Matcher m = enonce.matcher(texte);
				assertTrue("[" + texte + "]", m.find());
				if (m.group(1) == null) {
					difference = true;
					// "retranche 3 à 10" expects 10 - 3 = 7.
					assertEquals(texte, Integer.parseInt(m.group(5)) - Integer.parseInt(m.group(4)), attendu, 0);
				} else {
					// Maps the operation word to the symbol valeur reads.
					String ope = m.group(1).equals("somme") ? "+" : m.group(1).equals("produit") ? "X" : m.group(1).equals("quotient") ? ":" : "-";
					assertEquals(texte, valeur(m.group(2) + ope + m.group(3)), attendu, 0);
				}
			}
			// "Je retranche ... à ..." is drawn too
			assertTrue("aucune différence", difference);
		}
	}

	@Test
	public void signeDeDemandeLeSigneDuResultat() {
		SigneDe a = ouvre(SigneDe.class);
		for (int k = 0; k < 300; k++) {
			a.creerExo();
			String question = Ecran.texte(a, R.id.textView1);
			assertTrue(question.startsWith("Signe de "));
			// Nine characters, "Signe de ", are cut before parsing.
			double v = valeur(question.substring(9));
			// A value of zero would have no sign to ask for.
			assertTrue(question, v != 0);
			assertEquals(question, v > 0 ? "+" : "-", a.correctionS[0]);
		}
	}

	@Test
	public void puissancesOffreLaBonnePuissanceSurLeBonBouton() throws Exception {
		Puissances a = ouvre(Puissances.class);
		int[] choix = {R.id.BoutonDemarrer, R.id.button3, R.id.button4, R.id.button5};
		String scientifique = "Donner l'écriture scientifique de ";
		for (int n = 1; n <= 2; n++) {
			a.findViewById(n == 1 ? R.id.radioButton1 : R.id.radioButton2).performClick();
			for (int k = 0; k < 200; k++) {
				a.creerExo();
				String juste = a.correctionS[0];
				// repOk 1 and 2 both give index 0 (BoutonDemarrer). Otherwise the index is repOk -
				// 2: for example, repOk 3 gives button3.
				TextView bouton = a.findViewById(choix[a.repOk == 1 ? 0 : a.repOk - 2]);
				// Both sides go through an Html round trip, so the markup is compared in one
				// normalised form.
				assertEquals(Html.toHtml(Html.fromHtml(juste)), Html.toHtml((Spanned) bouton.getText()));
				// At level 1 the question is an expression. At level 2 the decimal after the fixed
				// prefix is parsed with DecimalFormat in the default locale.
				double attendu = n == 1 ? valeur(a.question)
						: new DecimalFormat("#.##########").parse(a.question.substring(scientifique.length())).doubleValue();
				// The tolerance is relative, 1e-9 of |attendu|, so it is 0 when attendu is 0.
				assertEquals(a.question + " = " + juste, attendu, valeur(juste), 1e-9 * Math.abs(attendu));
				if (n == 2) {
					// In scientific notation the part before X must lie in [1, 10).
					double mantisse = Double.parseDouble(juste.substring(0, juste.indexOf('X')));
					assertTrue(juste, mantisse >= 1 && mantisse < 10);
				}
			}
		}
	}
}
