/*
 * Sets up the start screen for fraction multiplication exercises: the user picks a level in a
 * radio group, and the start button opens FractionsX with that level as a string extra named
 * "choixNiveau". onCreate finds the views, applies the italic font and registers the custom
 * keyboard on the answer field. It then puts the screen in its idle layout through afficheFinirExo
 * and wires the listeners, so every view must be found before those two calls. niveau and wait are
 * written both by onCreate and by the radio listener. afficheCorrection and afficheDemarrerExo
 * switch the same views between the correction and answering layouts.
 */
package com.lorveno;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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

import com.miriTo.CustomKeyboard;
import com.miriTo.Introduction;
import com.miriTo.R;
import com.miriTo.Recherche;
import com.miriTo.RechercheIntent;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.Timer;

public class FractionProduit extends Activity {

	private AdView adView;

	EditText correctionDetail;
	EditText editTexte3; 
	EditText reponse;
	Timer  myTimer;
	private CountDownTimer attente,temps;
	private Handler h;
	int compteur=0;
	int wait=0;
	int maxX=0;

	Double[] correction= new Double[10];
	CustomKeyboard mCustomKeyboard;
	/**
	 * Three correction steps read by afficheCorrection; every slot must hold a String before that
	 * call, because equals is called on each one.
	 */
	String[] correctionS= new String[3];
	TextView text1,text2,text3,text4;
	Button demarrage,bouton1,bouton2;
	RadioButton niv1,niv2,niv3;
	Boolean encore=false;
	Boolean notDone=true;
	Boolean correctOk=false;
	Boolean correctionEnCours=false;
	Boolean PasModifierReponse=false;
	RadioGroup group;
	int niveau;
	String memoire;
	/**
	 * Static, so each delay is shared by every instance of this screen; all three are 40, and
	 * level 4 reuses wait3.
	 */
	static int wait1=40;
	static int wait2=40;
	static int wait3=40;
	ImageButton imagebouton1,imagebouton2,imagebouton3;

	/**
	 * Resets correctOk and hides the soft keyboard through the answer field's window token
	 * whenever the screen stops being visible.
	 */
	@Override   //cache la barre du bas 
	protected void onStop() {  super.onStop();  correctOk=false; hideKeyBoard(FractionProduit.this, reponse);} 

