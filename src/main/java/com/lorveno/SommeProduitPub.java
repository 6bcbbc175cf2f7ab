/*
 * Runs a timed mental-arithmetic quiz: creerExo builds a French statement about two numbers from 0
 * to 10 (sum, product, difference or quotient) and stores the answer in correction[0].
 * correction() grades the typed reply in one of two ways. Either the reply ends with "=", or a
 * repeating timer, ticking every 1.1 s on the UI thread, finds it already equal to the answer or
 * finds its countdown in wait used up. A right answer leads to finir after 1.8 s; a wrong one
 * waits for a tap on the shown correction. finir counts exercises and closes the activity after
 * five, and the flags correctOk, PasModifierReponse and correctionEnCours, shared by the watcher,
 * the timer and these methods, keep each exercise graded once.
 */
package com.lorveno;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.basedonnees.Gerersql;
import com.miriTo.CustomKeyboard;
import com.miriTo.R;
import com.dalnetia.Decode;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class SommeProduitPub extends Activity {
	/**
	 * reponse is the answer field typed through the custom keyboard; correctionDetail shows the
	 * expected answer after a wrong reply and also acts as the button to go on.
	 */
	EditText reponse , correctionDetail, editTexte3 ;
	TextView text1, text2, text3, text4;
	Button bouton1, bouton2;
	Timer myTimer;
	/**
	 * Exercises finished since the last reset; finir closes the activity when it reaches 5.
	 */
	int compteur = 0;
	Button boutonLecon, demarrage;
	String memoire;
	int niveau;
	RadioButton niv1,niv2,niv3;
	RadioGroup group ;
	/**
	 * Countdown lengths per level, in timer ticks; at one tick every 1100 ms, 40 ticks give about
	 * 44 seconds before an unanswered exercise is graded.
	 */
	static int wait1 = 40 ;
	static int wait2 = 40 ;
	static int wait3 = 40 ;

	/**
	 * Ticks left for the current exercise; Timer_Tick decrements it only while correctOk is true,
	 * and creerExo and each timed grading reload it from wait1 to wait3.
	 */
	int wait = 0;
	EditText textLecon;
	CustomKeyboard mCustomKeyboard;
	int maxX = 0;

	/**
	 * Index 0 holds the expected answer of the current exercise, written by creerExo and compared
	 * by correction1 and correction.
	 */
	Double[] correction = new Double[10];
	String[] correctionS= new String[3];
	
	Boolean encore = false;
	Boolean notDone = true;
	/**
	 * correctOk enables the timer countdown; creerExo sets it, and both a timed grading and onStop
	 * clear it.
	 */
	Boolean correctOk = false;
	/**
	 * correctionEnCours stays true from the start of correction() until finir, so the timer cannot
	 * grade again while a result is on screen.
	 */
	Boolean correctionEnCours = false;
	/**
	 * Once PasModifierReponse is true, neither the "=" watcher nor the timer grades the current
	 * answer; only creerExo clears it.
	 */
	Boolean PasModifierReponse = false;
	Boolean correctOkAvantArret = false;
	 private CountDownTimer attente, temps;
	private AdView adView;
	private Handler h;
	protected void onStop() {
		super.onStop();
		// Stops the timer from correcting answers while the activity is not visible. onRestart()
		// restores it.
		correctOkAvantArret = correctOk;
		correctOk = false;
		SommeProduitPub.hideKeyBoard(this, reponse);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (correctOkAvantArret) {
			correctOk = true;
		}
	}

	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_somme_produit);

		// Not started here; the only attente that is started is the 1800 ms one built in
		// correction().
		attente = new Attendre(1000 * 12 + 500, 1000 * 12 + 500);
		text1 = (TextView) findViewById(R.id.textView1);
		text2 = (TextView) findViewById(R.id.textView4);



		text3 = (TextView) findViewById(R.id.textView7);
		reponse = (EditText) findViewById(R.id.editText1);

		editTexte3 = (EditText) findViewById(R.id.editText3);

		correctionDetail = (EditText) findViewById(R.id.editText2);
		// create a FortFamily Object
		Typeface fontFamily = Typeface.createFromAsset(getAssets(),
				"Italic.ttf");
		correctionDetail.setTypeface(fontFamily, Typeface.ITALIC);
		reponse.setTypeface(fontFamily, Typeface.ITALIC);
		text1.setTypeface(fontFamily, Typeface.ITALIC);
		
		niv1 = (RadioButton) findViewById(R.id.radioButton1);
		group = (RadioGroup) findViewById(R.id.groupe);

		bouton2 = (Button) findViewById(R.id.button2);
		boutonLecon = (Button) findViewById(R.id.button3);
		demarrage = (Button) findViewById(R.id.editText5);

		// editTexte3 holds focus until afficheDemarrerExo hands it over to reponse.
		editTexte3.setFocusable(true);
		editTexte3.setVisibility(View.VISIBLE);
		reponse.setVisibility(View.INVISIBLE);

		mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview,
				R.xml.hexkbd2);
		mCustomKeyboard.registerEditText(R.id.editText1);
		correctionDetail.setFocusableInTouchMode(false);
		// Level 1 is set by hand to match the checked radio button, because the group listener
		// fires only on later changes.
		niv1.setChecked(true);
		niveau = 1;
		wait = wait1;


		AdView mAdView = (AdView) findViewById(R.id.editText4);
		mAdView.setVisibility(View.INVISIBLE);
		

		// Puts the views in their idle state first; creerExo below switches at once to the first
		// exercise.
		afficheFinirExo();
	
		demarrage.setFocusable(true);
		demarrage.setBackgroundColor(Color.GREEN);

		setOnClickListeners();
		encore = true;

		// afficheFinirExo made these buttons visible; they stay hidden while an exercise runs.
		bouton2.setVisibility(View.INVISIBLE);
		boutonLecon.setVisibility(View.INVISIBLE);
		creerExo();

		myTimer = new Timer();

		// java.util.Timer runs its task on a background thread, so TimerMethod forwards each tick
		// to the UI thread; the first tick comes at once, then one every 1100 ms until onDestroy
		// cancels it.
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				TimerMethod();
			}
		}, 0, 1100);

		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Changing level reloads the countdown at once, even mid-exercise; the new kind of
				// statement only applies from the next creerExo.
				switch(checkedId){
				case R.id.radioButton1:
					niveau = 1;
					wait = wait1;
					break;
				case R.id.radioButton2:
					niveau = 2;
					wait = wait2;
					break;
				case R.id.radioButton3:
					niveau = 3;
					wait = wait3;
					break;
				
				}
			}
		});
		reponse.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String texteSaisie= reponse.getText().toString();
				// Grades as soon as the last character is "=". PasModifierReponse is set first
				// because correction() rewrites the text, which fires this watcher again.
				if ((texteSaisie.length()>0)&&(String.valueOf(texteSaisie.charAt(texteSaisie.length() - 1)).equals("="))&&(PasModifierReponse==false)){
					PasModifierReponse= true;
					correction();
				}
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}


		});
		bouton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				 finish();
			}
		});
		boutonLecon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Affichage d'une boîte de dialogue
				add();
			}
		});
		correctionDetail.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				 // Tapping the shown correction moves on through finir.
				 finir();
			}
		});
	}

	public void setOnClickListeners() {
		demarrage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				encore = true;
				bouton2.setVisibility(View.INVISIBLE);
				boutonLecon.setVisibility(View.INVISIBLE);
				creerExo();
			}
		});

	}




	private void add() {
		LayoutInflater linf = getLayoutInflater();
		// Inflated with a null parent, so these are fresh views with none of the listeners set in
		// onCreate.
		final View inflator = linf.inflate(R.layout.activity_somme_produit,
				null);

		AlertDialog.Builder alert = new AlertDialog.Builder(SommeProduitPub.this);
		alert.setTitle("la leçon");// titre
		alert.setView(inflator);// intégration de la boîte de texte
		alert.setPositiveButton("FIN", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});
		AlertDialog dialog = alert.create();
		dialog.show();
	}

	public void onResume() {
		super.onResume();
		if (this.adView != null) {
			adView.resume();
		}
		// Forces the soft keyboard up for whichever view has focus when the activity comes back.
		SommeProduitPub.showKeyBoard(this);

	}

	/** Called when leaving the activity */
	@Override
	public void onPause() {
		if (this.adView != null) {
			this.adView.pause();
		}
		super.onPause();
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
		if (this.adView != null) {
			this.adView.destroy();
		}
		// Stops the tick thread so Timer_Tick is no longer posted once the activity is gone.
		myTimer.cancel();

		super.onDestroy();

	}

	// Création de la barre d'action
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.developper_litteral, menu);
		return true;
	}

	private void TimerMethod() {
		// Views may only be changed on the UI thread, hence runOnUiThread.
		this.runOnUiThread(Timer_Tick);
	}

	private Runnable Timer_Tick = new Runnable() {
		public void run() {
			if (correctOk) {
				wait--;
				// Grades only when nothing is being graded and the answer is not locked, and then
				// only if the text already equals the answer or the countdown ran out. With an
				// expected 12, typing "1" then "2" grades on the next tick, without "=".
				if (((correctionEnCours==false)&&(correction1()||(wait<=0)))&&(PasModifierReponse==false)) {
					// Cleared so one exercise is corrected only once, and a later "=" does not
					// correct it again. creerExo resets both for the next exercise.
					correctOk = false;
					PasModifierReponse = true;
					if (niveau == 1) {
						wait = wait1;
					}
					if (niveau == 2) {
						wait = wait2;
					}
					if (niveau == 3) {
						wait = wait3;
					}

					correction();
				}
			}
		}
	};

	// renvoie la date du jour
	protected String date() {
		// Builds day/month/year without zero padding; Calendar counts months from 0, hence the +
		// 1.
		Calendar calendrier = Calendar.getInstance();
		int year = calendrier.get(Calendar.YEAR);
		int month = calendrier.get(Calendar.MONTH) + 1;// on ajoute 1 à month car
														// la liste des mois
														// commence à 0
		int day = calendrier.get(Calendar.DAY_OF_MONTH);
		return ("" + day + "/" + month + "/" + year);

	}

	/**
	 * Counts lowercase "x" by cutting the text just after each match until none is left; "2x+x"
	 * gives 2, while uppercase "X" is not counted.
	 */
	public int nbX(String texte) {
		int k = 0;
		int pos = 0;
		while (pos != -1) {
			pos = texte.indexOf("x");
			if ((pos != -1) && (pos < texte.length())) {
				k++;
				texte = texte.substring(pos + 1);
			}

		}
		return k;
	}

	/**
	 * Quiet check used by the timer: it strips "+" and compares the integer, widened to double,
	 * with the expected answer. Text that does not parse, such as an empty reply or one ending
	 * with "=", gives false instead of throwing.
	 */
	public boolean correction1() {
		boolean yes = false;
		try
		{
			if (Integer.parseInt(enleverPlus(reponse.getText().toString()))==correction[0]) {
				yes= true;
				
			}
		}
		catch(Exception e)
		{
		   	
		}
		return (yes);
	}

	public void correction() {
		// La proposition est en train d'être corrigé
		correctionEnCours = true;

		String reponse2;
		int succes = 0;
		// "=" and "+" are removed before parsing, so "12=" and "+12=" both read as 12, and "1+2="
		// also reads as 12.
		reponse2 = enleverEgal(reponse.getText().toString());
		reponse2 = enleverPlus(reponse2);

		System.out.println("correctionTest "+ correctionS[0]);
		System.out.println("correctionTest rep sans egal "+reponse2);

		try {

			// On a match the reply turns green and Attendre calls finir after 3000 / 5 * 3 = 1800
			// ms; otherwise the expected value is shown and the player must tap it to go on.
			if ((Integer.parseInt(reponse2))==correction[0]) {
				succes = 1;
				reponse.setTextColor(Color.GREEN);
				reponse.setText(reponse.getText().toString() + " BRAVO");
				attente = new Attendre(3000 / 5 * 3, 3000 / 5 * 3);
				attente.start();// exécuter
			} else {
				// en attente de continuer
				System.out.println("faux normal");
				reponse.setText(reponse.getText().toString() + "NON");
				afficheCorrection();

			}
		} catch (Exception e) {
			// en attente de continuer
			reponse.setText("mauvaise réponse : ");
			afficheCorrection();
		}

		// Records the attempt under the current level with today's date; succes is 1 only on the
		// match path.
		Gerersql.tableauActivite(this, "Vocabulaire somme, produit..."
				+ ", niveau " + String.valueOf(niveau), date(), succes, 1);
	}

	// renvoie au hasard une opération parmi +, - et X
	public String operation3(){

		// Math.random() lies in [0, 1), so times 3 and truncated it gives 0, 1 or 2 with equal
		// odds.
		int cas = (int) (Math.random() * 3);
		String ope = "";
		switch (cas) {
		case 0: {
			ope = "+";
		}
			break;
		case 1: {
			ope = "-";
		}
			break;
		case 2: {
			ope = "X";
		}
			break;
		
		}
		return (ope);

	}

	// renvoie au hasard une chaine d'un tableau
	public String hasard(String tableau[]) {
		String calcul;

		// The same truncation picks an index from 0 to length - 1; an empty array throws
		// ArrayIndexOutOfBoundsException.
		calcul = tableau[(int) (tableau.length * Math.random())];

		return (calcul);
	}

	/**
	 * Joins nombre1, operation and nombre2, putting a nombre2 that starts with "-" in parentheses:
	 * ("3", "-4", "+") gives "3+(-4)". nombre2 must not be empty, since its first character is
	 * read.
	 */
	public String calculPositif(String nombre1, String nombre2, String operation) {

		String resultatS = "";
		double resultat = Decode.stringToFonction(remplacerX(nombre1),
				140671).getValeur(1.0);
		double x2 = Decode.stringToFonction(remplacerX(nombre2),
				140671).getValeur(1.0);
		if (Character.toString(nombre2.charAt(0)).equals("-")) {
			nombre2 = "(" + nombre2 + ")";
		}
		resultatS = nombre1 + operation + nombre2;

		return (resultatS);
	}

	public String enleverPlus(String expression) {
		String expressionSansPlus = expression.replace("+", "");

		return expressionSansPlus;

	}
	public String enleverEgal(String expression) {
		String expressionSansEgal = expression.replace("=", "");

		return expressionSansEgal;

	}


	public String remplacerX(String expression) {
		return expression.replace("X", "*");

	}

	public String remplacerDiv(String expression) {
		return expression.replace(":", "/");

	}

	// retourne le nombre d'un caractère dans un texte
	public int compterCaractere(String mot, char lettre) {
		int position = 0;
		int nombre = 0;
		for (position = 0; position < mot.length(); position++) {
			if (mot.charAt(position) == lettre)
				nombre++;
		}
		return (nombre);
	}

	/**
	 * Truncates toward zero at E decimals: with max 10, E 2 and a random 0.12345, the product
	 * 123.45 is cut to 123, giving 1.23; results lie in [0, max).
	 */
	protected double creerNb(int max, int E) {
		// tronque à E décimales
		return ((int) (Math.random() * max * (Math.pow(10, E)))) / (Math.pow(10, E));

	}

	public void creerExo() {
		if (niveau == 1) {wait = wait1;}
		if (niveau == 2) {wait = wait2;}
		if (niveau == 3) {wait = wait3;}
		// Unlocks grading and starts the countdown for the new exercise.
		PasModifierReponse = false;
		int a1, a2;
		String enonce = "";

		int ope1;
		afficheDemarrerExo();
		notDone = true;
		correctOk = true;
		a1 = (int) (Math.random() * 11);
		a2 = (int) (Math.random() * 11);
		if (niveau == 1) {
			ope1 = (int) (Math.random() * 5);

			switch (ope1) {
			case 0: {
				enonce = "La somme de " + a1 + " et " + a2;
				correction[0] = (double) (a1 + a2);
			}
			break;
			case 1: {
				enonce = "Le produit de " + a1 + " et " + a2;
				correction[0] = (double) (a1 * a2);
			}
			break;
			case 2: {
				// The larger operand comes first so the answer is never negative: a1 = 3, a2 = 8
				// gives "La différence de 8 et 3" with answer 5.
				if (a1 <= a2) {
					enonce = "La différence de " + a2 + " et " + a1;
					correction[0] = (double) (a2 - a1);
				}
				else {
					enonce = "La différence de " + a1 + " et " + a2;
					correction[0] = (double) (a1 - a2);
				}
			}

			break;
			case 3: {
				if (a1 <= a2) {
					enonce = "Je retranche " + a1 + " à " + a2;
					correction[0] = (double) (a2 - a1);
				}
				else {
					enonce = "Je retranche " + a2 + " à " + a1;
					correction[0] = (double) (a1 - a2);
				}
			}
				break;
				case 4: {
				// Redraws the divisor until it is non-zero, and states the dividend as a1*a2 so
				// the quotient is exact: a1 = 4, a2 = 3 gives "Le quotient de 12 et 3" with answer
				// 4.
				for (;a2 == 0;){
				a2 = (int) (Math.random() * 11);

				}
				enonce = "Le quotient de "+(a1*a2)+" et "+a2;
				correction[0] = (double) (a1);

				}
				break;

				default:
				correction[0] = (double) 0;
				break;

				}
		} else {
			// Levels 2 and 3 leave the statement empty, with an expected answer of 0.
			correction[0] = (double) 0;
		}

		text1.setText(enonce);
	}

    public static void hideKeyBoard(Activity activity, EditText editText) {
        ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showKeyBoard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_FORCED);
    }
	
	public void afficheCorrection() {
		 
		reponse.setTextColor(Color.RED);
		correctionDetail.setVisibility(View.VISIBLE);

		text3.setVisibility(View.VISIBLE);
		

		String apresreponseS = text1.getText().toString();

		apresreponseS = apresreponseS + " est ";
		// Double.toString always writes a decimal part, so an answer of 12 shows as "12.0".
		apresreponseS = apresreponseS + correction[0].toString();

		apresreponseS = apresreponseS + "\n Cliquer ici pour la suite";


		correctionDetail.setText(apresreponseS);
	

	}

	/**
	 * Idle state: shows the level choice, the exit and lesson buttons and a focused start button,
	 * and clears every text.
	 */
	public void afficheFinirExo() {
		bouton2.setVisibility(View.VISIBLE);
		boutonLecon.setVisibility(View.VISIBLE);
		group.setVisibility(View.VISIBLE);

		correctionDetail.setVisibility(View.INVISIBLE);

		text3.setVisibility(View.INVISIBLE);
	
		text1.setVisibility(View.INVISIBLE);
		reponse.setVisibility(View.INVISIBLE);

		text2.setText("");
		text1.setText("");

		reponse.setText("");

		demarrage.setVisibility(View.VISIBLE);
		demarrage.setFocusable(true);
		demarrage.setFocusableInTouchMode(true);
		demarrage.requestFocus();

	}

	/**
	 * Makes reponse the focusable field instead of editTexte3 and empties it; the empty text
	 * passes the watcher without grading.
	 */
	public void afficheDemarrerExo() {

		text1.setVisibility(View.VISIBLE);
		demarrage.setVisibility(View.INVISIBLE);
		group.setVisibility(View.INVISIBLE);

	
		text3.setVisibility(View.INVISIBLE);
	
		correctionDetail.setVisibility(View.INVISIBLE);

		text2.setVisibility(View.VISIBLE);
		reponse.setVisibility(View.VISIBLE);
		editTexte3.setFocusable(false);
		reponse.setFocusable(true);
		reponse.setCursorVisible(true);

		reponse.setText("");

	}

	public void finir() {// compte les exercices et arrete lorsque le compteur
							// atteint 5
		correctionEnCours = false;

		reponse.setCursorVisible(true);

		reponse.setText("");
		reponse.setTextColor(Color.BLACK);
		reponse.setText(R.string.vierge);

		text2.setText(R.string.vierge);

		compteur++;
		// The remaining count appears only while more than one exercise is left: after the first
		// to third it reads 4, 3 and 2; after the fourth, text2 keeps R.string.vierge.
		if (5 - compteur > 1) {
			text2.setText("il reste " + String.valueOf(5 - compteur)
					+ " calculs.");
		}

		// After the fifth, the counter resets and the activity closes; encore set to false also
		// skips creerExo below.
		if (compteur == 5) {
			compteur = 0;
			encore = false;
			afficheFinirExo();

			SommeProduitPub.hideKeyBoard(this, reponse);
			finish();

		}
		if (encore == true) {

			creerExo();
		}

	}

	/**
	 * -1 gives "(-x)²", 1 gives " x²", and any other value is wrapped: 3 gives "(3x)²".
	 */
	public String afficheax2(int nombre) {
		String sortie = "";
		if (nombre == -1) {
			sortie = "(-x)²";
		}

		else {
			if (nombre == 1) {
				sortie = " x²";
			}

		}
		if ((nombre != 1) && (nombre != -1)) {
			sortie = "(" + Integer.toString(nombre) + "x)" + "²";
		}
		return (sortie);
	}

	/**
	 * Squares the coefficient: -3 gives "9x²", and -1 gives "x²".
	 */
	public String afficheax2Simple(int nombre) {
		String sortie = "";
		if (nombre == -1) {
			sortie = "x²";
		}

		else {
			if (nombre == 1) {
				sortie = " x²";
			}

		}
		if ((nombre != 1) && (nombre != -1)) {
			nombre = nombre * nombre;
			sortie = Integer.toString(nombre) + "x²";
		}
		return (sortie);
	}

	/**
	 * -1 gives "-x", 1 gives "x", and others are prefixed: 0 gives "0x".
	 */
	public String afficheax(int nombre) {
		String sortie = "";
		if (nombre == -1) {
			sortie = "-x";
		}

		else {
			if (nombre == 1) {
				sortie = "x";
			}

		}
		if ((nombre != 1) && (nombre != -1)) {
			sortie = Integer.toString(nombre) + "x";
		}
		return (sortie);
	}

	/**
	 * Negatives go in parentheses: -2 gives "(-2)", 5 gives "5 ".
	 */
	public String afficheXa(int nombre) {
		String sortie = "";

		if (nombre >= 0) {
			sortie = Integer.toString(nombre) + " ";
		} else {
			sortie = "(" + Integer.toString(nombre) + ")";
		}

		return (sortie);
	}

	/**
	 * Zero falls into the else branch and gives " - 0"; -7 gives " - 7".
	 */
	public String affichePa(int nombre) {
		String sortie = "";

		if (nombre > 0) {

			sortie = " + " + Integer.toString(nombre);
		} else {

			sortie = " - " + Integer.toString(-nombre);
		}

		return (sortie);
	}

	/**
	 * -4 gives "(-4x)", 4 gives "4x", and 0 matches no branch, so it gives "".
	 */
	public String afficheXax(int nombre) {
		String sortie = "";

		if (nombre == -1) {

			sortie = "(-x)";
		} else {
			if (nombre == 1) {

				sortie = " x";
			}

		}
		if ((nombre != 1) && (nombre != -1)) {
			if (nombre > 0) {
				sortie = Integer.toString(nombre) + "x";
			}
		}

		if ((nombre != 1) && (nombre != -1)) {
			if (nombre < 0) {
				sortie = "(" + Integer.toString(nombre) + "x)";
			}
		}

		return (sortie);
	}

	/**
	 * -3 gives " -3x", 3 gives " + 3x", and 0 gives "".
	 */
	public String affichePax(int nombre) {
		String sortie = "";

		if (nombre == -1) {

			sortie = "- x ";
		} else {
			if (nombre == 1) {
				sortie = "+ x";
			}

		}
		if ((nombre != 1) && (nombre != -1)) {
			if (nombre > 0) {
				sortie = " + " + Integer.toString(nombre) + "x";
			}
		}

		if ((nombre != 1) && (nombre != -1)) {
			if (nombre < 0) {
				sortie = " " + Integer.toString(nombre) + "x";
			}
		}

		return (sortie);
	}

	/**
	 * Stops at the first "(", ")" or "*"; "2*3" also gives true.
	 */
	public boolean contientParenthese(String expression) {
		boolean douteux = false;
		int position = 0;
		while ((position < expression.length()) && (douteux == false)) {
			if ((expression.substring(position, position + 1).equals(")"))
					|| (expression.substring(position, position + 1)
							.equals("("))
					|| (expression.substring(position, position + 1)
							.equals("*"))) {
				douteux = true;
			}
			position++;
		}
		return (douteux);

	}

	/**
	 * Countdown whose only action is calling finir when time runs out; onTick does nothing.
	 */
	public class Attendre extends CountDownTimer {
		public Attendre(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

			finir();// finir l'exercice
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}

}
