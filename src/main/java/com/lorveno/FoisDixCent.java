package com.lorveno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import com.dalnetia.Decode;
import com.dalnetia.Fonction;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/** Classe qui permet de lancer une activité qui crée des exercices sur le thème " Fois/ Divisé par 10 , 100 etc"
 */



public class FoisDixCent extends Activity{
	
	/* -----------PUB----------- */
	private AdView adView;
	/* ----------fin pub---------*/
	
	int niveau, compteur=0;
	int wait=0;
	Button  bouton1,bouton2, demarrage ;
	EditText reponse,editTexte3, correctionDetail;

	TextView text1,text2,text3,text4;
	ImageButton imagebouton1, imagebouton2, imagebouton3;

	private CountDownTimer attente, temps;
	RadioButton niv1, niv2, niv3;
	RadioGroup group;

	private Handler handler;
	Timer myTimer;
	
	
	Double[] correction=new Double[10];
	String[] correctionS=new String[3];
	Boolean encore=false, notDone=true, correctOk = false;
	Boolean correctOkAvantArret=false;
	
	@Override
    protected void onStop() {
		super.onStop();
		// Stops the timer-driven check, and the pause after a correction, while the activity is not
		// visible; onRestart starts them again.
		correctOkAvantArret=correctOk;
		this.correctOk=false;
		attente.cancel();
		hideKeyBoard(this, reponse);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if(correctOkAvantArret) correctOk=true;
		else if(encore) attente.start();
	}

	@Override
	protected void onDestroy() {
		myTimer.cancel();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_fois_dix_cent);
	
	setTitle("Fois et diviser par 10; 0,1 etc");
	// Replaced in correction() before it is started.
	attente=new Attendre(12500,12500); ///Temps que l'on attends pour passer à l'exercice suivant
	
	///On recupere les diféentes entrées des différents champs
	text1=(TextView)findViewById(R.id.textView1);
	text2=(TextView)findViewById(R.id.textView4);
	text3=(TextView)findViewById(R.id.textView7);
	reponse =(EditText)findViewById(R.id.editText1);
	editTexte3=(EditText)findViewById(R.id.editText3);  //le champ pour le "X Y etc
	correctionDetail=(EditText)findViewById(R.id.editText2);
	niv1=(RadioButton)findViewById(R.id.radioButton1);
	group=(RadioGroup)findViewById(R.id.groupe);
	bouton2=(Button)findViewById(R.id.button2); ///le bouton "quitter"
	demarrage=(Button)findViewById(R.id.editText5);
	editTexte3.setFocusable(true);
	editTexte3.setVisibility(View.VISIBLE);
	reponse.setVisibility(View.INVISIBLE);
	//authorisé seulement les nombres, pour le moment.
	reponse.setRawInputType(Configuration.KEYBOARD_12KEY);  //nombres et #
	editTexte3.setRawInputType(Configuration.KEYBOARD_12KEY); //nombres et #
	imagebouton1=(ImageButton)findViewById(R.id.imageButton1);
	imagebouton2=(ImageButton)findViewById(R.id.imageButton2);
	imagebouton3=(ImageButton)findViewById(R.id.imageButton3);
	
	correctionDetail.setFocusableInTouchMode(false);
	niv1.setChecked(true); //le premier niveau est selectionné par défaut
	niveau=1;
	// Ticks allowed before the first forced correction. The level listener resets it to 14.
	wait=14;                            
	afficheFinirExo();
	demarrage.setFocusable(true);
    setOnClickListeners();
	///Le handler, qui permet de vérifier la réponse à intervalles réguliers
	myTimer = new Timer();
	// Starts at once and repeats every 1100 ms for the activity's life. Timer_Tick does nothing
	// while correctOk is false.
	myTimer.schedule(new TimerTask() {			
	@Override
	public void run() {				
	TimerMethod();				
	}

	}, 0, 1100);
	                   //En parallèle

