/*
 * Runs a short series of generated proportionality exercises whose family depends on the integer
 * "choixNiveau" intent extra. The families are: completing a table (1), judging whether a table is
 * proportional (2), map-scale conversions (3), and percentages (4). nouvelexo builds each
 * exercise: it fills the table cells or the question text, sets nbReponse, and puts the
 * explanation in correctionS[0]. Typing "=" as the last character calls correction(), which shows
 * the explanation; on level 1 it also grades the answer and records it through Gerersql. Clicking
 * the correction, or the 1.8 s Attendre timer after a correct level-1 answer, calls finir, which
 * starts the next exercise or closes the activity after five.
 */
package com.lorveno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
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
import com.dalnetia.Fraction;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class Proportionnalite extends Activity{
	

	/**
	 * niveau picks the exercise family (1 to 4), compteur counts exercises finished in this
	 * session, and wait is the tick countdown that Timer_Tick decrements.
	 */
	int niveau,compteur=0,wait=0;

	
	
	String memoire;
	/**
	 * Expected answer written by nouvelexo. Level 1 compares the typed text against it. On level 2
	 * it is 1 for a proportional table and 0 otherwise.
	 */
	int nbReponse=-1;
	Double[] correction=new Double[10];
	/**
	 * Slot 0 holds the full explanation that correction() displays. The other slots hold the lines
	 * that nouvelexo joins into slot 0, and correction1 parses slot 1 as the reference expression.
	 */
	String[] correctionS= new String[10];
	
	
	int bonneReponse;
	Timer myTimer;
	private Handler h;
	// Verification periodique de la reponse, lancee sur le thread UI
	private Runnable Timer_Tick = new Runnable() {
		@Override
		public void run() {
			// The tick does nothing unless correctOk is true, so the periodic check stays idle
			// between exercises and after onStop clears the flag.
			if(correctOk){
				wait--;
				// correctionEnCours is tested first, so correction1 is not evaluated while a
				// correction is already on screen. A matching answer, or the countdown reaching
				// zero, both trigger the same correction. wait is reloaded with the level's value
				// before correction() runs.
				if(!correctionEnCours&&(correction1()||wait<=0)){
					correctOk=false;
					if(niveau==1) wait=wait1;
					if(niveau==2) wait=wait2;
					if(niveau==3) wait=wait3;
					correction();
				}
			}
		}
	};
	Button bouton1,bouton2,bouton3,bouton4,bouton5,bouton6,boutonLecon;
	TextView text1,text2,t0,t1,t2,t3,t5,t6,t7,t8,correctionView;
	EditText reponse,textLecon,demarrage,correctionDetail;
	ImageButton imagebouton1,imagebouton2,imagebouton3;
	CustomKeyboard mCustomKeyboard;
	/**
	 * correctionEnCours is set by correction() and cleared by finir. PasModifierReponse stops a
	 * second "=" from re-correcting the same exercise. When encore is false, finir does not start
	 * another exercise.
	 */
	Boolean encore = true,notDone=true,correctOk=false,correctionEnCours=false,PasModifierReponse=false;
	
	
	RadioButton niv1,niv2,niv3;
	RadioGroup group;
	private CountDownTimer temps,attente;
	/**
	 * Neighbouring units differ by a factor of ten, so an index difference such as b-a is directly
	 * the power of ten between two units. Level 3 relies on this ordering.
	 */
	String[] unite ={"mm","cm","dm","m","dam","hm","km"};
	/**
	 * Recorded by melangeC and melangeL to say where the computed column went and whether the rows
	 * were swapped ("h" means the rows were kept). Level 2 reads posL to word its explanation.
	 */
	String posC, posL;
	double[] premier=new double[]{2, 3, 5, 7, 7,3};
	/**
	 * Counts of 1100 ms timer ticks per level, so wait1=4 is about 4.4 seconds.
	 */
	static int wait1=4,wait2=40,wait3=40;
	Fonction[] corFonction=new Fonction[5];
	Fraction[] erreur=new Fraction[4];
	DrawView drawView;
	WebView questionView,webV2,webV3,webV4,webV5,webCor;
	DrawLine drawLine;

	@Override
	protected void onStop(){
		super.onStop();
		correctOk=false;
		hideKeyBoard(this, reponse);
		
	}

	@Override
	protected void onDestroy(){
		// The Timer's background thread would otherwise keep posting Timer_Tick after the activity
		// is gone.
		myTimer.cancel();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("Exomath : La proportionnalité");
		
		Intent startingIntent = getIntent();
		
		// Integer.parseInt throws NumberFormatException if the extra is missing or not numeric, so
		// the caller must pass a numeric string.
		niveau = Integer.parseInt((startingIntent
				.getStringExtra("choixNiveau")));
		System.out.println("niveau : "+niveau);
		// Created but not started here, so the click handler on correctionView has a timer to
		// cancel even before any correct answer.
		attente = new Attendre(12500,12500);  
		
		setContentView(R.layout.activity_proportionnalite);
		

		t0 = (TextView) findViewById(R.id.textView1);
		t1 = (TextView) findViewById(R.id.textView2);
		t2 = (TextView) findViewById(R.id.textView3);
		t3 = (TextView) findViewById(R.id.textView4);
		t6 = (TextView) findViewById(R.id.textView5);
		t7 = (TextView) findViewById(R.id.textView6);
		t8 = (TextView) findViewById(R.id.textView7);
		correctionView= (TextView) findViewById(R.id.textView8);
		reponse = (EditText) findViewById(R.id.editText1);
		imagebouton1 = (ImageButton) findViewById(R.id.imageButton1);
		imagebouton2 = (ImageButton) findViewById(R.id.imageButton2);
		imagebouton3 = (ImageButton) findViewById(R.id.imageButton3);

		
		
		
		wait =wait1;


		// Create a new keyboard
		mCustomKeyboard = new CustomKeyboard( this, R.id.keyboardview, R.xml.hexkbd);
		// Register the edittext
		mCustomKeyboard.registerEditText(R.id.editText1);
		setOnClickListeners();
		
		myTimer = new Timer();
		// The task first runs immediately and then every 1100 ms on the Timer's own thread, which
		// is why TimerMethod hands the work back to the UI thread.
		myTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				TimerMethod();

			}

		}, 0, 1100);

		
		reponse.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { 
				
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Reads the whole field rather than the changed range, so only the final character
				// decides whether "=" was just typed.
				String test =  reponse.getText().toString();
				
				if(test.length()>0){
				    	char ch=  test.charAt(test.length()-1);
				    	String st =String.valueOf(ch);
				    	// Typing "=" as the last character triggers correction, once per
				    	// exercise: nouvelexo clears PasModifierReponse. The "=" is stripped
				    	// again before comparing.
				    	if(st.equals("=")&&!PasModifierReponse){
				    		PasModifierReponse=true;
				    		correction();
				    	}
				}	
			}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
		});
		
		correctionView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancelling first means a pending 1.8 s auto-advance from a correct level-1
				// answer cannot call finir a second time after the click.
				attente.cancel();
				finir();
			}
		});
		
		
		// Builds the first exercise; later ones come from finir.
		nouvelexo();

}

	
	@Override
	public void onResume(){
		super.onResume();
    }
	
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.developper_litteral, menu);
		return true;
		
	}
    
	private void TimerMethod(){
		// Views may only be changed on the UI thread, and Timer_Tick touches them through
		// correction().
		this.runOnUiThread(Timer_Tick);
	}


	/**
	 * Treats the typed answer and correctionS[1] as expressions and calls them equal when their
	 * values at 0, 1 and 2 agree within 0.00001. For example, "2*x+2" and "2*(x+1)" give 2, 4 and
	 * 6 for both.
	 */
	public boolean correction1(){
		
		try{
			
			// Any exception while parsing or evaluating either string lands in the catch and
			// yields false, so the timer tick never fails on partial input.
			Fonction A=Decode.stringToFonction(reponse.getText().toString(), 140671);
			Fonction B=Decode.stringToFonction(correctionS[1], 140671);
			
			double delta=0.00001;
			if(Math.abs(A.getValeur(1.)-B.getValeur(1.))<delta&&Math.abs(A.getValeur(0.)-B.getValeur(0.))<delta&&Math.abs(A.getValeur(2.)-B.getValeur(2.))<delta){
				return true;
			}
			else 
				return false;
		}
		catch(Exception e) {
			return false;	
		}
			
	}
		
	
	public void setOnClickListeners(){
		imagebouton1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				Intent intent = new Intent(Proportionnalite.this, Introduction.class);
				startActivity(intent);
			}

		});
		imagebouton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Proportionnalite.this, RechercheIntent.class);
				// Search words handed to RechercheIntent for this topic.
				intent.putExtra("aTrouver","proportionnalite pourcentage thales");
				startActivity(intent);
			}

		
		});
		imagebouton3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Proportionnalite.this, Recherche.class);
				startActivity(intent);
			}

		
		});
		

	}
	protected String date(){
		Calendar date = Calendar.getInstance();
	   // Calendar.MONTH is zero-based, hence +1. The result is day/month/year with no zero
	   // padding.
	   return date.get(Calendar.DAY_OF_MONTH)+"/"+(date.get(Calendar.MONTH)+1)+"/"+date.get(Calendar.YEAR);
	}
	
	
	public void correction(){
		// Set before anything is shown so Timer_Tick will not start a second correction until
		// finir clears the flag.
		correctionEnCours=true;
		correctionView.setVisibility(View.VISIBLE);
		if(niveau==1){

			int bonne=0;
			String test;
			// The "=" that triggered correction is still in the field and must go before
			// comparing.
			test=enleverEgal(reponse.getText().toString());
			System.out.println("reponse.getText().toString() "+test);
			System.out.println("Bonne reponse "+nbReponse);
				    		 // Plain string equality: "08" or "8.0" does not match 8, and neither
				    		 // do spaces.
				    		 if(test.equals(String.valueOf(nbReponse))){
				    			 correctionView.setText("Bonne réponse !");
				    			 // A correct answer moves on by itself after 1.8 s through
				    			 // Attendre.onFinish calling finir. A wrong one waits for a click
				    			 // on correctionView.
				    			 attente = new Attendre(1800,1800);
				    			 attente.start();
				    			 bonne=1;
				    		 }
				    		 else {
				    			 correctionView.setText("Non ! "+(correctionS[0])+"\n Cliquez ici pour continuer.");
				    		 }
	    	
	    	// Logs one attempt for this level with today's date and 1 or 0 for success.
	    	Gerersql.tableauActivite(this,"Proportionnalité, niveau "+String.valueOf(niveau),date(),bonne,1);
			
		}
		else {
			// Levels 2 to 4 show the explanation without grading the typed answer or logging
			// anything.
			correctionView.setText((correctionS[0])+"\n Cliquez ici pour continuer.");
		}
	}
	
	
	///////////////////////////////////////////////////////////////////

	public String operation3(){
		String sRep="";
		int h2;
		h2 = (int)(Math.random()*3);

		switch(h2){
	    case 0: sRep="+";break;
	    case 1: sRep="-";break;
	    case 2: sRep="X";break;
		}
		
		return sRep;

	}
	public String hasard(String[] phrase){
		// Picks an index in 0 to length-1. An empty array makes the index 0 and the access throws.
		return phrase[(int) (phrase.length*Math.random())];
		
	}

	/**
	 * Both operands are turned into functions (X read as multiplication) and compared at x=1. For
	 * a subtraction the larger one goes first, so "3-7" comes back as "7-3".
	 */
	public String calculPositif(String A,String B,String sym){
		Fonction s1= Decode.stringToFonction(remplacerX(A), 140671);
    	Fonction s2= Decode.stringToFonction(remplacerX(B), 140671);
    	if((s1.getValeur(1.)<s2.getValeur(1.))&&sym.equals("-")){
    		return B+sym+A;
    	}
    	else 
    	return A+sym+B;

	
	}

	
	public String enleverEgal(String s ){
		return s.replace("=", "");
	}
	
	public String remplacerX(String s ){
		return s.replace("X", "*");
	}
	/**
	 * Removes the multiplication sign X where it stands before a bracket, cos, sin, tan, ln or a
	 * root, including the brace forms, so that "2X(x+1)" becomes "2(x+1)".
	 */
	public String remplacerXInutiles(String s ){
		
		s=s.replace("X(", "(");
		s=s.replace("Xcos", "cos");
		s=s.replace("Xsin", "sin");
		s=s.replace("Xtan", "tan");
		s=s.replace("Xln", "ln");
		s=s.replace(")X(", ")(");
		s=s.replace("}√", "√");
		s=s.replace(")}X{(", ")(");
		s=s.replace(")X{(", ")(");
		s=s.replace(")}X(", ")(");
		s=s.replace("X{(", "{(");
		s=s.replace("X{(", "{(");
		s=s.replace("X√", "√");

		return s;
	}
	
	
	public String remplacerDiv(String s ){
		return s.replace(":", "/");
	}
	
	public int compterCaractere(String str, char caractere) {
	    int length = 0;
	    for (int i=0; i < str.length(); i++) {
	        if (str.charAt(i) == caractere) {
	            length++;
	        }
	    }
	    return length;
	}
	
	/**
	 * Gives a value in [0, nbChiffre) cut to nbdecimale decimals. For example, nbChiffre=10 and
	 * nbdecimale=2 with random 0.5372 gives (int)537.2/100 = 5.37.
	 */
	protected double creerNb(int nbChiffre,int nbdecimale){ 
				return (int)(Math.random()*nbChiffre*Math.pow(10,nbdecimale))/Math.pow(10,nbdecimale);
	}
	public int hasard(int t){
		// Returns a whole number from 0 to t-1, so hasard(20)+1 gives 1 to 20.
		return (int) (Math.random()*t);
		
	}

		
