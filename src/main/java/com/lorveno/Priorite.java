package com.lorveno;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.dalnetia.Fonction;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class Priorite extends  Activity  {

	Button bouton1, bouton2;
	private CountDownTimer attente,temps;
	int compteur=0;
	TextView text1,text2,text3,text4;
	EditText reponse,correctionDetail,editTexte3;//correction
	int wait=0;//compteur de seconde pour passer la correction. La reprise du loop se fera à 0

	Double[] correction= new Double[10];

	RadioButton niv1,niv2,niv3;
	RadioGroup group;

	ImageButton imagebouton1;
	ImageButton imagebouton2;
	ImageButton imagebouton3;

	String[] correctionS=new String[3];
	int niveau;
	Timer myTimer ;

	Button demarrage;

	Boolean encore=false,notDone=true,correctOk=false; // booléen de la boucle du loop
	Boolean correctOkAvantArret=false;
	@Override
	protected void onStop() {
		super.onStop();
		// Stops the countdown while the activity is not visible. The Timer itself keeps firing.
		// onRestart() restores the countdown.
		correctOkAvantArret=correctOk;
		correctOk=false;
		this.hideKeyBoard(this, reponse);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		if(correctOkAvantArret) correctOk=true;
	}
	@Override
	protected void onDestroy() {
		myTimer.cancel();
		super.onDestroy();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_priorite);

		getActionBar().setTitle("Priorités et calculs");
		attente = new Attendre(12500, 12500);	

		text1 = (TextView) findViewById(R.id.textView1);
		text2 = (TextView) findViewById(R.id.textView4);
		text3= (TextView) findViewById(R.id.textView7);
		reponse = (EditText) findViewById(R.id.editText1);
		editTexte3= (EditText) findViewById(R.id.editText3);
		correctionDetail= (EditText)findViewById(R.id.editText2);

		niv1=(RadioButton)findViewById(R.id.radioButton1);//
		group=(RadioGroup)findViewById(R.id.groupe);

		bouton2 = (Button) findViewById(R.id.button2);
		demarrage=(Button)findViewById(R.id.editText5);

		editTexte3.setFocusable(true);

		editTexte3.setVisibility(View.VISIBLE);
		reponse.setVisibility(View.INVISIBLE);
		reponse.setRawInputType(Configuration.KEYBOARD_12KEY);
		editTexte3.setRawInputType(Configuration.KEYBOARD_12KEY);
		imagebouton1=(ImageButton)findViewById(R.id.imageButton1);
		imagebouton2=(ImageButton)findViewById(R.id.imageButton2);
		imagebouton3=(ImageButton)findViewById(R.id.imageButton3);

		correctionDetail.setFocusableInTouchMode(false);
		niv1.setChecked(true);
		niveau=1;

		wait = 15;
		afficheFinirExo();

		demarrage.setFocusable(true);

		setOnClickListeners();

		// Runs every 1100 ms starting at once, on the Timer's own thread, not the UI thread.
		myTimer=new Timer();
		myTimer.schedule(new TimerTask() {			
			public void run() { TimerMethod();}
		}, 0, 1100);
		// Changing the level also resets wait to that level's time, so the countdown matches the
		// new level.
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				switch(checkedId){

				case R.id.radioButton1:
					niveau=1;
					wait=15;
					break;

				case R.id.radioButton2:
					niveau=2;
					wait=20;
					break;

				case R.id.radioButton3:
					niveau=3;
					wait=8;
					break;
				}}
		});


		reponse.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				if(actionId==EditorInfo.IME_ACTION_NEXT 
						|| actionId == EditorInfo.IME_ACTION_DONE
						|| actionId==EditorInfo.IME_ACTION_SEARCH

						|| (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&  event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){

					// Consumes Enter, Next, Done and Search so the keyboard action does nothing.
					// The answer is checked by the timer tick instead.
					return true;
				}
				return false;
			}
		});

		bouton2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}

		});
	}

	public void setOnClickListeners(){

		demarrage.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				encore=true;
				bouton2.setVisibility(View.INVISIBLE); //bouton inactif
				creerExo();					
			}

		});


		imagebouton1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intervention=new Intent(Priorite.this,Introduction.class);
				startActivity(intervention);
			}
		});

		imagebouton2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intervention=new Intent(Priorite.this,RechercheIntent.class);
				intervention.putExtra("aTrouver", "priorite parenthese");
				startActivity(intervention);
			}
		});

		imagebouton3.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intervention=new Intent(Priorite.this,Recherche.class);
				startActivity(intervention);					
			}
		});
	}

	private void add()
	{
		LayoutInflater inflater = this.getLayoutInflater();	 
		View view = inflater.inflate(R.layout.lecon_parentheses, null);	 
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
		.setTitle("la leçon")		
		.setView(view)
		.setPositiveButton("FIN", new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		})
		;
		builder.show();
	}

	@Override
	public void onResume() {
		super.onResume();		
		this.showKeyBoard(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.parentheses, menu);
		return true;
	}

	private void TimerMethod()
	{
		//This method is called directly by the timer and runs in the same thread as the timer.

		//We call the method that will work with the UI through the runOnUiThread method.
		this.runOnUiThread(Timer_Tick);
	} 

	private Handler h;
	private Runnable Timer_Tick = new Runnable() {
		public void run() {
			if(correctOk==true){
				//This method runs in the same thread as the UI.	       
				wait--; // le compteur descend jusqu'à zéro. 			
				// correction1 is checked on every tick, so a correct answer is accepted at the
				// next tick without any key press. Otherwise the question is corrected once wait
				// reaches zero.
				if(correction1()||wait==0){
					// Cleared before correcting so the tick stops counting down until creerExo
					// sets it again for the next question.
					correctOk=false;
					// Each level's time in ticks of 1100 ms: level 1 is 15 ticks (about 16.5 s),
					// level 2 is 20 (22 s), level 3 is 8 (8.8 s). These must match the values in
					// the radio group listener.
					if(niveau==1) wait=15;
					if(niveau==2) wait=20;
					if(niveau==3) wait=8;
					correction(); // correction automatique
				}	
			}
		}	 
	};

	//Fonction date
	protected String date() {

		Calendar c = Calendar.getInstance();

		int jour=c.get(Calendar.DATE);
		// Calendar.MONTH starts at 0, hence the +1. The parts have no zero padding, so a
		// single-digit day prints as one digit.
		int mois=c.get(Calendar.MONTH) + 1;
		int an=c.get(Calendar.YEAR);

		String humdatesimpl=Integer.toString(jour)+"/"+Integer.toString(mois)+"/"+Integer.toString(an);

		return humdatesimpl;
	}

	public boolean correction1(){
		Fonction f; // toutes les réponses sont dans des fonctions
		boolean Prop = false; //proposition 
		// Any parse error counts as a wrong answer, so partly typed input never ends the question
		// early.
		try { //l'écriture de l'entrée est-elle correcte (pas d'erreur de frappe)?
			f= Decode.stringToFonction(String.valueOf(reponse.getText()) ,140671);

			if( f.getValeur(1)==correction[0]){ 
				Prop = true;	

			}else{

				Prop = false;
			}

		}catch (Exception e){
			Prop = false;

		}
		return Prop;
	}

	public void correction(){ // correction automatique
		Fonction f; // toutes les réponses sont dans des fonctions
		int resultat = 0; // pour le succès
		try { //l'écriture de l'entrée est-elle correcte (pas d'erreur de frappe)?
			f= Decode.stringToFonction(String.valueOf(reponse.getText()) ,140671);

			if( f.getValeur(1)==correction[0]){ 

				// The pause before finir depends on the result: 800 ms after a right answer, 4500
				// ms to leave the correction readable after a wrong one.
				attente = new Attendre	(800, 800);		// temps d'attente	
				reponse.setTextColor(Color.GREEN); //chiffre de la réponse en vert
				reponse.setText(reponse.getText().toString()+" BRAVO"); 
				resultat = 1;// réponse juste

			}else{
				attente = new Attendre	(4500, 4500);	
				afficheCorrection();
				resultat = 0;// réponse fausse			
			}

		}catch (Exception e){
			attente = new Attendre	(4500, 4500);
			afficheCorrection();
		}	

		// Every question is saved once, whether it was answered or corrected by time. resultat
		// stays 0 when the input cannot be parsed.
		Gerersql.tableauActivite(this,"Priorité niveau "+String.valueOf(niveau), date(), resultat, 1); // sauvegarde du succès

		reponse.setCursorVisible(false);
		attente.start();
	}

	//(+,-,X)
	public String operation3(){
		// Math.random()*3 is in [0,3), so i is 0, 1 or 2 and operateur is never left empty.
		int i=(int)(Math.random()*3); // de 0 à 2
		String operateur = "";
		switch(i){
		case 0:operateur="+"; break;
		case 1:operateur="-"; break;
		case 2:operateur="X"; break;
		}
		return operateur; // contient la réponse
	}

	public String hasard(String[] signe){
		// signe must not be empty, otherwise index 0 is out of bounds.
		int i=(int) (Math.random()*signe.length); // de 0 à X signes				
		return signe[i];
	}

	public String calculPositif(String a, String b, String operation){		
		Fonction f; 
		Fonction fa; 
		f=Decode.stringToFonction(remplacerX(a),140671); // le string devient une fonction sans ambiguité	
		fa=Decode.stringToFonction(remplacerX(b),140671); // le string devient une fonction sans ambiguité	
		// Only a subtraction is reordered. With a="3", b="7" and "-", the result is "7-3", so the
		// pupil never sees a negative difference.
		if(f.getValeur(1)<fa.getValeur(1)&&operation.equals("-")){
			return b+operation+a;	
		}

		return a+operation+b;
	}


	/**
	 * Questions show X for the reader. The parser is given *.
	 */
	public String remplacerX(String t){

		// remplace X à lire par l'humain par *
		return t.replace("X", "*");
	}	

	/**
	 * Questions show : for division. The parser is given /.
	 */
	public String remplacerDiv(String t){

		// remplace : à lire par l'humain par /
		return t.replace(":", "/");
	}	


	public int compterCaractere(String s, char charAcompter) {

		int num = 0;

		// An empty string gives 0.
		for(int i=0; i<s.length(); i++){
			if(s.charAt(i) == charAcompter)
				num++;
		}
		return num;
	}

	//================================================================================
	/**
	 * c'est ici que la  question est créée
	 */
	public void creerExo(){
		afficheDemarrerExo();
		correctOk=true; // la temporisation entre dans le loop. Boolean remis à false pour la fonction next
		notDone=true;

		String signeRandom,signeRandom1,signeRandom2; 		
		DecimalFormat df = new DecimalFormat("#.####"); // 4 chiffre après la virgule
		signeRandom=operation3(); //	méthode aléatoire +, - ou X 
		signeRandom1=operation3();		
		signeRandom2=operation3();
		// Loops while at least two of the three signs are X, so the level 2 expressions never hold
		// more than one multiplication.
		while((signeRandom2.equals("X")||signeRandom1.equals("X"))&&(signeRandom.equals("X")||signeRandom1.equals("X"))&&(signeRandom.equals("X")||signeRandom2.equals("X"))){//pas plus d'un X 
			signeRandom=operation3();
			signeRandom1=operation3();		
			signeRandom2=operation3();
		}

		String question="";
		Fonction f;
		double c = 0 ,a,b ,a1,b1,d,e;

		int fini=0; // boolean

		while (fini==0){
			String[] signeL={"+","-"};
			String[] signeL2={"X",":"};

			switch (niveau) {	

			case 1:	
				a=(int)(Math.random()*10)+1;
				b=(int)(Math.random()*10)+1;
				d=(int)(Math.random()*10)+1;	//pour que les divisions soient toujours justes, on part du résultat;
				e=(int)(10*Math.random())+1;	//pour que les divisions soient toujours justes, on part du résultat

				signeRandom=hasard(signeL); 
				int r=(int)(Math.random()*6);	//	choix aléatoire du type de calcul
				switch (r){
				case 0:

					question=df.format(a)+" X  "+df.format(b)+signeRandom+df.format(d);
					f=Decode.stringToFonction(remplacerX(df.format(a)+" X  "+df.format(b)),140671);
					correctionS[0]=df.format(f.getValeur(1))+signeRandom+df.format(d);

					break;
				case 1:

					question=df.format(a)+signeRandom+df.format(b)+" X "+df.format(d);

					f=Decode.stringToFonction(remplacerX(df.format(b)+" X "+df.format(d)),140671);
					correctionS[0]=df.format(a)+signeRandom+(df.format(f.getValeur(1)));

					break;

				case 2:
					question=df.format(a)+" X "+df.format(b)+signeRandom+df.format(d)+" X "+df.format(e);
					Fonction g;
					Fonction h;
					g=Decode.stringToFonction(remplacerX(df.format(a)+" X "+df.format(b)),140671);
					h=Decode.stringToFonction(remplacerX(df.format(d)+" X "+df.format(e)),140671);
					correctionS[0]=df.format(g.getValeur(1))+signeRandom+df.format(h.getValeur(1));

					break;

				case 3://division 1 étape

					// The dividend is built as a product, so the division is always exact. For
					// example a=3, b=4 gives "12 : 4", which is 3.
					question=df.format(a*b)+" :  "+df.format(b)+signeRandom+df.format(d);
					correctionS[0]=df.format(a)+signeRandom+df.format(d);

					break;

				case 4:

					question=df.format(a)+signeRandom+df.format(b*d)+" : "+df.format(d);
					correctionS[0]=df.format(a)+signeRandom+df.format(b);
					break;

				case 5 ://division 2 étapes

					question=df.format(a*b)+" : "+df.format(a)+signeRandom+df.format(d*e)+" : "+df.format(e);
					correctionS[0]=df.format(b)+signeRandom+df.format(d);

				case 6:

					question=df.format(a*b)+" : "+df.format(a)+signeRandom+df.format(d)+" X "+df.format(e);

					correctionS[0]=df.format(b)+signeRandom+df.format(d*e);
					break;}

				break; // fin du premier niveau


			case 2:	//calculs avec parenthèses----------------------------------	

				a=(int)(Math.random()*10)+1;
				b=(int)((Math.random()*10)+1);
				// c and d are products of the numbers drawn just before, so the inner
				// multiplications in the questions give whole numbers.
				c=b*a;
				a1=(int)((Math.random()*10)+1);
				b1=(int)((Math.random()*10)+1);
				d=b1*a1;
				Fonction h;

				int t=(int)(Math.random()*3);	//	choix aléatoire du type de calcul

				switch (t){
				case 0:// (a op axb) op (c op cxd)

					question=calculPositif(" ( "+calculPositif(df.format(a),df.format(c),signeRandom)+")",
							" ( "+calculPositif(df.format(a1),df.format(d),signeRandom2)+")",signeRandom1);
					f=Decode.stringToFonction(remplacerX(calculPositif(df.format(a),df.format(c),signeRandom)),140671);
					h=Decode.stringToFonction(remplacerX(calculPositif(df.format(a1),df.format(d),signeRandom2)),140671);
					// Uses the same swap rule as calculPositif, so the detailed step matches the
					// written question.
					if(f.getValeur(1)<h.getValeur(1)&&signeRandom1.equals("-")){
						correctionS[0]=df.format(h.getValeur(1))+signeRandom1+df.format(f.getValeur(1));
					}else{
						correctionS[0]=df.format(f.getValeur(1))+signeRandom1+df.format(h.getValeur(1));
					}
					System.out.println(correctionS[0]);
					break;

				case 1:// (a op (c op cxd)) op axb

					question="("+calculPositif(df.format(a),"("+calculPositif(df.format(a1),df.format(d),signeRandom2)+")",signeRandom)+")"
							+signeRandom1+df.format(c);
					System.out.println("case 1 "+question);
					f=Decode.stringToFonction(remplacerX(calculPositif(df.format(a),
							"("+calculPositif(df.format(a1),df.format(d),signeRandom2)+")",signeRandom)),140671);
					correctionS[0]=df.format(f.getValeur(1))+signeRandom1+df.format(c);
					break;

				case 2:// axb op (a op (c op cxd))

					question=df.format(c)+signeRandom1+"("+calculPositif(df.format(a),
							"("+calculPositif(df.format(a1),df.format(d),signeRandom2)+")",signeRandom)+")";
					System.out.println("case 2 "+question);
					f=Decode.stringToFonction(remplacerX(calculPositif(df.format(a),
							"("+calculPositif(df.format(a1),df.format(d),signeRandom2)+")",signeRandom)),140671);
					correctionS[0]=df.format(c)+signeRandom1+df.format(f.getValeur(1));
					break;
				}// fin du switch

				break; // fin du case 2 = 2eme niveau

			case 3: //niveau 3 : seuls deux nombres sont tirés au hasard
				a=Math.random()*Math.pow(10,(int)(Math.random()*3));
				b=Math.random()*Math.pow(10,(int)(Math.random()*3));
				break;

			default://niveau 0

				break;
			}// fin du niveau --------------------------------a
			f=Decode.stringToFonction(	remplacerX(	remplacerDiv( question ) ) ,140671);	// le string devient une fonction sans ambiguité		
			correction[0]=f.getValeur(0);

			// Questions whose result is negative are drawn again, so the loop only ends on a
			// result of zero or more.
			if (correction[0]>=0){	// test de validité fini=1 si réponse valide
				fini=1; // réponse valide
			}
		}////fin de la partie valide

		text1.setText(question+"=");
	}


	public static void hideKeyBoard(Activity activity,EditText editText)
	{ //cache le clavier

		((InputMethodManager)activity.getSystemService(INPUT_METHOD_SERVICE))
		.hideSoftInputFromWindow(editText.getWindowToken(), 
				0);
	}
	public static void showKeyBoard(Activity activity){
		((InputMethodManager)activity.getSystemService(INPUT_METHOD_SERVICE))
		.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_FORCED); 
	}


	//---------------------------------------------------------------------ccc---------
	public void afficheCorrection(){
		DecimalFormat df = new DecimalFormat("#.####"); // 4 chiffre après la virgule
		reponse.setTextColor(Color.RED); //chiffre de la réponse en rouge
		reponse.setText("NON "+text1.getText().toString()+df.format(correction[0]));
		correctionDetail.setVisibility(View.VISIBLE);

		text3.setVisibility(View.VISIBLE);
		correctionDetail.setText(text1.getText().toString()+correctionS[0]+"\n \t \t= "+df.format(correction[0]));

	}


	public void afficheFinirExo(){
		bouton2.setVisibility(View.VISIBLE);
		group.setVisibility(View.VISIBLE);
		correctionDetail.setVisibility(View.INVISIBLE);
		text3.setVisibility(View.INVISIBLE);
		text1.setVisibility(View.INVISIBLE);
		reponse.setVisibility(View.INVISIBLE);
		text2.setText("");
		text1.setText("");
		reponse.setText("");
		//ui
		demarrage.setVisibility(View.VISIBLE);
		demarrage.setFocusable(true);
		demarrage.setFocusableInTouchMode(true);
		demarrage.requestFocus(); 
	}
	public void afficheDemarrerExo(){
		text1.setVisibility(View.VISIBLE);

		demarrage.setVisibility(View.INVISIBLE);
		group.setVisibility(View.INVISIBLE);
		text3.setVisibility(View.INVISIBLE);
		correctionDetail.setVisibility(View.INVISIBLE);

		text2.setVisibility(View.VISIBLE);
		reponse.setVisibility(View.VISIBLE);				
		// editTexte3 gives up focus so typed digits go to reponse.
		editTexte3.setFocusable(false);
		reponse.setFocusable(true);
		reponse.setCursorVisible(true);

	}

	public void finir(){

		reponse.setCursorVisible(true);

		reponse.setTextColor(Color.BLACK);
		reponse.setText(R.string.vierge);
		text2.setText(R.string.vierge);

		compteur++;

		// The count of questions left is shown only while more than one remains, that is for
		// compteur from 1 to 3.
		if(5-compteur>1){
			text2.setText("il reste "+String.valueOf(5-compteur)+" calculs.");
		}

		// After the fifth question the series stops. encore is cleared first, so the check below
		// does not start a new question.
		if(compteur==5){
			compteur=0;
			encore=false;
			afficheFinirExo();
			hideKeyBoard(this,reponse);
		}

		if(encore==true){

			creerExo();

		}
	}

	//pour attendre
	public class Attendre extends CountDownTimer{

		public Attendre(long millisInFuture, long countDownInterval) {			
			super(millisInFuture, countDownInterval);		
		}
		@Override
		public void onFinish() {			
			finir(); // lancement de la procédure suivante			
		}
		@Override
		public void onTick(long millisUntilFinished) {
		}			
	}
}