	group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
	@Override
	public void onCheckedChanged(RadioGroup arg0, int idBouton) {
	switch (idBouton) {
	case R.id.radioButton1:   //si le bouton sélectionné est le premier
	niveau=1; wait=14; 
	break;
	case R.id.radioButton2:
	niveau=2; wait=14;
	break ;
	case R.id.radioButton3:
	niveau=3; wait=14;
	break ;
	default:
	break;
	}

	}
	});

	reponse.setOnEditorActionListener(new TextView.OnEditorActionListener() {
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	if ((actionId == EditorInfo.IME_ACTION_SEARCH)
	|| (actionId == EditorInfo.IME_ACTION_DONE)
	|| (actionId == EditorInfo.IME_ACTION_NEXT)
	|| (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event
	.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

	// Consumes the keyboard's done, next, search and enter actions. Answers are only checked by
	// the timer.
	return true;
	} else {
	return false;
	}
	}
	});
	bouton2.setOnClickListener(new View.OnClickListener() {
	public void onClick(View v) {
	finish();
	}
	});
	
	}
   
	
	
    @Override
    public void onResume() {
        super.onResume();
        
        showKeyBoard(this);
        
    }

	public void setOnClickListeners(){

		demarrage.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Keeps finir() chaining new exercises until five are done.
				encore=true;
			bouton2.setVisibility(View.INVISIBLE);
			creerExo();
			}
		});

		imagebouton1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				System.out.println("Clic1 !");	
				startActivity(new Intent(FoisDixCent.this, Introduction.class));
			}
		});
		
	
		imagebouton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				}
		});

		imagebouton3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				System.out.println("Clic3 !");	
				startActivity(new Intent(FoisDixCent.this, Recherche.class));
			}
		});
	}


	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.parentheses, menu);
		return true;
	}

	////////////////////////////////////////////////////////// Boucle infinie !! vérifie si la réponse est la bonne
	
	private void TimerMethod()	
	{				
		// Timer runs on its own thread, and Timer_Tick touches views, so it must be posted to the
		// UI thread.
		this.runOnUiThread(Timer_Tick);
		
	}


	
	protected String date(){ //l'étiquette de la date
		Calendar cal=Calendar.getInstance();
		int mois = (cal.get(Calendar.MONTH))+1;
		String retour=cal.get(Calendar.DAY_OF_MONTH)+"/"+mois+"/"+cal.get(Calendar.YEAR);

		return(retour);
		
	}
	//////////////////////////////////////////////////////////// Boucle infinie !!
	private Runnable Timer_Tick = new Runnable() {	      	
    
		
		
        // Runs on the UI thread about every 1.1 s. While an exercise is open, each tick first
        // checks the typed answer live. After wait ticks it forces the correction anyway, so
        // wait=14 gives about 15.4 s.
        public void run() {
        	
       
          if(correctOk)  //booléen correctOk etant en fait égal à "La personne répère de vérifier son exo"
        	  			//il met à true. Mais si au bout de "wait", il ne l'a pas fait automatiquement
        	  			//on lance la vérif. Si on arrive par la condition inverse, il ne faut pas relancer la correction
        	  			//car une fois corrigé, correctOk est de nouveau à false
          {

        	  wait--;
        	  if(correction1()||wait==0) //si le test correction est bon
        	  {
        		  // Cleared before correction() so the next tick cannot correct the same exercise
        		  // twice. creerExo() sets it back to true.
        		  correctOk=false;

        		  // Time allowed for the next exercise, in ticks of 1.1 s: level 1 about 6.6 s,
        		  // level 2 about 15.4 s, level 3 about 8.8 s.
        		  if(niveau==1){wait=6;} if(niveau==2){wait=14;} if(niveau==3){wait=8;}
        		  
        		  correction();  ///ou correction1 fait la différence si wait est nul
        	  }  
          }
          
        	
           
        	}
        	
        };
	
	
	
       

	/**
	 * Live check. Any parse or evaluation failure, such as partial input, counts as not yet right.
	 * The match is exact double equality with correction[0].
	 */
	public boolean correction1(){  //vérification "en temps réel"
		boolean bon=false;
		Fonction f;

		try
		{
			f = (Decode.stringToFonction(reponse.getText().toString().replace(',', '.'),140671));
			if(f.getValeur(1.0)==correction[0])bon=true;
		}	
		catch(Exception e)
		{}

		return bon;

	}
	

/**
 * Final check. It logs juste (1 or 0) with the level in the label. It then waits 0.8 s after a
 * right answer and 4.5 s after a wrong or unreadable one, and Attendre.onFinish calls finir().
 */
