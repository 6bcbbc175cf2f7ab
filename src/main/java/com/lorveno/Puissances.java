/*
 * Runs a timed multiple-choice drill on powers: level 1 asks exponent rules (products, powers of
 * powers, quotients) and level 2 asks for scientific notation, each rendered as HTML with
 * superscripts. Starting a series calls creerExo, which draws numbers, builds the question and
 * four choices, and hands them to setQuestion, which shuffles them onto buttons 1, 3, 4 and 5 and
 * records in repOk which one is right. A Timer ticks every 1.1 s onto the UI thread and counts
 * wait down while correctOk is set; at zero it submits choice 6, which matches no button.
 * correction() scores the choice, logs it through Gerersql and leads to finir(): after 1.8 s when
 * the answer is right, or when the correction text is tapped when it is wrong. finir() then chains
 * the next question until five are done.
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
import android.text.Html;
import android.view.LayoutInflater;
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

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class Puissances extends Activity {

    /**
     * bouton1, 3, 4 and 5 hold the four choices, and their numbers are the values compared with
     * repOk; bouton2 closes the activity and bouton6 starts a series of five.
     */
    Button bouton1,bouton2,bouton3,bouton4,bouton5,bouton6,demarrage;

    RadioButton niv1,niv2,niv3;
    RadioGroup group;
    CustomKeyboard  mCustomKeyboard;
    TextView text1, text2, text3,text4;
    EditText correctionDetail, reponse, editTexte3 ;
    String memoire;
    Timer myTimer ;
    int niveau;
    private Handler h;
    private CountDownTimer attente,temps;

    /**
     * Questions finished in the current series; finir() brings it back to 0 after the fifth.
     */
    int compteur = 0;
    /**
     * Remaining timer ticks for the open question, about 1.1 s each; refilled from wait1, wait2 or
     * wait3 according to niveau.
     */
    int wait = 0;
    /**
     * Number of the button that holds the correct answer, one of 1, 3, 4 or 5; setQuestion sets it
     * for each new question.
     */
    int repOk = 1;
    Double[] correction = new Double[10];
    /**
     * Index 0 holds the correct answer's HTML for the open question; afficheCorrection shows it
     * after a wrong answer or a timeout.
     */
    String[] correctionS = new String[3];
    /**
     * True while a series is running; finir() builds another question only while it is set.
     */
    Boolean encore = false;
    Boolean notDone = true;
    /**
     * correctOk lets the timer count down. correctionEnCours is true from correction() until
     * finir() and blocks a second answer or a timeout on the same question. PasModifierReponse
     * must be false for a timeout to fire.
     */
    Boolean correctOk = false, correctionEnCours = false, PasModifierReponse = false, correctOkAvantArret = false;

    ImageButton imagebouton1;
    ImageButton imagebouton2;
    ImageButton imagebouton3;

    String question = "";

     /**
      * Tick budgets per level: 14 × 1.1 s ≈ 15.4 s for level 1, and 40 ticks ≈ 44 s for levels 2
      * and 3. They are static and not final, so every instance shares them.
      */
     static   int wait1 = 14;
     static   int wait2 = 40;
     static  int wait3 = 40;
    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the countdown while the activity is not visible, keeping the flag so onRestart
        // can resume it.
        correctOkAvantArret = correctOk;
        correctOk = false;

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (correctOkAvantArret) correctOk = true;
    }

    @Override
    protected void onDestroy() {
        // Without this cancel, the Timer's thread keeps posting ticks after the activity is gone.
        myTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puissances);
        attente = new Attendre(12500,12500);


        text1 = (TextView) findViewById(R.id.textView1);
        text2 = (TextView) findViewById(R.id.textView4);
        text3 = (TextView) findViewById(R.id.textView7);
        reponse = (EditText) findViewById(R.id.editText1);
        editTexte3 = (EditText) findViewById(R.id.editText3);
        correctionDetail = (EditText) findViewById(R.id.editText2);


        Typeface font = Typeface.createFromAsset(getAssets(),"Italic.ttf");
        correctionDetail.setTypeface(font, Typeface.ITALIC);
        reponse.setTypeface(font, Typeface.ITALIC);
        text1.setTypeface(font, Typeface.ITALIC);

        niv1 = (RadioButton) findViewById(R.id.radioButton1);
        group = (RadioGroup) findViewById(R.id.groupe);
        bouton1 =(Button) findViewById(R.id.BoutonDemarrer);
        bouton2 =(Button) findViewById(R.id.button2);

        bouton3 = (Button) findViewById(R.id.button3);
        bouton4 = (Button) findViewById(R.id.button4);
        bouton5 = (Button) findViewById(R.id.button5);
        bouton6 = (Button) findViewById(R.id.button6);

        // editTexte3 shows only on the idle screen; afficheDemarrerExo hides it once a question is
        // up.
        editTexte3.setFocusable(true);
        editTexte3.setVisibility(View.VISIBLE);
        reponse.setVisibility(View.INVISIBLE);

        imagebouton1 = (ImageButton) findViewById(R.id.imageButton1);
        imagebouton2 = (ImageButton) findViewById(R.id.imageButton2);
        imagebouton3 = (ImageButton) findViewById(R.id.imageButton3);

        // Stops the correction field from taking focus on touch, so a tap reaches its click
        // listener, which calls finir(), instead of starting an edit.
        correctionDetail.setFocusableInTouchMode(false);
        niv1.setChecked(true);
        niveau = 1;
        wait = wait1;


        // Opens on the idle screen: level selector and start/quit buttons shown, answer buttons
        // hidden.
        afficheFinirExo();

        myTimer = new Timer();
        // First tick at once, then every 1100 ms.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerMethod();

            }

        }, 0, 1100);







        // The group is visible only between series, so the chosen level and its tick budget hold
        // for a whole series of five.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {


                switch(checkedId) {
                    case R.id.radioButton1 :
                        niveau = 1;
                        wait = wait1;

                        break;
                    case R.id.radioButton2 :
                        niveau = 2;

                        wait = wait2;
                        break;
                    case R.id.radioButton3 :
                        niveau = 3;
                        wait = wait3;
                        break;
                    default :break;
                }
            }
        });
        setOnClickListeners();

        bouton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();

            }

        });




        bouton1.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {

                // A click while a correction is shown is ignored, so each question is scored once;
                // clearing correctOk stops the countdown.
                if(!correctionEnCours) correction(1);


                correctOk =false;


            }

        });

        bouton3.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {

                if(!correctionEnCours) correction(3);

                correctOk =false;

            }

        });

        bouton4.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {

                if(!correctionEnCours) correction(4);

                correctOk =false;

            }

        });
        bouton5.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {

                if(!correctionEnCours) correction(5);

                correctOk =false;
            }

        });


        bouton6.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {
                // Setting encore before creerExo makes finir() chain a new question after each
                // answer.
                encore = true;

                bouton2.setVisibility(View.INVISIBLE);
                bouton6.setVisibility(View.INVISIBLE);

                creerExo();
            }

        });




        // After a wrong answer or a timeout no timer is started, so tapping this text is the only
        // way on to the next question.
        correctionDetail.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {

                finir();


            }

        });



    }


    /**
     * Shows the lesson layout in a dialog whose FIN button only dismisses it.
     */
    private void add() {
        LayoutInflater inflater = getLayoutInflater();

        View dialogLayout = inflater.inflate(R.layout.activity_identites_remarquables, null);

        new AlertDialog.Builder(this).setTitle("la leçon").setView(dialogLayout)
                .setPositiveButton("FIN",
                        new DialogInterface.OnClickListener() {


                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                            }
                        }).show();
    }

    @Override
    public void onResume(){
        super.onResume();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.developper_litteral, menu);
        return true;
    }

    /**
     * Runs on the Timer's background thread and only forwards Timer_Tick to the UI thread, because
     * the tick reads and writes views and fields the click handlers also use.
     */
    private void TimerMethod()
    {
        this.runOnUiThread(Timer_Tick);


    }

    // Décompte du temps de réponse ; à zéro, la question est corrigée comme non répondue
    private Runnable Timer_Tick = new Runnable() {
        public void run() {

            // Counts down only while a question is open. correctOk is cleared by an answer and by
            // onStop(); onRestart() gives it back to the question left open.
            if(correctOk){
                wait -- ;
                // Choice 6 is never a button number, so a timeout always scores 0. wait is
                // refilled here for the level, e.g. 14 for level 1.
                if(!correctionEnCours && wait <= 0 && PasModifierReponse==false){
                    correctOk = false;

                    if( niveau == 1) wait = wait1;
                    if(niveau == 2) wait = wait2;
                    if(niveau == 3) wait = wait3;
                    correction(6);
                }
            }

        }
    };

    /**
     * Builds day/month/year without zero padding; the month gets +1 because Calendar months start
     * at 0.
     */
    protected String date(){
        final Calendar c = Calendar.getInstance();
        String dateHeure = c.get(Calendar.DAY_OF_MONTH)+"/"+(c.get(Calendar.MONTH)+1)+"/"+c.get(Calendar.YEAR);
        return dateHeure;
    }



    /**
     * Returns true only when the string holds at least three lowercase 'x'. Each search starts one
     * past the previous hit; with no 'x', the second search restarts at 0 and still finds nothing.
     * Uppercase 'X' is not counted.
     */
    public boolean tropDeX(String LeMonome) {
        int indexFois = LeMonome.indexOf("x");
        indexFois = LeMonome.indexOf("x",indexFois+1);
        if(indexFois != -1 ) {
            indexFois = LeMonome.indexOf("x",indexFois+1);
            if(indexFois != -1 ) return true;
        }
        return false;
    }






    public String enleverEgal(String vraiString) {
        return vraiString.replace("=" ,"");
    }
    /**
     * 'X' is the times sign shown to the user; it becomes '*' so Decode can parse the expression
     * in calculPositif.
     */
    public String remplacerX(String vraiString) {
        return vraiString.replace("X" ,"*");
    }
    public String remplacerDiv(String vraiString) {
        return vraiString.replace(":" ,"/");
    }


    /**
     * Returns 0 for an empty string.
     */
    public int compterCaractere(String sonString,char caractere ){
        int nombre = 0;
        for(int i = 0;i < sonString.length(); i++){
            if(sonString.charAt(i) == caractere){
                nombre++;
            }
        }
        return(nombre);
    }

    /**
     * Draws a multiple of 10^-n below valMax and retries while it is under 0.1. Example with
     * valMax 1 and n 3: Math.random() 0.4567 gives 456, which becomes 0.456. With valMax 1 the
     * result lies in [0.1, 1), so times 10 it is a mantissa in [1, 10). valMax·10^n must allow
     * values of at least 0.1, or the loop never ends.
     */
    protected double creerNb(int valMax, int nbDeChiffresApresVirgule){
        double reponse = 0.0;

        while(reponse < 0.1){
            reponse = (int)(Math.random()*valMax*Math.pow(10, nbDeChiffresApresVirgule));
            reponse = reponse / Math.pow(10, nbDeChiffresApresVirgule);
        }
        System.out.println("creerNB : "+reponse);
        return reponse;
    }


    public void creerExo() {
        if( niveau == 1) wait = wait1;
        if(niveau == 2) wait = wait2;
        if(niveau == 3) wait = wait3;
        PasModifierReponse = false;

        afficheDemarrerExo();
        notDone = true;
        // Starts the countdown for this question.
        correctOk = true;
        int a =0;
        int b =0;
        int c =0;
        int d =0;
        int puissance = 0;
        double nombre;
        String[] reponses = new String[4];

        // Prints up to ten decimals, drops trailing zeros, and uses the default locale's decimal
        // separator.
        DecimalFormat df = new DecimalFormat("#.##########");


        // Quatre entiers non nuls et distincts entre -9 et 9
        while (a==0) {
            a =(int)(Math.random()*20-10);

        }

        // Because a, b, c and d are distinct and non-zero, the wrong choices of case 0 differ from
        // the right one: a·c ≠ a+c and 2b ≠ b. Cases 1 to 3 redraw a value that would repeat it.
        while (b==0 || b==a) {
            b =(int)(Math.random()*20-10);
        } while (c==0 || c==a || c==b) {
            c =(int)(Math.random()*20-10);
        } while (d==0 || d==a || d==b || d==c) {
            d =(int)(Math.random()*20-10);
        }
        operation3();
        operation3();
        operation3();

        switch(niveau){
            case	1:

                // Picks one of the four rule types, 0 to 3, with equal chance.
                int rand =(int)(Math.random()*4);
                System.out.println(rand);
                        switch(rand){
                    case	0:
                        // Example with a=2, b=4, c=-3: the question is 2^4 X (-3)^4 and the answer
                        // is (-6)^4; the distractors are (-6)^8, (-1)^4 and (-1)^8.
                        question = AExposantB(a,b).concat(" X ").concat(AExposantB(c,b));
                        correctionS[0] = AExposantB(a*c ,b);

                        reponses[0] = correctionS[0];
                        reponses[1] = AExposantB(a*c ,b*2);
                        reponses[2] = AExposantB(a+c ,b);
                        reponses[3] = AExposantB(a+c ,b*2);
                        setQuestion(reponses);
                        break;
                    case	1:
                        // Rule shown: a^b × a^c = a^(b+c). With a = 1, (a·a)^(b+c) would be the
                        // answer.
                        while (a==0 || a==1 || a==b || a==c) {
                            a =(int)(Math.random()*20-10);
                        }
                        // Example with a=3, b=2, c=5: 3^2 X 3^5 = 3^7; the distractors are 9^7,
                        // 6^10 and 3^10.
                        question = AExposantB(a,b).concat(" X ").concat(AExposantB(a,c));
                        correctionS[0] = AExposantB(a ,b+c);

                        reponses[0] = correctionS[0];
                        reponses[1] = AExposantB(a*a ,b+c);
                        reponses[2] = AExposantB(a*2 ,b*c);
                        reponses[3] = AExposantB(a  ,b*c);
                        setQuestion(reponses);
                        break;
                    case	2:
                        // Rule shown: (a^b)^c = a^(b·c). The outer exponent uses Unicode
                        // superscript digits from exposant(). With b = 1, (b·a)^(b·c) would be
                        // the answer, and so would a^(c-b) with b = 2, c = -2.
                        while (b==0 || b==1 || b==a || b==c || c-b==b*c) {
                            b =(int)(Math.random()*20-10);
                        }
                        // Example with a=2, b=3, c=4: the question is (2^3)⁴ and the answer is
                        // 2^12; the distractors are 2^7, 6^12 and 2^1.
                        question = AExposantB("(".concat( AExposantB(a,b)).concat(")") , exposant(c));
                        correctionS[0] = AExposantB(a  ,b*c);

                        reponses[0] = correctionS[0];
                        reponses[1] = AExposantB(a  ,b+c);
                        reponses[2] = AExposantB(b*a ,b*c);
                        reponses[3] = AExposantB(a  ,c-b);
                        setQuestion(reponses);
                        break;
                    case	3:
                        // Rule shown: a^b / a^c = a^(b−c). With b = -2, c = 2, a^(b·c) would be
                        // the answer.
                        while (c==0 || c==a || c==b || b*c==b-c) {
                            c =(int)(Math.random()*20-10);
                        }
                        // Example with a=5, b=3, c=-2: 5^3 / 5^-2 = 5^5; the distractors are
                        // 25^-5, 5^-6 and 1^-6.
                        question = AExposantB(a,b) .concat(" / ") .concat (AExposantB(a,c));
                        correctionS[0] = AExposantB(a,b-c);

                        reponses[0] = correctionS[0];
                        reponses[1] = AExposantB(a*a ,-b +c);
                        reponses[2] = AExposantB(a ,b*c);
                        reponses[3] = AExposantB(1 ,b*c);
                        setQuestion(reponses);
                        break;


                } break;
            case	2:
                // About half the time the number to write is at least 1; otherwise it is a small
                // decimal.
                double  tirage= Math.random();
            if(tirage  > 0.5){
                // Example with puissance 3 and nombre 0.345: the question shows 345 and the answer
                // is 3.45 X 10^2. The exponent is puissance-1 because the mantissa is nombre times
                // 10.
                puissance = (int)(Math.random()*6);
                nombre = creerNb(1, 6);
                question = "Donner l'écriture scientifique de " + df.format(nombre*Math.pow(10, puissance));
                correctionS[0] =  (df.format(nombre*10.0)+"X "+ AExposantB(10,puissance-1));
                reponses[0] = correctionS[0] ;
                // With puissance 0, the exponent -puissance-1 would equal the correct -1, so -3 is
                // used instead.
                if(puissance != 0) reponses[1] = df.format(nombre*10.0)+"X "+AExposantB(10,-puissance-1);
                else reponses[1] = df.format(nombre*10.0)+"X "+AExposantB(10,-puissance-3);
                reponses[2] = df.format(nombre*10.0)+"X "+AExposantB(10,puissance-2);
                reponses[3] = df.format(nombre*10.0)+"X "+AExposantB(10,puissance);
                setQuestion(reponses);

            }else{

                // Example with puissance 4 and nombre 0.25: the question shows 0.000025 and the
                // answer is 2.5 X 10^-5; the distractors use exponents 3, -4 and -6.
                puissance = 3+(int)(Math.random()*4);
                nombre = creerNb(1, 3);
                question = "Donner l'écriture scientifique de " + df.format(nombre*Math.pow(10, -puissance));
                correctionS[0] =  (df.format(nombre*10.0)+"X "+ AExposantB(10,-puissance-1));
                reponses[0] = correctionS[0];
                if(puissance != 0) reponses[1] = df.format(nombre*10.0)+"X "+AExposantB(10,puissance-1);
                else reponses[1] = df.format(nombre*10.0)+"X "+AExposantB(10,-puissance-3);
                reponses[2] = df.format(nombre*10.0)+"X "+AExposantB(10,-puissance);
                reponses[3] = df.format(nombre*10.0)+"X "+AExposantB(10,-puissance-2);
                setQuestion(reponses);

            }

            break;
            case	3:



                break;


        }

        // The question carries small/sup tags, so it goes through Html.fromHtml to show its
        // exponents.
        text1.setText(Html.fromHtml(question));

    }




    // Répartit les réponses au hasard sur les boutons ; la bonne réponse est reponses[0]
    public void setQuestion(String[] reponses){
        // Fills buttons 5, 4, 3 and 1 in turn, each time drawing an index not yet used. A used
        // slot is overwritten with the text "null" so it is skipped. Each index is placed once, so
        // repOk is set exactly once, to the button that got reponses[0]. The caller's array ends
        // up all "null". The array needs four entries, none already "null", or the inner loop can
        // run out of choices and never end.
        int i =5;
        double rand;
        int nb;
        while(i != 1){
            i--;
            rand = Math.random();
            nb = (int)(rand*4);

            while(reponses[nb].equals("null")) {
                rand = Math.random();
                nb = (int)(rand*4);
            }
            switch(i){
                case	1:
                    if(nb == 0) repOk = 1 ;
                    bouton1.setText(Html.fromHtml(reponses[nb]));

                    reponses[nb] = "null";
                    break;
                case	2:
                    if(nb == 0) repOk = 3 ;
                    bouton3.setText(Html.fromHtml(reponses[nb]));

                    reponses[nb] = "null";
                    break;
                case	3:
                    if(nb == 0) repOk = 4 ;
                    bouton4.setText(Html.fromHtml(reponses[nb]));

                    reponses[nb] = "null";
                    break;
                case	4:
                    if(nb == 0) repOk = 5;
                    bouton5.setText(Html.fromHtml(reponses[nb]));

                    reponses[nb] = "null";
                    break;
            }



        }
    }


    /**
     * Writes the number with Unicode superscript digits from exposantPlus, after a plain '-' when
     * it is negative. For example, -12 becomes '-' followed by superscript 1 and superscript 2.
     * The println calls only trace to the console.
     */
    public String  exposant(int i) {

        String nbs;
        String rep ="";
        if( i<0) rep= "-";
        System.out.println("rep "+rep);
        nbs = String.valueOf(Math.abs(i));
        System.out.println("nbs "+nbs+" longueur "+nbs.length());
        for( int j = 0; nbs.length() > j; j++){
            rep = rep+exposantPlus(Integer.parseInt(String.valueOf(nbs.charAt(j))));
            System.out.println("i "+j+" "+Integer.parseInt(String.valueOf(nbs.charAt(j))));
        }
        System.out.println("rep rep" + rep);
        return rep ;}


    /**
     * Returns "+", "-" or "X" with equal chance.
     */
    public  String  operation3() {
        String nb = "";
        switch( (int)(Math.random()*3)){
            case 0: nb ="+"; break;
            case 1: nb ="-"; break;
            case 2: nb ="X"; break;
        }
        return nb;
    }



    /**
     * Hides the soft keyboard attached to the given field's window.
     */
    public static void hideKeyBoard(Activity activity, EditText editText) {
        InputMethodManager m = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(editText.getWindowToken(),InputMethodManager.RESULT_UNCHANGED_SHOWN);

    }

    /**
     * Forces the soft keyboard up for the view that currently has focus.
     */
    public static void showKeyBoard(Activity activity){
        InputMethodManager m = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        m.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_FORCED);

    }


    /**
     * Returns a random element; an empty array throws, because index 0 is still read.
     */
    public String hasard(String[] repetition){
        return repetition[(int)(Math.random()*repetition.length)];
    }
    /**
     * Both operands are parsed after 'X' becomes '*' and are evaluated at 1.0. For subtraction
     * they are swapped when the first is smaller, so the result is non-negative at x=1: "3", "5",
     * "-" gives "5-3". Other operators keep the given order.
     */
    public String calculPositif(String repetition,String repetition2,String op ) {


        Fonction foncRepetition = Decode.stringToFonction(remplacerX(repetition),140671);
        Fonction foncRepetition2 = Decode.stringToFonction(remplacerX(repetition2),140671);
        String rep = repetition+op+repetition2;
        if((foncRepetition.getValeur(1.0) < foncRepetition2.getValeur(1.0) ) && op.equals("-")){
            rep = repetition2+op+repetition;
        }




        return rep ;
    }


    /**
     * Squared term of i·x for display: -1 gives "(-x)²", 1 gives " x²", 3 gives "(3x)²" and 0
     * gives "(0x)²".
     */
    public String afficheax2(int i) {
        String afficheXax2 = "";

        if(i == -1)   afficheXax2="(-x)²";
        else if(i == 1)   afficheXax2=" x²";
        if(i != 1 && i != -1) afficheXax2="("+Integer.toString(i)+"x)²";
        return  afficheXax2;

    }

    /**
     * The same term expanded: ±1 gives x²; otherwise the coefficient is squared, so -3 gives
     * "9x²".
     */
    public String afficheax2Simple(int i) {
        String afficheXax2 = "";

        if(i == -1)   afficheXax2="x²";
        else if(i == 1)   afficheXax2=" x²";
        if(i != 1 && i != -1) afficheXax2=Integer.toString(i*i)+"x²";
        return  afficheXax2;

    }
    /**
     * -1 gives "-x", 1 gives "x" and 4 gives "4x".
     */
    public String afficheax(int i) {
        String afficheXa = "";

        if(i == -1)   afficheXa="-x";
        else if(i == 1)   afficheXa="x";
        if(i != 1 && i != -1) afficheXa=Integer.toString(i)+"x";
        return  afficheXa;

    }


    /**
     * Factor for a product: a positive value is followed by a space, while zero or a negative
     * value goes in parentheses, e.g. -2 gives "(-2)".
     */
    public String afficheXa(int i) {
        String afficheXa = "";

        if(i > 0)   afficheXa=Integer.toString(i)+" ";
        else   afficheXa="("+Integer.toString(i)+")";

        return  afficheXa;
    }
    /**
     * Constant term to append: 3 gives " + 3", -3 gives " -3" and 0 gives " 0".
     */
    public String affichePa(int i) {
        String affichePa = "";
        if(i > 0)   affichePa=" + "+Integer.toString(i) ;
        else   affichePa=" "+Integer.toString(i) ;


        return  affichePa;
    }
    /**
     * x term to append: ±1 has no coefficient, 4 gives " + 4x", -4 gives " -4x" and 0 gives "".
     */
    public String affichePax(int i) {
        String affichePa = "";
        if(i == -1)   affichePa="- x ";
        else if(i == 1)   affichePa="+ x";

        if(i != 1 && i != -1 && i > 0)   affichePa=" + "+Integer.toString(i)+"x" ;
        if(i != 1 && i != -1 && i < 0)   affichePa=" "+Integer.toString(i)+"x" ;

        return  affichePa;
    }

    /**
     * Factor i·x: negatives go in parentheses, so -3 gives "(-3x)" and 5 gives "5x"; 0 gives "".
     */
    public String afficheXax(int i) {
        String afficheXa = "";

        if(i == -1) afficheXa = "(-x)";
        else if(i == 1)   afficheXa=" x";

        if(i != 1 && i != -1 && i > 0)   afficheXa=Integer.toString(i)+"x";
        if(i != 1 && i != -1 && i < 0)   afficheXa="("+Integer.toString(i)+"x)";

        return  afficheXa;
    }
    /**
     * Stops at the first '(', ')' or '*' found; an empty string gives false.
     */
    public boolean contientParenthese(String correction) {
        boolean  contientParenthese = false;
        int i = 0;

        while( i <correction.length() && !contientParenthese){

            if(correction.substring(i, i+1).equals(")")||correction.substring(i, i+1).equals("(")||correction.substring(i, i+1).equals("*")) contientParenthese =true;
            i++;
        }


        return contientParenthese;
    }

    /**
     * choix is a button number, or 6 from a timeout.
     */
    public void correction(int choix) {
        correctionEnCours = true;
        int score = 0;

        try {

            if(choix == repOk){

                text1.setTextColor(Color.GREEN);
                text1.setText(" BRAVO");
                score = 1;
                // A right answer moves on by itself: the 1.8 s Attendre calls finir() when it
                // ends.
                attente = new Attendre(1800,1800);
                attente.start();
            }
            else{
                // A wrong answer shows the correction and waits for a tap on it.
                afficheCorrection( text1.getText()+"="+correctionS[0]);
                text1.setText(reponse.getText().toString()+"NON" );




            }
        } catch (Exception e) {

            text1.setText("mauvaise réponse : ");


            afficheCorrection(correctionS[0]);

        }

        // Logs the question once, with score 1 or 0, whichever branch ran, the exception path
        // included.
        Gerersql.tableauActivite(this, "Puissances, niveau " + String.valueOf(niveau), date(), score, 1);

    }


    /**
     * The shown text is built from question and correctionS[0], e.g. "2^4 X (-3)^4 =(-6)^4", and
     * goes through Html.fromHtml so the exponents appear as superscripts.
     */
    public void afficheCorrection(String detail) {

        correctionDetail.setVisibility(View.VISIBLE);
        text3.setVisibility(View.VISIBLE);


        String calcul = question + "="+correctionS[0];



        detail = calcul +"\n Cliquer ici pour la suite";
        correctionDetail.setText(Html.fromHtml(detail));






    }


    /**
     * Idle screen between series: quit, start and the level selector shown; question, answers and
     * correction hidden.
     */
    public void afficheFinirExo() {
        correctionDetail.setVisibility(View.INVISIBLE);
        bouton2.setVisibility(View.VISIBLE);
        bouton6.setVisibility(View.VISIBLE);

        bouton3.setVisibility(View.INVISIBLE);
        bouton4.setVisibility(View.INVISIBLE);
        bouton5.setVisibility(View.INVISIBLE);

        bouton1.setVisibility(View.INVISIBLE);

        group.setVisibility(View.VISIBLE);
        text3.setVisibility(View.INVISIBLE);
        text1.setVisibility(View.INVISIBLE);
        text2.setText("");
        text1.setText("");
    }


    /**
     * Question screen: the level selector is hidden and the four answer buttons shown.
     */
    public void afficheDemarrerExo() {
        text1.setVisibility(View.VISIBLE);

        group.setVisibility(View.INVISIBLE);
        text3.setVisibility(View.INVISIBLE);
        correctionDetail.setVisibility(View.INVISIBLE);
        text2.setVisibility(View.VISIBLE);
        editTexte3.setVisibility(View.INVISIBLE);
        bouton1.setVisibility(View.VISIBLE);
        bouton1.setFocusable(true);
        bouton3.setVisibility(View.VISIBLE);
        bouton4.setVisibility(View.VISIBLE);
        bouton5.setVisibility(View.VISIBLE);

    }


    /**
     * Ends the shown question and frees correctionEnCours for the next one.
     */
    public void finir() {


        correctionEnCours = false;
        bouton1.setVisibility(View.INVISIBLE);

        bouton3.setVisibility(View.INVISIBLE);
        bouton4.setVisibility(View.INVISIBLE);

        bouton5.setVisibility(View.INVISIBLE);

        text1.setTextColor(Color.BLACK);
        text2.setText(R.string.vierge);


        compteur++;

                // After the first question 4 remain, so text2 reads "il reste 4 calculs."; after
                // the fourth only 1 remains, and text2 keeps R.string.vierge.
                if((5 - compteur) > 1){

                    text2.setText("il reste "+String.valueOf((5 - compteur))+" calculs.");
                }
        // After the fifth question encore is cleared before the check below, so no sixth question
        // is built and the idle screen stays.
        if(compteur ==5 ) {
            compteur = 0;
            encore =false;

            afficheFinirExo();

        }
        if(encore ) creerExo();
    }




    /**
     * One-shot timer whose only work is finir() when it ends; onTick does nothing. It is created
     * on the UI thread in correction(), so onFinish runs there.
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


    /**
     * Base and exponent as HTML; a negative base is put in parentheses, e.g. (-3, 2) gives
     * "(-3)<small><sup>2</sup></small> ", whose trailing space separates terms.
     */
    public String AExposantB(int nb1,int nb2){
        String rep ="";
        if(nb1 < 0)
            rep="("+nb1+")<small><sup>"+nb2+"</sup></small> ";
        else
            rep=nb1+"<small><sup>"+nb2+"</sup></small> ";
        return rep;
    }

    /**
     * String version, with no parentheses added; it lets a whole expression be raised, as in rule
     * type 2.
     */
    public String AExposantB(String nb1,String nb2){
        String rep =  nb1+"<small><sup>"+nb2+"</sup></small> ";
        return rep;
    }


    /**
     * Maps a digit 0 to 9 to its Unicode superscript character; any other value gives "erreur".
     */
    public String exposantPlus(int a){
        String rep ="erreur";
        if(a < 0 || a >=10) return "erreur";
        if(a ==0)  return "\u2070";
        if(a ==1)  return "\u00B9";
        if(a ==2)  return "\u00B2";
        if(a ==3)  return "\u00B3";
        if(a ==4)  return "\u2074";
        if(a ==5)  return "\u2075";
        if(a ==6)  return "\u2076";
        if(a ==7)  return "\u2077";
        if(a ==8)  return "\u2078";
        if(a ==9)  return "\u2079";


        return rep;
    }

    /**
     * The image buttons open Introduction, then RechercheIntent with "aTrouver" set to
     * "puissance", then Recherche.
     */
    public void setOnClickListeners() {


        imagebouton1.setOnClickListener(new View.OnClickListener(){
            public void onClick(View vue) {
                Intent intent = new Intent(Puissances.this,Introduction.class);


                startActivity(intent);
            }
        });
        imagebouton2.setOnClickListener(new View.OnClickListener(){
            public void onClick(View vue) {
                Intent intent = new Intent(Puissances.this,RechercheIntent.class);
                intent.putExtra("aTrouver", "puissance");
                startActivity(intent);
            }
        });
        imagebouton3.setOnClickListener(new View.OnClickListener(){
            public void onClick(View vue) {
                Intent intent = new Intent(Puissances.this,Recherche.class);


                startActivity(intent);
            }
        });





    }


}
