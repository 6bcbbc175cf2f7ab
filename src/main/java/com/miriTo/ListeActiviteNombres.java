/*
 * Shows a fixed list of number topics and opens the exercise activity the user picks, with an
 * interstitial ad in between when one is ready. onCreate sets up the banner and the interstitial,
 * binds the labels in listview_array to the list, and installs a click listener. That listener
 * stores the chosen class in activityName and then calls launchIntersticiel. launchIntersticiel
 * either shows the loaded ad, whose close callback starts activityName, or starts activityName at
 * once. The header image buttons open the introduction and search screens.
 */
package com.miriTo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.lorveno.ChiffreDes;
import com.lorveno.Encadrer;
import com.lorveno.FractionProduit;
import com.lorveno.FractionSomme;
import com.lorveno.ProportionnaliteMenu;
import com.lorveno.Puissances;
import com.lorveno.RacineMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListeActiviteNombres extends Activity {
    private AdView adView;
    ImageButton imagebouton1,imagebouton2,imagebouton3;
    /**
     * Target class from the last list click. launchIntersticiel and the ad close callback both
     * read it later, so it must be set before either of them runs.
     */
    private  Class activityName;
    /**
     * Row labels. The click listener matches rows against these exact strings, so if a label here
     * changes, its comparison in onItemClick must change with it.
     */
    private String[] listview_array = {"chiffre des...","arrondir", "encadrer", "proportionnalité", "fractions : somme","fraction : X et diviser", "racines carrées","puissances"};
    private ListView maListViewPerso;
    private InterstitialAd mInterstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getResources().getStringArray(R.array.sa);
        setTitle("Exomath: les nombres");
        setContentView(R.layout.activity_liste_activite_nombres);

        maListViewPerso = (ListView) findViewById(R.id.listeActiviteNombres);

        // The buttons must be looked up before setOnClickListeners runs, because it calls
        // setOnClickListener on each of these fields.
        imagebouton1=(ImageButton) findViewById(R.id.imageButton1);
        imagebouton2=(ImageButton) findViewById(R.id.imageButton2);
        imagebouton3=(ImageButton) findViewById(R.id.imageButton3);
        setOnClickListeners ();

        // admob
        adView = (AdView) this.findViewById(R.id.adView);
        // The banner request marks the listed devices as test devices, so those devices receive
        // test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("3E8C95A5BF5BC6B67F57D98D5CC2762A")
                .build();
        adView.loadAd(adRequest);
        //intersticiel


        String appId = "ca-app-pub-0000000000000000~0000000000";

        MobileAds.initialize(this, appId);


        // The interstitial loads asynchronously. isLoaded in launchIntersticiel stays false until
        // loading finishes, so a click made earlier opens its target without an ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Instanciation de l'adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ListeActiviteNombres.this,R.layout.activity_custom_layout,listview_array);

        // Lier au composant de la vue
        maListViewPerso.setAdapter(adapter);

        // Activer le filtrage par texte de la liste
        maListViewPerso.setTextFilterEnabled(true);

        //Listener sur la liste
        AdapterView.OnItemClickListener listViewClickListener=new AdapterView.OnItemClickListener () {
            public  void onItemClick(AdapterView<?> parent,View v, int position, long id) {

                // Rows are matched by their displayed text. Each match stores the target class
                // first and then calls launchIntersticiel, which reads activityName.
                if  (maListViewPerso.getItemAtPosition(position).equals("encadrer")) { activityName=Encadrer.class;launchIntersticiel (); }
                if  (maListViewPerso.getItemAtPosition(position).equals("proportionnalité")) { activityName=ProportionnaliteMenu.class;launchIntersticiel (); }
                if  (maListViewPerso.getItemAtPosition(position).equals("fractions : somme")) { activityName=FractionSomme.class;launchIntersticiel (); }
                if  (maListViewPerso.getItemAtPosition(position).equals("fraction : X et diviser")) { activityName=FractionProduit.class;launchIntersticiel (); }
                if  (maListViewPerso.getItemAtPosition(position).equals("racines carrées")) { activityName=RacineMenu.class;launchIntersticiel (); }
                if  (maListViewPerso.getItemAtPosition(position).equals("puissances")) { activityName=Puissances.class;launchIntersticiel (); }

                // The first row is matched by id instead. With an ArrayAdapter the item id equals
                // the position, so clicking "chiffre des..." at position 0 gives id 0 and opens
                // ChiffreDes.
                if  (maListViewPerso.getItemIdAtPosition(position)==0) { activityName=ChiffreDes.class;launchIntersticiel (); }


            }
        };

        maListViewPerso.setOnItemClickListener(listViewClickListener);


    }

    /**
     * Attaches the header button handlers. It dereferences the three image button fields, so it
     * must run after onCreate assigns them.
     */
    public void setOnClickListeners (){

        imagebouton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("Clic1 !");
                Intent intent = new Intent(ListeActiviteNombres.this, Introduction.class);
                startActivity(intent);
            }
        });
        imagebouton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        imagebouton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("Clic3 !");
                Intent intent = new Intent(ListeActiviteNombres.this, Recherche.class);
                startActivity(intent);
            }
        });
    }


    // Affiche l'interstitiel s'il est chargé, sinon lance directement l'activité choisie
    public void launchIntersticiel (){
        Log.i("Recherche", "instersticiel?");
        // If the ad is ready, it is shown and the target starts only when the ad is closed.
        // Otherwise the target starts now and no ad appears.
        if (mInterstitialAd.isLoaded()) {
            Log.i("MenuDuNiveau","instersticiel show");
            mInterstitialAd.show();

        } else {
            startActivity(new Intent(ListeActiviteNombres.this, activityName));
        }

        // The close listener is attached on every call and reads activityName when the ad closes,
        // so it opens whichever target was chosen last.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(ListeActiviteNombres.this, activityName);
                startActivity(intent);
            }

        });
    }
    /**
     * Replaces the list adapter with a SimpleAdapter over two maps, each holding one label under
     * key "1", shown in the layout's mentalList view. After it runs, the list shows these two rows
     * instead of listview_array.
     */
    public  void remplirChamps() {

        final List<HashMap<String, String>> contenuDeLaListView;

        contenuDeLaListView=new ArrayList();

        HashMap<String, String> c2=new HashMap();

        c2.put("1","Encadrer");

        contenuDeLaListView.add(c2);

        HashMap<String, String> c3=new HashMap();

        c3.put("1","Arrondir");

        contenuDeLaListView.add(c3);

        // Adapter qui affichera les données
        ListAdapter lesAdaptateurs = new SimpleAdapter(getBaseContext(), contenuDeLaListView,R.layout.activity_sous_liste_mental,new String[]{"1"}, new int[]{R.id.mentalList});

        // Connecter l'adapter aux données disponibles avec ListView
        maListViewPerso.setAdapter(lesAdaptateurs);

    }
}
