/*
 * Runs a quiz on adding two fractions, or a whole number and a fraction, at one of four levels
 * read from the launching intent. creerExo draws random operands, writes the question into text1
 * to text6, and builds four candidate sums in erreur, the first being the right one; setQuestion
 * then puts the four in random order into the answer rows text101 to text403. Tapping a row calls
 * correction, which checks it against erreur[0], records the result through Gerersql, and either
 * praises the answer and starts the Attendre timer or rewrites the rows as a worked solution.
 * Attendre's onFinish calls finir, which after five correct answers closes the activity and
 * otherwise starts the next exercise.
 */
package com.lorveno;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import com.dalnetia.Fraction;

import java.util.Calendar;
import java.util.Timer;

public class Fractions extends Activity {

	Button bouton1;
	Button bouton2;
	Button bouton3;
	Button bouton4;
	Button bouton5;
	Button bouton6;
	Button boutonLecon;
	ImageButton imagebouton1;ImageButton imagebouton2;ImageButton imagebouton3;

	TextView text1;TextView text2;TextView text3;TextView text4;TextView text5;TextView text6;TextView text7;
	TextView text8;TextView text9;
	
	TextView text101; TextView text102;TextView text103;TextView text104;
	TextView text201; TextView text202;TextView text203;TextView text204;
	TextView text301; TextView text302;TextView text303;TextView text304;
	TextView text401; TextView text402;TextView text403; TextView text10;
	
	/**
	 * Per-level values that creerExo copies into wait: wait1 for level 1, wait2 for level 2 and
	 * wait3 for level 3; level 4 keeps whatever wait already held.
	 */
	static int wait1=4;
	static int wait2=40;
	static int wait3=40;
	/**
	 * Counts the exercises finished through finir; only a correct answer starts the timer that
	 * reaches finir, so a wrong answer followed by a tap on text10 does not add to it.
	 */
	int compteur=0;
	/**
	 * Level 1 to 4 taken from the "choixNiveau" string extra; a value outside 1..4 matches no
	 * branch in creerExo, so no question is built.
	 */
	int niveau;
	int wait=0;
	Double correction[]=new Double[10];
	
	String correctionS[]= new String[3];
	Boolean encore=false;
	Boolean notDone=true;
	Boolean correctOk=false;
	/**
	 * True from a tap on an answer row until the next exercise; while true, more row taps are
	 * ignored and text10 becomes the way to move on.
	 */
	Boolean correctionEnCours=false;
	Boolean PasModifierReponse=false;

	/**
	 * Candidate sums for the current exercise: index 0 is always the right answer and indices 1 to
	 * 3 are plausible wrong ones, shuffled into the four rows by setQuestion.
	 */
	Fraction erreur[]=new Fraction[4];

	RadioGroup group;
	RadioButton niv1; RadioButton niv2; RadioButton niv3;
	private Handler h;
	CustomKeyboard mCustomKeyboard;
	EditText demarrage;
	EditText reponse;
	EditText textLecon;
	EditText correctionDetail;
	EditText editTexte3;

	DrawView drawView;
	DrawLine drawLine;
	String memoire;
	Timer myTimer;
	private CountDownTimer temps;

	protected void onStop() {
		super.onStop();
		correctOk=false;
	}
	
