/*
 * Runs a multiple-choice quiz on simplifying square roots, at one of three levels taken from the
 * launching Intent's "choixNiveau" extra. nouvelexo draws random primes and coefficients, renders
 * the question and four candidate answers as jqMath HTML in WebViews, and hands the candidates to
 * setQuestion, which shuffles them and records in bonneReponse the number of the view that shows
 * the right one. A touch on an answer view calls correction, which hides the answers and then
 * either shows a short confirmation with an 1800 ms Attendre timer or shows the worked correction,
 * and logs the result through Gerersql. finir is reached from that timer or from a tap on the
 * correction view; it counts finished exercises, asks the activity to finish after the fifth and
 * builds the next exercise. correctionEnCours is the shared flag that keeps a second answer from
 * being graded while a result is on screen.
 */
package com.lorveno;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.basedonnees.Gerersql;
import com.miriTo.CustomKeyboard;
import com.miriTo.R;
import com.dalnetia.Decode;
import com.dalnetia.Difference;
import com.dalnetia.Fonction;
import com.dalnetia.Fraction;
import com.dalnetia.Polynome;
import com.dalnetia.Produit;
import com.dalnetia.Quotient;
import com.dalnetia.Somme;
import com.dalnetia.Sqr;

import java.util.Calendar;
import java.util.Timer;

/**
 * The touch listeners and the Attendre timer all run on the main thread and share these fields
 * without locks, so grading, timing and exercise building happen one after another.
 */
@SuppressLint("ClickableViewAccessibility")
public class MicroFractions extends Activity {

	/**
	 * Counts finished exercises; finir increments it and requests finish once it reaches 5. The
	 * local variable of the same name in compterCaractere shadows this field.
	 */
	int compteur=0;
	/**
	 * Only index 3 is written, by level 1, with the radicand drawn there.
	 */
	Double[] correction = new Double[10];
	/**
	 * Index 0 holds the HTML worked correction that correction shows after a wrong answer. Indices
	 * 1 and 2 receive decimal text of values computed from the drawn numbers at level 2, and index
	 * 2 receives the radicand at level 1.
	 */
	String [] correctionS=new String[3];
	String memoire;
	EditText reponse, editTexte3, textLecon, correctionDetail, demarrage;
	WebView questionView, webV1, webV2, webV3, webV4, webV5, webCor;
	Button bouton1, bouton2, bouton3, bouton4, bouton5, boutonLecon, bouton6;
	RadioGroup group;
	RadioButton niv1, niv2, niv3;
	/**
	 * niveau selects the branch of nouvelexo. bonneReponse is the view number that setQuestion
	 * gave the correct candidate, from 1 for webV2 to 4 for webV5, and is compared with the number
	 * each touch listener passes to correction.
	 */
	int niveau, bonneReponse;
	DrawLine drawLine;
	DrawView drawView;
    private Handler h;
    /**
     * The instance built in onCreate is not started. correction replaces it with an 1800 ms timer
     * on each right answer, and the correction view's listener cancels whichever instance is
     * current.
     */
    private CountDownTimer attente, temps;
    /**
     * Integer division: 5000/1200 is 4.
     */
    static int wait1 = 5000/1200;
    static int wait2 = 40;
    static int wait3 = 40;
    /**
     * Set to wait1, so 4, in onCreate.
     */
    int wait = 0;
    Timer myTimer;
    Boolean encore = true;
    Boolean notDone = true;
    Boolean correctOk = false;
    /**
     * True from the moment an answer is graded until finir runs. The answer listeners skip grading
     * while it is set, and the correction view reacts to taps only while it is set.
     */
    Boolean correctionEnCours = false;
    Boolean PasModifierReponse = false;
    TextView text1, text2;
    /**
     * Radicands are drawn with hasard(5), which picks an index from 0 to 4. The values are
     * therefore 2, 3, 5 and 7, with 7 at two of those indices, so it is drawn twice as often.
     */
    double [] premier = {2, 3, 5, 7, 7, 3};
	/**
	 * Expression trees for the correct answer and its steps; at level 3 their affiche2 text is
	 * what the answer and correction views display.
	 */
	Fonction [] corFonction = new Fonction [5];
	Fraction [] erreur = new Fraction [4];

	CustomKeyboard mCustomKeyboard;// Customsoftkeyboard

    /**
     * Clears correctOk each time the activity stops.
     */
    @Override
	protected void onStop() {
    	super.onStop();
    	
    	correctOk=false;
    	
    }
	
	
	@SuppressLint("SetJavaScriptEnabled")
    @Override
	protected void onCreate(Bundle savedInstanceState) {
	   	super.onCreate(savedInstanceState);
	   	
	   	System.out.println("oncreate");
	   	
	   	setTitle("Exomath : Les racines carrées");
	   	
	   	
	   	
	   	Intent intent = getIntent();
        String choixNiveau= intent.getStringExtra("choixNiveau");
        
        // Integer.parseInt throws NumberFormatException on a missing (null) or non-numeric extra,
        // so the caller must pass a number. Any number other than 1, 2 or 3 skips every level
        // branch of nouvelexo.
        niveau = Integer.parseInt(choixNiveau);
        
        
        System.out.println("oncreate2");
        
        //minuterie pour la correction
        attente = new Attendre (12500, 12500); 
        
        
        // Views are looked up only after this call; before it, findViewById returns null.
        setContentView(R.layout.activity_racines);


	    
		System.out.println("oncreate3");
	    
	    
		webV2 = (WebView) findViewById(R.id.webView2);
		webV3 = (WebView) findViewById(R.id.webView3);
		webV4 = (WebView) findViewById(R.id.webView4);
		webV5 = (WebView) findViewById(R.id.webView5);
	    
		// webCor shows the grading result in the place of the answers; correction and nouvelexo
		// toggle its visibility against the four answer views.
		webCor = (WebView) findViewById(R.id.webView6);
		System.out.println("oncreate4");
		
		questionView = (WebView) findViewById(R.id.webView1);
	     System.out.println("oncreate41");
	     

	    wait = wait1;
	    System.out.println("oncreate42");
	    

	    
	    
	    
	    System.out.println("oncreate43");
	    System.out.println("oncreate5");

        // The correction text is jqMath HTML whose scripts need JavaScript. The answer views get
        // it in setQuestion and questionView gets it in nouvelexo.
        webCor.getSettings().setJavaScriptEnabled(true);
        
        setOnClickListeners();
        System.out.println("oncreate5");
	    // Builds the first exercise; finir builds the later ones.
	    nouvelexo();
	
	}


    @Override
    public void onResume() {
        super.onResume();
    }


	/**
	 * Each answer view grades itself with a fixed number, 1 for webV2 up to 4 for webV5, matching
	 * the numbering setQuestion uses for bonneReponse. onTouch fires for every event of a gesture
	 * (down, each move, up), so the correctionEnCours check is what keeps one tap from grading
	 * twice. Returning false leaves the event unconsumed.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public void setOnClickListeners() {

		webV2.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, android.view.MotionEvent event) {

				// The first event of the gesture grades the answer and sets the flag, so the later
				// events of the same touch fall through.
				if (!correctionEnCours)
					correction(1);

				correctOk = false;

				return false;
			}
		});

		webV3.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, android.view.MotionEvent event) {

				if (!correctionEnCours)
					correction(2);

				correctOk = false;

				return false;
			}
		});

		webV4.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, android.view.MotionEvent event) {

				if (!correctionEnCours)
					correction(3);

				correctOk = false;
				return false;
			}
		});

		webV5.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, android.view.MotionEvent event) {

				if (!correctionEnCours)
					correction(4);

				correctOk = false;

				return false;
			}
		});

		webCor.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A tap moves to the next exercise only while a correction is shown. The pending
				// 1800 ms timer of a right answer is cancelled, so it does not call finir again.
				if (correctionEnCours) {
					attente.cancel();
					finir();
				}

				return false;
			}
		});
		
	}
	

    /**
     * Builds day/month/year without zero padding; Calendar.MONTH counts from zero, hence the +1.
     */
    protected String date() {
		Calendar cal = Calendar.getInstance();

		String dateJ = cal.get(Calendar.DATE) + "/" + (cal.get(Calendar.MONTH)+1) + "/"
				+ cal.get(Calendar.YEAR) ;

		return dateJ;
    }
 
    /**
     * Grades the choice numbered numero against bonneReponse. A right answer shows a short message
     * and starts an 1800 ms Attendre whose onFinish calls finir. A wrong one shows correctionS[0]
     * and waits for a tap on webCor. On both paths the question and answers are blanked and one
     * row is logged through Gerersql.tableauActivite, with 1 for right and 0 for wrong.
     */
    public void correction (int numero) {
    	
    	// Set first, so the touch events still arriving from the same gesture are ignored by the
    	// answer listeners.
    	correctionEnCours=true;
    	webV2.setVisibility(View.INVISIBLE);
    	webV3.setVisibility(View.INVISIBLE);
    	webV4.setVisibility(View.INVISIBLE);
    	webV5.setVisibility(View.INVISIBLE);

    	int bonneRep=0;
    	webCor.setVisibility(View.VISIBLE);
    	
    	
		System.out.println("dans correction "+ numero);
		
		
		System.out.println("correctionTest " + numero);
		
		// bonneReponse is 0 before setQuestion has run, for instance when no level branch matched,
		// and then no choice number from 1 to 4 is accepted.
		if (bonneReponse == numero) {
			String datafinal = "Bonne réponse !";
			webCor.loadDataWithBaseURL("file:///android_asset/", datafinal,
						"text/html", "utf-8", "");

			// Stored in the field so that the correction view's listener can cancel this timer if
			// the user taps before it ends; finir then runs once rather than twice.
			attente= new Attendre (1800, 1800);

			attente.start();


			bonneRep=1;
			
		
		}
			
			
		else { 

			// Shows the worked correction built for this exercise in nouvelexo. No timer is
			// started on this path, so the user leaves it by tapping webCor.
			String datafinal = "Non ! " +correctionS[0];
	    	webCor.loadDataWithBaseURL("file:///android_asset/", datafinal,
		                    "text/html", "utf-8", "");

			}//fin de else
	    		
		// Blanks the question and the four answer views; the result stays visible because webCor
		// is a separate view.
		afficheDemarrerExo();
    	
		// Reached on both paths, so every graded answer is logged once.
		Gerersql.tableauActivite(this, "Racines, niveau " + niveau, date(), bonneRep, 1);


	}


