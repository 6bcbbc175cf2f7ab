/*
 * Runs a five-exercise multiple-choice quiz on square roots at the level given by the launching
 * intent, showing questions, answers and corrections as HTML pages whose $-delimited formulas are
 * typeset by jqMath scripts. nouvelexo draws random numbers, writes a question and four answers
 * with the right one first, and setQuestion deals them into four views, keeping the right slot in
 * bonneReponse. Touching an answer calls correction, which sets correctionEnCours, shows success
 * or the worked correction and records the attempt. finir, reached by timer after a right answer
 * or by touching the correction, clears the flag, counts the exercise and builds the next.
 */
package com.lorveno;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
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
import com.dalnetia.Difference;
import com.dalnetia.Fonction;
import com.dalnetia.Fraction;
import com.dalnetia.Polynome;
import com.dalnetia.Produit;
import com.dalnetia.Quotient;
import com.dalnetia.Somme;
import com.dalnetia.Sqr;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.Timer;

/**
 * The suppressed lint warning concerns the touch listeners set up below, which react to raw touch
 * events without calling performClick. All quiz state lives in fields shared by those listeners,
 * the Attendre timer and nouvelexo.
 */
@SuppressLint("ClickableViewAccessibility")
public class Racines extends Activity {
    DrawLine drawLine;
    DrawView drawView;
    CustomKeyboard mCustomKeyboard;

    EditText correctionDetail,reponse,editTexte3;
    /**
     * Timer whose end calls finir. correction replaces it with a 1.8 second one after a right
     * answer, and the correction view's listener cancels whichever one attente holds at that
     * moment.
     */
    private CountDownTimer attente;

    Button boutonLecon,bouton1,bouton2,bouton3,bouton4,bouton5,bouton6;
    ImageButton imagebouton1, imagebouton2,imagebouton3;
    RadioButton niv1,niv2,niv3;
    TextView text1,text2;
    static int  wait1=4,wait2=40,wait3=40;
    /**
     * niveau is the level parsed from the intent and picks the branch in nouvelexo; compteur
     * counts the exercises closed by finir and reaching 5 ends the activity.
     */
    int niveau,compteur=0,wait=0;
    String memoire;
    Double[] correction =new Double[10];
    /**
     * correctionS[0] holds the HTML correction that correction shows after a wrong answer;
     * nouvelexo rewrites it for every question. Some level 1 and level 2 forms also store numbers
     * as text in entries 1 and 2.
     */
    String[] correctionS=new String[3];

    /**
     * questionView shows the question; webCor takes the place of the four answers to show the
     * verdict and the correction.
     */
    WebView webCor,questionView;
    /**
     * webV2 to webV5 are answer slots 1 to 4: the numbers their touch listeners pass to
     * correction, and the numbers setQuestion stores in bonneReponse.
     */
    WebView webV1,webV2,webV3,webV4,webV5;
    Boolean encore=true;
    RadioGroup group;
    /** The view to show the ad. */
    private AdView adView;
    private CountDownTimer temps;
    Boolean notDone=true;
    private Handler h;
    /**
     * Slot, from 1 to 4, that holds the right answer of the current question; written by
     * setQuestion and compared with the touched slot in correction.
     */
    int bonneReponse;
    Timer myTimer;

    /**
     * Clears correctOk when the activity leaves the screen, as each answer listener also does
     * after a touch.
     */
    @Override
    protected void onStop() {
        super.onStop();
        correctOk=false;

    }

    /**
     * Layout and view lookups come first because setOnClickListeners and nouvelexo both use the
     * views; the first question is built at the end of this method.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        System.out.println("oncreate");

        setTitle("Exomath : Les racines carrées");
        // getStringExtra returns null when the extra is absent, and Integer.parseInt then throws
        // NumberFormatException, as it does for non-numeric text. A number other than 1, 2 or 3
        // matches no branch in nouvelexo, so no question is built.
        niveau=Integer.parseInt(getIntent().getStringExtra("choixNiveau"));
        System.out.println("oncreate2");

        // This first timer is not started here. After a wrong first answer attente still holds it
        // when the correction view's listener calls cancel, so the assignment keeps that call off
        // a null reference.
        attente=new Attendre(12500,12500);
        // findViewById looks ids up in the inflated layout, so this call must precede every lookup
        // below.
        setContentView(R.layout.activity_racines);

        System.out.println("oncreate3");
        webV2=(WebView)findViewById(R.id.webView2);
        webV3=(WebView)findViewById(R.id.webView3);
        webV4=(WebView)findViewById(R.id.webView4);
        webV5=(WebView)findViewById(R.id.webView5);
        webCor=(WebView)findViewById(R.id.webView6);
        imagebouton1=(ImageButton)findViewById(R.id.imageButton1);
        imagebouton2=(ImageButton)findViewById(R.id.imageButton2);
        imagebouton3=(ImageButton)findViewById(R.id.imageButton3);

        System.out.println("oncreate4");
        questionView=(WebView)findViewById(R.id.webView1);

        System.out.println("oncreate41");

        wait=wait1;
        System.out.println("oncreate42");

        System.out.println("oncreate43");

        System.out.println("oncreate5");
        // JavaScript lets the jqMath scripts included by chaineHtml typeset the formulas in the
        // verdict and correction pages.
        webCor.getSettings().setJavaScriptEnabled(true);



        setOnClickListeners();
        System.out.println("oncreate5");
        // Builds the first question; every later one is built by finir.
        nouvelexo();


    }

    /**
     * Passes the lifecycle on to the ad view only when one exists; onPause pauses it before the
     * superclass call and onDestroy destroys it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";


    /**
     * Wires the four answer views to correction with their slot numbers 1 to 4, the correction
     * view to finir, and three image buttons to other screens. Each answer listener runs for every
     * event of a gesture (down, each move, up), so the correctionEnCours test is what limits
     * grading to the first event; returning false leaves the event to the WebView.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setOnClickListeners(){

        webV2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(!correctionEnCours) {
                    correction(1);
                }
                correctOk=false;
                return false;
            }
        });
        webV3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(!correctionEnCours) {
                    correction(2);
                }
                correctOk=false;
                return false;
            }
        });
        webV4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(!correctionEnCours) {
                    correction(3);
                }
                correctOk=false;
                return false;
            }
        });
        webV5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(!correctionEnCours) {
                    correction(4);
                }
                correctOk=false;
                return false;
            }
        });
        webCor.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch counts only while a correction is showing. After a wrong answer no timer
                // is started, so this touch is the only way on to the next exercise; after a right
                // one the pending timer is cancelled, so it does not call finir() again.
                if(correctionEnCours) {
                    attente.cancel();
                    finir();
                }
                return false;
            }
        });

        // The three image buttons start other activities without finishing this one, so the
        // current question and compteur stay as they are underneath.
        imagebouton1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i=new Intent(Racines.this,Introduction.class);
                startActivity(i);
            }
        });

        imagebouton2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i=new Intent(Racines.this,RechercheIntent.class);
                i.putExtra("aTrouver","racine");
                startActivity(i);
            }
        });

        imagebouton3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i=new Intent(Racines.this,Recherche.class);
                startActivity(i);
            }
        });

    }
    /**
     * Builds today's date as day/month/year with no zero padding. Calendar.MONTH counts from 0,
     * hence the +1, so the first month of the year is written as 1.
     */
    protected String date() {
        Calendar cal=Calendar.getInstance();
        String date=cal.get(Calendar.DAY_OF_MONTH)+"/"+(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.YEAR);
        return date ;
    }

    /**
     * correctionEnCours is true from correction until finir: while set, answer touches are ignored
     * and a touch on the correction view moves on.
     */
    Boolean correctOk=false,correctionEnCours=false,PasModifierReponse=false;

    /**
     * Grades the touched slot against bonneReponse, so numero must use the same 1 to 4 numbering
     * as setQuestion. The flag is raised first so that later events of the same gesture do
     * nothing.
     */
    public void correction  (int numero) {
        correctionEnCours=true;

        webV2.setVisibility(View.INVISIBLE);
        webV3.setVisibility(View.INVISIBLE);
        webV4.setVisibility(View.INVISIBLE);
        webV5.setVisibility(View.INVISIBLE);
        webCor.setVisibility(View.VISIBLE);

        System.out.println("dans correction " +numero);

        int correct=0;
        System.out.println("correctionTest " +numero);

        // 1800 for both length and interval means onFinish, and with it finir, runs about 1.8
        // seconds after start, while onTick does nothing.
        if(bonneReponse==numero) {
            webCor.getSettings().setDefaultTextEncodingName("utf-8");
            webCor.loadData("Bonne réponse !", "text/html; charset=utf-8", "utf-8");
            attente=new Attendre(1800,1800);
            attente.start();
            correct=1;


        }
        else {
            // No timer starts on this path; the text shown is correctionS[0] as nouvelexo left it
            // for the current question, after the word Non.
            webCor.loadDataWithBaseURL("file:///android_asset/","Non ! " + correctionS[0],"text/html", "utf-8","");
        }

        // Empties the question and the now hidden answer views, so nothing of the graded question
        // stays loaded while the verdict is on screen.
        afficheDemarrerExo();
        // Records one attempt per graded touch: a label containing the level, the text from
        // date(), correct as 1 or 0, and the constant 1.
        Gerersql.tableauActivite(Racines.this,"Racines, niveau "+String.valueOf(niveau),date(),correct,1);
    }



