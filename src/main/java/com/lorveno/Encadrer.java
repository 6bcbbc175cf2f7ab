/*
 * Asks the learner to bound a random decimal between two bounds one power of ten apart, then
 * checks both typed bounds. creerExo draws the number and the power, and stores the number and the
 * expected bounds as text. The button runs correction(), which compares the typed text with those
 * bounds, reports the result to Gerersql and after 5 s clears the fields and asks again. Three
 * image buttons open other screens.
 */
package com.lorveno;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.basedonnees.Gerersql;
import com.miriTo.Introduction;
import com.miriTo.R;
import com.miriTo.Recherche;
import com.miriTo.RechercheIntent;
import com.dalnetia.Calcul;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Encadrer extends Activity {

    ImageButton imagebouton1, imagebouton2, imagebouton3;
    Chronometer chrono;
    Button btn;
    float positionX, positionY;
    int tentative, reussi;
    ArrayList<String> arrList;
    EditText nbGauche, nbDroite;
    TextView textEnonce, textNombre, textLecon;
    /**
     * Indexes 0 to 2 hold, as text, the number shown, the expected lower bound and the expected
     * upper bound.
     */
    String correction[] = new String[10];
    Boolean encore = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encadrer);
        arrList = new ArrayList<String>();

        tentative = 0;
        reussi = 0;
        textEnonce = (TextView) findViewById(R.id.textView1);
        textNombre = (TextView) findViewById(R.id.textView4);
        btn = (Button) findViewById(R.id.BoutonDemarrer);
        nbGauche = (EditText) findViewById(R.id.editText1);
        nbDroite = (EditText) findViewById(R.id.editText2);
        textNombre.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        textEnonce.setText("hahahah");
        imagebouton1 = (ImageButton) findViewById(R.id.imageButton1);
        imagebouton2 = (ImageButton) findViewById(R.id.imageButton2);
        imagebouton3 = (ImageButton) findViewById(R.id.imageButton3);
        setOnClickListeners();
        nbGauche.setRawInputType(Configuration.KEYBOARD_12KEY);
        nbDroite.setRawInputType(Configuration.KEYBOARD_12KEY);
        // The first question is made before the button gets its listener, so correction() always
        // finds bounds set.
        creerExo();

        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                correction();
            }


        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tronquer, menu);
        return true;
    }

    //*****************************************************************************************************************
    protected String date() {

        Calendar cal = Calendar.getInstance();

        // Calendar.MONTH counts from 0, hence the +1; the fields are not zero-padded.
        String date = cal.get(Calendar.DAY_OF_MONTH) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.YEAR);

        return date;

    }

    protected double creerNb(int entier, int dix) {


        // Gives a value in [0, entier) with at most dix decimals: entier 57, dix 4 and a draw of
        // 0.5 give 285000, then 28.5; an entier of 0 gives 0.
        double nombre = (int) (Math.random() * entier * Math.pow(10, dix));
        nombre = nombre / Math.pow(10, dix);
        return nombre;
    }

    //****************************************************************************************************
    public void creerExo() {

        // The upper limit is itself random, 0 to 9999, so the number lies below it with up to four
        // decimals; 9999 * 10^4 still fits in an int.
        correction[0] = String.valueOf(creerNb((int) (Math.random() * 10000), 4));

        // Yields -3, -2, -1 or 0: the exponent of the power of ten that separates the two bounds.
        int multiplicateur = (int) (Math.random() * 4) - 3;

        if (multiplicateur == 5) {
            textEnonce.setText("Encadrer aux centaines de mille près ");
        } else if (multiplicateur == 4) {
            textEnonce.setText("Encadrer aux dixaines de mille près");
        } else if (multiplicateur == 3) {
            textEnonce.setText("Encadrer au millier près ");
        } else if (multiplicateur == 2) {
            textEnonce.setText("Encadrer à la centaine près");
        } else if (multiplicateur == 1) {
            textEnonce.setText("Encadrer à la dizaine près");
        } else if (multiplicateur == 0) {
            textEnonce.setText("Encadrer à l'unité près ");
        } else if (multiplicateur == -1) {
            textEnonce.setText("Encadrer au dixième");
        } else if (multiplicateur == -2) {
            textEnonce.setText("Encadrer au centième");
        } else if (multiplicateur == -3) {
            textEnonce.setText("Encadrer au millième");
        } else {
            textEnonce.setText("imprevu");
        }
        // The number is shown between two < signs, and the learner types the bounds on either
        // side.
        textNombre.setText("<" + correction[0] + "<");

        // Calcul.tronquer gets the number and the exponent. Its result, formatted by df with at
        // most four decimals, is the lower bound, and that result plus 10^multiplicateur is the
        // upper one: with exponent 0 and a result of 12, the bounds read 12 and 13. Any noise
        // beyond four decimals is rounded away.
        Double reponse1 = Calcul.tronquer(Double.parseDouble(correction[0]), multiplicateur);
        DecimalFormat df = new DecimalFormat("#.####");
        correction[1] = df.format(reponse1);
        reponse1 = reponse1 + Math.pow(10, multiplicateur);
        correction[2] = df.format(reponse1);}

    //*********************************************************************************************************************
    public void correction() {

        textEnonce.setText(nbGauche.getText() + "//" + correction[1]);
        String texteGauche, texteDroite;
        char point = '.';
        texteGauche = nbGauche.getText().toString();
        texteDroite = nbDroite.getText().toString();


        // The check below compares text with df output. Dots become commas, in the answer and in
        // the bounds, whatever the phone's decimal separator, and spaces are dropped so "12.3" can
        // match a bound formatted as "12,3".
        texteGauche = texteGauche.replace(point, ',');
        texteDroite = texteDroite.replace(point, ',');

        texteGauche = texteGauche.replace(" ", "");
        texteDroite = texteDroite.replace(" ", "");

        System.out.println(texteGauche);
        System.out.println(texteDroite);
        System.out.println(correction[1]);
        System.out.println(correction[2]);
        int reussi = 0;
        try {


            // Both bounds must match as text, so a typed 12,40 fails against df's 12,4, because df
            // drops trailing zeros.
            if (texteGauche.equals(correction[1].replace(point, ',')) && texteDroite.equals(correction[2].replace(point, ','))) {
                textEnonce.setText("très bien");
                reussi = 1;

            } else {
                textEnonce.setText("c'est faux. " + correction[1] + "<" + correction[0] + "<" + correction[2]);
            }
        } catch (Exception e) {
            // An exception here is reported like a wrong answer, with (E) marking it.
            textEnonce.setText("c'est faux. (E) " + correction[1] + "<" + correction[0] + "<" + correction[2]);
        }

        // reussi is 1 only when both bounds match, and it goes with the label and date() to
        // Gerersql.tableauActivite.
        Gerersql.tableauActivite(this,"Encadrer", date(),reussi,1);



        // After 5 s the inputs are cleared and creerExo replaces the question; the verdict stays
        // on textEnonce until creerExo rewrites it.
        new CountDownTimer(5000, 5000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                nbGauche.setText(R.string.vierge);
                nbDroite.setText(R.string.vierge);
                creerExo();
                encore = true;
            }
        }.start();


    }

    //*************************************************************************************************************
    public void setOnClickListeners() {


        //clic sur imagebouton1
        imagebouton1.setOnClickListener(new OnClickListener() {
            // Each image button only starts another activity; the second one passes encadrer
            // chiffre to RechercheIntent under the key aTrouver.
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Encadrer.this, Introduction.class);

                startActivity(intent);


            }
        });

        imagebouton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Encadrer.this, RechercheIntent.class);
                intent.putExtra("aTrouver", "encadrer chiffre");
                startActivity(intent);


            }
        });
        imagebouton3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Encadrer.this, Recherche.class);
                startActivity(intent);
            }
        });

    }
}