	/**
	 * Math.random()*3 lies in [0,3), so its integer part is 0, 1 or 2 and each operator comes out
	 * with probability one third; the empty initial value is never returned.
	 */
	public String operation3(){
		
		String oper = "";
		double rand = Math.random() * 3;
		
		if ((int) rand==0)
			oper = "+";
		else if ((int) rand==1)
			oper = "-";
		else if ((int) rand==2)
			oper = "X";
				
		return oper;
	}

	/**
	 * Picks an element uniformly at random; an empty array gives index 0 and an
	 * ArrayIndexOutOfBoundsException.
	 */
	public String hasard (String [] tableau) {

		double rand1 = Math.random() * tableau.length;

		return tableau [(int) rand1];
	}


    /**
     * For subtraction, puts first the operand whose decoded value at 1 is larger, so the written
     * difference is not negative. Both strings pass through remplacerX before
     * Decode.stringToFonction. Example: if expr1 and expr2 decode to 2 and 7 with operateur "-",
     * the result is expr2-expr1. For other operators, or when the first operand is not smaller,
     * the order is kept.
     */
    public String calculPositif(String expr1, String expr2, String operateur){

    	String expression;
	  	
	  	
	  	Fonction fC=null, fD=null;
	  	
	  	    fC = Decode.stringToFonction(remplacerX(expr1), 140671);
	  	    fD = Decode.stringToFonction(remplacerX(expr2), 140671);

		if (fC.getValeur(1)<fD.getValeur(1) && operateur.equals("-"))
			expression = expr2+operateur+expr1;
		else
			expression = expr1+operateur+expr2;
	  	
	  	return expression;
    }
    
 
    /**
     * Removes every equals sign, not only a trailing one.
     */
    public String enleverEgal (String expression) {
    	
    	return expression.replace("=","");
    }
    

    /**
     * Turns the displayed multiplication sign X into *. Every capital X is replaced, including
     * ones inside words.
     */
    public String remplacerX (String expression) {
    	
    	return expression.replace("X", "*");
    }

    /**
     * Drops the X sign where writing the terms side by side already means a product: before a
     * parenthesis, a function name or a root sign, and between parenthesised groups. The
     * replacements run in order, so earlier ones change what later ones see: "2X(3)" becomes
     * "2(3)" at the first step, and ")X(" has already become ")(" before its own rule runs. The
     * "}√" rule removes a closing brace that directly precedes √.
     */
    public String remplacerXInutiles (String expression) {

    	return expression.replace("X(", "(").replace("Xcos", "cos").replace("Xsin", "sin")
		.replace("Xtan", "tan").replace("Xln", "ln").replace(")X(", ")(").replace("}√", "√")
		.replace(")}X{(", ")(").replace(")X{(", ")(").replace(")}X(", ")(")
		.replace("X{(", "{(").replace("X{(", "{(").replace("X√", "√");
    }
    
    /**
     * Shows ':' division as '/'.
     */
    public String remplacerDiv (String expression) {
    	
    	return expression.replace(":", "/");
    	
    }

	/**
	 * Counts occurrences of c; an empty string gives 0 and a null chaine throws
	 * NullPointerException.
	 */
	public int compterCaractere(String chaine, char c) {
		
		int compteur = 0;
		
		for (int i=0;i<chaine.length();i++) {
			
			if (chaine.charAt(i)==c)
				compteur++;
			
		}
		
		return compteur;

	}


	/**
	 * Truncates rather than rounds, and the cast binds before the division. Example: max
	 * 10, decimales 2 and a draw of 3.14159 give 314.159, cast to 314, divided by 100 to 3.14.
	 */
	protected double creerNb (int max, int decimales) {
	    	
		return (int) (Math.random() * max * Math.pow(10, decimales))/Math.pow(10, decimales);
	}

    
	/**
	 * Uniform integer from 0 to max-1. A max of 0 gives 0, and a negative max gives a value from
	 * max+1 to 0, because the cast truncates toward zero.
	 */
	public int hasard (int max) {
		return (int) (Math.random() * max);
		
	}