    /**
     * (int)(Math.random()*3) is 0, 1 or 2 because Math.random() stays below 1, so each of +, - and
     * X has one chance in three.
     */
    public String operation3(){
        int ope= (int) (Math.random()*3);
        String  operateur="";
        switch(ope) {
            case 0:
                operateur="+";
                break;
            case 1:
                operateur="-";
                break;
            case 2:
                operateur="X";
                break;
        }
        return operateur;
    }
    /**
     * Picks an element uniformly; an empty array throws ArrayIndexOutOfBoundsException because the
     * index is then 0.
     */
    public String hasard(String[] tab){
        return tab[(int)(Math.random()*tab.length)];
    }


    /**
     * Puts the larger operand first for a subtraction, judged by the values Decode's parse of each
     * text gives at x = 1; other operators keep the given order. X becomes * only for parsing, the
     * returned text keeps the caller's strings: valeura 2, valeurb 5 and - give 5-2.
     */
    public String  calculPositif(String valeura,String valeurb,String operateur){

        Fonction expressionX=Decode.stringToFonction(remplacerX(valeura),140671);
        Fonction expressionXY=Decode.stringToFonction(remplacerX(valeurb),140671);
        double x=1;
        // Only the value at x = 1 is compared, so two expressions that cross elsewhere are ordered
        // by that single point.
        if	(expressionX.getValeur(x)<expressionXY.getValeur(x)&&operateur.equals("-")){ //Prob d'ordre !
            return valeurb+operateur+valeura;
        }else{
            return valeura+operateur+valeurb;
        }
    }

    public String  enleverEgal(String a){
        return a.replace("=","");
    }





    /**
     * Turns the displayed multiplication sign X into *, the form calculPositif hands to Decode.
     */
    public String remplacerX(String a){
        return a.replace("X","*");
    }
    /**
     * Drops the displayed X where a product reads clearly without it, before a bracket, a brace,
     * cos, sin, tan, ln or √, and drops a closing brace just before √. Replacements run left to
     * right, so 3X(√{2}) becomes 3(√{2}) at the first one. Level 3 passes rendered affiche2() text
     * through it.
     */
    public String remplacerXInutiles(String a){
        return a.replace("X(","(").replace("Xcos","cos").replace("Xsin","sin")
                .replace("Xtan","tan").replace("Xln", "ln").replace(")X(",")(")
                .replace("}√","√").replace(")}X{(",")(").replace(")X{(",")(")
                .replace(")}X(",")(").replace("X{(", "{(").replace("X{(", "{(")
                .replace("X√", "√");
    }

    public String  remplacerDiv(String a){
        return a.replace(":","/");
    }

    /**
     * Counts occurrences of c in one scan of b; an empty string gives 0.
     */
    public int compterCaractere(String b,char c){
        int result=0;
        for (int i=0;i<b.length();i++){
            if(b.charAt(i)==c){
                result++;
            }
        }
        return result;
    }



    /**
     * Random number in [0, borne) cut to nbreDecimal decimals: scaled by 10^nbreDecimal, truncated
     * to an int, then scaled back. With borne 10, 2 decimals and a draw of 0.4567: 456.7 becomes
     * 456, then 4.56.
     */
    protected double creerNb(int borne, int nbreDecimal) {
        double nombre;
        nombre=(int)(Math.random()*borne*(Math.pow(10,nbreDecimal)));
        nombre=nombre/(Math.pow(10,nbreDecimal));
        return nombre;
    }

    /**
     * Integer from 0 to borne - 1; hasard(5) thus indexes the first five entries of premier.
     */
    public int hasard(int borne) {
        return (int)(Math.random()*borne);

    }



