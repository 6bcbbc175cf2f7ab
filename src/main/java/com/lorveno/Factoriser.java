/*
 * Runs a timed series of five exercises on remarkable identities. Pressing the start button calls
 * creerExo, which builds one random expression, writes the statement into text1 and fills
 * correctionS with the steps. The user types an answer on the custom keyboard. An answer is graded
 * by correction() when it ends with "=", or by Timer_Tick, which runs every 1.1 s on the UI thread
 * and grades once the answer already matches or the tick budget in wait runs out. The flags
 * correctOk, PasModifierReponse and correctionEnCours make sure each exercise is graded once, and
 * finir() either starts the next exercise or, after five, returns to the start screen.
 */
package com.lorveno;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

public class Factoriser extends Activity{

	CustomKeyboard mCustomKeyboard;//clavier personalisé

	 Button bouton1, boutonLecon, bouton2, demarrage; 
		RadioGroup group;
	    ImageButton imagebouton1, imagebouton2, imagebouton3;
	    
	    Timer myTimer; 
		RadioButton niv1,niv2,niv3;
		/**
		 * Exercises finished in the current series; finir() increments it and resets it to 0 at 5.
		 */
		int compteur=0;
		EditText reponse,correctionDetail, textLecon,editTexte3; 
		 
		String memoire;   
		/**
		 * Tick budgets per level: 40 ticks of 1.1 s give about 44 s before the timer grades the
		 * answer anyway.
		 */
		static int wait1=40, wait2=40,wait3=40; 
		/**
		 * wait counts down once per timer tick while correctOk is true, and creerExo and
		 * Timer_Tick reload it from the level's budget.
		 */
		int niveau,wait=0;
		TextView text1, text2,text3,text4; 
		private Handler h;
		/**
		 * Number of lowercase "x" the expected answer must contain: 1 for a square such as "(3x
		 * -4)²", 2 for a product such as "(3x + 4)(3x -4)".
		 */
		int maxX=0;
		
		Double correction[]=new Double [10];
		/**
		 * Index 0 is the form answers are checked against; afficheCorrection prints every entry
		 * that is not the string "null" as a resolution step.
		 */
		String[]correctionS= new String[3];
		/**
		 * encore means a series is running; correctOk lets the timer grade; PasModifierReponse
		 * marks the current exercise as already graded; correctionEnCours stays true from
		 * correction() until finir().
		 */
		Boolean encore=false, notDone=true,correctOk=false,correctionEnCours=false,PasModifierReponse=false,correctOkAvantArret=false;
		
