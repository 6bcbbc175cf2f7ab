/*
 * Runs a five-question drill of arithmetic with parentheses at one of three levels. creerExo draws
 * random operands and operators, builds the expression text and retries until its value is not
 * negative. A java.util.Timer fires every 1100 ms and posts Timer_Tick to the UI thread. While
 * correctOk is set, Timer_Tick counts wait down and calls correction once the typed answer matches
 * or wait reaches zero. correction shows praise or the worked step, logs the attempt through
 * Gerersql and starts an Attendre pause, whose onFinish calls finir to start the next question or,
 * after five, return to the start screen.
 */
package com.lorveno;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.basedonnees.Gerersql;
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

/**
 * Exercices simples de calcul avec des parenthèses
 */
public class Parentheses extends Activity {

	Button demarrage;
	EditText reponse;
	Button bouton1;
	Button bouton2;
	RadioButton  niv1;
	RadioButton  niv2;
	RadioButton  niv3;
	RadioGroup group;
	ImageButton imagebouton1;
	ImageButton imagebouton2;
	ImageButton imagebouton3;
	Timer myTimer;
	TextView text1;
	TextView text2;
	TextView text3;
	TextView text4;
	EditText editTexte;
	TextView correctionDetail;
	/**
	 * Level 1 to 3, set by the radio group; it picks the shape of the expression and the number of
	 * ticks allowed.
	 */
	int niveau;
	/**
	 * Questions finished in the current series; finir resets it to 0 at 5.
	 */
	int compteur = 0;
	
	/**
	 * Pause between questions; correction replaces it on each answer, and its onFinish drives
	 * finir.
	 */
	private CountDownTimer attente;
	private CountDownTimer temps;
	private Handler h;

	/**
	 * correctOk starts false, so timer ticks do nothing until creerExo turns the countdown on.
	 */
	public Parentheses(){
		correctOk = false;
	}
	Boolean correctOk;
	/*
	 * À chaque tick : décompte du temps de réponse, puis correction
	 * dès que la réponse est juste ou que le décompte est fini
	 */
	private Runnable Timer_Tick = new Runnable() {		
		// Runs on the UI thread once per 1100 ms tick. Ticks count only while correctOk is set,
		// which creerExo and onRestart turn on and correction, onStop and this block turn off.
		public void run() {			
			if(correctOk){	
				// One tick is 1100 ms, so wait = 14 allows about 15.4 s.
				wait --;
				// correction1 is tried first; wait == 0 is checked only when the answer is not yet
				// right.
				if(correction1() || wait == 0){
					// Cleared before correction so later ticks do not grade the same question
					// again during the pause.
					correctOk = false; 
					// Reloads the count for the next question: 6, 14 and 8 ticks for levels 1 to
					// 3, while the radio listener sets 14, 30 and 8 for the first question.
					if(niveau == 1)wait = 6;
					if(niveau == 2)wait = 14;
					if(niveau == 3)wait = 8;
					correction();
				}	
				 	// arret du timer avant la fin si le resultat est bon, ou par decompte  
			}		
		}
	};
	/**
	 * True while a series runs; finir builds another question only when it is set.
	 */
	Boolean encore = false;
	Boolean notDone = true;
	/**
	 * Keeps the countdown state across onStop so onRestart can turn it back on.
	 */
	Boolean correctOkAvantArret = false;
	
	@Override
	protected void onStop() {
		super.onStop();
		// Stops the tick countdown while the screen is hidden. onRestart restores it.
		correctOkAvantArret = correctOk;
		correctOk = false;
		hideKeyBoard(this, reponse);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Only turns the countdown back on; if it was off at onStop it stays off.
		if(correctOkAvantArret) correctOk = true;
	}
	
	@Override
	protected void onDestroy() {
		// Stops the background ticks and any pending finir so no view work runs after the activity
		// is gone.
		myTimer.cancel();
		attente.cancel();
		super.onDestroy();
	}
	