    /**
     * Shows the answer views again, hides the correction view and builds one exercise for the
     * current level. Each branch follows the same order: draw numbers, load the question into
     * questionView, fill reponses[0] to reponses[3] with the right answer at index 0, call
     * setQuestion, and store the HTML correction in correctionS[0] for correction to show.
     * reponses[4] stays null and setQuestion never reads it.
     */
    public void nouvelexo (){
        webV2.setVisibility(View.VISIBLE);
        webV3.setVisibility(View.VISIBLE);
        webV4.setVisibility(View.VISIBLE);
        webV5.setVisibility(View.VISIBLE);
        webCor.setVisibility(View.INVISIBLE);

        System.out.println("dANS NOUVELEXO2");


        String[] reponses=new String[5];
        questionView.getSettings().setJavaScriptEnabled(true);
        // Loads an empty page into the hidden correction view, so the previous verdict is gone
        // before the next one is loaded.
        webCor.loadDataWithBaseURL("file:///android_asset/","","text/html", "utf-8","");
        // Level 1 asks for √(k²p) as k√p, with k from 2 to 11 and p one of the primes. With k = 3
        // and p = 5 the question is √45, the right answer 3√5 and the distractors 5√3, 9√15 and
        // 5√9; the correction goes √(9 X 5), √9 X √5, 3√5.
        if(niveau==1){


            double[] coef1={hasard(10)+2};
            // hasard(5) reaches indices 0 to 4 of premier, so p is 2, 3, 5 or 7, with 7 in two of
            // those slots.
            double[] coef2={premier[hasard(5)]};
            // k = p would make the distractor p√k read as the answer k√p.
            while(coef1[0]==coef2[0]){
                coef1[0]=hasard(10)+2;
            }
            Polynome afficheraX1=new Polynome(coef1);
            Polynome afficheraX2=new Polynome(coef2);
            corFonction[1]=new Produit(afficheraX1,new Sqr(afficheraX2));
            double a=coef1[0];
            // From here coef1[0] holds k²; a keeps k for the answer text, and afficheraX1 is built
            // again from the squared value.
            coef1[0]=coef1[0]*coef1[0];
            afficheraX1=new Polynome(coef1);
            corFonction[0]=new Produit (new Sqr(afficheraX1),new Sqr(afficheraX2));

            correctionS[2]=Double.toString(coef2[0]);

            correction[3]=coef2[0];
            String texte= chaineHtml(" $ √ {"+(int)(coef1[0]*coef2[0])+"}$ est égal à : ");
            questionView.loadDataWithBaseURL("file:///android_asset/",texte, "text/html", "utf-8","");
            reponses[0]=chaineHtml("$$  {"+(int)a +" } √ {"+(int)(coef2[0])+"}$$");
            reponses[1]=chaineHtml("$$ {"+(int)(coef2[0])+" } √ {"+(int)(a)+"}$$");
            reponses[2]=chaineHtml("$$  {"+(int)coef1[0]+" } √ {"+(int)(coef2[0]*a)+"}$$");
            reponses[3]=chaineHtml("$$  {"+(int)(coef2[0])+" } √ {"+(int)(coef1[0])+"}$$");

            setQuestion(reponses);

            // The text starts by telling the user to touch the correction to continue, which
            // matches the only way on after a wrong answer.
            correctionS[0]="Faux : Cliquer ici pour continuer"+chaineHtml(" $ √ {"+(int)(coef1[0]*coef2[0])+"}$ ")+
                    chaineHtml("$$ =  √{"+(int)(coef1[0])+" X "+(int)(coef2[0])+"}$$")+
                    chaineHtml("$$ = √{"+(int)(coef1[0])+"} X √{"+(int)(coef2[0])+"}$$")+
                    chaineHtml(" $$ = {"+(int)a +" } √ {"+(int)(coef2[0])+"}$$");

        }

        // Level 2 squares three distinct primes p1, p2 and p3 and draws three more primes q, r5
        // and r6 as radicands, then picks a two-root form (five kinds) or a three-root form (four
        // kinds). Every radicand shown except in the quotient form is q times a square, so each
        // root reduces to an integer times √q.
        if(niveau==2){

            double[] coef1=new double[1];
            double[] coef2=new double[1];
            double[] coef3=new double[1];
            double[] coef4=new double[1];
            double[] coef5=new double[1];
            double[] coef6=new double[1];
            // afficheraX1 is built while coef1 still holds the prime p1; the square replaces it
            // just after. afficheraX2 and afficheraX3 follow the same pattern.
            coef1[0]=premier[hasard(5)];
            Polynome afficheraX1=new Polynome(coef1);
            Polynome afficheraX2;
            coef1[0]=coef1[0]*coef1[0];
            // Redrawn until p2 differs from p1; the new prime is squared in the test because coef1
            // already holds p1².
            do{
                coef2[0]=premier[hasard(5)];
            }
            while(coef2[0]*coef2[0]==coef1[0]);
            afficheraX2=new Polynome(coef2);
            coef2[0]=coef2[0]*coef2[0];
            Polynome afficheraX3;
            // p3 must differ from both p1 and p2; with 2, 3, 5 and 7 available a valid prime
            // always remains, so the loop ends.
            do{
                coef3[0]=premier[hasard(5)];
            }
            while(coef3[0]*coef3[0]==coef2[0]||coef3[0]*coef3[0]==coef1[0]);
            afficheraX3=new Polynome(coef3);
            coef3[0]=coef3[0]*coef3[0];
            // q, r5 and r6 stay unsquared: r5 differs from q and r6 from r5, but r6 may equal q.
            coef4[0]=premier[hasard(5)];
            do{
                coef5[0]=premier[hasard(5)];
            }while(coef5[0]==coef4[0]);
            do{
                coef6[0]=premier[hasard(5)];
            }
            while(coef6[0]==coef5[0]);
            // afficheraX4 to afficheraX6 are built from the squares p1², p2² and p3², afficheraX7
            // to afficheraX9 from q, r5 and r6.
            Polynome afficheraX4=new Polynome(coef1);
            Polynome afficheraX5=new Polynome(coef2);
            Polynome afficheraX6=new Polynome(coef3);
            Polynome afficheraX7=new Polynome(coef4);
            Polynome afficheraX8=new Polynome(coef5);
            Polynome afficheraX9=new Polynome(coef6);
            questionView.getSettings().setJavaScriptEnabled(true);
            String affiche;
            switch(hasard(2)){

                case 0 : // deux racines, quotient ou produit
                    switch(hasard(5)){
                        // √(q p2²) + √(q p3²) = (p2 + p3)√q. With q = 3, p2 = 2, p3 = 5: √12 + √75
                        // = 7√3, against √87, 3√3 and 2m√3 for m from 1 to 6. The last never
                        // equals the answer, since p2·m = p2 + p3 would need p2 to divide the
                        // different prime p3.
                        case 0 :

                            corFonction[0]=new Somme(new Produit(new Sqr(afficheraX5),new Sqr(afficheraX7)) ,new Produit(new Sqr(afficheraX6),new Sqr (afficheraX7)));
                            corFonction[1]=new Somme(new Produit(afficheraX2,new Sqr(afficheraX7)) ,new Produit(afficheraX3,new Sqr (afficheraX7)));
                            corFonction[2]=new Produit(Polynome.somme(afficheraX2,afficheraX3),new Sqr (afficheraX7));

                            correctionS[1]=Double.toString(Polynome.somme(afficheraX2,afficheraX3).getValeur(0));
                            correctionS[2]=Double.toString(afficheraX7.getValeur(0));

                            affiche=chaineHtml("$$ √ {"+(int)(coef4[0]*coef2[0])+"} + √ {"+(int)(coef4[0]*coef3[0])+"} $$ = ");
                            questionView.getSettings().setJavaScriptEnabled(true);
                            questionView.loadDataWithBaseURL("file:///android_asset/",affiche, "text/html", "utf-8","");


                            // The roots of perfect squares come out exact from Math.sqrt, so the
                            // (int) casts only drop the .0 before printing.
                            reponses[0]=chaineHtml(" $$ "+(int)(Math.sqrt(coef2[0])+Math.sqrt(coef3[0]))+"√ {"+(int)(coef4[0])+"}$$");
                            reponses[1]=chaineHtml("$$ √ {"+(int)(coef4[0]*coef2[0]+coef4[0]*coef3[0])+"} $$");
                            reponses[2]=chaineHtml(" $$ "+(int)Math.abs(Math.sqrt(coef2[0])-Math.sqrt(coef3[0]))+"√ {"+(int)(coef4[0])+"}$$");
                            reponses[3]=chaineHtml(" $$ "+(int)(Math.sqrt(coef2[0])*(hasard(6)+1))+"√ {"+(int)(coef4[0])+"}$$");

                            setQuestion(reponses);

                            // The correction splits each radicand as q X square, separates the
                            // roots, takes the square roots, then adds the coefficients.
                            correctionS[0]="Correction : $$ √ {"+(int)(coef4[0]*coef2[0])+"} + √ {"+(int)(coef4[0]*coef3[0])+"} $$$$ =  √{"+(int)coef4[0]+" X "+(int)(coef2[0])
                                    +" }+ √{"+(int)coef4[0]+" X "+(int)(coef3[0])+"}$$$$ =  √{"+(int)(coef4[0])+"} X √{ "+(int)(coef2[0])+" } + √{"+(int)(coef4[0])+
                                    "} X √{ "+(int)(coef3[0])+"}$$ $$ = "+(int)(Math.sqrt(coef2[0]))+"√ {"+(int)(coef4[0])+"} + "+(int)(Math.sqrt(coef3[0]))+
                                    "√{ "+(int)(coef4[0])+"}$$ $$ = "+(int)(Math.sqrt(coef2[0])+Math.sqrt(coef3[0]))+"√ {"+(int)(coef4[0])+"}$$";
                            correctionS[0]=chaineHtml(correctionS[0]);
                            break;

                        // √(q p2²) − √(q p3²) = (p2 − p3)√q, which is negative when p3 > p2. With
                        // q = 2, p2 = 7, p3 = 3: √98 − √18 = 4√2; the first radicand is larger, so
                        // the distractors are √80, 10√2 and n√2 with n from 2 to 10 but not 4.
                        case 1 :

                            corFonction[0]=new Difference(new Produit(new Sqr(afficheraX5),new Sqr(afficheraX7)) ,new Produit(new Sqr(afficheraX6),new Sqr(afficheraX7)));
                            corFonction[1]=new Difference(new Produit(afficheraX2,new Sqr(afficheraX7)) ,new Produit(afficheraX3,new Sqr(afficheraX7)));
                            corFonction[2]=new Produit(Polynome.difference(afficheraX2,afficheraX3),new Sqr (afficheraX7));

                            correctionS[1]=Double.toString(Polynome.difference(afficheraX2,afficheraX3).getValeur(0));
                            correctionS[2]=Double.toString(afficheraX7.getValeur(0));

                            affiche=chaineHtml("$$ √ {"+(int)(coef4[0]*coef2[0])+"} - √ {"+(int)(coef4[0]*coef3[0])+"} $$");
                            questionView.getSettings().setJavaScriptEnabled(true);
                            questionView.loadDataWithBaseURL("file:///android_asset/",affiche, "text/html", "utf-8","");


                            reponses[0]=chaineHtml(" $$ "+(int)(Math.sqrt(coef2[0])-Math.sqrt(coef3[0]))+
                                    "√ {"+(int)(coef4[0])+"}$$");
                            // The radicand is q p2² − q p3² as computed, negative whenever p3 is
                            // larger than p2.
                            reponses[1]=chaineHtml("$$ √ {"+(int)(coef4[0]*coef2[0]-coef4[0]*coef3[0])+"} $$");
                            // When the first radicand is larger, the exact result is positive, so
                            // the distractors are positive too. Otherwise they carry a leading
                            // minus so that they look as plausible as the right answer. The
                            // coefficient of the last one is redrawn while it equals the answer's.
                            int nFaux;
                            do{
                                nFaux=hasard(9)+2;
                            }while(nFaux==(int)Math.abs(Math.sqrt(coef2[0])-Math.sqrt(coef3[0])));
                            if(coef4[0]*coef2[0]>coef4[0]*coef3[0]){
                                reponses[2]=chaineHtml(" $$ "+(int)(Math.sqrt(coef2[0])+Math.sqrt(coef3[0]))+"√ {"+(int)(coef4[0])+"}$$");
                                reponses[3]=chaineHtml(" $$ "+nFaux+"√ {"+(int)(coef4[0])+"}$$");
                            }
                            else{
                                reponses[2]=chaineHtml(" $$ -"+(int)(Math.sqrt(coef2[0])+Math.sqrt(coef3[0]))+"√ {"+(int)(coef4[0])+"}$$");
                                reponses[3]=chaineHtml(" $$ -"+nFaux+"√ {"+(int)(coef4[0])+"}$$");}



                            setQuestion(reponses);

                            correctionS[0]="Correction : $$ √ {"+(int)(coef4[0]*coef2[0])+"} - √ {"+(int)(coef4[0]*coef3[0])+"} $$$$ =  "+
                                    "√{"+(int)coef4[0]+" X "+(int)(coef2[0])+" }- "+"√{"+(int)coef4[0]+" X "+(int)(coef3[0])+"}$$$$ =  √{"+(int)(coef4[0])+
                                    "} X √{ "+(int)(coef2[0])+" } - √{"+(int)(coef4[0])+"} X √{ "+(int)(coef3[0])+"}$$ $$ = "+(int)(Math.sqrt(coef2[0]))+"√ {"+(int)(coef4[0])+
                                    "} - "+(int)(Math.sqrt(coef3[0]))+"√{ "+(int)(coef4[0])+"}$$ $$ = "+(int)(Math.sqrt(coef2[0])-Math.sqrt(coef3[0]))+
                                    "√ {"+(int)(coef4[0])+"}$$";
                            correctionS[0]=chaineHtml(correctionS[0]);
                            break;

                        // √(q r5) / √(q r6) reduces to √r5 / √r6 once √q cancels; r6 differs from
                        // r5, so the ratio is never 1. With q = 3, r5 = 2, r6 = 7: √6 / √21 gives
                        // √2 / √7, against √(6/21), √2/7 and 2/7.
                        case 2 :

                            corFonction[0]=new Quotient(new Produit(new Sqr(afficheraX8),new Sqr(afficheraX7)) ,new Produit(new Sqr(afficheraX9),new Sqr(afficheraX7)));
                            corFonction[1]=new Quotient(new Sqr(afficheraX8) ,new Sqr(afficheraX9));

                            correctionS[1]=Double.toString(afficheraX8.getValeur(0));
                            correctionS[2]=Double.toString(afficheraX9.getValeur(0));

                            affiche=chaineHtml("$$ √ {"+(int)(coef5[0]*coef4[0])+"} / √ {"+(int)(coef6[0]*coef4[0])+"} $$");
                            questionView.getSettings().setJavaScriptEnabled(true);
                            questionView.loadDataWithBaseURL("file:///android_asset/",affiche, "text/html", "utf-8","");


                            reponses[0]=chaineHtml(" $$√ "+(int)coef5[0]+"/√ {"+
                                    (int)coef6[0]+"}$$");
                            reponses[1]=chaineHtml("$$ √ {"+(int)(coef5[0]*coef4[0])+" / "+(int)(coef6[0]*coef4[0])+"} $$");
                            reponses[2]=chaineHtml(" $$√ "+(int)coef5[0]+"/ {"+
                                    (int)coef6[0]+"}$$");
                            reponses[3]=chaineHtml(" $$ "+(int)coef5[0]+"/ {"+
                                    (int)coef6[0]+"}$$");
                            setQuestion(reponses);

                            correctionS[0]="Correction : $$ √ {"+(int)(coef5[0]*coef4[0])+"} / √ {"+(int)(coef6[0]*coef4[0])+"} $$$$ =  √{"
                                    +(int)coef4[0]+" X "+(int)coef5[0]+" } / √{"+
                                    (int)coef4[0]+" X "+(int)coef6[0]+"}$$$$ =  {√"+(int)coef4[0]+" X √ "+(int)coef5[0]+" } / {√"+(int)coef4[0]+
                                    " X √ "+(int)coef6[0]+"}$$ $$√ "+(int)coef5[0]+"/√ {"+
                                    (int)coef6[0]+"}$$";
                            correctionS[0]=chaineHtml(correctionS[0]);
                            break;

                        // √(q p1²) X √(r5 p2²) = p1 p2 √(q r5). With q = 3, p1 = 2, r5 = 5, p2 =
                        // 3: √12 X √45 = 6√15, against r6√9, 3√10 and 3√15.
                        case 3 :
                            corFonction[0] =new Produit(new Produit(new Sqr(afficheraX7),new Sqr(afficheraX4)),new Produit(new Sqr(afficheraX8),new Sqr(afficheraX5)));
                            corFonction[1] =new Produit(new Produit(new Sqr(afficheraX7),afficheraX1),new Produit(new Sqr(afficheraX8),afficheraX2));
                            corFonction[2] =new Produit(Polynome.produit(afficheraX1,afficheraX2),new Sqr(Polynome.produit(afficheraX7,afficheraX8)));
                            correctionS[1]=Double.toString(Polynome.produit(afficheraX1,afficheraX2).getValeur(0));
                            correctionS[2]=Double.toString(Polynome.produit(afficheraX7,afficheraX8).getValeur(0));

                            affiche=chaineHtml("$$ √ {"+(int)(coef4[0]*coef1[0])+"} X √ {"+(int)(coef5[0]*coef2[0])+"} $$");
                            questionView.getSettings().setJavaScriptEnabled(true);
                            questionView.loadDataWithBaseURL("file:///android_asset/",affiche, "text/html", "utf-8","");



                            reponses[0]=chaineHtml(" $$ "+(int)(Math.sqrt(coef1[0])*Math.sqrt(coef2[0]))+
                                    "√ {"+(int)(coef4[0]*coef5[0])+"}$$");
                            reponses[1]=chaineHtml(" $$ "+(int)coef6[0]+"√ {"+(int)(coef4[0]*Math.sqrt(coef2[0]))+"}$$");
                            reponses[2]=chaineHtml(" $$ "+(int)Math.sqrt(coef2[0])+"√ {"+(int)(Math.sqrt(coef1[0])*coef5[0])+"}$$");
                            reponses[3]=chaineHtml(" $$ "+(int)coef4[0]+"√ {"+(int)(Math.sqrt(coef2[0])*coef5[0])+"}$$");
                            setQuestion(reponses);
                            correctionS[0]="Correction : $$ √ {"+(int)(coef4[0]*coef1[0])+"} X √ {"+(int)(coef5[0]*coef2[0])+"} $$$$ = "+
                                    " √{"+(int)coef4[0]+" X "+(int)coef1[0]+" } X √{"+(int)coef5[0]+" X "+(int)coef2[0]+
                                    "}$$$$ = "+" √"+(int)coef4[0]+" X √"+(int)coef1[0]+" "+" X √"+(int)coef5[0]+" X √"+(int)coef2[0]+"$$$$ = "+
                                    " √{"+(int)coef4[0]+"} X "+
                                    (int)Math.sqrt(coef1[0])+" "+" X √{"+(int)coef5[0]+"} X "+(int)Math.sqrt(coef2[0])+"$$ $$ "+
                                    (int)(Math.sqrt(coef1[0])*Math.sqrt(coef2[0]))+"√ {"+(int)(coef4[0]*coef5[0])+"}$$";
                            correctionS[0]=chaineHtml(correctionS[0]);
                            break;

                        // √(q p1² / q p3²) = p1 / p3 once q cancels. With q = 5, p1 = 2, p3 = 7:
                        // √(20/245) = 2/7, against √(5 r5 / 5 r6), √2/√7 and 5/49. correctionS[1]
                        // and correctionS[2] are set after the correction text in this form.
                        case 4 :

                            corFonction[0]=new Sqr (new Produit(new Quotient(afficheraX7,afficheraX7),new Quotient(afficheraX4,afficheraX6)));
                            corFonction[1]=new Sqr(new Quotient(afficheraX4,afficheraX6)) ;
                            corFonction[2]=new Quotient(new Sqr(afficheraX4),new Sqr (afficheraX6));
                            corFonction[3]=new Quotient(afficheraX1,afficheraX3);

                            affiche=chaineHtml("$$ √ {"+(int)(coef4[0]*coef1[0])+" /  "+(int)(coef4[0]*coef3[0])+"} $$");
                            questionView.getSettings().setJavaScriptEnabled(true);
                            questionView.loadDataWithBaseURL("file:///android_asset/",affiche, "text/html", "utf-8","");


                            reponses[0]=chaineHtml(" $$"+(int)Math.sqrt(coef1[0])+"/ "+
                                    (int)Math.sqrt(coef3[0])+"$$");
                            reponses[1]=chaineHtml("$$ √ {"+(int)(coef5[0]*coef4[0])+" / "+(int)(coef6[0]*coef4[0])+"} $$");
                            reponses[2]=chaineHtml(" $$√"+(int)Math.sqrt(coef1[0])+"/ √"+
                                    (int)Math.sqrt(coef3[0])+"$$");
                            reponses[3]=chaineHtml(" $$ "+(int)(coef4[0])+"/ {"+(int)coef3[0]+"}$$");

                            setQuestion(reponses);

                            correctionS[0]="Correction : $$ √ {"+(int)(coef4[0]*coef1[0])+" /  "+(int)(coef4[0]*coef3[0])+"} $$$$= √ {{"+
                                    (int)coef4[0]+" X "+(int)coef1[0]+"} /  {"+(int)coef4[0]+"X "+(int)coef3[0]+"}} $$$$ =  {√"+(int)coef1[0]+" } / {"+
                                    "√"+(int)coef3[0]+
                                    "}$$ $$ ="+(int)(Math.sqrt(coef1[0]))+"/ {"+(int)(Math.sqrt(coef3[0]))+"}$$";
                            correctionS[0]=chaineHtml(correctionS[0]);
                            correctionS[1]=Double.toString((afficheraX1.getValeur(0)));
                            correctionS[2]=Double.toString((afficheraX3.getValeur(0)));

                            break;
                    }

                    break;
                // The three-root forms all reduce to (±p1 ± p2 ± p3)√q, because every radicand is
                // q times a square.
                case 1 : // trois racines, somme ou difference
                    switch(hasard(4)){
                        // √(q p1²) + √(q p2²) + √(q p3²) = (p1 + p2 + p3)√q. With q = 3, p1 = 2,
                        // p2 = 5, p3 = 7: √12 + √75 + √147 = 14√3, against √222, 2√3 and 5m√3 with
                        // m from 5 to 10.
                        case 0 :
                            corFonction[0]=new Somme (new Produit(new Sqr(afficheraX4),new Sqr(afficheraX7)),
                                    new Somme(new Produit(new Sqr(afficheraX5),new Sqr(afficheraX7)),new Produit(new Sqr(afficheraX6),new Sqr(afficheraX7))));
                            corFonction[1]=new Somme (new Produit(afficheraX1,new Sqr(afficheraX7)),
                                    new Somme(new Produit(afficheraX2,new Sqr(afficheraX7)),new Produit(afficheraX3,new Sqr(afficheraX7))));
                            corFonction[2]=new Produit (Polynome.somme(afficheraX1,
                                    Polynome.somme(afficheraX2, afficheraX3)), new Sqr(afficheraX7));

                            affiche=chaineHtml("$$ √ {"+(int)(coef4[0]*coef1[0])+"} + √ {"+(int)(coef4[0]*coef2[0])+"} +√ {"+(int)(coef4[0]*coef3[0])+"}   $$");
                            questionView.getSettings().setJavaScriptEnabled(true);
                            questionView.loadDataWithBaseURL("file:///android_asset/",affiche, "text/html", "utf-8","");


                            reponses[0]=chaineHtml(" $$ "+(int)(Math.sqrt(coef2[0])+Math.sqrt(coef3[0])+Math.sqrt(coef1[0]))+"√ {"+(int)(coef4[0])+"}$$");
                            reponses[1]=chaineHtml("$$ √ {"+(int)(coef4[0]*coef2[0]+coef4[0]*coef3[0])+"} $$");
                            reponses[2]=chaineHtml(" $$ "+(int)Math.abs(Math.sqrt(coef2[0])-Math.sqrt(coef3[0]))+"√ {"+(int)(coef4[0])+"}$$");
                            // The multiple of the second root is redrawn while it equals the sum,
                            // as 2 X 5 = 2 + 3 + 5.
                            int multiple;
                            do{
                                multiple=hasard(6)+5;
                            }while(Math.sqrt(coef2[0])*multiple==Math.sqrt(coef1[0])+Math.sqrt(coef2[0])+Math.sqrt(coef3[0]));
                            reponses[3]=chaineHtml(" $$ "+(int)(Math.sqrt(coef2[0])*multiple)+"√ {"+(int)(coef4[0])+"}$$");

                            setQuestion(reponses);

                            correctionS[0]="Correction : $$ √ {"+(int)(coef4[0]*coef1[0])+"} + √ {"+(int)(coef4[0]*coef2[0])+"} +√ {"+(int)(coef4[0]*coef3[0])+"}   $$$$ =  √{"+(int)coef4[0]+" X "+(int)(coef1[0])
                                    +"} + √ {"+(int)coef4[0]+" X "+(int)(coef2[0])+" }+ √{"+(int)coef4[0]+" X "+(int)(coef3[0])+"}$$$$ =   √"+(int)coef4[0]+
                                    " X √ "+(int)(coef1[0])+" + √{"+(int)(coef4[0])+"} X √{ "+(int)(coef2[0])+" } + √{"+(int)(coef4[0])+"} X √{ "+(int)(coef3[0])+"}$$ $$ = "+
                                    (int)(Math.sqrt(coef1[0]))+"√ {"+(int)(coef4[0])+"} + "+(int)Math.sqrt(coef2[0])+"√ {"+(int)(coef4[0])+"} + "+(int)Math.sqrt(coef3[0])+
                                    "√{ "+(int)(coef4[0])+"}$$ $$ = "+(int)(Math.sqrt(coef2[0])+Math.sqrt(coef3[0])+Math.sqrt(coef1[0]))+"√ {"+(int)(coef4[0])+"}$$";
                            correctionS[0]=chaineHtml(correctionS[0]);
                            correctionS[1]=Double.toString((Polynome.somme(afficheraX1,Polynome.somme(afficheraX2,afficheraX3)).getValeur(0)));
                            correctionS[2]=Double.toString((afficheraX7.getValeur(0)));
                            break;

                        // (p1 + p2 − p3)√q. With q = 3, p1 = 2, p2 = 5, p3 = 3: √12 + √75 − √27 =
                        // 4√3; the distractors take the root of the combined radicand, here √60,
                        // or drop p1 or p2 from the coefficient, giving 2√3 and −1√3.
                        case 1 :

                            corFonction[0]=new Somme (new Produit(new Sqr(afficheraX4),new Sqr(afficheraX7)),
                                    new Difference(new Produit(new Sqr(afficheraX5),new Sqr(afficheraX7)),new Produit(new Sqr(afficheraX6),new Sqr(afficheraX7))));

                            corFonction[1]=new Somme (new Produit(afficheraX1,new Sqr(afficheraX7)),
                                    new Difference(new Produit(afficheraX2,new Sqr(afficheraX7)),new Produit(afficheraX3,new Sqr(afficheraX7))));

                            corFonction[2]=new Produit (Polynome.somme(afficheraX1,
                                    Polynome.difference(afficheraX2, afficheraX3)), new Sqr(afficheraX7));

                            affiche=chaineHtml("$$ √ "+(int)(coef1[0]*coef4[0])+"+ √ {"+(int)(coef4[0]*coef2[0])+"} - √ {"+(int)(coef4[0]*coef3[0])+"} $$");
                            questionView.loadDataWithBaseURL("file:///android_asset/",affiche, "text/html", "utf-8","");


                            reponses[0]=chaineHtml(" $$ "+(int)(Math.sqrt(coef1[0])+Math.sqrt(coef2[0])-Math.sqrt(coef3[0]))+"√ {"+(int)(coef4[0])+"}$$");
                            reponses[1]=chaineHtml("$$ √ {"+(int)(coef1[0]*coef4[0]+coef4[0]*coef2[0]-coef4[0]*coef3[0])+"} $$");
                            reponses[2]=chaineHtml(" $$ "+(int)(Math.sqrt(coef2[0])-Math.sqrt(coef3[0]))+"√ {"+(int)(coef4[0])+"}$$");
                            reponses[3]=chaineHtml(" $$ "+(int)(Math.sqrt(coef1[0])-Math.sqrt(coef3[0]))+"√ {"+(int)(coef4[0])+"}$$");


                            setQuestion(reponses);

                            correctionS[0]="Correction : $$ √ "+(int)(coef1[0]*coef4[0])+"+ √ {"+(int)(coef4[0]*coef2[0])+"} - √ {"+(int)(coef4[0]*coef3[0])+"} $$$$"+
                                    " =  √ { "+(int)(coef1[0])+" X "+(int)(coef4[0])+"}+√{"+(int)(coef4[0])+" X "+(int)(coef2[0])+" }- √{"+
                                    (int)coef4[0]+" X "+(int)(coef3[0])+"}$$$$ = √ { "+(int)(coef1[0])+" } X √ "+(int)(coef4[0])+" +√{"+
                                    (int)(coef4[0])+"} X √{ "+(int)(coef2[0])+" } - √{"+
                                    (int)(coef4[0])+"} X √{ "+(int)(coef3[0])+"}$$ $$ = "+(int)(Math.sqrt(coef1[0]))+"√"+(int)(coef4[0])+" + "+
                                    (int)(Math.sqrt(coef2[0]))+"√ {"+(int)(coef4[0])+"} - "+(int)(Math.sqrt(coef3[0]))+"√{ "+(int)(coef4[0])+
                                    "}$$ $$ ="+(int)(Math.sqrt(coef1[0])+Math.sqrt(coef2[0])-Math.sqrt(coef3[0]))+"√ {"+(int)(coef4[0])+"}$$";
                            correctionS[0]=chaineHtml(correctionS[0]);
                            correctionS[1]=Double.toString((Polynome.somme(afficheraX1,Polynome.difference(afficheraX2,afficheraX3)).getValeur(0)));
                            correctionS[2]=Double.toString((afficheraX7.getValeur(0)));

                            break;

                        // √(q p1²) − (√(q p2²) + √(q p3²)) = (p1 − p2 − p3)√q, most often
                        // negative. With q = 2, p1 = 7, p2 = 2, p3 = 3: √98 − (√8 + √18) = 2√2.
                        // The distractors reuse the previous form's formulas, so the combined
                        // radicand one here is √88.
                        case 2 :
                            corFonction[0]=new Difference (new Produit(new Sqr(afficheraX4),new Sqr(afficheraX7)),
                                    new Somme(new Produit(new Sqr(afficheraX5),new Sqr(afficheraX7)),new Produit(new Sqr(afficheraX6),new Sqr(afficheraX7))));
                            corFonction[1]=new Difference (new Produit(afficheraX1,new Sqr(afficheraX7)),
                                    new Somme(new Produit(afficheraX2,new Sqr(afficheraX7)), new Produit(afficheraX3,new Sqr(afficheraX7))));
                            corFonction[2]=new Produit (Polynome.difference(afficheraX1,
                                    Polynome.somme(afficheraX2, afficheraX3)), new Sqr(afficheraX7));

                            affiche=chaineHtml("$$ √ "+(int)(coef1[0]*coef4[0])+"- ( √ {"+(int)(coef4[0]*coef2[0])+"} + √ {"+(int)(coef4[0]*coef3[0])+"}) $$");
                            questionView.getSettings().setJavaScriptEnabled(true);
                            questionView.loadDataWithBaseURL("file:///android_asset/",affiche, "text/html", "utf-8","");


                            reponses[0]=chaineHtml(" $$ "+(int)(Math.sqrt(coef1[0])-Math.sqrt(coef2[0])-Math.sqrt(coef3[0]))+"√ {"+(int)(coef4[0])+"}$$");
                            reponses[1]=chaineHtml("$$ √ {"+(int)(coef1[0]*coef4[0]+coef4[0]*coef2[0]-coef4[0]*coef3[0])+"} $$");
                            reponses[2]=chaineHtml(" $$ "+(int)(Math.sqrt(coef2[0])-Math.sqrt(coef3[0]))+"√ {"+(int)(coef4[0])+"}$$");
                            reponses[3]=chaineHtml(" $$ "+(int)(Math.sqrt(coef1[0])-Math.sqrt(coef3[0]))+"√ {"+(int)(coef4[0])+"}$$");

                            setQuestion(reponses);
                            correctionS[0]="Correction : $$ √ "+(int)(coef1[0]*coef4[0])+"-( √ {"+(int)(coef4[0]*coef2[0])+"} + √ {"+(int)(coef4[0]*coef3[0])+"}) $$"+
                                    "$$ =  √ { "+(int)(coef1[0])+" X "+(int)(coef4[0])+"}-√{"+(int)(coef4[0])+" X "+(int)(coef2[0])+" }- √{"+
                                    (int)(coef4[0])+" X "+(int)(coef3[0])+"}$$$$ = √ { "+(int)(coef1[0])+" } X √ "+(int)(coef4[0])+" -√{"+(int)(coef4[0])+
                                    "} X √{ "+(int)(coef2[0])+" } - √{"+(int)(coef4[0])+"} X √{ "+(int)(coef3[0])+"}$$ $$ = "+(int)(Math.sqrt(coef1[0]))+"√"+
                                    (int)(coef4[0])+" - "+(int)(Math.sqrt(coef2[0]))+"√ {"+(int)(coef4[0])+"} - "+(int)(Math.sqrt(coef3[0]))+"√{ "+(int)(coef4[0])+
                                    "}$$ $$ ="+(int)(Math.sqrt(coef1[0])-Math.sqrt(coef2[0])-Math.sqrt(coef3[0]))+"√ {"+(int)(coef4[0])+"}$$";
                            correctionS[0]=chaineHtml(correctionS[0]);
                            correctionS[1]=Double.toString((Polynome.difference(afficheraX1,Polynome.somme(afficheraX2,afficheraX3)).getValeur(0)));
                            correctionS[2]=Double.toString((afficheraX7.getValeur(0)));

                            break;

                        // √(q p1²) − (√(q p2²) − √(q p3²)) = (p1 − p2 + p3)√q, as the correction's
                        // sign change inside the brackets shows.
                        case 3 :

                            corFonction[0]=new Difference (new Produit(new Sqr(afficheraX4),new Sqr(afficheraX7)),
                                    new Difference(new Produit(new Sqr(afficheraX5),new Sqr(afficheraX7)),new Produit(new Sqr(afficheraX6),new Sqr(afficheraX7))));
                            corFonction[1]=new Difference (new Produit(afficheraX1,new Sqr(afficheraX7)),
                                    new Difference(new Produit(afficheraX2,new Sqr(afficheraX7)), new Produit(afficheraX3,new Sqr(afficheraX7))));
                            corFonction[2]=new Produit (Polynome.difference(afficheraX1,
                                    Polynome.difference(afficheraX2, afficheraX3)), new Sqr(afficheraX7));

                            affiche=chaineHtml("$$ √ "+(int)(coef1[0]*coef4[0])+"- ( √ {"+(int)(coef4[0]*coef2[0])+"} - √ {"+(int)(coef4[0]*coef3[0])+"}) $$");
                            questionView.getSettings().setJavaScriptEnabled(true);
                            questionView.loadDataWithBaseURL("file:///android_asset/",affiche, "text/html", "utf-8","");


                            // A coefficient of 1 is written as √q alone rather than 1√q: with q =
                            // 2, p1 = 3, p2 = 7, p3 = 5 the question √18 − (√98 − √50) has the
                            // answer √2.
                            if(((int)(Math.sqrt(coef1[0])-Math.sqrt(coef2[0])+Math.sqrt(coef3[0])))!=1){
                                reponses[0]=chaineHtml(" $$ "+(int)(Math.sqrt(coef1[0])-Math.sqrt(coef2[0])+Math.sqrt(coef3[0]))+"√ {"+(int)(coef4[0])+"}$$");
                            }
                            else{
                                reponses[0]= chaineHtml(" $$ √ {"+(int)(coef4[0]) +"}$$");
                            }
                            reponses[1]=chaineHtml("$$ √ {"+(int)(coef1[0]*coef4[0]+coef4[0]*coef2[0]-coef4[0]*coef3[0])+"} $$");
                            reponses[2]=chaineHtml(" $$ "+(int)(Math.sqrt(coef2[0])-Math.sqrt(coef3[0]))+"√ {"+(int)(coef4[0])+"}$$");
                            reponses[3]=chaineHtml(" $$ "+(int)(Math.sqrt(coef1[0])-Math.sqrt(coef3[0]))+"√ {"+(int)(coef4[0])+"}$$");

                            setQuestion(reponses);


                            correctionS[0]="Correction : $$ √ "+(int)(coef1[0]*coef4[0])+"-( √ {"+(int)(coef4[0]*coef2[0])+"} - √ {"+(int)(coef4[0]*coef3[0])+"}) $$$$"
                                    +" =  √ { "+(int)(coef1[0])+" X "+(int)(coef4[0])+"}-√{"+(int)(coef4[0])+" X "+(int)(coef2[0])+" }+ √{"+(int)(coef4[0])+" X "+
                                    (int)(coef3[0])+"}$$$$ = √ { "+(int)(coef1[0])+" } X √ "+(int)(coef4[0])+" -√{"+(int)(coef4[0])+"} X √{ "+(int)(coef2[0])+" } + √{"+
                                    (int)(coef4[0])+"} X √{ "+(int)(coef3[0])+"}$$ $$ = "+(int)(Math.sqrt(coef1[0]))+"√"+(int)(coef4[0])+" - "+(int)(Math.sqrt(coef2[0]))+
                                    "√ {"+(int)(coef4[0])+"} + "+(int)(Math.sqrt(coef3[0]))+"√{ "+(int)(coef4[0])+"}$$ $$ ="+(int)(Math.sqrt(coef1[0])-Math.sqrt(coef2[0])+
                                    Math.sqrt(coef3[0]))+"√ {"+(int)(coef4[0])+"}$$";
                            correctionS[0]=chaineHtml(correctionS[0]);
                            correctionS[1]=Double.toString((Polynome.difference(afficheraX1,Polynome.difference(afficheraX2,afficheraX3)).getValeur(0)));
                            correctionS[2]=Double.toString((afficheraX7.getValeur(0)));
                            break;
                    }

                    break;
            }

        }
        // Level 3 expands products of binomials with roots. Questions, right answers and
        // corrections are affiche2() text of Fonction trees wrapped by convertAfficherToHtml,
        // mostly with remplacerXInutiles applied, while most distractors are assembled directly
        // from the numbers.
        if(niveau==3){
            // Each coefficient sits in a one-element array, the form passed to the Polynome
            // constructor here.
            double a[]={0};
            double b[]={0};
            double c[]={0};
            double d[]={0};
            switch(hasard(4)){
                case 0 : // (√a+b)(√c+d)
                    a[0]=premier[hasard(5)];
                    do{
                        // b runs from −11 to 9 and perfect squares 0, 1, 4 and 9 are rejected. A
                        // negative b passes: Math.sqrt returns NaN, Math.round(NaN) is 0 and NaN
                        // equals nothing, so b ends in −11 to −1 or 2, 3, 5, 6, 7, 8.
                        b[0]=hasard(21)-11;
                    }while(Math.sqrt(b[0])==Math.round(Math.sqrt(b[0])));
                    c[0]=premier[hasard(5)];
                    do{
                        // d runs from −10 to 10 under the same test, so it ends in −10 to −1 or 2,
                        // 3, 5, 6, 7, 8, 10.
                        d[0]=hasard(21)-10;
                    }while(Math.sqrt(d[0])==Math.round(Math.sqrt(d[0])));
                    Polynome amera=new Polynome(a);
                    Polynome amerb=new Polynome(b);
                    Polynome amerc=new Polynome(c);
                    Polynome amerd=new Polynome(d);
                    Fonction afficho =new Produit(new Somme(new Sqr(amera),amerb),new Somme(new Sqr(amerc),amerd));
                    questionView.loadDataWithBaseURL("file:///android_asset/", chaineHtml(remplacerXInutiles(convertAfficherToHtml( afficho.affiche2()+ " ?")))
                            ,"text/html", "utf-8","" );

                    // Different primes: (√a + b)(√c + d) = √(ac) + d√a + b√c + bd; with a = 2, b =
                    // 3, c = 5, d = −2 that is √10 − 2√2 + 3√5 − 6. reponses[1] keeps only √(ac) +
                    // bd, and reponses[3] subtracts bd instead of adding it.
                    if(amera.getValeur(0)!=amerc.getValeur(0)){
                        corFonction[1]=new Somme(new Sqr(Polynome.produit(amera,amerc)),new Somme(new Produit (amerd,new Sqr(amera)),new Somme(new Produit(amerb,new Sqr(amerc)), Polynome.produit(amerb, amerd))));
                        reponses[0]=chaineHtml(remplacerXInutiles(convertAfficherToHtml(corFonction[1].affiche2())))	;
                        reponses[1]=chaineHtml(convertAfficherToHtml(new Somme(new Sqr (new Produit(amera,amerc)),new Produit(amerb,amerd)).affiche2()))	;
                        reponses[3]=chaineHtml(remplacerXInutiles(convertAfficherToHtml(new Somme(new Sqr(Polynome.produit(amera,amerc)),new Somme(new Produit (amerd,new Sqr(amera)),new Difference(new Produit(amerb,new Sqr(amerc)), Polynome.produit(amerb, amerd)))).affiche2() ))) ;


                        correctionS[0]=chaineHtml(remplacerXInutiles(convertAfficherToHtml(afficho.affiche2()+"="))
                                +remplacerXInutiles(convertAfficherToHtml("= "+	corFonction[1].affiche2()))
                                );}
                    else{
                        // Same prime twice: √a √a gives a, so the expansion is a + d√a + b√a + bd,
                        // and corFonction[2] groups it as (a + bd) + (b + d)√a. With a = 3, b = 2,
                        // d = −1: (√3 + 2)(√3 − 1) = 1 + √3.
                        corFonction[1]=new Somme(amera,new Somme(new Produit (amerd,new Sqr(amera)),new Somme(new Produit(amerb,new Sqr(amerc)), Polynome.produit(amerb, amerd))));
                        corFonction[2]=new Somme (Polynome.somme(amera,Polynome.produit(amerb,amerd)),new Produit(Polynome.somme(amerb,amerd),new Sqr(amera) ));
                        reponses[0]=chaineHtml(remplacerXInutiles(convertAfficherToHtml(corFonction[2].affiche2())))	;
                        // A positive b needs an explicit +, while a negative one brings its own
                        // minus when concatenated: with a = 3, b = −2 the text is 13-4√{3}.
                        if(b[0]>0){
                            reponses[1]=chaineHtml(convertAfficherToHtml((+(int)(a[0]*a[0]+b[0]*b[0])+"+" +((int)(b[0]*2.0) +"\u221a{"+(int)a[0]+"}"))));
                        }
                        else{
                            reponses[1]=chaineHtml(convertAfficherToHtml((+(int)(a[0]*a[0]+b[0]*b[0])+""+((int)(b[0]*2.0) +"\u221a{"+(int)a[0]+"}"))));

                        }
                        reponses[3]=chaineHtml(convertAfficherToHtml(""+(int)(a[0]*a[0]+b[0])));


                        correctionS[0]=chaineHtml(remplacerXInutiles(convertAfficherToHtml(afficho.affiche2()+"="))+
                                remplacerXInutiles(convertAfficherToHtml("= "+	corFonction[1].affiche2()))
                                +remplacerXInutiles(convertAfficherToHtml("="+	corFonction[2].affiche2()))
                                );}
                    // This distractor, (a + b) − 2√a, is set after either branch, so all four
                    // answers exist before setQuestion.
                    reponses[2]=chaineHtml(convertAfficherToHtml((+(int)(a[0]+b[0])+"-2\u221a"+(int)(a[0])
                            )));

                    setQuestion(reponses);
                    break;
                // b is 0 to 10 without the perfect squares, so 2, 3, 5, 6, 7, 8 or 10. (√a + b)² =
                // (a + b²) + 2b√a; with a = 3, b = 2 it is 7 + 4√3, against 13 + 4√3, 5 − 2√3 and
                // 11.
                case 1 : // (√a+b)²
                    a[0]=premier[hasard(5)];
                    do{
                        b[0]=hasard(11);
                    }while(Math.sqrt(b[0])==Math.round(Math.sqrt(b[0])));
                    Polynome affirera=new Polynome(a);
                    Polynome affirerb=new Polynome(b);


                    // c holds 2, the factor of the cross term 2b√a in the intermediate steps.
                    c[0]=2;
                    Polynome affirerc=new Polynome(c);
                    Fonction afficher=new Produit(new Somme(new Sqr(affirera),affirerb),new Somme(new Sqr(affirera),affirerb));
                    corFonction[0]=new Somme(new Produit(affirerc ,new Produit(new Sqr(affirera),affirerb)),new Produit (affirerb,affirerb));
                    corFonction[1]=new Somme(affirera,new Somme(new Produit (Polynome.produit(affirerc,affirerb),new Sqr(affirera)),Polynome.produit(affirerb,affirerb)));
                    corFonction[2]=new Somme(Polynome.somme(affirera,Polynome.produit(affirerb,affirerb)),new Produit (Polynome.produit(affirerc,affirerb),new Sqr(affirera)));


                    questionView.loadDataWithBaseURL("file:///android_asset/",chaineHtml(remplacerXInutiles(convertAfficherToHtml(afficher.affiche2()+" ?"))), "text/html", "utf-8","");
                    reponses[0]=chaineHtml(remplacerXInutiles(convertAfficherToHtml(corFonction[2].affiche2())));
                    reponses[1]=chaineHtml((convertAfficherToHtml(((int)(a[0]*a[0]+b[0]*b[0])+"+" +((int)(b[0]*2.0) +"\u221a{"+(int)a[0]+"}")))));
                    reponses[2]=chaineHtml((convertAfficherToHtml(((int)(a[0]+b[0])+"-2\u221a"+(int)(a[0])))));
                    reponses[3]=chaineHtml((convertAfficherToHtml( ""  + (int)(a[0]*a[0]+b[0]))));

                    setQuestion(reponses);
                    // The correction shows the square of √a followed by the cross and last terms,
                    // then a plus the grouped terms, then the final grouped form.
                    correctionS[0]=chaineHtml(remplacerXInutiles(convertAfficherToHtml(afficher.affiche2()+"="))
                            +remplacerXInutiles(convertAfficherToHtml("= {(\u221a"+(int)a[0]+")}^2+"+	corFonction[0].affiche2())
                            )+remplacerXInutiles(convertAfficherToHtml("= "+	corFonction[1].affiche2())  )
                            +remplacerXInutiles(convertAfficherToHtml("="+	corFonction[2].affiche2())  )) ;

                    break;
                // −hasard(11) gives 0 to −10; 0 is rejected as a perfect square and negatives pass
                // through NaN, so b is −1 to −10 and c = −b is 1 to 10. (√a + c)(√a − c) = a − c²:
                // with a = 5, c = 3 the answer is −4, against −4−6√5, 2−2√5 and 22.
                case 2 : //difference des carres
                    a[0]=premier[hasard(5)];
                    do{
                        b[0]=-hasard(11);
                    }while(Math.sqrt(b[0])==Math.round(Math.sqrt(b[0])));
                    c[0]=-b[0];
                    Polynome affira=new Polynome(a);
                    Polynome affirb=new Polynome(b);
                    Polynome affirc=new Polynome(c);
                    Fonction afficht=new Produit (new Somme(new Sqr(affira),affirc),new Somme(new Sqr(affira),affirb));
                    corFonction[0]=new Difference(affira,new Produit(affirc,affirc));
                    corFonction[1]=new Difference(affira,Polynome.produit (affirc,affirc));



                    questionView.loadDataWithBaseURL("file:///android_asset/",chaineHtml(remplacerXInutiles(convertAfficherToHtml(afficht.affiche2()+" ?"))), "text/html", "utf-8","" );
                    reponses[0]=chaineHtml(remplacerXInutiles(convertAfficherToHtml(corFonction[1].affiche2())));
                    reponses[1]=chaineHtml(convertAfficherToHtml((+(int)(a[0]-b[0]*b[0]) +"-"+(int)(-b[0]*2.0) +"\u221a{"+(int)a[0]+"}")));
                    reponses[2]=chaineHtml(convertAfficherToHtml(( ((int)(a[0]+b[0])+"-2\u221a"+(int)(a[0])))));
                    reponses[3]=chaineHtml(convertAfficherToHtml(""+(int)(a[0]*a[0]+b[0])));

                    setQuestion(reponses);
                    correctionS[0]=chaineHtml(remplacerXInutiles(convertAfficherToHtml(afficht.affiche2()+"="))
                            +remplacerXInutiles(convertAfficherToHtml("{=\u221a"+(int)a[0]+"}^2 - {"+	(int)c[0]+"}^2"))
                            +remplacerXInutiles(convertAfficherToHtml("="+(int)a[0]+"-"+(int) ((c[0]*c[0]))))
                            +remplacerXInutiles(convertAfficherToHtml("="+	corFonction[1].affiche2()))
                    );


                    break;
                // a and b are different primes, so a − b is never 0. (√a + √b)(√a − √b) = a − b;
                // with a = 7, b = 3 the answer is 4, against 10 − 2√21, 10 + 2√21 and 10.
                case 3 : // (√a+√b)(√a-√b)
                    a[0]=premier[hasard(5)];
                    do{
                        b[0]=premier[hasard(5)];
                    }while(b[0]==a[0]);
                    c[0]=-b[0];
                    Polynome polyA=new Polynome(a);
                    Polynome polyB=new Polynome(b);
                    // d becomes 0 so polyZero can stand for the 0 in the middle step a + (0 − b)
                    // held by corFonction[1].
                    d[0]=0;
                    Polynome polyZero=new Polynome(d);
                    Fonction conjugues=new Produit(new Somme(new Sqr(polyA),new Sqr(polyB)),new Difference(new Sqr(polyA),new Sqr(polyB)));
                    corFonction[0]=new Difference(new Produit(new Sqr(polyA),new Sqr(polyA)),new Produit(new Sqr(polyB),new Sqr(polyB)));
                    corFonction[1]=new Somme(polyA,new Difference(polyZero,polyB));
                    corFonction[2]=new Difference(polyA,polyB);

                    questionView.loadDataWithBaseURL("file:///android_asset/",chaineHtml(remplacerXInutiles(convertAfficherToHtml(conjugues.affiche2()+" ?"))), "text/html", "utf-8","" );
                    reponses[0]=chaineHtml(remplacerXInutiles(convertAfficherToHtml(corFonction[2].affiche2())));
                    reponses[1]=chaineHtml(convertAfficherToHtml((int)(a[0]+b[0])+"-2\u221a"+(int)(a[0]*b[0])));
                    reponses[2]=chaineHtml(convertAfficherToHtml((int)(a[0]+b[0])+"+2\u221a"+(int)(a[0]*b[0])));
                    reponses[3]=chaineHtml(convertAfficherToHtml(""+(int)(a[0]+b[0])));

                    setQuestion(reponses);
                    correctionS[0]=chaineHtml(remplacerXInutiles(convertAfficherToHtml(conjugues.affiche2()))
                            +remplacerXInutiles(convertAfficherToHtml("{\u221a"+(int)a[0]+"}^2 - {\u221a"+(int)b[0]+"}^2"))
                            +remplacerXInutiles(convertAfficherToHtml(corFonction[1].affiche2()))
                            +remplacerXInutiles(convertAfficherToHtml(corFonction[2].affiche2()))
                    );
                    break;
            }
        }
    }