		/**
		 * Clearing correctOk stops the timer from grading while the activity is not visible.
		 * onRestart() gives it back to the exercise that was open.
		 */
		protected void onStop () {
			super.onStop () ;
			correctOkAvantArret=correctOk;
			correctOk=false;
			hideKeyBoard(Factoriser.this, reponse);
		}
		@Override
		protected void onRestart() { super.onRestart(); if(correctOkAvantArret) correctOk=true; }
		@Override
		protected void onDestroy() { myTimer.cancel(); super.onDestroy(); }
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_factoriser);
	        
	        attente= new Attendre(12500, 12500);
	        
	       	text1=(TextView)findViewById(R.id.textView1);
	    	text2=(TextView)findViewById(R.id.textView4); 
	    	text3=	(TextView)findViewById(R.id.textView7); 
	       reponse= (EditText) findViewById(R.id.editText1);  
		    editTexte3= (EditText) findViewById(R.id.editText3);
		    correctionDetail= (EditText) findViewById(R.id.editText2);
		    Typeface externalFonttf=Typeface. createFromAsset(getAssets(), "Italic.ttf");
		    
		    correctionDetail.setTypeface(externalFonttf,Typeface. ITALIC);
		    reponse.setTypeface(externalFonttf,Typeface. ITALIC);
		    text1.setTypeface(externalFonttf,Typeface. ITALIC);
	  	    niv1=(RadioButton)findViewById(R.id.radioButton1);
		    group=(RadioGroup)findViewById(R.id.groupe);
			bouton2=(Button)findViewById(R.id.button2); 
		    demarrage=(Button)findViewById(R.id.editText5);
		    
		  
		    editTexte3.setFocusable(true);
			editTexte3.setVisibility(View.VISIBLE);
		    reponse.setVisibility(View.INVISIBLE);
		    imagebouton1= (ImageButton)findViewById(R.id.imageButton1);
			imagebouton2= (ImageButton)findViewById(R.id.imageButton2);
			imagebouton3= (ImageButton)findViewById(R.id.imageButton3);
			
			// The custom keyboard is bound only to editText1, the answer field.
			mCustomKeyboard= new CustomKeyboard(this,R.id.keyboardview, R.xml.hexkbd2); 
			 mCustomKeyboard.registerEditText(R.id.editText1);
			
			  correctionDetail.setFocusableInTouchMode(false); 
			    		 
			    
		         // Starts on level 1 with its budget and shows the start screen, with the question
		         // fields hidden.
		         niv1.setChecked(true);
		         niveau=1;
		         wait=wait1; 
		         afficheFinirExo(); 
		         demarrage.setFocusable(true);
		          setOnClickListeners();
		         
		       // TimerTask.run executes on the Timer's own thread, so TimerMethod hands each tick
		       // to the UI thread before any view is touched.
		       myTimer = new Timer();
		       myTimer.schedule(new TimerTask() {
		       public void run() {
		       TimerMethod();
		       }
		       }, 0,1100);
		       
		 
		 group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() { 
				@Override
				public void onCheckedChanged( RadioGroup rg, int checkedId) {  
				
					// Maps the checked button to a level number and the matching tick budget,
					// which creerExo reads for the next exercise.
					switch( checkedId )
				    {
				        case R.id.radioButton1:
				        	niveau=1;wait=wait1;
				           break;
				        case R.id.radioButton2:
				        	niveau=2;wait=wait2;
				           break;
				        case R.id.radioButton3:
				        	niveau=1;wait=wait3;
				            break;
				            
				    }
				            }
				});
		 
		 reponse.addTextChangedListener(new TextWatcher() {

	          @Override
	          public void afterTextChanged(Editable s) {}

	          @Override
	          public void beforeTextChanged(CharSequence s, int start,
	              int count, int after) {

	          }

	          @Override
	        
	          public void onTextChanged(CharSequence s, int start,
	              int before, int count) {
	          
	              
	             // Grading is triggered only when the last typed character is "="; setting
	             // PasModifierReponse before calling correction() keeps a second "=" or the timer
	             // from grading the same exercise again.
	             String str=reponse.getText().toString();
	              if(str.length()>0) {
	        	    if (String.valueOf(str.charAt(str.length()-1)).equals("=") && PasModifierReponse==false){
	        	    	 PasModifierReponse=true;
	        	    	 correction();
	        	     }
	        	    }
	          	}
	           });
	         
		     
		 bouton2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
				}
				});
		 correctionDetail.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) { 
					finir();
				}
				});
	    }
	    
	    
					
	    public void setOnClickListeners() {                           
				demarrage.setOnClickListener(new View.OnClickListener() {		
					public void onClick(View v) {
						// encore makes finir() chain the next exercise until five are done.
						encore=true;
						bouton2.setVisibility(View.INVISIBLE); creerExo();	
					}
					});
				imagebouton1.setOnClickListener(new View.OnClickListener() {		
					public void onClick(View v) {
						
						Intent intent = new Intent (Factoriser.this,Introduction.class); startActivity(intent);
						}
					});  
				imagebouton2.setOnClickListener(new View.OnClickListener() {		
					public void onClick(View v) {
						
						Intent intent = new Intent(Factoriser.this,RechercheIntent.class);
						intent.putExtra("aTrouver", "factoriser littéral");
						startActivity(intent);
						}
					});   
				imagebouton3.setOnClickListener(new View.OnClickListener() {		
					public void onClick(View v) {
						Intent intent = new Intent(Factoriser.this,Recherche.class);
						startActivity(intent);
						}
					});   
			}
				 /**
				  * Shows the lesson layout in a dialog; the FIN button has an empty handler, so
				  * pressing it only closes the dialog.
				  */
				 private void add()
			     {
			          View addView = getLayoutInflater().inflate(R.layout.activity_identites_remarquables, null);
			                           new AlertDialog.Builder(this).setTitle("la leçon")
			          .setView(addView).setPositiveButton("FIN", new DialogInterface.OnClickListener() {
			         
			         @Override
			         public void onClick(DialogInterface dialog, int which) {
				  

			         }
			         }).show();
			          
			         
			     }
				 
			    private CountDownTimer temps; 
				private CountDownTimer attente;
			    @Override
			    public void onResume() {
				super.onResume(); 
				// Forces the soft keyboard for whatever view holds focus when the activity comes
				// back.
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
			// Views may only be changed on the UI thread, so the tick body runs through
			// runOnUiThread.
			this.runOnUiThread(Timer_Tick);
			}
			
				private Runnable Timer_Tick = new Runnable() { 
			public void run() { 
				if(correctOk==true){
			wait --;  

					// Grades when nothing is being corrected, the exercise is not yet graded, and
					// either the current text already matches (correction1) or the tick budget is
					// spent. A correct answer therefore gets accepted within one tick even without
					// "=".
					if (correctionEnCours==false &&(correction1() ||  wait<=0) &&PasModifierReponse==false ){
						correctOk=false;
						// Also keeps a later "=" from grading this exercise again.
						PasModifierReponse=true;
			         // Reloads the budget for the next exercise of the same level.
			         if (niveau==1) wait=wait1;if (niveau==2) wait=wait2;if (niveau==3) wait=wait3;
			         correction();
					}
				}
			
			
			} 
			};

	/**
	 * Builds day/month/year without zero padding; Calendar.MONTH counts from 0, hence the +1.
	 */
	protected String date(){
		Calendar cal = Calendar.getInstance();
		    
		return cal.get(Calendar.DATE)+"/"+(cal.get(Calendar.MONTH)+1) +"/" +cal.get(Calendar.YEAR);
	
		 
	 }
		public int nbX(String sCalcul) {
			
			String sn= sCalcul;
			int i, compteurX=0;
			i=0;
			// Each pass finds the next lowercase "x" and cuts the string just after it, so "(3x
			// -4)(3x +4)" gives 2. The uppercase "X" used as multiplication sign is not counted.
			while (i!=-1) {
				i=sn.indexOf("x");
				if (i!=-1 &&i<sn.length()) {
				
					sn=sn.substring(i+1);
					compteurX++;
					}
		
				}
			return 	compteurX;
		}
		/**
		 * Checks the raw answer against correctionS[0] with no "=" removed and no "X" replaced.
		 * Any exception from decoding half-typed input yields false, so the timer simply keeps
		 * waiting.
		 */
		public  boolean correction1() {boolean b; 
		 
		 
			try{
			
				Fonction f1=Decode.stringToFonction(
						reponse.getText().toString(),
						140671);
				Fonction f2=Decode.stringToFonction( correctionS[0], 140671);
			// Both decoded Fonction objects must give the same getValeur result, within 0.00001,
			// at 0, 1 and 2.
			if (Math.abs(f1.getValeur(1)-f2.getValeur(1))<0.00001 &&
			Math.abs(f1.getValeur(0)-f2.getValeur(0))<0.00001 &&
			Math.abs(f1.getValeur(2)-f2.getValeur(2))<0.00001 )
			{
				// The x count keeps an equivalent but unfactorised answer from being accepted,
				// since it has a different number of x than the expected form.
				if(nbX(reponse.getText().toString())==maxX)//meme nombre de x que la forme attendue
		               {b= true; 
		               }
				  else {b=false;  }
			} else{
				b=false; } 
		}catch (Exception ecx){
			b=false;
			}
			return b; 
		}
		/**
		 * Grades the current answer, shows the outcome and records it. It leaves correctionEnCours
		 * true until finir() runs, so Timer_Tick cannot grade in between.
		 */
		public void correction()
		{ correctionEnCours=true;
				int b=0;
				// The "=" that triggered grading is removed, and correctionS[0] has its "X" turned
				// into "*", before both strings are decoded.
				String sReponse=enleverEgal(reponse.getText().toString());
		
			System.out.println("correctionTest "+correctionS[0]);
			System.out.println("correctionTest rep sans egal "+sReponse);
				
			 try {
			   
			       Fonction f1=Decode.stringToFonction(sReponse, 140671);
			       System.out.println("corr "+f1.getValeur(1));
			       String test=remplacerX(correctionS[0]);
			       Fonction f2=Decode.stringToFonction(test, 140671);
			       System.out.println("corr "+f1.getValeur(1)+"corr0 "+f2.getValeur(1));
			       // Same test as correction1: matching getValeur at 0, 1 and 2 plus the expected
			       // number of x.
			       if (Math.abs(f1.getValeur(1)-f2.getValeur(1))<0.00001 &&
						Math.abs(f1.getValeur(0)-f2.getValeur(0))<0.00001 &&
						Math.abs(f1.getValeur(2)-f2.getValeur(2))<0.00001 &&
						nbX(reponse.getText().toString())==maxX)//meme fonction et meme nombre de x
			         {
			               // b=1 marks success for the record. The green text gets " BRAVO", and
			               // an 1800 ms Attendre then calls finir().
			               b=1;reponse.setTextColor(Color.GREEN);
			               reponse.setText(reponse.getText().toString()+" BRAVO");
			               attente= new Attendre(1800, 1800);
			               attente.start();
			         } else{
			        	 // On a wrong answer, "NON" is appended and the steps are shown; tapping
			        	 // the correction field calls finir().
			        	 System.out.println("faux normal");  	reponse.setText(reponse.getText().toString()+"NON");
						 afficheCorrection();} 
			         
			    }catch (Exception e){
			   	 // An answer that cannot be decoded is replaced by a fixed message and treated as
			   	 // wrong.
			   	 reponse.setText("mauvaise réponse : ");
			     afficheCorrection();
			     }  
			 
			 // Every graded exercise is stored with its level, the day, and b (1 right, 0 wrong).
			 Gerersql.tableauActivite(Factoriser.this, "Factoriser des identites, niveau "+ String.valueOf(niveau), date(), b, 1);
			
		}
		public String operation3(){
			// (int)(3*random) yields 0, 1 or 2, one for each operator; the default branch is
			// unreachable.
			int nb=(int) (3*Math.random()); 
			String n;
			switch( nb ){
			 	case 0: n= "+" ; break;
			 	case 1: n="-" ; break;
			 	case 2: n="X" ; break;
			 	
			default:n="";
			}
			return n;
			 
			}
		 
		public String hasard( String[] liste) {/* choisir qqc dans la liste de strings*/
		int l=liste.length;
		// l*random lies in [0, l), so the cast gives an index from 0 to l-1; an empty array
		// throws.
		double nb= l*Math.random();
		return liste[(int)nb];
		}

		public String calculPositif(String s1, String s2, String ope)
		{
		Fonction f1=Decode.stringToFonction(remplacerX(s1), 140671);
		Fonction f2=Decode.stringToFonction(remplacerX(s2), 140671);
		        // For a subtraction, the operand with the larger getValeur(1) is written first.
		        // For example, s1="2", s2="5" and "-" give "5-2".
		        if (f1.getValeur(1)<f2.getValeur(1)&&  ope.equals("-") )
		        return s2+ope+s1;
		        else return s1+ope+s2;  
		       }
		 
		public String enleverEgal(String a){ 
		  return a.replace("=","");} 
		 public String remplacerX(String a){ 
		  return a.replace("X","*");} 
		 public String remplacerDiv(String a){ 
			  return a.replace(":","/");
			  } 
		 public int compterCaractere(String sCal, char s) {
				 int nb=0; 
				 for (int i=0;i<sCal.length();i++) {
					 if (sCal.charAt(i)==s)//si on trouve s dans une partie de la chaine
					 nb++; //on incremente de 1
					 } 
				return nb;
			}
	     /**
	      * Truncates rather than rounds: max=10, precision=1 and a random of 0.537 give 53.7, then
	      * 53, then 5.3. With precision 0 it yields an integer from 0 to max-1.
	      */
	     protected double creerNb(int max, int precision ) {
			/* creer aléatoirement un nb entre 0 et max, tronqué à precision décimales */
			return  ( (int)(max*Math.random()*Math.pow(10, precision)))/(Math.pow(10, precision));
		}  
		public void creerExo() {
		// Each new exercise restarts the tick budget, reopens grading and switches to the question
		// screen.
		if (niveau==1) wait=wait1; if (niveau==2) wait=wait2; if (niveau==3) wait=wait3;
		PasModifierReponse=false;afficheDemarrerExo();//affichage des saisies
		 notDone=true;correctOk=true;
			double[] liste1 = new double [2];
			double[] liste2 = new double [2];
			operation3();operation3();operation3();
			
			if (niveau==1) {
				// de1 is drawn from 1 to 9, de2 and de4 from -10 to 9 without 0.
				double de1=creerNb(10, 0); 
				while (de1==0)de1=creerNb(10, 0);
				double de2=creerNb(20, 0)-10;
				while (de2==0)de2=creerNb(20, 0)-10; 
				double de4=creerNb(20, 0)-10.0;
				while (de4==0)de4=creerNb(20, 0)-10.0;
				double de5=(int)(10*Math.random())+1;
				while (de5==0)de5=creerNb(20, 0)-10.0;
				// k from 0 to 3 picks the form: (ax+b)², (a+bx)², (a+bx)(a-bx) or (ax+b)(ax-b).
				int k=(int)(4*Math.random());
				String sValeurRecherchee="";
				
				switch( k ){
				case 0:{
					
					liste1[0]=de1; liste1[1]=de2;
					int d1X=(int) de1, d1Y=(int) de2;
				 // With de1=3 and de2=-4, the answer becomes "(3x -4)²".
				 sValeurRecherchee="("+afficheax(d1X)+affichePa(d1Y)+")²";
					Polynome p1=new Polynome(liste1);
					while (de4==0||de4==1)de4=creerNb(20, 0)-10.0;
					liste2[0]=de4;
					Polynome p2=new Polynome(liste2);
					// A negative de2 is written as a minus sign and its absolute value in the step
					// form. For de1=3 and de2=-4: "(3x)² - 2X3xX4 + 4²", then "9x² - 24x +16".
					if (de2>0) {
					correctionS[0]=afficheax2(d1X)+" + 2X"+afficheax(d1X)+"X"+d1Y+
							" + " + d1Y+"²"; 
					correctionS[1]=afficheax2Simple(d1X)+" + "+(int)(2*de1*de2)
				    +"x +"+(int)(de2*de2);
					}
					else{
						correctionS[0]="("+afficheax(d1X)+")² - 2X"+afficheax(d1X)+"X"+
								(int) -de2 + " + " + (int) -de2+"²";
						correctionS[1]=afficheax2Simple(d1X)+" - "+(int)(-2*de1*de2)
					    +"x +"+(int)(de2*de2);
					}  
					correctionS[2]="null";
					System.out.println("niv 1,0"+correctionS[0]);
					System.out.println("niv 1,1"+correctionS[1]);
					
					maxX=1;
				}break;
				
				case 1:{
					
					liste1[0]=de1; liste1[1]=de2;
					int d1X=(int) de1, d1Y=(int) de2;
					 // With de1=3 and de2=4, the answer becomes "(3 + 4x)²", and the steps become
					 // "3² + 2X3X4x + (4x)²" and "9 + 24x + 16x²".
					 sValeurRecherchee="("+d1X+affichePax(d1Y)+")²";
					
						if (de2>0) {
							correctionS[0]=d1X+"² + 2X"+d1X+"X"+afficheax(d1Y)+
									" + ("+afficheax(d1Y)+")²"; 
							correctionS[1]=(int)(de1*de1)+" + "+afficheax((int)(2*de1*de2))
						    +" + "+afficheax2Simple(d1Y);
							}
							else{
								correctionS[0]=d1X+"² - 2X"+d1X+"X"+
										afficheax((int) -de2) + " + " + afficheax2((int) -de2);
								correctionS[1]=(int)(de1*de1)+" - "+afficheax((int)(-2*de1*de2))
							    +" + "+afficheax2Simple((int) -de2);
							} 
					correctionS[2]="null";
					System.out.println("niv 1,0"+correctionS[0]);
					System.out.println("niv 1,1"+correctionS[1]);
					
					maxX=1;
				}break;
					
				case 2:{
					
					liste1[0]=de1; liste1[1]=de2;
					double abs=Math.abs(de2);
					// The order of the two factors is random, and the answer is checked by value,
					// so either order is accepted.
					if ((int)(2*Math.random())==1)
					 sValeurRecherchee="("+(int) de1+affichePax((int)abs)+")("+(int) de1+affichePax((int)-abs)+")";
					else
					 sValeurRecherchee="("+(int) de1+affichePax((int)-abs)+")("+(int) de1+affichePax((int)abs)+")";
					
					// With de1=3 and |de2|=4, this gives "3² - (4x)²" and "9 - 16x²".
					correctionS[0]=(int) de1 +"² - "+afficheax2((int)abs);
					correctionS[1]=(int)(de1*de1)+" - "+afficheax2Simple((int)abs);
					correctionS[2]="null";
					maxX=2;
				}break;
					
				case 3:{
					
					liste1[0]=de1; liste1[1]=de2;
					int d1X=(int) de1;
					  // With de1=3 and de2=-4, the answer becomes "(3x + 4)(3x -4)", and the steps
					  // become "(3x)² - 4²" and "9x² - 16".
					  sValeurRecherchee="("+afficheax(d1X)+affichePa((int)Math.abs(de2))+")("+
				afficheax(d1X)+affichePa((int)-Math.abs(de2))+")";
					correctionS[0]=afficheax2(d1X)+" - "+(int)(Math.abs(de2))+"²"; 
					correctionS[1]=afficheax2Simple(d1X)+" - "+(int)((Math.abs(de2))*(Math.abs(de2)));
					correctionS[2]="null";
					maxX=2;
				}break;}
			// l'enonce est la forme developpee, la reponse attendue la forme factorisee
			String sEnonce=correctionS[0];
			// On level 1, the step form such as "(3x)² - 2X3xX4 + 4²" becomes the statement,
			// correctionS[0] becomes the factorised target, and only that target is shown as a
			// correction step.
			correctionS[0]=sValeurRecherchee;
			correctionS[1]="null";
			text1.setText(sEnonce+"=");
			}
			
			else if (niveau==2) {
				double de1=creerNb(10, 0); 
				while (de1==0)de1=creerNb(10, 0);
				 
				double de2=creerNb(20, 0)-10;
				while (de2==0)de2=creerNb(20, 0)-10; 
				double de4=creerNb(20, 0)-10.0;
				while (de4==0)de4=creerNb(20, 0)-10.0;
				double de5=(int)(10*Math.random())+1;
				while (de5==0)de5=creerNb(20, 0)-10.0;
				int k=(int)(4*Math.random());
				String sValeurRecherchee="";
				
				switch( k ){
				case 0:{
					
					liste1[0]=de1; liste1[1]=de2;
					int aX=(int) de1, aY=(int) de2;
				 sValeurRecherchee="("+afficheax(aX)+affichePa(aY)+")²";
					Polynome p1=new Polynome(liste1);
					while (de4==0||de4==1)de4=creerNb(20, 0)-10.0;
					liste2[0]=de4;
					Polynome p2=new Polynome(liste2);
					if (de2>0) {
					correctionS[0]=afficheax2(aX)+" + 2X"+afficheax(aX)+"X"+aY+" + " +
							 aY+"²"; 
					correctionS[1]=afficheax2Simple(aX)+" + "+(int)(2*de1*de2)
				    +"x +"+(int)(de2*de2);
					}
					else{
						correctionS[0]="("+afficheax(aX)+")² - 2X"+afficheax(aX)+"X"+
								(int) -de2 + " + " + (int) -de2+"²";
						correctionS[1]=afficheax2Simple(aX)+" - "+(int)(-2*de1*de2)
					    +"x +"+(int)(de2*de2);
					}  
					correctionS[2]="null";
					System.out.println("niv 1,0"+correctionS[0]);
					System.out.println("niv 1,1"+correctionS[1]);
					
					maxX=1;
				}break;
				
				case 1:{
					
					liste1[0]=de1; liste1[1]=de2;
					int aX=(int) de1, aY=(int) de2;
					 sValeurRecherchee="("+aX+affichePax(aY)+")²";
					
						if (de2>0) {
							correctionS[0]=aX+"² + 2X"+aX+"X"+afficheax(aY)+
									" + ("+afficheax(aY)+")²"; 
							correctionS[1]=(int)(de1*de1)+" + "+afficheax((int)(2*de1*de2))
						    +" + "+afficheax2Simple(aY);
							}
							else{
								correctionS[0]=aX+"² - 2X"+aX+"X"+
										afficheax((int) -de2) + " + " + afficheax2((int) -de2);
								correctionS[1]=(int)(de1*de1)+" - "+afficheax((int)(-2*de1*de2))
							    +" + "+afficheax2Simple((int) -de2);
							} 
					correctionS[2]="null";
					System.out.println("niv 1,0"+correctionS[0]);
					System.out.println("niv 1,1"+correctionS[1]);
					
					maxX=1;
				}break;
					
				case 2:{
					
					liste1[0]=de1; liste1[1]=de2;
					double abs=Math.abs(de2);
					if ((int)(2*Math.random())==1)
					 sValeurRecherchee="("+(int) de1+affichePax((int)abs)+")("+(int) de1+affichePax((int)-abs)+")";
					else
					 sValeurRecherchee="("+(int) de1+affichePax((int)-abs)+")("+(int) de1+affichePax((int)abs)+")";
					
					correctionS[0]=(int) de1 +"² - "+afficheax2((int)abs);
					correctionS[1]=(int)(de1*de1)+" - "+afficheax2Simple((int)abs);
					correctionS[2]="null";
					maxX=2;
				}break;
					
				case 3:{
					
					liste1[0]=de1; liste1[1]=de2;
					int aX=(int) de1;
					  sValeurRecherchee="("+afficheax(aX)+affichePa((int)Math.abs(de2))+")("+
				afficheax(aX)+affichePa((int)-Math.abs(de2))+")";
					correctionS[0]=afficheax2(aX)+" - "+(int)(Math.abs(de2))+"²"; 
					correctionS[1]=afficheax2Simple(aX)+" - "+(int)((Math.abs(de2))*(Math.abs(de2)));
					correctionS[2]="null";
					maxX=2;
				}break;}
			
			// On level 2, the simplified expansion such as "9x² - 24x +16" is both the statement
			// and correctionS[0], while the factorised form goes to index 1. Grading then compares
			// by value against the expansion and by x count against maxX.
			correctionS[0]=correctionS[1]; 
			correctionS[1]=sValeurRecherchee;
			text1.setText(correctionS[0]+"=");
				}
		}
		 
		/**
		 * Hides the soft keyboard by the window token of the given field.
		 */
		public static void hideKeyBoard(Activity activity, EditText editText) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			
		}

		public static void showKeyBoard(Activity activity) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_FORCED);
		}
		
		public void afficheCorrection()
		{
		reponse.setTextColor(Color.RED);
		   correctionDetail.setVisibility(View.VISIBLE);text3.setVisibility(View.VISIBLE); 
		   // Builds the correction text as the statement followed by one "\n =" line per step, so
		   // correctionS must have been filled by creerExo first.
		   String s1=text1.getText().toString();
	         for (int i=0; i<correctionS.length;i++){//afficher les differentes etapes de resolution
	         	if( !correctionS[i].equals("null"))
	         		s1=s1+"\n ="+(correctionS[i]);
	         }
	        s1=s1+"\n"+" Cliquer ici pour la suite";
	       correctionDetail.setText(s1);
		}
			/**
			 * Only onFinish matters, because the interval equals the whole duration.
			 */
			public class Attendre extends CountDownTimer // compte à rebours qui appelle finir() à la fin
			{
			        public Attendre(long startTime, long interval)
			        {
			            super(startTime, interval);
			        }
		 
			        @Override
			        public void onFinish()
			        {
			        	finir();
			         }
			        @Override
			        public void onTick(long millisUntilFinished)
			        {
			        
			        }}
	
		/**
		 * Start screen: the question fields are hidden and cleared, and focus goes to the start
		 * button.
		 */
		public void afficheFinirExo()   
		 {
			 bouton2.setVisibility(View.VISIBLE);    group.setVisibility(View.VISIBLE);
			 correctionDetail.setVisibility(View.INVISIBLE);text3.setVisibility(View.INVISIBLE);
			 text1.setVisibility(View.INVISIBLE);
			 reponse.setVisibility(View.INVISIBLE);
			  text2.setText("");
			 
			 text1.setText("");  
			 reponse.setText("");
			 demarrage.setVisibility(View.VISIBLE); demarrage.setFocusable(true);
			 demarrage.setFocusableInTouchMode(true);
			 demarrage.requestFocus();
		 }
			/**
			 * Question screen: the answer field is shown and cleared, and editText3 loses
			 * focusability so the cursor lands in the answer field.
			 */
			public void afficheDemarrerExo() {
				
				//Partie question :
				 text1.setVisibility(View.VISIBLE); demarrage.setVisibility(View.INVISIBLE);
				 group.setVisibility(View.INVISIBLE); 
				   text3.setVisibility(View.INVISIBLE); correctionDetail.setVisibility(View.INVISIBLE);
				  text2.setVisibility(View.VISIBLE); reponse.setVisibility(View.VISIBLE);
					 editTexte3.setFocusable(false);//on ne veut pas que le curseur se pose dans ce champ !!!
					 reponse.setFocusable(true); reponse.setCursorVisible(true);
					 reponse.setText(""); 
					   
		   //  Partie question fin 
		        
			}
		
		public void finir() 
		 
		{  correctionEnCours=false;
			reponse.setCursorVisible(true);
			reponse.setText("");            reponse.setTextColor(Color.BLACK);reponse.setText(R.string.vierge);text2.setText(R.string.vierge);
			// nbRestants counts exercises still to go; with compteur=2 the message reads "il reste
			// 3 calculs.". The message is set only while more than one remains.
			compteur++; int nbRestants=5-compteur;
			if (5-compteur>1)text2.setText("il reste "+String.valueOf(nbRestants)+" calculs.");
			// After the fifth exercise, the counter resets, the series stops and the start screen
			// returns, so the encore check below starts nothing.
			if (compteur==5) { compteur=0; encore=false ;afficheFinirExo();hideKeyBoard(this,reponse);}
			 
			if (encore==true){creerExo(); }
			   
		}
		
		public String afficheax2(int nb) //afficher (ax)²
		{String s="";
			
			// -1 gives "(-x)²", 1 gives " x²", 3 gives "(3x)²"; 0 falls into the last branch and
			// gives "(0x)²".
			if (nb==-1) {s="(-x)²";}
			else if  (nb==1) {s=" x²";} 
			
			else if (nb!=1 && nb!=-1) {s="("+Integer.toString(nb)+ "x)²";} 
			 
			return s;
			
		}
		public String afficheax2Simple(int nb) //afficher a²x²
		{String s="";
			
			// The coefficient is squared into the text: -3 and 3 both give "9x²", and ±1 gives
			// "x²".
			if (nb==-1) {s="x²";}
			else if  (nb==1) {s=" x²";} 
			
			else if (nb!=1 && nb!=-1) {s=Integer.toString(nb*nb)+ "x²";} 
			
			return s;
			
		}
		
		public String afficheax(int nb) //afficher ax
		{String s="";
			
			// -1 gives "-x", 1 gives "x", 5 gives "5x".
			if (nb==-1) {s="-x";}
			else if  (nb==1) {s="x";} 
			
			else if (nb!=1 && nb!=-1) {s=Integer.toString(nb)+ "x";} 
			 
			return s;
			
		}
		
		public String afficheXa(int nb) //afficher a, entre parentheses s'il n'est pas positif
		{String s="";
			
			 // 4 gives "4 " with a trailing space, while 0 and negatives are bracketed, so -2
			 // gives "(-2)".
			 if (nb>0) {s=Integer.toString(nb)+ " ";} 
				
			
			else {s="("+Integer.toString(nb)+")";} 
			 
			return s;
			
		}
		
		public String affichePa(int nb) //afficher + a ou - a
		{String s="";
			
			// 3 gives " + 3", -3 gives " -3", and 0 gives " 0".
			if (nb>0) {s=" + "+Integer.toString(nb);}
			else {s=" "+Integer.toString(nb);} 
			 
			return s;
			
		}
		
		
		public String afficheXax(int nb) //afficher ax, entre parentheses s'il est negatif
		{String s="";
			if (nb==-1) {s="(-x)";}
			else if  (nb==1) {s=" x";} 
			 // -4 gives "(-4x)" and 4 gives "4x"; 0 matches no branch and returns the empty
			 // string.
			 if (nb!=1 && nb!=-1 ) {
			 if (nb>0) {s=Integer.toString(nb)+ "x";}
			 
				else if (nb<0) {s="("+Integer.toString(nb)+"x)";} } 
			 
			return s;
			
		}

		public String affichePax(int nb) //afficher + ax ou - ax
		{String s="";
			 
			if (nb==-1) {s="- x ";}
			
			else if  (nb==1) {s="+ x";} 
			 // 4 gives " + 4x", -4 gives " -4x", 1 gives "+ x", -1 gives "- x "; 0 returns the
			 // empty string.
			 if (nb!=1 && nb!=-1 ) {
			 if (nb>0) {s=" + "+Integer.toString(nb)+ "x";}
			 
				else if (nb<0) {s=" "+Integer.toString(nb)+"x";} } 
			 
			return s; 
			
		}
		
		public boolean contientParenthese(String s1) {
			int pos=0;
			boolean contient=false;
			// Stops at the first "(", ")" or "*"; an empty string returns false.
			while (pos<s1.length() &&  contient==false) {
				
				if (s1.substring(pos, pos+1).equals(")"))contient=true;
				else if (s1.substring(pos, pos+1).equals("("))contient=true;
				else if (s1.substring(pos, pos+1).equals("*"))contient=true;
				pos++;
			}	return contient;
		
		} 
}
