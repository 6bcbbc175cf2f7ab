/*
 * Runs a timed drill of five mental subtractions at one of three levels. A Timer fires every 1100
 * ms and posts Timer_Tick to the UI thread. While correctOk marks an exercise as open, each tick
 * counts wait down and checks the typed answer. When the answer matches or wait reaches zero,
 * correction() grades it, records the score through Gerersql and starts an Attendre pause. The
 * pause's onFinish either sets the next exercise with creerExo or, after the fifth, shows the
 * start and quit buttons again; onStop and onRestart pause and resume this cycle.
 */
package com.lorveno;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.basedonnees.Gerersql;
import com.miriTo.R;
import com.dalnetia.Decode;
import com.dalnetia.Fonction;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class SoustractionMental extends Activity {
	TextView text1,text2; EditText reponse;
	RadioButton niv1,niv2,niv3;
	RadioGroup group;
	/**
	 * compteur counts graded exercises in the current round; wait is the number of ticks left
	 * before an open exercise is graded as it stands.
	 */
	int compteur, niveau, wait; Timer myTimer;
	Button bouton1,bouton2;
	/**
	 * Only element 0 is used: the expected answer, rounded to two decimals by creerExo.
	 */
	Double[] correction=new Double[10];
	/**
	 * correctOk marks an exercise waiting for an answer; encore marks a round in progress, so
	 * Attendre goes on to the next exercise.
	 */
	Boolean start=false,correctOk=false, encore=false;
	Boolean correctOkAvantArret=false;
	private CountDownTimer attente, temps;
	private Runnable Timer_Tick = new Runnable() {
		public void run() {
			// Grading happens early when the typed text already gives the answer, else on timeout;
			// at level 1, wait=4 counts down 3, 2, 1, 0, closing the exercise after about 4 x 1100
			// = 4.4 s.
			if (correctOk)
			{
				wait--;
			if(correction1()||wait==0)
				{  correctOk=false;

					if (niveau==1) wait=4;
					if (niveau==2) wait=14;
					if (niveau==3) wait=8;
			correction();
				}	
		}
		}
	};
	@Override
	protected void onStop()
	{
		super.onStop();
		// Stops ticks from grading, and the pause after a correction, while the activity is
		// stopped; onRestart starts them again.
		correctOkAvantArret=correctOk;
		correctOk=false;
		if(attente!=null) attente.cancel();
	}
	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Resumes answer checks if an exercise was open; otherwise a round in progress was in its
		// pause, which restarts from its full length.
		if(correctOkAvantArret) correctOk=true;
		else if(encore) attente.start();
	}
	@Override
	protected void onDestroy()
	{
		// Stops the Timer thread, which would otherwise keep posting ticks after the activity is
		// gone.
		myTimer.cancel();
		super.onDestroy();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_soustraction_mental);
		
		setTitle("Soustraire de t\u00eate");
		
		text1 =(TextView) findViewById(R.id.textView1);
		text2 =(TextView) findViewById(R.id.textView4);
		reponse=(EditText) findViewById(R.id.editText1);
		niv1=(RadioButton)findViewById(R.id.radioButton1);
		group=(RadioGroup)findViewById(R.id.groupe);
		bouton1=(Button)findViewById(R.id.BoutonDemarrer);
		bouton2=(Button)findViewById(R.id.button2);
		
reponse.setFocusable(true);

getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
reponse.setRawInputType(Configuration.KEYBOARD_12KEY);
		
		niv1.setChecked(true);
		niveau=1; wait=4;
		
		myTimer = new Timer();
		// The TimerTask runs off the UI thread, hence TimerMethod hands each tick to
		// runOnUiThread.
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				TimerMethod();
			}

		}, 0, 1100);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changing level also resets wait to that level's tick count: 4, 14 or 8.
                switch(checkedId) {
                case R.id.radioButton1:
                	niveau=1; wait=4;
                    break;
                case R.id.radioButton2:
                  niveau=2; wait=14;
                    break;
                case R.id.radioButton3:
                  niveau=3; wait=8;
                    break;
                }
            }
        });
		reponse.setOnEditorActionListener(new OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        // Returning true consumes Done, Search and Enter; the answer itself is picked up
		        // by the next tick's check.
		        boolean handled = false;

		        if (actionId == EditorInfo.IME_ACTION_SEARCH||actionId == EditorInfo.IME_ACTION_DONE) 
		        {
		            
		            handled = true;
		        }
		        if ((event != null)&&(event.getAction() == KeyEvent.ACTION_DOWN)&&(event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
		            handled = true;
		        }
		        return handled;
		    }
		});
		bouton1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				encore=true;
				bouton1.setVisibility(View.INVISIBLE);
				bouton2.setVisibility(View.INVISIBLE);
		creerExo();
				
			}
		});
		bouton2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
				
			}
		});
		
		
	
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.soustraction_mental, menu);
		return true;
	}

	public boolean correction1()
	{  boolean correct=false;
		try
		{
			// The text, with a decimal comma turned into a point, is decoded and evaluated at 1.0,
			// then compared exactly with correction[0]; any exception counts as wrong.
			Fonction calcule=Decode.stringToFonction(reponse.getText().toString().replace(',', '.'), 140671);
			if (calcule.getValeur(1.0)==correction[0]) correct=true;
			
		}
		catch( Exception e)
		{ correct=false;}
		return correct;
	}
	public class Attendre extends CountDownTimer{

		public Attendre(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onTick(long arg0) {
		}
		@Override
		public void onFinish()
		{
			reponse.setCursorVisible(true);
			reponse.setTextColor(Color.BLACK);
			reponse.setText(R.string.vierge);
			text2.setText(R.string.vierge);
			compteur++;
			// After the first exercise compteur is 1 and the text reads "il reste 4 calculs."
			text2.setText("il reste "+ String.valueOf(5-compteur)+" calculs.");
			// After the fifth, resets the round and shows the buttons; encore=false stops the
			// chain below.
			if(compteur==5)
			{compteur=0;
			encore=false;
			bouton1.setVisibility(View.VISIBLE);
			bouton2.setVisibility(View.VISIBLE);
			text2.setText("");
			text1.setText("");
			reponse.setText("");}
			if(encore){
				creerExo();	 }
			
		}

	}
	private void TimerMethod()
	{
		this.runOnUiThread(Timer_Tick);
	}
	protected String date() {
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence the +1.
		return     cal.get(Calendar.DAY_OF_MONTH)
		+ "/" + (cal.get(Calendar.MONTH)+1)
		+ "/" + cal.get(Calendar.YEAR);
	}

	public void correction(){
		int score=0;
		DecimalFormat df=new DecimalFormat("#.##");
		try
		{
			Fonction calcule=Decode.stringToFonction(reponse.getText().toString().replace(',', '.'), 140671);
			System.out.println("fonction : "+calcule.getValeur(1.0));
			System.out.println("correction : "+correction[0]);
			// A right answer gets a 0.8 s pause, a wrong or unreadable one 4.5 s to read the shown
			// result.
			if (calcule.getValeur(1.0)==correction[0])
			{
				reponse.setTextColor(Color.GREEN);
				reponse.setText(reponse.getText().toString()+" BRAVO");
				attente= new Attendre(800, 800);
				score=1;
			}
			else
			{   
				attente= new Attendre(4500, 4500);
				reponse.setTextColor(Color.RED);
				reponse.setText("NON "+text1.getText().toString()+df.format(correction[0]));
				score=0; 
			}
		}
		catch( Exception e)
		{ 
			reponse.setTextColor(Color.RED);
			reponse.setText("NON "+text1.getText().toString()+df.format(correction[0]));
			attente= new Attendre(4500, 4500);
		}
		// score stays 0 on the exception path.
		Gerersql.tableauActivite(this, "Soustraction niveau "+ String.valueOf(niveau), date(), score, 1);
		// The cursor stays hidden until Attendre.onFinish shows it again.
		reponse.setCursorVisible(false);
		attente.start();
		
	}

	/**
	 * Opens a new exercise; correctOk=true lets the ticks start checking the answer.
	 */
	public void creerExo()
	{   correctOk=true;
	
		Double x = 0.,y = 0.;
		Double f = 0.;
		DecimalFormat df=new DecimalFormat("#.##");

		switch(niveau)
		{
		case 1:
			// Level 1: x is 10..20 and y is 0..10, so the difference is never negative.
			x= (double) (10 +(int)(Math.random()*11.0));
			y=(double) (int)(Math.random()*11.0);
			f = (x - y);
			break;
		case 2:
			// Starting above any x forces at least one draw; y is redrawn from 0..100 until it is
			// at most x, which is 20..120.
			f=10000.0;
			x= (double) (20 +(int)(Math.random()*101.0));
			while(x<f)
				f= (double) (int)(Math.random()*101.0);
			y=f;
			f = (x - y);
			break;
		case 3:
			// Level 3 values are a/10^k with a 1..10 and k 0..2, e.g. a=3, k=1 gives 0.3; y is
			// redrawn likewise until y <= x.
			int a=1+(int)(Math.random()*10.0);
			x=(a / Math.pow(10.0, (int)(Math.random()*3.0)));
			y=10000.0;
			
		
					while (y>x)
					{
						 a=1+(int)(Math.random()*10.0);
						y = a / Math.pow(10.0, (int)(Math.random()*3.0));}
					f = x - y;
					System.out.println(x+" -"+y);
					break;
				
		}
			// Rounded to two decimals so it can match the parsed answer exactly; df writes a French
			// decimal comma, which parseDouble reads as a point.
			correction[0]=Double.parseDouble(df.format(f).replace(',', '.'));
			// The left side of the equation, e.g. "15 - 7 = ".
			text1.setText(df.format(x) + " - " +df.format(y)+" = ");
	}
public static void showKeyBoard(Activity activity) {
    // Forces the soft keyboard open for whichever view currently has focus.
    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
    inputMethodManager.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_FORCED);
}
	
}
