/*
 * Runs a timed drill on the sign of integer expressions. Each question is a sum, product, quotient
 * or four-factor product built from nonzero numbers between -10 and 9, and the learner types "+"
 * or "-". Opening the screen starts a first series at once, and a java.util.Timer posts a tick to
 * the UI thread every 1100 ms to drive a countdown. An answer is judged when the text ends with
 * "=" or "+", when it equals the expected sign exactly, or when the countdown runs out. correction
 * then colors the answer and passes the result to Gerersql, and finir moves on, ending the series
 * after five questions.
 */
package com.lorveno;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.basedonnees.Gerersql;
import com.miriTo.CustomKeyboard;
import com.miriTo.Introduction;
import com.miriTo.R;
import com.miriTo.Recherche;
import com.miriTo.RechercheIntent;
import com.dalnetia.Decode;
import com.dalnetia.Fonction;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class SigneDe extends Activity {

	CustomKeyboard mCustomKeyboard;
	private Handler handler;
	String memoire;
	TextView text1, text2, text3, text4;
	EditText reponse, editTexte3, correctionDetail;
	Button bouton1, bouton2;
	RadioButton niv1, niv2, niv3;
	RadioGroup group;
	int niveau;
	Button demarrage ;
	Timer myTimer;
	/**
	 * Questions finished in the current series; finir counts up to 5, then resets it to 0.
	 */
	int compteur = 0;
	ImageButton imagebouton1, imagebouton2,imagebouton3;
	/**
	 * Countdown budgets in timer ticks for levels 1, 2 and 3; being static, they are shared by
	 * every instance of this screen.
	 */
	static int wait1 = 40;
	static int wait2 = 40;
	static int wait3 = 40;
	private CountDownTimer attente;
	private CountDownTimer temps;
	/**
	 * Ticks left for the current question; each running tick takes one off, and creerExo and the
	 * tick that fires correction reload it from the level's budget.
	 */
	int wait = 0;
	int maxX = 0;

	/**
	 * Element 0 holds the numeric value of the current question, whose sign sets correctionS[0].
	 */
	Double[] correction = new Double[10];
	/**
	 * Element 0 holds the expected answer, "+" or "-", against which correction and correction1
	 * compare the typed text.
	 */
	String[] correctionS = new String[3];
	/**
	 * Set by onCreate and the start button, cleared by finir after the fifth question; finir
	 * creates another question only while it is true.
	 */
	Boolean encore = false;
	Boolean notDone = true;
	Boolean correctOk = false;
	/**
	 * True from the moment an answer is judged until finir runs, so the tick does not judge again
	 * while the verdict is on screen.
	 */
	Boolean correctionEnCours = false;
	/**
	 * Set once an answer is judged and cleared only by creerExo, so each question is judged once
	 * whatever the trigger. It stays true after a series ends, so the still-running tick cannot
	 * judge the emptied field.
	 */
	Boolean PasModifierReponse = false;
	Boolean correctOkAvantArret = false;

	/**
	 * Clearing correctOk freezes the countdown while the screen is hidden. onRestart restores it.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		correctOkAvantArret = correctOk;
		correctOk=false;
		hideKeyBoard(this, reponse);

	}

	/**
	 * If correctOk was already false before the stop, for instance after the tick fired
	 * correction, it stays false.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (correctOkAvantArret) {
			correctOk = true;
		}
	}

	/**
	 * The Timer runs on its own thread and keeps posting ticks until cancelled, so it is cancelled
	 * before the activity goes away.
	 */
	@Override
	protected void onDestroy() {
		myTimer.cancel();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signe_de);

		attente = new Attendre(12500, 12500);

		text1 = (TextView) findViewById(R.id.textView1);
		text2 = (TextView) findViewById(R.id.textView4);
		text3 = (TextView) findViewById(R.id.textView7);

		reponse = (EditText) findViewById(R.id.editText1);

		editTexte3 = (EditText) findViewById(R.id.editText3);

		correctionDetail = (EditText) findViewById(R.id.editText2);
		
		// Italic.ttf must exist in the app assets for createFromAsset to load it.
		Typeface myTypeface = Typeface.createFromAsset(getAssets(), "Italic.ttf"); 
		correctionDetail.setTypeface(myTypeface, Typeface.ITALIC);  
		reponse.setTypeface(myTypeface, Typeface.ITALIC);
		text1.setTypeface(myTypeface, Typeface.ITALIC);

		niv1 = (RadioButton) findViewById(R.id.radioButton1);
		
		group = (RadioGroup) findViewById(R.id.groupe);

		bouton2 = (Button) findViewById(R.id.button2);
		demarrage = (Button) findViewById(R.id.editText5);

		editTexte3.setFocusable(true);
		editTexte3.setVisibility(View.VISIBLE);
		reponse.setVisibility(View.INVISIBLE);

		imagebouton1 = (ImageButton) findViewById(R.id.imageButton1);
		imagebouton2 = (ImageButton) findViewById(R.id.imageButton2);
		imagebouton3 = (ImageButton) findViewById(R.id.imageButton3);
		
		
		mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview,
				R.xml.hexkbd2);
		mCustomKeyboard.registerEditText(R.id.editText1);

		// Keeps the correction field from taking focus in touch mode, so a single tap fires its
		// click listener instead of only focusing it.
		correctionDetail.setFocusableInTouchMode(false);

		niveau = 1;
		wait=wait1;
		// Puts the screen in its between-series layout first; the creerExo call at the end of
		// onCreate switches it straight to a question.
		afficheFinirExo();

		demarrage.setFocusable(true);



		setOnClickListeners();


		// Ticks start at once and repeat every 1100 ms on the Timer's thread; TimerMethod hands
		// each one to the UI thread.
		myTimer = new Timer();
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				TimerMethod();
			}

		}, 0, 1100);



		// Any change to the answer field, including text set by correction, is checked here;
		// PasModifierReponse keeps a second "=" or "+" from judging the same question twice.
		reponse.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				String currentText = reponse.getText().toString();
				if (currentText.length() > 0) {
					// dernier caractere de la chaine
					char symbole = currentText.charAt(currentText.length() - 1);
					if (String.valueOf(symbole).equals("=")
							|| String.valueOf(symbole).equals("+")
							|| String.valueOf(symbole).equals("+")) {
						if (!PasModifierReponse) {
							PasModifierReponse = true;
							correction();
						}
					}

				}

			}

		});

		// The finish button, visible only between series, closes the screen.
		bouton2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		
		// After a wrong answer the worked sign is shown in this field, and tapping it moves on to
		// the next question.
		correctionDetail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finir();
			}
		});

		// Starts the first series straight away, as the start button would.
		encore = true;
		bouton2.setVisibility(View.INVISIBLE);
		creerExo();

	}

	public void setOnClickListeners() {

		demarrage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				encore = true;
				bouton2.setVisibility(View.INVISIBLE);
				creerExo();
			}
		});

		imagebouton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(SigneDe.this,
						Introduction.class);
				startActivity(intent);
			}
		});

		
		imagebouton2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// RechercheIntent receives "relatif" under the key aTrouver.
				Intent intent = new Intent(SigneDe.this,
						RechercheIntent.class);
				intent.putExtra("aTrouver", "relatif");
				
				startActivity(intent);
			}
		});

		imagebouton3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(SigneDe.this, Recherche.class);
				startActivity(intent);
			}
		});

		
	}

	/**
	 * Shows activity_identites_remarquables in a dialog titled "la leçon"; the FIN handler is
	 * empty, so tapping it only closes the dialog.
	 */
	private void add() {

		View addView = getLayoutInflater().inflate(
				R.layout.activity_identites_remarquables, null);
		new AlertDialog.Builder(this).setTitle("la leçon")
				.setView(addView)
				.setPositiveButton("FIN", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

							}

						}).show();

	}

	/**
	 * Forces the soft keyboard for whichever view has focus each time the screen comes back.
	 */
	@Override
	public void onResume() {
		
		super.onResume();
		
		showKeyBoard (this) ;

		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.developper_litteral, menu);
		return true;
	}

	private void TimerMethod() {

		// This method is called directly by the timer
		// and runs in the same thread as the timer.

		// We call the method that will work with the ihm
		// in the UI thread and pass in the Runnable object
		runOnUiThread(Timer_Tick);

	}

	// Runnable executed on the UI thread at each timer tick.

	private Runnable Timer_Tick = new Runnable() {

		// One tick per 1100 ms, so wait1 = 40 ticks gives about 44 s per question. The countdown
		// only runs while correctOk is true. creerExo and onRestart set it, and both onStop and the
		// tick that fires correction clear it.
		public void run() {

			// This method runs in the same thread as the UI.

			if (!correctOk) {
				return; // N'EXECUTE PAS CETTE ROUTINE D'ATTENTE SI ON N'EST PAS
						// CORRECT
			}

			// The budget shrinks on every running tick, even while a verdict is displayed;
			// creerExo reloads it for the next question.
			wait--;
			if (!correctionEnCours) {
				// Judges on an exact match of the text with the expected sign, such as a lone "-",
				// or when the budget is used up, whatever was typed.
				if (correction1() || wait <= 0) {
					if (!PasModifierReponse) {
						correctOk = false;
						// Also keeps a later "=" or "+" from judging this question again.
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
		}
	};

	/**
	 * Calendar months are zero-based, hence the +1; day and month are not zero-padded.
	 */
	protected String date() {

		Calendar cal = Calendar.getInstance();

		String chaineDate = cal.get(Calendar.DAY_OF_MONTH) + "/"
				+ (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.YEAR);
		return chaineDate;
	}

	/**
	 * Counts lowercase x characters by cutting the string after each match until indexOf finds
	 * none: "2x+x" is cut to "+x", then to "", and 2 is returned. An empty string gives 0.
	 */
	public int nbX(String chaine) {
		int k = 0; // compteur
		String chaineTravail = chaine;
		int indice = 0;

		while (indice != -1) {
			indice = chaineTravail.indexOf("x");
			if (indice != -1 && indice < chaineTravail.length()) {
				chaineTravail = chaineTravail.substring(indice + 1); // on a reduit la chaine
				k = k + 1;
			}
		}
		return k;
	}

	/**
	 * Unlike correction, this needs the text to be exactly "+" or "-" with nothing else; any
	 * exception is swallowed and counts as no match.
	 */
	public boolean correction1() {
		boolean bonnereponse = false;

		try {
			if (reponse.getText().toString().equals(correctionS[0])) {
				bonnereponse = true;

			} 
		} catch (Exception e) {
		}


		return bonnereponse;
	}

	/**
	 * Strips "=" before comparing, so "-=" and "-" both match an expected "-", and "+=" matches
	 * "+". A right answer turns green and moves on after 1.8 s; a wrong one turns red and waits
	 * for a tap on the correction. The verdict, 1 or 0, goes to Gerersql.tableauActivite under the
	 * label "Signe de...".
	 */
	public void correction() {

		correctionEnCours = true;
		boolean bonnereponse = false;
		String tester;
		tester = enleverPlus(enleverEgal(reponse.getText().toString()));

		System.out.println("correctionTest " + correctionS[0]);
		System.out.println("correctionTest rep sans egal " + tester);
		try {


			if (enleverEgal(reponse.getText().toString()).equals(correctionS[0])) {

				reponse.setTextColor(Color.GREEN);
				reponse.setText(reponse.getText().toString() + " BRAVO");

				// A fresh timer is made for each right answer; since its interval equals its
				// length, it acts as a single 1.8 s delay before finir.
				attente = new Attendre(1800, 1800);
				attente.start();

				bonnereponse = true;
			}
			else {
				System.out.println("faux normal");
				reponse.setText(reponse.getText().toString()+ "NON");
				
				afficheCorrection();
			}
		}

		catch (Exception e) {

			reponse.setText("mauvaise réponse : ");
			afficheCorrection();
		}
		Gerersql.tableauActivite(this, "Signe de...", date(), bonnereponse ? 1 : 0, 1);
	}

	public static void hideKeyBoard(Activity activity, EditText editText) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public static void showKeyBoard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(
				INPUT_METHOD_SERVICE);
		imm.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_FORCED);
	}
	
	/**
	 * Returns "+", "-" or "X" with equal chance, since 3 * Math.random() truncates to 0, 1 or 2.
	 */
	public String operation3() {

		String resultat = "";

		int alea4 = (int) (3 * Math.random());

		switch (alea4) {

		case 0:

			resultat = "+";
			break;
		case 1:

			resultat = "-";
			break;
		case 2:

			resultat = "X";
			break;
			
		default:
			resultat = "";
		}

		return resultat;
	}

	/**
	 * Picks a uniformly random element; Math.random() stays below 1, so the index stays below the
	 * length, but an empty array throws ArrayIndexOutOfBoundsException.
	 */
	public String hasard(String[] tableau) {
		int alea;
		String nombrehasard = "";

		double nombreElementsTableau = tableau.length;
		double nb = Math.random();
		nb = nb * nombreElementsTableau;
		alea = (int) nb;
		nombrehasard = tableau[alea];

		return nombrehasard;
	}

	/**
	 * Parses each member with X turned into * and compares what getValeur(1) returns for each. For
	 * subtraction the larger goes first, so "3", "7", "-" gives "7-3"; other operators keep the
	 * given order. The result uses the unchanged strings, X included.
	 */
	public String calculPositif(String nombreA, String nombreB, String operateur

	) {
		String resultat = "";
		String membre1 = remplacerX(nombreA);
		String membre2 = remplacerX(nombreB);
		Fonction f1 = Decode.stringToFonction(membre1, 140671);
		Fonction f2 = Decode.stringToFonction(membre2, 140671);
		double f01 = f1.getValeur(1);
		double f02 = f2.getValeur(1);

		if (f01 < f02 && operateur.equals("-")) // ordonner correctement les deux membres positifs pour
						// la soustraction
		{
			resultat = nombreB + operateur + nombreA;
		} else {
			resultat = nombreA + operateur + nombreB;
		}

		return resultat;
	}

	public String enleverPlus(String chaine) {
		return chaine.replace("+", "");
	}

	public String enleverEgal(String chaine) {
		return chaine.replace("=", "");
	}

	public String remplacerX(String chaine) {
		return chaine.replace("X", "*");
	}
	
	public String remplacerDiv(String chaine) {
		return chaine.replace(":", "/");
	}

	public int compterCaractere(String chaine, char caractere) {
		int nombre = 0;
		for (int index = 0; index < chaine.length(); index++) {
			if (chaine.charAt(index) == caractere) {
				nombre++;
			}
		}
		return nombre;
	}

	/**
	 * Appends the right sign to the question text: "+" adds a new line "Positif", anything else
	 * appends "Négatif" with no line break.
	 */
	public void afficheCorrection() {

		reponse.setTextColor(Color.RED);
		correctionDetail.setVisibility(View.VISIBLE);

		text3.setVisibility(View.VISIBLE);

		String ecritureCorrection = text1.getText().toString();

		if(correctionS[0].equals("+")){
		
				ecritureCorrection+=	"\n Positif" ; }
		
		else ecritureCorrection+=	"Négatif" ; 
		ecritureCorrection+=	"\n Cliquer ici pour la suite" ;

		 correctionDetail.setText(ecritureCorrection);

	}

	/**
	 * Returns a value in [0, maximum) truncated, not rounded, to digit decimals. creerNb(5, 1)
	 * with a draw of 0.537 computes 26.85, keeps 26 and returns 2.6; creerNb(20, 0) gives a whole
	 * number from 0 to 19.
	 */
	protected double creerNb(int maximum, int digit) { // digit est le nb de
														// digit apres la
														// virgule

		double nb = Math.random();
		double valNombreDebut = (int) (maximum * nb * Math
				.pow(10, digit));// minimum à 0
		nb = valNombreDebut;

		nb = nb / Math.pow(10, digit);

		return nb;

	}

	
	
	/**
	 * Reloads the countdown, reopens judging and restarts the countdown before drawing the
	 * numbers. Each draw is creerNb(20, 0) - 10, redrawn while it is zero, and c is also redrawn
	 * when b + c is 0, so every question value is nonzero and correctionS[0] is always set.
	 */
	public void creerExo() {
		if (niveau == 1){
			wait=wait1;
		}
		
		if (niveau == 2){
			wait=wait2;
		}
		
		if (niveau == 3){
			wait=wait3;
		}
		PasModifierReponse = false;
		afficheDemarrerExo();
		notDone = true;
		correctOk = true; // POUR DEMARRER L'EXO

		double b;
		double c, d, e;

		String operateurA; // + ou -
		String operateurB; // + ou -
		String operateurC; // + ou -


		operateurA = operation3();
		operateurB = operation3();
		operateurC = operation3();

		b = creerNb(20, 0) - 10;
		while (b == 0) { // pour que b soit distinct de 0
			b = creerNb(20, 0) - 10;

		}
		c = creerNb(20, 0) - 10;
		while (c == 0 || b + c == 0) { 
			c = creerNb(20, 0) - 10;

		}
		d = creerNb(20, 0) - 10;
		while (d == 0) {
			d = creerNb(20, 0) - 10;

		}
		e = creerNb(20, 0) - 10;
		while (e == 0) {
			e = creerNb(20, 0) - 10;

		}


			if (niveau == 1) {

				String question ="";

				// Four forms: sum, product, quotient and product of four factors. For b = 3 and c
				// = -5 the sum reads "3 - 5" with sign "-".
				int alea = (int) (4 * Math.random());
				switch (alea) {

				case 0:
					question =(int)b+affichePa ((int)c);	
					correction[0]=b+c;

					break;
				case 1:
					question =(int)b+" X "+afficheXa ((int)c);
					correction[0]=b*c;

					break;
				case 2:
					// Showing b*c as the dividend makes the division exact: b = -3 and c = -2 show
					// "6 : (-2)" with value -3.
					question =(int)(b*c)+" : "+afficheXa ((int)c);
					correction[0]=b;

					break;
				case 3:
					question =(int)b+" X "+afficheXa ((int)c)+" X "+afficheXa ((int)d)+" X "+afficheXa ((int)e);
					correction[0]=b*c*d*e;

					break;
				default:

				}

				correctionS[1] = "null";
				correctionS[2] = "null";

				question="Signe de " +question;
				if (correction[0] > 0)
				{
					correctionS[0] = "+";
				}
				else if (correction[0] < 0) {
					correctionS[0] = "-";
				}

				text1.setText(question + "=");

			} // fin niveau 1

			
			
	}

	/**
	 * Between-series layout: question and answer are hidden and cleared, the level group and the
	 * finish and start buttons are shown, and focus moves to the start button.
	 */
	public void afficheFinirExo() {

		bouton2.setVisibility(View.VISIBLE);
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
	 * Question layout, the reverse of afficheFinirExo; the emptied answer field reaches the text
	 * watcher as an empty string, which it ignores.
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

	/**
	 * Clears the verdict, counts the question and either starts the next one or, at the fifth,
	 * restores the between-series layout. The remaining count shows only while more than one is
	 * left: 4, 3 and 2 after the first three questions, nothing extra after the fourth.
	 */
	public void finir() {

		correctionEnCours = false;
		reponse.setCursorVisible(true);
		
		reponse.setText("");
		reponse.setTextColor(Color.BLACK); // noir pour next question
		reponse.setText(R.string.vierge);

		text2.setText(R.string.vierge);
		
		compteur = compteur + 1;
		if (5 - compteur > 1)
			text2.setText("il reste " + String.valueOf(5 - compteur)
					+ " calculs.");

		if (compteur == 5) {
			compteur = 0;
			encore = false;
			afficheFinirExo();

			hideKeyBoard(this, reponse);
		}

		if (encore) {
			creerExo();
		}
	}

	/**
	 * Writes the square of kx in brackets: 3 gives "(3x)²", -1 gives "(-x)²", and 1 gives " x²"
	 * with a leading space.
	 */
	public String afficheax2(int k) {
		String resultat = "";
		if (k == -1) {
			resultat = "(-x)²";
		}
		if (k == 1) {
			resultat = " x²";
		}
		if (k != 1 && k != -1) {
			resultat = "(" + Integer.toString(k) + "x)²";
		}
		return resultat;
	}

	/**
	 * Writes the square with the coefficient already squared: 3 and -3 both give "9x²".
	 */
	public String afficheax2Simple(int k) {
		String resultat = "";
		if (k == -1) {
			resultat = "x²";
		}
		if (k == 1) {
			resultat = " x²";
		}
		if (k != 1 && k != -1) {
			resultat = Integer.toString(k * k) + "x²";
		}
		return resultat;
	}

	/**
	 * Any k other than 1 and -1, 0 included, gives k followed by x, such as "-4x".
	 */
	public String afficheax(int k) {

		String resultat = "";
		if (k == -1) {
			resultat = "-x";
		}
		if (k == 1) {
			resultat = "x";
		}
		if (k != 1 && k != -1) {
			resultat = Integer.toString(k) + "x";
		}
		return resultat;
	}
	
	/**
	 * A positive factor gets a trailing space; zero or a negative one is bracketed, so -5 gives
	 * "(-5)".
	 */
	public String afficheXa(int k) { // affiche en tenant compte de la position a droite de X
		
		String resultat = "";
		
		if (k > 0) {
			resultat =Integer.toString(k)+" ";
		}
		else
			resultat = "("+Integer.toString(k)+")";
		
		return resultat;
	}
	
	/**
	 * Splits a signed term into operator and magnitude: 4 gives " + 4", -4 gives " - 4", and 0
	 * gives " - 0".
	 */
	public String affichePa(int k) { // affiche en tenant compte  si  c'est + ou - 
		
		String resultat = "";
		
		if (k > 0) {
			resultat =" + "+Integer.toString(k);
		}
		else
			resultat = " - "+Integer.toString(-k);
		
		return resultat;
	}

	/**
	 * No branch covers 0, which returns an empty string; -3 gives "(-3x)" and 3 gives "3x".
	 */
	public String afficheXax(int k) { 
		String resultat = "";
		if (k == -1) {
			resultat = "(-x)";
		}
		if (k == 1) {
			resultat = " x";
		}
		if (k > 1 ) {
			resultat = Integer.toString(k) + "x";
		}
		
		if (k < -1) {
			resultat = "("+Integer.toString(k)+"x)";
		}
		return resultat;
	}
	
	/**
	 * Formats a following term: 3 gives " + 3x", -3 gives " -3x", -1 gives "- x ", and 0 gives "".
	 */
	public String affichePax(int k) { 
		String resultat = "";
		if (k == -1) {
			resultat = "- x ";
		}
		if (k == 1) {
			resultat = "+ x";
		}
		if (k > 1 ) {
			resultat = " + "+Integer.toString(k) + "x";
		}
		
		if (k < -1) {
			resultat = " "+Integer.toString(k)+"x";
		}
		return resultat;
	}

	/**
	 * Stops at the first "(", ")" or "*"; an empty string returns false.
	 */
	public boolean  contientParenthese (String chaine) { // detecte une parenthese ou un "*"

		int index=0;
		boolean trouve=false;
		
		while ((index<chaine.length()) && trouve==false)
		{
			if (chaine.substring(index, index+1).equals(")") ||chaine.substring(index, index+1).equals("(") || chaine.substring(index, index+1).equals("*")  )
			trouve=true;
			
			index++;
		}
	
		return trouve;
	}

	
	/**
	 * Serves as a one-shot delay: onTick does nothing, and onFinish advances to the next question
	 * through finir.
	 */
	public class Attendre extends CountDownTimer {

		public Attendre(long startTime, long interval) {
			super(startTime, interval);
		}

		@Override
		public void onFinish() { // passe au calcul suivant a la fin du delai

			finir();

		}

		@Override
		public void onTick(long millisUntilFinished) {

		}
	}

}