	/**
	 * Ticks left before the answer is graded anyway.
	 */
	int wait = 0;
	/**
	 * Only index 0 is used: the expected value of the current expression.
	 */
	Double[] correction = new Double[10];
	/**
	 * Index 0 holds the intermediate step shown in the correction, such as "4X2".
	 */
	String[] correctionS = new String [3];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_parentheses);	
		// Built here so onDestroy has a timer to cancel even if no question was answered.
		attente = new Attendre(12500, 12500);   
		
		text1 = (TextView) findViewById(R.id.textView1);		
		text2 = (TextView) findViewById(R.id.textView4);
		text3 = (TextView) findViewById(R.id.textView7);		
		reponse = (EditText) findViewById(R.id.editText1);
		correctionDetail = (TextView) findViewById(R.id.editText2);
		
		niv1 = (RadioButton) findViewById(R.id.radioButton1);
		group = (RadioGroup) findViewById(R.id.groupe);
		bouton2 = (Button) findViewById(R.id.button2);
		demarrage = (Button) findViewById(R.id.editText5);
		imagebouton1 = (ImageButton) findViewById(R.id.imageButton1);
		imagebouton2 = (ImageButton) findViewById(R.id.imageButton2);
		imagebouton3 = (ImageButton) findViewById(R.id.imageButton3);
		reponse.setFocusable(true);
		reponse.setVisibility(View.INVISIBLE);
		reponse.setRawInputType(Configuration.KEYBOARD_12KEY);
		correctionDetail.setFocusableInTouchMode(false);
		niv1.setChecked(true);
		niveau = 1;
		// Matches the default level 1 checked just above.
		wait = 14; 
		
		afficheFinirExo();
		demarrage.setFocusable(true);
		setOnClickListeners();
		setTitle("Calculer avec des parenthèses");
		myTimer = new Timer();
		// The task runs on the Timer thread at once and then every 1100 ms; TimerMethod hands the
		// work to the UI thread because it touches views.
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				TimerMethod();
			}
		}, 0, 1100);
		
		// Level can only change on the start screen, since afficheDemarrerExo hides the group.
		group.setOnCheckedChangeListener(
				 new RadioGroup.OnCheckedChangeListener(){
					public void onCheckedChanged(RadioGroup group,  int checkedId) {
					switch (checkedId){
						    case R.id.radioButton1:
						    niveau = 1;
						    wait = 14; // valeur par défaut
						    	break;
						    case R.id.radioButton2:
						    niveau = 2;
						    // Level 2 gets 30 ticks, about 33 s, for its longer expressions.
						    wait = 30;
						    	break;
						    case R.id.radioButton3:
						    niveau = 3;
						    wait = 8;
						        break;
						    default:
						        break;
					   }
					}
				});
		
		reponse.setOnEditorActionListener(new TextView.OnEditorActionListener() {
	        @Override
	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	            // Returns true for Search, Done, Next or an Enter key-down, consuming the action;
	            // grading happens in the tick, not here.
	            return (actionId == EditorInfo.IME_ACTION_SEARCH 
	            		|| actionId == EditorInfo.IME_ACTION_DONE 
	            		|| actionId == EditorInfo.IME_ACTION_NEXT
	            		|| event != null
	            		&& event .getAction() == KeyEvent.ACTION_DOWN 
	                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
	                    	
	        }        
		});
		
		bouton2.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	} // end onCreate
	
	public void setOnClickListeners(){
		demarrage.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {			
				// Marks a series as running so finir keeps chaining questions.
				encore = true;
				bouton2.setVisibility(View.INVISIBLE);
		
				creerExo();
			}
		});
		imagebouton1.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Parentheses.this, Introduction.class);
				startActivity(i);
			
			}
		});
		
		imagebouton2.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Parentheses.this, RechercheIntent.class);
				// Opens the search screen with a preset query under the extra "aTrouver".
				i.putExtra("aTrouver", "priorité parentheses");
				startActivity(i);
			}
		});
		imagebouton3.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
			
				Intent i = new Intent(Parentheses.this, Recherche.class);
				startActivity(i);
			}
		});
	
	}
	private void add() {
	    View addView = getLayoutInflater().inflate(R.layout.lecon_parentheses, null);
	 
	    new AlertDialog.Builder(this)
	            .setTitle("la leçon")
	            .setView(addView) 
	            .setPositiveButton("FIN", new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int whichButton) {
		                
		            }
	
		        })
	            .show();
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
	
	private void TimerMethod(){
  		// Called from the Timer thread; runOnUiThread moves Timer_Tick onto the UI thread.
  		this.runOnUiThread(Timer_Tick);
  	}
		
	/**
	 * Because the tick interval equals the whole duration, only onFinish does work, calling finir.
	 */
	public class Attendre extends CountDownTimer{
		/*
		 * gère le temps entre 2 calculs
		 */
		public Attendre(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);		
		}
		@Override 
		public void onTick(long millisUntilFinished) {
		}
		@Override
		public void onFinish() {
			finir();
		}
	}
	
	protected String date (){
		Calendar cal = Calendar.getInstance();
		// Day/month/year without zero padding; MONTH is zero-based in Calendar, hence the +1.
		return cal.get(Calendar.DAY_OF_MONTH)  + "/"    + (cal.get(Calendar.MONTH) + 1)     + "/"+ cal.get(Calendar.YEAR) ;
	}
	
	/**
	 * Silent check run on each tick; input that does not parse, such as a half-typed "3+", throws
	 * and returns false.
	 */
	public boolean correction1(){
		boolean estGagne = false;
		try{
			Fonction f = Decode.stringToFonction(reponse.getText().toString(), 140671);
			if(f.getValeur(1.0) == correction[0])
				estGagne = true;
		}catch(Exception e){}
		
		return estGagne;
	}
	
	/**
	 * Final grading: a right answer turns green with " BRAVO" and an 800 ms pause; a wrong or
	 * unparsable one shows the correction and pauses 4500 ms.
	 */
	public void correction(){
		boolean estGagne = false;
	     
		try{
			Fonction f = Decode.stringToFonction(reponse.getText().toString() , 140671);
			if(f.getValeur(1.0) == correction[0]){ 
				estGagne = true;
				attente = new Attendre(800 ,800);
				reponse.setTextColor(Color.GREEN);
				reponse.setText(reponse.getText().toString() + " BRAVO");
		       
			}else{
				attente = new Attendre(4500 ,4500);
				afficheCorrection();
		     
			}
			
		} catch(Exception e){
			attente = new Attendre(4500 ,4500);
			afficheCorrection();
		}	
		// Records the level label and date, with 1 when won and 0 otherwise.
		Gerersql.tableauActivite(this, "Parenthèses niveau "+ String.valueOf(niveau), date() , (estGagne ) ? 1:0,  1); 

		reponse.setCursorVisible(false);
		// Starts the pause just built above; its onFinish calls finir.
		attente.start();
	}
		
	/**
	 * Picks "+", "-" or "X" with equal odds; "X" is the shown multiplication sign, turned into "*"
	 * by remplacerX before parsing.
	 */
	public String operation3(){
		String operation = "";
		switch ((int)(Math.random()*3)){
		case 0:
			operation = "+"; 
			break;
		case 1:
			operation = "-";
			break;
		case 2:
			operation = "X";
			break;
		default:
		}
		return operation;
	}
	
	/**
	 * Both operands are evaluated; for subtraction the larger goes first so the result is not
	 * negative, e.g. a "3", b "7", c "-" gives "7-3". Other operators keep the order.
	 */
	public String calculPositif(String a, String b, String c){
		Fonction fa = Decode.stringToFonction(remplacerX(a), 140671);
		Fonction fb = Decode.stringToFonction(remplacerX(b), 140671);
		if(fa.getValeur(1.0) < fb.getValeur(1.0) && c.equals("-")){
			return b + c + a;
		}else{
			return a + c + b;
		}
		
	}
	
	public String remplacerX(String f){
		f = f.replace("X", "*");
		return f;
	}
	
	public int compterCaractere(String mot, char c){
		int nombre = 0;
		for(int i=0 ;i<mot.length(); i++){
			if(mot.charAt(i) == c){
				nombre++;
			}
		}
		return nombre;
	}
	
	
