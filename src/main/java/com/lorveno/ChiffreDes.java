/*
 * Runs a place-value exercise. creerExo draws a random decimal, picks a place value and stores the
 * number, the expected digit and that digit's index in correction. The touch listener on text2
 * compares the touched character and its index with correction and shows the result. It then
 * records the attempt through tableauActivite, keyed by title and date, and after a CountDownTimer
 * builds the next exercise. encore blocks touches until the timer has finished.
 */
package com.lorveno;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;

import com.basedonnees.Gerersql;
import com.basedonnees.enregistrement;
import com.miriTo.Introduction;
import com.miriTo.R;
import com.miriTo.Recherche;
import com.miriTo.RechercheIntent;
import com.miriTo.TextViewMotionGet;

import java.util.ArrayList;
import java.util.Calendar;

public class ChiffreDes extends Activity {
	/**
	 * Holds the shown number in slot 0, the expected digit in slot 1 and its index in the shown
	 * text in slot 2. In creerExo, "0" in slot 1 means retry, so a zero digit is never asked.
	 */
	String[] correction = new String[10];
	/**
	 * Set false on an accepted touch and back to true in the timer's onFinish, so touches during
	 * the feedback delay are ignored.
	 */
	Boolean encore = true;
	 ArrayList<String> arrList = new ArrayList<String>();
	TextView text1;
	TextView text2;
	TextView textReponse;
    /**
     * 1 for a correct answer and 0 otherwise; passed to tableauActivite as the success count.
     */
    int reussi;
    int tentative;
	Button btn;
	Chronometer chrono;
	ImageButton imagebouton1;
	ImageButton imagebouton2;
	ImageButton imagebouton3;
	float positionX;
	float positionY;
	private Thread thread;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chiffre_des);
		this.setTitle("Chiffre des unités, etc...");
		tentative = 0;
		reussi = 0;
		text1 = (TextView) findViewById(R.id.textView1);
		text2 = (TextView) findViewById(R.id.textView4);
		textReponse= (TextView) findViewById(R.id.textView7);
		btn = (Button) findViewById(R.id.BoutonDemarrer );
		 text2.setGravity(Gravity.CENTER);
		 textReponse.setGravity(Gravity.CENTER);
		 imagebouton1=(ImageButton) findViewById(R.id.imageButton1); 
		 imagebouton2=(ImageButton) findViewById(R.id.imageButton2); 
		 imagebouton3=(ImageButton) findViewById(R.id.imageButton3); 
		
		
		 textReponse.setRawInputType(InputType.TYPE_CLASS_PHONE);
		creerExo();
		setOnClickListeners();
		text2.setOnTouchListener(new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			if (encore==true){
			reussi=0;
			encore=false;
			positionX=event.getX();
			positionY=event.getY();
			// position du caractère touché dans le nombre affiché
			int indiceTouche = TextViewMotionGet.getOffsetForPosition(text2, positionX,positionY);
			long  tmps=1000;
			// A touch past the end of the text skips the check and leaves textReponse unchanged.
			// The attempt is still recorded as a failure, and a new exercise follows after 1000
			// ms.
			if(text2.getText().length()>indiceTouche ){
                String carac = String.valueOf(text2.getText().charAt(indiceTouche));
                // The character and its index must both match, so touching the same digit at
                // another place counts as wrong.
                if (carac.equals(correction[1])&&String.valueOf(indiceTouche).equals(correction[2])){
                    textReponse.setText("Bonne réponse");
                    tmps=1500;
                    reussi=1;
                }
                else{
                    textReponse.setText(carac+" Faux , la bonne réponse est : "+correction[1]);
                    tmps=3000;}
		    }

		tableauActivite("Chiffre des",date(),reussi,1);
			// Used as a single delay, since the interval equals the duration. A correct answer
			// waits 1500 ms and a wrong one 3000 ms, leaving time to read the correction.
			new CountDownTimer(tmps, tmps) {

			public void onTick(long millisUntilFinished) {

			}

			public void onFinish() {
			textReponse.setText(R.string.vierge);
			creerExo();
			encore=true;
			}
			}.start();}
			// Returning true consumes every touch event; encore keeps the down, move and up events
			// of one gesture from being handled more than once.
			return true;
			}
			});

			btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						finish();

					}
			});
		}
		

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tronquer, menu);
		return true;

		}
		/**
		 * Gives a value in [0, sup) cut to puissance decimals. With sup 500, puissance 2 and a
		 * random value of 0.12345: 0.12345*500*100 = 6172.5, which truncates to 6172, so the
		 * result is 61.72.
		 */
		protected double creerNb(int sup, int puissance  ) {
		return	((int)(Math.random()*sup* Math.pow(10,puissance)))/ Math.pow(10,puissance);

		}
		/**
		 * Each call opens and closes its own Gerersql. The first call for a title and date inserts
		 * a record; later calls add to the stored counts, so 3 out of 5 plus a correct answer
		 * becomes 4 out of 6.
		 */
		public void tableauActivite(String titre, String date,int reussite, int tentative){
		Gerersql sauvegarde = new Gerersql(this);
			sauvegarde.open();
		enregistrement resultat = sauvegarde.getEnregistrementWithTitre(titre,date);
		if (resultat==null){
			sauvegarde.insertEnregistrement(new enregistrement(titre,date,reussite,tentative));}
		else{
			resultat.setReussite(resultat.getReussite()+reussite);
			resultat.setTentative(resultat.getTentative()+tentative);
			sauvegarde.updateEnregistrement(resultat.getId(), resultat);}

			sauvegarde.close();
		  }
		/**
		 * Inserts one fixed record titled "livre 1" with 1 success out of 5, dated today.
		 */
		public void test(){
		  // Confi la base de donnée
		Gerersql sauvegarde = new Gerersql(this);
		enregistrement enregistrement1 = new enregistrement("livre 1", date(),1,5);
				sauvegarde.open();
		sauvegarde.insertEnregistrement(enregistrement1);
			sauvegarde.close();
		}
	
		public void setOnClickListeners() {
				imagebouton1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				Intent intent = new Intent(ChiffreDes.this, Introduction.class);
				startActivity(intent);



				}
				});
		imagebouton2.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
		Intent intent = new Intent(ChiffreDes.this, RechercheIntent.class);
		
		// RechercheIntent receives the search term under the key "aTrouver".
		intent.putExtra("aTrouver", "chiffre unité");
		startActivity(intent);
		}
		});
		imagebouton3.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
		Intent intent = new Intent(ChiffreDes.this, Recherche.class);
		startActivity(intent);
		}
		});
		
		}
		
		public void creerExo() {
			int position=0;
			correction[1]="0";
			String chaine;
			// Redraws until a nonzero digit lies at the chosen place. Example: a number below 10
			// with position 2 gives a negative index and a retry.
			while(correction[1].equals("0")){
			// sup is below 100000 and there are 1 to 4 decimals, so Double.toString prints plain
			// notation with a point and indexOf finds it. Trailing zeros are dropped, so 61.70
			// appears as "61.7".
			correction[0]=String.valueOf (creerNb((int) (Math.random()*100000),(int) (Math.random()*4+1)));
			int indicePoint = correction[0].indexOf(".");
			chaine=correction[0].substring(0,indicePoint);
			chaine+=correction[0].substring(indicePoint+1,correction[0].length());
			// (int)(Math.random()*9) is 0 to 8, so position ranges from -3 to 5.
			position = (int) (Math.random()*9)-3;
            // Index indicePoint-position-1 turns a place value into a digit of chaine. Example: "123.45"
            // has indicePoint 3 and chaine "12345", so position 0 picks '3' (units), -1 picks '4' and 2
            // picks '1'. correction[2] is that digit's index in the number shown, past the point
            // for the decimals: '4' is at 4 in "123.45".
            if (chaine.length()>indicePoint-position-1&&(indicePoint-position-1)>=0){
            char caractere = chaine.charAt(indicePoint-position-1);
				correction[1]=  String.valueOf(caractere);
				correction[2]=  String.valueOf(position<0 ? indicePoint-position : indicePoint-position-1);}
				else{
					  correction[1]="0";
					}
			}
			// The loop exits only after a digit was found at this position, so the prompt always
			// matches correction.
			if (position == 5){
				text1.setText("Cliquer sur le chiffre des centaines de mille de ");}
			else if (position == 4){
				text1.setText("Cliquer sur chiffre des dixaines de mille ");}
			else if (position == 3){
				text1.setText("Cliquer sur chiffre des milliers de ");}
			else if (position == 2){
				text1.setText("Cliquer sur chiffre des centaines de ");}
			else if (position == 1){
				text1.setText("Cliquer sur chiffre des dizaines de ");}
			else if (position == 0){
				text1.setText("Cliquer sur chiffre des unités de ");}
			else if (position == -1){
				text1.setText("Cliquer sur chiffre des dixièmes de ");}
			else if (position == -2){
				text1.setText("Cliquer sur chiffre des centièmes de ");}
			else if (position == -3){
				text1.setText("Cliquer sur chiffre des millièmes de ");}
			else {
				text1.setText("imprevu");}
			text2.setText(correction[0]);

		}
	
		protected String date() {
			Calendar cal = Calendar.getInstance();
			// Calendar.MONTH is zero-based, hence the +1 in the key used by tableauActivite.
			String date= cal.get(Calendar.DAY_OF_MONTH)+"/"+(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.YEAR);
			return(date);}

		/**
		 * Returns 0 whatever the state.
		 */
		protected int correction() {


			return(0);}


}
