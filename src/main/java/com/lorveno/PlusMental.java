/*
 * Runs a timed mental-addition drill of five sums at a chosen level. The start button calls
 * creerExo, which draws two random operands, stores their sum in correction[0] and opens the
 * question by setting correctOk. A java.util.Timer posts Timer_Tick to the UI thread every 1100
 * ms. While correctOk holds, each tick counts down wait, and once the typed answer matches or wait
 * reaches zero it calls correction to show the verdict and log it through Gerersql. An Attendre
 * countdown then calls finir, which advances compteur and either asks the next sum or, after the
 * fifth, returns to the level menu.
 */
package com.lorveno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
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

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class PlusMental extends Activity {

	/**
	 * Only index 0 is used: creerExo writes the expected sum there, and correction1 and correction
	 * compare against it and display it.
	 */
	Double[] correction = new Double[10] ;
	int niveau;
	/**
	 * correctOk marks a question as open for the tick to grade. encore stays true from the start
	 * button until the fifth answer, and finir and onRestart use it to decide whether to go on.
	 */
	Boolean start=false, correctOk=false, encore=false;
	/**
	 * Keeps correctOk across onStop so onRestart can tell whether a question was open or the
	 * post-correction pause was running.
	 */
	Boolean correctOkAvantArret=false;
	TextView text1,text2;
	EditText editTexte3;
	EditText reponse;
	boolean correctionEnCours=false;
    private CountDownTimer temps, attente;// attente sert à patienter avant l'affichage suivant
    /**
     * wait counts the timer ticks left before an unanswered question is graded. It is reset per
     * level by the radio listener and after each grading.
     */
    int compteur,wait;  // compteur compte les exos
	ImageButton imagebouton1,imagebouton2,imagebouton3;
	Button bouton1,bouton2,demarrage;
	Timer myTimer;
	RadioButton niv1, niv2,niv3;
	RadioGroup group;



	@Override
	protected void onStop() {
            super.onStop();
            // Stops the tick from counting down or grading, and the pause after a correction,
            // while the activity is not visible; onRestart starts them again.
            correctOkAvantArret=correctOk;
            correctOk=false;
            if (attente!=null) attente.cancel();
            hideKeyBoard( this, reponse);
	}

	@Override
	protected void onRestart() {
            super.onRestart();
            // If a question was open, grading resumes with the remaining wait. Otherwise, if the
            // series is mid-pause, the cancelled Attendre is started again, and
            // CountDownTimer.start runs its full duration, so the 800 or 4500 ms pause restarts
            // before finir.
            if (correctOkAvantArret) correctOk=true;
            else if (encore) attente.start();
	}

	@Override
	protected void onDestroy() {
            // Stops the 1100 ms ticking thread so it no longer posts Timer_Tick.
            myTimer.cancel();
            super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_plus_mental);
            getActionBar().setTitle("Table d'addition");
            text1 = (TextView) findViewById(R.id.textView1);//affiche l'exo
            text2 = (TextView) findViewById(R.id.textView4);// nombre d'exo restant
            reponse = (EditText) findViewById(R.id.editText1);
            niv1=(RadioButton) findViewById(R.id.radioButton1);
            group=(RadioGroup)findViewById(R.id.groupe);
            demarrage=(Button)findViewById(R.id.editText5);
            bouton2=(Button) findViewById(R.id.button2);
            imagebouton1=(ImageButton) findViewById(R.id.imageButton1); //bouton rappel de la regle
            imagebouton2=(ImageButton) findViewById(R.id.imageButton2);//trouver le layout à charger
            imagebouton3=(ImageButton) findViewById(R.id.imageButton3);

            reponse.setFocusable(true);
            reponse.setVisibility(View.INVISIBLE);
            // The phone input type brings up a numeric keypad for the answer.
            reponse.setRawInputType(InputType.TYPE_CLASS_PHONE);
            setOnClickListeners();
            niv1.setChecked(true);
            niveau=1;
            // Level 1 by default: 10 ticks of 1100 ms give about 11 seconds per sum.
            wait=10;
            afficheFinirExo();
            demarrage.setFocusable(true);

            myTimer = new Timer();
            // Ticks start at creation with no delay. Those before the start button do nothing
            // because correctOk is still false. TimerTask runs on the Timer's own thread, hence
            // the hop to the UI thread through TimerMethod.
            myTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                                TimerMethod();
                        }

                }, 0, 1100);


            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                       // Each level sets the operand range used by creerExo and the time limit in
                       // ticks: 10, 20 and 45 ticks are about 11, 22 and 49.5 seconds.
                       switch (checkedId) {
                        case R.id.radioButton1:
                        {
                                niveau=1;
                                wait=10;
                                break;

                        }
                        case R.id.radioButton2:
                        {
                                niveau=2;
                                wait=20;
                                break;

                        }
                        case R.id.radioButton3:
                        {
                                niveau=3;
                                wait=45;
                                break;

                        }
                        }
                    }
                });

            bouton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            PlusMental.this.finish();
                    }
            });

            TextView.OnEditorActionListener ecouteur = new EditText.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction (TextView v, int idAction, KeyEvent evenement) {

                       return idAction == EditorInfo.IME_ACTION_SEARCH
                               || idAction == EditorInfo.IME_ACTION_DONE || idAction==EditorInfo.IME_ACTION_NEXT
                               || evenement.getAction()==KeyEvent.ACTION_DOWN
                               && evenement.getKeyCode()==KeyEvent.KEYCODE_ENTER;
                    }
                };

            // Returning true consumes Done, Search, Next and Enter so the field keeps focus.
            // Grading is driven by the timer, not by this key.
            reponse.setOnEditorActionListener(ecouteur);


	}

	public void setOnClickListeners(){
		demarrage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // encore must be set before creerExo so that finir keeps chaining
                                // questions until the fifth.
                                encore=true;
                                bouton2.setVisibility(View.INVISIBLE);
                                creerExo();
                        }
                });

		imagebouton1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                Intent intent=new Intent(PlusMental.this,Introduction.class);
                                startActivity(intent);

                        }
                });

		imagebouton2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                Intent intent=new Intent(PlusMental.this,RechercheIntent.class);
                                // Passes the search text under the extra key aTrouver.
                                intent.putExtra("aTrouver","addition plus");
                                startActivity(intent);

                        }
                });

		imagebouton3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                Intent intent=new Intent(PlusMental.this,Recherche.class);
                                startActivity(intent);

                        }
                });
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.plus_mental, menu);
            return true;
	}


	/******************************************************************************************/
	public class Attendre extends CountDownTimer {
            public Attendre(long millisInFuture, long countDownInterval) {
                    super(millisInFuture, countDownInterval);
            }
            /**
             * The interval passed in equals the duration, so onTick does no work; only onFinish
             * matters, and it moves on through finir.
             */
            @Override
            public void onFinish() {
                    finir();
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }

        }

	/**
	 * Grades the current text without side effects: the answer goes through
	 * Decode.stringToFonction, is evaluated at 1.0 and compared exactly with correction[0]. Any
	 * exception, such as from empty or unparseable text, counts as not yet correct, so the tick
	 * keeps waiting.
	 */
	public boolean correction1 (){
            try {
                    if (Decode.stringToFonction(reponse.getText().toString(),140671).getValeur(1.0)==correction[0].doubleValue()){return true;}
            } catch(Exception e ){};
            return false;
	}
	/****************************************************************************************/


	private void TimerMethod(){
            // Timer_Tick touches views and shared flags, so it must run on the UI thread, which
            // also serialises it with button and lifecycle callbacks.
            this.runOnUiThread(Timer_Tick);
	}

    private Runnable Timer_Tick = new Runnable(){
        @Override
        public void run() {
        //This method runs in the same thread as the UI.
        //_______________________________________________
        if (correctOk){
                // Each tick spends one unit before checking. With wait=10, ten ticks without a
                // correct answer reach 0 and the answer is graded as it stands. A correct answer
                // is caught on the first tick after it is typed, with no key press.
                wait--;
                if (correction1() || wait==0)
                {
                        // Clearing correctOk first stops later ticks from grading again while the
                        // verdict and pause are shown. wait is then refilled for the next
                        // question.
                        correctOk=false;
                        if (niveau==1) wait=10;
                        if (niveau==2) wait=20;
                        if (niveau==3) wait=45;
                        correction();
                }
        }
        }
    };