//***************************************************///
	public void nouvelexo(){ 
		// Re-arms the "=" trigger for the new exercise.
		PasModifierReponse=false;
		double  VA [] =new double[10];
		int  VI[] =new int[10];
		int a,b,c,d,mult=0,x,k,z;
		double mesure;
		String essai="o";
		t0.setText("");
		t1.setText("");
		t2.setText("");
		t3.setText("");
		t6.setText("");
		t7.setText("");
		t8.setText("");
		
		
		
		// Clears explanation slots 0 to 8 and the VA values before a new exercise writes them.
		for(int i=0;i<9;i++){
			correctionS[i]="";
			VA[i]=0;
		}
		for(int i=0;i<10;i++){
			VI[i]=0;
		}
		// calcul gives eight decimals for small map distances, and calcul1 gives two for prices
		// and converted lengths.
		DecimalFormat calcul = new DecimalFormat("0.00000000");
		DecimalFormat calcul1 = new DecimalFormat("0.00");
		if(niveau==1){
			
			
			t0.setText("Remplir le tableau de proportionnalité. Appuyer sur = pour valider");
			// Chooses one of five level-1 variants, 0 to 4.
			x=hasard(5);
			
			switch(x){
			case 4:
				// Known coefficient, unknown first-row value. With c=3 and first row 4, 7, 5, the
				// second row is 12, 21, 15 and the answer is 5.
				c=hasard(10)+1;
				
				
				VI[0]=hasard(20)+1;
				do {
					VI[1]=hasard(20)+1;
				}while(VI[1]==VI[0]);
				do {
					VI[2]=hasard(20)+1;
				}while(VI[2]==VI[0]||VI[2]==VI[1]);
			
				VI[6]=VI[0]*c;
				VI[7]=VI[1]*c;
				VI[8]=VI[2]*c;
				correctionS[0]="On calcule le coefficient de proportionnalité,"
						+ "Il suffit de faire : "
						+VI[6]+"/"+VI[0]+","+ "On trouve : "+c+","
								+ "Pour trouver le résultat on divise "+VI[8]+" par "+c+","
								+ "Il fallait donc répondre : "+VI[2];
				
				nbReponse=VI[2];
				// A 0 marks the hidden cell; afficheDemarrerExo shows it as "??". Every generated
				// value is at least 1, so 0 never collides with a real cell.
				VI=melangeL(VI[0],VI[1],VI[0]*c,VI[1]*c,0,VI[8]);
				
				afficheDemarrerExo(VI); 

				
			break;
			// Difference of columns. With c=6, a=9 and b=4: x=54, d=24, the third column is 5 over
			// ??, and the answer is 30.
			case 2:
				c=hasard(20)+6;
				a=hasard(20)+1;
				
				do{
					b=hasard(20)+1;
				}while(a==b);
					x=a*c;
					d=b*c;
					//diff
					if(a>b){
						a=a-b;
						b=x-d;
					}
					else {
						a=b-a;
						b=d-x;
					}
					
					 // x/c and d/c are used because a and b have been overwritten. They recover
					 // the original first-row values exactly, since x and d are multiples of c.
					 correctionS[0]="Dans un tableau de proportionnalité, on peut soustraire des colonnes entre elles\n"

							+ " En soustrait "+x/c+" et "+d/c+" on trouve "+a+", donc avec la difference de  "+x+" et "+d+" on trouve le résultat : "+b
							+"\n On peut vérifier avec le coefficient de proportionnalité qui est : "+ c
							;
				nbReponse=b;
				// melangeC puts the difference column in a random position, then melangeL may swap
				// the two rows.
				VI=melangeC(x/c,d/c,x,d,a,0);
				
				VI=melangeL(VI[0],VI[1],VI[6],VI[7],VI[2],VI[8]);
				afficheDemarrerExo(VI);
			break;
			case 1:
				// Sum of columns. With c=7, a=2 and b=3: x=14, d=21, the third column is 5 over
				// ??, and the answer is 35.
				c=hasard(20)+6;
				a=hasard(20)+1;
				do{
					b=hasard(20)+1;
				}while(b==a);
					x=a*c;
					d=b*c;
					//somme
					k=a+b;
					z=x+d;
					 correctionS[0]="Dans un tableau de proportionnalité,"
					 		+ " on peut additionner des colonnes entre elles\n"
							+ " En additionnant "+a+" et "+b+" on trouve "+k+", donc "
									+ "en additionnant "+x+" et "+d+" on trouve le résultat : "+z
							+"\n On peut vérifier avec le coefficient de proportionnalité qui est : "+ c
							;
				nbReponse=z;
				VI=melangeC(a,b,x,d,k,0);
				VI=melangeL(VI[0],VI[1],VI[6],VI[7],VI[2],VI[8]);
				afficheDemarrerExo(VI);
			break;
			case 3: 
				// Column times z. With c=12, a=3, b=5 and z=4, the columns are 3/36, 5/60 and
				// 12/??, and the answer is 144.
				c=hasard(11)+10;
				a=hasard(10)+1;
				do{
					b=hasard(10)+1;
				}while(b==a);
					x=a*c;
					z=hasard(4)+2;
					k=a*z;
					d=x*z;
					 correctionS[0]="\n Dans un tableau de proportionnalité, on peut multiplier les colonnes.\n"
					 				+ " En multipliant "+a+" par "+z+" on trouve "+k+", donc en multipliant " +x+" par "+z+" on trouve le résultat : "+d
									+"\n On peut vérifier avec le coefficient de proportionnalité qui est : "+ c
									;
					nbReponse=d;
					VI=melangeC(a,b,x,b*c,k,0);
					VI=melangeL(VI[0],VI[1],VI[6],VI[7],VI[2],VI[8]);
					afficheDemarrerExo(VI);
			break;
			case 0:
				// Same draw as case 4, but the hidden cell is the second-row value of the third
				// column. For example, c=3 and 5 give 15.
				c=hasard(10)+1;
				

				VI[0]=hasard(20)+1;
				do {
					VI[1]=hasard(20)+1;
				}while(VI[1]==VI[0]);
				do {
					VI[2]=hasard(20)+1;
				}while(VI[2]==VI[0]||VI[2]==VI[1]);
			
				VI[6]=VI[0]*c;
				VI[7]=VI[1]*c;
				VI[8]=VI[2]*c;
				correctionS[0]="On calcule le coefficient de proportionnalité.\n Il suffit de faire : "
						+VI[6]+" : "+VI[0]+","+ 
						"\n On trouve : "+c+","
								+ "\n Pour trouver le résultat on multiplie "+VI[2]+" par "+c+".\n"
								+ " Il fallait donc répondre : "+VI[8];
				
				nbReponse=VI[8];
				VI=melangeL(VI[0],VI[1],VI[0]*c,VI[1]*c,VI[2],0);
				afficheDemarrerExo(VI); 
				correctionView.setText(correctionS[1]);
			break;

			
			default:break;

			}
		
			
		}
		if(niveau==2){
			t0.setText("Ce tableau est-il un tableau de proportionnalité ?"+" Appuyer sur = pour voir la correction");
			// Picks between a proportional table (0) and one whose last column breaks the ratio
			// (1).
			x=hasard(2);
			switch(x){
				case 0:
					c=hasard(10)+1;
					

					VI[0]=hasard(20)+1;
					do {
						VI[1]=hasard(20)+1;
					}while(VI[1]==VI[0]);
					do {
						VI[2]=hasard(20)+1;
					}while(VI[2]==VI[0]||VI[2]==VI[1]);
				
					VI[6]=VI[0]*c;
					VI[7]=VI[1]*c;
					VI[8]=VI[2]*c;
					correctionS[2]="car "+VI[0]*c+"/"+VI[0]+" = "+VI[1]*c+"/"+VI[1]+" = "+VI[2]*c+
									"/"+VI[2]+" = "
											+c;
					
					nbReponse=1;
					VI=melangeL(VI[0],VI[1],VI[0]*c,VI[1]*c,VI[2],VI[2]*c);
					// posL is read after melangeL has set it, so the sentence names the row that
					// is actually on top.
					if(posL.equals("h"))correctionS[1]="On passe de la première ligne à la deuxième en multipliant par "+c;
					else correctionS[1]="On passe de la  deuxième ligne à la première en multipliant par "+c;
					correctionS[3]="On a donc bien un tableau de proportionnalité.";
					correctionS[0]=correctionS[1]+"\n"+correctionS[2]+"\n"+correctionS[3];
					afficheDemarrerExo(VI);
					
				break;
				case 1:
					c=hasard(10)+1;
					

					VI[0]=hasard(20)+1;
					do {
						VI[1]=hasard(20)+1;
					}while(VI[1]==VI[0]);
					do {
						VI[2]=hasard(20)+1;
					}while(VI[2]==VI[0]||VI[2]==VI[1]);
				
					VI[6]=VI[0]*c;
					VI[7]=VI[1]*c;
					// la derniere colonne ne respecte pas le coefficient
					do {
						VI[8]=VI[2]*(hasard(10)+1);
					}while(VI[8]==VI[2]*c);
					correctionS[1]="Le rapport " +VI[8]+
							   "/"+VI[2] +" = "+VI[8]/VI[2];
					
					correctionS[2]=
							
							"n'est pas égal " +
									  "au rapport " +
									  VI[6]+
									  "/"+
									  VI[0]+
									  " = "
									  +c;
					correctionS[3]="Ce tableau n'est donc pas un tableau de proportionnalité.";
					correctionS[0]=correctionS[1]+"\n"+correctionS[2]+"\n"+correctionS[3];
					nbReponse=0;
					VI=melangeL(VI[0],VI[1],VI[0]*c,VI[1]*c,VI[2],VI[8]);
					afficheDemarrerExo(VI);
				break;
				default:break;
			}
			
			
			
		}
		if(niveau==3){
			// Level 3 writes no table, so the input is reset here rather than through
			// afficheDemarrerExo. The cells t1 to t8 were cleared above.
			correctionView.setVisibility(View.INVISIBLE);
			reponse.setVisibility(View.VISIBLE);
			reponse.setFocusable(true);
			reponse.setCursorVisible(true);
			reponse.setText("");
			
			x=hasard(2);
			switch(x){
			case 1://Prenons le cas où il s'agit d'une carte ou les mesures sont proportionnelles sur docs et objets réels 
				c=hasard(20)+1;
				// The scale denominator is c times 100, 1000 or 10000.
				mult=(int)Math.pow(10,hasard(3)+2);
				// A measure from 0.0 to 19.9 in steps of 0.1.
				mesure=(double)hasard(200)/10;
				a=hasard(3);//"mm","cm","dm"
				b=hasard(4)+3;//"m","dam","hm","km"
				
				essai=("Soit une carte d'echelle : 1/"+c*mult+". A quelle mesure sur la carte en "+unite[a]+" correspond la mesure réelle "+mesure+unite[b]+" ?\n taper = pour voir la correction." );

				correctionS[1]="On a le tableau de proportionnalité suivant : ";
				correctionS[2]="Distance sur la carte :    1           ???? ";
				correctionS[3]="Distance réelle       : "+c*mult+"         "+mesure;
				correctionS[4]="Pour trouver le résultat, on fait : 1 X "+mesure+"/"+(c*mult)+". On trouve "+(calcul.format(mesure/(c*mult)));
				correctionS[5]="Ce résultat est dans l'unité de départ donc en "+unite[b]+".";
				// Picks between "soit" and "soit environ" according to whether
				// c*mult*mesure*10^(b-a) is a whole number.
				if(estentier(c*mult*mesure*(Math.pow(10, (b-a))))){
					correctionS[6]="La distance sur la carte est donc de : "+calcul.format(mesure/(c*mult))+" "+unite[b]+" soit "+calcul1.format(mesure*(Math.pow(10, (b-a)))/(c*mult))+" "+unite[a];
				}else{
					correctionS[6]="La distance sur la carte est donc de : "+calcul.format(mesure/(c*mult))+" "+unite[b]+" soit environ "+calcul1.format(mesure*(Math.pow(10, (b-a)))/(c*mult))+" "+unite[a];
				}
				// Math.round gives a long, so the division by c*mult is whole-number division.
				// With c=5, mult=1000, 2.5 hm (b=5) and cm (a=1): round(25000)/5000 = 5.
				nbReponse=(int) (Math.round(mesure*(Math.pow(10, (b-a))))/(c*mult));
				correctionS[0]=correctionS[1]+"\n"+correctionS[2]+"\n"+correctionS[3]+"\n"+correctionS[4]+"\n"+correctionS[5]+"\n"+correctionS[6];
			
				t0.setText(essai);
				
				
			break;
			case 0://Prenons le cas où il s'agit d'une carte ou les mesures sont proportionnelles sur docs et objets réels 
				c=hasard(20)+1;
				mult=(int)Math.pow(10,hasard(3)+2);
				mesure=(double)hasard(200)/10;
				a=hasard(3);//"mm","cm","dm"
				b=hasard(4)+3;//"m","dam","hm","km"
				
				
				// Map to real. mesure is in unit a on the map, and the answer is asked in unit b.
				essai=("Soit une carte d'echelle : 1/"+c*mult+". A quelle mesure réelle en "+unite[b]+" correspond "+mesure+unite[a]+" sur la carte ?"+"\n Taper = pour voir la correction." );

				correctionS[1]="On a le tableau de proportionnalité suivant : ";
				correctionS[2]="Distance sur la carte :  1          " +mesure;
				correctionS[3]="Distance réelle       : " +c*mult+"         ???? ";
				// c*mult*mesure is the real distance still expressed in the map's unit a.
				correctionS[4]="Pour trouver le résultat, on fait : "+c*mult+" X "+mesure+"/1. On trouve "+Math.round(c*mult*mesure)+".";
				correctionS[5]="Ce résultat est dans l'unité de départ donc en "+unite[a]+".";
				
				if(estentier(c*mult*mesure*(Math.pow(10, (a-b))))){
					correctionS[6]="La distance rélle est donc de : "+Math.round(c*mult*mesure)+" "+unite[a]+" soit "+(int) (c*mult*mesure*(Math.pow(10, (a-b))))+" "+unite[b];
				}else {
					correctionS[6]="La distance rélle est donc de : "+Math.round(c*mult*mesure)+" "+unite[a]+" soit "+(float) (c*mult*mesure*(Math.pow(10, (a-b))))+" "+unite[b];
				}
				// With c=2, mult=1000, 3.5 cm (a=1) and m (b=3): round(7000)/10^2 = 70.
				nbReponse=(int) (Math.round(c*mult*mesure)/Math.pow(10, (b-a)));
				
				correctionS[0]=correctionS[1]+"\n"+correctionS[2]+"\n"+correctionS[3]+"\n"+correctionS[4]+"\n"+correctionS[5]+"\n"+correctionS[6];
				t0.setText(essai);
				
				
			break;
			default:break;
			}
		}
			
		//pour le prix
		if(niveau==4){
			// The rate is 0 to 99 percent and the price is 0 to 499.
			x=hasard(100);//%
			d=hasard(500);//prix d'un produit
			correctionView.setVisibility(View.INVISIBLE);
			reponse.setVisibility(View.VISIBLE);
			reponse.setFocusable(true);
			reponse.setCursorVisible(true);
			reponse.setText("");
			int select=hasard(3);
			switch(select){
			case 0:
				
				essai="Calculer "+x+"% de "+d+". \n Taper = pour voir la correction.";
				correctionS[1]="Il suffit de faire le calcul : "+d+" X "+x+"/100";
				correctionS[2]="On trouve "+(float)x*d/100f+".";
				correctionS[0]=correctionS[1]+"\n"+correctionS[2];
				// Whole-number division truncates. For 15% of 230, the text shows 34.5 while
				// nbReponse is 34.
				nbReponse=x*d/100;
				break;
			case 1:
				essai="Calculer le prix final d'un article de "+d+"euros sur lequel on fait une remise de "+x+"%. \n taper = pour voir la correction.";
				correctionS[1]="On calcule la remise : "+d+" X "+x+"/100";
				correctionS[2]="On a donc une réduction de  "+(float)(d*x/100.)+"euros.";
				correctionS[3]="Le prix final est donc "+d+" - "+(float)(d*x/100.)+" = "+ calcul1.format(d-((double)d*x/100.))+"euros.";
				
				// The cast truncates. With d=230 and x=15: 230-34.5 = 195.5, stored as 195.
				nbReponse=(int)(d-x*(double)d/100.);
				correctionS[0]=correctionS[1]+"\n"+correctionS[2]+"\n"+correctionS[3];
				break;
			case 2:
				essai="Calculer le prix final d'un article de "+d+"euros que l'on augmente de "+x+"%.\n taper = pour voir la correction.";
				correctionS[1]="On calcule l'augmentation : "+d+" X "+x+"/100";
				correctionS[2]="On a donc une augmentation de  "+(float)(d*x/100.)+"euros.";
				correctionS[3]="Le prix final est donc "+d+" + "+(float)(d*x/100.)+" = "+calcul1.format(d+d*(double)x/100.)+"euros.";
				// With d=230 and x=15: 230+34.5 = 264.5, stored as 264.
				nbReponse=(int)(d+x*(double)d/100.);
				correctionS[0]=correctionS[1]+"\n"+correctionS[2]+"\n"+correctionS[3];
				break;
			case 3:
				float remise=x*(float)d/100f;
				double fin=d-remise;
				essai="Sachant qu'un article valait "+d+"euros et qu'il coûte maintenant "+calcul1.format(fin)+"euros, quel est le pourcentage de la remise? \n taper = pour voir la correction.";
				correctionS[1]="Le montant de la remise est de : "+d+"-"+calcul1.format(fin)+"="+calcul1.format(remise)+"euros. On fait un tableau de proportionnalité :";
				correctionS[2]="       Remise :        "+calcul1.format(remise)+"       ????? ";
				correctionS[3]="       Pour   :        "+d+"           100";
				
				correctionS[4]="On fait donc 100 X "+ remise +"/ "+d+" = "  +x;
				correctionS[5]="On a donc une remise de "+x+"%.";
				correctionS[0]=correctionS[1]
						+"\n"+correctionS[2]
								+"\n"+correctionS[3]
										+"\n"+correctionS[4]+
										"\n"+correctionS[5];
				nbReponse=x;
				break;
			}
			
			// Shows whichever question the chosen case built.
			t0.setText(essai);
		}
		
	}
	
	
	public boolean estentier(double a){
		// Math.round returns a long, which is widened back to compare. 2.0 gives true and 2.5
		// gives false.
		return (Math.round(a)==a);
		
	}
	
	/**
	 * Builds a 2×3 table from the columns (a,c), (b,d) and (e,f), using slots 0 to 2 for the top
	 * row and 6 to 8 for the bottom row. Only the position of the (e,f) column is random: first
	 * ("g"), middle ("m") or last ("d").
	 */
	public int[] melangeC(int a,int b,int c,int d,int e,int f){
		int[] nom=new int[10];
		for(int i=0;i<10;i++){
			nom[i]=0;
		}
		int h;
		h=hasard(3);
		switch(h){
		case 2:
			nom[0]=e;
			nom[1]=a;
			nom[2]=b;
			nom[6]=f;
			nom[7]=c;
			nom[8]=d;
			posC="g";
		break;
		case 1:
			nom[0]=a;
			nom[1]=e;
			nom[2]=b;
			nom[6]=c;
			nom[7]=f;
			nom[8]=d;
			posC="m";
		break;
		case 0:
			nom[0]=a;
			nom[1]=b;
			nom[2]=e;
			nom[6]=c;
			nom[7]=d;
			nom[8]=f;
			posC="d";
		break;
		default:break;
		}
		return nom;
	}
	
	/**
	 * With probability one half, swaps the two rows of the same six values (posL "b"); otherwise
	 * keeps them (posL "h"). The column order is unchanged.
	 */
	public int[] melangeL(int a,int b,int c,int d,int e,int f){
		int[] nom=new int[10];
		for(int i=0;i<10;i++){
			nom[i]=0;
		}
		int h;
		h=hasard(2);
		switch(h){
		case 1:
			nom[0]=c;
			nom[1]=d;
			nom[2]=f;
			nom[6]=a;
			nom[7]=b;
			nom[8]=e;
			posL="b";
		break;
		case 0:
			nom[0]=a;
			nom[1]=b;
			nom[2]=e;
			nom[6]=c;
			nom[7]=d;
			nom[8]=f;
			posL="h";
		break;
		default:break;
		}
		return nom;
	}
	
	
	
	/**
	 * Recursive Euclid. Swapping first makes a ≥ b: pgcd(12,18) → pgcd(18,12) → pgcd(12,6) →
	 * pgcd(6,0) = 6.
	 */
	public int pgcd(int a,int b){
		 if(a<b){return pgcd(b,a);}
		 else {if(b==0){return a;}
		 else {return pgcd(b,(a%b));}}
	}
	/**
	 * Places the four strings into webV5, webV4, webV3 and webV2 in random order without
	 * repetition, using proba to mark the indices already used. bonneReponse records the position
	 * (4 down to 1) where question[0] landed.
	 */
	public void setQuestion(String[] question){
		boolean[] proba = new boolean[4];
		for(int i = 0;i<4;i++){
			proba[i] = false;
		}
		int interval = 5;
		while(interval != 1){
			interval--;
			int j =(int)(Math.random()*4);
			while(proba[j] == true){
			 j =(int)(Math.random()*4);
			}
			if(j == 0){bonneReponse = interval;}
			switch(interval){
				case 4 : 
					webV5.getSettings().setJavaScriptEnabled(true);
					// The asset base URL lets relative references in the HTML resolve to the app's
					// bundled files.
					webV5.loadDataWithBaseURL("file:///android_asset/", question[j], "text/html","utf-8","");
					proba[j] = true;
					break;
				case 3 : 
					webV4.getSettings().setJavaScriptEnabled(true);
					webV4.loadDataWithBaseURL("file:///android_asset/", question[j], "text/html","utf-8","");
					proba[j] = true;
					break;
				case 2 : 
					webV3.getSettings().setJavaScriptEnabled(true);
					webV3.loadDataWithBaseURL("file:///android_asset/", question[j], "text/html","utf-8","");
					proba[j] = true;
					break;
				case 1 : 
					webV2.getSettings().setJavaScriptEnabled(true);
					webV2.loadDataWithBaseURL("file:///android_asset/", question[j], "text/html","utf-8","");
					proba[j] = true;
					break;
			}
		}
	}
	
	/**
	 * Wraps the text in a page that loads the jqMath stylesheet and scripts from the app's assets.
	 */
	public String chaineHtml(String question){
		return "<html lang= \"en\" xmlns:m=\"http://www.w3.org/1998/Math/MathML\">" +
				"<head>" +
					"<meta charset=\"utf-8\">" +
					"<link rel=\"stylesheet\" href=\"file:///android_asset/mathscribe/jqmath-0.4.0.css\">" +
					    "<script src=\"file:///android_asset/mathscribe/jquery-1.4.3.min.js\"></script>" +
					    "<script src=\"file:///android_asset/mathscribe/jqmath-etc-0.4.0.min.js\"></script>" +
				"</head>" +
				
				"<body><p>"+question+"  </p></body>" +
			    				"</html>";
	}
	
	/**
	 * Turns an integer into superscript digits, with a superscript minus for negatives. For
	 * example, -12 gives "⁻¹²".
	 */
	public String exposant(int nombre){
		String rep="";
		if(nombre<0){ rep="⁻";}
		System.out.println("rep "+rep);
		String nbs = String.valueOf(Math.abs(nombre));
		System.out.println("nbs "+nbs+" longueur "+nbs.length());
		for(int i=0;nbs.length()>i;i++){
			// Each character is converted back to a digit 0 to 9 and mapped by exposantPlus.
			rep+= exposantPlus(Integer.parseInt(String.valueOf(nbs.charAt(i))));
			System.out.println("i "+i+" "+(Integer.parseInt(String.valueOf(nbs.charAt(i)))));
		}
		System.out.println("rep "+rep);
		return rep;
		
		
	}
	
	public static void hideKeyBoard(Activity activity, EditText text){
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
	}
	public static void showKeyBoard(Activity activity){
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Shows the soft keyboard for whichever view currently has focus.
		imm.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_FORCED);
		
	}
	
	//***************************************
	public void afficheCorrection(String st){
		// Displays the stored explanation with a prompt to continue.
		correctionDetail.setVisibility(View.VISIBLE);
		String S = correctionS[0] + "\n Cliquer ici pour la suite";
		correctionDetail.setText(S);
	}
	


	public void afficheFinirExo(){ finish(); }
	
	/**
	 * Resets the answer field and fills the six cells. Slots 0 to 2 go to t1 to t3 (top row) and
	 * slots 6 to 8 go to t6 to t8 (bottom row).
	 */
	public void afficheDemarrerExo(int[] nom){
		correctionView.setVisibility(View.INVISIBLE);
		reponse.setVisibility(View.VISIBLE);
		reponse.setFocusable(true);
		reponse.setCursorVisible(true);
		reponse.setText("");
		
		if(nom[0]!=0){t1.setText(String.valueOf(nom[0]));
		}
		else {t1.setText("??");
		}
		
		if(nom[1]!=0) t2.setText(String.valueOf(nom[1]));
		else t2.setText("??");
		
		if(nom[2]!=0) t3.setText(String.valueOf(nom[2]));
		else t3.setText("??");
		
		
		if(nom[6]!=0) t6.setText(String.valueOf(nom[6]));
		else t6.setText("??");
		
		if(nom[7]!=0) t7.setText(String.valueOf(nom[7]));
		else t7.setText("??");
		
		if(nom[8]!=0) t8.setText(String.valueOf(nom[8]));
		else t8.setText("??");
		
	}
	public void finir(){
		// Lets Timer_Tick and the next correction run again.
		correctionEnCours=false;
		reponse.setCursorVisible(true);
		reponse.setText("");
		reponse.setTextColor(Color.BLACK);
		reponse.setText(R.string.vierge);
		correctionView.setText(R.string.vierge);
		
		
		compteur++;
		if(compteur==5){
			compteur=0;
			encore=false;
			afficheFinirExo();
			hideKeyBoard(this,reponse);
			
		}
		if(encore)nouvelexo();
	}
	
	public String convertAfficherToHtml(String equa){
	      // Wraps an expression in $$ delimiters for the jqMath page built by chaineHtml.
	      return "$$"+equa+"$$";
	}
		
	/**
	 * Maps one digit to its Unicode superscript. Anything outside 0 to 9 returns the text
	 * "erreur".
	 */
	public String exposantPlus(int nb){
		if((nb>= 0)&&(nb<10)){
			if(nb==0) return"\u2070";
			if(nb==1) return"\u00b9";
			if(nb==2) return"\u00b2";
			if(nb==3) return"\u00b3";
			if(nb==4) return"\u2074";
			if(nb==5) return"\u2075";
			if(nb==6) return"\u2076";
			if(nb==7) return"\u2077";
			if(nb==8) return"\u2078";
			if(nb==9) return"\u2079";
		}
		return "erreur";
		
	}
	
	
		
	/**
	 * Countdown whose only action is at the end. With total equal to interval, as in both uses
	 * here, it acts as a single delay.
	 */
	public class Attendre extends CountDownTimer {
	         
	        public Attendre(long millisInFuture, long countDownInterval) {
	                 super(millisInFuture,countDownInterval);
	        }
	         
	        @Override
	        public void onFinish() {
	        	// Moves on exactly as a click on correctionView would, minus the cancel.
	        	finir();
	        
	         
	        }
	 
	        @Override
	        public void onTick(long millisUntilFinished) {
	      
	         
	        }
	}
}