	/**
	 * Builds the screen and the first exercise. The level must be read and the views bound before
	 * creerExo, since creerExo picks its branch from niveau and writes into the text views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// parseInt throws NumberFormatException if the extra is absent or not a whole number.
		niveau=Integer.parseInt(getIntent().getStringExtra("choixNiveau"));
		attente=new Attendre(12500,12500);

		setContentView(R.layout.activity_fractions);
		
		

		imagebouton1=(ImageButton)findViewById(R.id.imageButton1);
		imagebouton2=(ImageButton)findViewById(R.id.imageButton2);
		imagebouton3=(ImageButton)findViewById(R.id.imageButton3);

		text1= (TextView)findViewById(R.id.textView1);text2= (TextView)findViewById(R.id.textView2);
		text3= (TextView)findViewById(R.id.textView3);text4= (TextView)findViewById(R.id.textView4);
		text5= (TextView)findViewById(R.id.textView5);text6= (TextView)findViewById(R.id.textView6);
		text7= (TextView)findViewById(R.id.textView7);text8= (TextView)findViewById(R.id.textView8);
		text9= (TextView)findViewById(R.id.textView9);text10= (TextView)findViewById(R.id.textView10);
		
		text101= (TextView)findViewById(R.id.textView101);text201= (TextView)findViewById(R.id.textView201);
		text301= (TextView)findViewById(R.id.textView301);text401= (TextView)findViewById(R.id.textView401);
		
		text102= (TextView)findViewById(R.id.textView102);text202= (TextView)findViewById(R.id.textView202);
		text302= (TextView)findViewById(R.id.textView302);text402= (TextView)findViewById(R.id.textView402);
		
		text103= (TextView)findViewById(R.id.textView103);text203= (TextView)findViewById(R.id.textView203);
		text303= (TextView)findViewById(R.id.textView303);text403= (TextView)findViewById(R.id.textView403);

		// Clears the question cells before creerExo fills in the ones the level uses.
		text1.setText("");text2.setText("");text3.setText("");text4.setText("");text5.setText("");
		text6.setText("");text7.setText("");text8.setText("");text9.setText("");
		
		wait=wait1;
		// Calling creerExo before the listeners are set means erreur is already filled when the
		// first tap reaches correction.
		creerExo();
		setOnClickListeners();
	}



	/**
	 * Shows the lesson layout in a dialog titled "la leçon"; its FIN button does nothing besides
	 * the default dismissal.
	 */
	private void add() {
        View promptsView = getLayoutInflater().inflate(R.layout.activity_identites_remarquables, null);
                  
        new AlertDialog.Builder(this)
        .setTitle("la leçon")
        .setView(promptsView)
        .setPositiveButton("FIN", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) 
            {
            //On clique sur ok dans notre AlertDialog
            
            }
        })
        .show();
	}

	@Override
	public void onResume() {
	    super.onResume();
	    
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.developper_litteral, menu);
		return true;
	}

	/**
	 * Wires the four answer rows, the continue line text10 and the three navigation image buttons.
	 */
	public void setOnClickListeners() {
		// text10 only moves on while a correction is displayed; otherwise it holds the "Combien
		// fait :" prompt and taps do nothing.
		text10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (correctionEnCours)
					creerExo();
			}
		});
			
		// Each of the three cells of a row, numerator, bar and denominator, submits the same row
		// number, so the whole row acts as one target.
		text101.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(correctionEnCours==false) correction("1");
				correctOk=false;
			}
		});
		text102.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(correctionEnCours==false)correction("1");
				correctOk=false;
			}
		});
		text103.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(correctionEnCours==false)correction("1");
				correctOk=false;
			}
		});
		
		text201.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(correctionEnCours==false)correction("2");
				correctOk=false;
			}
		});
		text202.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(correctionEnCours==false)correction("2");
				correctOk=false;
			}
		});
		text203.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(correctionEnCours==false)correction("2");
				correctOk=false;
			}
		});
		
		text301.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(correctionEnCours==false)correction("3");
				correctOk=false;
			}
		});
		text302.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(correctionEnCours==false)correction("3");
				correctOk=false;
			}
		});
		text303.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(correctionEnCours==false)correction("3");
				correctOk=false;
			}
		});
		
		text401.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(correctionEnCours==false)correction("4");
				correctOk=false;
			}
		});
		text402.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(correctionEnCours==false)correction("4");
				correctOk=false;
			}
		});
		text403.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(correctionEnCours==false)correction("4");
				correctOk=false;
			}
		});
		
		
	    imagebouton1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			Intent intent = new Intent(Fractions.this,Introduction.class);
            startActivity(intent); 
			}
		});

		// Opens the search screen with the key "aTrouver" preset to "fraction addition".
		imagebouton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            Intent intent = new Intent(Fractions.this,RechercheIntent.class);
            intent.putExtra("aTrouver","fraction addition");
            
            startActivity(intent); 
			}
		});

		imagebouton3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            Intent intent = new Intent(Fractions.this,Recherche.class);
            startActivity(intent); 
			}
		});

	}
	
	/**
	 * Formats today as day/month/year without zero padding; Calendar.MONTH counts from 0, hence
	 * the +1.
	 */
	protected String date() {
		Calendar cal=Calendar.getInstance();
		int jour=cal.get(Calendar.DAY_OF_MONTH);
		int mois=cal.get(Calendar.MONTH)+1;
		int an=cal.get(Calendar.YEAR);
		String date=jour+"/"+mois+"/"+an;
		return date;
	}
 
	/**
	 * Reads the numerator and denominator of the tapped row and compares them with erreur[0]. A
	 * match shows BRAVO and starts a 1.8 second Attendre whose end leads to finir. A mismatch
	 * reuses the rows to show the worked solution for the level. Either way one line is logged
	 * through Gerersql, with reussite set to 1 or 0.
	 */
	public void correction(String exercice) {
		correctionEnCours=true;
		int numerateurSaisi=0,denominateurSaisi=0;
		System.out.println("dans correction "+exercice);
		

		
		System.out.println("correctionTest "+exercice); 

		
		// Rows keep their numerator in the x01 cell and their denominator in the x03 cell. For
		// rows 2 to 4 the 1/1 from the else branch is replaced by the matching if below.
		if (exercice.equals("1")) {
			numerateurSaisi=Integer.parseInt((text101.getText().toString()));
			denominateurSaisi=Integer.parseInt((text103.getText().toString()));
		}
		else {
			 numerateurSaisi=1;
			 denominateurSaisi=1;
		}
		if (exercice.equals("2")){ 
			numerateurSaisi=Integer.parseInt((text201.getText().toString()));
			denominateurSaisi=Integer.parseInt((text203.getText().toString()));
		}
		if (exercice.equals("3")){ 
			numerateurSaisi=Integer.parseInt((text301.getText().toString()));
			denominateurSaisi=Integer.parseInt((text303.getText().toString()));
		}
		if (exercice.equals("4")){ 
			numerateurSaisi=Integer.parseInt((text401.getText().toString()));
			denominateurSaisi=Integer.parseInt((text403.getText().toString()));
		}
		int reussite=0;
		// The comparison uses the same ni and di fields that setQuestion printed, so tapping the
		// row showing erreur[0] always matches.
		if (erreur[0].ni==numerateurSaisi && erreur[0].di==denominateurSaisi) {
			text10.setTextColor(Color.GREEN);
			text10.setText(exercice+" BRAVO");
			reussite=1;
			// Replaces the attente created in onCreate; only this started timer reaches finir.
			attente=new Attendre(1800,1800);
			attente.start();
			
		} else {
			text10.setText("Non, clique ici pour continuer");
		
			// Level 1 with 12/7 + 5/7: row 1 becomes "12 + 5" over 7 and row 2 shows the right
			// result 17/7, while rows 3 and 4 are blanked.
			if (niveau==1) {
				text10.setText("Non, clique ici pour continuer");
				text101.setText(text1.getText().toString()+" + "+text4.getText().toString());
				text102.setText("-------------------  =");
				text103.setText(text3.getText().toString());
				
				text201.setText(String.valueOf(erreur[0].ni));
				text203.setText(String.valueOf(erreur[0].di));
				text301.setText("");
				text302.setText("");
				text303.setText("");
				text401.setText("");
				text402.setText("");
				text403.setText("");
			}
			// Level 2 with 3/4 + 2: row 1 shows 3/4, row 2 shows "2 X 4" over "1 X 4" to write the
			// whole number as a fraction over 4, and row 3 shows 11/4.
			if (niveau==2) {
				text10.setText("Non, clique ici pour continuer \n Penser qu'un entier est une fraction sur 1 \n Il faut le même dénominateur.");
				text101.setText(text1.getText().toString());
				text102.setText("--------- +");
				text103.setText(text3.getText().toString());
				
				text201.setText(text5.getText().toString()+" X "+text3.getText().toString());
				text203.setText("1 X "+text3.getText().toString());
				text202.setText("------------=");
				
				text301.setText(String.valueOf(erreur[0].ni));
				text302.setText("--------------");
				text303.setText(String.valueOf(erreur[0].di));
				text401.setText("");
				text402.setText("");
				text403.setText("");
			}
			if (niveau==3) {
				text10.setText("Non, clique ici pour continuer \n Il faut réduire au même dénominateur, \n les dénominateurs sont des mulitples");
				// erreur[0].di is n2*n4 and text3 holds n2, so the division gives back n4. With
				// 2/3 + 5/12 (n4=4), row 1 reads "2 X 4" over "3 X 4", row 2 reads 5/12 and row 3
				// reads 13/12.
				text101.setText(text1.getText().toString()+" X "+erreur[0].di/Integer.parseInt(text3.getText().toString()));
				text102.setText("--------- +");
				text103.setText(text3.getText().toString()+" X "+erreur[0].di/Integer.parseInt(text3.getText().toString()));
				
				text201.setText(text4.getText().toString());
				text203.setText(text6.getText().toString());
				text202.setText("------------=");
				
				text301.setText(String.valueOf(erreur[0].ni));
				text302.setText("--------------");
				text303.setText(String.valueOf(erreur[0].di));
				text401.setText("");
				text402.setText("");
				text403.setText("");
			}
			if (niveau==4) {
				text10.setText("Non, clique ici pour continuer \n Il faut réduire au même dénominateur");
				// Cross-multiplies by the other denominator. With 1/2 + 3/5, row 1 reads "1 X 5"
				// over "2 X 5", row 2 reads "3 X 2" over "5 X 2" and row 3 reads 11/10.
				text101.setText(text1.getText().toString()+" X "+text6.getText().toString());
				text102.setText("--------- +");
				text103.setText(text3.getText().toString()+" X "+text6.getText().toString());
				
				text201.setText(text4.getText().toString()+" X "+text3.getText().toString());
				text203.setText(text6.getText().toString()+" X "+text3.getText().toString());
				text202.setText("------------=");
				
				text301.setText(String.valueOf(erreur[0].ni));
				text302.setText("--------------");
				text303.setText(String.valueOf(erreur[0].di));
				text401.setText("");
				text402.setText("");
				text403.setText("");
			}
			
		}
		
		
		// Records one attempt under a label carrying the level, with today's date and 1 for a
		// correct answer or 0 otherwise.
		Gerersql.tableauActivite(this,"Fractions, niveau "+String.valueOf(niveau),date(),reussite,1);
	}
	
	
	
	/**
	 * Returns "+", "-" or "X" with equal chance; the default case cannot occur, since nb is 0, 1
	 * or 2.
	 */
	public String operation3() {
		int nb=(int)(Math.random()*3);
		switch (nb) {
		case 0 : return "+";
		case 1 : return "-";
		case 2 : return "X";
		default : return "";	
		}
	}
	
	/**
	 * Picks one element at random; an empty array has no index 0, so the lookup throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String hasard(String[] chaine) {
        double nombre=Math.random()*chaine.length;
		return chaine[(int)nombre];
	}

	
	/**
	 * Parses both operands with X read as multiplication and evaluates them at 1. For a
	 * subtraction whose first value is the smaller one, the operands are swapped so the difference
	 * is not negative, so "3","5","-" gives "5-3". Other operations keep their order.
	 */
	public String calculPositif(String calcul1,String calcul2,String operation) {
		Fonction f1=
		Decode.stringToFonction(remplacerX(calcul1), 140671);
		
		Fonction f2=
		Decode.stringToFonction(remplacerX(calcul2), 140671);
		
		if (f1.getValeur(1)<f2.getValeur(1) && operation.equals("-")) {
			return calcul2+operation+calcul1;
		} else {
			return calcul1+operation+calcul2;
		}
	}
	
	public String enleverEgal(String entree) {
		return entree.replace("=","" );
	}
	
	public String remplacerX(String entree) {
		return entree.replace("X","*" );
	}
	
	public String remplacerDiv(String entree) {
		return entree.replace(":","/" );
	}
	
	 
	
	
	/**
	 * Counts how many times caractere occurs in chaine, so "a(b)(c" and '(' give 2; an empty
	 * string gives 0.
	 */
	public int compterCaractere(String chaine, char caractere) {
		int longueur=0;
		for (int i=0;i<chaine.length();i++)
			if (chaine.charAt(i)==caractere) longueur ++;
		
		return longueur;
	}

	/* Générateur de nombres aléatoires tronqués à pcmax décimales */
	
	protected double creerNb(int max,int pcmax) {
		// Scales, cuts off the fraction part, then scales back. max=10, pcmax=2 and a random
		// 0.12345 give 123.45, then 123, then 1.23. Results lie in [0, max).
		return (int)(Math.random()*max*Math.pow(10, pcmax))/Math.pow(10, pcmax);
	}
	/*Cree l'examen
	 * */

	public void creerExo() {
		// Resets the correction state, makes the rows visible, then builds the question for the
		// current level. erreur[0] is the right sum in every branch.
		correctionEnCours=false;

		// Level 4 matches none of these and keeps the previous wait.
		if (niveau==1) wait=wait1; if (niveau==2) wait=wait2; if (niveau==3) wait=wait3;
		PasModifierReponse=false;
		
		afficheDemarrerExo();
		notDone=true; correctOk=true;
		String operation;
		
		 operation=operation3(); //choisi une opération très simple
		 
		operation=operation3(); //choisi une opération très simple
		operation=operation3(); //choisi une opération très simple

		if (niveau==1) {
			// Level 1 draws three distinct integers in 1..99 and asks n1/n3 + n2/n3, a
			// same-denominator sum. With 12, 5 and 7 the answer is 17/7.
			int n1=0;
			while(n1==0) {
			 n1=(int)(Math.random()*100);
			}
			int n2=0;
			while(n2==0 || n2==n1) {
				 n2=(int)(Math.random()*100);
				}
			int n3=0;
			while(n3==0 || n3==n1 || n3==n2) {
				 n3=(int)(Math.random()*100);
				}
			
			// calcul pour l'addition

			text10.setText("Combien fait :");
			text1.setText(String.valueOf(n1));text2.setText("--------  + ");
			text3.setText(String.valueOf(n3));text4.setText(String.valueOf(n2));
			text5.setText("--------");text6.setText(String.valueOf(n3));

			// With n1=12, n2=5, n3=7 the rows show 17/7, 17/14, 19/12 and 12/12.
			erreur[0] = new Fraction(n1 + n2, n3);
			erreur[1] = new Fraction(n1 + n2, n3*2);
			erreur[2] = new Fraction(n1 + n3, n1);
			erreur[3] = new Fraction(n3 + n2, n1);
			setQuestion(erreur);
		}

		// Level 2 adds the whole number n2 to n1/n3, with distinct digits in 1..9, so the right
		// sum is (n2*n3+n1)/n3. n3 is not 1, else erreur[1] would be that sum too.
		if (niveau==2) {
			int n1=0;
			while(n1==0) {
			 n1=(int)(Math.random()*10);
			}
			int n2=0;
			while(n2==0 || n2==n1) {
				 n2=(int)(Math.random()*10);
				}
			int n3=0;
			while(n3==0 || n3==1 || n3==n1 || n3==n2) {
				 n3=(int)(Math.random()*10);
				}
		
			text10.setText("Combien fait :");
			text1.setText(String.valueOf(n1)); text2.setText("-----  + ");
			text3.setText(String.valueOf(n3)); text4.setText("");
			text5.setText(" "+String.valueOf(n2)); text6.setText("");

			erreur[0]= new Fraction((n2 * n3) + n1,n3);
			erreur[1]= new Fraction(n1 + n2 ,n3);
			erreur[2]= new Fraction(n1 + n2,n2 +n3);
			erreur[3]= new Fraction(n1 + n2,n3 +n1 * n3);
			setQuestion(erreur);
		}

		if (niveau==3) {
			// pgcd(120,140) prints 20: it swaps to (140,120), then goes (120,20), then (20,0).
			System.out.println(pgcd(120,140));

			int n1=0;
			while(n1==0) {
			 n1=(int)(Math.random()*10);
			}
			int n2=0;
			while(n2==0 || n2==n1 || pgcd(n1,n2)!=1) {
				 n2=(int)(Math.random()*10);
				}
			int n3=0;
			while(n3==0 || n3==n1 || n3==n2) {
				 n3=(int)(Math.random()*10);
				}
			int n4=0;
			while(n4==0 || n4==n2 || n4==n3 || n4==1 || pgcd(n3,n4)!=1) {
				 n4=(int)(Math.random()*10);
				}

			text10.setText("Combien fait :");
			text1.setText(String.valueOf(n1)); text2.setText("-----  + ");
			text3.setText(String.valueOf(n2)); text4.setText(String.valueOf(n3));
			text5.setText("-----"); text6.setText(String.valueOf(n2*n4));

			// Level 3 asks n1/n2 + n3/(n2*n4), where the second denominator is a multiple of the
			// first. With n1=2, n2=3, n3=5, n4=4 this is 2/3 + 5/12, and the right answer is
			// (2*4+5)/12 = 13/12.
			erreur[0]= new Fraction(n1*n4 + n3,n2 * n4);
			erreur[1]= new Fraction(n1 + n3,n2*n4+n2);
			erreur[2]= new Fraction(n1* n2 +n3,n2 * n4);
			erreur[3]= new Fraction(n1 + n3,n2*n4*n2);
			setQuestion(erreur);
		}

		// Level 4 asks n1/n2 + n3/n4 with single digits. The coprimality checks keep n2*n4 as the
		// lowest common denominator, so 1/2 + 3/5 gives (1*5+3*2)/10 = 11/10.
		if (niveau==4) {
			int n1=0;
			while(n1==0) {
			 n1=(int)(Math.random()*10);
			}
			int n2=0;
			while(n2==0 || n2==n1 || n2==1 || pgcd(n1,n2)!=1) {
				 n2=(int)(Math.random()*10);
				}
			int n3=0;
			while(n3==0 || n3==n2 || n3==n1) {
				 n3=(int)(Math.random()*10);
				}
			int n4=0;
			while(n4==0 || n4==n2 || n4==n3 || n4==1|| pgcd(n3,n4)!=1|| pgcd(n2,n4)!=1) {
				 n4=(int)(Math.random()*10);
				}

			text10.setText("Combien fait :");
			text1.setText(String.valueOf(n1)); text2.setText("-----  + ");
			text3.setText(String.valueOf(n2)); text4.setText(String.valueOf(n3));
			text5.setText("-----"); text6.setText(String.valueOf(n4));

			erreur[0]= new Fraction(n1*n4 + n3*n2, n2*n4);
			erreur[1]= new Fraction(n1+n3, n2+n4);
			erreur[2]= new Fraction(n1+n3, n2*n4);
			erreur[3]= new Fraction(n1*n3, n2*n4);
			setQuestion(erreur);
		}
	}

	/**
	 * Euclid's algorithm by recursion: the first branch puts the larger value first, and a zero
	 * second value returns the first, so pgcd(7,0) is 7 and pgcd(0,0) is 0.
	 */
	public int pgcd(int a, int b) {
		if (a<b) return pgcd(b,a);
		else if (b==0) return a;
		else return pgcd(b,a%b);
	}

	/**
	 * Places each of the four fractions in exactly one row, in random order, writing a dashed bar
	 * in the middle cell.
	 */
	public void setQuestion(Fraction erreur[]) {
		int indice=0;
		boolean listeBool[]=new boolean[4];
		for (int i=0;i<4;i++){
			listeBool[i]=false;
		}
	
		// i starts at 5 and drops before use, so the passes fill rows 4, 3, 2 and 1, and the loop
		// stops once row 1 is done.
		for (int i=5;i!=1;) {
			
			i--;
			double nombre=Math.random();
		
			// Redraws until it finds an index not yet used. The last pass has a single free index,
			// so it can take several draws.
			while (true) {
				indice=(int)(nombre*4);
				if (!listeBool[indice]) {
					listeBool[indice]=true;
					break;
				}
				nombre=Math.random();
			}
			if (i == 4 ) {
				text401.setText(String.valueOf(erreur[indice].ni)); text402.setText("-------"); text403.setText(String.valueOf(erreur[indice].di));
			listeBool[indice]=true;}
			else if (i == 3) {
				text301.setText(String.valueOf(erreur[indice].ni)); text302.setText("-------"); text303.setText(String.valueOf(erreur[indice].di));
				listeBool[indice]=true;}
				else if (i == 2) {
					text201.setText(String.valueOf(erreur[indice].ni)); text202.setText("-------"); text203.setText(String.valueOf(erreur[indice].di));
					listeBool[indice]=true;}
					else if (i == 1) {
						text101.setText(String.valueOf(erreur[indice].ni)); text102.setText("-------"); text103.setText(String.valueOf(erreur[indice].di));
						listeBool[indice]=true;}
		}
}



	/**
	 * Turns an integer into superscript digits, adding a superscript minus for negatives, so -12
	 * gives "⁻¹²". Each decimal digit goes through exposantPlus.
	 */
	public String exposant(int i) {
		String exposant="";
		if (i<0) exposant="⁻";
		System.out.println("rep "+exposant);
		String nbs=String.valueOf(Math.abs(i));
		System.out.println("nbs "+nbs+" longueur "+nbs.length());
		for (int j=0;nbs.length()>j;j++) {
			exposant+=exposantPlus(Integer.parseInt(String.valueOf(nbs.charAt(j))));
			System.out.println("i "+j+" "+Integer.parseInt(String.valueOf(nbs.charAt(j))));
		}
		System.out.println("rep "+exposant);
		return exposant;
	}

	