public void creerExo(){
	
    afficheDemarrerExo();
    // Turns the tick countdown on, using wait as last set by the level or by Timer_Tick.
    correctOk = notDone = true;
    // Up to four decimals with no trailing zeros, so 7.0 prints as "7".
    DecimalFormat df = new DecimalFormat("#.####");     
    String texte = "";
    
	
    /* calcul */
    double m = 0;
    double n = 0;
    double o = 0;
    String operation1 = operation3();
    String operation2 = operation3();
    String operation3 = operation3();
   
    // au plus une multiplication par exercice
    while((operation3.equals("X") || operation2.equals("X") )  && (operation1.equals("X") || operation2.equals("X")) && (operation1.equals("X") ||  operation3.equals("X")) ){
    	operation1 = operation3();
    	operation2 = operation3();
    	operation3 = operation3();
    	
    }
   
	int novaCheck = 0;
	// Draws again until the whole expression evaluates to zero or more.
	while(novaCheck == 0){
		switch (niveau){
		case 1: // un ou deux chiffres 
				// Operands are whole numbers from 1 to 10.
				n = (int)(Math.random() * 10)+1; 
				m = (int)(Math.random() * 10)+1;  
				o = (int)(Math.random() * 10)+1;
				
				// Coin flip between parentheses on the left and on the right.
				if(((int) (Math.random() * 2)) == 0){
					 // E.g. n 3, m 7, operation1 "-", operation2 "X", o 2 gives " ( 7-3)X2", with
					 // step "4X2".
					 texte = " ( " + calculPositif(df.format(n), df.format(m), operation1) + ")" + operation2 + df.format(o);
					
					Fonction f = Decode.stringToFonction(remplacerX(calculPositif(df.format(n), df.format(m), operation1)), 140671);
					correctionS[0] = df.format(f.getValeur(1.0)) + operation2  + df.format(o);
				}else{
					// The left operand is n again, the same value used inside the parentheses.
					texte = df.format(n)   + operation1 + "(" + calculPositif(df.format(n), df.format(m), operation2) + ")";
	
					Fonction f = Decode.stringToFonction(remplacerX(calculPositif(df.format(n), df.format(m), operation2)), 140671);
					correctionS[0] = df.format(n)   + operation1 + df.format(f.getValeur(1.0));
			
				}
				System.out.println(texte);
			
			break;
		case 2:
			    n = (int) (Math.random() * 10)+1; 
				m = (int) (Math.random() * 10 + 1);
				o = (int) (Math.random() * 10 + 1);
				long p = (int) (Math.random() * 10 + 1);
				// Three shapes: two bracketed groups, or a nested group on the left or on the
				// right.
				int forme = (int) (Math.random() * 3);
				switch (forme){
					case 0: // deux parentheses
						// The outer calculPositif evaluates both bracketed groups, so a
						// subtraction puts the larger group first.
						texte = calculPositif(" ( " + calculPositif(df.format(n), df.format(m), operation1) + ")", " ( " + calculPositif(df.format(o), df.format(p), operation3) + ")", operation2);
						
						Fonction fa = Decode.stringToFonction(remplacerX(calculPositif(df.format(n), df.format(m), operation1)), 140671);
						Fonction fb = Decode.stringToFonction(remplacerX(calculPositif(df.format(o), df.format(p), operation3)), 140671);
						
						
						// Repeats the outer ordering so the shown step lists the groups in the
						// same order as the question.
						if(fa.getValeur(1.0) < fb.getValeur(1.0) && operation2.equals("-")){
							correctionS[0] = df.format(fb.getValeur(1.0))  + operation2  + df.format(fa.getValeur(1.0)) ;
						}else{
							correctionS[0] = df.format(fa.getValeur(1.0))  + operation2  + df.format(fb.getValeur(1.0)) ;
						}
						
						System.out.println(correctionS[0]);
						break;
					case 1: // premiere parenthese
						// E.g. n 2, o 3, p 4, operation3 "+", operation1 "X", operation2 "-", m 5
						// gives "(2X(3+4))-5" with step "14-5".
						texte = "(" + calculPositif(df.format(n), "(" + calculPositif(df.format(o), df.format(p), operation3) + ")", operation1) + ")"  + operation2 + df.format(m)  ;
						System.out.println("case 1 "+ texte);
						
						fa = Decode.stringToFonction(remplacerX(calculPositif(df.format(n), "(" + calculPositif(df.format(o), df.format(p), operation3) + ")", operation1)), 140671);
						  
						correctionS[0] = df.format(fa.getValeur(1.0))    + operation2 +  df.format(m) ;
						
						break;
					case 2: // deuxieme parenthese
						
						// The outer operation is not ordered here, so m minus a larger group gives
						// a negative value and the loop draws again.
						texte =  df.format(m)  + operation2 + "(" + calculPositif(df.format(n), "(" + calculPositif(df.format(o), df.format(p), operation3) + ")", operation1) + ")";
						System.out.println("case 2 "+ texte);
						
						fa = Decode.stringToFonction(remplacerX(calculPositif(df.format(n), "(" + calculPositif(df.format(o), df.format(p), operation3) + ")", operation1)), 140671);
					
						correctionS[0] =   df.format(m)  + operation2 + df.format(fa.getValeur(1.0));
						
						break;
				
					default:
						
				}
				break;
		case 3:
			
				m = Math.random();
				m = Math.pow(10, (int) (Math.random() * 3));
				
				n = Math.random();
				n = Math.pow(10, (int) (Math.random() * 3));
				
				break;
		default:
		}

		// Evaluates the full question with "X" turned into "*"; a negative value leaves novaCheck
		// at 0 and repeats the draw.
		Fonction f = Decode.stringToFonction(remplacerX(texte), 140671);
		correction[0] = f.getValeur(0.0);
		if(correction[0] >= 0){
			novaCheck = 1;
		}
		
	
	} // fin du while calcul OK
	
	// Shows the question followed by "=".
	text1.setText(texte + "=");
	
		
}


	
	public static void hideKeyBoard(Activity activity, EditText editext ){
		InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(editext.getWindowToken(), 0);
	}
	
	public static void showKeyBoard(Activity activity){
		InputMethodManager    m = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
	    // Forces the soft keyboard for whichever view has focus.
	    m.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_FORCED);
	}
	
	public void afficheCorrection(){
		DecimalFormat df = new DecimalFormat("#.####");
		reponse.setTextColor(Color.RED);		
		// Replaces the typed answer with "NON", the question and the expected value, e.g. "NON  (
		// 7-3)X2=8".
		reponse.setText("NON " + text1.getText().toString()+ df.format(correction[0]));
		correctionDetail.setVisibility(View.VISIBLE);
		text3.setVisibility(View.VISIBLE);
		// Puts the question, the step and the value on two lines, e.g. " ( 7-3)X2=4X2" then "= 8".
		correctionDetail.setText(text1.getText().toString() + correctionS[0] + "\n \t \t= " + df.format(correction[0]));
	
	}
	/**
	 * Start screen: level choice and quit button shown, fields cleared, focus on the start button.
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
	 * Question screen: start button and level choice hidden, answer field shown with its cursor.
	 */
	public void afficheDemarrerExo(){
		 text1.setVisibility(View.VISIBLE);
		 demarrage.setVisibility(View.INVISIBLE);
		 group.setVisibility(View.INVISIBLE);
		 text3.setVisibility(View.INVISIBLE);
		 correctionDetail.setVisibility(View.INVISIBLE);
		 text2.setVisibility(View.VISIBLE);
		 reponse.setVisibility(View.VISIBLE);
		 reponse.setFocusable(true);
		 reponse.setCursorVisible(true);
	}
	
	/**
	 * Runs when the pause ends and clears the previous answer.
	 */
	public void finir(){
		reponse.setCursorVisible(true);
		reponse.setTextColor(Color.BLACK);
		reponse.setText(R.string.vierge);
		text2.setText(R.string.vierge);
		compteur ++;
		// Shown only while more than one question is left: after the third it reads "il reste 2
		// calculs.", after the fourth the line stays blank.
		if(5 - compteur > 1)text2.setText("il reste "+ String.valueOf((5 - compteur)) + " calculs.");
		
		// After the fifth question the series ends: encore turns false, so no new question is
		// built below.
		if(compteur == 5){
			compteur = 0;
			encore = false;	
			afficheFinirExo();
			hideKeyBoard(Parentheses.this, reponse);
		}
		
		// Chains the next question while the series is running.
		if(encore) creerExo();
		
	}
	

}
