/*
 * Runs a two-step "programme de calcul" exercise: creerExo builds a random instruction and its
 * expected answer, the user types an answer on a custom keyboard, and correction() checks it by
 * evaluating it at 1 and 2. A correction starts when the user types "=", or when the once-per-1100
 * ms tick finds the answer already right or finds that the level's tick budget has run out. A
 * right answer starts a short Attendre timer that calls finir(); a wrong one shows the expected
 * working, and clicking it calls finir(). finir() counts exercises and chains to the next one
 * until five are done, then restores the start screen. Shared Boolean flags make sure each
 * exercise is corrected once.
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

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity for the exercise; views and the custom keyboard are bound in onCreate, and the state
 * below is shared by the UI-thread listeners and the timer tick.
 */
public class PgmCalcul extends Activity {
	Button bouton1;
	Button boutonLecon;
	Button demarrage;
	EditText correctionDetail;
	EditText editTexte3;
	CustomKeyboard mCustomKeyboard;
	EditText reponse;
	Button bouton2;
	/**
	 * Number of exercises finished in the current series of five; finir() increments it and resets
	 * it to 0 at five.
	 */
	int  compteur=0;
	TextView text1;
	TextView text2;
	TextView text3;
	TextView text4;
	RadioButton niv1;
	RadioButton niv2;
	RadioButton niv3;
	RadioGroup group;
	ImageButton imagebouton1;
	ImageButton imagebouton2;
	ImageButton imagebouton3;
	Timer myTimer;
	private Handler h;
	
	/**
	 * Remaining ticks before automatic correction; with 40 ticks of 1100 ms the user gets about 44
	 * seconds.
	 */
	int wait=0;
	/**
	 * Tick budgets for levels 1, 2 and 3, copied into wait whenever a level is chosen or an
	 * exercise starts.
	 */
	static int wait1=40;
	static int wait2=40;
	static int wait3=40;
	int maxX=0;
	int niveau;
	/**
	 * Expected values: creerExo fills indices 0 to 2, index 0 for a constant answer, and 1 and 2
	 * for the answer's values at 1 and 2.
	 */
	Double[] correction=new Double[10];
	/**
	 * Index 0 holds the working or expression shown by afficheCorrection when the answer is wrong.
	 */
	String[] correctionS=new String[3];
	/**
	 * True while a series is running; finir() starts another exercise only while it is set.
	 */
	Boolean encore=false;
	Boolean notDone=true;
	Boolean correctOk=false;
	/**
	 * Set by correction() and cleared by finir(), so the tick cannot start a second correction
	 * while a result is on screen.
	 */
	Boolean correctionEnCours=false;
	String memoire; 
	 /**
	  * Set before each correction; the text watcher and the tick both check it, so the text
	  * appended by correction() cannot trigger a second check.
	  */
	 Boolean PasModifierReponse=false;
	/**
	 * Remembers whether automatic correction was on when the activity stopped, so onRestart() can
	 * turn it back on.
	 */
	Boolean correctOkAvantArret=false;

	private CountDownTimer temps;
	private CountDownTimer attente;
	@Override
	protected void onStop() {
		super.onStop();
		// Stops automatic correction while the activity is not visible. onRestart() restores it.
		correctOkAvantArret=correctOk;
		correctOk=false;
		PgmCalcul.hideKeyBoard(this,reponse);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		if (correctOkAvantArret) correctOk=true;
	}
	@Override
	protected void onDestroy() {
		// The java.util.Timer thread keeps running after the activity is gone unless it is
		// cancelled here.
		myTimer.cancel();
		super.onDestroy();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pgm_calcul);
		getActionBar().setTitle("Programme de calcul");
		
		attente =new Attendre(12500, 12500);
		
		text1=(TextView) findViewById(R.id.textView1);
		text2=(TextView) findViewById(R.id.textView4);
		text3=(TextView) findViewById(R.id.textView7);
		
		reponse=(EditText)findViewById(R.id.editText1);
		editTexte3=(EditText)findViewById(R.id.editText3);
		correctionDetail=(EditText)findViewById(R.id.editText2);
		Typeface face;
		face = Typeface.createFromAsset(getAssets(), // this is from the
														// AssetManager
				"Italic.ttf"); // this is the name as you saved in
								// assets
		