/**
 * Hides the soft keyboard attached to the window of the given field.
 */
public  static void hideKeyBoard(Activity activity, EditText editText){ 
     InputMethodManager inputMethodManager= 
            (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
     inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0); 
}

/**
 * Asks for the soft keyboard on the view that currently has focus in the activity.
 */
public  static void showKeyBoard(Activity activity){ 
    InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
    imm.showSoftInput(activity.getCurrentFocus(),InputMethodManager.SHOW_FORCED);
}


/**
 * Shows correctionDetail and text3, filling the field with the first correctionS entry and a line
 * asking the user to tap to continue; the text passed in is replaced before use.
 */
public void afficheCorrection(String resultat) {
	
	correctionDetail.setVisibility(View.VISIBLE);
	text3.setVisibility(View.VISIBLE);
	
	resultat= correctionS[0]+"\n Cliquer ici pour la suite";
	correctionDetail.setText(resultat);
}

public void afficheFinirExo() {
	finish();
}

/**
 * Makes the first question cell and all twelve answer cells visible again before a new exercise is
 * written.
 */
public void afficheDemarrerExo() {
	text1.setVisibility(View.VISIBLE);
	
	text101.setVisibility(View.VISIBLE);text102.setVisibility(View.VISIBLE);text103.setVisibility(View.VISIBLE);
	text201.setVisibility(View.VISIBLE);text202.setVisibility(View.VISIBLE);text203.setVisibility(View.VISIBLE);
	text301.setVisibility(View.VISIBLE);text302.setVisibility(View.VISIBLE);text303.setVisibility(View.VISIBLE);
	text401.setVisibility(View.VISIBLE);text402.setVisibility(View.VISIBLE);text403.setVisibility(View.VISIBLE);

	
}

