/*
 * Runs a multiple-choice drill on multiplying and dividing fractions at the level passed in the
 * "choixNiveau" extra. creerExo draws operands for that level, shows the exercise in text1 to
 * text6, stores the expected answer in erreur[0] with three wrong fractions after it, and
 * setQuestion deals the four into the answer rows in random order. Tapping a row calls correction,
 * which compares it with erreur[0], logs the attempt through Gerersql and, on a wrong answer,
 * writes the working into the rows; a tap on text10 then starts the next exercise. A correct
 * answer instead starts an Attendre timer whose end calls finir, which builds the next exercise
 * or, on the fifth success, closes the activity.
 */
package com.lorveno;

import android.app.Activity;
import android.content.Context;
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
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.Timer;

public class FractionsX extends Activity {
	DrawView drawView;
	EditText reponse;
	EditText demarrage;
	TextView text1;
	TextView text2;
	TextView text3;
	TextView text4;
	TextView text5;
	TextView text6;
	TextView text7;
	TextView text8;
	TextView text9;
	TextView text10;
	TextView text101;
	TextView text201;
	TextView text301;
	TextView text401;
	TextView text102;
	TextView text202;
	TextView text302;
	TextView text402;
	TextView text103;
	TextView text203;
	TextView text303;
	TextView text403;
	
	EditText correctionDetail;
	ImageButton imagebouton1;
	ImageButton imagebouton2;
	ImageButton imagebouton3;

	EditText editTexte3;
	DrawLine drawLine;

	Timer myTimer;

	Button bouton1;
	Button bouton2;
	Button bouton3;
	Button bouton4;
	Button bouton5;
	Button bouton6;
	
	int niveau;
	RadioGroup group;
	RadioButton niv1;
	RadioButton niv2;
	RadioButton niv3;
	/**
	 * Counts correct answers whose timer has run out. Only finir increments it, and finir resets
	 * it to 0 and closes the activity when it reaches 5.
	 */
	int compteur = 0;
	static int wait1 = 4;
	static int wait2 = 40;
	static int wait3 = 40;
	int wait = 0;
	
	Double[] correction = new Double[10];
	/**
	 * Working shown after a wrong answer at levels 2 to 4: the unsimplified numerator and
	 * denominator products in slots 0 and 1, then the simplified numerator and denominator in
	 * slots 2 and 3.
	 */
	String[] correctionS = new String[4];
	/**
	 * Set by Attendre.onFinish just before it calls finir. finir builds a new exercise only while
	 * this is true, and clears it when it closes the activity.
	 */
	Boolean encore = false;
	Boolean notDone = true;
	Boolean correctOk = false;
	/**
	 * True from the moment a row is tapped until the next creerExo or finir. While true, taps on
	 * the answer rows are ignored, and a tap on text10 moves on to the next exercise.
	 */
	Boolean correctionEnCours = false;

	Boolean PasModifierReponse = false;
	
	private CountDownTimer temps;
	private CountDownTimer attente;
	private Handler h;
	private AdView adView;

	CustomKeyboard mCustomKeyboard;

	/**
	 * Index 0 holds the expected answer and indexes 1 to 3 hold the wrong choices. correction
	 * compares the tapped row only with index 0, so a wrong choice equal to it in numerator and
	 * denominator would also count as correct.
	 */
	Fraction[] erreur = new Fraction[4];
	
	String memoire;
	