		imagebouton1 =(ImageButton) findViewById(R.id.imageButton1);
		imagebouton2 =(ImageButton) findViewById(R.id.imageButton2);
		imagebouton3 =(ImageButton) findViewById(R.id.imageButton3);
		correctionDetail.setTypeface(face, Typeface.ITALIC);
		reponse.setTypeface(face, Typeface.ITALIC);
		text1.setTypeface(face, Typeface.ITALIC);
		niv1=(RadioButton) findViewById(R.id.radioButton1);
		group = (RadioGroup) findViewById(R.id.groupe);
		bouton2=(Button) findViewById(R.id.button2);
		demarrage=(Button) findViewById(R.id.editText5);
		editTexte3.setFocusable(true);
		editTexte3.setVisibility(View.VISIBLE);
		// The answer field stays hidden until an exercise starts; afficheDemarrerExo shows it.
		reponse.setVisibility(View.INVISIBLE);
		// Input for the answer comes from the keyboard defined in hexkbd2 and registered on
		// editText1.
		mCustomKeyboard= new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd2);
		mCustomKeyboard.registerEditText(R.id.editText1);
		correctionDetail.setFocusableInTouchMode(false);
		niv1.setChecked(true);
		niveau=1;
		wait=wait1;
		
	
		
		
		

		afficheFinirExo();
		demarrage.setFocusable(true);

		setOnClickListeners();
		// Ticks every 1100 ms from a background thread; TimerMethod moves each tick onto the UI
		// thread.
		myTimer = new Timer();
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				TimerMethod();
			}
		}, 0, 1100);
		// Choosing a level also reloads the tick budget, so the new level's time applies right
		// away.
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group,
					int checkedId) {

				switch (checkedId) {

				case R.id.radioButton1:
					niveau=1;
					wait=wait1;
					break;
				case R.id.radioButton2:
					niveau=2;
					wait=wait2;
					break;
				
				case R.id.radioButton3:
					niveau=3;
					wait=wait3;
					break;
				
				}
			}
		});
		 reponse.addTextChangedListener(
		 new TextWatcher() {
		 // Checks the whole field rather than the inserted text, so the check fires as soon as "="
		 // is the last character.
		 public void onTextChanged(CharSequence texte,int start,int before,int count){
		 String entree = reponse.getText().toString();
		 if (entree.length()>0){
		 if (String.valueOf( entree.charAt(entree.length()-1)).equals("=")&&
				 !PasModifierReponse)
		 { PasModifierReponse=true;
		 correction();
		 }
		 }
		 }
		 @Override
		 public void beforeTextChanged(CharSequence arg0, int arg1,
		 int arg2, int arg3) {
		 }
		 @Override
		 public void afterTextChanged(Editable arg0) {}
		 });
		
		bouton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		// The correction text ends with "Cliquer ici pour la suite"; clicking it moves on to the
		// next exercise.
		correctionDetail.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finir();
			}
		});
	}


	public void setOnClickListeners() {
		demarrage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Marks a series as running, so finir() keeps chaining new exercises until five
				// are done.
				encore=true;
				bouton2.setVisibility(View.INVISIBLE);

				creerExo();
			}
		});
		imagebouton1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			Intent i = new Intent(PgmCalcul.this, Introduction.class);
						
							startActivity(i);
			}
		});
		imagebouton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(PgmCalcul.this, RechercheIntent.class);
				// Opens the search screen with "littéral" passed under the key aTrouver.
				i.putExtra("aTrouver","littéral");
							
				startActivity(i);
			}
		});
		imagebouton3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(PgmCalcul.this, Recherche.class);
								
				startActivity(i);
			}
		});
		
		
	}

	private void add() {

		// Shows the lesson layout in a dialog; the "FIN" button only dismisses it.
		View customView = getLayoutInflater().inflate(R.layout.activity_identites_remarquables, null);

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("la leçon").setView(customView)
				.setPositiveButton("FIN", new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
				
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
		getMenuInflater().inflate(R.menu.developper_litteral, menu);
		return true;
	}
/**
 * One-shot countdown whose only effect is calling finir() when it ends; correction() starts a 1800
 * ms one after a right answer.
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
	
	
	private void TimerMethod() 
	{
		// The TimerTask runs off the UI thread, and Timer_Tick reads and changes views, so it is
		// posted with runOnUiThread.
		runOnUiThread(Timer_Tick);
		
	}
	private Runnable Timer_Tick = new Runnable() 
	{
		public void run() {
			
			// Counts down only while an exercise is open. It corrects early when correction1()
			// already finds the answer right, or when wait reaches 0, and never while a correction
			// is on screen.
			if (correctOk) {
				wait--;
				if ((correctionEnCours==false && (correction1() ||
						wait<=0)))
						{
					// Skipped when the user already triggered the correction by typing "=".
					if (PasModifierReponse==false){
					correctOk=false;
					PasModifierReponse=true;
					if (niveau==1)wait=wait1;
					if (niveau==2)wait=wait2;
					if (niveau==3)wait=wait3;
						correction();
					}}}
			}

		
	};
	

	protected String date() {
		Calendar calendrier = Calendar.getInstance();

		int jour = calendrier.get(Calendar.DAY_OF_MONTH);
		int mois = calendrier.get(Calendar.MONTH);
		// Calendar.MONTH starts at 0, so one is added; the result is day/month/year without zero
		// padding.
		mois++;
		int annee = calendrier.get(Calendar.YEAR);
		return (jour + "/" + mois + "/" + annee);
		
	}

	

	
	
	/**
	 * Counts occurrences of "x" by cutting the string just after each match until indexOf returns
	 * -1; for "2x+x" the count is 2.
	 */
	public int nbX(String f0) {
		String testX=f0;
		int count = 0;
		int i = 0;
		while (i !=-1) {
			 i = testX.indexOf("x");
			if (i!=-1) 
				if (i<testX.length()){
					testX=testX.substring(i + 1);
				count++;}
		
		}
		return count;
	}

	/**
	 * Silent check used by the tick: the same comparison as correction(), but with no display
	 * change. The text is not stripped of "=", and any exception while parsing or evaluating gives
	 * false.
	 */
	public boolean correction1() {

		String input = reponse.getText().toString();

		Fonction f1;
		boolean resultat;
		resultat = false;
			
			try {
				f1 = Decode.stringToFonction(input, 140671);
				// Level 1 stores the same number in all three slots, so a constant answer matches
				// the first test. Level 2 puts 100000000 in slot 0, so only the second test, on
				// the values at 1 and 2, can match.
				if (f1.getValeur(1)==correction[0].doubleValue()&&
					f1.getValeur(2)==correction[0].doubleValue())
					resultat = true;
				else
				if ((f1.getValeur(1)==correction[1].doubleValue())&&
					f1.getValeur(2)==correction[2].doubleValue())
						resultat = true;
		
			} catch (Exception e) {
		
			}
		
		return resultat;
	}
	/**
	 * Strips "=", parses the answer and compares its values at 1 and 2 with the expected ones; an
	 * affine answer that agrees at both points is the same affine expression.
	 */
	public void correction() {
		correctionEnCours=true;
		String input = reponse.getText().toString();
		input=enleverEgal(input);

		
		Fonction f1;

		int good=0;
	
			
			try {
				f1 = Decode.stringToFonction(input, 140671);
				if ((f1.getValeur(1)==correction[0].doubleValue()&&
					f1.getValeur(2)==correction[0].doubleValue())||	((f1.getValeur(1)==correction[1].doubleValue())&&
					f1.getValeur(2)==correction[2].doubleValue())
					)		
							{
					// A right answer turns green, gets " BRAVO" appended, and after 1800 ms
					// Attendre calls finir().
					reponse.setTextColor(Color.GREEN);
					reponse.setText(reponse.getText().toString()+" BRAVO");
					good =1;
					attente=new Attendre(1800, 1800);
					attente.start();				
				}
				else
				{ 
			
				reponse.setText(reponse.getText().toString()+"NON");
				afficheCorrection();
				}
			} catch (Exception e) {
				
				// An answer that fails to parse replaces the text entirely, and the expected
				// working is still shown.
				reponse.setText("mauvaise réponse : ");
				afficheCorrection();
			
		}
		// Passes the level label, today's date, good (1 if right, 0 otherwise) and 1 to
		// Gerersql.tableauActivite.
		Gerersql.tableauActivite(this,"Vocabulaire somme, produit..., niveau "+String.valueOf(niveau),date(),good,1);
	}

	


	/**
	 * Picks one of "+", "-" or "X" with equal chance.
	 */
	public String operation3() {
			String ope="";
			int r = (int) (Math.random() * 3);
			switch (r) {
			
			case 0:
				ope = "+";
				break;
			case 1:
				ope = "-";
				break;
			case 2:
				ope = "X";
				break;

			}
			return ope;
		}
		/**
		 * Returns a random element; an empty array makes the index 0 out of range.
		 */
		public String hasard(String[] table) {
			return table[(int) (Math.random() * table.length)];
		}
		
		/**
		 * Puts a negative second operand in parentheses: "3", "-2", "+" gives "3+(-2)". f1 must
		 * not be empty, since charAt(0) would throw.
		 */
		public String calculPositif(String f0,String f1,String operateur) {
			Fonction F0 = Decode.stringToFonction(remplacerX(f0), 140671);
			Fonction F1 = Decode.stringToFonction(remplacerX(f1), 140671);
			
	
			if (Character.toString(f1.charAt(0)).equals("-")) {
				
					return f0+operateur+"("+f1+")";
				
			} else
				
				return f0+operateur+f1;

		}

		
		public String enleverPlus(String f0) {
			
			f0 = f0.replace("+", "");
			return f0;

		}
		public String enleverEgal(String f0) {
			
			f0 = f0.replace("=", "");
			return f0;

		}
	public String remplacerX(String f0) {

			
			f0 = f0.replace("X", "*");
			return f0;

		}

		public String remplacerDiv(String f0) {
			
			f0 = f0.replace(":", "/");
			return f0;

		}
	public int compterCaractere(String chaine, char caractere){
			   int nombre=0;
			   for(int i=0; i < chaine.length(); i++){
			      if (chaine.charAt(i)==caractere)
			         nombre++;
			   }
			   return nombre;
			}	
		/**
		 * Random number below nbMax, truncated to n decimals: nbMax 10 and n 2 scale by 1000, cast
		 * to int, and then divide by 100, giving values 0 to 9.99.
		 */
		protected double creerNb(int nbMax, int nombreApresVirgule) {
			double p10 = Math.pow(10,nombreApresVirgule); // 10^n
			double r = ((int) (Math.random() * nbMax * p10));
			r /= p10;
			return r;
		}

	
	/**
	 * Each call restarts the tick budget, re-arms both correction paths, and builds a new
	 * instruction, its working and its expected values.
	 */
	public void creerExo() {
		if (niveau==1)wait=wait1;
		if (niveau==2)wait=wait2;
		if (niveau==3)wait=wait3;
		PasModifierReponse=false;
		afficheDemarrerExo();
		
		int b;
		// le nombre de chiffres apres la decimale
		DecimalFormat format = new DecimalFormat("#.####");
		notDone = true;
		correctOk=true;
		
		int initial, c1, c2, reponse1;

		// The chosen number and both constants are integers from 0 to 10.
		initial=(int) (Math.random()*11);
		c1= (int) (Math.random()*11);
		c2= (int) (Math.random()*11);


		// Chooses the first step: 1 adds c1, 2 multiplies by c1, 3 subtracts c1.
		b = (int) (Math.random() * 3 + 1);
		String consigne1="Je choisis un nombre. ";
		String consigne2="";
		String equation="";
		reponse1=initial;
		switch (b) {
		case 1:
			consigne1="Je choisis un nombre. J'y ajoute "+c1+".";
			correctionS[0]= format.format(initial)+"+"+format.format(c1);
			reponse1=initial+c1;
			equation="x + "+format.format(c1);
				break;
		case 2:
			consigne1="Je choisis un nombre. Je le multiplie par "+c1+".";
			correctionS[0]= format.format(initial)+"X"+format.format(c1);
			reponse1=(initial*c1);
			equation=format.format(c1)+"x ";
				break;
		case 3:
			consigne1="Je choisis un nombre. Je retranche "+c1+".";
			correctionS[0]= format.format(initial)+"-"+format.format(c1);
			reponse1=(initial-c1);
			equation="x - "+format.format(c1);
				break;
		}
		// Chooses the second step. Multiplication wraps the working so far in parentheses: initial
		// 5, "+3", then "×2" gives "(5+3)X2", 16, and the expression "2( x + 3 ) ".
		b = (int) (Math.random() * 3 + 1);
		switch (b) {
		case 1:
			consigne1=consigne1+" J'ajoute ensuite"+c2+".";
			correctionS[0]= correctionS[0]+"+"+format.format(c2);
			reponse1=reponse1+c2;
			equation=equation+"+ "+format.format(c2);
				break;
		case 2:
			consigne1=consigne1+" Je multiplie le tout par "+c2+".";
			correctionS[0]= "("+correctionS[0]+")X"+format.format(c2);
			reponse1=reponse1*c2;
			equation=format.format(c2)+"( "+equation+" ) ";
				break;
		case 3:
			consigne1=consigne1+" Je retranche "+c2+".";
			correctionS[0]= correctionS[0]+"-"+format.format(c2);
			reponse1=reponse1-c2;
			equation=equation+" - "+format.format(c2);
				break;
		}
		// Level 1 asks for the numeric result and shows the working with its result, such as
		// "(5+3)X2=16".
		switch (niveau) {
		case 1:

			consigne2=consigne1+"Quel est le résultat si le nombre choisi est "+initial+" ?";
			correction[0]=(double) reponse1;correction[1]=(double) reponse1;
			correction[2]=(double) reponse1;
			correctionS[0]=correctionS[0]+"="+format.format(reponse1);
		text1.setText(consigne2);
			break;
		case 2:
			consigne2=consigne1+"Quel est le résultat si le nombre choisi est x ?";
		// Level 2 asks for the expression in x; for "2( x + 3 ) " the expected values at 1 and 2
		// are 8 and 10.
		correctionS[0]=equation;
			correction[0]=100000000.;
			Fonction equation1 = Decode.stringToFonction(equation,
					140671);
					correction[1]= equation1.getValeur(1);
					correction[2]=equation1.getValeur(2);
	
			text1.setText(consigne2);
			
			break;

		}
		

	}

	/**
	 * Hides the soft keyboard for the window that holds editText.
	 */
	public static void hideKeyBoard(Activity activity,EditText editText){
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		 
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	public static void showKeyBoard(Activity activity){
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The keyboard is requested for the focused view, which can be null if nothing has focus.
		View view = activity.getCurrentFocus();
		 
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		}
/**
 * Marks the answer in red and shows the expected working, with a prompt to click for the next
 * exercise.
 */
public void afficheCorrection()
	{
		reponse.setTextColor(Color.RED);
		correctionDetail.setVisibility(View.VISIBLE);
		text3.setVisibility(View.VISIBLE);
		String c="";
			{c=c+correctionS[0];
			}
		
		c=c+"\n Cliquer ici pour la suite";
		correctionDetail.setText(c);

		

	}
	/**
	 * Start screen: Start, Quit and the level choice are visible, the exercise views are hidden
	 * and cleared, and Start takes focus.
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
	 * Exercise screen: shows the instruction, counter and empty answer field, and hides Start and
	 * the level choice.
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
	 * Called after each correction, by the Attendre timer or by a click on the correction text; it
	 * clears the answer and counts the exercise.
	 */
	public void finir() {
		
		correctionEnCours=false;
		reponse.setCursorVisible(true);
		reponse.setText("");
		reponse.setTextColor(Color.BLACK);
		reponse.setText(R.string.vierge);
		
		text2.setText(R.string.vierge);
		compteur++;
		// The remaining count is shown only while more than one exercise is left; with one left
		// the counter stays blank.
		if (5 -compteur>1)
		{
			text2.setText("il reste "+String.valueOf(5 -compteur)+" calculs.");
		}
		// After the fifth exercise, clearing encore keeps the last line from starting another one.
		if (compteur ==5)
		{
			compteur = 0;
			encore=false;
			afficheFinirExo();
		
			hideKeyBoard(this,reponse);
			
		}
if (encore)creerExo();

	}
	
	/**
	 * Squared term with its coefficient inside the square: -1 gives "(-x)²", 1 gives " x²", 3
	 * gives "(3x)²".
	 */
	public String afficheax2(int a2) {
		String resultat = "";
		if (a2 == -1)
			resultat = "(-x)²";
		else
		if (a2 == 1)
			resultat = " x²";
		if (a2 != 1 && a2 != -1)
			resultat = "(" + Integer.toString(a2) + "x)²";
		return resultat;

	}

	/**
	 * Squared term with the coefficient already squared: 3 gives "9x²", and -1 gives "x²".
	 */
	public String afficheax2Simple(int a2) {
		String resultat = "";
		if (a2 == -1)
			resultat = "x²";
		else
		if (a2 == 1)
			resultat = " x²";
		if (a2 != 1 && a2 != -1)
			resultat = Integer.toString(a2 * a2) + "x²";
		return resultat;

	}

	/**
	 * Term in x: -1 gives "-x", 1 gives "x", and any other value is written before x, as in "0x".
	 */
	public String afficheax(int a1) {
		String resultat = "";
		if (a1 == -1)
			resultat = "-x";
		else if (a1 == 1)
			resultat = "x";
		if (a1 != 1 && a1 != -1)
			resultat = Integer.toString(a1) + "x";
		return resultat;

	}

	/**
	 * Operand for a product: 4 gives "4 ", and -2 gives "(-2)".
	 */
	public String afficheXa(int a) {
		String resultat = "";
		if (a >= 0)
			resultat = Integer.toString(a) + " ";
		else
			resultat = "(" + Integer.toString(a) + ")";
		return resultat;

	}

	/**
	 * Signed constant to append: 3 gives " + 3", -3 gives " - 3", and 0 gives " - 0".
	 */
	public String affichePa(int b) {
		String resultat = "";
		if (b > 0)
			resultat = " + " + Integer.toString(b);
		else

			resultat = " - " + Integer.toString(-b);
		return resultat;

	}

	/**
	 * Term in x as a factor, with parentheses for negatives: -2 gives "(-2x)", 2 gives "2x", and 0
	 * gives an empty string.
	 */
	public String afficheXax(int a1) {
		String resultat = "";
		if (a1 == -1)
			resultat = "(-x)";
		else if (a1 == 1)
			resultat = " x";
		if (a1 != 1 && a1 != -1 && a1 > 0)
			resultat = Integer.toString(a1) + "x";
		if (a1 != 1 && a1 != -1 && a1 < 0)
			resultat = "(" + Integer.toString(a1) + "x)";

		return resultat;

	}

	/**
	 * Term in x to append with its sign: 2 gives " + 2x", -3 gives " -3x", and 0 gives an empty
	 * string.
	 */
	public String affichePax(int a1) {
		String resultat = "";
		if (a1 == -1)
			resultat = "- x ";
		else if (a1 == 1)
			resultat = "+ x";
		if (a1 != 1 && a1 != -1 && a1 > 0)
			resultat = " + " + Integer.toString(a1) + "x";
		if (a1 != 1 && a1 != -1 && a1 < 0)
			resultat = " " + Integer.toString(a1) + "x";

		return resultat;

	}

	
	/**
	 * Returns true as soon as "(", ")" or "*" appears, so a product without parentheses also
	 * counts.
	 */
	public boolean contientParenthese(String a) {
		boolean presence = false;
		int i = 0;
		while (i < a.length() && presence == false) {

			if (a.substring(i, i + 1).equals(")")
					|| a.substring(i, i + 1).equals("(")
					|| a.substring(i, i + 1).equals("*"))
				presence = true;
			i++;
		}
		return presence;
	}
}
