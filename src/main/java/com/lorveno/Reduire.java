/*
 * An exercise screen that runs series of five algebra drills. The learner picks a level in the
 * radio group and presses the start button; creerExo then writes an expression in x into text1 and
 * its expected answers into correctionS. The answer typed in reponse is graded by correction()
 * either when it ends with "=" or on a tick of a 1.1 s timer, once it already matches or once wait
 * runs out. Grading and the timer share the flags correctOk, correctionEnCours and
 * PasModifierReponse. finir() clears them, counts the exercise and starts the next one until five
 * are done.
 */
package com.lorveno;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.View.OnClickListener;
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


public class Reduire extends Activity {
	
	
	
	/**
	 * Delay before automatic grading, per level, counted in timer ticks: 40 ticks of 1100 ms is
	 * about 44 s.
	 */
	static int wait1 = 40;
	static int wait2 = 40;
	static int wait3 = 40;


	
EditText correctionDetail;
EditText reponse;
EditText editTexte3;
TextView text1;
TextView text2;
TextView text3;
TextView text4;
Button demarrage;
Button bouton1;
Button bouton2;
String memoire;
Boolean encore = false;
int compteur = 0;
int wait = 0;

private CountDownTimer temps;
private CountDownTimer attente;
/**
 * Expected answers shown in the correction, one line each; the string "null" marks an unused slot,
 * which afficheCorrection skips.
 */
Double[] correction = new Double[10];
String[] correctionS = new String[3];
/**
 * True from correction() until finir(); while set, the tick does not grade.
 */
Boolean notDone = true;
Boolean correctOk = false;
Boolean correctOkAvantArret = false;
Boolean correctionEnCours = false;
/**
 * Set once the current answer has been graded, so text that correction() appends to reponse does
 * not start grading again.
 */
Boolean PasModifierReponse = false;
int niveau;

RadioButton niv1;
RadioButton niv2;
RadioButton niv3;
RadioGroup group;
CustomKeyboard mCustomKeyboard;
Timer myTimer;
private Handler h;
ImageButton imagebouton1;
ImageButton imagebouton2;
ImageButton imagebouton3;
@Override						
protected void onStop() {
    super.onStop();
    // Stops the tick from checking the answer while hidden. onRestart() gives it back to the
    // exercise that was open, and creerExo turns it on for the next one.
    correctOkAvantArret = correctOk;
    correctOk = false;
    hideKeyBoard(this, reponse);
   
    
   
}

@Override
protected void onRestart() {
    super.onRestart();
    if (correctOkAvantArret) correctOk = true;
}

@Override
protected void onDestroy() {
    // Stops the java.util.Timer so its thread no longer posts Timer_Tick to the finished activity.
    myTimer.cancel();
    super.onDestroy();
}

	
	// Lancée à chaque tick du timer : corrige dès que la réponse est juste ou que le délai est écoulé
	private Runnable Timer_Tick = new Runnable() {
		public void run() {
		
		
			if (correctOk ){
				// Counts down only while an exercise is open, so level 1 grades automatically
				// about 44 s after creerExo.
				wait--;
				// correction1() runs on every tick, so an answer that already matches is graded
				// without the learner typing "=".
				if (!correctionEnCours  && (correction1() || (wait<=0 )) && !PasModifierReponse){
					
					// Cleared before correcting so later ticks do nothing until creerExo sets it
					// again, and a later "=" does not grade it twice. The delay is refilled for the
					// current level.
					correctOk = false;
					PasModifierReponse = true;
					if (niveau ==1){wait = wait1;}
					if (niveau ==2){wait = wait2;}
					if (niveau ==3){wait = wait3;}
							
				correction();
			}}
			
			}};
		
	
			@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reduire);
		
		
		// Not started here; correction() replaces it with a 1800 ms timer after a right answer.
		attente = new Attendre(12500, 12500);
		
		text1 =(TextView) findViewById(R.id.textView1);
		text2 = (TextView) findViewById(R.id.textView4);
		text3 = (TextView) findViewById(R.id.textView7);
		reponse = (EditText)findViewById(R.id.editText1);
		editTexte3 = (EditText)findViewById(R.id.editText3);
		correctionDetail = (EditText)findViewById(R.id.editText2);
		
		Typeface font = Typeface.createFromAsset(getAssets(), "Italic.ttf");
		
		
		correctionDetail.setTypeface(font,Typeface.ITALIC);
		reponse.setTypeface(font, Typeface.ITALIC);
		text1.setTypeface(font, Typeface.ITALIC);
		text2.setText("Appuyer sur = pour valider.");
		niv1 = (RadioButton)findViewById(R.id.radioButton1);
		
		
		group = (RadioGroup)findViewById(R.id.groupe);
		bouton2 = (Button)findViewById(R.id.button2);
		demarrage = (Button)findViewById(R.id.editText5);
		editTexte3.setFocusable(true);
		editTexte3.setVisibility(View.VISIBLE);
		// The answer field stays hidden until afficheDemarrerExo shows it for the first exercise.
		reponse.setVisibility(View.INVISIBLE);
		imagebouton1 = (ImageButton)findViewById(R.id.imageButton1);
		imagebouton2 = (ImageButton)findViewById(R.id.imageButton2);
		imagebouton3 = (ImageButton)findViewById(R.id.imageButton3);
		// The custom keyboard is bound to editText1, the same view as reponse, so answers are
		// typed with it.
		mCustomKeyboard = new CustomKeyboard(Reduire.this, R.id.keyboardview, R.xml.hexkbd);
		mCustomKeyboard.registerEditText(R.id.editText1);
		correctionDetail.setFocusableInTouchMode(false);
		
		
		
		niv1.setChecked(true);
		niveau = 1;
		wait = wait1;
		// Starts on the end-of-series screen, with only the start button, the level choice and the
		// quit button visible.
		afficheFinirExo();
		demarrage.setFocusable(true);

		setOnClickListeners();
		
		myTimer = new Timer();
		// Ticks start at once and repeat every 1100 ms on the Timer thread; TimerMethod moves each
		// tick to the UI thread, because the tick reads and changes views.
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				TimerMethod();
			}},0,1100);



		
		
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Changing level also refills the automatic-grading delay, even in the middle of
				// an exercise.
				switch(checkedId){
				
				case R.id.radioButton1:
					niveau =1;
					wait = wait1;
					break;
			      case R.id.radioButton2:
			        	niveau =2;
			        	wait = wait2;
			        	break;   
			      case R.id.radioButton3:
			    	  niveau =3;
			    	  wait = wait3;
			    	  break;
				}
			}

			

		});
		
		
		reponse.addTextChangedListener(new TextWatcher() {
			
	
			@Override
			public void onTextChanged(CharSequence texte, int start, int before,
					int count) {

				String s = reponse.getText().toString();
				int longueur = s.length();
				
				// PasModifierReponse is set before correction() because correction() calls setText
				// on reponse, which runs this listener again; the flag stops that second run from
				// grading twice.
				if (longueur >0 && String.valueOf(s.charAt(longueur-1)).equals("=") && !PasModifierReponse) {
					PasModifierReponse = true;
					correction();
					
		        }
				
			}
			

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
		});
		
	bouton2.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			finish();
		}});
	
	
	
	// After a wrong answer the correction is shown here, and a click on it moves to the next
	// exercise.
	correctionDetail.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
		finir();		
		}
	});
	}



	public void setOnClickListeners() {
		demarrage.setOnClickListener(new OnClickListener(){


			@Override
			public void onClick(View v) {
				// encore keeps finir() creating exercises until the fifth one resets it.
				encore = true;
				bouton2.setVisibility(View.INVISIBLE);
				creerExo();
			
			}});
		
		imagebouton1.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent2 = new Intent(Reduire.this, Introduction.class);
			startActivity(intent2);
	
		}
	});
		
		imagebouton2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent(Reduire.this, RechercheIntent.class);
				intent2.putExtra("aTrouver", "litt\u00e9ral");
				startActivity(intent2);
				
			}
		});
		
		imagebouton3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent(Reduire.this, Recherche.class);
				startActivity(intent2);
			}
		});
		
		
	}
	
	private void add(){
		LayoutInflater inflater = getLayoutInflater();

		final View vue = inflater.inflate(R.layout.activity_reduire, null);
		// Shows the activity's own layout in a dialog titled "la leçon"; the FIN button has an
		// empty handler, so pressing it only closes the dialog.
		new AlertDialog.Builder(this).setTitle("la le\u00e7on").setView(vue)

			.setPositiveButton("FIN",
		new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {
		
		}}).show();
		}
	
	
	
	@Override
	public void onResume()
	{
	    super.onResume();
	    // showSoftInput asks for the keyboard for whichever view has focus when the activity
	    // resumes.
	    showKeyBoard(this);
	  
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.reduire, menu);
		return true;
	}
	


	private void TimerMethod()
	{
	  
	    // Timer_Tick touches views, so it must run on the UI thread and not on the Timer's thread.
	    runOnUiThread(Timer_Tick);
	  
	}
	
	
	/**
	 * Month is zero-based in Calendar, hence the +1; parts are not zero-padded, so day 5 of month
	 * 3 comes out as "5/3/" followed by the year.
	 */
	protected String date(){
		Calendar now = Calendar.getInstance();
		
		String jour = String.valueOf(now.get(Calendar.DATE));
		String mois = String.valueOf(now.get(Calendar.MONTH) + 1);
		String annee = String.valueOf(now.get(Calendar.YEAR));
		String date = jour +"/"+mois+"/"+annee;
		return date;
	}
	
	/**
	 * True only when s has at least three "x" characters: in "3x+2x+x" the second x is found after
	 * the first and a third after that. The check is used to reject an answer that gives the right
	 * values but is not reduced.
	 */
	public boolean tropDeX (String s) {
		boolean tropDeX = false;
		int nb =s.indexOf("x",s.indexOf("x") +1);
		if (nb != -1 ) {
			if (s.indexOf("x", nb+1)!=-1) {
				tropDeX = true;
			
			}
		}	
		return tropDeX;
	}
	
	
	/**
	 * Grades silently for the tick: the raw answer and correctionS[0] are parsed, and their
	 * getValeur results at 0, 1 and 2 must agree within 0.00001. Any exception, such as an
	 * unparsable partial answer, gives false.
	 */
	public boolean correction1(){
		boolean bonne = false;
		try {
			
			Fonction fEleve = Decode.stringToFonction(reponse.getText().toString(),140671);
			Fonction f0 =Decode.stringToFonction(correctionS[0],140671);
			
			if((Math.abs(fEleve.getValeur(1)-f0.getValeur(1))<0.00001) && (Math.abs(fEleve.getValeur(0)-f0.getValeur(0))<0.00001) && ((Math.abs(fEleve.getValeur(2)-f0.getValeur(2))<0.00001))){
				if (tropDeX(reponse.getText().toString())) {	
					// Appends a hint to reponse and refuses the answer, so the tick neither grades
					// it nor stops the countdown.
					reponse.setText(reponse.getText().toString() + "Il faut r\u00e9duire!");
					return false;
					
				}
				bonne = true;
			}
				}
		catch (Exception e) {
		}
		return bonne;
	}
	
	
	
	
	
	/**
	 * Grades the answer against correctionS[0] and logs one row through Gerersql with resultat 1
	 * for right and 0 for wrong. The "=" is removed and "X" becomes "*" before parsing.
	 * correctionEnCours stays true until finir(), so the tick cannot start a second grading.
	 */
	public void correction(){
		
		
		
		 correctionEnCours = true;
		
		String s = enleverEgal(reponse.getText().toString());
		
		System.out.println("correctionTest " + correctionS[1]);
		
		System.out.println("correctionTest " + s);
		int resultat = 0;
		
		try {
			Fonction fEleve = Decode.stringToFonction(s,140671);
			
			
			
			System.out.println("corr " + fEleve.getValeur(1));
			
			// Two expressions count as equal when their getValeur results at 0, 1 and 2 each
			// differ by less than 0.00001.
			Fonction f0 =Decode.stringToFonction(remplacerX(correctionS[0]),140671);
			System.out.println("corr "+ fEleve.getValeur(1) + "corr0 " + f0.getValeur(1));
			if((Math.abs(fEleve.getValeur(1)-f0.getValeur(1))<0.00001) && (Math.abs(fEleve.getValeur(0)-f0.getValeur(0))<0.00001) && ((Math.abs(fEleve.getValeur(2)-f0.getValeur(2))<0.00001))){
				reponse.setTextColor(Color.GREEN);
				resultat = 1;
				
				reponse.setText(reponse.getText().toString() + ". BRAVO");
				// A right answer moves on by itself after 1.8 s, when Attendre.onFinish calls
				// finir().
				attente = new Attendre(1800, 1800);
				attente.start();
				resultat = 1;
				}
				
			else {
				reponse.setText(reponse.getText().toString() + "NON");
				afficheCorrection();
			}
			} catch (Exception e) {
				// Input that cannot be parsed replaces the whole answer text and is shown the
				// correction like a wrong answer.
				reponse.setText( "mauvaise r\u00e9ponse : ");
				afficheCorrection();
			}
			
			
			
		
		String nivDifficulte = String.valueOf(niveau);
		
		Gerersql.tableauActivite(this, "D\u00e9velopper, niveau " +  nivDifficulte, 
				date(), 
				resultat, 
				1);
		
	}




	/**
	 * Returns "+", "-" or "X", each with chance one in three.
	 */
	public String operation3() {
		int i = (int) (Math.random()*3);
		String op = "";
		switch(i) {
		case 0 : op = "+"; break;
		case 1 : op = "-"; break;
		case 2 : op = "X"; break;
		}
		return op;
	}
	
	 /**
	  * Picks a uniform random element of a; an empty array throws, since index 0 is out of range.
	  */
	 public String hasard (String [] a) {
	     int hasard = (int) (a.length * Math.random());
	     return a[hasard];}
	 
	 

		/**
		 * Builds "a signe b", except that for "-" the operands are swapped when a's getValeur(1)
		 * is below b's; a="2", b="5" therefore give "5-2".
		 */
		public String calculPositif (String a, String b, String signe) {
			Fonction fA = Decode.stringToFonction(remplacerX(a),140671);
			Fonction fB = Decode.stringToFonction(remplacerX(b),140671);
			
			double c = fA.getValeur(1);
			double d = fB.getValeur(1);
			
			String e = "";
			if (c < d && signe.equals("-")) {e= b +signe +a;}
			else{e= a + signe + b;}
			
			return e;
		}
		
		public String enleverEgal(String s){
			return s.replace("=", "");
		}
	 
	public String remplacerX(String s) {
		return s.replace("X", "*");
	}
	 