    /**
     * Euclid's algorithm: the smaller argument is moved second, then each call passes (b, a mod b)
     * until b is 0. pgcd(12, 18) goes to (18, 12), (12, 6), (6, 0) and returns 6; pgcd(n, 0)
     * returns n.
     */
    public int pgcd(int a, int b) {
        if (a < b)
            return pgcd(b, a);
        else if (b == 0)
            return a;
        else
            return pgcd(b, a % b);
    }

    // Places the four answers in random order; the one at index 0 is the right one.
    public void setQuestion(String[] rep){

        // Slots are filled from 4 down to 1; each takes a random index from 0 to 3, redrawn until
        // unused, so after four rounds rep[0] to rep[3] are each shown exactly once. The slot
        // receiving index 0 goes into bonneReponse and matches the number that slot's listener
        // passes to correction. rep needs at least four entries.
        boolean utilise[]=new boolean[4];
        for (int j=0;j<4;j++){
            utilise[j]=false;
        }
        int i=5;
        while(i!=1){
            i--;
            int indice;
            // (int)(nombre*4) gives 0 to 3. For the last slot only one index is free, so each draw
            // hits it with chance 1 in 4 and the loop may repeat a few times.
            double nombre=Math.random();
            do{
                indice=(int)(nombre*4);
                nombre=Math.random();
            }while(utilise[indice]==true);

            // If rep[0] lands in round 3, webV4 shows it and bonneReponse becomes 3.
            if(indice==0){
                bonneReponse=i;
            }
            // Slot 1 is webV2 and slot 4 is webV5; JavaScript is turned on before each load so
            // jqMath can typeset the answer.
            switch(i){
                case 1:
                    webV2.getSettings().setJavaScriptEnabled(true);
                    webV2.loadDataWithBaseURL("file:///android_asset/", rep[indice],"text/html", "utf-8",null);
                    utilise[indice]=true;
                    break;
                case 2:
                    webV3.getSettings().setJavaScriptEnabled(true);
                    webV3.loadDataWithBaseURL("file:///android_asset/", rep[indice],"text/html", "utf-8",null);
                    utilise[indice]=true;
                    break;

                case 3:
                    webV4.getSettings().setJavaScriptEnabled(true);
                    webV4.loadDataWithBaseURL("file:///android_asset/", rep[indice],"text/html", "utf-8",null);
                    utilise[indice]=true;
                    break;

                case 4:
                    webV5.getSettings().setJavaScriptEnabled(true);
                    webV5.loadDataWithBaseURL("file:///android_asset/", rep[indice],"text/html", "utf-8",null);
                    utilise[indice]=true;
                    break;
            }
        }
    }