/********************************************************************************************/
	public void finir(){
            correctionEnCours=false;
            reponse.setCursorVisible(true);
            reponse.setText("");
            reponse.setTextColor(Color.BLACK);
            reponse.setText(R.string.vierge);
            text2.setText(R.string.vierge);
            //contrôle le nombre d'opérations proposées
            compteur=compteur+1;
            // After the first sum compteur is 1 and the text says 4 remain. At compteur 4 the
            // difference is 1, so the line stays blank for the last sum.
            if ((5-compteur)>1) text2.setText("il reste "+String.valueOf(5-compteur)+" calculs.");
            // After the fifth answer, compteur returns to 0 and encore is cleared, so the check
            // below starts no sixth question.
            if (compteur==5){
                    compteur=0;
                    encore=false;
                    afficheFinirExo();
                    hideKeyBoard( this, reponse);
            }

            if (encore) creerExo();
	}

	public static void hideKeyBoard(Activity activity, EditText editText)
	{
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * Restores the level-choice state: quit button, radio group and start button shown, exercise
	 * views hidden and emptied, focus on the start button. Called at creation and after each
	 * series.
	 */
	public void afficheFinirExo(){
            System.out.println("finir exo");

            bouton2.setVisibility(View.VISIBLE);//le menu renparait
            group.setVisibility(View.VISIBLE);
            text1.setVisibility(View.INVISIBLE);
            text2.setVisibility(View.INVISIBLE);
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
	 * Reverse of afficheFinirExo, applied at each new question; bouton2 stays as the start button
	 * left it.
	 */
	public void afficheDemarrerExo(){
            text1.setVisibility(View.VISIBLE);
            demarrage.setVisibility(View.INVISIBLE);
            group.setVisibility(View.INVISIBLE);
            text2.setVisibility(View.VISIBLE);
            reponse.setVisibility(View.VISIBLE);
            reponse.setFocusable(true);
            reponse.setCursorVisible(true);
	}

	protected String date(){

            Calendar cal = Calendar.getInstance ();
            // Calendar.MONTH counts from 0, hence the +1.
            return  cal.get(Calendar.DATE)+"/"+(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.YEAR);
	}

	public void correction(){
            int reussi=0;
            // Prints the expected sum with at most four decimals, so a whole sum such as 7.0 shows
            // as 7.
            DecimalFormat df = new DecimalFormat("#.####");
            try{
                    // Repeats the correction1 test so that the timeout case is graded too. A right
                    // answer gets green text and an 800 ms pause. A wrong one shows the question
                    // followed by the sum, e.g. NON 3 + 4 = 7, with 4500 ms to read it.
                    if (Decode.stringToFonction(reponse.getText().toString(),140671).getValeur(1.0)==correction[0].doubleValue()) {
                    	reponse.setTextColor(Color.GREEN);
                    	reponse.setText(reponse.getText().toString()+" BRAVO");
                    	reussi=1;
                    	attente=new Attendre(800,800);
                    }

                    else
                    {
                    	attente=new Attendre(4500,4500);
                    	reponse.setTextColor(Color.RED);
                    	reponse.setText("NON "+text1.getText().toString()+df.format(correction[0]));
                    	reussi=0;
                    }
            } catch(Exception e ){
                    reponse.setTextColor(Color.RED);
                    reponse.setText("NON "+text1.getText().toString()+df.format(correction[0]));
                    attente=new Attendre(4500,4500);
            };
            // Logs each graded sum, labelled by level, with today's date, the 1 or 0 result and a
            // count of 1.
            Gerersql.tableauActivite(this, "Addition niveau "+String.valueOf(niveau), date(), reussi, 1);
            reponse.setCursorVisible(false);
            // The pause ends in Attendre.onFinish, which calls finir.
            attente.start();
        }


        public void creerExo(){
            afficheDemarrerExo();
            // The question is opened before the operands are set. Both happen in one UI-thread
            // call, so no tick can grade against the old sum.
            correctOk=true;

            int  p1= 0,p2= 0;
            // Math.random is below 1, so times 11 and cast down gives 0 to 10 inclusive; 101 and
            // 1001 likewise give up to 100 and 1000. Any other level leaves both operands at 0.
            switch (niveau) {
            case 0: {
                break;
            }

            case 1: {
                /*un nombre entre 0 et 10*/
                p1=(int)(Math.random()*(11));
                p2=(int)(Math.random()*(11));
                break;
            }

            case 2: {
                /*un nombre entre 0 et 100*/
                p1=(int)(Math.random()*(101));
                p2=(int)(Math.random()*(101));
                break;
            }
            case 3: {
                /*un nombre entre 0 et 1000*/
                p1=(int)(Math.random()*(1001));
                p2=(int)(Math.random()*(1001));
                break;
            }

            }

            // The cast widens p1, so the sum is exact; e.g. 7 and 5 store 12.0.
            correction[0]=(double) p1+p2;
            text1.setText(p1+" + "+p2+" = ");
        }

		public static void showKeyBoard(Activity activity)
		{
			// Forces the soft keyboard for whichever view currently has focus in the activity.
			InputMethodManager imm=(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_FORCED);
		}
}