private CountDownTimer attente;
/**
 * One-shot countdown that does nothing on each tick; when it finishes it sets encore and hands
 * over to finir.
 */
public class Attendre extends CountDownTimer
{
	public Attendre(long millisInFuture, long countDownInterval)
	{
		super(millisInFuture, countDownInterval);
	}
	@Override
	public void onFinish()
	{
		encore=true;
		finir();
	}
	@Override
	public void onTick(long millisUntilfinished)
	{
	}
}
/**
 * Ends an exercise: clears the correction state, restores the black prompt colour and counts the
 * exercise.
 */
public void finir() {
	correctionEnCours=false;
	text10.setTextColor(Color.BLACK);
	compteur++;
	// On the fifth count the counter resets and encore is cleared, so finish() runs and the check
	// below builds no new exercise.
	if (compteur==5) {
		compteur=0;
		encore=false;
		afficheFinirExo();
	}

	if (encore==true) 
		creerExo();
}
/**
 * Writes (ax)² for display: -1 gives "(-x)²", 1 gives " x²" and 3 gives "(3x)²".
 */
public String afficheax2(int a) {
	String bcomplet="";
	if (a==-1) bcomplet="(-x)²"; else if (a==1) bcomplet=" x²";
	if (a!=1 && a!=-1) bcomplet="("+Integer.toString(a)+"x)²";
	return bcomplet;
}