    /**
     * Wraps a fragment in a full page that loads the jqMath style sheet, jQuery and jqMath from
     * the app's assets, so formulas between $ or $$ are typeset when the page runs; the WebView
     * needs JavaScript enabled for that.
     */
    public String  chaineHtml (String rep){
        return "<html lang= \"en\" xmlns:m=\"http://www.w3.org/1998/Math/MathML\">"+"<head>"+

                "<meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\">"+

                "<link rel=\"stylesheet\" "+

                "href=\"file:///android_asset/mathscribe/jqmath-0.4.0.css\">"+

                "<script src=\"file:///android_asset/mathscribe/jquery-1.4.3.min.js\"></script>"+

                "<script src=\"file:///android_asset/mathscribe/jqmath-etc-0.4.0.min.js\"></script>"+

                "</head><body><p>" + rep + "  </p></body></html>";
    }

    /**
     * Writes n in Unicode superscript digits, with a superscript minus first when n is negative;
     * each decimal digit of |n| goes through exposantPlus, so −12 becomes ⁻ followed by ¹ and ².
     */
    public String exposant(int n){
        String rep;
        if (n<0){
            rep="\u207B";
        }
        else{
            rep="";
        }
        System.out.println("rep "+rep);
        String nb=String.valueOf(Math.abs(n));
        System.out.println( "nbs "+nb+" longueur "+nb.length());
        for(int i=0;nb.length()>i;i++){
            rep=rep+exposantPlus(Integer.parseInt(String.valueOf(nb.charAt(i))));
            System.out.println("i "+i+" "+Integer.parseInt(String.valueOf(nb.charAt(i))));

        }
        System.out.println("rep "+rep);

        return rep;
    }