    /**
     * Builds one exercise for niveau. It draws the numbers and loads the question into
     * questionView. It fills tableauDepart with the correct candidate at index 0 and three
     * distractors at 1 to 3, and hands them to setQuestion for shuffling. It stores the worked
     * correction in correctionS[0]. Coefficients are cast to int when written, and the expected
     * ones are whole numbers because every radicand is built as a perfect square times a prime.
     * setQuestion reads only indices 0 to 3, so index 4 of tableauDepart is never filled.
     */
    public void nouvelexo() {
      
		// Reverses what correction hid, so the four answers can be tapped again and the previous
		// result is hidden.
		webV2.setVisibility(View.VISIBLE);
		webV3.setVisibility(View.VISIBLE);
		webV4.setVisibility(View.VISIBLE);
		webV5.setVisibility(View.VISIBLE);
		webCor.setVisibility(View.INVISIBLE);

		System.out.println("dANS NOUVELEXO2");
	    
	    String [] tableauDepart = new String [5];

		int choix, choix1;
    
		questionView.getSettings().setJavaScriptEnabled(true);
    	
    	// Empties the previous result text so it does not flash when webCor is next shown.
    	webCor.loadDataWithBaseURL("file:///android_asset/", "",
                "text/html", "utf-8", "");   


		//pour niveau 1
    	if (niveau==1) {
		    
			double [] exp2 = new double [1];
			double [] exp3 = new double [1];
			

			// The coefficient runs from 2 to 11. It is redrawn while it equals the radical, else
			// the distractor "radical √coefficient" would read as the answer.
			exp2[0]=hasard(10)+2;//coeff
			exp3[0]=premier[hasard(5)];//radical
			while (exp2[0]==exp3[0])
				exp2[0]=hasard(10)+2;

			Polynome coeff1 = new Polynome(exp2);
			Polynome racine1 = new Polynome(exp3);
			
			
			corFonction[1]=new Produit (coeff1, new Sqr(racine1));
			
			int nbInt=(int) exp2[0];
			// exp2 contient désormais le carré du coefficient
			exp2[0]=exp2[0]*exp2[0];
			
			Polynome nbInt1 = new Polynome(exp2);
			
			corFonction[0]=new Produit (new Sqr(nbInt1), new Sqr(racine1));
			

			correctionS[2]= Double.toString(exp3[0]);
			correction[3]=exp3[0];
			
			
	    	// exp2 now holds c², so the radicand c²·r is 45 in the example. Single-dollar markup
	    	// renders the formula inline with the text.
	    	String datafinal = " $ \u221a {" + ((int) (exp2[0]*exp3[0]))+"}$ est égal à : ";

	    	questionView.loadDataWithBaseURL("file:///android_asset/", chaineHtml(datafinal), "text/html", "utf-8", "");
	    	
			tableauDepart[0] = chaineHtml("$$  " +
	    		        "{"+nbInt +  " } \u221a {" +(int)exp3[0] + "}$$");//correct
	    		    
	    		
			tableauDepart[1] = chaineHtml("$$ " + "{"+ (int)(exp3[0]) + " } "
	    				+"\u221a {" + nbInt+"}$$");//2e erreur de propriété
	    	
			tableauDepart[2] = chaineHtml("$$  " + "{"+ (int)exp2[0] + " } "
	    			+"\u221a {" + (int) (exp3[0]*nbInt)+"}$$");//2e erreur de calcul

		    	tableauDepart[3] = chaineHtml("$$  " +
		    		        "{"+(int)exp3[0] + " } \u221a {" + (int)exp2[0] +"}$$");

	    	setQuestion(tableauDepart);


			// Equals exp2[0] after the squaring, kept as an int for the correction text.
			int carre = nbInt * nbInt;
	    	  	
	    	// Traces √(c²r) = √(c² X r) = √(c²) X √r = c√r, each step as a separate jqMath page
	    	// appended after the leading text.
	    	correctionS[0]=	"Faux : Cliquer ici pour continuer" +
	    				chaineHtml(" $ \u221a {" + ((int) (exp2[0]*exp3[0]))+"}$ ") +
	    			    chaineHtml("$$ =  \u221a{"+
	    				carre
	    				+" X "+ ((int) exp3[0])+"}$$") +
				    	chaineHtml("$$ = \u221a{"+carre+"} X "+
				        "\u221a{"+((int) exp3[0])+"}$$") +
					    chaineHtml(" $$ = {"+nbInt+
					    		" } \u221a {" + ((int)exp3[0])+"}$$");
	    	
    	}
    	
    	
//pour niveau 2
    	if(niveau==2){
		    
			// At level 2, exp1 to exp3 end up as the squares of three distinct primes a, b and c,
			// exp4 is the common radical d, and exp5 and exp6 are extra primes for the product and
			// quotient forms.
			double [] exp1 = new double [1];
			double [] exp2 = new double [1];
			double [] exp3 = new double [1];
			double [] exp4 = new double [1];
			double [] exp5 = new double [1];
			double [] exp6 = new double [1];

			exp1[0]=premier[hasard(5)];//radical 1
			Polynome racine1 = new Polynome(exp1);
			exp1[0]=exp1[0]*exp1[0];
			// The test squares the new prime and compares it with exp1, which is already squared,
			// so equal primes are rejected. The next loop likewise keeps c distinct from a and b.
			// With 2, 3, 5 and 7 available, three distinct primes always exist, so the loops end.
			do {
				exp2[0]=premier[hasard(5)]; //radical 2
			}while (exp2[0]*exp2[0]==exp1[0]);
			Polynome racine2 = new Polynome(exp2);
			exp2[0]=exp2[0]*exp2[0];
			
			do {
				exp3[0]=premier[hasard(5)];//radical 3
			} while (exp3[0]*exp3[0]==exp2[0] || exp3[0]*exp3[0]==exp1[0]);
			   			
			Polynome racine3 = new Polynome(exp3);
			exp3[0]=exp3[0]*exp3[0];
			
			exp4[0]=premier[hasard(5)];//radical 4
			do {
			    exp5[0]=premier[hasard(5)];//radical 5
			} while (exp5[0]==exp4[0]);
			
			// exp5 differs from exp4 and exp6 differs from exp5, but exp6 may equal exp4.
			do {
			    exp6[0]=premier[hasard(5)];//radical 6
			} while (exp6[0]==exp5[0]);
			
			Polynome chifffre1 = new Polynome(exp1);
			Polynome chifffre2 = new Polynome(exp2);
			Polynome chifffre3 = new Polynome(exp3);
			Polynome chifffre4 = new Polynome(exp4);
			Polynome chifffre5 = new Polynome(exp5);
			Polynome chifffre6 = new Polynome(exp6);
			
			questionView.getSettings().setJavaScriptEnabled(true);
		

			// choix 1 gives the three-term sums and differences; choix 0 gives the two-term forms,
			// products and quotients. Each has probability one half.
			choix= hasard(2);

			if (choix==1) {
			
				// choix1 runs from 0 to 3. Values 3, 2 and 1 give the sign patterns a-(b-c),
				// a-(b+c) and a+b-c; any other value gives a+b+c.
				choix1 = hasard(4); //quel type d'opération entre les radicaux

				if (choix1==3) {

				    	
				    	corFonction[0] = new Difference (new Produit (new Sqr(chifffre1), new Sqr(chifffre4)), 
				    			new Difference(new Produit (new Sqr(chifffre2), new Sqr(chifffre4)), new Produit (new Sqr(chifffre3), new Sqr(chifffre4))));
				    	corFonction[1] =new Difference (new Produit (racine1, new Sqr(chifffre4)), 
				    			new Difference (new Produit (racine2, new Sqr(chifffre4)), new Produit (racine3, new Sqr(chifffre4))));
				    	corFonction[2] = new Produit (Polynome.difference(racine1, Polynome.difference(racine2, racine3)),new Sqr(chifffre4));

				    	// √(a²d) - (√(b²d) - √(c²d)) equals (a-b+c)√d. Example a=2, b=3, c=5, d=7:
				    	// √28 - (√63 - √175) = 4√7.
				    	String datafinal = chaineHtml( "$$ \u221a " +((int)(exp1[0]*exp4[0]))+"- ( \u221a {"
				    	+ ((int)(exp4[0]*exp2[0]))+"} - \u221a {"+((int)(exp4[0]*exp3[0]))
				    	+"}) $$"  );
				       
				    	questionView.getSettings().setJavaScriptEnabled(true);
	    		
				    	questionView.loadDataWithBaseURL("file:///android_asset/", datafinal, "text/html", "utf-8", "");
    	 		
			    	// Recomputes a-b+c from the stored squares. Math.sqrt is exact on perfect
			    	// squares, so the int cast loses nothing. A coefficient of 1 is dropped from
			    	// the display, while 0 or a negative value is written as it is.
			    	int nb1Test = (int) (Math.sqrt(exp1[0]) - Math.sqrt(exp2[0]) + Math.sqrt(exp3[0]));

			    	if (nb1Test!=1)
			    		tableauDepart[0] =chaineHtml(" $$ " +  nb1Test + "\u221a {"+ ((int)(exp4[0])) +"}$$");//correct
			    	else
			    		tableauDepart[0] =chaineHtml(" $$ \u221a {"+ ((int)(exp4[0])) +"}$$");
			    	
			    	// Distractor that puts the radicands under one root as a²d + b²d - c²d.
			    	tableauDepart[1] = chaineHtml("$$ \u221a {" + ((int)(exp1[0]*exp4[0]+
				    		exp4[0]*exp2[0]-
				    		exp4[0]*exp3[0])) +"} $$");

				    // Distractors that drop a term: (b-c)√d and (a-c)√d.
				    tableauDepart[2] = chaineHtml(" $$ " +  (int)(Math.sqrt(exp2[0])- Math.sqrt(exp3[0]) )+
				    		"\u221a {"+ ((int)(exp4[0])) +"}$$");//2e erreur de calcul

				    tableauDepart[3] = chaineHtml(" $$ " +  (int)(Math.sqrt(exp1[0])- Math.sqrt(exp3[0]) )+
				    		"\u221a {"+ ((int)(exp4[0])) +"}$$");
			    	
			    	setQuestion(tableauDepart);
				    	
			    	// Correction steps: split each radicand as a² X d, separate the roots, take
			    	// √(a²) = a, then collect the coefficients.
			    	correctionS[0] =	"Correction : $$ \u221a " +((int)(exp1[0]*exp4[0]))+"-( \u221a {"
				    		    			+ ((int)(exp4[0]*exp2[0]))+"} - \u221a {"+((int)(exp4[0]*exp3[0]))+"}) $$" +
		
				    	"$$ =  \u221a { " + ((int)(exp1[0]))+" X "+((int)(exp4[0]))+
				    	"}-\u221a{"+((int)(exp4[0]))+" X "+ ((int)(exp2[0]))+" }"+
				    	"+ \u221a{"+((int)(exp4[0]))+" X "+ ((int)(exp3[0]))+"}$$" +
	
				    	"$$ = \u221a { "+((int)(exp1[0]))+" } X \u221a "+ ((int)(exp4[0]))+" -\u221a{"+((int)(exp4[0]))+
				    	"} X \u221a{ "+((int)(exp2[0]))+" } + \u221a{"+((int)(exp4[0]))+
				    	"} X \u221a{ "+((int)(exp3[0]))+"}$$"  +
		
				    	" $$ = "+ (int)(Math.sqrt(exp1[0])) +"\u221a" +(int)(exp4[0]) +" - "+ (int)(Math.sqrt(exp2[0])) +
				    	"\u221a {" +(int)(exp4[0]) +"} + "+ (int)(Math.sqrt(exp3[0])) +"\u221a{ " +(int)(exp4[0])+ "}$$"+

				    	" $$ ="+ (int)(Math.sqrt(exp1[0])- Math.sqrt(exp2[0])+ Math.sqrt(exp3[0]) )+
				    	"\u221a {" +(int)(exp4[0]) +"}$$";

			    	// Wraps the whole chain in one HTML page.
			    	correctionS[0]=chaineHtml(correctionS[0]);

			    	//si ordi fait difference
			    	correctionS[1] = Double.toString(Polynome.difference(racine1, Polynome.difference(racine2, racine3)).getValeur(0));
			    		    	
			    	//si ordi fait produit
			    	correctionS[2] = Double.toString(chifffre4.getValeur(0));
			    		    	
				
				}// fin choix 3
			
				else if (choix1==2) {	

			    	
			    	corFonction[0] =new Difference (new Produit (new Sqr(chifffre1), new Sqr(chifffre4)), 
			    			new Somme(new Produit (new Sqr(chifffre2), new Sqr(chifffre4)), new Produit (new Sqr(chifffre3), new Sqr(chifffre4))));
			    	corFonction[1] =new Difference (new Produit (racine1, new Sqr(chifffre4)), 
			    			new Somme (new Produit (racine2, new Sqr(chifffre4)), new Produit (racine3, new Sqr(chifffre4))));
			    	corFonction[2] = new Produit (Polynome.difference(racine1, Polynome.somme(racine2, racine3)),new Sqr(chifffre4));

			    	// Second pattern: √(a²d) - (√(b²d) + √(c²d)) = (a-b-c)√d. With a=2, b=3, c=5,
			    	// d=7 that is -6√7, and the negative int is written with its sign.
			    	String datafinal = chaineHtml( "$$ \u221a " +((int)(exp1[0]*exp4[0]))+"- ( \u221a {"
			    	+ ((int)(exp4[0]*exp2[0]))+"} + \u221a {"+((int)(exp4[0]*exp3[0]))
			    	+"}) $$"  );
			       
			    	questionView.getSettings().setJavaScriptEnabled(true);
    		
			    	questionView.loadDataWithBaseURL("file:///android_asset/", datafinal, "text/html", "utf-8", "");
			    	
				    tableauDepart[0] = chaineHtml(" $$ " +  (int)(Math.sqrt(exp1[0])- Math.sqrt(exp2[0]) - Math.sqrt(exp3[0]) )+
				    		"\u221a {"+ ((int)(exp4[0])) +"}$$");//correct

				    // Same radicand-sum distractor as the first pattern, written with +b²d - c²d
				    // for this sign pattern as well.
				    tableauDepart[1] = chaineHtml("$$ \u221a {" + ((int)(exp1[0]*exp4[0]+
				    		exp4[0]*exp2[0]-
				    		exp4[0]*exp3[0])) +"} $$");

				    tableauDepart[2] = chaineHtml(" $$ " +  (int)(Math.sqrt(exp2[0])- Math.sqrt(exp3[0]) )+
				    		"\u221a {"+ ((int)(exp4[0])) +"}$$");

				    tableauDepart[3] = chaineHtml(" $$ " +  (int)(Math.sqrt(exp1[0])- Math.sqrt(exp3[0]) )+
				    		"\u221a {"+ ((int)(exp4[0])) +"}$$");

			    	setQuestion(tableauDepart);
				    
				    
				    
				    	
			    	correctionS[0] =	"Correction : $$ \u221a " +((int)(exp1[0]*exp4[0]))+"-( \u221a {"
				    		    + ((int)(exp4[0]*exp2[0]))+"} + \u221a {"+((int)(exp4[0]*exp3[0]))+"}) $$" +
		
			    	"$$ =  \u221a { " +((int)(exp1[0]))+" X "+((int)(exp4[0]))+
				    	"}-\u221a{"+((int)(exp4[0]))+" X "+ ((int)(exp2[0]))+" }"+
				    	"- \u221a{"+ ((int)(exp4[0]))+" X "+ ((int)(exp3[0]))+"}$$" +
		
				    	"$$ = \u221a { "+((int)(exp1[0]))+" } X \u221a "+ ((int)(exp4[0]))+" -\u221a{"+ ((int)(exp4[0]))+
			    	"} X \u221a{ "+((int)(exp2[0]))+" } - \u221a{"+((int)(exp4[0]))+"} X \u221a{ "+((int)(exp3[0]))+"}$$"   +
	
			    	" $$ = "+ (int)(Math.sqrt(exp1[0])) +"\u221a" +(int)(exp4[0]) +" - "+ (int)(Math.sqrt(exp2[0])) +
			    	"\u221a {" +(int)(exp4[0]) +"} - "+ (int)(Math.sqrt(exp3[0])) +"\u221a{ " +(int)(exp4[0])+ "}$$"+
	
			    	" $$ ="+ (int)(Math.sqrt(exp1[0])- Math.sqrt(exp2[0])- Math.sqrt(exp3[0]) )+
			    	"\u221a {" +(int)(exp4[0]) +"}$$";

		    		correctionS[0]=chaineHtml(correctionS[0]);

		    		//si ordi fait difference
		    		correctionS[1] = Double.toString(Polynome.difference(racine1, Polynome.somme(racine2, racine3)).getValeur(0));
		    	    	
		    		//si ordi fait produit
		    		correctionS[2] = Double.toString(chifffre4.getValeur(0));
		    		
		    		
			
				} // fin choix 2

				else if (choix1==1) {

				    	
				    	corFonction[0] = new Somme (new Produit (new Sqr(chifffre1), new Sqr(chifffre4)), 
				    			new Difference (new Produit (new Sqr(chifffre2), new Sqr(chifffre4)), new Produit (new Sqr(chifffre3), new Sqr(chifffre4))));
				    	corFonction[1] =new Somme (new Produit (racine1, new Sqr(chifffre4)), 
				    			new Difference (new Produit (racine2, new Sqr(chifffre4)), new Produit (racine3, new Sqr(chifffre4))));
				    	corFonction[2] = new Produit (Polynome.somme(racine1, Polynome.difference(racine2, racine3)),new Sqr(chifffre4));

				    	// Third pattern: √(a²d) + √(b²d) - √(c²d) = (a+b-c)√d. Example a=5, b=3,
				    	// c=2, d=7: √175 + √63 - √28 = 6√7.
				    	String datafinal = chaineHtml( "$$ \u221a " +((int)(exp1[0]*exp4[0]))+"+ \u221a {"
				    	+ ((int)(exp4[0]*exp2[0]))+"} - \u221a {"+((int)(exp4[0]*exp3[0]))
				    	+"} $$"  );
	    	
				    	questionView.loadDataWithBaseURL("file:///android_asset/", datafinal, "text/html", "utf-8", "");

				    	tableauDepart[0] =  chaineHtml(" $$ " +  (int)(Math.sqrt(exp1[0])+ Math.sqrt(exp2[0]) - Math.sqrt(exp3[0]) )+
				    		"\u221a {"+ ((int)(exp4[0])) +"}$$");//correct

				    	tableauDepart[1] =  chaineHtml("$$ \u221a {" + ((int)(exp1[0]*exp4[0]+
				    		exp4[0]*exp2[0]-
				    		exp4[0]*exp3[0])) +"} $$");

				    	tableauDepart[2] =  chaineHtml(" $$ " +  (int)(Math.sqrt(exp2[0])- Math.sqrt(exp3[0]) )+
				    		"\u221a {"+ ((int)(exp4[0])) +"}$$");

				    	tableauDepart[3] =  chaineHtml(" $$ " +  (int)(Math.sqrt(exp1[0])- Math.sqrt(exp3[0]) )+
				    		"\u221a {"+ ((int)(exp4[0])) +"}$$");

			    		setQuestion(tableauDepart);
				    
				    
				    
				    	
				    	correctionS[0]=	"Correction : $$ \u221a " +((int)(exp1[0]*exp4[0]))+"+ \u221a {"
				    		    	+ ((int)(exp4[0]*exp2[0]))+"} - \u221a {"+((int)(exp4[0]*exp3[0]))+"} $$" +
		
				    	"$$ =  \u221a { " +((int)(exp1[0]))+" X "+((int)(exp4[0]))+
				    	"}+\u221a{"+((int)(exp4[0]))+" X "+ ((int)(exp2[0]))+" }"+
				    	"- \u221a{"+ ((int)(exp4[0]))+" X "+ ((int)(exp3[0]))+"}$$" +
		
		    			"$$ = \u221a { "+((int)(exp1[0]))+" } X \u221a "+ ((int)(exp4[0]))+" +\u221a{"+ ((int)(exp4[0]))+
			    	"} X \u221a{ "+((int)(exp2[0]))+" } - \u221a{"+((int)(exp4[0]))+"} X \u221a{ "+((int)(exp3[0]))+"}$$"   +
	
			    	" $$ = "+ (int)(Math.sqrt(exp1[0])) +"\u221a" +(int)(exp4[0]) +" + "+ (int)(Math.sqrt(exp2[0])) +
			    	"\u221a {" +(int)(exp4[0]) +"} - "+ (int)(Math.sqrt(exp3[0])) +"\u221a{ " +(int)(exp4[0])+ "}$$"+
	
			    	" $$ ="+ (int)(Math.sqrt(exp1[0])+ Math.sqrt(exp2[0])- Math.sqrt(exp3[0]) )+
			    	"\u221a {" +(int)(exp4[0]) +"}$$";

			    	correctionS[0]=chaineHtml(correctionS[0]);

			    	//si ordi fait somme
			    	correctionS[1] = Double.toString(Polynome.somme(racine1, Polynome.difference(racine2, racine3)).getValeur(0));
			    	
			    	//si ordi fait produit
			    	correctionS[2] = Double.toString(chifffre4.getValeur(0));
			    	
		
				} //fin choix 1
			
			
		    	
				else {

				    	
				    	corFonction[0] =new Somme (new Produit (new Sqr(chifffre1), new Sqr(chifffre4)), 
				    			new Somme (new Produit (new Sqr(chifffre2), new Sqr(chifffre4)), new Produit (new Sqr(chifffre3), new Sqr(chifffre4))));
				    	corFonction[1] =new Somme (new Produit (racine1, new Sqr(chifffre4)), 
				    			new Somme (new Produit (racine2, new Sqr(chifffre4)), new Produit (racine3, new Sqr(chifffre4))));
				    	corFonction[2] = new Produit (Polynome.somme(racine1, Polynome.somme(racine2, racine3)),new Sqr(chifffre4));

				    	// Fourth pattern, with every term added: (a+b+c)√d. The radicand-sum
				    	// distractor here leaves out the a²d term, and the one at index 2 takes
				    	// |b-c|, so it is never negative.
				    	String datafinal = chaineHtml( "$$ \u221a {" +((int)(exp4[0]*exp1[0]))+"} + \u221a {"
				    	+ ((int)(exp4[0]*exp2[0]))+"} +\u221a {"+((int)(exp4[0]*exp3[0]))
				    	+"}   $$"   );
	    	
				    	questionView.getSettings().setJavaScriptEnabled(true);
    		
				    	questionView.loadDataWithBaseURL("file:///android_asset/", datafinal, "text/html", "utf-8", "");

				    	tableauDepart[0] =  chaineHtml(" $$ " +  (int)(Math.sqrt(exp2[0]) +
				    		 Math.sqrt(exp3[0]) +Math.sqrt(exp1[0]))  +
				    		"\u221a {"+ ((int)(exp4[0])) +"}$$");//correct

				    	tableauDepart[1] =  chaineHtml("$$ \u221a {" + ((int)(exp4[0]*exp2[0]+
				    		exp4[0]*exp3[0])) +"} $$");

				    	tableauDepart[2] =  chaineHtml(" $$ " +  (int)Math.abs(Math.sqrt(exp2[0])- Math.sqrt(exp3[0]) )+
				    		"\u221a {"+ ((int)(exp4[0])) +"}$$");
				    	
				    	
				    	// The multiple of radical 2 is redrawn while it equals the sum, as 2 X 5 = 2 + 3 + 5.
				    	int multiple;
				    	do {
				    		// hasard(6) gives 0 to 5, so multiple runs from 5 to 10.
				    		multiple = 5 + hasard(6);
				    	} while (Math.sqrt(exp2[0]) * multiple == Math.sqrt(exp1[0]) + Math.sqrt(exp2[0]) + Math.sqrt(exp3[0]));
				    	tableauDepart[3] = chaineHtml(" $$ " +  (int)(Math.sqrt(exp2[0]) * multiple)+"\u221a {"+ 
				    		((int)(exp4[0])) +"}$$");
				    	

			    		setQuestion(tableauDepart);
				    	
				    	correctionS[0]=	"Correction : $$ \u221a {" +((int)(exp4[0]*exp1[0]))+"} + \u221a {"
				    	+ ((int)(exp4[0]*exp2[0]))+"} +\u221a {"+((int)(exp4[0]*exp3[0]))
				    	+"}   $$" +
		
				    	"$$ =  \u221a{"+((int)(exp4[0]))+" X "+((int)(exp1[0]))+
				    	"} + \u221a {"+((int)(exp4[0]))+" X "+ ((int)(exp2[0]))+" }"+
				    	"+ \u221a{"+ ((int)(exp4[0]))+" X "+ ((int)(exp3[0]))+"}$$" +
		
				    	"$$ =   \u221a"+((int)(exp4[0]))+" X \u221a "+ ((int)(exp1[0]))+" + \u221a{"+ ((int)(exp4[0]))+
			    	"} X \u221a{ "+((int)(exp2[0]))+" } + \u221a{"+((int)(exp4[0]))+"} X \u221a{ "+((int)(exp3[0]))+"}$$"   +
	
			    	" $$ = "+ (int)(Math.sqrt(exp1[0])) +"\u221a {" +(int)(exp4[0]) +"} + "+ (int)(Math.sqrt(exp2[0])) +
			    	"\u221a {" +(int)(exp4[0]) +"} + "+ (int)(Math.sqrt(exp3[0])) +"\u221a{ " +(int)(exp4[0])+ "}$$"+
	
			    	" $$ = "+ (int)(Math.sqrt(exp2[0]) + Math.sqrt(exp3[0])+ Math.sqrt(exp1[0]) )+
			    	"\u221a {" +(int)(exp4[0]) +"}$$";

				    correctionS[0] = chaineHtml(correctionS[0]);

				    //si ordi fait somme
				    correctionS[1] = Double.toString(Polynome.somme(racine1, Polynome.somme(racine2, racine3)).getValeur(0));
				    	
				    //si ordi fait produit
				    correctionS[2] = Double.toString(chifffre4.getValeur(0));
				    

			
				}//fin choix 0
				
				
			}//if choix 1

			
			else {//si choix=0
		    	
				// choix1 runs from 0 to 4. The value 4 gives a quotient under one root, 3 a
				// product of roots, 2 a quotient of roots and 1 a difference; any other value
				// gives a sum.
				choix1 = hasard(5);
	    	
				if (choix1==4) {

					
					corFonction[0] = new Sqr (new Produit (new Quotient (chifffre4,chifffre4), new Quotient (chifffre1, chifffre3)));
					corFonction[1] = new Sqr (new Quotient (chifffre1, chifffre3));
					corFonction[2] = new Quotient (new Sqr(chifffre1), new Sqr(chifffre3));
					corFonction[3] = new Quotient (racine1, racine3);

					// √(d·a² / d·c²) simplifies to a/c because d cancels. Example d=2, a=3, c=5:
					// √(18/50) = 3/5. The distractors are √(e·d / f·d) built from the other
					// primes, √a/√c and d/c².
					String datafinal = chaineHtml( "$$ \u221a {" +((int)(exp4[0]*exp1[0]))+
					" /  "+ ((int)(exp4[0]*exp3[0]))+"} $$"  );
			    	
					questionView.getSettings().setJavaScriptEnabled(true);
		    		
					questionView.loadDataWithBaseURL("file:///android_asset/", datafinal, "text/html", "utf-8", "");
					
					tableauDepart[0] =   chaineHtml(" $$" + (int) Math.sqrt(exp1[0]) +"/ " +(int) Math.sqrt(exp3[0]) + "$$");//correct
			    	
					tableauDepart[1] =   chaineHtml("$$ \u221a {" +((int)(exp5[0]*exp4[0]))+
					" / "+ ((int)(exp6[0]*exp4[0]))+"} $$");
			    	
					tableauDepart[2] = chaineHtml(" $$\u221a" + (int) Math.sqrt(exp1[0]) +"/ \u221a" +(int) Math.sqrt(exp3[0]) + "$$");
			    	
					tableauDepart[3] = chaineHtml(" $$ " + (int) (exp4[0])+"/ {"+ (int)(exp3[0])+"}$$");
					
					setQuestion(tableauDepart);
			    		
				    correctionS[0] =   "Correction : $$ \u221a {" +((int)(exp4[0]*exp1[0]))+
					" /  "+ ((int)(exp4[0]*exp3[0]))+"} $$" +
			    		
						    "$$= \u221a {{" +((int)(exp4[0]))+" X "+ ((int)(exp1[0]))+"} /  {"+
						    ((int)(exp4[0]))+"X "+ ((int)(exp3[0]))+"}} $$" +
	
						    "$$ =  {\u221a" + (int) exp1[0] +" } / {\u221a" + (int) exp3[0] + "}$$" +
						    		" $$ =" + (int) Math.sqrt(exp1[0]) +"/ {"+ (int) Math.sqrt(exp3[0])+"}$$" ;

					    	correctionS[0] = chaineHtml(correctionS[0]);

							correctionS[1] = Double.toString(racine1.getValeur(0));

							correctionS[2] = Double.toString(racine3.getValeur(0));
					    	
			
				} else if (choix1==3) {
				    
				    	
					corFonction[0] = new Produit (new Produit (new Sqr(chifffre4), new Sqr(chifffre1)), 
							new Produit (new Sqr(chifffre5), new Sqr(chifffre2)));
					corFonction[1] = new Produit (new Produit (new Sqr(chifffre4), racine1), 
							new Produit (new Sqr(chifffre5), racine2));
					corFonction[2] = new Produit (Polynome.produit(racine1, racine2), new Sqr(Polynome.produit(chifffre4, chifffre5)));

					correctionS[1] = Double.toString(Polynome.produit(racine1, racine2).getValeur(0));
					correctionS[2] = Double.toString(Polynome.produit(chifffre4, chifffre5).getValeur(0));

			    	// √(d·a²) X √(e·b²) = ab√(de). Example d=2, a=3, e=5, b=7: √18 X √245 = 21√10.
			    	// Because e differs from d and both are prime, d·e is never a perfect square,
			    	// so the answer cannot be simplified further.
			    	String datafinal = chaineHtml("$$ \u221a {" +((int)(exp4[0]*exp1[0]))+"} X \u221a {"+
				    	((int)(exp5[0]*exp2[0]))+"} $$"  );
			    	
			    	questionView.getSettings().setJavaScriptEnabled(true);
		    		
			    	questionView.loadDataWithBaseURL("file:///android_asset/", datafinal, "text/html", "utf-8", "");
		    		    	

			    	tableauDepart[0] =   chaineHtml(" $$ " +
			    	(int)(Math.sqrt(exp1[0]) * Math.sqrt(exp2[0]))+"\u221a {"+ 
				    				((int)(exp4[0]*exp5[0]))+"}$$");//correct

			    	// Distractors that mix up the factors: f√(d·b), b√(a·e) and d√(b·e).
			    	tableauDepart[1] =   chaineHtml(" $$ " +  (int)(exp6[0])+"\u221a {"+
			    	((int)(exp4[0]*Math.sqrt(exp2[0])))+"}$$"  );
			    	
			    	tableauDepart[2] =   chaineHtml(" $$ " +  (int)(Math.sqrt(exp2[0]))+"\u221a {"+
			    	((int)(Math.sqrt(exp1[0]) * exp5[0]))+"}$$"  );
			    	
			    	tableauDepart[3] =   chaineHtml(" $$ " + (int)(exp4[0]) +"\u221a {"+
			    	((int)(Math.sqrt(exp2[0]) * exp5[0]))+"}$$"  );
			    	

			    	setQuestion(tableauDepart);
			
			    // Steps: split the radicands, separate the four roots, take √(a²) and √(b²) out of
			    // the roots, then multiply.
			    correctionS[0] = "Correction : $$ \u221a {" +((int)(exp4[0]*exp1[0]))+"} X \u221a {"+
			    		((int)(exp5[0]*exp2[0]))+"} $$" +
		
					    	"$$ =  \u221a{" +((int)(exp4[0]))+" X "+ ((int)(exp1[0]))+" } X \u221a{"+
					    ((int)(exp5[0]))+" X "+ ((int)(exp2[0]))+"}$$" +
	
					"$$ =  \u221a" +((int)(exp4[0]))+" X \u221a" + ((int)(exp1[0]))+"  X \u221a"+
						((int)(exp5[0]))+" X \u221a"+ ((int)(exp2[0]))+"$$" +
		
				    "$$ =  \u221a{" +((int)(exp4[0]))+"} X " + ((int)Math.sqrt(exp1[0]))+"  X \u221a{"+
				    ((int)(exp5[0]))+"} X "+ ((int)Math.sqrt(exp2[0]))+"$$" +
			    	" $$ " + (int)(Math.sqrt(exp1[0]) * Math.sqrt(exp2[0]))+"\u221a {"+ 
				    	((int)(exp4[0]*exp5[0]))+"}$$";

			    correctionS[0]=chaineHtml(correctionS[0]);
			

					    	
			
				} else if (choix1==2) {
				
		
				    corFonction[0] = new Quotient (new Produit (new Sqr(chifffre5), new Sqr(chifffre4)), 
					new Produit (new Sqr(chifffre6), new Sqr(chifffre4)));
				    
				    corFonction[1] = new Quotient (new Sqr(chifffre5), new Sqr(chifffre6));

					correctionS[1] = Double.toString(chifffre5.getValeur(0));
					correctionS[2] = Double.toString(chifffre6.getValeur(0));

			    	// √(e·d) / √(f·d) = √e/√f because d cancels. exp6 was drawn to differ from
			    	// exp5, so the quotient never reduces to 1. Example d=3, e=2, f=7: √6/√21 =
			    	// √2/√7.
			    	String datafinal = chaineHtml("$$ \u221a {" +((int)(exp5[0]*exp4[0]))+"} / \u221a {"+
				    	((int)(exp6[0]*exp4[0]))+"} $$"  );
			    	
			    	questionView.getSettings().setJavaScriptEnabled(true);
		    		
			    	questionView.loadDataWithBaseURL("file:///android_asset/", datafinal, "text/html", "utf-8", "");


				tableauDepart[0] = chaineHtml(" $$\u221a " +(int)(exp5[0])+"/\u221a {"+ (int)(exp6[0])+"}$$");//correct
			    		
			    	// Distractors: the unsimplified form under one root, √e/f and e/f.
			    	tableauDepart[1] = chaineHtml("$$ \u221a {" +(int)(exp5[0]*exp4[0])+" / "+
				    ((int)(exp6[0]*exp4[0]))+"} $$");
			    	
			    	tableauDepart[2] = chaineHtml(" $$\u221a " +(int)(exp5[0])+"/ {"+ (int)(exp6[0])+"}$$");
			    	
			    	tableauDepart[3] = chaineHtml(" $$ " + (int) (exp5[0])+"/ {"+ (int)(exp6[0])+"}$$");
			    	

			    	setQuestion(tableauDepart);
			    		    
				    correctionS[0]="Correction : $$ \u221a {"+(int)(exp5[0]*exp4[0])+"} / \u221a {"+ 
				    		((int)(exp6[0]*exp4[0]))+"} $$" +
					    	"$$ =  \u221a{"+(int)(exp4[0])+" X "+ (int)(exp5[0])+" } / \u221a{"+
					    (int)(exp4[0])+" X "+ (int)(exp6[0])+"}$$" +
					"$$ =  {\u221a"+(int)(exp4[0])+" X \u221a "+ (int)(exp5[0])+" } / {\u221a"+
						    (int)(exp4[0])+" X \u221a "+((int)(exp6[0]))+"}$$" +
				    " $$\u221a " +(int)(exp5[0])+"/\u221a {" +(int)(exp6[0])+"}$$";

					    	correctionS[0] = chaineHtml(correctionS[0]);
			
				} else if (choix1==1) {
			
				    
				    corFonction[0] = new Difference (new Produit (new Sqr(chifffre2), new Sqr(chifffre4)), 
				    		new Produit (new Sqr(chifffre3), new Sqr(chifffre4)));
				    
				    corFonction[1] = new Difference (new Produit (racine2, new Sqr(chifffre4)), 
				    		new Produit (racine3, new Sqr(chifffre4)));
				    
				    corFonction[2] = new Produit (Polynome.difference(racine2, racine3), new Sqr(chifffre4));

				    correctionS[1] = Double.toString(Polynome.difference(racine2, racine3).getValeur(0));
				    correctionS[2] = Double.toString(chifffre4.getValeur(0));

				    String datafinal = chaineHtml("$$ \u221a {" +((int)(exp4[0]*exp2[0]))+"} - \u221a {"+
				    ((int)(exp4[0]*exp3[0]))+"} $$"  );
			    	
				    questionView.getSettings().setJavaScriptEnabled(true);
			    		
				    questionView.loadDataWithBaseURL("file:///android_asset/", datafinal, "text/html", "utf-8", "");

				    // The coefficient b-c may be negative and is then written with its sign by the
				    // int concatenation.
				    tableauDepart[0] = chaineHtml(" $$ " +(int)(Math.sqrt(exp2[0])-Math.sqrt(exp3[0]))+"\u221a {"+ (int)(exp4[0])+"}$$");//correct

				    // Distractor that subtracts under one root: √(d·b² - d·c²), which is negative
				    // whenever b < c.
				    tableauDepart[1] =  chaineHtml("$$ \u221a {" +((int)(exp4[0]*exp2[0]-exp4[0]*exp3[0]))+"} $$"  );

				    // Comparing exp4*exp2 with exp4*exp3 amounts to comparing radical 2 with
				    // radical 3, which are distinct. When radical 2 is smaller the correct answer
				    // is negative, so both distractors get a minus sign as well. Example: exp4 2
				    // with radicals 3 and 5 gives √18 - √50 = -2√2, with distractors -8√2 and -n√2
				    // for n from 3 to 10: n is redrawn while it equals the answer's coefficient.
				    int nFaux;
				    do {
				    	nFaux=hasard(9)+2;
				    } while (nFaux==(int)Math.abs(Math.sqrt(exp2[0])-Math.sqrt(exp3[0])));
				    if (exp4[0]*exp2[0]>exp4[0]*exp3[0]) {
				    	tableauDepart[2] =  chaineHtml(" $$ " +(int)(Math.sqrt(exp2[0])+Math.sqrt(exp3[0]))+"\u221a {"+ (int)(exp4[0])+"}$$"  );
					
				    	tableauDepart[3] = chaineHtml(" $$ " +nFaux+"\u221a {"+ (int)(exp4[0])+"}$$");
				    	
				    }
				    else {
				    	tableauDepart[2] =  chaineHtml(" $$ -" +(int)(Math.sqrt(exp2[0])+Math.sqrt(exp3[0]))+"\u221a {"+ (int)(exp4[0])+"}$$"  );
					
				    	tableauDepart[3] = chaineHtml(" $$ -" +nFaux+"\u221a {"+ (int)(exp4[0])+"}$$");
				    	
				    }
				    

			    		setQuestion(tableauDepart);

			    		correctionS[0] = "Correction : $$ \u221a {" +(int)(exp4[0]*exp2[0])+"} - \u221a {"+ (int)(exp4[0]*exp3[0])+"} $$" +
					    	"$$ =  \u221a{"+ (int)(exp4[0])+" X "+(int)(exp2[0])+" }- \u221a{"+
					    (int)(exp4[0])+" X "+(int)(exp3[0])+"}$$" +
					    	"$$ =  \u221a{"+(int)(exp4[0])+"} X \u221a{ "+(int)(exp2[0])+" } - \u221a{"+ 
					    (int)(exp4[0])+"} X \u221a{ "+(int)(exp3[0])+"}$$" +
					    	" $$ = "+ (int)(Math.sqrt(exp2[0])) +"\u221a {" +(int)(exp4[0]) +"} - "+ (int)(Math.sqrt(exp3[0])) +
					    	"\u221a{ " +(int)(exp4[0])+ "}$$"+
					    	" $$ = "+ (int)(Math.sqrt(exp2[0])-Math.sqrt(exp3[0]))+"\u221a {" +
					    		(int)(exp4[0]) +"}$$";

	 				    correctionS[0] = chaineHtml(correctionS[0]);
			
				} else {
			    	
				    
				    corFonction[0] = new Somme (new Produit (new Sqr(chifffre2), new Sqr(chifffre4)), 
				    		new Produit (new Sqr(chifffre3), new Sqr(chifffre4)));
				    
				    corFonction[1] = new Somme (new Produit (racine2, new Sqr(chifffre4)), 
				    		new Produit (racine3, new Sqr(chifffre4)));
				    
				    corFonction[2] = new Produit (Polynome.somme(racine2, racine3), new Sqr(chifffre4));

				    correctionS[1] = Double.toString(Polynome.somme(racine2, racine3).getValeur(0));
				    correctionS[2] = Double.toString(chifffre4.getValeur(0));

				    // √(d·b²) + √(d·c²) = (b+c)√d. Example d=5, b=2, c=3: √20 + √45 = 5√5, with
				    // distractors √65, 1√5 and b·k√5 for k from 1 to 6.
				    String datafinal = chaineHtml("$$ \u221a {" +((int)(exp4[0]*exp2[0]))+"} + \u221a {"+
				    ((int)(exp4[0]*exp3[0]))+"} $$"+ " = " );
			    	
				    questionView.getSettings().setJavaScriptEnabled(true);
			    		
				    questionView.loadDataWithBaseURL("file:///android_asset/", datafinal, "text/html", "utf-8", "");

				    		    	
			    	tableauDepart[0] = chaineHtml(" $$ " +(int)(Math.sqrt(exp2[0])+Math.sqrt(exp3[0]))+"\u221a {"+ (int)(exp4[0])+"}$$");//correct

			    	tableauDepart[1] = chaineHtml("$$ \u221a {" +((int)(exp4[0]*exp2[0]+exp4[0]*exp3[0]))+"} $$"  );

			    	tableauDepart[2] = chaineHtml(" $$ " +  (int)Math.abs(Math.sqrt(exp2[0])-Math.sqrt(exp3[0]))+"\u221a {"+ (int)(exp4[0])+"}$$");

			    	// b·k never equals b+c: that would need c = b(k-1), and a prime c divisible by
			    	// the prime b must be b itself, which the drawing excludes.
			    	tableauDepart[3] = chaineHtml(" $$ " +  (int)(Math.sqrt(exp2[0]) * (1 + hasard(6)))+"\u221a {"+ ((int)(exp4[0]))+"}$$"  );

			    		setQuestion(tableauDepart);

			    		correctionS[0] = "Correction : $$ \u221a {" +(int)(exp4[0]*exp2[0])+"} + \u221a {"+ (int)(exp4[0]*exp3[0])+"} $$" +
					    	"$$ =  \u221a{"+ (int)(exp4[0])+" X "+(int)(exp2[0])+" }+ \u221a{"+
					    (int)(exp4[0])+" X "+(int)(exp3[0])+"}$$" +
					    	"$$ =  \u221a{"+(int)(exp4[0])+"} X \u221a{ "+(int)(exp2[0])+" } + \u221a{"+ 
					    (int)(exp4[0])+"} X \u221a{ "+(int)(exp3[0])+"}$$" +
					    	" $$ = "+ (int)(Math.sqrt(exp2[0])) +"\u221a {" +(int)(exp4[0]) +"} + "+ (int)(Math.sqrt(exp3[0])) +
					    	"\u221a{ " +(int)(exp4[0])+ "}$$"+
					    	" $$ = "+ (int)(Math.sqrt(exp2[0])+Math.sqrt(exp3[0]))+"\u221a {" +
					    		(int)(exp4[0]) +"}$$";

					    correctionS[0] = chaineHtml(correctionS[0]);
		    				
		    							    	
			
				}
			
			}// fin else si choix=0
			
		}
	

//pour niveau 3
    	
		if(niveau==3){
		    
			// Level 3 expands a product of two binomials that contain roots. It builds the product
			// as an expression tree, enonce, whose affiche2 text forms the question. choix1 runs
			// from 0 to 3: 3 gives (√a+√b)(√a-√b), 2 gives (√a+k)(√a-k), 1 gives (√a+k)², and any
			// other value gives the general (√a+b)(√c+d).
			Produit enonce;

			double [] exp1 = new double [1];
			double [] exp2 = new double [1];
			double [] exp3 = new double [1];
			double [] exp4 = new double [1];


			choix1=hasard(4);   	    	

			if (choix1==3) {

				exp1[0]=premier[hasard(5)];
				do{
					exp2[0]=premier[hasard(5)];
				}while (exp2[0]==exp1[0]);
				
				exp3[0]=-exp2[0];//-b de ax-b
				exp4[0]=0;
				
				Polynome chiffre1=new Polynome (exp1);
				Polynome chiffre2=new Polynome (exp2);
				Polynome chiffre3=new Polynome (exp3);
				Polynome chiffre4=new Polynome (exp4);
				
				// (√a+√b)(√a-√b) = a - b; example a=3, b=5 gives -2. The distractors (a+b) -
				// 2√(ab) and (a+b) + 2√(ab) are the expansions of (√a-√b)² and (√a+√b)², and the
				// third is a+b.
				enonce = new Produit(new Somme (new Sqr(chiffre1), new Sqr(chiffre2)), new Difference (new Sqr(chiffre1), new Sqr(chiffre2)));
				
				
				corFonction[0] = new Difference (new Produit (new Sqr(chiffre1), new Sqr(chiffre1)), new Produit (new Sqr(chiffre2), new Sqr(chiffre2)));
				// Built as a + (0 - b) to show the intermediate step before corFonction[2] gives a
				// - b.
				corFonction[1] = new Somme (chiffre1, new Difference (chiffre4, chiffre2));
				corFonction[2] = new Difference (chiffre1, chiffre2);
				
				
				questionView.loadDataWithBaseURL("file:///android_asset/", chaineHtml(
						remplacerXInutiles(convertAfficherToHtml(enonce.affiche2()+" ?"))), "text/html", "utf-8", "");

				// √a² and √b², used for the difference-of-squares step of the correction.
				String sq = "{\u221a" +(int)exp1[0] +"}^2";
				String sq2 = "{\u221a" +(int)exp2[0]+"}^2";
				
				
				tableauDepart[0] = chaineHtml (remplacerXInutiles(convertAfficherToHtml(corFonction[2].affiche2())));
	    		tableauDepart[1] =  chaineHtml(convertAfficherToHtml((int)(exp1[0]+exp2[0])+ "-2\u221a"+(int)(exp1[0]*exp2[0])));
	    		tableauDepart[2] =  chaineHtml(convertAfficherToHtml((int)(exp1[0]+exp2[0])+ "+2\u221a"+(int)(exp1[0]*exp2[0])));
	    		tableauDepart[3] =  chaineHtml(convertAfficherToHtml("" + (int)(exp1[0]+exp2[0])));
	    		
	    		setQuestion(tableauDepart);
	    		
	    		
	    		// The correction chains the question, the squares, the intermediate form and the
	    		// final form, each as its own $$ block inside one HTML page.
	    		correctionS[0] = chaineHtml(remplacerXInutiles(convertAfficherToHtml(enonce.affiche2())) +
	    					remplacerXInutiles(convertAfficherToHtml (sq+" - "+sq2)) +
	    					remplacerXInutiles(convertAfficherToHtml(corFonction[1].affiche2())) +
	    					remplacerXInutiles(convertAfficherToHtml(corFonction[2].affiche2())));


			}// if choix1=3 a carré moins b carré
			
			
			else if (choix1==2) {
							
				exp1[0]=premier[hasard(5)];
				do{
					// hasard(11) gives 0 to 10, so exp2 is 0 or negative. The square test rejects
					// only 0, because Math.sqrt of a negative number is NaN and NaN compares equal
					// to nothing.
					exp2[0]=-hasard(11);//compris entre -10 et -1
				}while (Math.sqrt(exp2[0]) == Math.round(Math.sqrt(exp2[0])));
				
				// exp3 is k = -exp2, so the two factors are √a + k and √a + (-k).
				exp3[0]=-exp2[0];
				
				Polynome chiffre1=new Polynome (exp1);
				Polynome chiffre2=new Polynome (exp2);
				Polynome chiffre3=new Polynome (exp3);
				
				// (√a + k)(√a - k) = a - k²; example a=5, k=3 gives 5 - 9 = -4.
				enonce = new Produit(new Somme (new Sqr(chiffre1), chiffre3), new Somme (new Sqr(chiffre1), chiffre2));
								
				corFonction[0] = new Difference (chiffre1, new Produit (chiffre3, chiffre3));
				corFonction[1] = new Difference (chiffre1, Polynome.produit(chiffre3, chiffre3));
								
				questionView.loadDataWithBaseURL("file:///android_asset/", chaineHtml(
						remplacerXInutiles(convertAfficherToHtml(enonce.affiche2()+" ?"))), "text/html", "utf-8", "");

				tableauDepart[0] = chaineHtml (remplacerXInutiles(convertAfficherToHtml(corFonction[1].affiche2())));
	    		// Distractors for a=5, k=3: "-4-6√{5}" adds a cross term, "2-2√5" is (a-k) - 2√a,
	    		// and "22" is a² - k.
	    		tableauDepart[1] =  chaineHtml(convertAfficherToHtml((int)(exp1[0]-exp2[0]*exp2[0]) + "-"+(int) (-exp2[0]*2)+ "\u221a{"+(int)exp1[0]+ "}" ));
	    		tableauDepart[2] =  chaineHtml(convertAfficherToHtml((int)(exp1[0]+exp2[0])+ "-2\u221a"+(int)(exp1[0])));
	    		tableauDepart[3] =  chaineHtml(convertAfficherToHtml("" + (int)((exp1[0]*exp1[0]+exp2[0]))));

	    		setQuestion(tableauDepart);
	    		
	    		
	    		// Correction steps: (√a)² - k², then a - k², then the value.
	    		correctionS[0] = chaineHtml(remplacerXInutiles(convertAfficherToHtml(enonce.affiche2()+"=")) +
	    					remplacerXInutiles(convertAfficherToHtml ("{=\u221a" +(int)exp1[0] +"}^2 - {"+(int)exp3[0]+"}^2")) +
	    					remplacerXInutiles(convertAfficherToHtml("=" + (int)exp1[0]+"-"+(int)(exp3[0]*exp3[0]))) +
	    					remplacerXInutiles(convertAfficherToHtml("="+corFonction[1].affiche2())) );

				
				}
			
			else if (choix1==1) {
								
				exp1[0]=premier[hasard(5)];
				do{
					// hasard(11) gives 0 to 10. The loop redraws 0, 1, 4 and 9, whose roots are
					// whole numbers, leaving 2, 3, 5, 6, 7, 8 or 10.
					exp2[0]=hasard(11);//entre 0 et 10, non carré
				}while (Math.sqrt(exp2[0])==Math.round(Math.sqrt(exp2[0])));
				
				
				Polynome chiffre1=new Polynome (exp1);
				Polynome chiffre2=new Polynome (exp2);
				
				// The constant 2 of the 2·k·√a cross term.
				exp3[0]=2;
				Polynome chiffre3=new Polynome (exp3);
				
				// (√a + k)² = a + k² + 2k√a. Example a=3, k=2: 3 + 4 + 4√3 = 7 + 4√3. The
				// distractors are 13+4√3 (a² in place of a), 5-2√3 and 11 (a² + k).
				enonce = new Produit(new Somme (new Sqr(chiffre1), chiffre2), new Somme (new Sqr(chiffre1), chiffre2));
				
				
				// 2·√a·k plus k², the part that follows (√a)² in the first step of the correction.
				corFonction[0] = new Somme (new Produit (chiffre3, new Produit (new Sqr(chiffre1), chiffre2)), new Produit (chiffre2, chiffre2));
				corFonction[1] = new Somme (chiffre1, new Somme (new Produit(Polynome.produit(chiffre3, chiffre2), new Sqr(chiffre1)), Polynome.produit(chiffre2, chiffre2)));
				corFonction[2] = new Somme (Polynome.somme(chiffre1, Polynome.produit(chiffre2, chiffre2)), new Produit (Polynome.produit(chiffre3, chiffre2), new Sqr(chiffre1)));
				
				questionView.loadDataWithBaseURL("file:///android_asset/", chaineHtml(
						remplacerXInutiles(convertAfficherToHtml(enonce.affiche2()+" ?"))), "text/html", "utf-8", "");

				tableauDepart[0] = chaineHtml (remplacerXInutiles(convertAfficherToHtml(corFonction[2].affiche2())));
	    		tableauDepart[1] =  chaineHtml(convertAfficherToHtml((int)(exp1[0]*exp1[0]+exp2[0]*exp2[0])+ "+"+(int)(exp2[0]*2)+ "\u221a{"+(int)exp1[0]+ "}" ));
	    		tableauDepart[2] =  chaineHtml(convertAfficherToHtml((int)(exp1[0]+exp2[0])+ "-2\u221a"+(int)(exp1[0])));
	    		tableauDepart[3] =  chaineHtml(convertAfficherToHtml("" + (int)((exp1[0]*exp1[0]+exp2[0]))));
	    		 
	    		
				setQuestion(tableauDepart);
				
				correctionS[0] = chaineHtml(remplacerXInutiles(convertAfficherToHtml(enonce.affiche2()+"=")) +
	    					remplacerXInutiles(convertAfficherToHtml ("= {(\u221a" +(int)exp1[0] +")}^2+"+ corFonction[0].affiche2())) +
	    					remplacerXInutiles(convertAfficherToHtml("= "+corFonction[1].affiche2())) +
	    					remplacerXInutiles(convertAfficherToHtml("="+corFonction[2].affiche2())) );
				}
	    
			//choix1==0
			else{
								
				exp1[0]=premier[hasard(5)];
				do{
					// hasard(21) gives 0 to 20, so the draw spans -11 to 9. Negative draws pass at
					// once because Math.sqrt returns NaN for them; among 0 to 9, the loop redraws
					// 0, 1, 4 and 9.
					exp2[0]=hasard(21)-11;//compris entre -11 et 9, non carré
				}while (Math.sqrt(exp2[0])==Math.round(Math.sqrt(exp2[0])));
									
				exp3[0]=premier[hasard(5)];
				do{
					// Spans -10 to 10; among 0 to 10, the loop redraws 0, 1, 4 and 9, and negative
					// draws pass at once.
					exp4[0]=hasard(21)-10;//compris entre -10 et 10, non carré
				}while (Math.sqrt(exp4[0])==Math.round(Math.sqrt(exp4[0])));
				
				
				Polynome chiffre1=new Polynome (exp1);
				Polynome chiffre2=new Polynome (exp2);
				Polynome chiffre3=new Polynome (exp3);
				Polynome chiffre4=new Polynome (exp4);
				
				// (√a + b)(√c + d), where the primes a and c may coincide.
				enonce = new Produit(new Somme (new Sqr(chiffre1), chiffre2), new Somme (new Sqr(chiffre3), chiffre4));
									
				questionView.loadDataWithBaseURL("file:///android_asset/", chaineHtml(
						remplacerXInutiles(convertAfficherToHtml(enonce.affiche2()+" ?"))), "text/html", "utf-8", "");
				
				 //condition que a != c
				if(chiffre1.getValeur(0)!=chiffre3.getValeur(0)) {
					// With a ≠ c the expansion keeps four terms: √(ac) + d√a + b√c + bd. Example
					// a=2, b=3, c=5, d=-2: √10 - 2√2 + 3√5 - 6. The distractor at index 1 keeps
					// only √(ac) + bd, and the one at index 3 flips the sign of bd.
					corFonction[1] = new Somme (new Sqr(Polynome.produit(chiffre1, chiffre3)), new Somme (new Produit (chiffre4, new Sqr(chiffre1)), new Somme (new Produit (chiffre2, new Sqr(chiffre3)),
							Polynome.produit(chiffre2, chiffre4))));
					
					tableauDepart[0] = chaineHtml (remplacerXInutiles(convertAfficherToHtml(corFonction[1].affiche2())));
					tableauDepart[1] =  chaineHtml(convertAfficherToHtml(new Somme(new Sqr(new Produit(chiffre1,chiffre3)), new Produit(chiffre2, chiffre4)).affiche2()));
		    		tableauDepart[3] =  chaineHtml(remplacerXInutiles(convertAfficherToHtml(new Somme(new Sqr(Polynome.produit(chiffre1,chiffre3)), new Somme(new Produit(chiffre4, new Sqr(chiffre1)),
		    				new Difference(new Produit(chiffre2, new Sqr(chiffre3)), Polynome.produit(chiffre2, chiffre4)))).affiche2()))  );
			
					correctionS[0] = chaineHtml (remplacerXInutiles(convertAfficherToHtml(enonce.affiche2()+"=")) +
						remplacerXInutiles(convertAfficherToHtml ("= "+corFonction[1].affiche2())) );
	
					
					}
					
				else{

					// With a = c, √a·√a collapses to a, giving a + bd + (b+d)√a. Example a=3, b=2,
					// d=5: 3 + 10 + 7√3 = 13 + 7√3.
					corFonction[1] = new Somme (chiffre1, new Somme (new Produit (chiffre4, new Sqr(chiffre1)), new Somme (new Produit (chiffre2, new Sqr(chiffre3)),
									Polynome.produit(chiffre2, chiffre4))));
					corFonction[2] = new Somme (Polynome.somme(chiffre1, Polynome.produit(chiffre2, chiffre4)), 
							new Produit (Polynome.somme(chiffre2, chiffre4), new Sqr(chiffre1)));

					tableauDepart[0] = chaineHtml (remplacerXInutiles(convertAfficherToHtml(corFonction[2].affiche2())));
					// A positive 2b needs an explicit "+", while a negative one already prints its
					// minus sign: a=3, b=-3 gives "18-6√{3}".
					if(exp2[0]>0) {
						tableauDepart[1] =  chaineHtml(convertAfficherToHtml((int) (exp1[0]*exp1[0]+exp2[0]*exp2[0]) + "+"+
								(int)(exp2[0]*2)+ "\u221a{"+(int) (exp1[0])+  "}" ));
					}
					else{
						tableauDepart[1] =  chaineHtml(convertAfficherToHtml((int) (exp1[0]*exp1[0]+exp2[0]*exp2[0]) +
								(int)(exp2[0]*2)+ "\u221a{"+(int) (exp1[0])+  "}" ));
					}
					
					// a² + b, as in the other level 3 patterns.
					tableauDepart[3] =  chaineHtml(convertAfficherToHtml("" + (int)((exp1[0]*exp1[0]+exp2[0]))));

					correctionS[0] = chaineHtml (remplacerXInutiles(convertAfficherToHtml(enonce.affiche2()+"=")) +
							remplacerXInutiles(convertAfficherToHtml ("= "+corFonction[1].affiche2())) +
							remplacerXInutiles(convertAfficherToHtml ("="+corFonction[2].affiche2())));
					}
	
				

				// Index 2 is filled here for both branches, as (a+b) - 2√a.
				tableauDepart[2] =  chaineHtml(convertAfficherToHtml((int)(exp1[0]+exp2[0])+ "-2\u221a"+(int)(exp1[0])));

				setQuestion(tableauDepart);

			}	
		}//fin niveau 3

     }// affiche exo
	   