/**
 * Writes the expanded square: 3 and -3 both give "9x²", and -1 gives "x²", since the sign vanishes
 * when squared.
 */
public String afficheax2Simple(int a) {
	String bcomplet="";
	if (a==-1) bcomplet="x²"; else if (a==1) bcomplet=" x²";
	if (a!=1 && a!=-1) { int c=a*a;bcomplet=Integer.toString(c)+"x²";}
	return bcomplet;
}

/**
 * Writes ax with a coefficient of 1 or -1 dropped, so 1 gives "x", -1 gives "-x" and 4 gives "4x".
 */
public String afficheax(int a) {
	String bcomplet="";
	if (a==-1) bcomplet="-x"; else if (a==1) bcomplet="x";
	if (a!=1 && a!=-1) bcomplet=Integer.toString(a)+"x";

	return bcomplet;
}

/**
 * Writes a factor, wrapping anything not positive in brackets: 4 gives "4 " and -4 gives "(-4)",
 * and so does 0, which gives "(0)".
 */
public String afficheXa(int a) {
	String bcomplet="";
	if (a>0) bcomplet=Integer.toString(a)+" ";
	else bcomplet="("+Integer.toString(a)+")";	
	return bcomplet;
}

/**
 * Writes a as a signed term: 5 gives " + 5", while -5 gives " -5" and 0 gives " 0".
 */