    /**
     * Countdown whose only effect is to call finir on the enclosing activity when it ends; onTick
     * is left empty.
     */
    public class Attendre extends CountDownTimer{
        public Attendre(long temps, long intervalle) {
            super(temps, intervalle);
        }
        @Override
        public void onTick(long mTemps) {
        }
        @Override
        public void onFinish() {
            finir();
        }}




    /**
     * Closes the activity; finir calls it when the fifth exercise ends.
     */
    public void afficheFinirExo(){

        finish();
    }

    /**
     * Loads empty pages into the four answer views and the question view; correction calls it
     * right after loading the verdict.
     */
    public void  afficheDemarrerExo(){


        webV2.loadDataWithBaseURL("file:///android_asset/","", "text/html", "utf-8","");
        webV3.loadDataWithBaseURL("file:///android_asset/","", "text/html", "utf-8","");
        webV4.loadDataWithBaseURL("file:///android_asset/","", "text/html", "utf-8","");
        webV5.loadDataWithBaseURL("file:///android_asset/","", "text/html", "utf-8","");
        questionView.loadDataWithBaseURL("file:///android_asset/","", "text/html", "utf-8","");

    }

    /**
     * Ends the current exercise: clears correctionEnCours so answers can be graded again, counts
     * it, and at compteur 5 asks the activity to finish. finish() only schedules closing, and
     * nouvelexo is called in both cases.
     */
    public void finir(){
        correctionEnCours=false;
        System.out.println("Dans finir "+compteur);
        compteur++;
        if(compteur==5){
            afficheFinirExo();
        }
        nouvelexo();
    }