    /**
     * Euclid's algorithm by recursion. It swaps so that n1 ≥ n2, then replaces (n1, n2) by (n2, n1
     * % n2) until n2 is 0. Example pgcd(12, 18): swap to (18, 12), then (12, 6), then (6, 0),
     * giving 6. pgcd(n, 0) returns n, so pgcd(0, 0) is 0. The arguments must not be negative:
     * pgcd(2, -4) and pgcd(-4, 2) call each other until StackOverflowError.
     */
    public int pgcd(int n1, int n2) {

       if (n1<n2)
       {
           int aux;
           aux = n2;
           n2=n1;
           n1=aux;
           return (pgcd(n1,n2));
       }
       if (n2==0)
           return(n1);
       return (pgcd (n2, n1%n2));
   }
   
	/**
	 * Shuffles the four candidates onto the answer views. For each view number i from 4 down to 1,
	 * it draws random indices until one has not yet been placed, loads reps[that index] into view
	 * i and marks the index used. reps[0] is always the correct candidate, so bonneReponse becomes
	 * the i that received index 0. Example: draws 2, 0, 3, 1 put reps[2] in webV5, reps[0] in
	 * webV4 (bonneReponse 3), reps[3] in webV3 and reps[1] in webV2.
	 */
	public void setQuestion(String [] reps) {

		int max = 4;
		int hasard;
		boolean [] dejaUtilise = new boolean[4];
		for (int i1=0;i1<4;i1++)
			dejaUtilise[i1] =  false;

		for (int i=max;i!=0;i--) {
			
			// Rejection sampling: the last view may need several draws before hitting the single
			// unused index, but each draw succeeds with probability at least one quarter.
			do {

				hasard = (int) (Math.random() * 4);

			} while (dejaUtilise[hasard]);

			if (hasard==0)
			   	bonneReponse=i;//the Good Choice
			
			// This numbering must match the listeners: webV2 passes 1 to correction, webV3 passes
			// 2, webV4 passes 3 and webV5 passes 4.
			switch(i) {

			case 4:
				webV5.getSettings().setJavaScriptEnabled(true);
				webV5.loadDataWithBaseURL("file:///android_asset/", reps[hasard], "text/html", "utf-8", "");
				dejaUtilise[hasard]=true;
				break;

			case 3:
				webV4.getSettings().setJavaScriptEnabled(true);
				webV4.loadDataWithBaseURL("file:///android_asset/", reps[hasard], "text/html", "utf-8", "");
				dejaUtilise[hasard]=true;
				break;

			case 2:
				webV3.getSettings().setJavaScriptEnabled(true);
				webV3.loadDataWithBaseURL("file:///android_asset/", reps[hasard], "text/html", "utf-8", "");
				dejaUtilise[hasard]=true;
				break;

			case 1:
				webV2.getSettings().setJavaScriptEnabled(true);
				webV2.loadDataWithBaseURL("file:///android_asset/", reps[hasard], "text/html", "utf-8", "");
				dejaUtilise[hasard]=true;

			}
		}
	
	}
    
    
    /**
     * Wraps an expression in a full HTML page that loads the jqMath stylesheet and scripts,
     * together with jQuery, from the app's mathscribe assets. jqMath renders text between single $
     * signs inline and text between $$ as a display block, which is why callers put those
     * delimiters around their formulas. The scripts run only in WebViews that have JavaScript
     * enabled.
     */
    public String chaineHtml(String expression) {
    	return "<html lang= \"en\" " +
		"xmlns:m=\"http://www.w3.org/1998/Math/MathML\"><head><meta charset=\"utf-8\"><link rel=\"stylesheet\" " +
		"href=\"file:///android_asset/mathscribe/jqmath-0.4.0.css\"><script src=\"file:///android_asset/mathscribe/jquery-1.4.3.min.js\"></script>" +
		"<script src=\"file:///android_asset/mathscribe/jqmath-etc-0.4.0.min.js\">" +
		"</script></head><body><p>" +
		
		expression +
		"  </p></body></html>";
    	
    }
    
    
    /**
     * Builds a number from Unicode superscript characters: a superscript minus for a negative
     * value, then each decimal digit of |nb| through exposantPlus. Example: -12 gives the minus
     * followed by superscript 1 and 2. For Integer.MIN_VALUE, Math.abs stays negative, so the
     * first character is '-' and Integer.parseInt throws NumberFormatException.
     */
    public String exposant(int nb) {
    	
    	String puissance;
    	    	
    	if(nb<0)
    		puissance = "\u207B";
    	else
    		puissance="";
    	
    	System.out.println("rep "+puissance);
    	String nbs = String.valueOf(Math.abs(nb));
    	
    	System.out.println("nbs "+nbs+" longueur "+nbs.length());
    	
    	
    	for (int i=0;nbs.length()>i;i++) {
    		
    		puissance = puissance + exposantPlus(Integer.parseInt(String.valueOf(nbs.charAt(i))));
    		
    		System.out.println("i "+i+" "+Integer.parseInt(String.valueOf(nbs.charAt(i))));
    		
    	}
    	

    	System.out.println("rep "+puissance);
    	return puissance;
    	
    }
    

    
    /**
     * CountDownTimer whose only effect is to call finir when the time runs out; onTick does
     * nothing. A cancelled instance never reaches onFinish, which is how a tap on the correction
     * view avoids a second call to finir. Its callbacks run on the main thread, where correction
     * creates it.
     */
    public class Attendre extends CountDownTimer {
    	 
