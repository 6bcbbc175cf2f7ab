/*
 * Runs a timed drill of five mental-arithmetic questions in French, built from two numbers from 0
 * to 10 (sum, product, difference, quotient), and records each result through Gerersql. creerExo
 * draws a question and stores the expected integer in correction[0]. The answer is checked by the
 * TextWatcher when the typed text ends with "=", or by Timer_Tick, which runs every 1.1 s on the
 * UI thread, counts down wait and validates as soon as the typed value matches or the count
 * reaches zero. correction shows the verdict, and finir then advances the counter and draws the
 * next question. finir is reached from the Attendre countdown after a right answer or from a tap
 * on the correction text after a wrong one, and the flags PasModifierReponse, correctionEnCours
 * and correctOk ensure each question is corrected at most once.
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
import android.view.LayoutInflater;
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

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class SommeProduit extends Activity {
	
	TextView text2,text3,text1,text4;
	EditText reponse,editTexte3,correctionDetail;
	Button bouton1,bouton2;
	RadioButton niv1,niv2,niv3;
	RadioGroup group;
	Button demarrage;
	CustomKeyboard mCustomKeyboard;
	
	ImageButton imagebouton1,imagebouton2,imagebouton3;

	
	private CountDownTimer attente,temps;
	private Handler h;
	Timer myTimer;

	/**
	 * compteur counts answered questions in the current set of five and is reset by finir; wait
	 * holds the ticks left for the current question, so 40 ticks at 1100 ms give about 44 seconds.
	 */
	int compteur = 0,wait=0;
	int niveau,maxX=0;
	/**
	 * Only index 0 is used in this class: creerExo stores the expected answer there as a double,
	 * and correction1, correction and afficheCorrection compare against it or display it.
	 */
	Double correction[]=new Double[10];
	String correctionS [] = new String[3]; 
	/**
	 * PasModifierReponse turns true once a question is being corrected and blocks both the
	 * TextWatcher and Timer_Tick until creerExo clears it; correctionEnCours stays true from
	 * correction until finir so the timer does nothing while the verdict is shown; correctOk lets
	 * Timer_Tick count down at all.
	 */
	Boolean encore = false,notDone=true,correctOk=false,correctionEnCours=false,PasModifierReponse=false;
	Boolean correctOkAvantArret=false;
	String memoire;
	/**
	 * Tick budgets per level, copied into wait by creerExo and Timer_Tick; being static, they are
	 * shared by every instance of this activity in the process.
	 */
	static int wait1=40,wait2=40,wait3=40;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_somme_produit);
		attente=new Attendre(12500, 12500);
		text1 = (TextView) findViewById(R.id.textView1);
		text2= (TextView) findViewById(R.id.textView4);
		text3= (TextView) findViewById(R.id.textView7);

		reponse=(EditText) findViewById(R.id.editText1);
		editTexte3=(EditText) findViewById(R.id.editText3);
		correctionDetail=(EditText) findViewById(R.id.editText2);
		
		Typeface italique = Typeface.createFromAsset(getAssets(),  "Italic.ttf");
		correctionDetail.setTypeface(italique, Typeface.ITALIC);
		reponse.setTypeface(italique, Typeface.ITALIC);
		text1.setTypeface(italique, Typeface.ITALIC);
		
		imagebouton1=(ImageButton) findViewById(R.id.imageButton1);
		imagebouton2=(ImageButton) findViewById(R.id.imageButton2);
		imagebouton3=(ImageButton) findViewById(R.id.imageButton3);
		niv1=(RadioButton) findViewById(R.id.radioButton1);
		group=(RadioGroup) findViewById(R.id.groupe);
		bouton2=(Button) findViewById(R.id.button2);
		demarrage=(Button) findViewById(R.id.editText5);
	
		editTexte3.setFocusable(true);
		editTexte3.setVisibility(View.VISIBLE);
		reponse.setVisibility(View.INVISIBLE);
		
		// The custom keyboard is attached to the answer field only.
		mCustomKeyboard= new CustomKeyboard(this,R.id.keyboardview,R.xml.hexkbd2);
		mCustomKeyboard.registerEditText(R.id.editText1);
		
		correctionDetail.setFocusableInTouchMode(false);//en onClick pour valider
		niveau=1;
		wait=wait1;
		// The start screen is set up first, but creerExo below switches straight to the question
		// screen, so the first set starts without pressing demarrage.
		afficheFinirExo();
		demarrage.setFocusable(true);
		
		setOnClickListeners();
		myTimer=new Timer();
		// The Timer thread cannot touch views, so each tick goes through TimerMethod, which posts
		// Timer_Tick to the UI thread; the first tick runs at once, later ones every 1100 ms until
		// onDestroy cancels it.
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				TimerMethod();
			}
		 }, 0,1100);
		
		encore = true;
		bouton2.setVisibility(View.INVISIBLE);
		creerExo();

		reponse.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            	String aTrouver=reponse.getText().toString();
            	
            	// un "=" final valide la réponse
        		if(aTrouver.length()>0 && String.valueOf(aTrouver.charAt(aTrouver.length()-1)).equals("=") &&  PasModifierReponse==false)
        			{
        				// The flag must be set before calling correction: correction rewrites the
        				// field with setText, which fires this watcher again, and the flag stops a
        				// second correction of the same answer.
        				PasModifierReponse=true;
        				correction();}
            }
            @Override
            public void afterTextChanged(Editable arg0) {
            }
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                    int arg3) {
            }
		});
	
		bouton2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				SommeProduit.this.finish();
				}});
		// correctionDetail is not focusable in touch mode, so one tap reaches this listener; it is
		// only visible after a wrong or unreadable answer, making this tap the way to continue.
		correctionDetail.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finir();
				}});
	}
	public void setOnClickListeners(){
		// demarrage starts a new set after afficheFinirExo; encore must be true before creerExo so
		// that finir keeps drawing questions.
		demarrage.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				encore = true;
				bouton2.setVisibility(View.INVISIBLE);
				creerExo();
				}});
		
		imagebouton1.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(SommeProduit.this, Introduction.class);
	    		startActivity(intent);
				}});
		imagebouton2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(SommeProduit.this, RechercheIntent.class);
				// The extra "aTrouver" carries the search text to RechercheIntent.
				intent.putExtra("aTrouver", "vocabulaire somme produit");
	    		startActivity(intent);
				}});
		imagebouton3.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(SommeProduit.this, Recherche.class);
	    		startActivity(intent);
				}});
	}
	private void add() {
		LayoutInflater inflater =getLayoutInflater();
		final View viewNom = inflater.inflate( R.layout.activity_identites_remarquables, null, false);

		// The FIN handler is empty because an AlertDialog closes itself when one of its buttons is
		// pressed.
		new AlertDialog.Builder( this )
					.setTitle( "la leçon" )
					.setView( viewNom ) 
					.setPositiveButton( "FIN", new DialogInterface.OnClickListener() {
						@Override
						public void onClick( DialogInterface dialog, int which ) {
		  						}
		  					} )
					.show();
	}
	@Override
	protected void onStop() {
		super.onStop();
		
		// Stops the countdown while the activity is hidden. onRestart() restores it.
		correctOkAvantArret=correctOk;
		correctOk=false;
		hideKeyBoard(this,reponse);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		if(correctOkAvantArret) correctOk=true;
	}
	@Override
	protected void onDestroy() {
		// Cancelling the Timer stops its thread from posting Timer_Tick to a destroyed activity.
		myTimer.cancel();
		super.onDestroy();
	}
	
	public void onResume() {
	    super.onResume();
	   // Forces the soft keyboard onto whichever view has focus each time the activity returns to
	   // the foreground.
	   showKeyBoard(this);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.developper_litteral, menu);
		return true;
	}
	
	private void TimerMethod()
	{
	    //This method is called directly by the timer and runs in the same thread as the timer.
	    //We call the method that will work with the UI through the runOnUiThread method.
	    this.runOnUiThread(Timer_Tick);
	    
	}


	private Runnable Timer_Tick = new Runnable() {
	    public void run() {
	        //This method runs in the same thread as the UI.
	        if(correctOk)
	            {wait--;

	            // A correct value is caught on the next tick even without a final "=": with
	            // expected 12, typing "1" fails correction1 but "12" passes within 1.1 s. When
	            // wait reaches zero the text is corrected as it stands, so an empty field ends as
	            // an unreadable answer.
	            if(!correctionEnCours && (correction1()==true||wait<=0))
	            	{if (PasModifierReponse==false)
	            		{
	            		correctOk=false;
	            		PasModifierReponse=true;
	            		if(niveau==1)wait=wait1;if(niveau==2)wait=wait2;if(niveau==3)wait=wait3;
	            		correction();
	            		}
	            	}
	            }
	   };
	};

	//----------------------------------------------------date------------------------------------------------------------
	 protected String date() {
			// Builds day/month/year without zero padding; Calendar months run 0 to 11, so day 5 of
			// month index 2 becomes "5/3/" followed by the year.
			Calendar c = Calendar.getInstance();
			
			String jour=Integer.toString(c.get(Calendar.DAY_OF_MONTH));
		  	   int intMois = c.get(Calendar.MONTH);// mois de 0 à 11
		  	   intMois++;
		  	   String mois=Integer.toString(intMois);
		  	   String annee=	Integer.toString(c.get(Calendar.YEAR));
		  	   String date=jour+"/"+mois+"/"+annee;
			
			return date;
		}

	//----------------------------------------------------nbX------------------------------------------------------------
	    public int nbX(String a){//compte

				// Counts lowercase "x" by cutting the string just after each match until indexOf
				// returns -1; for "2x+x" the cuts leave "+x" then "", giving 2. Uppercase "X" is
				// not counted, and an empty string gives 0.
				int f=0,e=0;
				String b=a;//en avoir un de travail et l'autre de stockage
				while( f!=-1)
					{
					f=b.indexOf("x");

					if((f!=-1)&&(f<b.length()))
						{
						b=b.substring(f+1);
						e++;
						}
					}
				
				return e;
				}
	//----------------------------------------------------correction1---------------------------------------------------------
	    public boolean correction1(){//test
		// Called on every tick while the user types; only "+" is stripped, so text holding "=",
		// letters or nothing fails to parse and yields false instead of throwing.
		boolean c=false;
			try {
				int rep=Integer.parseInt(enleverPlus(reponse.getText().toString()));
				if(rep==correction[0]) c=true;
				
				}catch (Exception h1) {
					c=false;}
		return c;
		}
	//----------------------------------------------------correction---------------------------------------------------------
	    public void correction(){
		// Strips "=" and "+" before parsing, so "+12=" reads as 12. A right value turns the field
		// green, appends " BRAVO" and starts an 1800 ms Attendre that ends in finir; a wrong value
		// appends "NON" and shows the correction; unreadable text becomes "mauvaise réponse : "
		// and also shows it. Each attempt is logged with bonneRep 1 or 0, an unreadable answer
		// counting as 0.
		correctionEnCours = true;
		String rep=enleverPlus(enleverEgal(reponse.getText().toString()));
		System.out.println("correctionTest "+correctionS[0]);
		System.out.println("correctionTest rep sans egal "+rep);
		int bonneRep=0;
		try {
			int s=Integer.parseInt(rep);
				if(s==correction[0]) bonneRep=1; else bonneRep=0;

			switch(bonneRep)
				{
				case 1:
						reponse.setTextColor(Color.GREEN);
						reponse.setText(reponse.getText().toString()+" BRAVO");
						
						attente = new Attendre(1800, 1800);attente.start();
						break;
				case 0:
		   				System.out.println("faux normal");
		   				reponse.setText(reponse.getText().toString()+"NON");
		   				afficheCorrection();
		   			break;
				
				}
			
		        }catch (Exception h1) {
		        	
		        	reponse.setText("mauvaise réponse : ");
		
		        	afficheCorrection();
		        	}
		Gerersql.tableauActivite(this, "Vocabulaire somme, produit..., niveau "+String.valueOf(niveau), date(), bonneRep, 1);
	}
	//----------------------------------------------------boucle-operation------------------------------------------------------------
    public String operation3(){
        String signe="";
        // Each of "+", "-" and "X" comes with probability one third, since the cast maps [0,3)
        // onto 0, 1 or 2.
        int mSignes= (int) (Math.random()*3.0);
        switch(mSignes)
			{case 0 :
				signe="+";break;
			case 1 : 
				signe="-";break;
			case 2 :
				signe="X";break;
        	}
        return signe;}
	
	//----------------------------------------------------boucle-liste----------------------------------------------------------
    public String hasard(String[] liste){
		// The index lies from 0 to length minus 1; an empty array gives index 0 and the access
		// throws ArrayIndexOutOfBoundsException.
		int rand = (int) (liste.length*Math.random());

		return liste[rand];}
	//----------------------------------------------------calculPositif---------------------------------------------------------
	public String calculPositif(String terme1, String terme2, String operation){
		// The results of Decode.stringToFonction are discarded; only the concatenation below is
		// returned, so "3", "-2" and "X" give "3X(-2)". An empty terme2 makes charAt(0) throw.
		Decode.stringToFonction(remplacerX(terme1),140671);
		Decode.stringToFonction(remplacerX(terme2),140671);
		String f1=terme1+operation;
		// un terme négatif est mis entre parenthèses
		if(Character.toString(terme2.charAt(0)).equals("-"))
			{	f1=f1+"("+terme2+")";
		}else f1=f1+terme2;
		
		return f1;
	}

	//----------------------------------------------------enleverPlus---------------------------------------------------------
	public String enleverPlus(String aEnlever){
		return aEnlever.replace("+", "");
	}
	//----------------------------------------------------enleverEgal---------------------------------------------------------
	public String enleverEgal(String egalAEnlever){
		return egalAEnlever.replace("=", "");
	}
	//----------------------------------------------------remplacerX---------------------------------------------------------
	public String remplacerX(String expression){
	// Only the uppercase sign "X" becomes "*"; a lowercase "x" is left alone.
	return expression.replace("X", "*");
	}
	//----------------------------------------------------remplacerDiv---------------------------------------------------------
	public String remplacerDiv(String expression){
	return expression.replace(":", "/");
	}
	//----------------------------------------------------compterCaractere---------------------------------------------------------
	public int compterCaractere(String mot, char c){
		int rep=0;
		for(int i=0; i<mot.length(); i++){
			if(mot.charAt(i)==c) rep++;
		}return rep;
	}
	//----------------------------------------------------creerNb------------------------------------------------------------
    protected double creerNb(int a,int b){//a=max et b exposantdix
		double nb=0;
		
		// Draws a value in [0, a) truncated, not rounded, to b decimals: with a=10, b=1 and a
		// random 0.437, 0.437*10*10 = 43.7 is cut to 43 and divided by 10 to give 4.3.
		nb=((int) (Math.random() *a*Math.pow(10,b))/(Math.pow(10,b)));
		
		return nb;
	}
	//----------------------------------------------------creerExo-----------------------------------------------------------
    public void creerExo(){
    	// Resets per-question state before drawing: the level's tick budget, the single-correction
    	// guard, the question layout, and correctOk so Timer_Tick starts counting.
    	if(niveau==1)wait=wait1;if(niveau==2)wait=wait2;if(niveau==3)wait=wait3;
    	PasModifierReponse=false;
    	afficheDemarrerExo();
    	notDone=true;
    	correctOk=true;

    	int i=5,j=5,randOp=0,s=0;
    	String phrase="";
    	// i and j are each drawn uniformly from 0 to 10.
    	i=(int) (Math.random() *11.0);
    	j=(int) (Math.random() *11.0);
    	
    	// randOp is 1..5. Cases 4 and 5 both give a quotient.
    	if(niveau==1){randOp=(int) (Math.random() *5)+1;
	    	// Only level 1 builds a question; at any other level phrase stays empty and the
	    	// expected answer is 0. Cases 4 and 5 share a branch, so a quotient is twice as likely
	    	// as each other kind.
	    	switch(randOp)
	    		{
	    		case 1 :
	    			phrase="La somme de "+i+" et "+j+"";
	    			s=i+j;
	    		break;
	    		case 2 :
	    			phrase="Le produit de "+i+" et "+j+"";
	    			s=i*j;
	    		break;
	    		case 3 :
	    			if(i>j)phrase="La différence de "+i+" et "+j+"";
	    			else phrase="La différence de "+j+" et "+i+"";
	    			// This if/else replaces the phrase set just above, so the difference always
	    			// appears in the "Je retranche" wording; the larger number is always the one
	    			// subtracted from, keeping s non-negative.
	    			if(i>j)phrase="Je retranche "+j+" à "+i+"";
	    			else phrase="Je retranche "+i+" à "+j+"";
	    			if(i>j)s=i-j; else s=j-i;
	    		break;
	    		case 4 :
	    		case 5 :
	    			// Redrawing j until it is non-zero keeps the divisor valid, and building the
	    			// dividend as i*j makes the quotient exact: i=7, j=3 gives "Le quotient de 21
	    			// et 3" with answer 7.
	    			while (j==0){j=(int) (Math.random() *11.0);}
	    			phrase="Le quotient de "+i*j+" et "+j+"";
	    			s=i;// quotient de i*j par j
	    		break;
	    		}//end switch
	    	}
    	correction[0]=(double) s;
    	text1.setText(phrase);
    	
    }

	//----------------------------------------------------hideKeyBoard--------------------------------------------------------
	public static void hideKeyBoard(Activity source, EditText txt) {
	    // Uses the window token of the given field, so that field must be attached to a window.
	    InputMethodManager inputMethodManager = (InputMethodManager) source.getSystemService(Activity.INPUT_METHOD_SERVICE);
	    inputMethodManager.hideSoftInputFromWindow(txt.getWindowToken(), 0);
	}
	//----------------------------------------------------showKeyBoard--------------------------------------------------------
	public static void showKeyBoard(Activity source) {
	    InputMethodManager imm = (InputMethodManager) source.getSystemService(Activity.INPUT_METHOD_SERVICE);
	    imm.showSoftInput(source.getCurrentFocus(),InputMethodManager.SHOW_FORCED);
	}
	
	//----------------------------------------------------afficheCorrection-----------------------------------------------------------
	public void afficheCorrection() {
		reponse.setTextColor(Color.RED);
		correctionDetail.setVisibility(View.VISIBLE);
		text3.setVisibility(View.VISIBLE);

	// Shows the question with its answer, e.g. "La somme de 4 et 5 = 9.0", since the Double prints
	// with its decimal part; the hint invites the tap that calls finir.
	String f=text1.getText().toString()+" = "+correction[0].toString()+"\n Cliquer ici pour la suite";
	correctionDetail.setText(f);
		}

	//----------------------------------------------------afficheFinirExo-----------------------------------------------------------
	
	public void afficheFinirExo() {
		// Start screen: shows the level choice and the start button, clears the texts and gives
		// the start button focus.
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
	//----------------------------------------------------afficheDemarrerExo-----------------------------------------------------------
	
	public void afficheDemarrerExo() {
		
		// Reverse of afficheFinirExo: hides the level choice and start button and shows the
		// question with an empty answer field; clearing reponse fires the TextWatcher, which
		// ignores empty text.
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
	//----------------------------------------------------finir-----------------------------------------------------------
	public void finir() {// et onClick de correctionDetail
		
		// Clearing correctionEnCours lets Timer_Tick act again once creerExo sets correctOk.
		correctionEnCours = false;
		reponse.setCursorVisible(true);
		
		// These setText calls fire the TextWatcher, but PasModifierReponse is still true here, so
		// no correction follows.
		reponse.setText("");//reset de tout
		reponse.setTextColor(Color.BLACK);
		reponse.setText(R.string.vierge);
		text2.setText(R.string.vierge);
		compteur++;
		
		// The remaining count shows only while more than one question is left: after the first to
		// third answers it reads 4, 3, 2; after the fourth, text2 stays blank.
		if(5-compteur >1) text2.setText("il reste "+String.valueOf(5-compteur)+" calculs.");
		
		// The fifth answer ends the set: the counter returns to 0, encore turns false so no
		// question is drawn, and the start screen comes back.
		if(compteur==5)
			{
			compteur=0;
			encore = false;
			afficheFinirExo();
			hideKeyBoard(this,reponse);
			}
		if(encore) creerExo();
		}
	
	//----------------------------------------------------classe-----------------------------------------------------------
	public class Attendre extends CountDownTimer {
		 /**
		  * Only the total delay matters, because ticks are ignored and the finish just calls
		  * finir.
		  */
		 public Attendre(long millisInFuture, long countDownInterval) {
		   super(millisInFuture, countDownInterval);

		 }
		 public void onFinish() { 
			 finir();
		   }
		 public void onTick(long millisUntilFinished) {
		   }

		}

	//----------------------------------------------------afficheax2-----------------------------------------------------------
	public String afficheax2(int a){
		// Formats the square of a times x: -1 gives "(-x)²", 1 gives " x²" with a leading space, 3
		// gives "(3x)²" and 0 gives "(0x)²".
		String s="";
		
		if(a==-1)	s="(-x)²";
		else if(a==1)	s=" x²";
		
		if((a!=1)&&(a!=-1))	s="("+Integer.toString(a)+"x)²";
		return s;
	}

	//----------------------------------------------------afficheax2Simple-----------------------------------------------------------
	public String afficheax2Simple(int a){
		// Writes the square already expanded: 3 gives "9x²" because a*a is printed, and -1 gives
		// "x²" since the sign vanishes.
		String s="";
		
		if(a==-1)	s="x²";
		else if(a==1)	s=" x²";
		
		if((a!=1)&&(a!=-1))	s=Integer.toString(a*a)+"x²";
		return s;
	}

	//----------------------------------------------------afficheax-----------------------------------------------------------
	public String afficheax(int a){
		// Coefficient form: 1 gives "x", -1 gives "-x", 2 gives "2x" and 0 gives "0x".
		String s="";
		
		if(a==-1)	s="-x";
		else if(a==1)	s="x";
		
		if((a!=1)&&(a!=-1))	s=Integer.toString(a)+"x";
		return s;
	}
	
	//----------------------------------------------------afficheXa-----------------------------------------------------------
	public String afficheXa(int a){
		// Wraps negatives in parentheses for use as a factor: 4 gives "4 " and -4 gives "(-4)".
		String s="";
		if(a>=0)s=Integer.toString(a)+" ";
		else s="("+Integer.toString(a)+")";
		return s;
	}
	
	//----------------------------------------------------affichePa-----------------------------------------------------------
	public String affichePa(int a){
		// Signed term with spaces: 3 gives " + 3", -5 gives " - 5", and 0 falls to the else branch
		// as " - 0".
		String s="";
		if(a>0)s=" + "+Integer.toString(a);
		else s=" - "+Integer.toString(-a);
		return s;
	}
	
	//----------------------------------------------------afficheXax-----------------------------------------------------------
	public String afficheXax(int a){
		// Factor form of a times x: negatives get parentheses, so -3 gives "(-3x)"; 0 matches no
		// branch and returns "".
		String s="";
		
		if(a==-1)	s="(-x)";
		else if(a==1)	s=" x";
		
		if((a!=1)&&(a!=-1)&&(a>0))	s=Integer.toString(a)+"x";
		if((a!=1)&&(a!=-1)&&(a<0))	s="("+Integer.toString(a)+"x)";
		return s;
	}
	
	//----------------------------------------------------affichePax-----------------------------------------------------------
	public String affichePax(int a){
		// Signed term of a times x: 4 gives " + 4x", -4 gives " -4x", 1 gives "+ x", -1 gives "- x
		// "; 0 returns "".
		String s="";
		
		if(a==-1)	s="- x ";
		else if(a==1)	s="+ x";
		
		if((a!=1)&&(a!=-1)&&(a>0))	s=" + "+Integer.toString(a)+"x";
		if((a!=1)&&(a!=-1)&&(a<0))	s=" "+Integer.toString(a)+"x";
		return s;
	}
	
	//----------------------------------------------------contientParenthese-----------------------------------------------------------
	 public boolean contientParenthese(String a){
		// Stops at the first "(", ")" or "*" and returns true; an empty string never enters the
		// loop and returns false.
		boolean f=false;
		 int i=0;
		 while ((i<a.length())&&(f==false))
			 {
			 	if((a.substring(i,i+1).equals(")"))||(a.substring(i,i+1).equals("("))||(a.substring(i,i+1).equals("*")))	f=true;
			 	i++;
			 }
		return f;}
}
