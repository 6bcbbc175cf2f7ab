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

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class Relatifs extends Activity {


	TextView text1;
	TextView text2;
	TextView text3;
	TextView text4;
	static int wait1 = 40;
	static int wait2 = 40;
	static int wait3 = 40;



	Button demarrage ;
	Button bouton1;
	Button bouton2;
	EditText reponse;

	EditText editTexte3;
	EditText correctionDetail;
	ImageButton imagebouton1;
	ImageButton imagebouton2;
	ImageButton imagebouton3;




	String memoire;
	int compteur=0;
	int wait=0;

	int maxX=0;
	int niveau;
	Double [] correction = new Double [10];
	String[] correctionS = new  String[3];


	RadioButton niv1;
	RadioButton niv2;
	RadioButton niv3;
	RadioGroup group;

	Boolean encore =false;
	Boolean notDone=true;

	Boolean correctOk =false;
	Boolean correctionEnCours =false;
	Boolean PasModifierReponse =false;
	Boolean correctOkAvantArret =false;
	CustomKeyboard mCustomKeyboard;

	Timer myTimer ;

	private CountDownTimer attente;
	private CountDownTimer temps;

	private Handler h ;


	@Override
	protected void onStop (){
		super.onStop();
		// Stops timer-driven grading while the screen is not visible. onRestart restores it.
		correctOkAvantArret = correctOk;
		correctOk = false;
		hideKeyBoard(this , reponse );
	}
	@Override
	protected void onRestart (){
		super.onRestart();
		if (correctOkAvantArret) correctOk = true;
	}
	@Override
	protected void onDestroy (){
		myTimer.cancel();
		super.onDestroy();
	}
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_relatifs);

		attente =new Attendre(12500, 12500);


		text1 = (TextView)findViewById(R.id.textView1);     //espace Haut ecran
		text2 = (TextView)findViewById(R.id.textView4); 	// espace a droite de la reponse
		text3 = (TextView)findViewById(R.id.textView7); 	// gros texte apparaissant apres "fin"
		reponse =(EditText)findViewById(R.id.editText1); 
		editTexte3 = (EditText)findViewById(R.id.editText3);	 
		correctionDetail = (EditText)findViewById(R.id.editText2); 
		Typeface face= Typeface.createFromAsset(getAssets(),"Italic.ttf");

		imagebouton1 = (ImageButton) findViewById(R.id.imageButton1);
		imagebouton2 = (ImageButton) findViewById(R.id.imageButton2);
		imagebouton3 = (ImageButton) findViewById(R.id.imageButton3);


		correctionDetail.setTypeface(face, Typeface.ITALIC);
		reponse.setTypeface(face, Typeface.ITALIC);
		text1.setTypeface(face, Typeface.ITALIC);
		niv1 = (RadioButton)findViewById(R.id.radioButton1);
		group= (RadioGroup) findViewById(R.id.groupe);
		bouton2 = (Button)findViewById(R.id.button2);
		demarrage = (Button)findViewById(R.id.editText5); //le "cliquer ici si encore..."
		editTexte3.setFocusable(true);
		editTexte3.setVisibility(View.VISIBLE);
		reponse.setVisibility(View.INVISIBLE);
		mCustomKeyboard = new CustomKeyboard( this, R.id.keyboardview, R.xml.hexkbd2 );// pour appeler le clavier
		mCustomKeyboard.registerEditText(R.id.editText1);
		// A tap goes straight to the click listener, which calls finir(), rather than first giving
		// focus.
		correctionDetail.setFocusableInTouchMode(false);




		niv1.setChecked(true);
		niveau =  1;
		wait=wait1;
		// The activity opens on the start screen with level 1 and no exercise running.
		afficheFinirExo();
		demarrage.setFocusable(true);
		setOnClickListeners();










		myTimer = new Timer();
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// a chaque top du Timer

				TimerMethod();
			}

		}, 0, 1100);//  top tous les 1100 milli secondes

		// The group is hidden during an exercise, so the level and its time limit only change
		// between series.
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radioButton1:
					niveau =  1;
					wait=wait1;
					break;
				case R.id.radioButton2:
					niveau =  2;
					wait=wait2;
					break;
				case R.id.radioButton3:
					niveau =  3;
					wait=wait3;
					break;
				}
			}

		});


		reponse.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// si la derniere cle taper est "="

				String memoire = reponse.getText().toString() ;
				if ((memoire.length() > 0)) {
					String derniereLettre = String.valueOf(memoire.charAt(memoire.length()-1)) ;
					// PasModifierReponse lets "=" trigger grading only once per exercise. It also
					// stops the timer path; creerExo resets it.
					if (derniereLettre.equals("=")  && PasModifierReponse==false){
						PasModifierReponse=true;

						correction();}
				}


			}
		});




		bouton2.setOnClickListener(new View.OnClickListener() {//pour quitter l'exercice
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		correctionDetail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finir();
			}
		});
	}





	public void setOnClickListeners() {





		demarrage.setOnClickListener(new View.OnClickListener() {//pour reactiver la boucle qui demarre l'exo
			@Override
			public void onClick(View v) {


				// encore makes finir() chain the next exercise until five are done.
				encore=true;
				bouton2.setVisibility(View.INVISIBLE);
				creerExo();

			}
		});


		imagebouton1.setOnClickListener(new View.OnClickListener() { // LA LECON
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Relatifs.this, Introduction.class);
				startActivity(intent);
			}
		});






		imagebouton2.setOnClickListener(new View.OnClickListener() { // intent recherche par mots clef
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Relatifs.this, RechercheIntent.class);
				intent.putExtra("aTrouver", "relatif priorite parenthese");//envoyer une variable
				startActivity(intent);


			}
		});



		imagebouton3.setOnClickListener(new View.OnClickListener() {//intent base de données
			@Override
			public void onClick(View v) {


				Intent intent = new Intent(Relatifs.this, Recherche.class);   //une instance du layout
				startActivity(intent);                          		//afficher la vue

			}
		});


	}


	private void add() { //commande "lesson"
		View add_menu_layout = getLayoutInflater().inflate(R.layout.activity_identites_remarquables, null);


		new AlertDialog.Builder( this )
		.setTitle( "la leçon" )
		.setView( add_menu_layout )
		.setPositiveButton( "FIN", new DialogInterface.OnClickListener() {
			public void onClick( DialogInterface dialog, int which ) {
			}
		})
		.show();
	}





	@Override
	public void onResume()
	{
		super.onResume();

		showKeyBoard(this); //appel fonction pour appeler clavier
	}







	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.developper_litteral, menu);
		return true;
	}

	private void TimerMethod() //a chaque top du TIMER, executer Timer_Tick sur le thread de l'interface
	{
		this.runOnUiThread(Timer_Tick);
	}


	/**
	 * Runs on the UI thread every 1100 ms. While an exercise is open (correctOk) it counts wait
	 * down by one per tick, so a wait of 40 gives about 44 seconds. It grades automatically when
	 * the typed answer already matches or time runs out. It never does so once "=" has been typed
	 * or while a correction is shown. correctOk is cleared first so this fires once per exercise,
	 * and PasModifierReponse is set so a later "=" does not grade it again; creerExo resets both.
	 */
	private Runnable Timer_Tick = new Runnable() {
		public void run() {
			if (correctOk) {
				wait=wait-1;

				if (correctionEnCours==false  &&   (correction1() || wait<=0) && PasModifierReponse==false) {  //si la reponse est la bonne ou si le temps est ecoule
					correctOk = false;
					PasModifierReponse = true;
					if (niveau  ==1){wait=wait1;}
					if (niveau  ==2){wait=wait2;}
					if (niveau  ==3){wait=wait3;}
					correction();

				}
			}
		}
	};






	/**
	 * Calendar months start at 0, hence the +1. Day and month have no leading zero, so the result
	 * looks like 5/3/YYYY.
	 */
	protected String date(){ // retourne la date du systeme en JJ/MM/AAAA
		int interjour;
		int intermois;
		int interannee ;
		String date;
		String jour;
		String mois;
		String annee ;
		Calendar d = Calendar.getInstance();


		interjour = d.get(Calendar.DAY_OF_MONTH); // valeur du jour
		jour = Integer.toString(interjour);
		intermois = d.get(Calendar.MONTH)+1; // valeur du mois

		mois = Integer.toString(intermois);
		interannee = d.get(Calendar.YEAR); //annee
		annee = Integer.toString(interannee);

		date =jour+"/"+mois+"/"+annee;
		return date;

	}




	/**
	 * Counts lowercase "x" only, by cutting the string after each match. Empty input gives 0.
	 */
	public int nbX(String operation){
		int intermediaire = 0;
		int resultat =0;
		String remplacement=operation;
		while (intermediaire !=-1){
			intermediaire = remplacement.indexOf("x");
			if (intermediaire !=-1 && intermediaire<remplacement.length()){//systeme de sécurité
				remplacement=remplacement.substring(intermediaire+1);
				resultat=resultat+1;
			}
		}

		return resultat;
	}



	public static void hideKeyBoard(Activity activity, EditText editText){
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(
				activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	static public void showKeyBoard(Activity activity){

		InputMethodManager imm = (InputMethodManager)activity.getSystemService(
				activity.INPUT_METHOD_SERVICE);
		imm.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_FORCED);
	} 


	public int compterCaractere(String mot, char lettre) {

		int nbLettres = 0;
		for (int i = 0; i<mot.length(); i++) {
			if (mot.charAt(i) == lettre) {
				nbLettres = nbLettres + 1;
			}
		}
		return nbLettres;
	}



	/**
	 * Returns a value in [0, nbMax) truncated to nbDecimales decimals. For example creerNb(20, 0)
	 * gives 0..19, and creerNb(5, 2) could give 3.14.
	 */
	protected double creerNb(int nbMax, int nbDecimales) {
		double nombre = 0;
		double nbMaxD = nbMax;
		double puissance10 = 1;
		double nbDecimalesD = nbDecimales;
		double nbEntier;
		puissance10 = Math.pow(10.00, nbDecimalesD);// calcul de la puissance de
		// decimale (pour avoir les
		// bonnes nb de decimales)
		nbEntier = (int) (Math.random() * nbMaxD * puissance10);// creer un entier
		// qui comporte
		// les decimales
		nombre = nbEntier / (puissance10);// remetre la virgule

		return nombre;
	}

	/**
	 * Strips "+" and parses an int, so "+7" and "7" both match 7.0. An empty field, a lone "-" or
	 * any other non-integer input is caught and counts as not yet correct.
	 */
	public boolean correction1() { // vrai si la reponse saisie est deja la bonne
		boolean resultat = false;
		try {
			if (Integer.parseInt(enleverPlus(reponse.getText().toString())) == correction[0]) {
				resultat = true;
			}
		} catch (Exception e) {
		}
		return resultat;
	}

	/**
	 * correctionEnCours stays true until finir() clears it, which keeps the timer from grading
	 * again meanwhile. A right answer moves on by itself after 1800 ms. A wrong one waits for a
	 * tap on correctionDetail. Every call logs one result, with score 1 only for a right answer.
	 */
	public void correction() {
		correctionEnCours= true;
		String reponseS = reponse.getText().toString();
		String reponseStest = enleverEgal(reponseS);
		reponseStest = enleverPlus(reponseStest);
		System.out.println("correctionTest "+ correctionS[0]);
		System.out.println("correctionTest rep sans egal "+ reponseStest );
		int score = 0;

		// The typed text is compared as an int against the Double answer. This works because every
		// answer built in creerExo is a whole number.
		try{if (Integer.parseInt(reponseStest)  ==correction[0]){




			reponse.setTextColor(Color.GREEN);
			// The appended text no longer ends with "=", so the text watcher does not grade a
			// second time.
			reponse.setText(reponse.getText().toString()+" BRAVO");

			score = 1;
			attente = new Attendre(1800, 1800); // tempo avant l'apparition de l'exercice suivant
			attente.start();




		}else {// Sinon, ca s'affiche En rouge, et on affiche la correction
			System.out.println("faux normal");
			reponse.setText(reponse.getText().toString()+"NON");
			afficheCorrection();
		}}
		catch(Exception e){
			reponse.setText("mauvaise réponse : ");
			afficheCorrection();//ACCEDE Au  LAYOUT VISIBILITE DES UNES ET DES AUTRES

		}


		Gerersql.tableauActivite(this,"Opérations sur les relatifs, niveau "+String.valueOf(niveau),date(),score,1);
	}


	/**
	 * Only onFinish acts. It ends the current exercise through finir().
	 */
	public class Attendre extends CountDownTimer {// attente, "FIN" si la rep est bonne

		public Attendre(long millisInFuture, long countDownInterval) {

			super(millisInFuture, countDownInterval);
		}
		// TACHE à effectuer lors de la fin du décompte.
		@Override
		public void onFinish() {


			Relatifs.this.finir();
		}
		@Override
		public void onTick(long millisUntilFinished) {
			// TACHE à effectuer à chaque fin de l'intervalle.


		}
	} 

	/**
	 * Each of "+", "-" and "X" comes up with probability 1/3.
	 */
	public String operation3(){
		int nombre;
		String ope="";

		nombre=(int)(Math.random()*3);
		switch(nombre){
		case 0: ope="+";break;
		case 1: ope="-";break;
		case 2: ope="X";break;

		}
		return ope;
	}



	/**
	 * tableau must not be empty, or index 0 is out of bounds.
	 */
	public String hasard(String[] tableau){
		int nombre=(int)(Math.random()*tableau.length);
		return tableau[nombre];
	}


	public String calculPositif(String nombre1, String nombre2, String ope) {
		String resultat = "";
		String nombre1bis = remplacerX(nombre1);
		String nombre2bis = remplacerX(nombre2);

		Fonction fnb1 = Decode.stringToFonction(nombre1bis, 140671);
		Fonction fnb2 = Decode.stringToFonction(nombre2bis, 140671);

		// Both operands are evaluated at 1.0. For "-", the larger one goes first, so "3","8","-"
		// becomes "8-3".
		if (fnb1.getValeur(1.0) < fnb2.getValeur(1.0) && ope.equals("-")) {
			// on range le nombre le plus grand en premier pour eviter les nb <0
			resultat = nombre2 + ope + nombre1;

		} else {

			resultat = nombre1 + ope + nombre2;
		}
		return resultat;
	}

	public String enleverPlus(String a){ //enleve le signe +
		return a.replace("+", "");
	}
	public String enleverEgal(String a){ //enleve le signe =
		return a.replace("=", "");
	}

	public String remplacerX(String a){ //pour remplacer le X qui vient de la table des matieres
		//par un *
		return a.replace("X", "*");
	}

	public String remplacerDiv(String a){
		return a.replace(":", "/");
	}






	public void creerExo(){

		// The time limit is reset to the current level's value before each new exercise.
		if (niveau  ==1){wait=wait1;}
		if (niveau  ==2){wait=wait2;}
		if (niveau  ==3){wait=wait3;}
		PasModifierReponse=false;
		afficheDemarrerExo();
		notDone =true;
		correctOk=true;
		DecimalFormat dfgrand = new DecimalFormat("#.#######");


		String operateur = operation3();
		String operateur2 = operation3();
		String operateur3 = operation3();
		String nb1="";

		String ope= "";


		double reponseInter=0;


		double nb11=0;
			// Gives a whole number from -10 to 9, e.g. 0.73*20 = 14.6, truncated to 14, then 14-10
			// = 4. Zero is redrawn so that no operand is 0. This keeps a divisor from being 0 and
			// keeps affichePa from printing " - 0".
			nb11=creerNb(20, 0)-10;
			while (nb11 ==0){
					nb11=creerNb(20, 0)-10;}
		
		
		double nb22=0;
			nb22=creerNb(20, 0)-10;
			while (nb22 ==0){
					nb22=creerNb(20, 0)-10;}



		double nb33=0;
			nb33=creerNb(20, 0)-10;
			while (nb33 ==0){
					nb33=creerNb(20, 0)-10;}


		int cooficiant =(int)(Math.random()*10)+1;




		switch (niveau){

		case 1: //addition de relatifs
			nb1= (int)nb11+affichePa((int)(nb22));
			ope="";
			reponseInter=nb11+nb22;
			correctionS[0] =dfgrand.format(reponseInter);
			correctionS[1] ="null";
			correctionS[2] ="null";
			correction[0] =reponseInter;
			break;

		case 2: //multiplications de relatifs
			nb1= (int)nb11+" X "+afficheXa((int)nb22);
			ope="";
			reponseInter=nb11*nb22;
			correctionS[0] =dfgrand.format(reponseInter);
			correctionS[1] ="null";
			correctionS[2] ="null";
			correction[0] =reponseInter;
			break;
		case 3: //addition, multiplication ou division de relatifs
			
			int nb=(int)(3*Math.random());
			switch(nb){
			case 0:
					nb1= (int)nb11+affichePa((int)(nb22));
					ope="";
					reponseInter=nb11+nb22;
					correctionS[0] =dfgrand.format(reponseInter);
					correctionS[1] ="null";
					correctionS[2] ="null";
					correction[0] =reponseInter;
					break;
	
	
			
			case 1: nb1= (int)nb11+" X "+afficheXa((int)nb22);
					ope="";
					reponseInter=nb11*nb22;
					correctionS[0] =dfgrand.format(reponseInter);
					correctionS[1] ="null";
					correctionS[2] ="null";
					correction[0] =reponseInter;
					break;
	
			// The dividend is built as nb11*nb22, so the quotient is always exactly nb11. For
			// example nb11=-3, nb22=4 shows "-12 : 4 " with answer -3.
			case 2: nb1= (int)(nb11*nb22)+" : "+afficheXa((int)nb22);
					ope="";
					correctionS[0] =dfgrand.format(nb11);
					correctionS[1] ="null";
					correctionS[2] ="null";
					correction[0] =nb11;
					break;
			}
			break;
		}

		text1.setText(nb1+ope+"=");//afficher le nombre

	}

	public void afficheCorrection(){


		reponse.setTextColor(Color.RED);
		correctionDetail.setVisibility(View.VISIBLE);
		text3.setVisibility(View.VISIBLE);



		String correctionDetailS=text1.getText().toString();

		// Every slot must hold a non-null string. creerExo fills all three, using the text "null"
		// for unused steps, and those are skipped here.
		for (int i=0; i<correctionS.length; i++){

			if (!correctionS[i].equals("null")){ correctionDetailS=correctionDetailS+"\n"+" ="+correctionS[i];}
		}

		correctionDetailS=correctionDetailS+"\n Cliquer ici pour la suite" ;

		correctionDetail.setText(correctionDetailS);
	}


	public void afficheFinirExo(){ //les choses a faire apparaitre lorsqu'on a fini l'exercice: 5 exos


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
		demarrage.setFocusableInTouchMode(true);///reception du focus
		demarrage.requestFocus();

	}
	public void afficheDemarrerExo(){//les choses a faire apparaitre lorsqu'on demarre un calcul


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
	 * compteur counts the exercises of a series of five. The "il reste" line shows only while at
	 * least 2 remain, i.e. after the 1st to 3rd. After the fifth, the counter resets, encore turns
	 * false and the start screen returns. Otherwise, when encore was set by demarrage, the next
	 * exercise is created at once.
	 */
	public void finir(){

		correctionEnCours=false;
		reponse.setCursorVisible(true);
		reponse.setText("");
		reponse.setTextColor(Color.BLACK);
		reponse.setText(R.string.vierge);
		text2.setText(R.string.vierge);
		compteur=compteur+1;

		if (5-compteur>1){
			text2.setText("il reste "+String.valueOf(5-compteur)+" calculs.");
		}
		if (compteur==5){
			compteur=0;
			encore=false;

			afficheFinirExo();

			hideKeyBoard(this, reponse);

		}

		if (encore){
			creerExo();
		}


	}


	/**
	 * Positive coefficients get " + ", and 1 and -1 drop the digit, e.g. 3 gives " + 3x" and -1
	 * gives "- x ".
	 */
	public String affichePax(int a){ //tableau de conersion multiplications de Xa
		String resultat="";


		if (a==-1) {resultat="- x ";}
		if (a==1) {resultat= "+ x";}
		if (a!=1&& a!=-1 && a>0) {resultat=  " + "+ Integer.toString(a)+"x";}
		if (a!=1&& a!=-1 && a<0) {resultat= " " + Integer.toString(a)+ "x";}



		return resultat;

	}

	/**
	 * -1 and negative coefficients are put in parentheses, e.g. -4 gives "(-4x)".
	 */
	public String afficheXax(int a){ //(cas special -1)
		String resultat="";


		if (a==-1) {resultat="(-x)";}
		if (a==1) {resultat= " x";}
		if (a!=1&& a!=-1 && a>0) {resultat=  Integer.toString(a)+"x";}
		if (a!=1&& a!=-1 && a<0) {resultat=  "(" + Integer.toString(a)+ "x)";}


		return resultat;
	}


	/**
	 * Negatives are wrapped in parentheses, so -7 shows "(-7)". Positives get a trailing space, so
	 * 6 shows "6 ".
	 */
	public String afficheXa(int a){ // affiche 6X7 et par 6 (-7) (ce serait bien si ca marche avec les decimaux....)

		String resultat="";
		if (a>0){resultat = Integer.toString(a)+" ";}
		else {resultat= "(" + Integer.toString(a)+ ")";}

		return resultat;

	}

	/**
	 * A positive value shows " + 8". Anything else shows " - " with the absolute value, so -8
	 * shows " - 8".
	 */
	public String affichePa(int a){ // affiche par ex "+8" ou "-8"

		String resultat="";
		if (a>0){resultat = " + "+Integer.toString(a);}
		else {resultat= " - " + Integer.toString(-a);}

		return resultat;

	}

	public String afficheax(int a){ // tableau conversion (-x) (1x) et ax

		String resultat="";


		if (a==-1) {resultat="-x";}
		if (a==1) {resultat= "x";}

		if (a!=1&& a!=-1) {resultat= Integer.toString(a)+ "x";}


		return resultat;
	}

	public String afficheax2(int a){

		String resultat="";


		if (a==-1) {resultat="(-x)\u00B2";}
		if (a==1) {resultat= " x\u00B2";}
		if (a!=1&& a!=-1) {resultat= "("+Integer.toString(a)+ "x)\u00B2";}

		return resultat;

	}

	/**
	 * Shows the squared coefficient, so 3 gives "9x²" and -1 gives "x²".
	 */
	public String afficheax2Simple(int a){

		String resultat="";

		if (a==-1) {resultat="x\u00B2";}
		if (a==1) {resultat= " x\u00B2";}
		if (a!=1&& a!=-1) {resultat= Integer.toString(a*a)+ "x\u00B2";}

		return resultat;

	}

	/**
	 * "*" also counts, so a product gives true even without parentheses.
	 */
	public boolean contientParenthese( String nombre1){ // determine si il y a une parenthese
		boolean resultat=false;
		int i=0;
		while (i <nombre1.length() && resultat==false){
			if (nombre1.substring(i, i+1).equals(")") || nombre1.substring(i, i+1).equals("(")|| nombre1.substring(i, i+1).equals("*")){
				resultat=true;
			}
			i=i+1;
		}
		return resultat;
	}


}
