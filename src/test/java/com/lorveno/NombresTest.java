package com.lorveno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnetia.Calcul;
import com.dalnetia.Decode;
import com.miriTo.Ecran;
import com.miriTo.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The number and mental arithmetic exercises, done as a pupil would on a French phone (the
 * screens write numbers with a decimal comma and compare answers with what they write).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class NombresTest {

	private final List<Timer> timers = new ArrayList<>();

	@After
	public void arreteLesTimers() {
		for (Timer t : timers) t.cancel();
	}

	@Test
	public void chiffreDes() {
		ChiffreDes a = Ecran.ouvre(ChiffreDes.class);
		Ecran.entete(a, "chiffre unité");
		TextView nombre = a.findViewById(R.id.textView4);
		int bons = 0, touches = 0;
		boolean faux = false, memeChiffre = false;
		// The pupil touches the first digit of the number until a right touch, a wrong one, and a
		// wrong one on the same digit as the one asked (as 3 in 3.43 for the hundredths) have been
		// graded; the place asked is worked out from the question's own words.
		while ((bons == 0 || !faux || !memeChiffre) && touches < 400) {
			String n = nombre.getText().toString();
			int place = place(Ecran.texte(a, R.id.textView1), n);
			touche(nombre, 0);
			touches++;
			if (place == 0) {
				assertEquals("Bonne réponse", Ecran.texte(a, R.id.textView7));
				bons++;
			} else {
				assertEquals(n.charAt(0) + " Faux , la bonne réponse est : " + n.charAt(place), Ecran.texte(a, R.id.textView7));
				faux = true;
				memeChiffre |= n.charAt(0) == n.charAt(place);
			}
			Ecran.attends(3000);
			assertEquals("", Ecran.texte(a, R.id.textView7));
		}
		assertTrue(bons > 0 && faux && memeChiffre);
		// A touch past the last digit shows nothing and counts as a failed attempt.
		touche(nombre, nombre.getWidth() - 1);
		assertEquals("", Ecran.texte(a, R.id.textView7));
		assertArrayEquals(new int[] {bons, touches + 1}, Ecran.resultat("Chiffre des"));
		dateDuJour("Chiffre des");
		a.findViewById(R.id.BoutonDemarrer).performClick();
		assertTrue(a.isFinishing());
	}

	/** With the text drawn at its real widths, a touch in the middle of a digit reads that digit. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void chiffreDesLitLeChiffreSousLeDoigt() {
		ChiffreDes a = Ecran.ouvre(ChiffreDes.class);
		TextView nombre = a.findViewById(R.id.textView4);
		for (int k = 0; k < 5; k++) {
			String n = nombre.getText().toString();
			int i = place(Ecran.texte(a, R.id.textView1), n);
			touche(nombre, nombre.getTotalPaddingLeft() + (nombre.getLayout().getPrimaryHorizontal(i) + nombre.getLayout().getPrimaryHorizontal(i + 1)) / 2);
			assertEquals(n, "Bonne réponse", Ecran.texte(a, R.id.textView7));
			Ecran.attends(1500);
		}
	}

	@Test
	public void encadrer() {
		Encadrer a = Ecran.ouvre(Encadrer.class);
		Ecran.entete(a, "encadrer chiffre");
		String[] bornes = bornes(Ecran.texte(a, R.id.textView1), Ecran.texte(a, R.id.textView4));
		// Typed with a comma or a point, both are read.
		((EditText) a.findViewById(R.id.editText1)).setText(bornes[0]);
		((EditText) a.findViewById(R.id.editText2)).setText(bornes[1].replace(',', '.'));
		a.findViewById(R.id.BoutonDemarrer).performClick();
		assertEquals("très bien", Ecran.texte(a, R.id.textView1));
		assertArrayEquals(new int[] {1, 1}, Ecran.resultat("Encadrer"));
		Ecran.attends(5000);
		assertEquals("", Ecran.texte(a, R.id.editText1));
		String n = Ecran.texte(a, R.id.textView4);
		bornes = bornes(Ecran.texte(a, R.id.textView1), n);
		((EditText) a.findViewById(R.id.editText1)).setText(bornes[1]);
		((EditText) a.findViewById(R.id.editText2)).setText(bornes[0]);
		a.findViewById(R.id.BoutonDemarrer).performClick();
		assertEquals("c'est faux. " + bornes[0] + n + bornes[1], Ecran.texte(a, R.id.textView1));
		assertArrayEquals(new int[] {1, 2}, Ecran.resultat("Encadrer"));
	}

	/** On a phone that writes a decimal point, bounds typed with a point are right too. */
	@Test
	@Config(qualifiers = "en-rUS")
	public void encadrerAvecUnPoint() {
		Encadrer a = Ecran.ouvre(Encadrer.class);
		String[] bornes;
		do {
			bornes = bornes(Ecran.texte(a, R.id.textView1), Ecran.texte(a, R.id.textView4));
			((EditText) a.findViewById(R.id.editText1)).setText(bornes[0].replace(',', '.'));
			((EditText) a.findViewById(R.id.editText2)).setText(bornes[1].replace(',', '.'));
			a.findViewById(R.id.BoutonDemarrer).performClick();
			assertEquals("très bien", Ecran.texte(a, R.id.textView1));
			Ecran.attends(5000);
		} while (!(bornes[0] + bornes[1]).contains(","));
	}

	@Test
	public void plusMental() throws Exception {
		PlusMental a = mental(PlusMental.class, R.id.editText5);
		Ecran.entete(a, "addition plus");
		serie(a, R.id.editText5, R.id.radioButton1, "Addition niveau 1", 5, 4, "100");
		assertTrue(visibles(a, R.id.editText5, R.id.groupe, R.id.button2));
		for (int niveau = 2; niveau <= 3; niveau++) {
			a = mental(PlusMental.class, R.id.editText5);
			serie(a, R.id.editText5, radio(niveau), "Addition niveau " + niveau, 1, -1, null);
		}
		a.findViewById(R.id.button2).performClick();
	}

	@Test
	public void soustractionMental() throws Exception {
		SoustractionMental a = mental(SoustractionMental.class, R.id.BoutonDemarrer);
		serie(a, R.id.BoutonDemarrer, R.id.radioButton1, "Soustraction niveau 1", 5, 0, "");
		assertTrue(visibles(a, R.id.BoutonDemarrer, R.id.groupe, R.id.button2));
		for (int niveau = 2; niveau <= 3; niveau++) {
			a = mental(SoustractionMental.class, R.id.BoutonDemarrer);
			serie(a, R.id.BoutonDemarrer, radio(niveau), "Soustraction niveau " + niveau, 1, -1, null);
		}
	}

	/** Niveau 2 chosen on the start screen: its question has level 2's time, not level 1's. */
	@Test
	public void soustractionMentalTempsDuNiveau() throws Exception {
		SoustractionMental a = mental(SoustractionMental.class, R.id.BoutonDemarrer);
		a.findViewById(R.id.radioButton2).performClick();
		a.findViewById(R.id.BoutonDemarrer).performClick();
		// five ticks: level 1 would have graded the empty answer after four
		Thread.sleep(5600);
		Ecran.attends(0);
		assertEquals("", Ecran.texte(a, R.id.editText1));
	}

	@Test
	public void multiplierMental() throws Exception {
		// The lesson lists and the search open it with no extra: no table, so level 2.
		MultiplierMental a = mental(MultiplierMental.class, 0);
		Ecran.entete(a, "multiplication multiplier");
		serie(a, 0, 0, "Multiplication niveau 2", 10, 9, "sept");
		assertTrue(a.isFinishing());
	}

	@Test
	public void foisDixCent() throws Exception {
		FoisDixCent a = mental(FoisDixCent.class, R.id.editText5);
		Ecran.entete(a, null);
		assertFalse(visibles(a, R.id.button3));
		serie(a, R.id.editText5, R.id.radioButton1, "X10 100... niveau 1", 5, 1, "sept");
		assertTrue(visibles(a, R.id.editText5, R.id.groupe, R.id.button2));
		for (int niveau = 2; niveau <= 3; niveau++) {
			a = mental(FoisDixCent.class, R.id.editText5);
			serie(a, R.id.editText5, radio(niveau), "X10 100... niveau " + niveau, 1, -1, null);
		}
	}

	@Test
	public void diviserDixCent() throws Exception {
		DiviserDixCent a = mental(DiviserDixCent.class, R.id.editText5);
		a.findViewById(R.id.button3).performClick();
		AlertDialog lecon = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("la leçon", shadowOf(lecon).getTitle().toString());
		assertTrue(((TextView) shadowOf(lecon).getView()).getText().toString().contains("parenthèses"));
		lecon.dismiss();
		serie(a, R.id.editText5, R.id.radioButton1, "X10 100... niveau 1", 5, 0, "-1");
		assertTrue(visibles(a, R.id.editText5, R.id.groupe, R.id.button2, R.id.button3));
		for (int niveau = 2; niveau <= 3; niveau++) {
			a = mental(DiviserDixCent.class, R.id.editText5);
			serie(a, R.id.editText5, radio(niveau), "X10 100... niveau " + niveau, 1, -1, null);
		}
	}

	/**
	 * Each timed screen left during a question (a header button, then stopped) and during the
	 * pause after its grading: nothing moves while it is away, and back on it the question is
	 * graded and the series goes on.
	 */
	@Test
	public void quitterEtRevenir() throws Exception {
		quitteEtRevient(PlusMental.class, R.id.editText5);
		quitteEtRevient(SoustractionMental.class, R.id.BoutonDemarrer);
		quitteEtRevient(MultiplierMental.class, 0);
		quitteEtRevient(FoisDixCent.class, R.id.editText5);
		quitteEtRevient(DiviserDixCent.class, R.id.editText5);
	}

	/** What the grading rests on: how Decode reads the typed answers, and tronquer for Encadrer. */
	@Test
	public void reglesDeLaNotation() {
		String[] lisibles = {"56", "  56 ", "0.453", ".5", "7*8", "3+4", "-3", "1250"};
		double[] valeurs = {56, 56, 0.453, 0.5, 56, 7, -3, 1250};
		for (int i = 0; i < lisibles.length; i++) {
			assertEquals(lisibles[i], valeurs[i], Decode.stringToFonction(lisibles[i], 140671).getValeur(1.0), 0);
		}
		// An empty field, words, or a decimal comma cannot be read: the screens read a comma as a
		// point, and grade the others wrong.
		for (String illisible : new String[] {"", "sept", "1,5", "5-"}) {
			try {
				Decode.stringToFonction(illisible, 140671).getValeur(1.0);
				fail(illisible);
			} catch (RuntimeException attendue) {
			}
		}
		// Encadrer's lower bound, written as the screen writes it: cut, never rounded, also where
		// the number already stops at that place.
		DecimalFormat df = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.FRANCE));
		double[] nombres = {4.35, 0.29, 1.005, 1234.5678, 1234.5678, 9.9999, 0.0};
		int[] places = {-2, -2, -3, -3, 0, -1, -3};
		String[] bas = {"4,35", "0,29", "1,005", "1234,567", "1234", "9,9", "0"};
		for (int i = 0; i < nombres.length; i++) {
			assertEquals(bas[i], df.format(Calcul.tronquer(nombres[i], places[i])));
		}
	}

	// ------------------------------------------------------------------------------------------

	/** Opens a timed screen as the app does (no extra) and keeps its Timer to stop it after. */
	private <T extends Activity> T mental(Class<T> classe, int demarrer) {
		T a = Ecran.ouvre(classe);
		try {
			timers.add((Timer) classe.getDeclaredField("myTimer").get(a));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		if (demarrer != 0) assertTrue(visibles(a, demarrer, R.id.groupe));
		return a;
	}

	private <T extends Activity> void quitteEtRevient(Class<T> classe, int demarrer) throws Exception {
		ActivityController<T> c = Robolectric.buildActivity(classe).setup();
		T a = c.get();
		timers.add((Timer) classe.getDeclaredField("myTimer").get(a));
		if (demarrer != 0) a.findViewById(demarrer).performClick();
		View entete = a.findViewById(R.id.imageButton3);
		if (entete != null) entete.performClick();
		c.pause().stop();
		Ecran.attends(0);
		c.restart().resume();
		EditText champ = a.findViewById(R.id.editText1);
		String juste = valeur(Ecran.texte(a, R.id.textView1)).toPlainString().replace('.', ',');
		champ.setText(juste);
		assertEquals(classe.getSimpleName(), juste + " BRAVO", corrige(champ));
		c.pause().stop();
		Ecran.attends(5000);
		assertEquals(classe.getSimpleName(), juste + " BRAVO", champ.getText().toString());
		c.restart().resume();
		Ecran.attends(800);
		juste = valeur(Ecran.texte(a, R.id.textView1)).toPlainString().replace('.', ',');
		champ.setText(juste);
		assertEquals(classe.getSimpleName(), juste + " BRAVO", corrige(champ));
	}

	/**
	 * Picks the level, starts, and answers n questions right, but question faux, which gets
	 * mauvaise; checks each grading and the result stored under titre.
	 */
	private static void serie(Activity a, int demarrer, int niveau, String titre, int n, int faux, String mauvaise)
			throws InterruptedException {
		if (niveau != 0) a.findViewById(niveau).performClick();
		if (demarrer != 0) a.findViewById(demarrer).performClick();
		EditText champ = a.findViewById(R.id.editText1);
		for (int i = 0; i < n; i++) {
			String question = Ecran.texte(a, R.id.textView1);
			assertTrue(question, visibles(a, R.id.textView1, R.id.editText1) && question.contains("="));
			// typed as the screen writes its numbers, with a decimal comma
			String juste = valeur(question).toPlainString().replace('.', ',');
			champ.setText(i == faux ? mauvaise : juste);
			String note = corrige(champ);
			if (i != faux) {
				assertEquals(juste + " BRAVO", note);
				Ecran.attends(800);
				continue;
			}
			String correction = question + juste;
			if (a instanceof FoisDixCent || a instanceof DiviserDixCent) {
				assertEquals("NON ", note);
				assertTrue(visibles(a, R.id.textView7, R.id.editText2));
				assertEquals(correction, Ecran.texte(a, R.id.editText2));
			} else {
				assertEquals("NON " + correction, note);
			}
			Ecran.attends(4500);
		}
		assertArrayEquals(new int[] {faux >= 0 ? n - 1 : n, n}, Ecran.resultat(titre));
		dateDuJour(titre);
	}

	/** The results of that title are all stored under today's date, months counted from 1. */
	private static void dateDuJour(String titre) {
		Calendar c = Calendar.getInstance();
		String jour = c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
		String chemin = RuntimeEnvironment.getApplication().getDatabasePath("maths.db").getPath();
		SQLiteDatabase bdd = SQLiteDatabase.openDatabase(chemin, null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor k = bdd.rawQuery("SELECT DISTINCT date FROM activite WHERE titre = ?", new String[] {titre})) {
			assertTrue(titre, k.moveToFirst() && k.getCount() == 1);
			assertEquals(titre, jour, k.getString(0));
		} finally {
			bdd.close();
		}
	}

	/** Lets the screen's Timer tick in real time until it grades the answer; the field's text. */
	private static String corrige(EditText champ) throws InterruptedException {
		for (int i = 0; i < 800; i++) {
			Thread.sleep(50);
			Ecran.attends(0);
			String s = champ.getText().toString();
			if (s.endsWith("BRAVO") || s.startsWith("NON")) return s;
		}
		throw new AssertionError("pas de correction");
	}

	/** The exact value of "a op b =" as the screens write it. */
	private static BigDecimal valeur(String question) {
		String[] t = question.replace("=", " ").trim().split("\\s+");
		BigDecimal a = new BigDecimal(t[0].replace(',', '.')), b = new BigDecimal(t[2].replace(',', '.'));
		switch (t[1]) {
			case "+": return a.add(b);
			case "-": return a.subtract(b).stripTrailingZeros();
			case ":": case "/": return a.divide(b).stripTrailingZeros();
			default: return a.multiply(b).stripTrailingZeros();
		}
	}

	private static int radio(int niveau) {
		return new int[] {0, R.id.radioButton1, R.id.radioButton2, R.id.radioButton3}[niveau];
	}

	private static boolean visibles(Activity a, int... ids) {
		for (int id : ids) if (a.findViewById(id).getVisibility() != View.VISIBLE) return false;
		return true;
	}


	private static void touche(View v, float x) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0));
	}

	/** Where, in the number n, is the digit that ChiffreDes' question asks for. */
	private static int place(String question, String n) {
		String[] rangs = {"centaines de mille", "dixaines de mille", "milliers", "centaines", "dizaines", "unités", "dixièmes", "centièmes", "millièmes"};
		int rang = 0;
		while (!question.contains(rangs[rang])) rang++;
		int p = 5 - rang, virgule = n.indexOf('.');
		return p >= 0 ? virgule - 1 - p : virgule - p;
	}

	/** Encadrer's two bounds, as it writes them, for its question and the number "<n<". */
	private static String[] bornes(String question, String n) {
		int decimales = question.contains("unité") ? 0 : question.contains("dixième") ? 1 : question.contains("centième") ? 2 : 3;
		BigDecimal bas = new BigDecimal(n.replace("<", "")).setScale(decimales, RoundingMode.DOWN);
		BigDecimal haut = bas.add(BigDecimal.ONE.movePointLeft(decimales));
		return new String[] {ecrit(bas), ecrit(haut)};
	}

	private static String ecrit(BigDecimal b) {
		return b.stripTrailingZeros().toPlainString().replace('.', ',');
	}
}
