/*
 * Runs a drill in which the learner expands squared binomials and products of conjugates. creerExo
 * builds a random expression and fills correctionS with its worked step and simplified expansion.
 * The learner types into reponse with the custom keyboard, and grading happens when the text ends
 * with "=" or when the 1100 ms timer tick finds a right answer or runs out of ticks. A right
 * answer starts a short Attendre countdown that calls finir, while a wrong one shows the worked
 * steps in correctionDetail, which the learner taps to call finir. The flags correctOk,
 * correctionEnCours and PasModifierReponse are shared by the text watcher, the timer and the
 * grading code so that each exercise is graded once.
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

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class IdentitesRemarquables extends Activity {
	EditText reponse;
    RadioButton niv1, niv2, niv3;
	RadioGroup group;
	
	TextView text3, text1,text2, text4;
	ImageButton imagebouton1, imagebouton2, imagebouton3;
	Button demarrage,bouton1,bouton2;	EditText correctionDetail;
	String memoire;
	EditText editTexte3;
	private Handler h;
	Timer myTimer;
	/**
	 * niveau is the chosen level, compteur counts the exercises finished in the current series of
	 * five, and wait is the number of timer ticks left before an answer is graded.
	 */
	int niveau, compteur=0, wait=0;
	Double[]correction =new Double[10];
	/**
	 * Slot 0 holds the worked step and slot 1 holds the simplified expansion that grading compares
	 * against. Slot 2 is an optional extra step, and the literal "null" marks a slot that
	 * afficheCorrection skips; every case of creerExo sets slot 2 to "null".
	 */
	String[]correctionS =new String[3];
	/**
	 * correctOk lets the timer grade, correctionEnCours holds from grading until finir,
	 * PasModifierReponse blocks a second grading of the same exercise, and correctOkAvantArret
	 * keeps correctOk across onStop.
	 */
	Boolean encore=false,notDone=true,correctOk=false,correctionEnCours=false,PasModifierReponse=false,correctOkAvantArret=false;
	 CustomKeyboard mCustomKeyboard;
	
	private CountDownTimer attente,temps;
	
	/**
	 * These are tick budgets per level; at one tick every 1100 ms, 40 ticks give about 44 seconds.
	 */
	static int wait1=40, wait2=40, wait3=40;
	
	@Override
	protected void onStop() {
		super.onStop();
		// This stops the timer from grading while the activity is not visible. onRestart() gives it
		// back to the exercise that was open.
		this.correctOkAvantArret=this.correctOk;
		this.correctOk=false;
		hideKeyBoard(this,reponse);
	};

	@Override
	protected void onRestart() {
		super.onRestart();
		// correctOk is restored only when it was true at onStop, so an exercise that was already
		// graded stays closed.
		if(correctOkAvantArret) correctOk=true;
	}

	@Override
	protected void onDestroy() {
		// Cancelling the Timer stops its thread from posting Timer_Tick after the activity is
		// gone.
		myTimer.cancel();
		super.onDestroy();
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_developper_litteral);
		setTitle("Identités remarquables");
		// 3000*4+500 gives 12500 ms, with the interval equal to the duration so there is no
		// intermediate tick. This timer is not started here; correction replaces it with an 1800
		// ms one before starting it.
		attente = new Attendre(3000*4+500, 3000*4+500);
		text1 =(TextView) this.findViewById(R.id.textView1);text2=(TextView) this.findViewById(R.id.textView4);
		text3 =(TextView) this.findViewById(R.id.textView7);
		reponse =(EditText) this.findViewById(R.id.editText1);
		editTexte3 =(EditText) this.findViewById(R.id.editText3);
		correctionDetail =(EditText) this.findViewById(R.id.editText2);
		Typeface type = Typeface.createFromAsset(getAssets(),  "Italic.ttf");correctionDetail.setTypeface(type, Typeface.ITALIC);

		reponse.setTypeface(type, Typeface.ITALIC);
		text1.setTypeface(type, Typeface.ITALIC);
		niv1 = (RadioButton) this.findViewById(R.id.radioButton1);
		// creerExo n'a d'exercices qu'au niveau 1 : les niveaux 2 et 3 du layout partagé restent cachés
		findViewById(R.id.radioButton2).setVisibility(View.GONE); findViewById(R.id.radioButton3).setVisibility(View.GONE);
		group = (RadioGroup)this.findViewById(R.id.groupe);
		bouton2 = (Button)this.findViewById(R.id.button2);
		demarrage =(Button) this.findViewById(R.id.editText5);
		imagebouton1 =(ImageButton)this.findViewById(R.id.imageButton1);
		imagebouton2 =(ImageButton)this.findViewById(R.id.imageButton2);
		imagebouton3 =(ImageButton)this.findViewById(R.id.imageButton3);

		 editTexte3.setFocusable(true);
		 editTexte3.setVisibility(EditText.VISIBLE);
	  	// reponse stays hidden until afficheDemarrerExo, and editTexte3 holds the focus on the
	  	// start screen.
	  	reponse.setVisibility(EditText.INVISIBLE);

	 	mCustomKeyboard= new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd);
		// Registers editText1, the reponse field, so that input comes from the custom keyboard
		// layout.
		mCustomKeyboard.registerEditText(R.id.editText1);
		correctionDetail.setFocusableInTouchMode(false);
 		niv1.setChecked(true);
		 niveau=1;
	     wait=wait1;
		 this.afficheFinirExo();
		 demarrage.setFocusable(true);
		 this.setOnClickListeners();
		 myTimer = new Timer();
		 // The Timer fires on its own thread right away and then every 1100 ms. TimerMethod hands
		 // the work to the UI thread because Timer_Tick reads and writes views.
		 myTimer.schedule(new TimerTask() {
		 public void run() {
		 TimerMethod();
		 }
		 }, 0, 1100);
		 // Picking a level also reloads wait with that level's tick budget, though only
		 // radioButton1 is visible.
		 group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() { 
		 @Override
		 public void onCheckedChanged(RadioGroup group, int checkedId) {
		  switch(checkedId){
		  case R.id.radioButton1:
		  niveau=1;wait=wait1;break;
		  case R.id.radioButton2: niveau=2;wait=wait2;break;
		  case R.id.radioButton3:
		   niveau=3;wait=wait3;break;
		  }
		 }
		 });
			this.reponse.addTextChangedListener(new TextWatcher() {
	 			
	 			  public void afterTextChanged(Editable s) {
	 			
	 			  }
	 			 
	 			  public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	 			      
	 			  }
	 			 public void onTextChanged(CharSequence s, int start, int before, int count) 
	 			 {
	 				 	String saisie=reponse.getText().toString();
	 				 	
	 				 	// la saisie se termine par "=" : on corrige
	 				 	if ((saisie.length()>0)&&(String.valueOf(saisie.charAt(saisie.length()-1)).equals("="))&&(!PasModifierReponse)) 
	 				 	{
	 				 		// The flag is set before calling correction so that the timer tick,
	 				 		// which checks the same flag, does not grade this exercise a second
	 				 		// time.
	 				 		PasModifierReponse=true;
	 				 		correction();
	 				 	}
	 				
	 			 }
	 			   
	 			});
		 																
		 bouton2.setOnClickListener(new View.OnClickListener() {
		 public void onClick (View view) {
		 finish();
		 }
		 }) ;
		 
		 // correctionDetail cannot take focus in touch mode, so a tap on it acts as the "next"
		 // button after a wrong answer.
		 correctionDetail.setOnClickListener(new View.OnClickListener() {
		 public void onClick (View view) {
		 finir();
	 	 }
		 }) ;
		
	}
			 public void setOnClickListeners(){
				  this.demarrage.setOnClickListener(new View.OnClickListener() {
				   @Override
				   public void onClick(View view) {
					   // encore lets finir chain straight into the next exercise until the series
					   // of five ends.
					   encore=true;bouton2.setVisibility(Button.INVISIBLE);
					   creerExo();
				   }
				  });
		   
			  	this.imagebouton1.setOnClickListener(new View.OnClickListener() {
			   @Override
			   public void onClick(View view) {
			    Intent intentIntroduction  = new Intent(IdentitesRemarquables.this,Introduction.class);
			    startActivity(intentIntroduction);
			   }
			  });
			  this.imagebouton2.setOnClickListener(new View.OnClickListener() {
			   @Override
			   public void onClick(View view) {
			    Intent intent = new Intent(IdentitesRemarquables.this,RechercheIntent.class);
			    
			    // The search text is passed under the extra key "aTrouver".
			    intent.putExtra("aTrouver","identites developper factoriser litteral");
			    
			    startActivity(intent);
			   }
			  });
			  this.imagebouton3.setOnClickListener(new View.OnClickListener() {
			   @Override
			   public void onClick(View view) {
			    Intent intent = new Intent(IdentitesRemarquables.this,Recherche.class);
			    startActivity(intent);
			   }
			  });
			 }
	
	 /**
	  * Shows a layout in a dialog whose "FIN" button only closes it.
	  */
	 private void add() {
			   final View vue = getLayoutInflater().inflate(R.layout.activity_identites_remarquables, null);
			  
			   // On crée l'alertDialog                                
			    new AlertDialog.Builder(this)
			      .setTitle("la leçon")
			      .setView(vue)
			      .setPositiveButton("FIN", new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			          
			        }
			      }).show();
			  }
		
			

	public void onResume()
	{
	 super.onResume();
	 showKeyBoard(this);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.developper_litteral, menu);
		return true;
	}
	

	// corrige automatiquement quand la réponse est juste ou que le temps est écoulé
	private Runnable Timer_Tick = new Runnable() {
		 // While correctOk is set, each tick uses up one unit of wait. Grading runs when
		 // correction1 reports a right answer or the budget reaches zero. For example, with
		 // wait=40 and a wrong answer, the 40th tick forces correction(), which marks the answer
		 // wrong.
		 public void run() {
			 if (correctOk) 
			 {
				 wait--;
				 if ((!correctionEnCours)&&(correction1()||(wait<=0))&&(!PasModifierReponse))
			 	{
					  // Clearing correctOk stops the countdown until creerExo sets it again for
					  // the next exercise.
					  correctOk=false;
					  // A later "=" does not grade it twice.
					  PasModifierReponse=true;
					  // Reloads the budget so that the next exercise starts with a full allowance.
					  if (niveau==1) wait=wait1;
					  if (niveau==2) wait=wait2;
					  if (niveau==3) wait=wait3;
					  correction();
			 	 }
			 }
		 }
		 };
		 private void TimerMethod()
		 {
		 this.runOnUiThread(Timer_Tick);
		 }

		 protected String date() {
			 final Calendar c=Calendar.getInstance();
		     int jour=c.get(Calendar.DAY_OF_MONTH);
		     // Calendar.MONTH counts from zero, hence the +1; the result reads day/month/year.
		     int mois=c.get(Calendar.MONTH) +1;
		     int annee=c.get(Calendar.YEAR);
		      return jour+"/"+mois+"/"+annee;
		  }
		 
		 /**
		  * Returns true when s contains at least three lowercase "x". The multiplication sign "X"
		  * is not counted. With no "x", premierX is -1, the second search starts at 0 and also
		  * returns -1, so the result is false.
		  */
		 public boolean tropDeX(String s) {
			 int premierX=s.indexOf("x");
			 int deuxiemeX=s.indexOf( "x", premierX + 1 );
			 boolean etrangerOuPasOk=false;
			 if ((deuxiemeX!=-1) && (s.indexOf( "x", deuxiemeX + 1 )!=-1) )
			 {
				 etrangerOuPasOk=true;
			 }
		 return etrangerOuPasOk;
		 }
		 
		 /**
		  * Parses the raw typed text and correctionS[1] and compares their values at x = 0, 1 and
		  * 2 within 10E-6; a quadratic is fixed by its values at three points. Any exception, such
		  * as text that is still incomplete, gives false, so the timer keeps waiting.
		  */
		 public boolean correction1() {
			try {
			Fonction f0 = Decode.stringToFonction(reponse.getText().toString(), 140671);
			Fonction f1 = Decode.stringToFonction(correctionS[1], 140671);
			if ((Math.abs(f0.getValeur(1)-f1.getValeur(1))<10E-6)&&(Math.abs(f0.getValeur(0)-f1.getValeur(0))<10E-6)&&(Math.abs(f0.getValeur(2)-f1.getValeur(2))<10E-6))
			{
				// For example, if the expected answer is x² + 6x + 9 and the learner types
				// "x²+3x+3x+9", the values match but there are three "x", so the answer is flagged
				// and not accepted.
				if (tropDeX(reponse.getText().toString())) {
					// reponse juste mais pas simplifiée
					reponse.setText(reponse.getText().toString()+" réduire!");
					return false;
				}
				return true;
			}
			}
			catch(Exception e) {
				}
	 		return false;
		 }
		 
		 
		 /**
		  * Strips "=" and applies the same three-point test against correctionS[1]. Success turns
		  * the text green and starts a timed move to the next exercise. A mismatch appends NON and
		  * shows the worked steps, and a parse failure replaces the text before showing them.
		  * Every path records the attempt.
		  */
		 public void correction () {
			// correctionEnCours stays set until finir clears it, and it keeps Timer_Tick from
			// grading in the meantime.
			correctionEnCours=true;
				int succes=0;
				String saisie=enleverEgal(reponse.getText().toString());
				 System.out.println("correctionTest "+correctionS[1]);
				 System.out.println("correctionTest "+saisie);
				try {
						Fonction f0 = Decode.stringToFonction(saisie, 140671);
						System.out.println("corr "+f0.getValeur(1));
						// remplacerX turns the displayed multiplication sign "X" into "*" before
						// parsing; the typed answer is not passed through it.
						Fonction f1 = Decode.stringToFonction(remplacerX(correctionS[1]), 140671);
						System.out.println("corr "+f0.getValeur(1)+"corr0 "+f1.getValeur(1));
						if (((Math.abs(f0.getValeur(1)-f1.getValeur(1))<10E-6)&&(Math.abs(f0.getValeur(0)-f1.getValeur(0))<10E-6)&&(Math.abs(f0.getValeur(2)-f1.getValeur(2))<10E-6)))
						{
							reponse.setTextColor(Color.GREEN); reponse.setText(reponse.getText() .toString()+" BRAVO");
							succes=1;
							// With the interval equal to the duration, onFinish fires after 1.8 s
							// and calls finir, so a right answer moves on by itself while a wrong
							// one waits for a tap.
							attente = new Attendre(1800, 1800);attente.start();			
						}
						else
						{
							System.out.println("faux normal");reponse.setText(reponse.getText() .toString()+"NON");afficheCorrection(); 
						}
				}
					catch (Exception e) 
				{
						reponse.setText("mauvaise réponse : ");
						afficheCorrection();
				}
				// The succes value is 1 or 0 and the label includes the current level.
				Gerersql.tableauActivite(this,"Développer, niveau "+String.valueOf(niveau),date(),succes,1);
		
		 }
	
		
		public String operation3() {
			// Each of "+", "-" and "X" is picked with probability one third.
			int calcul=(int)(Math.random()*3);
			String operation="";
			switch(calcul) {
			case 0:operation= "+";break;
			case 1:operation="-";break;
			case 2:operation="X";break;			
			}
			return operation;
			}
		
		
		public String hasard(String[] tableau) {
			// Returns a uniformly chosen element; an empty array makes the index 0 out of range.
			return tableau[(int) ((Math.random() *tableau.length))];
		}
		
		/**
		 * For subtraction, the operand that is larger at x=1 is placed first. For example, a="3",
		 * b="5" and "-" give "5-3".
		 */
		public String calculPositif (String a, String b, String operation) {
				Fonction f0 = Decode.stringToFonction(remplacerX(a), 140671);
				 Fonction f1 = Decode.stringToFonction(remplacerX(b), 140671);
			String nombre;
			if ((f0.getValeur(1)<f1.getValeur(1))&&(operation.equals("-")))
				nombre=b+operation+a;
			else nombre=a+operation+b;
			return nombre;
		}
		
		public String enleverEgal(String maReponse) {
			return maReponse.replace("=","");	
		}
		
		public String remplacerX(String maReponse) {
			return maReponse.replace("X","*");	
		}
		
		public String remplacerDiv(String maReponse) {
			return maReponse.replace(":","/");	
		}
		
		public int compterCaractere(String mot,char x) {
			int carac=0;
			for (int i=0;i<mot.length();i++)
				if (mot.charAt(i)==x)
					carac++;
			return carac;
		}
		
		protected double creerNb(int max,int decimales) {
			 // This truncates to decimales decimal places in [0, max). For example, creerNb(10,1)
			 // yields 0.0 to 9.9 in steps of 0.1.
			 return (int)(Math.random() *max* Math.pow( 10,decimales))/Math.pow(10,decimales);
		 }
		
		/**
		 * Resets the tick budget and the grading flags, then switches to the exercise screen. It
		 * draws coefficients, picks one of four forms, fills correctionS and shows the expression
		 * followed by "=".
		 */
		public void creerExo() {
			if (this.niveau==1) this.wait=wait1;
			if (this.niveau==2) this.wait=wait2;
			if (this.niveau==3) this.wait=wait3;
			// These two flags reopen grading for the new exercise by "=" and by the timer.
			PasModifierReponse=false;
			this.afficheDemarrerExo();					
				notDone=true;
				correctOk=true;
				 	int x=0,a,b,c;
					double[] coefPoly1=new double[2];
					double[] coefPoly2=new double[2];
					String exo = "";
					operation3();
					operation3();
					operation3();
			if (this.niveau==1) {
					// creerNb(10,0) yields 0 to 9 and the loop rejects 0, so a is 1 to 9.
					a=(int)(creerNb(10,0));while (a==0) {a=(int)(creerNb(10,0));}
					// creerNb(20,0)-10 yields -10 to 9, and the loop excludes 0.
					b=(int)(creerNb(20,0)-10);while (b==0) {b=(int)(creerNb(20,0)-10);}
					c=(int)(creerNb(20,0)-10);while (c==0) {c=(int)(creerNb(20,0)-10);}
					x=(int)(1+Math.random()*10);while (x==0) {x=(int)(creerNb(20,0)-10);}
				// Each of the four forms has probability one quarter.
				switch ((int)(Math.random() *4)) 
				{
				case 0: 
					// (ax+b)²
				coefPoly1[0]=a;coefPoly1[1]=b;
					Polynome pdiv=new Polynome(coefPoly1);
					int dxn= (int)coefPoly1[0];
					// For example, a=3 and b=-2 give "(3x -2)²", where afficheax(3) is "3x" and
					// affichePa(-2) is " -2".
					exo="("+afficheax(dxn)+affichePa(b)+")\u00B2";
					if (c==1) {
						while ((c==0)||(c==1)) c=(int)(creerNb(20,0)-10);
					}
					coefPoly2[0]=c;
					Polynome pdiv2=new Polynome(coefPoly2);
					if (b>0) {
					correctionS[0]=afficheax2(dxn)+" + 2X"+afficheax(dxn)+"X"+b+" + "+b +"\u00B2";
					// For example, a=3 and b=2 give "9x² + 12x +4".
					correctionS[1]=afficheax2Simple(dxn)+" + "+(int)(coefPoly1[0]*2*coefPoly1[1])+"x +"+(int)(coefPoly1[1]*coefPoly1[1]);
					}
					else {
					correctionS[0]="("+afficheax(dxn)+")\u00B2 - 2X"+afficheax(dxn)+"X"+(-b)+" + "+(-b) +"\u00B2";
					// For b<0 the product a*-2*b is positive and follows an explicit minus sign.
					// For example, a=3 and b=-2 give 3*-2*-2=12 and "9x² - 12x +4".
					correctionS[1]=afficheax2Simple(dxn)+" - "+(int)(coefPoly1[0]*-2*coefPoly1[1])+"x +"+(int)(coefPoly1[1]*coefPoly1[1]);
					}
					correctionS[2]="null";
					System.out.println("niv 1,0"+correctionS[0]);
					System.out.println("niv 1,1"+correctionS[1]);
					break;
				case 1:
					// (a+bx)²
					coefPoly1[0]=a;coefPoly1[1]=b;
					dxn= (int)coefPoly1[0];
					// For example, a=2 and b=3 give the exercise "(2 + 3x)²" and the expansion "4
					// + 12x + 9x²".
					exo="("+dxn+affichePax(b)+")²";
					if (b>0) {
					correctionS[0]=dxn+"² + 2X"+dxn+"X"+afficheax(b)+" + ("+afficheax(b)+")²";
					correctionS[1]=(int)(coefPoly1[0]*coefPoly1[0])+" + "+afficheax((int)(coefPoly1[0]*2*coefPoly1[1]))+" + "+afficheax2Simple((int)coefPoly1[1]);
					}
					else{
						correctionS[0]=dxn+"² - 2X"+dxn+"X"+afficheax(-b)+" + "+afficheax2(-b);
						// Math.abs keeps the x² term positive. For example, a=2 and b=-3 give "4 -
						// 12x + 9x²".
						correctionS[1]=(int)(coefPoly1[0]*coefPoly1[0])+" - "+afficheax((int)(coefPoly1[0]*-2*coefPoly1[1]))+" + "+afficheax2Simple((int)Math.abs(coefPoly1[1]));
						}
					correctionS[2]="null";
						
					System.out.println("niv 1,0"+correctionS[0]);
					System.out.println("niv 1,1"+correctionS[1]);
					
					break;
				case 2:
					// (a+bx)(a-bx)
					coefPoly1[0]=a;coefPoly1[1]=b;
					dxn= (int)coefPoly1[0];
					// The two factors are shown in either order, which does not change the
					// expansion.
					if ((int)(Math.random()*2)==1)
						exo="("+dxn+affichePax(Math.abs(b))+")("+dxn+affichePax(-Math.abs(b))+")";
					else
						exo="("+dxn+affichePax(-Math.abs(b))+")("+dxn+affichePax(Math.abs(b))+")";
					correctionS[0]=dxn+"² - "+afficheax2(Math.abs(b));
					// For example, a=5 and b=-4 give "25 - 16x²".
					correctionS[1]=(int)(coefPoly1[0]*coefPoly1[0])+" - "+afficheax2Simple(Math.abs(b));
					correctionS[2]="null";
					break;
				case 3:
					// (ax+b)(ax-b)
					correctionS[2]="null";
					coefPoly1[0]=a;coefPoly1[1]=b;
					dxn= (int)coefPoly1[0];
					// For example, a=2 and b=-3 give "(2x + 3)(2x -3)" with the expansion "4x² -
					// 9".
					exo="("+afficheax(dxn)+affichePa(Math.abs(b))+")(" +afficheax(dxn)+affichePa(-Math.abs(b))+")";
					correctionS[0]=afficheax2(dxn)+" - "+Math.abs(b)+"²";
					correctionS[1]=afficheax2Simple(dxn)+" - "+(b*b ) ;
					break;
				} 
				 
	 
			}
			// afficheCorrection later reads this text back as the first line of the solution.
			text1.setText(exo+"=");
			
		}
		
		public static void hideKeyBoard(Activity activity, EditText et) {
		    InputMethodManager inputManager = (InputMethodManager) activity  .getSystemService(Activity.INPUT_METHOD_SERVICE);
		    inputManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
		}
		public static void showKeyBoard(Activity activity) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
			imm.showSoftInput(activity.getCurrentFocus(),InputMethodManager.SHOW_FORCED);
		}
			
		/**
		 * Builds the solution from the exercise line plus one "=" line per used correctionS slot.
		 * For example, "(3x -2)²=" is followed by "=(3x)² - 2X3xX2 + 2²" and then "=9x² - 12x +4".
		 */
		public void afficheCorrection()
		{
			reponse.setTextColor(Color.RED);
			correctionDetail.setVisibility(EditText.VISIBLE);text3.setVisibility(EditText.VISIBLE);
			
			String solution=text1.getText().toString();
			for (int z=0;z<correctionS.length;z++) {
				if (!correctionS[z].equals("null"))
					solution=solution+"\n =" + correctionS[z];
			}
			
			correctionDetail.setText(solution+"\n"+" Cliquer ici pour la suite");
		
		}
		

		/**
		 * Returns to the start screen: it hides and clears the exercise views, then shows the
		 * start button and the level choice and puts the focus on the start button.
		 */
		public void afficheFinirExo()
		{
			
			 bouton2.setVisibility(Button.VISIBLE);group.setVisibility(RadioGroup.VISIBLE);
			correctionDetail.setVisibility(EditText.INVISIBLE);text3.setVisibility(EditText.INVISIBLE);
			text1.setVisibility(EditText.INVISIBLE);reponse.setVisibility(EditText.INVISIBLE);
			text2.setText("");text1.setText("");reponse.setText("");
			demarrage.setVisibility(Button.VISIBLE);
			demarrage.setFocusable(true);demarrage.setFocusableInTouchMode(true);demarrage.requestFocus();
		}
	
		
		 /**
		  * Switches to the exercise screen: it hides the start controls, shows the exercise and
		  * answer fields and clears the answer.
		  */
		 public void afficheDemarrerExo()
			{
			 text1.setVisibility(EditText.VISIBLE);demarrage.setVisibility(Button.INVISIBLE);group.setVisibility(RadioGroup.INVISIBLE);
			 	text3.setVisibility(EditText.INVISIBLE);correctionDetail.setVisibility(EditText.INVISIBLE);
				text2.setVisibility(EditText.VISIBLE);
				reponse.setVisibility(EditText.VISIBLE);editTexte3.setFocusable(false);
				reponse.setFocusable(true);reponse .setCursorVisible(true);reponse.setText("");
			}
		 

		/**
		 * Closes one exercise and clears correctionEnCours. The remaining count is shown only
		 * while more than one is left: after exercises 1 to 3 it reads 4, 3 and 2, and after
		 * exercise 4 the text stays blank. The fifth exercise resets the series and returns to the
		 * start screen; otherwise the next exercise is built.
		 */
		public void finir()
		{
			correctionEnCours=false;
		reponse .setCursorVisible(true);reponse.setText("");reponse.setTextColor(Color.BLACK);
			reponse.setText(R.string.vierge);
			 	text2.setText(R.string.vierge);
			compteur++;
				if (5-compteur>1)
		 	text2.setText("il reste "+String.valueOf(5-compteur)+" calculs.");
			if (compteur==5) { compteur=0;encore=false; this.afficheFinirExo();hideKeyBoard(this,reponse);}
    		if (encore) this.creerExo();
		}
		
		
	
		    /**
		     * ±1 gives " x²" and "(-x)²", and any other value is parenthesised, so 3 gives
		     * "(3x)²".
		     */
		    public String afficheax2(int d) {
		    	String azero;
		    	if (d==-1) azero="(-x)²";
		    	else if(d==1) azero=" x²";
		    	else azero="";
				String a=azero;if (!((d==1)||(d==-1))) {a= "("+Integer.toString(d)+"x)²";}
	
		    	return a;
		    }
		    
		    /**
		     * Squares the coefficient, so 3 and -3 both give "9x²"; ±1 gives "x²", with a leading
		     * space for 1.
		     */
		    public String afficheax2Simple(int d) {
		    	String azero;
		    	if (d==-1) azero="x²";
		    	else if(d==1) azero=" x²";
		    	else azero="";
				String a=azero;if (!((d==1)||(d==-1))) {if (d>0) a= Integer.toString(d*d)+"x²"; else a= Integer.toString(d*d)+"x²";}
	
		    	return a;
		    }
		    
		    /**
		     * 1 gives "x", -1 gives "-x", and any other value is written before x, so -4 gives
		     * "-4x".
		     */
		    public String afficheax(int d) {
		    	String azero;
		    	if (d==-1) azero="-x";
		    	else if(d==1) azero="x";
		    	else azero="";
				String a=azero;if (!((d==1)||(d==-1))) {if (d>0) a= Integer.toString(d)+"x"; else a= Integer.toString(d)+"x";}
	
		    	return a;
		    }
		    /**
		     * A positive value gets a trailing space, while zero and negatives are parenthesised,
		     * so 0 gives "(0)".
		     */
		    public String afficheXa(int d) {
		    	String a=Integer.toString(d)+" ";
		    	if (d<=0) a="(" + Integer.toString(d)+")";
		    	return a;
		    }

		    /**
		     * 2 gives " + 2", -2 gives " -2" and 0 gives " 0".
		     */
		    public String affichePa(int b) {
		    	String azero;
		    	
		    	
		    	if (b>0) azero=" + "+Integer.toString(b);
		    	else azero=" "+Integer.toString(b);
				String a=azero;
		    	return a;
		    }

		    /**
		     * Negatives are parenthesised, so -3 gives "(-3x)", and 0 gives an empty string.
		     */
		    public String afficheXax(int d) {
		    	String azero;
		    	if (d==-1) azero="(-x)";
		    	else if(d==1) azero=" x";
		    	else azero="";
				String a=azero;if (!((d==1)||(d==-1))) {if (d>0) a= Integer.toString(d)+"x"; else if (d<0) a= "("+Integer.toString(d)+"x)";}
	
		    	return a;
		    }

		    /**
		     * Writes a signed x term: 3 gives " + 3x", -3 gives " -3x", 1 gives "+ x", -1 gives "-
		     * x " and 0 gives "".
		     */
		    public String affichePax(int d) {
		    	String azero;
		    	if (d==-1) azero="- x ";
		    	else if(d==1) azero="+ x";
		    	else azero="";
				String a=azero;if (!((d==1)||(d==-1))) {if (d>0) a= " + "+Integer.toString(d)+"x"; else if (d<0) a= " "+Integer.toString(d)+"x";}
	
		    	return a;
		    }
			
		    /**
		     * Scans one character at a time and stops at the first "(", ")" or "*".
		     */
		    public boolean contientParenthese(String d) {
		    	boolean aff=false;
		    	int k=0;
		    	String s;
		    	while ((k<d.length())&& (!aff)) {
		    	s=d.substring(k, k+1);if ((s.equals(")"))||(s.equals("("))||(s.equals("*"))) aff=true;k++;
		    	
		    }
		return aff;
		 }
			
			
	/**
	 * A countdown whose finish calls finir on the enclosing activity, while its ticks do nothing.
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
