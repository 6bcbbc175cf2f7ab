/*
 * Runs a drill of multiplying and dividing decimals by powers of ten, in series of five questions
 * at one of three levels. The start button calls creerExo, which shows a statement and stores the
 * expected value in correction[0]. A java.util.Timer posts Timer_Tick to the UI thread every 1.1
 * s. While correctOk is set, each tick spends one unit of wait and grades once the typed answer
 * matches or wait reaches zero. correction() then shows the verdict, reports it to Gerersql and
 * starts an Attendre pause whose end calls finir, which asks the next question or returns to the
 * start screen after the fifth.
 */
package com.lorveno;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.basedonnees.Gerersql;
import com.miriTo.R;
import com.dalnetia.Decode;
import com.dalnetia.Fonction;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class DiviserDixCent extends Activity {



	Button 		bouton1,bouton2, boutonLecon,demarrage;
	RadioButton niv1,niv2,niv3;
	/**
	 * niveau is the chosen level, 1 to 3; wait is the number of 1.1 s ticks left for the current
	 * answer; compteur counts the questions finished in the running series and goes back to 0
	 * after the fifth.
	 */
	int niveau, compteur = 0,wait = 0;
	TextView text1,text2,text3,text4 ;
	EditText reponse,correctionDetail,textLecon, editTexte3;
	/**
	 * correction[0] is the expected value of the current question, rounded in creerExo so that
	 * grading can match it; correctionS[0] holds the same value as formatted text.
	 */
	Double correction[] =new Double[10];
	String correctionS[] =new String[3];
	/**
	 * encore is true while a series runs, and finir only creates another question then; correctOk
	 * is true while ticks should count down and grade; correctOkAvantArret keeps correctOk across
	 * onStop.
	 */
	Boolean encore = false, notDone= true,correctOk = false ;
	Boolean correctOkAvantArret = false;
	RadioGroup group;
	Timer myTimer;
	private Handler h;
	/**
	 * attente is the pause after each verdict; correction() replaces it before starting it, so
	 * onStop cancels whichever pause is current.
	 */
	private CountDownTimer attente,temps;



	@Override
	protected void onStop(){
		super.onStop();

			// Clearing correctOk makes later timer ticks do nothing, and cancelling attente holds the
			// pause after a correction, so no answer is graded while the activity is stopped;
			// onRestart starts them again.
			correctOkAvantArret = correctOk;
			correctOk = false;
			attente.cancel();
			hideKeyBoard(this,reponse);

	}

	@Override
	protected void onRestart(){
		super.onRestart();
		// Resumes the phase that onStop interrupted: grading if it was active, or else, inside a
		// series, the pause after a verdict, which CountDownTimer.start runs again from its full
		// length before finir.
		if (correctOkAvantArret) correctOk = true;
		else if (encore) attente.start();
	}

	@Override
	protected void onDestroy(){
		myTimer.cancel();
		super.onDestroy();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fois_dix_cent);

		// A first pause object, so the unconditional attente.cancel() in onStop has something to
		// act on even before any answer is graded.
		attente = new Attendre(12500,12500);

		text1 = (TextView) findViewById(R.id.textView1);
		text2 = (TextView) findViewById(R.id.textView4);
		text3 = (TextView) findViewById(R.id.textView7);
		textLecon =  (EditText) findViewById(R.id.editText4);
		reponse = (EditText) findViewById(R.id.editText1);
		editTexte3 = (EditText) findViewById(R.id.editText3);
		correctionDetail = (EditText) findViewById(R.id.editText2);
		niv1 = (RadioButton) findViewById(R.id.radioButton1);
		group =(RadioGroup) findViewById(R.id.groupe);

		bouton2 = (Button) findViewById(R.id.button2);
		boutonLecon = (Button) findViewById(R.id.button3);
		demarrage = (Button) findViewById(R.id.editText5);

		editTexte3.setFocusable(true);
		editTexte3.setVisibility(View.VISIBLE);
		reponse.setVisibility(View.INVISIBLE);
		reponse.setRawInputType(Configuration.KEYBOARD_12KEY);

		editTexte3.setRawInputType(Configuration.KEYBOARD_12KEY);
		correctionDetail.setFocusableInTouchMode(false);
		niv1.setChecked(true);
		niveau=1;
		wait =4;
		afficheFinirExo();
		demarrage.setFocusable(true);
		demarrage.setBackgroundColor(Color.GREEN);
		setOnClickListeners();
		// The ticks start at once and repeat every 1100 ms for the whole life of the activity, but
		// they only act while correctOk is set.
		myTimer = new Timer();
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				TimerMethod();
			}
		}, 0, 1100);

		// Each level sets its tick budget: 4 ticks (about 4.4 s) at level 1, 14 at level 2 and 8
		// at level 3. The group is hidden during a series, so the level stays fixed until the
		// series ends.
		group.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId) {
					case R.id.radioButton1:{niveau=1;wait=4;} break;
					case R.id.radioButton2: {niveau=2;wait=14;}break;
					case R.id.radioButton3: {niveau=3;wait=8;}
				}
			}
		});

		reponse.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {

				// Returning true for the search, done or next action, or for Enter, consumes the
				// key, so it neither moves focus nor closes the keyboard; answers are graded only
				// by the ticks.
				return actionId == EditorInfo.IME_ACTION_SEARCH
						|| actionId == EditorInfo.IME_ACTION_DONE
						|| actionId == EditorInfo.IME_ACTION_NEXT
						|| (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event
						.getKeyCode() == KeyEvent.KEYCODE_ENTER);
			}
		});

		bouton2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}

		});

		boutonLecon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				add();
			}

		});


	}

	//**************************************************************************************************
	public void setOnClickListeners(){

		demarrage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// encore lets finir chain the next questions; the quit and lesson buttons stay
				// hidden until afficheFinirExo shows them again after the fifth question.
				encore = true;
				bouton2.setVisibility(View.INVISIBLE);
				boutonLecon.setVisibility(View.INVISIBLE);
				creerExo();
			}
		});

	}


	//**************************************************************
	private void add()
	{
		LayoutInflater li = getLayoutInflater();
		// Shows the lecon_parentheses layout in a dialog titled la leçon; the FIN listener does
		// nothing, and the dialog closes as AlertDialog buttons do by default.
		View vue = li.inflate(R.layout.lecon_parentheses, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("la leçon")
				.setView(vue)
				.setPositiveButton("FIN", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

					}
				}).show();
	}


	@Override
	public void onResume() {
		super.onResume();
		showKeyBoard(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.parentheses, menu);
		return true;
	}

	private void TimerMethod()
	{
		//This method is called directly by the timer
		//and runs in the same thread as the timer.

		//We call the method that will work with the UI
		//through the runOnUiThread method.
		this.runOnUiThread(Timer_Tick);
	}

	private Runnable Timer_Tick = new Runnable() {
		public void run() {
			if (correctOk == true) {
				// wait is spent before the check, so with a budget of 14 the answer is graded on
				// the 14th tick, about 15.4 s, unless it matches earlier.
				wait--;
				if (correction1() == true || wait==0) {
					// Clearing correctOk first stops later ticks from grading the same answer
					// again; the budget is then reset for the next question to 6, 14 or 8 ticks by
					// level.
					correctOk=false;
					if(niveau==1){wait=6;}if(niveau==2){wait=14;}if(niveau==3){wait=8;}
					correction();
				}
			}
		}
	};

	//*********************************************************************************************


	protected String date(){

		Calendar cal = Calendar.getInstance();


		// Calendar.MONTH counts from 0, hence the +1; there is no zero padding, so day 5 of the
		// third month gives 5/3/ followed by the year.
		String date = cal.get(Calendar.DAY_OF_MONTH) + "/" + (cal.get(Calendar.MONTH)+1) + "/" + cal.get(Calendar.YEAR);
		return date;

	}



	public boolean correction1(){
		Fonction x1;
		boolean b=false;
		try{
			// Commas become points before parsing, so 1,5 and 1.5 read alike; any exception counts
			// as no match, and an unreadable answer just waits for the next tick.
			x1 = Decode.stringToFonction(reponse.getText().toString().replace(',', '.'), 140671);
			if (x1.getValeur(1)==correction[0]){b=true;}

		}catch(Exception e){}
		return b;
	}


	/**
	 * Runs once per question, when Timer_Tick decides. A match gets a green BRAVO and an 800 ms
	 * pause; anything else, including an answer that cannot be parsed, shows the correction with a
	 * 4.5 s pause. reussi, 1 or 0, goes to Gerersql.tableauActivite with the level label and
	 * date(), and the new attente ends in finir.
	 */
	public void correction() {
		Fonction x1;
		int reussi =0;
		try {
			x1 = Decode.stringToFonction(reponse.getText().toString().replace(',', '.'), 140671);
			System.out.println("corr " + x1.getValeur(1) + "corr0 " + correction[0]);
			if (x1.getValeur(1) == correction[0]) {
				reussi =1;
				attente = new Attendre(800,800);
				reponse.setTextColor(Color.GREEN);
				reponse.setText(reponse.getText().toString() + " BRAVO");
			}else {
				attente = new Attendre(4500,4500);
				afficheCorrection();
				reussi =0;
			}
		} catch (Exception e) {
			attente = new Attendre(4500,4500);
			afficheCorrection();
		}

		Gerersql.tableauActivite(this,"X10 100... niveau "+String.valueOf(niveau), date(),reussi,1);
		reponse.setCursorVisible(false);
		attente.start();}





