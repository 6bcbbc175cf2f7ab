/*
 * Runs a drill of five calculations. Depending on the level chosen with the radio buttons, each
 * one is a factor times a binomial, a product of two binomials, or a decimal multiplied or divided
 * by a power of ten. creerExo draws random numbers, shows the question in text1 and stores the
 * expected answer in correctionS[1]. The student types into reponse with the custom keyboard.
 * Correction starts when the answer ends with "=", or on a 1.1 s Timer tick once the answer
 * already matches or the level's tick budget runs out. A right answer moves on through a short
 * Attendre countdown; a wrong one shows the worked steps and waits for a tap on them. finir counts
 * the calculations and returns to the start screen after five, while the flags correctOk and
 * correctionEnCours keep the timer, the text watcher and these methods to one correction at a
 * time.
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
import com.dalnetia.Polynome;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class DevelopperLitteral extends Activity{

	// la saisie des bouton sur le clavier perso
	CustomKeyboard mCustomKeyboard;
	// la rédaction de la réponse

	EditText correctionDetail, reponse, editTexte3, textLecon;
	TextView text1, text2, text3, text4;    // le premier calcul
	// les images et face du boutons

	ImageButton imagebouton1,imagebouton2,imagebouton3;

	Button bouton1, bouton2;
	Button boutonLecon;
	Button demarrage;

	// le timer qui déclenche la correction automatique
	Timer myTimer;
	private Handler h;
	// le nombres max de calculs et le rang du calcul
	int compteur = 0;
	/**
	 * Ticks left before the timer forces a correction, counted down only while correctOk is set;
	 * niveau is the level from 1 to 3.
	 */
	int wait = 0, niveau;
	/**
	 * Only slot 0 is written, with the numeric result of a level 3 calculation.
	 */
	Double[] correction = new Double[10];
	/**
	 * Slot 1 always holds the expected answer that is compared with the student's. Slots 0 and 2
	 * hold extra correction lines shown by afficheCorrection, or the string "null" when there is
	 * none.
	 */
	String[] correctionS=new String[3];
	private CountDownTimer attente, temps;
	/**
	 * Tick budgets per level: 40 ticks of 1.1 s each give about 44 s before an automatic
	 * correction.
	 */
	static int wait1 = 40, wait2 = 40, wait3 = 40;
	/**
	 * encore is set while a session of five runs. correctOk lets the timer count down and
	 * auto-correct. correctionEnCours is set while a result is displayed. correctOkAvantArret
	 * saves correctOk across onStop.
	 */
	Boolean encore = false, notDone = true, correctOk = false, correctionEnCours = false, correctOkAvantArret = false;
	RadioButton niv1, niv2, niv3;
	RadioGroup group;


	@Override
	protected void onStop() {
		super.onStop();
		// Stops the timer's countdown while the activity is not visible. onRestart() gives it back
		// to the exercise that was open.
		correctOkAvantArret = correctOk;
		correctOk = false;
		this.hideKeyBoard(this, reponse);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (correctOkAvantArret) correctOk = true;
	}

	@Override
	protected void onDestroy() {
		// Stops the Timer thread so it no longer posts ticks to a finished activity.
		myTimer.cancel();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_developper_litteral);
		this.setTitle("Développer, réduire");

		attente = new Attendre(12500,12500);

		text1 = (TextView)findViewById(R.id.textView1);
		text2 =  (TextView)findViewById(R.id.textView4);
		text3 =  (TextView)findViewById(R.id.textView7);
		reponse = (EditText) findViewById(R.id.editText1);
		editTexte3 = (EditText) findViewById(R.id.editText3);
		correctionDetail = (EditText) findViewById(R.id.editText2);
		Typeface type = Typeface.createFromAsset(getAssets(),"Italic.ttf");
		correctionDetail.setTypeface(type,Typeface.ITALIC);
		reponse.setTypeface(type,Typeface.ITALIC);

		text1.setTypeface(type,Typeface.ITALIC);
		imagebouton1 = (ImageButton) findViewById(R.id.imageButton1);
		imagebouton2 = (ImageButton) findViewById(R.id.imageButton2);
		imagebouton3 = (ImageButton) findViewById(R.id.imageButton3);
		niv1 = (RadioButton)findViewById(R.id.radioButton1);
		group = (RadioGroup)findViewById(R.id.groupe);
		bouton2 = (Button)findViewById(R.id.button2);
		demarrage = (Button) findViewById(R.id.editText5);
		editTexte3.setFocusable(true);

		editTexte3.setVisibility(View.VISIBLE);
		reponse.setVisibility(View.INVISIBLE);


		mCustomKeyboard= new CustomKeyboard(this,R.id.keyboardview,R.xml.hexkbd);
		mCustomKeyboard.registerEditText(R.id.editText1);

	
		correctionDetail.setFocusableInTouchMode(false);

		// Level 1 is the default and matches the checked radio button, so niveau and wait agree
		// before any click.
		niv1.setChecked(true);
		niveau = 1;
		wait = wait1;	
		this.afficheFinirExo();
		demarrage.setFocusable(true);

		this.setOnClickListeners();
		// le timer de la correction automatique, toutes les 1,1 s
		myTimer = new Timer();
		// The task runs on the Timer's own thread, so TimerMethod hands each tick to the UI thread
		// before views are read.
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				TimerMethod();
			}					
		}, 0, 1100);   
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The group is hidden during a session by afficheDemarrerExo, so in practice the
				// level only changes between sessions. The new wait takes effect at once.
				switch (checkedId) {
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
		// la saisie de "=" lance la correction
		reponse.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				String chaine =reponse.getText().toString();
				// Only the last character is checked. An "=" typed anywhere else, or while the
				// timer's correction is shown, does not start the correction.
				if (chaine.length() > 0) {
					String dernierCaractere =  String.valueOf(chaine.charAt(chaine.length() - 1));
					if (dernierCaractere.equals("=") && !correctionEnCours) {
						correction();
					}
				}       
			}

			@Override
			public void afterTextChanged(Editable s) {
			} 
		});

		bouton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {   
				finish(); 
			}	
		});

		correctionDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the displayed correction is the only way a wrong answer moves on to the
				// next calculation.
				finir();
			}
		});
	}

	public void setOnClickListeners() {

		demarrage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {   
				encore=true;
				bouton2.setVisibility(View.INVISIBLE);
				// encore makes finir chain the next calculation until five are done.
				creerExo();

			}	
		});
		imagebouton1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) { 

				Intent go = new Intent(DevelopperLitteral.this,Introduction.class);
				startActivity(go);
			}
		});
		imagebouton2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DevelopperLitteral.this,RechercheIntent.class);
				// Search text passed to RechercheIntent under the extra key "aTrouver".
				String aTrouver = "developper identités littéral";
				intent.putExtra("aTrouver", aTrouver);
				startActivity(intent); 


			}
		});   
		imagebouton3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent go = new Intent(DevelopperLitteral.this,Recherche.class);
				startActivity(go);

			}
		});	

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.developper_litteral, menu);

		return true;
	}

	private void add() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		View view = getLayoutInflater().inflate(R.layout.activity_developper_litteral, null);
		alert.setTitle("la leçon").setView(view).setPositiveButton("FIN", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		}).show();

	}

	@Override
	public void onResume() {
		super.onResume();
		this.showKeyBoard(this); 
	}

	private void TimerMethod() {
		this.runOnUiThread(Timer_Tick);
	}

	private Runnable Timer_Tick = new Runnable() {
		public void run() {
			// wait decrements only while an exercise is open and uncorrected. With wait at 40, the
			// fortieth tick brings it to 0 and forces a correction.
			if (correctOk) {
				wait--;
				// correction1 lets a right answer be accepted without typing "=". The
				// correctionEnCours check avoids correcting twice while a result is shown.
				if (!correctionEnCours && (correction1() || wait <=0)) {
					// Cleared before correction() so the next tick cannot start another one;
					// creerExo sets it again.
					correctOk = false;
					if (niveau == 1) {
						wait = wait1;
					}
					if (niveau == 2) {
						wait = wait2;
					}
					if (niveau == 3) {
						wait =wait3;
					}        	
					correction();
				}        	
			}
		}
	};

	/**
	 * Builds day/month/year without zero padding. Calendar.MONTH counts from 0, hence the +1.
	 */
	protected String date() {
		Calendar cal = Calendar.getInstance();
		Integer jour = cal.get(Calendar.DAY_OF_MONTH);
		Integer mois = cal.get(Calendar.MONTH) + 1;
		Integer annee = cal.get(Calendar.YEAR);
		String date = jour + "/" + mois + "/" + annee;
		return date;
	}

	/**
	 * Looks for a third "x" by chaining indexOf from each previous position.
	 */
	public boolean tropDeX(String expression) {
		int n = expression.indexOf("x");
		int q = expression.indexOf("x",n+1);
		int r = expression.indexOf("x",q+1);
		return r != -1;     	 
	}
	/**
	 * Decodes the raw answer and the expected answer and compares them at the values 0, 1 and 2
	 * with a 1e-5 tolerance. Any decoding failure, including a half-typed answer, returns false,
	 * so the timer keeps waiting.
	 */
	public boolean correction1() {
		// la crréation des nombres

		try {
			Fonction  f1 =Decode.stringToFonction(reponse.getText().toString(), 140671);
			Fonction  f2 =Decode.stringToFonction(correctionS[1], 140671);
			boolean c = (Math.abs(f1.getValeur(1)-f2.getValeur(1))<0.00001 && Math.abs(f1.getValeur(0)-f2.getValeur(0))<0.00001 && Math.abs(f1.getValeur(2)-f2.getValeur(2))<0.00001);
			if (c) {
				return true;
			}
			return false;
		}
		catch (Exception e) {
			return false;
		}
	}	
	public void correction() { 
		// Set first so the timer cannot start a second correction while this one is shown. Only
		// finir() clears it. correctOk stays off until creerExo(), so after the fifth calculation
		// the timer does not correct the empty answer.
		correctionEnCours = true;
		correctOk = false;
		Boolean correct = true;
		int bonneReponse = 0;
		// The trailing "=" that triggered the correction is removed before decoding.
		String reponse2 = this.enleverEgal(reponse.getText().toString());
		System.out.println("correctionTest " + correctionS[1]);
		System.out.println("correctionTest " + reponse2);
		// la crréation des nombres

		try {
			Fonction  f1 = Decode.stringToFonction(reponse2, 140671);
			System.out.println("corr " + f1.getValeur(1));
			Fonction  f2 = Decode.stringToFonction(correctionS[1], 140671);
			System.out.println("corr " + f1.getValeur(1) + "corr0 " + f2.getValeur(1));
			// Same three-point comparison as correction1. An answer that cannot be decoded goes to
			// the catch and counts as wrong.
			correct = (Math.abs(f1.getValeur(1)-f2.getValeur(1))<0.00001 && Math.abs(f1.getValeur(0)-f2.getValeur(0))<0.00001 && Math.abs(f1.getValeur(2)-f2.getValeur(2))<0.00001);
			if (correct) {
				// le timer enchaîne sur le calcul suivant
				reponse.setTextColor(Color.GREEN);
				// Changing the text fires the watcher again. correctionEnCours is already set, so
				// it does not start a second correction.
				reponse.setText(reponse.getText().toString()  + " BRAVO");
				// After 1.8 s Attendre.onFinish calls finir, which opens the next calculation
				// without a tap.
				attente = new Attendre(1800,1800);
				attente.start();
				bonneReponse = 1;
			}
			else {
				System.out.println("faux normal");
				reponse.setText(reponse.getText().toString() + "NON");

				afficheCorrection();
			}
		}
		catch (Exception e) {
			// Decoding failed, so the typed answer is replaced before the correction is shown.
			reponse.setText("mauvaise réponse : ");
			afficheCorrection();
		}

		// Passes the level label, today's date and 1 for a right answer or 0 otherwise, once per
		// corrected calculation.
		Gerersql.tableauActivite(this, "Développer, niveau " + String.valueOf(niveau),date(), bonneReponse, 1);





	}



	public  String	 operation3 () {
		// Draws 0, 1 or 2 with equal chance, giving "+", "-" or "X".
		int pile = (int) (Math.random()*3);
		String operation = "";
		switch ( pile ) {
		case 0:
			operation = "+";
			break;
		case 1:
			operation = "-";
			break;
		case 2:
			operation = "X";
			break;
		}
		return operation;
	}


	/**
	 * Picks a uniform random element. An empty array makes the index 0 out of range and throws.
	 */
	public String hasard(String[] tab){
		double nbRand = Math.random();
		String res = tab[(int)(tab.length*nbRand)];
		return res;
	}
	/**
	 * "X" is turned into "*" before decoding. For "-", the operands are swapped when the first
	 * one's getValeur(1) is smaller.
	 */
	public String calculPositif(String nb1, String nb2, String operation){
		String res = "";
		Fonction  f1 = Decode.stringToFonction(this.remplacerX(nb1), 140671);
		Fonction  f2 = Decode.stringToFonction(this.remplacerX(nb2), 140671);
		if (f1.getValeur(1) < f2.getValeur(1) && operation.equals("-")) {
			res = nb2 + operation +nb1;
		}
		else {
			res = nb1 + operation + nb2;
		}
		return res;
	}


	public String enleverEgal(String s) {
		return s.replace("=", "");
	}

	public String remplacerX(String s) {
		return s.replace("X", "*");
	}
	public String remplacerDiv(String s) {
		return s.replace(":", "/");
	}
	public int compterCaractere( String string, char charToFind ) {
		int compteur = 0;      
		for( int i = 0; i < string.length(); i ++ ) {
			if( string.charAt( i ) == charToFind ) {
				compteur ++;            
			}
		}
		return compteur;
	}





	/**
	 * Draws a value in [0, borne) truncated to the given number of decimals. For borne 20 and 0
	 * decimals a draw of 0.87 gives 17; creerExo subtracts 10, giving a range from -10 to 9. For
	 * borne 100 and 2 decimals, 0.12345 gives 1234.5, truncated to 1234, then 12.34.
	 */
	protected double creerNb(int borne, int decimales) {
		double n = Math.random();
		n = (int) (n*borne*Math.pow(10,decimales))/Math.pow(10, decimales) ;
		return n;
	}



	public void creerExo() {
		if (niveau == 1)wait = wait1;
		if (niveau == 2)wait = wait2;
		if (niveau == 3)wait =wait3;
		this.afficheDemarrerExo();
		String aff = ""; // la chaine d'affichage
		notDone = true;
		// Arms the timer countdown for this calculation; wait was reset to the level's budget just
		// above.
		correctOk = true;

		double[] tabA = new double[2]; 
		double[] tabB = new double[2]; 
		DecimalFormat df = new DecimalFormat("#.#######");

		String operateur1 = this.operation3();String operateur2 = this.operation3();String operateur3 =this.operation3();
		if (niveau == 1) {
			int n = 0;
			// Each draw loops until it is nonzero, so no factor of the question vanishes.
			double a1 = this.creerNb(20,0) - 10;
			while (a1 ==0) {
				a1 = this.creerNb(20,0) - 10;
			}
			double b1 = this.creerNb(20,0) - 10;
			while (b1 ==0) {
				b1 = this.creerNb(20,0) - 10;
			}
			double a2 = this.creerNb(20,0) - 10;
			while (a2 ==0) {
				a2 = this.creerNb(20,0) - 10;
			}
			int b2 = (int)(Math.random()*10)+1;
			while (b2 ==0) {
				b2 = (int) this.creerNb(20,0) - 10;
			}

			n = (int)(Math.random()*2);
			switch(n) {
			case 1: // ax(a1+b1x)
				tabA[0] = a1;      
				tabA[1] = b1;
				Polynome p1 = new Polynome(tabA);
				tabB[1] = a2;
				tabB[0] = 0;
				Polynome p2 = new Polynome(tabB);
				aff = p2.affiche() + "(" + p1.affiche() + ")" ;  
				correctionS[0] =p2.affiche() + " X " +  this.afficheXax((int) tabA[1]) + this.affichePax((int) tabB[1]) + " X " + this.afficheXa((int) tabA[0]);    
				correctionS[1] =Polynome.produit(p1,p2).affiche(); 
				correctionS[2] = "null";
				break;

			case 0: // a(a1+b1x)
				tabA[0] = a1;      
				tabA[1] = b1;
				p1 = new Polynome(tabA);
				// A constant factor of 1 is redrawn until it is neither 0 nor 1, so the question
				// never shows a trivial factor.
				if (a2 == 1) {
					while (a2 ==0 || a2 ==1) {
						a2 = this.creerNb(20,0) - 10;
					}
				}
				tabB[0] = a2;
				p2 = new Polynome(tabB);
				aff = p2.affiche() + "(" + p1.affiche() + ")" ;  
				// Builds the distributed step from the two coefficients of p1 and the factor a2,
				// with negative values put in parentheses by the display helpers.
				correctionS[0] =p2.affiche() + " X " +  this.afficheXax((int) tabA[1]) + this.affichePa((int) tabB[0]) + " X " + this.afficheXa((int) tabA[0]);    
				correctionS[1] =Polynome.produit(p1,p2).affiche(); 
				correctionS[2] = "null";
				break;

			}                   
		} 
		else if (niveau == 2) {
			double a1 = this.creerNb(20,0) -10;
			while (a1 ==0) {
				a1 = this.creerNb(20,0) - 10;
			}
			double b1 = this.creerNb(20,0) - 10;
			while (b1 ==0) {
				b1 = this.creerNb(20,0) - 10;
			}
			double a2 = this.creerNb(20,0) - 10;
			while (a2 ==0) {
				a2 = this.creerNb(20,0) - 10;
			}
			double b2 = (int)(Math.random()*10)+1;
			while (b2 ==0) {
				b2 = this.creerNb(20,0) - 10;
			}

			tabA[0] = a1;
			tabA[1] = b1;
			Polynome p1 = new Polynome(tabA);
			tabB[1] = a2;
			tabB[0] = b2;
			Polynome p2 = new Polynome(tabB);
			// p2 is b2 plus a2 times x, and p1 is a1 plus b1 times x, following the level 1
			// layout.
			aff = "(" + p2.affiche() + ")(" + p1.affiche()+")";
			correctionS[0] = this.afficheax((int) tabB[1])+ " X " + this.afficheXax((int) tabA[1])+this.affichePax((int) tabB[1])+ " X " + this.afficheXa((int) tabA[0])+this.affichePa((int) tabB[0])+ " X " + this.afficheXax((int) tabA[1])+this.affichePa((int) tabB[0])+ " X " + this.afficheXa((int) tabA[0]);
			// Writes the four products unreduced. For a1=3, b1=2, a2=-1, b2=4 this gives "-2x² -3x
			// + 8x + 12". The product from Polynome.produit is kept as the extra line in slot 2.
			correctionS[1] = ((int) (tabB[1]*tabA[1])) + "x²"+this.affichePax((int)(tabB[1]*tabA[0]))+this.affichePax((int) (tabB[0]*tabA[1]))+this.affichePa((int) (tabB[0]*tabA[0]));
			correctionS[2] = Polynome.produit(p1,p2).affiche();
		}
		//****************************************************************
		// PUISSANCE
		//******************************************************************
		else if (niveau ==3) {
			// le premier facteur et les exposants;
			double F1 = this.creerNb(100,(int)(Math.random()*4));
			// F2 is 10, 100 or 1000, and F3 is 0.1, 0.01 or 0.001.
			double F2 = Math.pow (10.0,(int)(Math.random()*3)+1);
			double F3 = Math.pow (10.0,-1-(int)(Math.random()*3));
			double Pair1 = Math.random();
			double Pair2 = Math.random();

			int operation = (int)(Math.random()*4);
			switch (operation) {
			case 0: // multiplication par un facteur 10
				// For example F1=12.34 and F2=100 show "12.34 X 100" with the answer 1234.
				// DecimalFormat uses the default locale, so the text may carry a comma.
				aff = df.format(F1) + " X " + df.format(F2);
				correctionS[0] =df.format(F1*F2);
				this.correction[0] = F1*F2;
				break;       
			case 1: // division par une puissance de 10 négative



				aff = df.format(F1) + " : " + df.format(F3);

				correctionS[0] =df.format(F1/F3);
				this.correction[0] = F1/F3;
				break;   

			case 2:// division par un facteur 10

				// Divisions and multiplications by a power of ten below 1 redraw F1 under 1000
				// with 0 or 1 decimal.
				F1 = this.creerNb(1000,(int)(Math.random()*2));
				F2 = Math.pow (10.0,(int)(Math.random()*3)+1);
				Pair1 = Math.random();
				Pair2 = Math.random();
				aff = df.format(F1) + " : " + df.format(F2);
				correctionS[0] =df.format(F1/F2);
				// le séparateur décimal dépend de la langue
				this.correction[0] = Double.valueOf(df.format(F1/F2).replace(',', '.'));
				break; 
			case 3: // multiplication par une puissance de 10 négative
				F1 = this.creerNb(1000,(int)(Math.random()*2));
				F2 = Math.pow (10.0,(int)(Math.random()*3)+1);
				Pair1 = Math.random();
				Pair2 = Math.random();
				aff = df.format(F1) + " X " + df.format(F3);
				correctionS[0] =df.format(F1*F3);
				correction[0] = Double.valueOf(df.format(F1*F3).replace(',', '.'));
				break;  


			}   
			// correction() et correction1() lisent la réponse attendue dans correctionS[1]
			correctionS[1] = correctionS[0].replace(',', '.'); correctionS[0] = "null"; correctionS[2] = "null";
		}
		// The trailing "=" shows where the answer starts. afficheCorrection reuses this text as
		// the first line of the correction.
		this.text1.setText(aff + "=");
	}

	/**
	 * Static helpers; the activity calls them through this.
	 */
	public static void hideKeyBoard(Activity act, EditText editTextView)
	{
		InputMethodManager imm = (InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editTextView.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
	}    


	public static void showKeyBoard(Activity act)
	{       
		InputMethodManager inputMethodManager = (InputMethodManager) act.
				getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(act.getCurrentFocus(),InputMethodManager.SHOW_FORCED);
	}


	public void afficheCorrection() {
		reponse.setTextColor(Color.RED);

		// Shows the question followed by each real correction line, each introduced by a new line
		// and " =". Entries holding "null" are skipped.
		correctionDetail.setVisibility(View.VISIBLE);
		text3.setVisibility(View.VISIBLE);
		String mainCorr = text1.getText().toString();
		for (int i=0; i <correctionS.length; i++) {
			if (correctionS[i] != null && !correctionS[i].equals("null"))mainCorr = mainCorr + "\n =" + correctionS[i]; 
		}

		// The prompt tells the student that tapping the correction, which calls finir, continues
		// the session.
		mainCorr = mainCorr + "\n Cliquer ici pour la suite";    	 
		correctionDetail.setText(mainCorr);

	}

	/**
	 * Back to the start screen: the level choice and the start button are visible, and the answer
	 * fields are hidden and emptied.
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
		// Focus goes to the start button so no answer field holds the custom keyboard's input.
		demarrage.requestFocus();
	}

	/**
	 * Shows the question and answer fields for a new calculation and hides the level choice, so
	 * the level cannot change mid-session.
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


	//*************************** FINIR ***********************************
	public void finir() {
		// Releases the lock set by correction(), so the next calculation can be corrected.
		correctionEnCours =false;
		// le timer n'a plus d'action sur celui çi
		//la mise à vierge de la réponse nettoie aussi le problème des emotions
		reponse.setCursorVisible(true);
		reponse.setText("");
		reponse.setTextColor(Color.BLACK);
		reponse.setText(R.string.vierge);
		text2.setText(R.string.vierge);
		compteur++;
		// Remaining-count message for compteur 1 to 3, giving 4, 3 or 2 left. At 4 the line stays
		// blank.
		if (5 - compteur > 1) {
			text2.setText("il reste " +String.valueOf(5 - compteur) + " calculs.");
		}
		if (compteur == 5 ) { // AFFICHER LA fin de l'exo après 5....
			// Clearing encore here stops the creerExo call below, so the session ends on the start
			// screen.
			compteur = 0; encore = false;
			this.afficheFinirExo();
			this.hideKeyBoard(this, reponse);
		}
		if (encore) {
			creerExo();
		}
	}


	   public boolean contientParenthese(String nb) {
	    	boolean resultat = false;
	    	int i = 0;
	    	// Stops at the first "(", ")" or "*" found.
	    	while (i<nb.length() && !resultat) {
	    		if (nb.substring(i,i+1).equals(")") || nb.substring(i,i+1).equals("("))resultat = true;
	    		if (nb.substring(i,i+1).equals("*"))resultat = true;
	    		i++;
	    	}
	    	return resultat;    
	    }
    public String afficheax2(int facteur) {
		String aff = "";
		// Squared term for display: ±1 gives " x²" or "(-x)²", and any other value gives, for
		// example, "(3x)²".
		if (facteur ==-1 ) aff = "(-x)\u00B2"; else aff = " x\u00B2";
		if (facteur !=1 && facteur !=-1 )aff = "(" + Integer.toString(facteur) + "x)\u00B2";
		return aff;
	}  
	public String afficheax(int facteur) {
		String aff = "";
		if (facteur ==-1 ) aff = "-x"; else aff = "x";
		if (facteur !=1 && facteur !=-1 )aff = " " + Integer.toString(facteur) + "x";
		return aff;
	}  
	public String afficheXa(int facteur) {
		String aff = "";    	 
		// A constant as a factor, with negatives in parentheses: 4 gives "4 " and -4 gives "(-4)".
		if (facteur >0)aff = Integer.toString(facteur) + " "; else aff = "("+ Integer.toString(facteur) +")";
		return aff;
	}
	public String affichePa(int facteur) {
		String aff = "";    	 
		// A signed constant term: 5 gives " + 5" and -5 gives " -5".
		if (facteur >0)aff = " + " + Integer.toString(facteur); else aff = " " + Integer.toString(facteur);
		return aff;
	}
	public String afficheXax(int facteur) {
		String aff = "";
		// An x term as a factor: 1 gives " x", -1 gives "(-x)", 3 gives "3x" and -3 gives "(-3x)".
		// creerExo only passes nonzero values.
		if (facteur ==-1 ) aff = "(-x)"; else aff = " x";
		if (facteur !=1 && facteur !=-1 && facteur>0)aff = Integer.toString(facteur) + "x" ;
		if (facteur !=1 && facteur !=-1 && facteur<0)aff = "(" +Integer.toString(facteur) + "x)" ;
		return aff;
	} 
   public String affichePax(int facteur) {
		String aff = "";
		// A signed x term: 1 gives "+ x", -1 gives "- x ", 4 gives " + 4x" and -4 gives " -4x".
		if (facteur ==-1 ) aff = "- x "; else aff =  "+ x";
		if (facteur !=1 && facteur
				!=-1 && facteur>0)aff = " + " + Integer.toString(facteur) + "x" ;
		if (facteur !=1 && facteur !=-1 && facteur<0)aff = " " +Integer.toString(facteur) + "x" ;
		return aff;
	}
   /**
    * A one-shot countdown whose end calls finir. It is used with 1800 ms after a right answer.
    */
   public class Attendre extends CountDownTimer {    	
	    public Attendre(long startTime,long interval) {
	      super(startTime,interval);
	    }
	    public void onTick(long millisUntilFinished) {
	 
	    }
	    public void onFinish() {
	       finir();
	    }
	  
	 }
}
