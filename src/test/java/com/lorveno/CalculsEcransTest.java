/*
 * Drives each timed calculation screen under Robolectric. Answers are typed through Clavier or set
 * in the field, grading is awaited through Exercice.corrige and Ecran.attends, and stored totals
 * are read back with Ecran.resultat. serie and niveau are the shared scripts: serie plays the
 * five-question pattern and checks the screen and the totals after each answer, while niveau
 * switches level and answers right. Each test puts its screen's Timer in minuteur for cancelling
 * afterwards.
 */
package com.lorveno;

import static com.lorveno.Exercice.corrige;
import static com.lorveno.Exercice.entier;
import static com.lorveno.Exercice.ouvreParMenu;
import static com.lorveno.Exercice.visible;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miriTo.Clavier;
import com.miriTo.Ecran;
import com.miriTo.ListeActiviteNombres;
import com.miriTo.R;

import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.function.BooleanSupplier;
import java.util.function.IntConsumer;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Each calculation screen as a user meets it: opened as the app opens it, a series of five
 * (right, wrong, unreadable or empty, right, right) with its results stored, the other levels,
 * and the header buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculsEcransTest {

	/**
	 * Set by each test to the Timer it starts; tests that set none leave it null.
	 */
	private Timer minuteur;

	@After
	public void arreteLeMinuteur() {
		// Runs after every test, so the screen's timer is stopped even when an assertion ended the
		// test early.
		if (minuteur != null) minuteur.cancel();
	}

	/**
	 * One series of five. The answer is typed on the app's keyboard where the screen has one, in
	 * the field otherwise; the wrong and the unreadable answers wait for the end of the
	 * countdown, which attente shortens to its last tick.
	 */
	private void serie(Activity a, String titre, Supplier<String> juste, UnaryOperator<String> faux,
			UnaryOperator<String> illisible, IntConsumer attente, BooleanSupplier ouvert) {
		// A screen with a keyboardview gets its answer by key taps; otherwise the text is set
		// straight into editText1.
		boolean clavier = a.findViewById(R.id.keyboardview) != null;
		for (int n = 0; n < 5; n++) {
			// Before each question, the question and answer field are shown and the start field
			// editText5 is hidden.
			assertTrue(visible(a, R.id.textView1) && visible(a, R.id.editText1) && !visible(a, R.id.editText5));
			String bonne = juste.get();
			// Counting from 0, question 1 gets the wrong answer, question 2 the unreadable one,
			// and questions 0, 3 and 4 the right one.
			String reponse = n == 1 ? faux.apply(bonne) : n == 2 ? illisible.apply(bonne) : bonne;
			if (clavier) Clavier.tape(a, reponse);
			else ((EditText) a.findViewById(R.id.editText1)).setText(reponse);
			if (n == 1 || n == 2) attente.accept(1);
			corrige(ouvert);
			String vu = Ecran.texte(a, R.id.editText1);
			if (n == 1 || n == 2) {
				// NON may come before or after the typed text; the bare "mauvaise réponse : " line
				// is accepted too.
				assertTrue(vu, vu.startsWith("NON") || vu.endsWith("NON") || vu.equals("mauvaise réponse : "));
				assertTrue(visible(a, R.id.textView7) && visible(a, R.id.editText2));
				// SigneDe shows its correction as a word, so "+" is looked for as Positif and "-"
				// as Négatif.
				String corrige = a instanceof SigneDe ? (bonne.equals("+") ? "Positif" : "Négatif") : bonne;
				assertTrue(Ecran.texte(a, R.id.editText2).contains(corrige));
				// Keyboard screens move on when the correction is clicked; the others are given
				// 4500 ms.
				if (clavier) a.findViewById(R.id.editText2).performClick();
				else Ecran.attends(4500);
			} else {
				assertTrue(vu, vu.endsWith(" BRAVO"));
				Ecran.attends(1800);
			}
			// Totals are {successes, attempts}: after question n there are n + 1 attempts, and
			// successes stay 1 until question 3, then equal n - 1; for example, n = 4 gives {3,
			// 5}.
			assertArrayEquals(new int[] {n < 3 ? 1 : n - 1, n + 1}, Ecran.resultat(titre));
			if (n == 0) assertEquals("il reste 4 calculs.", Ecran.texte(a, R.id.textView4));
		}
		// SommeProduitPub finishes itself after five questions, so it has no start screen to
		// check.
		if (a instanceof SommeProduitPub) {
			assertTrue(a.isFinishing());
			return;
		}
		assertTrue(visible(a, R.id.editText5) && visible(a, R.id.groupe) && !visible(a, R.id.editText1));
	}

	/** Another level: its button, Démarrer, right answers stored under that level. */
	private void niveau(Activity a, int bouton, String titre, Supplier<String> juste, BooleanSupplier ouvert, int nombre) {
		// Clicks the level button, then editText5 to start a series at that level.
		a.findViewById(bouton).performClick();
		a.findViewById(R.id.editText5).performClick();
		for (int n = 0; n < nombre; n++) {
			if (a.findViewById(R.id.keyboardview) != null) Clavier.tape(a, juste.get());
			else ((EditText) a.findViewById(R.id.editText1)).setText(juste.get());
			corrige(ouvert);
			assertTrue(Ecran.texte(a, R.id.editText1).endsWith(" BRAVO"));
			Ecran.attends(1800);
		}
		// Every answer is right, so both totals equal the count; 1 gives {1, 1}.
		assertArrayEquals(new int[] {nombre, nombre}, Ecran.resultat(titre));
		// Only a full series of five brings the start field back.
		assertEquals(nombre == 5, visible(a, R.id.editText5));
	}

	@Test
	public void parentheses() {
		Parentheses a = ouvreParMenu(Parentheses.class);
		minuteur = a.myTimer;
		assertEquals("Calculer avec des parenthèses", a.getTitle().toString());
		Ecran.entete(a, "priorité parentheses");
		Calendar c = Calendar.getInstance();
		// date() is day/month/year without zero padding, with the month counted from 1 because
		// Calendar months start at 0.
		assertEquals(c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR), a.date());
		assertEquals(View.GONE, a.findViewById(R.id.radioButton3).getVisibility());
		a.findViewById(R.id.editText5).performClick();
		// The wrong answer appends a digit to the right integer (12 becomes 121); the unreadable
		// one is empty.
		serie(a, "Parenthèses niveau 1", () -> entier(a.correction[0]), j -> j + "1", j -> "", w -> a.wait = w, () -> a.correctOk);
		niveau(a, R.id.radioButton2, "Parenthèses niveau 2", () -> entier(a.correction[0]), () -> a.correctOk, 1);
	}

	@Test
	public void priorite() throws InterruptedException {
		Priorite a = ouvreParMenu(Priorite.class);
		minuteur = a.myTimer;
		assertEquals("Priorités et calculs", a.getActionBar().getTitle().toString());
		Ecran.entete(a, "priorite parenthese");
		assertEquals(View.GONE, a.findViewById(R.id.radioButton3).getVisibility());
		a.findViewById(R.id.editText5).performClick();
		// a user reads the question first: two ticks later it is still open
		Thread.sleep(2300);
		Ecran.attends(1);
		assertTrue(a.correctOk);
		serie(a, "Priorité niveau 1", () -> entier(a.correction[0]), j -> j + "1", j -> "", w -> a.wait = w, () -> a.correctOk);
		niveau(a, R.id.radioButton2, "Priorité niveau 2", () -> entier(a.correction[0]), () -> a.correctOk, 1);
	}

	@Test
	public void sommeProduitPub() {
		SommeProduitPub a = ouvreParMenu(SommeProduitPub.class);
		minuteur = a.myTimer;
		assertEquals(View.INVISIBLE, a.findViewById(R.id.editText4).getVisibility());
		// the lesson button is hidden while the screen runs; its dialog shows the screen's layout
		assertFalse(visible(a, R.id.button3));
		// The hidden button still opens its dialog when clicked, and the shadow captures that
		// dialog for checking.
		a.findViewById(R.id.button3).performClick();
		ShadowAlertDialog lecon = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("la leçon", lecon.getTitle().toString());
		assertNotNull(lecon.getView().findViewById(R.id.editText4));
		// Here the unreadable answer wraps the right integer in parentheses, as in "(12)".
		serie(a, "Vocabulaire somme, produit..., niveau 1", () -> entier(a.correction[0]), j -> j + "1", j -> "(" + j + ")",
				w -> a.wait = w, () -> a.correctOk);
	}

	@Test
	public void sommeProduit() {
		SommeProduit a = Ecran.ouvre(SommeProduit.class);
		minuteur = a.myTimer;
		Ecran.entete(a, "vocabulaire somme produit");
		assertFalse(visible(a, R.id.button3) || visible(a, R.id.editText4) || visible(a, R.id.radioButton2));
		serie(a, "Vocabulaire somme, produit..., niveau 1", () -> entier(a.correction[0]), j -> j + "1", j -> "(" + j + ")",
				w -> a.wait = w, () -> a.correctOk);
		a.findViewById(R.id.editText5).performClick();
		assertFalse(Ecran.texte(a, R.id.textView1).isEmpty());
	}

	@Test
	public void pgmCalcul() {
		PgmCalcul a = ouvreParMenu(PgmCalcul.class);
		minuteur = a.myTimer;
		assertEquals("Programme de calcul", a.getActionBar().getTitle().toString());
		Ecran.entete(a, "littéral");
		assertEquals(View.GONE, a.findViewById(R.id.radioButton3).getVisibility());
		a.findViewById(R.id.editText5).performClick();
		serie(a, "Vocabulaire somme, produit..., niveau 1", () -> entier(a.correction[0]), j -> j + "1", j -> "",
				w -> a.wait = w, () -> a.correctOk);
		// level 2: an expression in x, accepted in another form than the code's (a x + b)
		niveau(a, R.id.radioButton2, "Vocabulaire somme, produit..., niveau 2", () -> {
			// Rebuilds ax + b from two correction values: pente is correction[2] - correction[1]
			// and b is correction[1] - pente, so 7 and 10 give "3x+4".
			long pente = Math.round(a.correction[2] - a.correction[1]), b = Math.round(a.correction[1]) - pente;
			// A negative b brings its own minus sign, so no "+" is added, as in "3x-2".
			return pente + "x" + (b < 0 ? "" : "+") + b;
		}, () -> a.correctOk, 1);
	}

	/**
	 * An answer sent with "=" when the question's time is nearly out: the next question has the
	 * level's whole time again, still open two ticks later.
	 */
	@Test
	public void chaqueQuestionASonTemps() throws InterruptedException {
		SommeProduitPub a = ouvreParMenu(SommeProduitPub.class);
		envoieTard(a, a.myTimer, w -> a.wait = w, () -> entier(a.correction[0]), () -> a.correctOk);
		SommeProduit b = Ecran.ouvre(SommeProduit.class);
		envoieTard(b, b.myTimer, w -> b.wait = w, () -> entier(b.correction[0]), () -> b.correctOk);
		PgmCalcul c = ouvreParMenu(PgmCalcul.class);
		// PgmCalcul waits for its start field before its first question; the two screens above
		// start at once.
		c.findViewById(R.id.editText5).performClick();
		envoieTard(c, c.myTimer, w -> c.wait = w, () -> entier(c.correction[0]), () -> c.correctOk);
	}

	private void envoieTard(Activity a, Timer t, IntConsumer attente, Supplier<String> juste, BooleanSupplier ouvert)
			throws InterruptedException {
		minuteur = t;
		// Leaves two ticks of the countdown before the answer is sent.
		attente.accept(2);
		Clavier.tape(a, juste.get() + "=");
		assertTrue(Ecran.texte(a, R.id.editText1).endsWith(" BRAVO"));
		Ecran.attends(1800);
		Thread.sleep(2300);
		Ecran.attends(1);
		assertTrue(ouvert.getAsBoolean());
		// Cancelled here because this helper is run on three screens and minuteur keeps only the
		// last one.
		t.cancel();
	}

	/**
	 * A right answer graded at a tick, then "=" typed at the end of the field as the user meant
	 * to send it: the answer is stored once, as right.
	 */
	@Test
	public void egalApresLaCorrectionDuMinuteur() {
		Relatifs a = ouvreParMenu(Relatifs.class);
		a.findViewById(R.id.editText5).performClick();
		egalApres(a, a.myTimer, () -> entier(a.correction[0]), () -> a.correctOk, "Opérations sur les relatifs, niveau 1");
		RelatifLigne b = ouvreParMenu(RelatifLigne.class);
		b.findViewById(R.id.editText5).performClick();
		egalApres(b, b.myTimer, () -> entier(b.correction[0]), () -> b.correctOk, "Calculs relatifs, niveau 1");
		SommeProduit c = Ecran.ouvre(SommeProduit.class);
		egalApres(c, c.myTimer, () -> entier(c.correction[0]), () -> c.correctOk, "Vocabulaire somme, produit..., niveau 1");
		SommeProduitPub d = ouvreParMenu(SommeProduitPub.class);
		egalApres(d, d.myTimer, () -> entier(d.correction[0]), () -> d.correctOk, "Vocabulaire somme, produit..., niveau 1");
		PgmCalcul e = ouvreParMenu(PgmCalcul.class);
		e.findViewById(R.id.editText5).performClick();
		egalApres(e, e.myTimer, () -> entier(e.correction[0]), () -> e.correctOk, "Vocabulaire somme, produit..., niveau 1");
		// SigneDe grades a "-" at the tick ("+" is sent as soon as it is typed)
		SigneDe f = ouvreParMenu(SigneDe.class);
		while (f.correctionS[0].equals("+")) f.creerExo();
		egalApres(f, f.myTimer, () -> f.correctionS[0], () -> f.correctOk, "Signe de...");
	}

	private void egalApres(Activity a, Timer t, Supplier<String> juste, BooleanSupplier ouvert, String titre) {
		minuteur = t;
		Exercice.egalApres(a, juste, ouvert, titre);
		// Each timer is cancelled before the next screen opens, because minuteur holds only one.
		t.cancel();
	}

	/**
	 * A question left for another screen (a lesson) and taken up again: its countdown goes on, so
	 * it is still graded, and corrected, when its time is out.
	 */
	@Test
	public void laQuestionReprendAuRetour() {
		ActivityController<Priorite> p = Robolectric.buildActivity(Priorite.class).setup();
		p.get().findViewById(R.id.editText5).performClick();
		reprend(p, p.get().myTimer, w -> p.get().wait = w);
		ActivityController<Parentheses> q = Robolectric.buildActivity(Parentheses.class).setup();
		q.get().findViewById(R.id.editText5).performClick();
		reprend(q, q.get().myTimer, w -> q.get().wait = w);
		ActivityController<SigneDe> r = Robolectric.buildActivity(SigneDe.class).setup();
		reprend(r, r.get().myTimer, w -> r.get().wait = w);
		ActivityController<Relatifs> s = Robolectric.buildActivity(Relatifs.class).setup();
		s.get().findViewById(R.id.editText5).performClick();
		reprend(s, s.get().myTimer, w -> s.get().wait = w);
		ActivityController<RelatifLigne> u = Robolectric.buildActivity(RelatifLigne.class).setup();
		u.get().findViewById(R.id.editText5).performClick();
		reprend(u, u.get().myTimer, w -> u.get().wait = w);
		ActivityController<SommeProduit> v = Robolectric.buildActivity(SommeProduit.class).setup();
		reprend(v, v.get().myTimer, w -> v.get().wait = w);
		ActivityController<SommeProduitPub> x = Robolectric.buildActivity(SommeProduitPub.class).setup();
		reprend(x, x.get().myTimer, w -> x.get().wait = w);
		ActivityController<PgmCalcul> y = Robolectric.buildActivity(PgmCalcul.class).setup();
		y.get().findViewById(R.id.editText5).performClick();
		reprend(y, y.get().myTimer, w -> y.get().wait = w);
		ActivityController<Puissances> z = Robolectric.buildActivity(Puissances.class).setup();
		// Puissances starts from button6; SigneDe, SommeProduit and SommeProduitPub start without
		// a click.
		z.get().findViewById(R.id.button6).performClick();
		reprend(z, z.get().myTimer, w -> z.get().wait = w);
	}

	private void reprend(ActivityController<? extends Activity> c, Timer t, IntConsumer attente) {
		minuteur = t;
		// Pause and stop, then restart and resume, as when another activity covers the screen and
		// is then closed.
		c.pause().stop();
		c.restart().resume();
		attente.accept(1);
		// The open test here is that the correction field editText2 is not shown yet, which works
		// the same for every screen type.
		corrige(() -> !visible(c.get(), R.id.editText2));
		t.cancel();
	}

	/** Each timed screen ends its java.util.Timer (a thread named "Timer-N") when it is destroyed. */
	@Test
	public void chaqueEcranArreteSonTimerQuandIlEstDetruit() throws InterruptedException {
		for (Class<? extends Activity> c : List.of(DevelopperLitteral.class, DiviserDixCent.class, Factoriser.class, FoisDixCent.class,
				IdentitesRemarquables.class, MultiplierMental.class, Parentheses.class, PgmCalcul.class, PlusMental.class, Priorite.class,
				Proportionnalite.class, Puissances.class, Reduire.class, RelatifLigne.class, Relatifs.class, SigneDe.class,
				SommeProduit.class, SommeProduitPub.class, SoustractionMental.class)) {
			// Taken before setup, so only threads started by this screen are counted.
			Set<Thread> avant = timers();
			// Proportionnalite lit son niveau dans l'intent, comme ProportionnaliteMenu le lui donne
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("choixNiveau", "1");
			ActivityController<? extends Activity> ecran = Robolectric.buildActivity(c, intent).setup();
			Set<Thread> siens = timers().stream().filter(t -> !avant.contains(t)).collect(Collectors.toSet());
			// Exactly one new "Timer-" thread must appear, so a screen that starts two timers
			// fails too.
			assertEquals(c.getSimpleName(), 1, siens.size());
			ecran.pause().stop().destroy();
			for (Thread t : siens) {
				// Waits up to 2000 ms for each thread to end after destroy.
				t.join(2000);
				assertFalse(c.getSimpleName(), t.isAlive());
			}
		}
	}

	private static Set<Thread> timers() {
		// Matches the default names java.util.Timer gives its threads, so a timer given another
		// name would not be counted.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).collect(Collectors.toSet());
	}

	@Test
	public void relatifs() {
		Relatifs a = ouvreParMenu(Relatifs.class);
		minuteur = a.myTimer;
		Ecran.entete(a, "relatif priorite parenthese");
		a.findViewById(R.id.editText5).performClick();
		serie(a, "Opérations sur les relatifs, niveau 1", () -> entier(a.correction[0]), j -> j + "1", j -> "(" + j + ")",
				w -> a.wait = w, () -> a.correctOk);
		// Level 2 plays a full five, so the start field is visible again for the level 3 run.
		niveau(a, R.id.radioButton2, "Opérations sur les relatifs, niveau 2", () -> entier(a.correction[0]), () -> a.correctOk, 5);
		niveau(a, R.id.radioButton3, "Opérations sur les relatifs, niveau 3", () -> entier(a.correction[0]), () -> a.correctOk, 1);
	}

	@Test
	public void relatifLigne() {
		RelatifLigne a = ouvreParMenu(RelatifLigne.class);
		minuteur = a.myTimer;
		Ecran.entete(a, "relatif priorite parenthese");
		assertEquals(View.GONE, a.findViewById(R.id.radioButton3).getVisibility());
		a.findViewById(R.id.editText5).performClick();
		serie(a, "Calculs relatifs, niveau 1", () -> entier(a.correction[0]), j -> j + "1", j -> "(" + j + ")",
				w -> a.wait = w, () -> a.correctOk);
		niveau(a, R.id.radioButton2, "Calculs relatifs, niveau 2", () -> entier(a.correction[0]), () -> a.correctOk, 1);
	}

	@Test
	public void signeDe() {
		SigneDe a = ouvreParMenu(SigneDe.class);
		minuteur = a.myTimer;
		Ecran.entete(a, "relatif");
		// the question is there at once; "+" is graded as typed, "-" at the next tick
		serie(a, "Signe de...", () -> a.correctionS[0], j -> j.equals("+") ? "-" : "+", j -> "", w -> a.wait = w,
				() -> !a.correctionEnCours);
		a.findViewById(R.id.editText5).performClick();
		assertTrue(Ecran.texte(a, R.id.textView1).startsWith("Signe de "));
	}

	/** The right sign sent with "=": "-" then "=" is right (a "+" is sent as soon as it is typed). */
	@Test
	public void signeEnvoyeParEgal() {
		SigneDe a = ouvreParMenu(SigneDe.class);
		minuteur = a.myTimer;
		int n = 0;
		// Answers each "+" question until a "-" one comes up, counting them in n.
		for (; a.correctionS[0].equals("+"); n++) {
			Clavier.tape(a, "+");
			Ecran.attends(1800);
			// Every fifth answer ends a series, so the start field is clicked to open the next
			// one.
			if (n % 5 == 4) a.findViewById(R.id.editText5).performClick();
		}
		Clavier.tape(a, "-=");
		assertEquals("-= BRAVO", Ecran.texte(a, R.id.editText1));
		// All n "+" answers and the final "-" were right, so the totals are {n + 1, n + 1}.
		assertArrayEquals(new int[] {n + 1, n + 1}, Ecran.resultat("Signe de..."));
	}

	@Test
	public void puissances() {
		// Puissances is opened from item 7 of ListeActiviteNombres, with the intent that
		// Ecran.suivant takes from the list screen.
		ListeActiviteNombres liste = Ecran.ouvre(ListeActiviteNombres.class);
		((ListView) liste.findViewById(R.id.listeActiviteNombres)).performItemClick(null, 7, 7);
		Puissances a = Robolectric.buildActivity(Puissances.class, Ecran.suivant(liste)).setup().get();
		minuteur = a.myTimer;
		Ecran.entete(a, "puissance");
		assertEquals(View.GONE, a.findViewById(R.id.radioButton3).getVisibility());
		int[] choix = {R.id.BoutonDemarrer, R.id.button3, R.id.button4, R.id.button5};
		assertFalse(visible(a, choix[0]) || visible(a, choix[1]) || visible(a, choix[2]) || visible(a, choix[3]));
		a.findViewById(R.id.button6).performClick();
		for (int n = 0; n < 5; n++) {
			// A repOk of 1 or 2 selects BoutonDemarrer; higher values select choix[repOk - 2], so
			// repOk 4 gives button4.
			int juste = choix[a.repOk == 1 ? 0 : a.repOk - 2];
			// Both sides go through an Html round trip, so the rendered markup is compared rather
			// than the source string.
			assertEquals(Html.toHtml(Html.fromHtml(a.correctionS[0])), Html.toHtml((Spanned) ((TextView) a.findViewById(juste)).getText()));
			// Question 1 clicks the first choice that is not the right one.
			if (n == 1) a.findViewById(juste == choix[0] ? choix[1] : choix[0]).performClick();
			else if (n == 2) {
				// Question 2 gets no click, so the timer grades it once wait runs out.
				a.wait = 1;
				corrige(() -> !a.correctionEnCours);
			} else a.findViewById(juste).performClick();
			if (n == 1 || n == 2) {
				assertEquals("NON", Ecran.texte(a, R.id.textView1));
				assertTrue(Ecran.texte(a, R.id.editText2).endsWith("Cliquer ici pour la suite"));
				a.findViewById(R.id.editText2).performClick();
			} else {
				assertEquals(" BRAVO", Ecran.texte(a, R.id.textView1));
				Ecran.attends(1800);
			}
			assertArrayEquals(new int[] {n < 3 ? 1 : n - 1, n + 1}, Ecran.resultat("Puissances, niveau 1"));
		}
		assertTrue(visible(a, R.id.button6) && visible(a, R.id.groupe) && !visible(a, choix[0]));
		a.findViewById(R.id.radioButton2).performClick();
		a.findViewById(R.id.button6).performClick();
		for (int n = 0; n < 5; n++) {
			assertTrue(Ecran.texte(a, R.id.textView1).startsWith("Donner l'écriture scientifique de "));
			// the right choice is written as the three others: nothing tells it apart
			for (int bouton : choix) assertTrue(Ecran.texte(a, bouton), Ecran.texte(a, bouton).matches("\\d+(\\.\\d+)?X 10.+"));
			a.findViewById(choix[a.repOk == 1 ? 0 : a.repOk - 2]).performClick();
			Ecran.attends(1800);
		}
		assertArrayEquals(new int[] {5, 5}, Ecran.resultat("Puissances, niveau 2"));
		// at level 1, no wrong choice is written as the right one
		a.niveau = 1;
		// Ten thousand fresh questions at level 1 make a repeated label among the four choices
		// likely to show up.
		for (int n = 0; n < 10000; n++) {
			a.creerExo();
			int juste = choix[a.repOk == 1 ? 0 : a.repOk - 2];
			String vu = Html.toHtml((Spanned) ((TextView) a.findViewById(juste)).getText());
			for (int bouton : choix) if (bouton != juste) assertFalse(Ecran.texte(a, R.id.textView1) + " : " + vu, vu.equals(Html.toHtml((Spanned) ((TextView) a.findViewById(bouton)).getText())));
		}
	}
}