public void correction()
{
	
	Fonction f2;
	double corr=0;
	int juste=0;

	try
	{
		f2=(Decode.stringToFonction(reponse.getText().toString().replace(',', '.'),140671));
		corr=f2.getValeur(1.0);
		System.out.println("corr "+corr+"corr0 "+correction[0]);
		// A right answer turns green and gets " BRAVO" appended.
		if(corr==correction[0])
		{            
			juste=1;
			attente=new Attendre(800,800);
			reponse.setTextColor(Color.GREEN);
			String rep=reponse.getText().toString();
			rep=rep+" BRAVO";
			reponse.setText(rep);
		}
		else
		{
			attente=new Attendre(4500,4500);
			afficheCorrection();
		}
	}
	
	
	catch(Exception e)
	{
	attente=new Attendre(4500,4500);
	afficheCorrection();
	}
 
    Gerersql.tableauActivite(this, "X10 100... niveau "+String.valueOf(niveau), date(), juste, 1);
	reponse.setCursorVisible(false);
	attente.start();
} 
	
	
	
	////////////// Générer des opérations à x chiffres
	
	   public String operation3(){
	    String operateur="";
	    int alea=(int)(Math.random()*3);

	    switch(alea){
	    case 0: operateur="+"; break;
	    case 1: operateur="-"; break;
	    case 2:operateur="X"; break  ;
	    
	    default: break;
	    }
	   
	    
	    return(operateur);
	}
	   
	   public String hasard(String[] tab){
	        double nb=(tab.length), rand=Math.random();
	        // Index in [0, length-1]. An empty array would throw.
	        int indice=(int)(nb*rand);
	        String retour=tab[indice];
	        return(retour);
	    }
	    
	    public  String calculPositif(String membre1,String membre2,String signe){
	        Fonction f1,f2;
	        double nb1, nb2;
	        String res;
	       
	        f1=(Decode.stringToFonction(remplacerX(membre1),140671));
	        
	        f2=(Decode.stringToFonction(remplacerX(membre2),140671)); 
	       
			nb1=(f1.getValeur(1));
			nb2=(f2.getValeur(1));
			
	        
	        // Keeps a subtraction non-negative by putting the larger member first, e.g.
	        // ("3","7","-") gives "7-3".
	        if((nb1<nb2)&&signe.equals("-")){
	        	
	            res=(membre2)+signe+(membre1);
	            
	        }
	        else{
	            res=(membre1)+signe+(membre2);
	        }
	        return(res);
	    }

        public String remplacerX(String exp){
            // The parser expects "*", while questions show "X" for multiplication.
            return(exp.replace("X", "*"));
        }
        
        public String remplacerDiv(String exp){
        	return(exp.replace(":", "/"));
        }
	
        
        ////compterCaractere
        /**
         * Compte le nombre de caractère(s) dans une chaine de caractère
         * @param String expression, char caractere
         * @return int
         */
        public int compterCaractere(String s, char tst){
        int cpt=0;
         
          for(int i=0; i<s.length(); i ++){
          if(s.charAt(i)==tst){cpt++;
          }
          }
          return(cpt);
        }
        
       //______________________________Fin générateurs 
         
        public class Attendre extends CountDownTimer            
        {                
        	/**                
        	 * Constructeur de la classe                 */                
        	public Attendre(long millisInFuture, long countDownInterval){                        
        		super(millisInFuture, countDownInterval);
        		} 
        	
        	@Override                
        	public void onFinish() {                        
        		finir();
        		} 
     
        	@Override                
        	public void onTick(long millisUntilFinished) {                }        
        	
        	} 
        
  /**
 * créer un nombre décimal aléatoire inférieur à max nb de digit après la virgule 
 * @param max borne supérieure (exclue) du nombre aléatoire
 * @param digit digit nbre de chiffres après la virgule 
 * @return décimal
 */
    protected double creerNb(int max, int digit){
	    int nb ; 
	    
	   
	   
	   // Truncates to a whole number of 10^-digit steps, giving a value in [0, max) with at most
	   // digit decimals. Example: max=1000, digit=2, random 0.12345 gives 12345, so 123.45.
	   nb=(int)(max*Math.random()*(Math.pow(10, digit)));
	   
	   double retour=nb/(Math.pow(10, digit));
	   
	    return(retour) ;
	    
    }  
      
	public void creerExo(){
		double nb1;
	String signe,signe1, signe2, signe3, exp="",res1 ;
        
	afficheDemarrerExo();
	
	correctOk=true;
	notDone=true;

	DecimalFormat dfs;
	// Up to 7 decimals with no trailing zeros, so the question shows 12.5 rather than 12.5000000.
	dfs=new DecimalFormat("#.#######");

	signe1=operation3();
	signe2=operation3();
	signe3=operation3();
	
	   //── Pour pas faire que des nul ───── 
	   while(
			   
			   ((signe3.equals("X"))||(signe2.equals("X")))   && 
		   	   
		   	   ((signe1.equals("X"))|| (signe2.equals("X"))) && 
		   	   
		   	     
		   	     ((signe1.equals("X")) ||(signe3.equals("X"))))
	   { 
	   signe2=operation3();
	   signe1=operation3();
	   signe3=operation3();
	   }

switch(this.niveau)
{
	// Level 1: a number below 1000 with 0 to 3 decimals, multiplied by 10, 100 or 1000, with the
	// factors in either order.
	case 1 :
	   nb1=creerNb(1000, (int)(Math.random()*4)) ; 
	double Pow_2=((int)(Math.random()*10))+1;
	double pow_dix=Math.pow(10, (int)(Math.random()*3)+1) ; 
	int operation2=(int)(Math.random()*10)+1;
	double calcul=Math.random() ;
	int signeXOU = (int)(Math.random()*2) ;
	switch (signeXOU)
	{
	case 0 :   ///signe "X"
	exp=dfs.format(nb1)+" X " + dfs.format(pow_dix) ;
	res1=(dfs.format(nb1*pow_dix)) ;
	// correction[0] is the value that answers are compared to. correctionS[0] holds the same
	// result as text.
	correctionS[0]=res1;  // ou exp
	correction[0]=nb1*pow_dix ;
	break;

	case 1:                                                   ////signe "X", facteurs inversés
	exp=dfs.format(pow_dix)+" X " + dfs.format(nb1) ;

	Decode.stringToFonction(remplacerX(dfs.format(pow_dix)+" X " +dfs.format(operation2)),140671 );
	
	res1=(dfs.format(nb1*pow_dix)) ;
	correctionS[0]=res1;  
	correction[0]=nb1*pow_dix ;
	break;
	} //fin 1er switch
		
	break ;

	// Level 2: the same kind of number divided by 10, 100 or 1000.
	case 2 :
		nb1=creerNb(1000, (int)(Math.random()*4)) ; 
		double Pow_2_2=Math.pow(10, (int)(Math.random()*3)+1) ;  ///puiss avec décimal et ongine seulement
		double pow_10_2=Math.random() ;
		double calcul2=Math.random() ;
		signe="/";
		exp=dfs.format(nb1)+" "+signe +" "+ dfs.format(Pow_2_2) ;
		res1=(dfs.format(nb1/Pow_2_2)) ;
		correctionS[0]=res1;  // ou exp
		correction[0]=nb1/Pow_2_2 ;
		break;
		
	// Level 3 picks one of four forms. These are a number below 100 times 10 to 1000, that number
	// divided by 0.1, 0.01 or 0.001, a number below 1000 with at most one decimal divided by 10 to
	// 1000, and that number times 0.1 to 0.001.
	case 3:    //valeur décimales par 10 puiss
		nb1=creerNb(100, (int)(Math.random()*4)) ; 
		
		Pow_2=Math.pow(10, (int)(Math.random()*3)+1);  ///puiss avec X
		
		// 10 to the power -1, -2 or -3, so 0.1, 0.01 or 0.001.
		double pow_dix3=Math.pow(10, -1-(int)(Math.random()*3)) ;  ///puiss avec décimal et ongine seulement
		double calcul3=Math.random() ;
		
		  


		int signeXOU2 = (int)(4*Math.random()) ;
		switch(signeXOU2)
		{
		case 0 :                    ///signe "X"
		exp=dfs.format(nb1)+" X " + dfs.format(Pow_2) ;
		res1=(dfs.format(nb1*Pow_2)) ;
		correctionS[0]=res1;  // ou exp
		correction[0]=nb1*Pow_2 ;
		break;

		case 1:                                 ////signe ":"
		
		exp=dfs.format(nb1)+" : " + dfs.format(pow_dix3) ;
		res1=(dfs.format(nb1/pow_dix3)) ;
		correctionS[0]=res1;  //ou exp
		correction[0]=nb1/pow_dix3 ;
		System.out.println("case 1");
		break; 

		case 2:                                        ///signe ":"
		System.out.println("case 2");
		double nb3=creerNb(1000, (int)(Math.random()*2)) ; 
		int operation4=(int)(Math.random()*3)+1;
		
		double pow_dix3_2=Math.pow(10, operation4) ;  ///puiss sans decimal
		double calcul3_2=Math.random() ;
		int signeXOU2_2 = (int)(Math.random()*2) ;
	
		exp=dfs.format(nb3)+" : " + dfs.format(pow_dix3_2) ;  
		
		res1=(dfs.format(nb3/pow_dix3_2)) ;
		correctionS[0]=res1;  //ou exp
		correction[0]=nb3/pow_dix3_2 ;
		System.out.println("Fin case 2");
		break;
		
		
		case 3:
			//possible increm : nb bpcp plus grand:
			nb3=creerNb(1000, (int)(Math.random()*2)) ; 
			operation4=(int)(Math.random()*3)+1;
			System.out.println("case 3");
			pow_dix3_2=Math.pow(10, operation4) ;  ///puiss sans decimal
			calcul3_2=Math.random() ;
			signeXOU2_2 = (int)(Math.random()*2) ;
			
			exp=dfs.format(nb3)+" X " + dfs.format(pow_dix3) ;  
			res1=(dfs.format(nb3*pow_dix3)) ;
			correctionS[0]=res1;  //ou exp  
			correction[0]=nb3*pow_dix3 ;
			System.out.println("Fin case 3");
			break;

		default : ;
		} //Fin 2e Switch
		break;
		default:break;
		
	} //fin fin tableau
	
    
	
    //envoi de la question
   
	// Rounded as the question is written, so a float product such as 1.23 X 100 is stored as 123;
	// dfs writes a French decimal comma, which valueOf reads as a point.
	correction[0]=Double.valueOf(dfs.format(correction[0]).replace(',', '.'));
	text1.setText(exp+"=");
    	
}/// Fin créer Exo