	protected void onStop() {
		super.onStop();
		correctOk = false;

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		Intent intent = getIntent();
		String choixNiveau = intent.getStringExtra("choixNiveau");
		// A missing or non-numeric extra makes parseInt throw NumberFormatException. creerExo only
		// builds an exercise for levels 1 to 4.
		niveau = Integer.parseInt(choixNiveau);
	
		attente = new Attendre(12500, 12500);
		
		setContentView(R.layout.activity_fractions_x);
		this.setTitle("Multiplier des fractions");


		text1 = (TextView) findViewById(R.id.textView1);
		text2 = (TextView) findViewById(R.id.textView2);
		text3 = (TextView) findViewById(R.id.textView3);
		text4 = (TextView) findViewById(R.id.textView4);
		text5 = (TextView) findViewById(R.id.textView5);
		text6 = (TextView) findViewById(R.id.textView6);
		text7 = (TextView) findViewById(R.id.textView7);
		text8 = (TextView) findViewById(R.id.textView8);
		text9 = (TextView) findViewById(R.id.textView9);
		text10 = (TextView) findViewById(R.id.textView10);
		text101 = (TextView) findViewById(R.id.textView101);
		text201 = (TextView) findViewById(R.id.textView201);
		text301 = (TextView) findViewById(R.id.textView301);
		text401 = (TextView) findViewById(R.id.textView401);
		text102 = (TextView) findViewById(R.id.textView102);
		text202 = (TextView) findViewById(R.id.textView202);
		text302 = (TextView) findViewById(R.id.textView302);
		text402 = (TextView) findViewById(R.id.textView402);
		text103 = (TextView) findViewById(R.id.textView103);
		text203 = (TextView) findViewById(R.id.textView203);
		text303 = (TextView) findViewById(R.id.textView303);
		text403 = (TextView) findViewById(R.id.textView403);
		
		text1.setText("");
		text2.setText("");
		text3.setText("");
		text4.setText("");
		text5.setText("");
		text6.setText("");
		text7.setText("");
		text8.setText("");
		text9.setText("");

		imagebouton1 = (ImageButton) findViewById(R.id.imageButton1);
		imagebouton2 = (ImageButton) findViewById(R.id.imageButton2);
		imagebouton3 = (ImageButton) findViewById(R.id.imageButton3);
		
		wait = wait1;
		
		
		
		// creerExo writes to the views looked up above, so it has to run after them. The listeners
		// are attached once the first exercise is on screen.
		creerExo();
		setOnClickListeners();

	}

