package com.lorveno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.miriTo.Ecran;
import com.miriTo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/** Les racines carrées : RacineMenu puis Racines, et MicroFractions ouvert par son nom. */
@RunWith(RobolectricTestRunner.class)
public class RacinesTest {

	static final int[] REPONSES = {R.id.webView2, R.id.webView3, R.id.webView4, R.id.webView5};

	static void touche(Activity a, int id) {
		a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	/**
	 * La dernière page chargée par loadDataWithBaseURL ; sa base est dans les assets, sans quoi la
	 * WebView refuse d'y charger les fichiers de jqMath.
	 */
	static String page(Activity a, int id) {
		ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) a.findViewById(id)).getLastLoadDataWithBaseURL();
		assertEquals("file:///android_asset/", page.baseUrl);
		return page.data;
	}

	/** Une page de formule charge les trois fichiers de jqMath et tient la formule entre $. */
	static void pageJqMath(String page) {
		for (String f : new String[] {"mathscribe/jqmath-0.4.0.css", "mathscribe/jquery-1.4.3.min.js", "mathscribe/jqmath-etc-0.4.0.min.js"}) {
			assertTrue(page, page.contains("file:///android_asset/" + f));
		}
		assertTrue(page, page.matches("(?s).*<body>.*\\$.+\\$.*</body>.*"));
	}

	/**
	 * Joue une série au niveau donné : pages de la question et des quatre réponses, puis « justes »
	 * bonnes réponses et des fausses, corrigées, jusqu'à la fin de la série ; chaque réponse est
	 * comptée une fois, même si le geste continue sur la réponse touchée, et la première, touchée
	 * sur « Bonne réponse ! » avant la fin de l'attente, ne passe qu'un exercice.
	 */
	static void serie(Activity a, int niveau, int justes, boolean bonneParLoadData) {
		assertTrue(((WebView) a.findViewById(R.id.webView6)).getMeasuredHeight() > 3 * ((WebView) a.findViewById(R.id.webView2)).getMeasuredHeight());
		for (int n = 0; n < 5; n++) {
			pageJqMath(page(a, R.id.webView1));
			for (int id : REPONSES) {
				pageJqMath(page(a, id));
				assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
			}
			int bonne = a instanceof Racines ? ((Racines) a).bonneReponse : ((MicroFractions) a).bonneReponse;
			int choix = REPONSES[n < justes ? bonne - 1 : bonne % 4];
			touche(a, choix);
			touche(a, choix);
			assertEquals(n + 1, Ecran.resultat("Racines, niveau " + niveau)[1]);
			assertEquals(View.INVISIBLE, a.findViewById(R.id.webView2).getVisibility());
			if (n < justes) {
				WebView cor = a.findViewById(R.id.webView6);
				assertEquals("Bonne réponse !", bonneParLoadData ? shadowOf(cor).getLastLoadData().data : page(a, R.id.webView6));
				if (n == 0) touche(a, R.id.webView6);
				Ecran.attends(1800);
			} else {
				String cor = page(a, R.id.webView6);
				assertTrue(cor, cor.startsWith("Non ! "));
				pageJqMath(cor);
				touche(a, R.id.webView6);
			}
			assertEquals(n == 4, a.isFinishing());
		}
		assertEquals(justes, Ecran.resultat("Racines, niveau " + niveau)[0]);
	}

	@Test
	public void racinesDepuisLeMenuChaqueNiveau() {
		RacineMenu menu = Ecran.ouvre(RacineMenu.class);
		menu.findViewById(R.id.button3).performClick();
		AlertDialog lecon = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(lecon.isShowing());
		assertEquals("la leçon", shadowOf(lecon).getTitle());
		Racines r = null;
		for (int niveau = 1; niveau <= 3; niveau++) {
			menu.findViewById(new int[] {R.id.radioButton1, R.id.radioButton2, R.id.radioButton3}[niveau - 1]).performClick();
			menu.findViewById(R.id.BoutonDemarrer).performClick();
			Intent intent = Ecran.suivant(menu);
			assertEquals(Racines.class.getName(), Ecran.cible(intent));
			assertEquals(String.valueOf(niveau), intent.getStringExtra("choixNiveau"));
			r = Robolectric.buildActivity(Racines.class, intent).setup().get();
			serie(r, niveau, niveau == 1 ? 3 : 5, true);
		}
		Ecran.entete(menu, "racine");
		Ecran.entete(r, "racine");
		menu.findViewById(R.id.button2).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void microFractionsOuvertParSonNom() {
		for (int niveau = 1; niveau <= 3; niveau++) {
			MicroFractions m = Ecran.ouvre(MicroFractions.class, "choixNiveau", String.valueOf(niveau));
			serie(m, niveau, 2, false);
		}
	}

	/** Valeur d'une formule de ces pages : nombres, √, X, /, +, -, ^, (), {} et produits sans signe. */
	static final class Formule {
		final String s;
		int i;

		Formule(String page) {
			String corps = page.substring(page.indexOf("<body>"));
			s = corps.substring(corps.indexOf('$'), corps.lastIndexOf('$') + 1).replaceAll("[\\s?=$]", "");
		}

		double valeur() {
			double v = somme();
			assertEquals(s, s.length(), i);
			return v;
		}

		double somme() {
			double v = produit();
			while (i < s.length() && (s.charAt(i) == '+' || s.charAt(i) == '-')) v += s.charAt(i++) == '+' ? produit() : -produit();
			return v;
		}

		double produit() {
			double v = facteur();
			while (i < s.length() && "X/0123456789√({".indexOf(s.charAt(i)) >= 0) {
				char c = s.charAt(i);
				if (c == 'X' || c == '/') i++;
				v = c == '/' ? v / facteur() : v * facteur();
			}
			return v;
		}

		double facteur() {
			if (s.charAt(i) == '-') {
				i++;
				return -facteur();
			}
			double v = primaire();
			if (i < s.length() && s.charAt(i) == '^') {
				i++;
				v = Math.pow(v, primaire());
			}
			return v;
		}

		double primaire() {
			char c = s.charAt(i);
			if (c == '√') {
				i++;
				return Math.sqrt(primaire());
			}
			if (c == '(' || c == '{') {
				i++;
				double v = somme();
				i++;
				return v;
			}
			int debut = i;
			while (i < s.length() && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.')) i++;
			return Double.parseDouble(s.substring(debut, i));
		}
	}

	/** Une formule telle que jqMath l'affiche : ni espaces ni accolades. */
	static String vue(Formule f) {
		return f.s.replaceAll("[{}]", "");
	}

	/**
	 * La réponse comptée juste vaut la question, à chaque niveau et dans chaque cas tiré
	 * (simplification des racines, sommes, produits, quotients, identités remarquables), et aucune
	 * autre réponse ne s'écrit comme elle.
	 */
	@Test
	public void laReponseJusteVautLaQuestion() {
		Racines r = Ecran.ouvre(Racines.class, "choixNiveau", "1");
		MicroFractions m = Ecran.ouvre(MicroFractions.class, "choixNiveau", "1");
		for (int niveau = 1; niveau <= 3; niveau++) {
			r.niveau = niveau;
			m.niveau = niveau;
			for (int n = 0; n < 3000; n++) {
				Activity a = n % 2 == 0 ? r : m;
				if (a == r) r.nouvelexo(); else m.nouvelexo();
				int bonne = a == r ? r.bonneReponse : m.bonneReponse;
				Formule question = new Formule(page(a, R.id.webView1)), juste = new Formule(page(a, REPONSES[bonne - 1]));
				double q = question.valeur();
				assertEquals(question.s + " = " + juste.s, q, juste.valeur(), 1e-9 * Math.max(1, Math.abs(q)));
				for (int id : REPONSES) if (id != REPONSES[bonne - 1]) assertNotEquals(question.s, vue(juste), vue(new Formule(page(a, id))));
			}
		}
	}
}