    	public Attendre(long millisUntilFinished,  long countDownInterval) {
              super(millisUntilFinished, countDownInterval);
          }

         @Override
         public void onFinish() {
        	 finir();
         }
 
         @Override
         public void onTick(long millisUntilFinished) { }//do nothing
      }
    
    /**
     * Closes the activity; finish() takes effect after the caller returns.
     */
    public void afficheFinirExo() {

 		finish();

    }
    
    /**
     * Loads an empty page into the question and the four answer views so they show nothing while
     * the result sits in webCor; the views keep their JavaScript setting.
     */
    public void afficheDemarrerExo() {
    	
     
        String datafinal = "";
        
		webV2.loadDataWithBaseURL("file:///android_asset/", datafinal,
                "text/html", "utf-8", "");
		
		webV3.loadDataWithBaseURL("file:///android_asset/", datafinal,
                "text/html", "utf-8", "");
		webV4.loadDataWithBaseURL("file:///android_asset/", datafinal,
                "text/html", "utf-8", "");
		webV5.loadDataWithBaseURL("file:///android_asset/", datafinal,
                "text/html", "utf-8", "");	
		questionView.loadDataWithBaseURL("file:///android_asset/", datafinal,
                "text/html", "utf-8", "");	

    }
   
    /**
     * Ends the current exercise. It clears correctionEnCours so answers can be graded again,
     * counts the exercise, requests that the activity close after the fifth one, and builds the
     * next exercise with nouvelexo. The flag is cleared before nouvelexo runs so that the new
     * answers respond to touches.
     */
    public void finir() {
    
    	correctionEnCours=false;
    	
    	System.out.println("Dans finir "+compteur);
    	compteur++;
    	
    	if (compteur==5)
        	afficheFinirExo();

    	nouvelexo();
    	
    	
    }


	/**
	 * Wraps the expression in $$ so jqMath draws it as a display block; chaineHtml still has to
	 * wrap the result in a page.
	 */
	public String convertAfficherToHtml(String expr) {

		return "$$" + expr + "$$";
	}



    /**
     * Maps one digit from 0 to 9 to its Unicode superscript character; any other value returns the
     * text "erreur".
     */
    public String exposantPlus(int nb) {
    	
    	String puissance="erreur";
    	    	
    	if (nb>=0 && nb<10 ) {
    		if (nb==0)
        		puissance = "\u2070";
        	else if (nb==1)
        		puissance = "\u00b9";
        	else if (nb==2)
        		puissance = "\u00B2";
        	else if (nb==3)
        		puissance = "\u00b3";
        	else if (nb==4)
        		puissance = "\u2074";
        	else if (nb==5)
        		puissance = "\u2075";
        	else if (nb==6)
        		puissance = "\u2076";
        	else if (nb==7)
        		puissance = "\u2077";
        	else if (nb==8)
        		puissance = "\u2078";
        	else if (nb==9)
	    		puissance = "\u2079";
    	}
		    		
    	return puissance;
    	
    }
    
    
 }
