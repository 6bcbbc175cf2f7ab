/*
 * Works as the menu screen before a proportionality exercise. The user picks a level from a radio
 * group, and the start button opens the exercise activity with that level as a string extra. Other
 * buttons close the screen, show a lesson dialog, open the introduction, or open a search, with or
 * without a fixed query. The soft keyboard is forced open on resume and hidden on stop. A custom
 * keyboard is bound to the answer field. Helper methods switch the views between the "exercise
 * running" and "exercise finished" layouts and build a correction text from `text1` and
 * `correctionS`.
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

import java.util.Calendar;
import java.util.Timer;

public class ProportionnaliteMenu extends Activity {

	EditText reponse;
	TextView text1;
	TextView text2;
	TextView text3;
	TextView text4;
	EditText editTexte3;
	Button bouton1;
	Button bouton2;
	Button boutonLecon;
	Button demarrage;
	EditText textLecon;
	RadioButton niv1;
	RadioButton niv2;
	RadioButton niv3;
	RadioGroup group;
	private CountDownTimer temps;
	private CountDownTimer attente;
	CustomKeyboard mCustomKeyboard;
	private Handler h;
	Timer myTimer;
	ImageButton imagebouton1;
	ImageButton imagebouton2;
	ImageButton imagebouton3;
	
	/**
	 * Level from 1 to 4, written by the radio group listener and sent to the exercise as text;
	 * `wait` is updated alongside it.
	 */
	int niveau;
	/**
	 * The three delays are static, so every instance of this screen shares them; all start at 40,
	 * so the level currently makes no difference to `wait`.
	 */
	static int wait1=40;
	static int wait2=40;
	static int wait3=40;
	int wait;
	int compteur=0;
	int maxX=0;
	
	Double [] correction =new Double[10];
	/**
	 * Read by `afficheCorrection`, which skips any entry whose text is "null".
	 */
	String [] correctionS =new String[3];
	
	Boolean encore=false;
	Boolean notDone=true;
	Boolean correctOk=false;
	Boolean correctionEnCours=false;
	Boolean PasModifierReponse=false;
	String memoire;
	
	@Override
	protected void onStop() {
		super.onStop();
		// Clears `correctOk` and closes the soft keyboard through the answer field's window token
		// whenever the screen leaves the foreground.
		correctOk=false;
        hideKeyBoard(this,reponse);

				
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proportionnalite_menu); 
        
    	
        text1 = (TextView)findViewById(R.id.textView1);
        text2 = (TextView)findViewById(R.id.textView4);
        text3 = (TextView)findViewById(R.id.textView7);
      
        textLecon=(EditText)findViewById(R.id.editText4);
        reponse = (EditText)findViewById(R.id.editText1);
        editTexte3=(EditText)findViewById(R.id.editText3);
        
        imagebouton1 = (ImageButton)findViewById(R.id.imageButton1);
        imagebouton2= (ImageButton)findViewById(R.id.imageButton2);
        imagebouton3=(ImageButton)findViewById(R.id.imageButton3);
        
		 
        // The font is loaded from the app assets, so "Italic.ttf" must be present there for this
        // screen to be created.
        Typeface italique = Typeface.createFromAsset(getAssets(), "Italic.ttf");
        reponse.setTypeface(italique,Typeface.ITALIC);
        
       
       
 		niv1=(RadioButton)findViewById(R.id.radioButton1);	
 		group=(RadioGroup)findViewById(R.id.groupe);
 		bouton2=(Button)findViewById(R.id.button2);
 		boutonLecon=(Button)findViewById(R.id.button3);
 		demarrage=(Button)findViewById(R.id.BoutonDemarrer);
 		   
 		// The answer field starts hidden and `editTexte3` starts visible; `afficheDemarrerExo`
 		// later reverses this.
 		editTexte3.setFocusable(true);
        editTexte3.setVisibility(View.VISIBLE);
        reponse.setVisibility(View.INVISIBLE);

 		
 		//Definition Clavier perso
        mCustomKeyboard= new  CustomKeyboard (this,  R.id.keyboardview , R.xml.hexkbd2);
        mCustomKeyboard.registerEditText(R.id.editText1);
               
        // The first level is checked here before the listener below is registered, so the listener
        // does not see this check; `niveau` and `wait` are therefore set by hand to match.
        niv1.setChecked(true);
		niveau=1;
		wait=wait1;
		
        demarrage.setFocusable(true);
        demarrage.setVisibility(View.VISIBLE);
        
        setOnClickListeners();
       
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Maps the checked radio id to a level. Level 4 reuses `wait3`, and an id not
                // listed leaves both `niveau` and `wait` unchanged.
                switch (checkedId) 
                {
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
    }
    
    
	
    public void setOnClickListeners()
    {
    	
    	demarrage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProportionnaliteMenu.this, Proportionnalite.class);
				// The level is sent as a string, for example `niveau` 3 becomes "3", so the
				// receiving activity must parse it back.
				intent.putExtra("choixNiveau", String.valueOf(niveau));
				startActivity(intent);
			}
    	});
			/*=================
			 * Fermer
			 */
		bouton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ProportionnaliteMenu.this.finish();

			}
		});
		boutonLecon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { add(); }
		});
			/*==================
			 * Le livre
			 */
		imagebouton1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(ProportionnaliteMenu.this, Introduction.class);
                startActivity(i);

			}
		});
		imagebouton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(ProportionnaliteMenu.this, RechercheIntent.class);
				// The search screen gets a fixed query of topic words for this chapter.
				i.putExtra("aTrouver", "thales proportionnalite pourcentage");
                startActivity(i);
			}
		});
		imagebouton3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(ProportionnaliteMenu.this, Recherche.class);
                startActivity(i);

			}
		});
	
   }
		
	/**
	 * Shows the lesson layout inside a dialog. The "FIN" button's handler is empty, so pressing it
	 * only closes the dialog.
	 */
	private void add() {
		View promptsView = getLayoutInflater().inflate(R.layout.activity_identites_remarquables, null);
		 // Prepare alert dialog
		new AlertDialog.Builder(this)

		        // Set Dialog Title
		        .setTitle("la leçon")

		        // set Layout to AlertDialog
		        .setView(promptsView)

		        // Set Positive Button
		        .setPositiveButton("FIN",
		                new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog, int id) {
		                    }
		                }).show();
	}	
	
	    @Override
		public void onResume() {
			super.onResume();
			// Asks for the keyboard on whatever view holds focus when the screen comes back to the
			// front.
			showKeyBoard(this);
		}
	    
        
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.developper_litteral, menu);
        return true;
    }
    
    
    protected String date() {
		String ladate;
		Calendar date = Calendar.getInstance(); // cree un objet calendar initialisé
												// à la date courante
										
		int annee = date.get(Calendar.YEAR);
		// `Calendar.MONTH` counts from 0, hence the +1. For example, day 5 with month index 2
		// gives "5/3/" followed by the year, with no zero padding.
		int mois = date.get(Calendar.MONTH) + 1;
		int jour = date.get(Calendar.DAY_OF_MONTH);
		ladate=jour+"/"+mois+"/"+annee;
		return ladate;
			
	}
	protected double creerNb(int max, int nbChiffreApresVirgule) {
	
		// Gives a random number in [0, max) cut to the given number of decimals. With max=10, 2
		// decimals and a random value of 0.4567, this is 0.4567*10*100 = 456.7, which truncates to
		// 456, and 456/100 = 4.56.
		return (int)((Math.random())*max*(Math.pow(10, nbChiffreApresVirgule)))/((Math.pow(10, nbChiffreApresVirgule)));
		
	}
    
    /*
	 * Cache le clavier si demandé
	 */
	public static void hideKeyBoard(Activity mContext, EditText editText) {
		    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
		    // The window token is taken from the given field, so that field must be attached to a
		    // window for the hide to act.
		    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); // hide
	}

	// Affiche le clavier
	public static void showKeyBoard(Activity mContext) {
		    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
		    // The view passed is whatever currently has focus.
		    imm.showSoftInput(mContext.getCurrentFocus(), InputMethodManager.SHOW_FORCED); // show
    }
	
	public void afficheCorrection(){
		
    	
		// The answer is turned red and `text3` is shown to mark that a correction is displayed.
		reponse.setTextColor(Color.RED);	
        
        text3.setVisibility(View.VISIBLE);
		String correc=text1.getText().toString();
		// Appends each correction step on its own line prefixed with "=", starting from the
		// question text in `text1`.
		for (int z =0;z<correctionS.length;z++)
		{
			if(!correctionS[z].equals("null"))
				correc=correc+"\n ="+correctionS[z];
		}
		correc=correc+"\n Cliquer ici pour la suite";

	}
    
		/**
		 * Brings back the menu state: close button, level group and start button are shown, fields
		 * are emptied, and focus is moved to the start button.
		 */
		public void afficheFinirExo(){
			
	    	
			bouton2.setVisibility(View.VISIBLE);
			group.setVisibility(View.VISIBLE);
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
		 * Shows the layout for a running exercise: menu controls and lesson text are hidden, and
		 * the answer field is shown, emptied and given focus ability in place of `editTexte3`.
		 */
		public void afficheDemarrerExo(){
			
	    	demarrage.setVisibility(View.INVISIBLE);
			group.setVisibility(View.INVISIBLE);
	        text3.setVisibility(View.INVISIBLE);
	        textLecon.setVisibility(View.INVISIBLE);
	        text2.setVisibility(View.VISIBLE);
	        reponse.setVisibility(View.VISIBLE);
	        editTexte3.setFocusable(false);
	        reponse.setFocusable(true);           
	        reponse.setCursorVisible(true);
	        reponse.setText("");
		}
		
		
	    
}