	public void onResume() {
		super.onResume();
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.developper_litteral, menu);
		return true;
	}

	public void setOnClickListeners() {
		
		// Acts only after an answer has been given. After a correct answer, a tap here before the
		// timer ends builds an exercise, and the timer's finir then builds another.
		text10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (correctionEnCours == true) {
					creerExo();
				}
			}
		});

		// All three views of a row submit that row, whose number correction uses to pick which
		// numerator and denominator to parse. correctOk is cleared on every tap, even an ignored
		// one.
		text101.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (correctionEnCours == false) {
					correction("1");
				}
				correctOk = false;

			}
		});
		text102.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (correctionEnCours == false) {
					correction("1");
				}
				correctOk = false;

			}
		});
		text103.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (correctionEnCours == false) {
					correction("1");
				}
				correctOk = false;

			}
		});
		
		

		text201.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (correctionEnCours == false) {
					correction("2");
				}
				correctOk = false;

			}
		});
		text202.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (correctionEnCours == false) {
					correction("2");
				}
				correctOk = false;

			}
		});
		text203.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (correctionEnCours == false) {
					correction("2");
				}
				correctOk = false;

			}
		});
		

		text301.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (correctionEnCours == false) {
					correction("3");
				}
				correctOk = false;

			}
		});
		text302.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (correctionEnCours == false) {
					correction("3");
				}
				correctOk = false;

			}
		});
		text303.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (correctionEnCours == false) {
					correction("3");
				}
				correctOk = false;

			}
		});
		

		text401.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (correctionEnCours == false) {
					correction("4");
				}
				correctOk = false;

			}
		});
		text402.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (correctionEnCours == false) {
					correction("4");
				}
				correctOk = false;

			}
		});
		text403.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (correctionEnCours == false) {
					correction("4");
				}
				correctOk = false;

			}
		});
		

		// The three image buttons open Introduction, a search preset with fraction keywords, and
		// the plain Recherche screen.
		imagebouton1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(FractionsX.this, Introduction.class);
				startActivity(intent);

			}
		});
		imagebouton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(FractionsX.this,
						RechercheIntent.class);
				intent.putExtra("aTrouver", "fraction multiplication division");
				startActivity(intent);

			}
		});
		imagebouton3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(FractionsX.this, Recherche.class);

				startActivity(intent);

			}
		});

	
	
	}


	protected String date() {
		Calendar c = Calendar.getInstance();
		String date;
		int jour = c.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from 0, hence the + 1. The result is day/month/year without zero
		// padding.
		int mois = c.get(Calendar.MONTH) + 1;
		int an = c.get(Calendar.YEAR);

		date = jour + "/" + mois + "/" + an;
		return date;
	}

	/**
	 * Judges the tapped row, shows the verdict in text10 and records the attempt. On success it
	 * starts an 1800 ms Attendre, whose end leads to finir. On failure it leaves correctionEnCours
	 * true, so only a tap on text10 moves on, and compteur is not increased.
	 */
	public void correction(String numeroExo) {
		correctionEnCours = true;
		System.out.println("dans correction "+numeroExo);
		int reussi=0;


		int saisieN1 = 1;
		int saisieD1 = 1;
		
		System.out.println("correctionTest "+numeroExo);	

		// Only the numerator and denominator views are parsed. setQuestion filled them with
		// String.valueOf of ints, so a value from level 3 such as "-2" parses too.
		if (numeroExo.equals("1")) {

			saisieN1 = Integer.parseInt(text101.getText().toString());
			saisieD1 = Integer.parseInt(text103.getText().toString());

		}
		if (numeroExo.equals("2")) {
			saisieN1 = Integer.parseInt(text201.getText().toString());
			saisieD1 = Integer.parseInt(text203.getText().toString());

		}
		if (numeroExo.equals("3")) {
			saisieN1 = Integer.parseInt(text301.getText().toString());
			saisieD1 = Integer.parseInt(text303.getText().toString());

		}
		if (numeroExo.equals("4")) {
			saisieN1 = Integer.parseInt(text401.getText().toString());
			saisieD1 = Integer.parseInt(text403.getText().toString());

		}
		
		
		// The expected answer is matched by numerator and denominator separately, so an equal but
		// unreduced fraction such as 4/6 for 2/3 is not accepted.
		if (erreur[0].ni == saisieN1
				&& erreur[0].di == saisieD1
				) {
			text10.setTextColor(Color.GREEN);
			text10.setText(numeroExo + " BRAVO");
			attente = new Attendre(1800, 1800);
			attente.start();
			reussi = 1;


		}

		else {
			text10.setText("Non, clique ici pour continuer");
			if (niveau == 1) {
				text10.setText("Non, clique ici pour continuer");
				// At level 1 one of the operands may be a whole number, leaving text1 or text4
				// empty. If text1 is empty the number sits in text2 with its sign, so with c = 5,
				// a = 2, b = 3 the first line becomes "5 X 2" over "3".
				if (text1.getText().equals("") || text4.getText().equals("")) {
					if (text1.getText().equals("")) {
						text101.setText(text2.getText().toString()+text4.getText().toString());
						text103.setText(text6.getText().toString());
					} else {
						text101.setText(text5.getText().toString()+" X "+text1.getText().toString());
						text103.setText(text3.getText().toString());
					}
					
				} else {
					text101.setText(text1.getText().toString() + " X " + text4.getText().toString());
					text103.setText(text3.getText().toString() + " X "
							+ text6.getText().toString());
				}

				text102.setText("-------------------  =");
				text201.setText(String.valueOf(erreur[0].ni));
				text203.setText(String.valueOf(erreur[0].di));
				text301.setText("");
				text302.setText("");
				text303.setText("");
				text401.setText("");
				text402.setText("");
				text403.setText("");

			}
			// Levels 2 to 4 show the products from correctionS over the simplified result. Level 1
			// builds its working from the displayed operands instead, because it fills no
			// correctionS.
			if (niveau == 2 || niveau ==3 || niveau == 4) {
				text10.setText("Non, clique ici pour continuer ");
				text101.setText(correctionS[0]);

				text102.setText("----------- = ");
				text103.setText(correctionS[1]);
				text201.setText(correctionS[2]);
				text203.setText(correctionS[3]);
				text202.setText("----------");
				text301.setText("");
				text302.setText("");
				text303.setText("");
				text401.setText("");
				text402.setText("");
				text403.setText("");

			}
			
			if (niveau == 4) {
				text10.setText("Non, clique ici pour continuer");

			}
			

		}


		
		
		
		
		// Every attempt is logged, with a label holding the level, today's date and reussi, which
		// is 1 on success and 0 otherwise.
		Gerersql.tableauActivite(FractionsX.this,"Fractions, niveau "+String.valueOf(niveau),date(),reussi,1);
		

	}

	/**
	 * Returns "+", "-" or "X", each with a probability of one in three.
	 */
	public String operation3() {
		int alea = (int) (3 * Math.random());
		String op = "";
		switch (alea) {
		case 0:
			op = "+";
			break;
		case 1:
			op = "-";
			break;
		case 2:
			op = "X";

			break;

		}
		
		return op;
	}

	/**
	 * Picks a uniformly random element. An empty array throws ArrayIndexOutOfBoundsException,
	 * since the index drawn is 0.
	 */
	public String hasard(String[] table) {
		return (table[(int) (table.length * Math.random())]);
	}

	/**
	 * Both operands are decoded after X is turned into *. For a subtraction, the operand with the
	 * larger getValeur(1) is written first; any other operator keeps the given order.
	 */
	public String calculPositif(String operande1, String operande2,
			String operateur) {
		String retour = "";

		Fonction f1 = Decode.stringToFonction(remplacerX(operande1), 140671);
		Fonction f2 = Decode.stringToFonction(remplacerX(operande2), 140671);
		if (f1.getValeur(1) < f2.getValeur(1) && operateur.equals("-")) {
			retour = operande2 + operateur + operande1;
		} else {
			retour = operande1 + operateur + operande2;
		}

		return retour;
	}

	public String enleverEgal(String oper) {
		return oper.replace("=", "");
	}

	public String remplacerX(String oper) {
		return oper.replace("X", "*");
	}
	
	
	public String remplacerDiv(String oper) {
		return oper.replace(":", "/");
	}
	
	/**
	 * Returns 0 for an empty string.
	 */
	public int compterCaractere(String chaine, char c) {
		int compteur = 0;
		for (int i = 0; i < chaine.length(); i++) {
			if (chaine.charAt(i) == c) {
				compteur++;
			}
		}
		return compteur;
	}
	
	/**
	 * Random value in [0, borneSup), truncated rather than rounded to nbChiffres decimals. With
	 * borneSup 10, nbChiffres 2 and a draw of 0.12345, 123.45 becomes 123 and the result is 1.23.
	 */
	protected double creerNb(int borneSup,int nbChiffres) {
			
			return (int) (borneSup * Math.random() *Math.pow(10,nbChiffres))/Math.pow(10,nbChiffres);
	}


	/**
	 * Resets the per-exercise flags, then draws operands with rejection loops. Each do-while
	 * redraws until its conditions hold, and every loop has values in range that satisfy it, so
	 * none runs forever. Each branch ends by passing erreur to setQuestion.
	 */
	public void creerExo() {
		
		correctionEnCours = false;

		if (niveau == 1) {
			wait = wait1;
		}
		if (niveau == 2) {
			wait = wait2;
		}
		if (niveau == 3) {
			wait = wait3;
		}
		PasModifierReponse = false;

		afficheDemarrerExo();

		notDone = true;
		correctOk = true;


		int a;
		int b;
		int c;
		int d;
		int e;

		int choix;
		
		operation3();
		operation3();
		operation3();

		System.out.println("niveau : " + niveau);

		switch (niveau) {
		case 1:

			
			// Level 1 picks between two fractions multiplied together (choix 0) and a fraction
			// times a whole number (choix 1).
			choix = (int) (2 * Math.random());
			System.out.println("choix : "+choix);
			if (choix == 0) {
			
				do {
					a = (int) (10 * Math.random());
				} while (a==0);
				do {
					b = (int) (10 * Math.random());
				} while (b == 0 || b==a || b==1);
				
				// a + c == a * c (a = c = 2) would make erreur[1] the answer, so c is redrawn.
				do {
					c = (int) (10 * Math.random());
				} while (c == 0 || pgcd(c,b) != 1 || a + c == a * c);
				
				do {
					d = (int) (10 * Math.random());
				} while (d == 0 || pgcd(d,a) != 1 || pgcd(d,c) != 1 || d==1);
	
	
				text10.setText("Combien fait :");
	
					text1.setText(String.valueOf(a));
					text2.setText("--------  X ");
					text3.setText(String.valueOf(b));
					text4.setText(String.valueOf(c));
					text5.setText("--------");
					text6.setText(String.valueOf(d));
	
					// With a = 2, b = 3, c = 5, d = 7 the exercise is 2/3 X 5/7. The expected
					// answer is 10/21, and the wrong choices are 7/21, 14/15 from
					// cross-multiplying, and 7/3.
					erreur[0] = new Fraction(a * c, b * d);
					erreur[1] = new Fraction(a + c, b * d);
					erreur[2] = new Fraction(a * d, b * c);
					erreur[3] = new Fraction(a + c, b );
					
				
	
				setQuestion(erreur);
			}
			if (choix == 1) {
			

				do {
					a = (int) (10 * Math.random());
				} while (a==0);
				do {
					b = (int) (10 * Math.random());
				} while (b == 0 || b==a || b==1);
				
				// c = 1 would make erreur[1] and erreur[2] the answer, a = c = 2 erreur[3].
				do {
					c = (int) (10 * Math.random());
				} while (c == 0 || c==1 || pgcd(c,b) != 1 || a + c == a * c);
				
	
				text10.setText("Combien fait :");
				// Reuses choix to place the whole number c on the right of a/b or on the left. The
				// expected answer is the same either way.
				choix = (int) (2 * Math.random());
	
				if (choix == 0) {
	
					text1.setText(String.valueOf(a));
					text2.setText("--------  X ");
					text3.setText(String.valueOf(b));
					text4.setText("");
					text5.setText(String.valueOf(c));
					text6.setText("");
					
				} else {
					text4.setText(String
							.valueOf(a));
					text5.setText("--------   ");
					text6.setText(String.valueOf(b));
					text1.setText("");
					text2.setText(String.valueOf(c) + " X ");
					text3.setText("");
	
				}
				// With a = 2, b = 3, c = 5 the expected answer is 10/3, and the wrong choices are
				// 10/15, 2/15 and 7/3.
				erreur[0] = new Fraction(a * c, b);
				erreur[1] = new Fraction(a * c, b * c);
				erreur[2] = new Fraction(a + 0, b * c);
				erreur[3] = new Fraction(c + a, b);
				setQuestion(erreur);
			}
			break;
			
		case 2:

			choix = (int) (2 * Math.random());
			
			if (choix == 0) {
				
				// The layout is a/c X b/a, so a cancels, and the answer b/c is already in lowest
				// terms because b and c are coprime. For example, 3/5 X 2/3 gives 2 and 5. a is
				// not 1, else erreur[1] (a*b over a*c) would be the answer.
				do {
					a = (int) (10 * Math.random());
				} while (a==0 || a==1);
				do {
					b = (int) (10 * Math.random());
				} while (b == 0 || b==a || b==1 || pgcd(a,b) != 1);
				
				do {
					c = (int) (10 * Math.random());
				} while (c == 0 || c==1 || pgcd(a,c) != 1 || pgcd(b,c) != 1);
	
	
				text10.setText("Donner un résultat simplifié  :");
	
					text1.setText(String.valueOf(a));
					text2.setText("-----  X ");
					text3.setText(String.valueOf(c));
					text4.setText(String.valueOf(b));
					text5.setText(" -------- ");
					text6.setText(String.valueOf(a));
	
					correctionS[0] = String.valueOf(a)+"X"+String.valueOf(b);
					correctionS[1] = String.valueOf(c)+"X"+String.valueOf(a);
					correctionS[2] = String.valueOf(b);
					correctionS[3] = String.valueOf(c);
	
						erreur[0] = new Fraction(b, c);
						erreur[1] = new Fraction(a * b, a * c);
						erreur[2] = new Fraction(a + b, c + b);
						erreur[3] = new Fraction(a + b, a * c);
					
				
	
				setQuestion(erreur);
			}
			if (choix == 1) {
			

				do {
					a = (int) (10 * Math.random());
				} while (a==0);
				do {
					b = (int) (10 * Math.random());
				} while (b == 0 || b==a || b==1 || pgcd(a,b) != 1);
				
				do {
					c = (int) (10 * Math.random());
				} while (c == 0 || pgcd(c,b) != 1);
				
				do {
					d = (int) (10 * Math.random());
				} while (d == 0 || pgcd(d,a) != 1 || pgcd(d,c) != 1 || d==1);
				
				// e is a common factor placed in the first numerator and in the second
				// denominator, so it cancels. With a=2, b=3, c=5, d=7, e=4, the exercise 8/3 X
				// 5/28 gives 10 and 21. e is not 1, else erreur[1] would be the answer.
				do {
					e = (int) (10 * Math.random());
				} while (e == 0 || e==1);
				
	
				text10.setText("Donner un résultat simplifié  :");
	
					text1.setText(String.valueOf(a * e));
					text2.setText("-----  X ");
					text3.setText(String.valueOf(b));
					text4.setText(String.valueOf(c));
					text5.setText(" -------- ");
					text6.setText(String.valueOf(d * e));
	
					correctionS[0] = String.valueOf(a)+"X"+String.valueOf(e)+"X"+String.valueOf(c);
					correctionS[1] = String.valueOf(b)+"X"+String.valueOf(d)+"X"+String.valueOf(e);
					correctionS[2] = String.valueOf(a * c);
					correctionS[3] = String.valueOf(d * b);
	
						erreur[0] = new Fraction(a * c, d * b);
						erreur[1] = new Fraction(a * c * e, d * b * e);
						erreur[2] = new Fraction(a * e, d * e);
						erreur[3] = new Fraction(a + b, c + a * c);
					
				
	
				setQuestion(erreur);
			}
			break;

		case 3:

			Math.random();

			// relative integers between -10 and 9, excluding 0, 1 and -1
			do {
				a = (int) (20 * Math.random()) - 10;
			} while (a == 0 || Math.abs(a) == 1);
			do {
				b = (int) (20 * Math.random()) - 10;
			} while (b == 0 || b == a || Math.abs(b) == 1 || pgcd(Math.abs(a), Math.abs(b)) != 1);
			
			do {
				c = (int) (20 * Math.random()) - 10;
			} while (c == 0 || Math.abs(c) == 1 || pgcd(Math.abs(a), Math.abs(c)) != 1
					|| pgcd(Math.abs(b), Math.abs(c)) != 1);


			text10.setText("Donner un résultat simplifié  :");

				text1.setText(String.valueOf(a));
				text2.setText("-----  X ");
				text3.setText(String.valueOf(c));
				text4.setText(String.valueOf(b));
				text5.setText(" -------- ");
				text6.setText(String.valueOf(a));

				// With a = -3, b = 2, c = -5 the exercise is -3/-5 X 2/-3, and erreur[0] becomes
				// -2 over 5.
				correctionS[0] = String.valueOf(a)+"X"+String.valueOf(b);
				correctionS[1] = String.valueOf(c)+"X"+String.valueOf(a);
				correctionS[2] = String.valueOf(b);
				correctionS[3] = String.valueOf(c);

				// the expected answer keeps a positive denominator
				if (c < 0) {
					erreur[0] = new Fraction(-b, -c);
				} else {
					erreur[0] = new Fraction(b, c);
				}
				erreur[1] = new Fraction(a * b, a * c);
				erreur[2] = new Fraction(a + b, c + b);
				erreur[3] = new Fraction(a + b, a * c);

			setQuestion(erreur);
			break;
			
		case 4:
			choix = (int) (2 * Math.random());
			System.out.println("choix : "+choix);
			// The second fraction is displayed upside down, as d over c, so dividing means
			// multiplying by c/d. With a = 2, b = 3, c = 5, d = 7 the exercise 2/3 : 7/5 expects
			// 10/21, against 7/15, 10/15 and 7/3.
			if (choix == 0) {
					do {
						a = (int) (10 * Math.random());
					} while (a==0);
					do {
						b = (int) (10 * Math.random());
					} while (b == 0 || b==a || b==1);
					
					do {
						c = (int) (10 * Math.random());
					} while (c == 0 || pgcd(c,b) != 1);
					
					
					do {
						d = (int) (10 * Math.random());
					} while (d == 0 || pgcd(d,a) != 1 || pgcd(d,c) != 1 || d==1);
					
		
					text10.setText("Combien fait :");
		
						text1.setText(String.valueOf(a));
						text2.setText("--------  : ");
						text3.setText(String.valueOf(b));
						text4.setText(String.valueOf(d));
						text5.setText("--------");
						text6.setText(String.valueOf(c));
		
						correctionS[0] = String.valueOf(a)+"X"+String.valueOf(c);
						correctionS[1] = String.valueOf(b)+"X"+String.valueOf(d);
						correctionS[2] = String.valueOf(a * c);
						correctionS[3] = String.valueOf(d * b);
		
						erreur[0] = new Fraction(a * c, d * b);
						erreur[1] = new Fraction(a + c, c * b);
						erreur[2] = new Fraction(a * c, c * b);
						erreur[3] = new Fraction(a + c, b );
						
					
		
					setQuestion(erreur);

				
			}
			if (choix == 1) {
			

				do {
					a = (int) (10 * Math.random());
				} while (a==0);
				do {
					b = (int) (10 * Math.random());
				} while (b == 0 || b==a || b==1);
				
				do {
					c = (int) (10 * Math.random());
				} while (c == 0 || pgcd(c,a) != 1);
				
	
				text10.setText("Combien fait :");
				choix = (int) (2 * Math.random());
	
				// With a = 2, b = 3, c = 5 the layout 2/3 : 5 expects 2/15, and the layout 5 : 2/3
				// expects 15/2.
				if (choix == 0) {
	
					text1.setText(String.valueOf(a));
					text2.setText("--------  : ");
					text3.setText(String.valueOf(b));
					text4.setText("");
					text5.setText(String.valueOf(c));
					text6.setText("");
	
					correctionS[0] = String.valueOf(a)+" X 1 ";
					correctionS[1] = String.valueOf(b)+" X "+String.valueOf(c);
					correctionS[2] = String.valueOf(a);
					correctionS[3] = String.valueOf(b * c);
	
					erreur[0] = new Fraction(a, b * c);
					
				} else {
					text4.setText(String
							.valueOf(a));
					text5.setText("--------   ");
					text6.setText(String.valueOf(b));
					text1.setText("");
					text2.setText(String.valueOf(c) + " : ");
					text3.setText("");
					correctionS[0] = String.valueOf(c)+ " X "+String.valueOf(b);
					correctionS[1] = String.valueOf(a);
					correctionS[2] = String.valueOf(c * b);
					correctionS[3] = String.valueOf(a);
	
					erreur[0] = new Fraction(c * b, a);
	
				}
				// erreur[1] and erreur[3] are shared by both layouts. erreur[2] is the other
				// layout's answer, as if the division were done the other way round.
				erreur[1] = new Fraction(a * b, b * c);
				erreur[2] = choix == 0 ? new Fraction(c * b, a) : new Fraction(a, b * c);
				erreur[3] = new Fraction(c + a, b);
				setQuestion(erreur);
			}
			break;
			

		}

	}
	
	/**
	 * Euclid's algorithm, swapping the arguments first so that a >= b. For example pgcd(4, 6) goes
	 * to pgcd(6, 4), then pgcd(4, 2), then pgcd(2, 0), giving 2. Callers pass non-negative values,
	 * using Math.abs at level 3.
	 */
	public int pgcd(int a, int b){
		 
	    if(a<b) return pgcd(b,a);
	    else if(b==0) return a;
	    else return pgcd(b,a%b);
	 
	}
	
	/**
	 * Deals the four fractions into rows 4, 3, 2 and 1 in that order. For each row it redraws an
	 * index until it finds one not yet used, so the rows get a random permutation of f with each
	 * fraction shown once. The loop stops after row 1, when k reaches 1.
	 */
	public void setQuestion(Fraction[] f) {

		boolean[] test = new boolean[4];

		for (int l=0;l < 4;l++) {
			test[l] = false;
		}
		
		int k = 5;
		do {
			k = k - 1;

			int branche = (int) ((4) * Math.random());

			while (test[branche] == true) {
				branche = (int) ((4) * Math.random());
			}

			switch (k) {
			case 1:
				text101.setText(String.valueOf(f[branche].ni));
				text102.setText("-------");
				text103.setText(String.valueOf(f[branche].di));
				test[branche] = true;
				break;
				

			case 2:
				text201.setText(String.valueOf(f[branche].ni));
				text202.setText("-------");
				text203.setText(String.valueOf(f[branche].di));
				test[branche] = true;
				break;
				
			case 3:
				text301.setText(String.valueOf(f[branche].ni));
				text302.setText("-------");
				text303.setText(String.valueOf(f[branche].di));
				test[branche] = true;
				break;
				
			case 4:
				text401.setText(String.valueOf(f[branche].ni));
				text402.setText("-------");
				text403.setText(String.valueOf(f[branche].di));
				test[branche] = true;
				break;
				

				}

		} while (k != 1);

	}
	
	/**
	 * Builds the superscript form of e, one character per digit, with a superscript minus when e
	 * is negative: -12 gives "⁻¹²". For Integer.MIN_VALUE, Math.abs stays negative, so the "-"
	 * character reaches parseInt and throws NumberFormatException.
	 */
	public String exposant(int e) {
		String rep ="";
		
		if (e<0) {
			rep = "⁻";
		}
		
		System.out.println("rep "+rep);
		
		
		String nbs = String.valueOf(Math.abs(e));
		
		System.out.println("nbs "+nbs+" longueur "+nbs.length());
		
		
		for (int i=0;nbs.length()>i;i++) { 
			rep += exposantPlus(Integer.parseInt(String.valueOf(nbs.charAt(i))));
			System.out.println("i "+i+" "+Integer.parseInt(String.valueOf(nbs.charAt(i))));
		}
		System.out.println("rep "+rep);
		return rep;
	}
	
	/**
	 * Hides the soft keyboard attached to the window of editText.
	 */
	public static void hideKeyBoard(final Activity activity, final EditText editText)
	{

		final InputMethodManager imm = (InputMethodManager) activity
			.getSystemService(Context.INPUT_METHOD_SERVICE);
	     imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
	
	/**
	 * Forces the soft keyboard open for whichever view currently has focus.
	 */
	public static void showKeyBoard(final Activity activity)
	{

		final InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	     imm.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_FORCED);
	}
	/**
	 * Shows correctionS[0] followed by a prompt in correctionDetail, and makes text3 visible.
	 */
	public void afficheCorrection(String num) {
		
		correctionDetail.setVisibility(View.VISIBLE);
		text3.setVisibility(View.VISIBLE);
		String texteAffiche;
		texteAffiche = correctionS[0]+"\n Cliquer ici pour la suite";
		correctionDetail.setText(texteAffiche);
	}
	
	// FONCTIONS DE CREATION DE LA FORME DES EXERCICES, CREATION ET SUPPRESSION
	// DE LA DISPOSITION DES ELEMENTS, ETC ...
	public void afficheFinirExo() {

		finish();
		

	}
	
	/**
	 * Makes the first operand and all four answer rows visible again at the start of each
	 * exercise.
	 */
	public void afficheDemarrerExo() {

		text1.setVisibility(View.VISIBLE);
		text101.setVisibility(View.VISIBLE);
		text102.setVisibility(View.VISIBLE);
		text103.setVisibility(View.VISIBLE);
		text201.setVisibility(View.VISIBLE);
		text202.setVisibility(View.VISIBLE);
		text203.setVisibility(View.VISIBLE);
		text301.setVisibility(View.VISIBLE);
		text302.setVisibility(View.VISIBLE);
		text303.setVisibility(View.VISIBLE);
		text401.setVisibility(View.VISIBLE);
		text402.setVisibility(View.VISIBLE);
		text403.setVisibility(View.VISIBLE);

	}
	
	/**
	 * Runs only from Attendre.onFinish, that is, after a correct answer. The fifth call closes the
	 * activity and clears encore, so no new exercise is built.
	 */
	public void finir() {
		
		correctionEnCours = false;
		text10.setTextColor(Color.BLACK);
		compteur++;
		if (compteur == 5) {
			compteur = 0;
			encore = false;
			afficheFinirExo();

		}

		if (encore == true) {
			creerExo();

		}

	}
	

	// Classes internes
	public class Attendre extends CountDownTimer {
		public Attendre(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		public void onTick(long millisUntilFinished) {

		}

		/**
		 * The tick interval equals the duration, so the only effect is here: encore is set before
		 * finir, so that finir builds the next exercise.
		 */
		public void onFinish() {

			encore = true;
			finir();
		}

	}
	
	
	/**
	 * Maps a digit 0 to 9 to its superscript character. Any other value returns "erreur".
	 */
	public String exposantPlus(int n) {
		String retour="erreur";
	    
		if (n >= 0 && n <10 ) {
			if (n == 0) {
				retour = "⁰";
			}
			if (n == 1) {
				retour = "¹";
			}
			if (n == 2) {
				retour = "²";
			}
			if (n == 3) {
				retour = "³";
			}
			if (n == 4) {
				retour = "⁴";
			}
			if (n == 5) {
				retour = "⁵";
			}
			if (n == 6) {
				retour = "⁶";
			}
			if (n == 7) {
				retour = "⁷";
			}
			if (n == 8) {
				retour = "⁸";
			}
			if (n == 9) {
				retour = "⁹";
			}
		}
			
		return retour;
	}
}