	@Override //se déclenche par défaut à la création d'un écran
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_fraction_produit);

		setTitle("Multiplier des fractions");


		text1 = (TextView) findViewById(R.id.textView1);
		text2=(TextView) findViewById(R.id.textView4);
		text3=(TextView) findViewById(R.id.textView7);


		reponse= (EditText) findViewById(R.id.editText1);
		editTexte3= (EditText) findViewById(R.id.editText3);

		correctionDetail= (EditText) findViewById(R.id.editText2);
		//correction saisie en italique
		Typeface typeFace=Typeface.createFromAsset(getAssets(),"Italic.ttf");
		correctionDetail.setTypeface(typeFace,Typeface.ITALIC);
		reponse.setTypeface(typeFace,Typeface.ITALIC);
		//boutons
		niv1 = (RadioButton) findViewById(R.id.radioButton1);
		group=(RadioGroup) findViewById(R.id.groupe);
		bouton2 = (Button) findViewById(R.id.button2);
		imagebouton1 = (ImageButton) findViewById(R.id.imageButton1);
		imagebouton2 = (ImageButton) findViewById(R.id.imageButton2);
		imagebouton3 = (ImageButton) findViewById(R.id.imageButton3);
		demarrage = (Button) findViewById(R.id.BoutonDemarrer);
		editTexte3.setFocusable(true);
		editTexte3.setVisibility(View.VISIBLE);
		// The answer field stays hidden until afficheDemarrerExo shows it; at start editTexte3 is
		// the visible, focusable field.
		reponse.setVisibility(View.INVISIBLE);

		//clavier
		mCustomKeyboard= new  CustomKeyboard(this,R.id.keyboardview,R.xml.hexkbd2);
		// Ties the custom keyboard to editText1, which is the reponse field.
		mCustomKeyboard.registerEditText(R.id.editText1);
		correctionDetail.setFocusableInTouchMode(false);
		
		// Checking niv1 happens before the change listener is attached, so the listener does not
		// fire; niveau and wait are therefore set by hand to match level 1.
		niv1.setChecked(true);
		niveau=1;
		wait=wait1;
		// Must come after the lookups above, since it touches bouton2, group, text2, text3,
		// reponse, correctionDetail and demarrage.
		afficheFinirExo();

		demarrage.setFocusable(true);
		demarrage.setVisibility(View.VISIBLE);


		setOnClickListeners();

		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Maps each radio id to its level; only niveau reaches the exercise screen, while
				// wait stays in this activity.
				switch(checkedId) {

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
				case R.id.radioButton4:
					niveau=4;
					wait=wait3;
					break;
				}


			}
		});

	} //fin de onCreate

	public void setOnClickListeners(){  
		demarrage.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(FractionProduit.this,FractionsX.class);
				// The level travels as text, so niveau 3 is sent as "3".
				intent.putExtra("choixNiveau",String.valueOf(niveau));//je mets le niveau
				startActivity(intent);

			}
		});
		imagebouton1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(FractionProduit.this,Introduction.class);

				startActivity(intent);
			}
		});
		
		imagebouton2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(FractionProduit.this,RechercheIntent.class);
				// Fixed search text handed to the search screen under the key "aTrouver".
				intent.putExtra("aTrouver","fraction multiplication division");
				startActivity(intent);
			}
		});
		bouton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { finish(); }
		});
		imagebouton3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(FractionProduit.this,Recherche.class);
				startActivity(intent);
			}
		});
	}	

	public void onResume(){
		super.onResume();
		// Requests the soft keyboard for whichever view currently holds focus.
		showKeyBoard(this);}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.developper_litteral, menu);
		return true;
	}

	protected String  date(){
		//date
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the +1; the parts are joined as day/month/year with
		// no zero padding.
		return(c.get(Calendar.DAY_OF_MONTH)+"/"+(c.get(Calendar.MONTH)+1)+"/"+c.get(Calendar.YEAR));

	}


	/* creerNb prend en paramètre n un nb entier et décimal décim
	 * il crée un flottant qui a décim chiffres après la virgule 
	 * il est compris entre 0 (inclus) et n (exclu)
	 */

	protected double    creerNb(int n,int decim) {

		// Scales by 10^decim, truncates to int, then scales back: with n=5, decim=2 and a random
		// value of 0.4567, the product 228.35 truncates to 228, which is returned as 2.28.
		return ((int)(Math.random()*n*Math.pow(10,decim)))/Math.pow(10, decim);

	}







	public static void hideKeyBoard(Activity activity, EditText editText) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public static void showKeyBoard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.showSoftInput(activity.getCurrentFocus(),InputMethodManager.SHOW_FORCED);
	}



	/**
	 * Shows the answer in red and builds the correction text. It starts with the statement from
	 * text1, adds one " =step" line for each correctionS entry that is not the literal text
	 * "null", then adds a prompt to continue. For example, steps "6/12", "1/2", "null" give two
	 * step lines.
	 */
	public  void afficheCorrection() {
		reponse.setTextColor(Color.RED);


		correctionDetail.setVisibility(View.VISIBLE);
		text3.setVisibility(View.VISIBLE);
		String correctionTotale = text1.getText().toString();
		for (int i=0;i<correctionS.length;i++){
			if (!((correctionS[i].equals("null")))){correctionTotale=correctionTotale+"\n"+ " ="+correctionS[i];}
		}

		correctionTotale=correctionTotale+"\n"+" Cliquer ici pour la suite";

		correctionDetail.setText(correctionTotale);  

	}


	/**
	 * Idle layout: shows the quit button, level choice and start button, and hides and empties the
	 * answer and correction views. Making demarrage focusable in touch mode is what lets
	 * requestFocus give it focus.
	 */
	public void afficheFinirExo() {
		bouton2.setVisibility(View.VISIBLE);
		group.setVisibility(View.VISIBLE);
		correctionDetail.setVisibility(View.INVISIBLE);
		text3.setVisibility(View.INVISIBLE);
		reponse.setVisibility(View.INVISIBLE);
		text2.setText("");
		reponse.setText("");
		demarrage.setVisibility(View.VISIBLE);
		demarrage.setFocusable(true);  
		demarrage.setFocusableInTouchMode(true);  
		demarrage.requestFocus();
	}

	/**
	 * Answering layout: hides the start button, level choice and correction, shows the prompt and
	 * an emptied answer field, and takes focusability away from editTexte3 in favour of reponse.
	 */
	public void afficheDemarrerExo() {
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
	
	
}