public static void hideKeyBoard(Activity a , EditText editText) {
	InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
	imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
}

public static void showKeyBoard(Activity a) {
	InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
	imm.showSoftInput(a.getCurrentFocus(), InputMethodManager.SHOW_FORCED);
}

public void afficheCorrection(){
	DecimalFormat dfs;
	dfs=new DecimalFormat("#.#######");
	reponse.setTextColor(Color.RED);
	reponse.setText("NON ");
	correctionDetail.setVisibility(View.VISIBLE);
	text3.setVisibility(View.VISIBLE);
	// Shows the question followed by the expected value, to 7 decimals as in the question, e.g.
	// "4.56 X 100=" then 456.
	correctionDetail.setText(text1.getText().toString()+dfs.format(correction[0]));
}
public void afficheFinirExo(){ //ce qui reste aff si on quitte l'exo
	bouton2.setVisibility(View.VISIBLE);
	group.setVisibility(View.VISIBLE);
	correctionDetail.setVisibility(View.INVISIBLE);
	text3.setVisibility(View.INVISIBLE);
	text1.setVisibility(View.INVISIBLE);
	reponse.setVisibility(View.INVISIBLE);
	text2.setText("");
	text1.setText("");
	reponse.setText("");
	demarrage.setVisibility(View.VISIBLE);
	demarrage.setFocusable(true);
	demarrage.setFocusableInTouchMode(true);///Filtre les EditText; Bug vient de la
	// Takes focus away from the answer fields between series.
	demarrage.requestFocus();
}