public String remplacerDiv(String s) {
		
		return s.replace(":", "/");
	}
		


	public int compterCaractere(String s, char c) {
	int resultat = 0;

	for(int i=0;i<s.length();i++) {

		if(s.charAt(i) == c) {
			resultat += 1;
		}	
	}
	return resultat;
	}

	
	/**
	 * Random value in [0, a) cut down to d decimals; with d=0 it is an integer from 0 to a-1, so
	 * creerNb(20,0)-10 lies in -10..9.
	 */
	protected double creerNb(int a, int d){
	return (int) (Math.random() * a*Math.pow(10,d))/Math.pow(10,d);
	}





	/**
	 * Refills the delay for the level, reopens grading and shows the answer field before building
	 * the new exercise. Levels 1 and 2 are the only ones that fill exo and correctionS here.
	 */
	public void creerExo(){
		if (niveau==1){wait = wait1;}
		if (niveau==2){wait = wait2;}
		if (niveau==3){wait = wait3;}
		PasModifierReponse = false;
		afficheDemarrerExo();
		notDone = true;
		correctOk = true;



		operation3();
		operation3();
		operation3();


		
		double a = 3;
		double b = 4;
		double c = 5;
		double e = 6;
		String exo = "";

		if (niveau == 1) {

			a = creerNb(20,0) - 10;  
			// The retry draws from -10..-1, so it can never give 0 again.
			while (a == 0) {
				a = creerNb(10,0) - 10;
			}

			b = creerNb(20,0) - 10;
			while (b == 0) {
				b = creerNb(20,0) - 10;
			}

			c = creerNb(20,0) - 10;
			while (c == 0) {
				c = creerNb(20,0) - 10;
			}

			// Gives 1..10 and never 0.
			e = creerNb(10,0) + 1;
			while (e == 0) {
				e = creerNb(20,0) - 10;
			}




			
			

			int cas = (int) (5* Math.random());
			switch(cas) {
			case 0 : {
				// Adds two like terms: a=3 and b=-5 show "3x -5x" and expect afficheax(-2), that
				// is "-2x".
				exo = afficheax((int) a) + affichePax( (int) b);				


				correctionS[0] = afficheax((int) (a + b));	
				correctionS[1] = "null";
				correctionS[2] = "null";		
				break;}
			case 1 : {
				exo = afficheax2( (int) a) + affichePax2((int) b);
				correctionS[0] = afficheax2( (int) (a + b));	
				correctionS[1] = "null";
				correctionS[2] = "null";		
				break;}

			case 2 : {

				exo = afficheax( (int) a) + " X " + afficheXax((int) b);

				// Product of two x terms: a=2 and b=-3 show "2x X (-3x)" and expect "-6x²".
				correctionS[0] = (int)(a*b) + "x\u00b2";
				correctionS[1] = "null";
				correctionS[2] = "null";	
				break;}

			case 3 : {
				exo =((int)a) + " X " + afficheXax((int) b);


				correctionS[0] = afficheax((int) (a*b));	
				correctionS[1] = "null";
				correctionS[2] = "null";		
				break;}
			case 4 : {
				// A negative factor is put in parentheses, as in "4x X (-2)".
				if (b>0){exo = afficheax((int) a) + " X " + (int) b;}
				else {exo = afficheax((int) a) + " X ("  + (int) b + ")";}

				correctionS[0]= afficheax((int) (a*b));	
				correctionS[1] = "null";
				correctionS[2] = "null";		
				break;}
		}

		if (correctionS[0] == "") {correctionS[0] = "0";} 


	}


		
		
		
		
		
		if (niveau == 2) {

			
			
			
			// nbTermes lies in 4..7 and the loop starts at 1, so the expression has 3 to 6 terms.
			int nbTermes = (int)(4* Math.random()) + 4;

			exo = "";

			for (int i = 1; i<nbTermes; i++) {

				a = creerNb(20,0) - 10;  
				while (a == 0) {
					a = creerNb(10,0) - 10;
				}

				b = creerNb(20,0) - 10;
				while (b == 0) {
					b = creerNb(20,0) - 10;
				}


		
				int cas = (int) (5* Math.random());
				switch(cas) {
				case 0 : {
					// The first term is written without a leading sign; every later term goes
					// through an affichePa… helper, which adds " + " or a minus sign.
					if (exo.equals("")) {exo = afficheax((int) b);	correctionS[0] = exo;}
					else {exo = exo + affichePax((int) b);correctionS[0] = correctionS[0] + affichePax((int)b);}

					break;}
				
				
				case 1 : {
					if (exo.equals("")) {exo = afficheax2( (int) a); correctionS[0] = afficheax2((int) a);}
					else {exo = exo + affichePax2((int) a);
					correctionS[0] = correctionS[0] + affichePax2((int) a);}

					break;}

				case 2 : {
					if (exo.equals("")) {exo = afficheax((int) a) +" X " + afficheXax((int) b);
					correctionS[0] = (int) (a*b) +"x\u00b2";
					}
					else {exo = exo + affichePax((int) a) + " X " + afficheXax((int) b);
					correctionS[0] = correctionS[0] +affichePax2((int)(a*b));	
				}
					break;}

				case 3 : {
					if (exo.equals("")) {exo = (int) a +" X " + afficheXax((int) b);
					correctionS[0] = afficheax((int) (a*b));
					}
					else {exo = exo + affichePa((int) a)+" X " + afficheXax((int) b);
					correctionS[0] = correctionS[0] + affichePax((int) (a*b));}
					break;}
				case 4 : {
					if (exo.equals("")) {exo = ""+ (int)a ;	correctionS[0] = ""+ (int)a;}
					else {exo = exo + affichePa((int) a);correctionS[0] = correctionS[0] + affichePa((int) a);}
					break;}
				}

			} Fonction fCorrect = Decode.stringToFonction(remplacerX(correctionS[0]),140671);
			
			// The expected answer parsed and redisplayed through affiche() becomes a second
			// correction line below correctionS[0].
			correctionS[1] = fCorrect.affiche();
			correctionS[2] = "null";
		
			
		}
		
		// The trailing "=" shows where the learner's answer goes.
		text1.setText(exo+ "=");
	}
	public static void hideKeyBoard(Activity activity, EditText editText) {
	      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	      imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); 
	   } 
	
	 public static void showKeyBoard(Activity activity) {
	      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	      // SHOW_FORCED keeps the soft keyboard open until it is hidden explicitly, as onStop and
	      // finir do.
	      imm.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_FORCED);
	   } 

	/**
	 * Builds the correction from the exercise line followed by "=" and each slot of correctionS
	 * that is not "null". Example: "3x -5x=" is followed by "\n =-2x" and the prompt to tap for
	 * the next one.
	 */
	public void afficheCorrection(){
		reponse.setTextColor(Color.RED);
		correctionDetail.setVisibility(View.VISIBLE);
		text3.setVisibility(View.VISIBLE);
		String s = text1 .getText().toString();
		for(int i= 0; i < correctionS.length; i++) {
			if (!correctionS[i].equals("null"))
				s = s + "\n =" + correctionS[i];
		}
		s += "\n Cliquer ici pour la suite";
		correctionDetail.setText(s);
	}

	
