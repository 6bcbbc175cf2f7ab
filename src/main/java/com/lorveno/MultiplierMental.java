/*
 * Runs a ten-question mental multiplication drill. creerExo draws two factors and stores their
 * product in correction[0]. A Timer posts Timer_Tick to the UI thread about every 1.1 s, and while
 * correctOk is set it grades the typed answer as soon as it matches, or after WAIT ticks.
 * correction colours the answer, records the result through Gerersql and starts an Attendre
 * countdown whose onFinish calls finir, which counts the question and draws the next one.
 * correctOk, wait and attente are shared by the tick, the grading and the lifecycle methods, so
 * onStop pauses grading and onRestart resumes it.
 */
package com.lorveno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class MultiplierMental extends Activity {
	TextView text1,text2;
	EditText reponse;
	int niveau;
	/**
	 * Number of timer ticks allowed per question; wait counts down from it.
	 */
	int WAIT;
	ImageButton imagebouton1,imagebouton2,imagebouton3;
	RadioGroup group;
	Timer myTimer;
	int compteur = 0;//pour gerer les tests
	int[]niveauNew;
	int wait = 0;


	/**
	 * Only index 0 is used; it holds the expected product of the current question.
	 */
	Double[] correction = new Double[10]; 
	private CountDownTimer attente,temps;
	/**
	 * correctOk means a question is open for grading; encore means more questions follow.
	 */
	Boolean encore = false,notDone=true,correctOk=false;
	Boolean correctOkAvantArret=false;
	ArrayList<Integer> table = new ArrayList<Integer>();
	private   Handler h;


	@Override
	protected void onStop(){
		super.onStop();
		// While stopped, the still running timer ticks but grades nothing, and the pause after a
		// correction waits, until onRestart starts them again.
		correctOkAvantArret=correctOk;
		correctOk=false;
		attente.cancel();
	}
	@Override
	protected void onRestart(){
		super.onRestart();
		// Resumes grading if a question was open; otherwise restarts the pause countdown from its
		// full length, since cancel discarded its progress.
		if(correctOkAvantArret) correctOk=true;
		else if(encore) attente.start();
	}
	@Override
	protected void onDestroy(){
		// Stops the timer thread so it no longer posts ticks once the activity is gone.
		myTimer.cancel();
		super.onDestroy();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multiplier_mental);
		attente =   new Attendre(12500,12500);	
		text1 = (TextView)findViewById(R.id.textView1);
		text2 = (TextView)findViewById(R.id.textView4);
		reponse = (EditText) findViewById(R.id.editText1);
		imagebouton1 = (ImageButton)findViewById(R.id.imageButton1);
		imagebouton2 = (ImageButton)findViewById(R.id.imageButton2);
		imagebouton3 = (ImageButton)findViewById(R.id.imageButton3);
		reponse.setFocusable(true);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		reponse.setRawInputType(Configuration.KEYBOARD_12KEY);
		niveau = 1;
		setOnClickListeners();

		encore = true;
		// Each positive entry of "choixNiveau" is a times table to practise; the lesson lists and
		// the search open this screen without it, which means no table.
		niveauNew = getIntent().getIntArrayExtra("choixNiveau");
		for (int i=0; niveauNew != null && i < niveauNew.length;i++){
			if (niveauNew[i] > 0) table.add(niveauNew[i]);
		}
		
		System.out.println("longueur intent table"+table.size());

		// Without tables the drill is harder: level 2, factors up to 100 and 20 ticks (about 22
		// s). With tables it allows 4 ticks, about 4.4 s.
		if (table.isEmpty()) {WAIT = 20;niveau = 2;}
		else WAIT = 4;
		wait = WAIT;
		creerExo();
		myTimer = new Timer();
		// The Timer runs on its own thread, so TimerMethod hands each tick to the UI thread; the
		// first run is immediate, then one every 1100 ms.
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				TimerMethod();
			}
		}, 0, 1100);

		reponse.setOnEditorActionListener(new TextView.OnEditorActionListener(){

			@Override
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
				boolean handled = false;
				// Returning true for Enter, Done or Search consumes the action, so the default
				// editor handling does not run; answers are graded only by the timer.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE||
						(event != null && (event.getAction() == KeyEvent.ACTION_DOWN) &&
								(event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
					handled = true;
					
				}
				return handled;
				
			}});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.plus_mental, menu);
		return true;
	}




	private void TimerMethod()
	{

		this.runOnUiThread(Timer_Tick);
	}

	private Runnable Timer_Tick = new Runnable() {
		public void run() {
			if (correctOk){
				wait -=1;

				// A matching answer is graded at the next tick; otherwise grading is forced when
				// wait reaches 0, e.g. on the fourth tick when WAIT is 4. Clearing correctOk first
				// stops later ticks from grading the same question.
				if (correction1() || wait==0){
					correctOk=false;wait= WAIT;
					correction();
				}

			}
		}
	};




	public class Attendre extends CountDownTimer{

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

	/**
	 * Builds day/month/year without zero padding; Calendar months start at 0, hence the +1.
	 */
	protected String date(){

		 Calendar calendrier = Calendar.getInstance();
		 int mois = calendrier.get(Calendar.MONTH)+1;
		 int annee = calendrier.get(Calendar.YEAR);
		 int jour = calendrier.get(Calendar.DATE);
		 return String.valueOf(jour)+"/"+String.valueOf(mois)+"/"+
			 String.valueOf(annee);
	}



	
	/**
	 * Parses the typed text with Decode and evaluates it at x = 1, so any expression it accepts
	 * with the right value matches. A parse or evaluation error, including half-typed input,
	 * counts as not yet correct.
	 */
	public boolean correction1(){
		boolean ok = false;
		Fonction test;
		try {
			test = Decode.stringToFonction(reponse.getText().toString(), 140671);
			double x=1.0;
			x = test.getValeur(x);
			if (x == correction[0]) {
				ok=true;

			}

		} catch (Exception e) {

		}


		return ok;
	}

	/**
	 * Same evaluation as correction1, but final: a right answer gets " BRAVO" and an 800 ms pause.
	 * A wrong or unreadable one shows the question with the expected value, such as "NON 7 x  3 =
	 * 21", and a 4500 ms pause.
	 */
	public void correction(){
		DecimalFormat df = new DecimalFormat("#.####");
		Fonction test;int reussi=0;
		try {
			test = Decode.stringToFonction(reponse.getText().toString(), 140671);
			double x=1.0;
			x = test.getValeur(x);
			
			if (x == correction[0]) {
				reussi=1;
				attente =   new Attendre(800,800);
				reponse.setTextColor(Color.GREEN);
				reponse.setText(reponse.getText().toString() + " BRAVO");
			}
			else {
				reussi=0;
				attente =   new Attendre(4500,4500);
				reponse.setTextColor(Color.RED);
				reponse.setText("NON " + text1.getText().toString() + df.format(correction[0]));
			}
		} catch (Exception e) {
			attente =   new Attendre(4500,4500);
			reponse.setTextColor(Color.RED);
			reponse.setText("NON " + text1.getText().toString() + df.format(correction[0]));
		}
		// Records one attempt, with reussi 1 or 0, under the level label and the date.
		Gerersql.tableauActivite(this, "Multiplication niveau " + String.valueOf(niveau), date(), reussi,1);

		reponse.setCursorVisible(false);
		// The countdown's onFinish calls finir, which moves on to the next question.
		attente.start();
	}

	public void creerExo(){
		int alea1,alea2;
		Double a,b;
		correctOk= notDone=true;




		if (table.size()>0){
			// Example: tables {3, 7} give 3 or 7 times 1 to 10; without tables the factors are 1
			// to 10 times 1 to 100.
			alea1 = table.get((int)(Math.random()*table.size()));
			alea2 = (int)(Math.random()*10)+1;
			a = (double)alea1;
			b = (double)alea2;
		} else {
			alea1 = (int)(Math.random()*10)+1;
			alea2 = (int)(Math.random()*100)+1;
			a = (double)alea1;
			b = (double)alea2;
		}



		Double result = a*b;
		DecimalFormat df = new DecimalFormat("#.####");
		// Rounding through the four-decimal format keeps the value that text1 displays; with whole
		// factors the product is unchanged.
		correction [0] = Double.parseDouble(df.format(result));

		text1.setText(df.format(a)+" x  "+df.format(b)+" = ");

	}//fin creerExo





	public void setOnClickListeners(){
		imagebouton1.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MultiplierMental.this, Introduction.class);
				startActivity(intent);
			}

		});


		imagebouton2.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MultiplierMental.this, RechercheIntent.class);
				intent.putExtra("aTrouver", "multiplication multiplier");
				startActivity(intent);
			}

		});

		imagebouton3.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MultiplierMental.this, Recherche.class);
				startActivity(intent);
			}

		});
	}

	public static void showKeyBoard(Activity a) {
		InputMethodManager imm = (InputMethodManager) a.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(a.getCurrentFocus(), InputMethodManager.SHOW_FORCED);

	}





	public void finir(){
		reponse.setCursorVisible(true);
		reponse.setTextColor(Color.BLACK);
		reponse.setText(R.string.vierge);
		text2.setText(R.string.vierge);
		// compteur counts finished questions; at 10 the activity closes, so a drill is ten
		// questions, the first of them drawn in onCreate.
		compteur ++;

		// The count goes down: after the first question it shows "il reste 9 calculs.", and after
		// the ninth the singular "il reste 1 calcul."
		if (compteur<9) text2.setText("il reste "+String.valueOf(10 -compteur )+ " calculs.");
		else text2.setText("il reste "+String.valueOf(10 -compteur) + " calcul.");
		if(compteur == 10) {
			finish();

			compteur = 0;
			encore = false;
			text2.setText("");
			text1.setText("");
			reponse.setText("");


		}


		if (encore){
			creerExo();
		}



	}




}