public String affichePa(int a) {
	String bcomplet="";
	if (a>0) bcomplet=" + "+Integer.toString(a);
	else bcomplet=" "+Integer.toString(a);
		
	return bcomplet;
}

/**
 * Writes ax as a factor, bracketing negatives: -1 gives "(-x)" and -3 gives "(-3x)". For 0,
 * neither sign test matches, so the result is "".
 */
public String afficheXax(int a) {
	String bcomplet="";
	if (a==-1) bcomplet="(-x)"; else if (a==1) bcomplet=" x";
	if (a!=1 && a!=-1) { 
		if (a>0)bcomplet=Integer.toString(a)+"x"; else if (a<0) bcomplet="("+Integer.toString(a)+"x)"; }
	return bcomplet;
}
/**
 * Writes ax as a signed term: 2 gives " + 2x", -2 gives " -2x" and -1 gives "- x ". For 0 the
 * result is "".
 */
public String affichePax(int a) {
	String bcomplet="";
	if (a==-1) bcomplet="- x "; else if (a==1) bcomplet="+ x";
	if (a!=1 && a!=-1) { 
		if (a>0)bcomplet=" + "+Integer.toString(a)+"x";
		else if (a<0) bcomplet=" "+Integer.toString(a)+"x"; }
	return bcomplet;
}

/**
 * Returns true as soon as a bracket or a "*" is found, scanning one character at a time; an empty
 * string gives false.
 */
public boolean contientParenthese(String enonce) {
	boolean rep=false;
	int i=0;
	
	while (i<enonce.length() && rep==false) {
		 
		if (enonce.substring(i, i+1).equals(")")) rep=true;
		if (enonce.substring(i, i+1).equals("(")) rep=true;
		if (enonce.substring(i, i+1).equals("*")) rep=true;
		i++;
	}
	return rep;
	
}


/**
 * Maps a single digit 0..9 to its superscript character; any other value returns the text
 * "erreur".
 */
public String exposantPlus(int i) {
	if (i>=0 && i<10) {
		if (i==0) return "⁰";
		if (i==1) return "¹";
		if (i==2) return "²";
		if (i==3) return "³";
		if (i==4) return "⁴";
		if (i==5) return "⁵";
		if (i==6) return "⁶";
		if (i==7) return "⁷";
		if (i==8) return "⁸";
		if (i==9) return "⁹";
	}
		
	return "erreur";
}

}