/**
 * Return to the series start screen: quit button, level choice and start button are shown, the
 * exercise views are hidden and emptied.
 */
public void afficheFinirExo(){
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
	 * Hides the level choice during a series, so the level can change only between series.
	 */
	public void afficheDemarrerExo(){
		text1.setVisibility(View.VISIBLE);
		demarrage.setVisibility(View.INVISIBLE);
		group.setVisibility(View.INVISIBLE);
		text3.setVisibility(View.INVISIBLE);
		correctionDetail.setVisibility(View.INVISIBLE);
		text2.setVisibility(View.VISIBLE);
		if(compteur ==0) {text2.setText("Appuyer sur = pour valider.");}
		reponse.setVisibility(View.VISIBLE);
		editTexte3.setFocusable(false);
		reponse.setFocusable(true);
		reponse.setCursorVisible(true);
		reponse.setText("");


	}
	
	/**
	 * Ends the current exercise and counts it. After the first, compteur is 1 and the prompt says
	 * 4 remain; at 4 the bare prompt is shown, since 1 is not above 1. At 5 the counter resets and
	 * encore is cleared, so no new exercise is made.
	 */
	public void finir(){ 
		correctionEnCours = false;
		
		reponse.setCursorVisible(true);
		// Clearing first with "" and then setting R.string.vierge both fire the text listener, but
		// neither ends with "=", so no grading starts.
		reponse.setText("");

		reponse.setTextColor(Color.BLACK);
		reponse.setText(R.string.vierge);
		text2.setText("Appuyer sur = pour valider.");
		compteur ++;
		if (5 - compteur > 1) {text2.setText("Il reste " + String.valueOf(5 - compteur) + " calculs. Appuyer sur = pour valider.");}
		if (compteur ==5){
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
	 * Square of a term: 3 gives "(3x)²", -1 gives "(-x)²".
	 */
	public String affichea2x2(int a) {
		String b = "";
	
		if (a == -1) { b = "(-x)\u00b2";}
		else if  (a == 1) { b= " x\u00b2";}
		 
		if  (a != 1  && a != -1) { b = "(" +Integer.toString(a) + "x)\u00b2";}
		return b;
	}
	
	/**
	 * Writes the squared coefficient: 3 gives "9x²"; both 1 and -1 give x², the 1 case with a
	 * leading space.
	 */
	public String afficheax2Simple(int a) {
		String b = "";
		if (a == -1) { b = "x\u00b2";}
		else if  (a == 1) { b= " x\u00b2";}
		 
		if  (a != 1  && a != -1) { b = Integer.toString(a*a) + "x\u00b2";}
		return b;
	}
	
	/**
	 * Leading term: 1 gives "x", -1 gives "-x", other values give "ax", including "0x".
	 */
	public String afficheax(int a) {
		String b = "";
		if (a == -1) { b = "-x";}
		else if  (a == 1) { b= "x";}
		 
		if  (a != 1  && a != -1) { b = Integer.toString(a) + "x";}
		return b;
	}
	
	/**
	 * Positive numbers are followed by a space, others are put in parentheses: -5 gives "(-5)".
	 */
	public String afficheXa(int a) {
		String b = "";
		
			if (a > 0) {
				b = Integer.toString(a) +" ";
			 }
                                            
			 else {
				 b ="("+ Integer.toString(a) +")";
			 }
	return b;
	}
	
	/**
	 * Constant appended after earlier terms: 4 gives " + 4", -4 gives " -4".
	 */
	public String affichePa(int a) {
		String b = "";
		if (a > 0) {
			b =  " + " + Integer.toString(a);
		}

		else {
			b =  " " + Integer.toString(a);
		}
		return b;
	}
	
	/**
	 * Second factor after " X ": negatives are put in parentheses, so -3 gives "(-3x)"; 0 matches
	 * no branch and gives "".
	 */
	public String afficheXax(int a) {
		String b = "";
		if (a == -1) { b = "(-x)";}
		else if  (a == 1) { b= " x";}
		 
		if  (a != 1  && a != -1 && a > 0) { b = Integer.toString(a) + "x";}
		if  (a != 1  && a != -1 && a < 0) { b = "("+ Integer.toString(a) + "x)";}
		return b;
	}

	/**
	 * Appended x term: 3 gives " + 3x", -4 gives " -4x", 1 gives "+ x", -1 gives "- x ".
	 */
	public String affichePax(int a) {
		String b = "";
		if (a == -1 ) { b = "- x ";}
		else if  (a == 1) { b= "+ x";}
		 
		if  (a != 1  && a != -1 && a > 0) { b =  " + " + Integer.toString(a) + "x";}
		 if  (a != 1  && a != -1 && a < 0) { b =  " " + Integer.toString(a) + "x";}
		return b;
	}

	/**
	 * Same as affichePax with x²: 2 gives " + 2x²".
	 */
	public String affichePax2(int a) {
		String b = "";
		if (a == -1 ) { b = "- x\u00b2";}
		else if  (a == 1) { b= "+ x\u00b2";}
		if  (a != 1  && a != -1 && a > 0) { b =  " + " + Integer.toString(a) + "x\u00b2";}
		 if  (a != 1  && a != -1 && a < 0) { b =  " " + Integer.toString(a) + "x\u00b2";}
		return b;
	}
	/**
	 * Leading x² term: 1 gives "x²", -1 gives "-x²"; 0 matches no branch and gives "".
	 */
	public String afficheax2(int a) {
		String b = "";
		if (a == -1) { b = "-x\u00b2";}
		else if  (a == 1) { b= "x\u00b2";}
		 
		if  (a != 1  && a != -1 && a > 0) { b = (Integer.toString(a)) + "x\u00b2";}
		if  (a != 1  && a != -1 && a < 0) { b = (Integer.toString(a)) + "x\u00b2";}
		return b;
	}
	
	
	
	/**
	 * True as soon as s contains "(", ")" or "*"; the scan stops at the first match, and an empty
	 * string gives false.
	 */
	public boolean contientParenthese(String s) {
		int i = 0;
		boolean a = false;
		while (i < s.length() && a == false) {

			if (s.substring(i, i + 1).equals(")") || s.substring(i, i + 1).equals("(") || s.substring(i, i + 1).equals("*")) {
				a = true;
			}
			i+=1;		}

		return a;

		}
	

	


	/**
	 * One-shot timer: onTick does nothing and onFinish moves to the next exercise through finir().
	 */
	public class Attendre extends CountDownTimer {
	    public Attendre(long millisInFuture, long countDownInterval) {
	       super(millisInFuture, countDownInterval);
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