//***************Création question*********************************************************************************

//***************************************************************************************************************

//***************Création question*********************************************************************************

	public String operation3() {
		// (int)(random * 3) is 0, 1 or 2 with equal chance, so the result is always +, - or X.
		int operation = (int) (Math.random() * 3);
		String resultat = "";
		if (operation == 0)
			resultat = "+";
		if (operation == 1)
			resultat = "-";
		if (operation == 2)
			resultat = "X";
		return resultat;
	}

	//choisit un élément au hasard dans la liste
	public String hasard(String[] liste){

		// random() stays below 1, so index stays below liste.length; an empty array has no index 0
		// and throws.
		double calcul =   Math.random() ;
		int index = (int) (liste.length*calcul);
		return liste[index];
	}

	//***********************************************************************************
	public String calculPositif(String gauche, String droite, String operation){
		//ordonne les termes pour qu'une soustraction donne un résultat positif
		gauche = remplacerX(gauche);
		droite = remplacerX(droite);
		Fonction x1 = Decode.stringToFonction(gauche, 140671);
		Fonction x2 = Decode.stringToFonction(droite, 140671);

		// Both strings now hold * in place of X, and those are returned. For a subtraction the
		// larger value goes first, so ("3", "5", "-") returns 5-3.
		if (x1.getValeur(1)<x2.getValeur(1) && operation.equals("-") ){
			return droite+operation+gauche;}
		else return gauche+operation+droite;

	}
	//remplace les X de la multiplication par des *
	public String remplacerX(String chaine1 ){

		return  chaine1.replace ("X","*");
	}

	public String remplacerDiv(String chaine1 ){

		return  chaine1.replace (":","/");
	}
	//compte le nombre de charectère d'une chaine
	public int compterCaractere(String responseEnCours , char charactere  ){
		int LondeurResponse = responseEnCours.length();
		int compte =0;
		for (int j=0; j<LondeurResponse;j++){
			if (responseEnCours.charAt(j)==charactere ){compte++;}
		}
		return compte;
	}

	//**********************************************************************************
	protected double creerNb(int entier, int dix) {


		// Draws below entier * 10^dix, drops the fraction, then divides back, giving a value in
		// [0, entier) with at most dix decimals: entier 1000, dix 2 and a draw of 0.12345 give
		// 12345, then 123.45.
		double nombre = (int) (Math.random() * entier * Math.pow(10, dix));
		nombre = nombre / Math.pow(10, dix);
		return  nombre;
	}

	//***************************************************************************************************************

	public void creerExo() {
		afficheDemarrerExo();
		// Setting correctOk lets the next ticks count down and grade this question.
		correctOk=true;
		notDone = true;
		DecimalFormat df = new DecimalFormat("#.#######");

		int facteur = 10,nbNiveau1 = (int) (Math.random() * 4);
		double nombreBase = 0;
		String Enonce ="";
		String signe1 = operation3(),signe2 =operation3(),signe3 = operation3();

		while((signe1.equals("/")||(signe2.equals("/")))&&( signe1.equals("/")||(signe3.equals("/")))&&( signe2.equals("/")||(signe3.equals("/"))))
		{signe1 = operation3();signe2 =operation3();signe3 = operation3();}


		if (niveau ==1) {
			// Level 1 multiplies a number below 1000 with 0 to 3 decimals (nbNiveau1) by 10, 100
			// or 1000; calcul only chooses on which side of the X the power stands.
			nombreBase = creerNb(1000, nbNiveau1);
			facteur = (int) Math.pow(10, (int) (Math.random() * 3 + 1));
			int j= (int) (Math.random() * 10 +1);
			int calcul = (int)(Math.random() * 2);


			if (calcul == 0){
				Enonce = df.format(nombreBase) + " X " + df.format(facteur);
				correctionS[0] = df.format(nombreBase * facteur);
				correction[0]  = nombreBase * facteur ;}
			else if (calcul == 1){
				Enonce = df.format(facteur) + " X " + df.format(nombreBase);
				Fonction f1 = Decode.stringToFonction(remplacerX(df.format(facteur) + " / " + df.format(j)), 140671);
				correctionS[0] = df.format(nombreBase * facteur);
				correction[0]  = nombreBase * facteur;}


		}

		else if (niveau == 2){
			//exemple : 0,45:10
			nombreBase = creerNb(1000, (int) (Math.random() * 2));
			// Level 2 divides a number below 1000, with at most one decimal, by 10, 100 or 1000;
			// for example 45.6 : 100 gives 0.456.
			double diviseur =  Math.pow(10, (int)(Math.random()*3 +1));
			int nbdix1 = (int)(Math.random() * 2);


			Enonce = df.format(nombreBase) + " : " + df.format(diviseur);
			correctionS[0] = df.format(nombreBase / diviseur);
			System.out.println(nombreBase + " " + diviseur + " " + nombreBase / diviseur + " " + correctionS[0]);
			correction[0] = Double.valueOf(df.format(nombreBase / diviseur).replace(',', '.'));

		}

		else if (niveau == 3){
			//exemple 0,45:10
			nombreBase = creerNb(100, (int) (Math.random() * 4));
			// Level 3 starts from a number below 100 with up to three decimals. diviseur is 10,
			// 100 or 1000 and multiplicateur is 0.1, 0.01 or 0.001, and calcul picks one of four
			// equally likely forms.
			double diviseur = Math.pow(10, (int) (Math.random() * 3 + 1));
			double multiplicateur = Math.pow(10, -1-(int) (Math.random() * 3));
			int nbdix1 = (int) (Math.random() * 2);
			int nbdix2 = (int) (Math.random() * 2);

			int calcul = (int) (Math.random() * 4);

			if (calcul == 0) {
				Enonce = df.format(nombreBase) + " X " + df.format(diviseur);
				correctionS[0] = df.format(nombreBase * diviseur);
				correction[0] = nombreBase * diviseur;
			} else if (calcul == 1) {
				// Dividing by 0.1 to 0.001 scales the number up; in doubles 0.3 / 0.1 comes out as
				// 2.9999999999999996, which df's seven-decimal rounding turns into 3.
				Enonce = df.format(nombreBase) + " : " + df.format(multiplicateur);
				correctionS[0] = df.format(nombreBase / multiplicateur);
				correction[0] = nombreBase / multiplicateur;
			} else if (calcul == 2) {
				double nombre2 = creerNb(1000, (int) (Math.random() * 2));
				double diviseur2 = Math.pow(10, (int) (Math.random() * 3 + 1));
				Enonce = df.format(nombre2) + " : " + df.format(diviseur2);
				correctionS[0] = df.format(nombre2 / diviseur2);
				correction[0] = Double.valueOf(df.format(nombre2 / diviseur2).replace(',', '.'));   }
			else if (calcul == 3) {
				double nombre2 = creerNb(1000, (int) (Math.random() * 2));
				Enonce = df.format(nombre2) + " X " + df.format(multiplicateur );
				correctionS[0] = df.format(nombre2 * multiplicateur);
				correction[0] = Double.valueOf(df.format(nombre2 * multiplicateur).replace(',', '.'));   }}


		// The same round trip for every form, so a product such as 1.23 X 100 is stored as 123;
		// df writes a French decimal comma, which valueOf reads as a point.
		correction[0] = Double.valueOf(df.format(correction[0]).replace(',', '.'));
		// The statement ends with =, and afficheCorrection appends the expected value to this same
		// text when the answer is wrong.
		text1.setText(Enonce + "=");
	}

	public static void hideKeyBoard(Activity activity, EditText editText) {
		// Instantiate input method manager
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Close keyboard
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
	public static void showKeyBoard(Activity activity){
		InputMethodManager input = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
		input.showSoftInput(activity.getCurrentFocus(),InputMethodManager.SHOW_FORCED);
	}

	/**
	 * Marks the answer red with NON and reveals the correction line, which stays visible through
	 * finir until the next afficheDemarrerExo hides it.
	 */
	public void  afficheCorrection(){
		DecimalFormat df = new DecimalFormat("#.####");
		reponse.setTextColor(Color.RED);
		reponse.setText("NON ");
		correctionDetail.setVisibility(View.VISIBLE);

		text3.setVisibility(View.VISIBLE);
		correctionDetail.setText( text1.getText().toString()+ df.format(correction[0]));}


	/**
	 * Start-screen state, used in onCreate and after the fifth question: level choice, quit,
	 * lesson and start buttons are shown, the question widgets are hidden and cleared, and focus
	 * goes to the start button.
	 */
	public void afficheFinirExo(){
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
	 * Question-screen state, applied by each creerExo: the statement, counter line and answer
	 * field are shown, the level and start controls are hidden, and focus moves from editTexte3 to
	 * the answer field.
	 */
	public void afficheDemarrerExo(){
		text1.setVisibility(View.VISIBLE);
		demarrage.setVisibility(View.INVISIBLE);
		group.setVisibility(View.INVISIBLE);

		text3.setVisibility(View.INVISIBLE);
		correctionDetail.setVisibility(View.INVISIBLE);
		textLecon.setVisibility(View.INVISIBLE);
		text2.setVisibility(View.VISIBLE);
		reponse.setVisibility(View.VISIBLE);

		editTexte3.setFocusable(false);
		reponse.setFocusable(true);
		reponse.setCursorVisible(true);
	}
	/**
	 * Runs when each pause ends. At compteur 3 it shows il reste 2 calculs.; at 4 the line stays
	 * blank; at 5 the series closes, encore is cleared and no new question is made.
	 */
	public void finir(){
		//réinitialisation
		textLecon.setVisibility(View.VISIBLE);
		reponse.setCursorVisible(true);
		reponse.setTextColor(Color.BLACK);
		reponse.setText(R.string.vierge);
		text2.setText(R.string.vierge);
		compteur++;
		if (5-compteur>1){text2.setText("il reste "+String.valueOf(5-compteur)+" calculs.");}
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
	//****************************************************************************


	public class Attendre extends CountDownTimer {

		/**
		 * The duration and the interval are equal, and only the end acts, by calling the
		 * activity's finir.
		 */
		public Attendre(long startTime, long interval) {
			super(startTime, interval);
		}

		@Override
		public void onFinish() {
			finir();
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

	}


}