    /**
     * Wraps text in $$ so jqMath typesets it as displayed math once it is placed in a chaineHtml
     * page.
     */
    public String convertAfficherToHtml(String rep){
        return "$$"+rep+"$$";
    }

    /**
     * Maps one digit from 0 to 9 to its Unicode superscript character; any other value returns the
     * text erreur.
     */
    public String exposantPlus(int nb){
        if(nb>=0 && nb<10){
            if (nb==0){
                return "\u2070";}
            if (nb==1){
                return "\u00B9";}
            if (nb==2){
                return "\u00B2";}
            if (nb==3){
                return "\u00B3";}
            if (nb==4){
                return "\u2074";}
            if (nb==5){
                return "\u2075";}
            if (nb==6){
                return "\u2076";}
            if (nb==7){
                return "\u2077";}
            if (nb==8){
                return "\u2078";}
            if (nb==9){
                return "\u2079";}
        }
        return "erreur";
    }
    /**
     * Prime pool for every draw; each draw uses hasard(5), so values come from the first five
     * entries, where 7 appears twice.
     */
    double[] premier={2,3,5,7,7,3};
    /**
     * Fonction trees of the current exercise, written by index in each branch; entries a branch
     * leaves alone keep those of earlier exercises. Level 3 renders them with affiche2() for
     * answers and corrections.
     */
    Fonction[] corFonction=new Fonction[5];
    Fraction[] erreur =new Fraction[4];
}
