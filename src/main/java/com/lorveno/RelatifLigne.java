/*
 * Runs a timed drill of signed-number calculations: pressing Start begins a series of five
 * exercises, and creerExo builds each one as a random expression, storing its expected value in
 * correction and its worked steps in correctionS. A java.util.Timer posts Timer_Tick to the UI
 * thread every 1100 ms; while correctOk is set, it counts wait down and grades the answer once the
 * answer matches or the count runs out. Typing "=" in the answer field also grades it.
 * correction() colours the answer and logs the score through Gerersql, then either starts a short
 * Attendre countdown or shows the worked steps, which call finir() when clicked. finir() counts
 * exercises and either builds the next one or returns to the start screen after the fifth.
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

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class RelatifLigne extends Activity {

    /**
     * Number of timer ticks allowed per exercise at each level; all three are 40, so at 1100 ms
     * per tick an unanswered exercise is graded after roughly 44 seconds.
     */
    static int wait1 = 40;
    static int wait2 = 40;
    static int wait3 = 40;

    Button boutonLecon, demarrage, bouton2, bouton1;
    EditText correctionDetail, reponse, editTexte3;
    TextView text1, text4, text3, text2;
    /**
     * compteur counts exercises finished in the current series (0 to 4), niveau is the selected
     * level, and wait is the remaining tick count that Timer_Tick decrements.
     */
    int compteur = 0, niveau, wait = 0, maxX = 0;
    /**
     * Only index 0 is used: the numeric value of the current expression, which the typed integer
     * is compared against.
     */
    Double[] correction = new Double[10];
    /**
     * Display lines for the correction: index 0 is an intermediate step, index 1 the final value,
     * and index 2 holds the text "null", which afficheCorrection treats as "no line" and skips.
     */
    String correctionS[] = new String[3];
    String memoire;
    /**
     * encore is true while a five-exercise series runs; correctOk enables the countdown;
     * correctionEnCours is true from grading until finir(); PasModifierReponse makes sure each
     * exercise is graded at most once.
     */
    Boolean encore = false, notDone = true, correctOk = false, correctionEnCours = false, PasModifierReponse = false;
    /**
     * Remembers whether the countdown was running when the activity stopped, so onRestart can
     * resume it.
     */
    Boolean correctOkAvantArret = false;
    CustomKeyboard mCustomKeyboard;
    RadioGroup group;
    RadioButton niv1, niv2, niv3;
    ImageButton imagebouton1, imagebouton2, imagebouton3;


    // timer du décompte

    private Handler h;
    /**
     * Background timer that drives Timer_Tick; it runs off the UI thread, which is why TimerMethod
     * forwards to runOnUiThread.
     */
    Timer myTimer;

    private CountDownTimer attente;
    private CountDownTimer temps;

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing correctOk freezes the countdown while the activity is stopped. The timer keeps
        // ticking but does nothing. onRestart() restores it.
        correctOkAvantArret = correctOk;
        correctOk = false;
        RelatifLigne.hideKeyBoard(this, reponse);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only resumes the countdown if it was running before the stop, so an exercise that was
        // already graded stays frozen.
        if (correctOkAvantArret) correctOk = true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops it from posting ticks to an activity that no longer has a
        // window.
        myTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relatif_ligne);
        // Initial countdown object; correction() replaces it with a 1800 ms one each time an
        // answer is right.
        attente = new Attendre(12500, 12500);
        text1 = (TextView) findViewById(R.id.textView1);
        text2 = (TextView) findViewById(R.id.textView4);
        text3 = (TextView) findViewById(R.id.textView7);
        reponse = (EditText) findViewById(R.id.editText1);
        editTexte3 = (EditText) findViewById(R.id.editText3);
        correctionDetail = (EditText) findViewById(R.id.editText2);
        Typeface italique = Typeface.createFromAsset(this.getAssets(), "Italic.ttf");
        imagebouton1 = (ImageButton) findViewById(R.id.imageButton1);
        imagebouton2 = (ImageButton) findViewById(R.id.imageButton2);
        imagebouton3 = (ImageButton) findViewById(R.id.imageButton3);
        correctionDetail.setTypeface(italique, Typeface.ITALIC);
        reponse.setTypeface(italique, Typeface.ITALIC);
        text1.setTypeface(italique, Typeface.ITALIC);
        niv1 = (RadioButton) findViewById(R.id.radioButton1);
        group = (RadioGroup) findViewById(R.id.groupe);
        bouton2 = (Button) findViewById(R.id.button2);
        demarrage = (Button) findViewById(R.id.editText5);
        // affiche le clavier numerique

        editTexte3.setFocusable(true);
        editTexte3.setVisibility(View.VISIBLE);
        // The answer field stays hidden until afficheDemarrerExo shows it and moves focus from
        // editTexte3 to it.
        reponse.setVisibility(View.INVISIBLE);
        // Attaches the custom key layout to the keyboard view; the next line binds it to
        // editText1, which is the reponse field.
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd2);

        mCustomKeyboard.registerEditText(R.id.editText1);

        correctionDetail.setFocusableInTouchMode(false);
        niv1.setChecked(true);
        niveau = 1;
        // Level 1 is preselected, so the countdown and generator start from level 1 until the
        // radio group changes.
        wait = wait1;
        // Starts on the idle screen, with only the Start button, level choice and quit button
        // visible.
        afficheFinirExo();
        demarrage.setFocusable(true);
        setOnClickListeners();

        // déroulement du jeu en mode Timer
        myTimer = new Timer();
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerMethod();
            }

        }, 0, 1100);

        // Choosing a level sets both the generator branch and the tick budget; the budget takes
        // effect now and again at each creerExo.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButton1:
                        niveau = 1;
                        wait = wait1;
                        break;

                    case R.id.radioButton2:
                        niveau = 2;
                        wait = wait2;
                        break;

                    case R.id.radioButton3:
                        niveau = 3;
                        wait = wait3;
                        break;
                }
            }
        });

        // test entree de reponse
        reponse.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed slice, because only the final
                // character matters.
                String entree = reponse.getText().toString();

                if (entree.length() > 0) {
                    String derniereLettre = String.valueOf(entree.charAt(entree.length() - 1));
                    // Grades when the last character is "=". The flag is set before correction()
                    // runs because correction() appends BRAVO or NON to this same field, which
                    // fires this watcher again; without the flag it would grade twice.
                    if (derniereLettre.equals("=") && PasModifierReponse == false) {
                        PasModifierReponse = true;
                        correction();
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        bouton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


// détail de la correction
        correctionDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicking the displayed correction is how the user moves on after a wrong answer.
                finir();

            }
        });

    }

    // les boutons
    public void setOnClickListeners() {

        // les boutons sous le jeu
        imagebouton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(RelatifLigne.this, Introduction.class);
                startActivity(intent1);


            }
        });

        imagebouton2.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                Intent intent = new Intent(RelatifLigne.this,RechercheIntent.class);

                // Passes a fixed search phrase to RechercheIntent under the key aTrouver.
                intent.putExtra("aTrouver","relatif priorite parenthese");

                startActivity(intent);

            }

        });

        imagebouton3.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                Intent intent = new Intent(RelatifLigne.this, Recherche.class);

                startActivity(intent);

            }

        });

        // fin des boutons sous le jeu


        demarrage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Marks a series as running, so finir() keeps chaining new exercises until five
                // are done; the quit button is hidden for the duration.
                encore = true;
                bouton2.setVisibility(View.INVISIBLE);
                creerExo();
            }
        });


    }

    /**
     * Shows the lesson layout in a dialog whose FIN button only closes it.
     */
    private void add() {
        final View vue = getLayoutInflater().inflate(R.layout.activity_identites_remarquables, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("la leçon");
        builder.setView(vue);
        builder.setPositiveButton("FIN",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.show();
    }


    @Override

    public void onResume() {
        super.onResume();
        // Forces the soft keyboard onto whatever view has focus each time the activity returns to
        // the foreground.
        showKeyBoard(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.developper_litteral, menu);
        return true;
    }


    /**
     * Called on the Timer thread; all view access is deferred to Timer_Tick on the UI thread.
     */
    private void TimerMethod() {

        //This method is called directly by the timer and runs in the same thread as the timer.

        //We call the method that will work with the UI through the runOnUiThread method.

        runOnUiThread(Timer_Tick);
    }

    private Runnable Timer_Tick = new Runnable() {
        @Override
        public void run() {
            //This method runs in the same thread as the UI.

            if (correctOk) {
                // The countdown only moves while correctOk is true, which is between creerExo and
                // the grading of that exercise, and not while the activity is stopped.
                wait = wait - 1;

                if (!correctionEnCours) {
                    // correction1() is checked on every tick, so a correct answer is graded
                    // automatically within about one tick even if "=" is never typed; a wrong
                    // answer is graded only once wait reaches 0 or "=" is typed.
                    if (correction1() || wait <= 0)
                        if (!PasModifierReponse) {
                            // Clearing correctOk stops the countdown until creerExo sets it again,
                            // and setting PasModifierReponse keeps a later "=" from grading again.
                            // Wait is put back to the level's value before grading.
                            correctOk = false;
                            PasModifierReponse = true;
                            if (niveau == 1) wait = wait1;
                            if (niveau == 2) wait = wait2;
                            if (niveau == 3) wait = wait3;
                            correction();
                        }
                }
            }


        }
    };


    /**
     * Builds a day/month/year string; one is added to the month because Calendar months start at
     * 0, so the fifth day of the third month gives "5/3/" followed by the year.
     */
    protected String date() {
        Calendar c = Calendar.getInstance();
        int jour = c.get(Calendar.DAY_OF_MONTH);
        int mois = 1 + c.get(Calendar.MONTH);
        int annee = c.get(Calendar.YEAR);
        return jour + "/" + mois + "/" + annee;
    }


    /**
     * Counts occurrences of a lowercase x by cutting the string just after each match until
     * indexOf returns -1; for "2x+x" it cuts to "+x" and then "", returning 2.
     */
    public int nbX(String s) {
        String reste = s;
        int position1 = 0;
        int compte = 0;

        while (position1 != -1) {
            position1 = reste.indexOf("x");
            if ((position1 != -1) && (position1 < reste.length())) {
                reste = reste.substring(position1 + 1);
                compte++;
            }
        }
        return compte;
    }


    /**
     * Picks "+", "-" or "X" with equal chance; the empty-string return is reached only if choix
     * falls outside 0 to 2, which Math.random() below 1 rules out.
     */
    public String operation3() {
        int choix = (int) (3 * Math.random());
        switch (choix) {
            case 0:
                return "+";


            case 1:
                return "-";


            case 2:
                return "X";


        }
        return "";
    }


    // prend un mot au hasard dans le tableau
    public String hasard(String[] mot) {
        // The index is floor(length × random), so it is always from 0 to length-1; the array must
        // not be empty.
        return mot[(int) (mot.length * Math.random())];
    }

    // affiche une opération, le deuxième opérande entre parenthèses s'il est négatif
    public String calculPositif(String op1, String op2, String Operation) {
        // Writes op1, the operator and op2 side by side, and wraps op2 in parentheses only when
        // its first character is "-": ("3", "-4", "X") gives "3X(-4)", while ("3", "4", "-") gives
        // "3-4". op2 must be non-empty because its first character is read.
        Fonction fonction1, fonction2;
        String resultat;
        fonction1 = Decode.stringToFonction(remplacerX(op1), 140671);
        fonction2 = Decode.stringToFonction(remplacerX(op2), 140671);
        // An op2 that starts with a space, such as " ( -2X3)", is not wrapped again, because only
        // a leading "-" triggers the wrapping.
        String test = Character.toString(op2.charAt(0));

        if (test.equals("-")) resultat = op1 + Operation + "(" + op2 + ")";

        else {
            resultat = op1 + Operation + op2;
        }
        return resultat;
    }


    // enleve les signes + dans le string

    public String enleverPlus(String s) {
        return s.replace("+", "");
    }


    // enleve les signes = dans le string

    public String enleverEgal(String s) {
        return s.replace("=", "");
    }

    // remplace les X par des asterisques
    public String remplacerX(String s) {
        // Converts the displayed multiplication sign into the "*" that is passed to
        // Decode.stringToFonction.
        return s.replace("X", "*");
    }

    // remplace les : par des /
    public String remplacerDiv(String s) {
        return s.replace(":", "/");
    }

    // compte le nombre de caratere identiques
    public int compterCaractere(String phrase, char caractere) {
        // Counts the exact matches of caractere by scanning every index; an empty phrase returns
        // 0.
        int charToChercher = 0;
        int compter = 0;
        while (charToChercher < phrase.length()) {
            if (phrase.charAt(charToChercher) == caractere)
                compter++;
            charToChercher++;
        }
        return compter;
    }


    protected double creerNb(int Borne, int decimale) {
        // Scales by 10^decimale, truncates, then scales back, giving a value in [0, Borne) with at
        // most decimale digits: Borne 20, decimale 2 and random 0.5 give 1000 / 100 = 10.0. With
        // decimale 0 the result is a whole number from 0 to 19.
        return (int) (Math.random() * Borne * Math.pow(10, decimale)) / Math.pow(10, decimale);
    }


    // fonction principale de creation des exercices
    @SuppressWarnings("deprecation")

    public void creerExo() {
        // Each exercise starts with the full tick budget of the current level and clears the
        // graded flag, so both the watcher and the timer can grade it again.
        if (niveau == 1) wait = wait1;
        if (niveau == 2) wait = wait2;
        if (niveau == 3) wait = wait3;
        PasModifierReponse = false;
        afficheDemarrerExo();
        notDone = true;
        // Setting correctOk here is what starts the countdown for this exercise.
        correctOk = true;
        String expression = new String();
        int n1 = 0, n2 = 0, n3 = 0, n4 = 0, n5 = 0;
        String opLevel, opLevel1, opDouble;
        // Prints up to seven decimals and drops trailing zeros, so 5.0 becomes "5" and 2.5 stays
        // "2.5".
        DecimalFormat format = new DecimalFormat("#.#######");
        opLevel = operation3();
        opLevel1 = operation3();
        opDouble = operation3();
        // nombres relatifs non nuls
        n1 = (int) creerNb(20, 0) - 10;
        while (n1 == 0)
            n1 = (int) creerNb(20, 0) - 10;

        n2 = (int) creerNb(20, 0) - 10;
        while (n2 == 0)
            n2 = (int) creerNb(20, 0) - 10;

        n3 = (int) creerNb(20, 0) - 10;
        while (n3 == 0)
            n3 = (int) creerNb(20, 0) - 10;


        // n4 ranges from 1 to 10, and n4 is only used at level 2.
        n4 = (int) (10 * Math.random()) + 1;
        while (n4 == 0)
            n4 = (int) creerNb(20, 0) - 10;

        String[] signes = new String[]{"+", "-"};
        String[] operations = new String[]{"X", ":"};
        Fonction fonction1, fonction2;
        switch (niveau) {
            case 1:
                while (n1 == 0)
                    n1 = (int) (Math.random() * 20) - 10;
                while (n2 == 0)
                    n2 = (int) (Math.random() * 20) - 10;
                while (n3 == 0)
                    n3 = (int) (Math.random() * 20) - 10;
                // n5 is not filtered, so it can be 0; affichePa(0) then shows " - 0".
                n5 = (int) (Math.random() * 20) - 10;
                String signe = hasard(signes);

                switch ((int) (7 * Math.random())) {
                    case 0:
                        // Product then sum: n1=3, n2=-2, signe "-", n3=4 displays "3 X  (-2)-4 ",
                        // and the step line is the product followed by the third term with its
                        // sign merged into the operator.
                        expression = format.format(n1) + " X  " + afficheXa(n2) + signe + afficheXa(n3);
                        System.out.println(remplacerX(format.format(n1) + " X  " + format.format(n2)));
                        fonction1 = Decode.stringToFonction(remplacerX(format.format(n1) + " X  " + afficheXa(n2)), 140671);
                        // "-" with n3 ≥ 0, or "+" with n3 < 0, amounts to subtracting |n3|; the
                        // other two combinations add |n3|. For example, "-" and -4 gives "+4".
                        if (signe.equals("-") && n3 >= 0 || signe.equals("+") && n3 < 0)
                            correctionS[0] = format.format(fonction1.getValeur(1)) + " - " + Math.abs(n3);
                        else
                            correctionS[0] = format.format(fonction1.getValeur(1)) + "+" + Math.abs(n3);
                        break;

                    case 1:
                        expression = format.format(n1) + signe + afficheXa(n2) + " X " + afficheXa(n3);
                        // A leading minus is put on the product so that the sign of the
                        // subtraction is folded into the value shown by affichePa, which then
                        // supplies the operator.
                        if (signe.equals("-"))
                            fonction1 = Decode.stringToFonction("-" + remplacerX(afficheXa(n2) + " X " + afficheXa(n3)), 140671);
                        else
                            fonction1 = Decode.stringToFonction(remplacerX(afficheXa(n2) + " X " + afficheXa(n3)), 140671);
                        correctionS[0] = format.format(n1) + affichePa((int) fonction1.getValeur(1));
                        break;

                    case 2:
                        expression = format.format(n1) + " X " + afficheXa(n2) + signe + afficheXa(n3) + " X " + afficheXa(n5);
                        fonction1 = Decode.stringToFonction(format.format(n1) + " * " + afficheXa(n2), 140671);
                        fonction2 = Decode.stringToFonction(format.format(n3) + " * " + afficheXa(n5), 140671);
                        // Same sign merging as case 0, applied to the second product: the step
                        // subtracts its absolute value when the overall sign is negative and adds
                        // it otherwise.
                        if (signe.equals("-") && fonction2.getValeur(1) > 0 || signe.equals("+") && fonction2.getValeur(1) < 0)
                            correctionS[0] = format.format(fonction1.getValeur(1)) + " - " + format.format(Math.abs(fonction2.getValeur(1)));
                        else
                            correctionS[0] = format.format(fonction1.getValeur(1)) + " + " + format.format(Math.abs(fonction2.getValeur(1)));
                        break;

                    case 3:
                        // Built so the division is exact: n1=3, n2=-2, n3=5 displays "-6 :  (-2) +
                        // 5", and the step is "3 + 5".
                        expression = format.format(n1 * n2) + " :  " + afficheXa(n2) + affichePa(n3);
                        correctionS[0] = format.format(n1) + affichePa(n3);
                        break;

                    case 4:
                        // Also exact by construction: n1=2, n2=3, n3=-4 displays "2 - 12 : (-4)",
                        // and the step is "2 + 3", since -12 ÷ -4 = 3.
                        expression = format.format(n1) + affichePa(n2 * n3) + " : " + afficheXa(n3);
                        correctionS[0] = format.format(n1) + affichePa(n2);
                        break;

                    case 5:
                        String expression5 = format.format(n1 * n2) + " : " + format.format(n1) + affichePa(n3 * n5) + " : " + afficheXa(n5);
                        correctionS[0] = format.format(n2) + affichePa(n3);
                        // pas de break : on enchaîne sur le cas suivant

                    case 6:
                        // Shows four terms and, as the step, regroups them into the sum of
                        // positives plus the sum of negatives: 4, -3, 2, -1 displays "4 - 3 + 2 -
                        // 1", and the step is "6 - 4".
                        expression = format.format(n1) + affichePa(n2) + affichePa(n3) + affichePa(n5);
                        // somme des positifs et somme des négatifs
                        int negatifs, positifs;
                        // Zero counts as negative here because only strictly positive values go to
                        // positifs; adding 0 leaves both sums unchanged.
                        if (n1 > 0) {
                            negatifs = 0;
                            positifs = n1;
                        } else {
                            negatifs = n1;
                            positifs = 0;
                        }
                        if (n2 > 0) positifs += n2;
                        else negatifs += n2;
                        if (n3 > 0) positifs += n3;
                        else negatifs += n3;
                        if (n5 > 0) positifs += n5;
                        else negatifs += n5;
                        correctionS[0] = format.format(positifs) + affichePa(negatifs);
                        break;
                }
                break;

            case 2:
                switch ((int) (Math.random() * 3)) {
                    case 0:
                        // Two bracketed pairs joined by opLevel1, for example "( 3X(-4)) - (
                        // 2+5)"; the step shows the value of the left bracket, then the right
                        // bracket's value with its sign merged.
                        expression = calculPositif(" ( " + calculPositif(format.format(n1), format.format(n2), opLevel) + ")", " ( " + calculPositif(format.format(n3), format.format(n4), opDouble) + ")", opLevel1);
                        System.out.println("case 0 " + expression);
                        fonction1 = Decode.stringToFonction(remplacerX(calculPositif(format.format(n1), format.format(n2), opLevel)), 140671);
                        fonction2 = Decode.stringToFonction(remplacerX(calculPositif(format.format(n3), format.format(n4), opDouble)), 140671);
                        // Subtracting a value ≤ 0 or adding a value ≥ 0 becomes "+|v|", and the
                        // opposite pairs become "-|v|". Only "X" reaches the last branch, because
                        // operation3 never returns ":", and it keeps the product with the value in
                        // parentheses when negative.
                        if (opLevel1.equals("-") && fonction2.getValeur(1) <= 0 || opLevel1.equals("+") && fonction2.getValeur(1) >= 0)
                            correctionS[0] = format.format(fonction1.getValeur(1)) + "+" + format.format(Math.abs(fonction2.getValeur(1)));
                        else if (opLevel1.equals("-") && fonction2.getValeur(1) > 0 || opLevel1.equals("+") && fonction2.getValeur(1) < 0)
                            correctionS[0] = format.format(fonction1.getValeur(1)) + "-" + format.format(Math.abs(fonction2.getValeur(1)));
                        else
                            correctionS[0] = format.format(fonction1.getValeur(1)) + opLevel1 + afficheXa((int) fonction2.getValeur(1));
                        System.out.println(correctionS[0]);
                        break;

                    case 1:
                        // Nested form "((n1 op (n3 op n4)) op n2"; the step keeps the evaluated
                        // outer bracket and then n2.
                        expression = calculPositif("(" + calculPositif(format.format(n1), "(" + calculPositif(format.format(n3), format.format(n4), opDouble) + ")", opLevel) + ")", format.format(n2), opLevel1);
                        System.out.println("case 1 " + expression);
                        fonction1 = Decode.stringToFonction(remplacerX(calculPositif(format.format(n1), "(" + calculPositif(format.format(n3), format.format(n4), opDouble) + ")", opLevel)), 140671);
                        // A positive n2 is written as is. A non-positive n2 turns "+" into "-|n2|"
                        // and "-" into "+|n2|", and the last branch is reached only for "X" (":"
                        // never occurs), which shows n2 in parentheses when negative.
                        if (n2 > 0)
                            correctionS[0] = format.format(fonction1.getValeur(1)) + opLevel1 + format.format(n2);
                        else if (opLevel1.equals("+"))
                            correctionS[0] = format.format(fonction1.getValeur(1)) + "-" + format.format(Math.abs(n2));
                        else if (!opLevel1.equals("X") && !opLevel1.equals(":")) {
                            if (opLevel1.equals("-"))
                                correctionS[0] = format.format(fonction1.getValeur(1)) + "+" + format.format(Math.abs(n2));
                        } else
                            correctionS[0] = format.format(fonction1.getValeur(1)) + opLevel1 + afficheXa(n2);
                        break;

                    case 2:
                        // Mirror of case 1 with n2 first: "n2 op (n1 op (n3 op n4))". The step
                        // writes the bracket value plainly when positive, flips the sign for "+"
                        // and "-" when not, and keeps it in parentheses for "X".
                        expression = format.format(n2) + opLevel1 + "(" + calculPositif(format.format(n1), "(" + calculPositif(format.format(n3), format.format(n4), opDouble) + ")", opLevel) + ")";
                        System.out.println("case 2 " + expression);
                        fonction1 = Decode.stringToFonction(remplacerX(calculPositif(format.format(n1), "(" + calculPositif(format.format(n3), format.format(n4), opDouble) + ")", opLevel)), 140671);
                        if (fonction1.getValeur(1) > 0)
                            correctionS[0] = format.format(n2) + opLevel1 + format.format(fonction1.getValeur(1));
                        else if (opLevel1.equals("-"))
                            correctionS[0] = format.format(n2) + "+" + format.format(Math.abs(fonction1.getValeur(1)));
                        else if (opLevel1.equals("+"))
                            correctionS[0] = format.format(n2) + "-" + format.format(Math.abs(fonction1.getValeur(1)));
                        else if (opLevel1.equals("X") || opLevel1.equals(":"))
                            correctionS[0] = format.format(n2) + opLevel1 + "(" + format.format(fonction1.getValeur(1)) + ")";
                        break;
                }
                break;

        }

// convertir string en fonction


        Fonction stringToFonction = Decode.stringToFonction(remplacerX(remplacerDiv(expression)), 140671);
        correction[0] = stringToFonction.getValeur(0);

        // The final line of the correction is the expected value formatted like the steps, for
        // example "-3".
        correctionS[1] = format.format(correction[0]);
        correctionS[2] = "null";

        // The trailing "=" tells the user where the answer goes, and afficheCorrection reuses this
        // text as the first line of the correction.
        text1.setText(expression + "=");

    }


    public static void hideKeyBoard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    public static void showKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard on the current focus even if the system would not show it
        // for that view.
        imm.showSoftInput(activity.getCurrentFocus(),
                InputMethodManager.SHOW_FORCED);
    }

    // minuterie qui passe au calcul suivant
    public class Attendre extends CountDownTimer {
        /**
         * With the tick interval equal to the total length, there are no intermediate ticks worth
         * handling; only onFinish matters.
         */
        public Attendre(long millisEnAttente, long intervalle) {
            super(millisEnAttente, intervalle);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the result is cleared and the exercise moves on, as with a
            // click on the correction.
            finir();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }


    // teste si la réponse est correcte ou non.


    public boolean correction1() {

        try {
            // Plus signs are removed so "+5" parses as 5. Any text that is not an integer,
            // including one still ending in "=", throws, and the catch turns that into false, so
            // the timer keeps waiting.
            if (Integer.parseInt(enleverPlus(reponse.getText().toString())) == correction[0]) {

                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void correction() {

        // Blocks the timer from grading again until finir() clears this flag.
        correctionEnCours = true;
        // Removing "=" and "+" makes "-3=" parse as -3 and "+4=" as 4.
        String saisie = enleverPlus(enleverEgal(reponse.getText().toString()));
        System.out.println("correctionTest " + correctionS[0]);
        System.out.println("correctionTest rep sans egal " + saisie);
        int score = 0;

        try {
            // The int is compared numerically with the stored double, so a typed 5 matches an
            // expected 5.0.
            if (Integer.parseInt(saisie) == correction[0]) {
                score = 1;
                reponse.setTextColor(Color.GREEN);
                reponse.setText(reponse.getText().toString() + " BRAVO");
                // After a right answer, the next exercise comes automatically 1800 ms later,
                // through Attendre.onFinish calling finir().
                attente = new Attendre(1800, 1800);
                attente.start();
            } else {

                System.out.println("faux normal");

                reponse.setText(reponse.getText().toString() + "NON");
                afficheCorrection();

            }


        } catch (Exception e) {
            // Non-numeric input, such as an empty answer at timeout, replaces the field with this
            // message and shows the correction.
            reponse.setText("mauvaise réponse : ");
            afficheCorrection();
        }


        // Every graded calculation is logged with score 1 when right and 0 when wrong.
        Gerersql.tableauActivite(RelatifLigne.this, "Calculs relatifs, niveau " + String.valueOf(niveau), date(), score, 1);

    }

    // affiche le détail de la correction


    public void afficheCorrection() {

        // Red text marks the answer as wrong; the correction panel stays until the user clicks it.
        reponse.setTextColor(Color.RED);
        correctionDetail.setVisibility(View.VISIBLE);
        text3.setVisibility(View.VISIBLE);

        String chaine = text1.getText().toString();
        // Appends each step line after the original expression, one per line and each prefixed by
        // "=", skipping entries that hold the text "null".
        for (int i = 0; i < correctionS.length; i++) {
            if (!correctionS[i].equals("null")) {
                chaine = chaine + "\n =" + correctionS[i];
            }
        }

        chaine += "\n Cliquer ici pour la suite";
        correctionDetail.setText(chaine);
    }

    /**
     * Idle screen: the level choice, quit button and Start button return, the exercise views are
     * hidden and cleared, and Start takes focus.
     */
    public void afficheFinirExo() {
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
        demarrage.setFocusableInTouchMode(true);

        demarrage.requestFocus();
    }

    public void afficheDemarrerExo() {
        text1.setVisibility(View.VISIBLE);
        demarrage.setVisibility(View.INVISIBLE);
        group.setVisibility(View.INVISIBLE);
        text3.setVisibility(View.INVISIBLE);
        correctionDetail.setVisibility(View.INVISIBLE);
        text2.setVisibility(View.VISIBLE);


        reponse.setVisibility(View.VISIBLE);
        // Focus moves from the placeholder field to the answer field, so the custom keyboard types
        // into reponse.
        editTexte3.setFocusable(false);
        reponse.setFocusable(true);
        reponse.setCursorVisible(true);
        reponse.setText("");
    }

    public void finir() {
        // Clearing this lets the timer grade the next exercise; creerExo then restarts the
        // countdown.
        correctionEnCours = false;
        reponse.setCursorVisible(true);
        reponse.setText("");
        reponse.setTextColor(Color.BLACK);
        reponse.setText(R.string.vierge);
        text2.setText(R.string.vierge);
        compteur++;
        // The remaining count is shown only while more than one exercise remains, which is after
        // the first, second and third; after the fourth, the line stays blank.
        if (5 - compteur > 1) text2.setText("il reste " + String.valueOf(5 - compteur) + " calculs.");
        // After the fifth exercise, the series resets and encore becomes false, so the creerExo
        // call below is skipped and the idle screen stays.
        if (compteur == 5) {
            compteur = 0;
            encore = false;
            afficheFinirExo();
            hideKeyBoard(this, reponse);
        }

        if (encore == true) creerExo();
    }


    // affiche le terme (ax)² sous une forme printable

    public String afficheax2(int i) {
        String a;
        // -1 gives "(-x)²", 1 gives " x²", and any other value is squared as a bracket, for
        // example 3 gives "(3x)²".
        if (i == -1) a = "(-x)\u00b2";
        else if (i == 1) a = " x\u00b2";
        else a = "";

        if (i != 1 && i != -1) a = "(" + Integer.toString(i) + "x)\u00b2";
        return a;
    }

    // affiche le terme (ax)² développé sous une forme printable

    public String afficheax2Simple(int i) {
        String a;
        if (i == -1) a = "x\u00b2";
        else if (i == 1) a = " x\u00b2";
        else a = "";

        // The coefficient is squared, so both 3 and -3 give "9x²", and -1 gives "x²".
        if (i != 1 && i != -1) a = Integer.toString(i * i) + "x\u00b2";
        return a;
    }


    // affiche le terme ax sous une forme printable
    public String afficheax(int i) {

        String a;
        if (i == -1) a = "-x";
        else if (i == 1) a = "x";
        else a = "";

        // A coefficient of ±1 is shown as "x" or "-x"; any other coefficient, 0 included, is
        // written before x, for example 0 gives "0x".
        if (i != 1 && i != -1) a = Integer.toString(i) + "x";
        return a;
    }


    // ajouter une parenthese quand le nombre est négatif
    public String afficheXa(int valeur) {
        // Non-negative values get a trailing space, and negative ones are bracketed: 4 gives "4 ",
        // -3 gives "(-3)".
        if (valeur >= 0) return Integer.toString(valeur) + " ";
        else return "(" + Integer.toString(valeur) + ")";

    }


    public String affichePa(int valeur) {
        // Writes the value as an explicit added or subtracted term: 5 gives " + 5", -5 gives " -
        // 5", and 0 gives " - 0".
        if (valeur > 0) return " + " + Integer.toString(valeur);
        else return " - " + Integer.toString(-valeur);

    }


    // affiche le terme ax sous une forme printable
    public String afficheXax(int i) {

        String a;
        if (i == -1) a = "(-x)";
        else if (i == 1) a = " x";
        else a = "";

        // Positive coefficients print plainly, negative ones are bracketed, for example -2 gives
        // "(-2x)", and 0 matches no branch, so it returns "".
        if (i != 1 && i != -1 && i > 0) a = Integer.toString(i) + "x";
        if (i != 1 && i != -1 && i < 0) a = "(" + Integer.toString(i) + "x)";
        return a;
    }

    public String affichePax(int i) {
        String a;
        if (i == -1) a = "- x ";
        else if (i == 1) a = "+ x";
        else a = "";

        // Gives the term with its sign as a separate operator: 3 gives " + 3x", -2 gives " -2x",
        // and 0 gives "".
        if (i != 1 && i != -1 && i > 0) a = " + " + Integer.toString(i) + "x";
        if (i != 1 && i != -1 && i < 0) a = " " + Integer.toString(i) + "x";
        return a;
    }


    // teste si la chaîne contient une parenthèse ou un *
    public boolean contientParenthese(String a) {
        boolean b = false;
        int i = 0;
        // Stops at the first "(", ")" or "*", so "2*(x" returns true after two characters, and an
        // empty string returns false.
        while (i < a.length() && b == false) {
            if (a.substring(i, i + 1).equals(")") || a.substring(i, i + 1).equals("(") || a.substring(i, i + 1).equals("*"))
                b = true;
            else b = false;
            i = i + 1;
        }
        return b;
    }


}