public void afficheDemarrerExo()
{
	text1.setVisibility(View.VISIBLE);
	demarrage.setVisibility(View.INVISIBLE);
	
	group.setVisibility(View.INVISIBLE);
	text3.setVisibility(View.INVISIBLE);
	correctionDetail.setVisibility(View.INVISIBLE);
	text2.setVisibility(View.VISIBLE);
	reponse.setVisibility(View.VISIBLE);
	// Moves input to reponse while an exercise is running.
	editTexte3.setFocusable(false);
	reponse.setFocusable(true);
	reponse.setCursorVisible(true);
}

public void finir(){
	reponse.setCursorVisible(true);
	reponse.setTextColor(Color.BLACK);
	reponse.setText(R.string.vierge);
	text2.setText(R.string.vierge);

	// compteur counts exercises in a series of 5. The remaining count shows only while more than
	// one is left: after the 3rd, "il reste 2 calculs.", after the 4th, nothing.
	compteur++;
	if((5-compteur)>1 ){text2.setText("il reste "+String.valueOf(5-compteur)+" calculs.");}
	// At 5 the series resets and encore goes false, so the check below starts no new exercise.
	if(compteur==5){compteur=0; encore=false; afficheFinirExo();hideKeyBoard(this, reponse); }
	if(encore==true){creerExo();}
}
}
