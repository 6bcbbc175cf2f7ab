/*
 * Lists the lessons of one notion and opens the chosen one in LeconHtml, showing an interstitial
 * ad first when one is loaded. onCreate reads the "notion" extra and scans every page from
 * ListePages. It keeps the non-exo pages of that notion, filling the displayed titles, listeCours
 * and listeTitre in one pass so all three share indexes. A row click stores its position in
 * positionGlobalVar and calls launchIntersticiel, which sends the matching page file, notion and
 * title either at once or when the ad closes. onResume sometimes rebuilds the interstitial so a
 * new ad can be ready on return.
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

import com.dalnetia.BaseDonneesPages;
import com.dalnetia.ListePages;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuDeLaNotion extends Activity {


    private AdView adView;
	ImageButton imagebouton1,imagebouton2,imagebouton3;

    private ListView maListViewPerso;
    /**
     * Notion name taken from the launching intent. It filters the pages, builds the title, and is
     * passed on to each lesson.
     */
    String notion;
    private InterstitialAd mInterstitialAd;
    /**
     * Holds the page file of every lesson of the notion, exo pages left out, in the same order as
     * listeTitre and the displayed rows, so one index gives a matching file and title.
     */
    private ArrayList<String>listeCours=new ArrayList<String>();
    private ArrayList<String>listeTitre=new ArrayList<String>();
    /**
     * Row clicked last. launchIntersticiel and the ad close callback read it later instead of
     * receiving the position as a parameter.
     */
    private  int positionGlobalVar;

    @Override
    protected void onResume() {
        super.onResume();


        Log.i("recherche", " onPause");

        // Recharge un interstitiel une fois sur deux en moyenne
        double binaire =Math.random()*2;

        // Math.random() lies in [0,1), so binaire lies in [0,2) and is below 1 half the time. For
        // example, 0.3 gives 0.6 and a new interstitial, while 0.7 gives 1.4 and keeps the current
        // one. onResume also runs right after onCreate, so on first display the ad built there may
        // be replaced.
        if (binaire<1){
            String appId = "ca-app-pub-0000000000000000~0000000000";

            MobileAds.initialize(this, appId);


            // A newly built ad object has no close listener until launchIntersticiel attaches one
            // on the next click.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            mInterstitialAd.loadAd(new AdRequest.Builder().build());

        }

    }

    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_de_la_notion);
        maListViewPerso = (ListView) findViewById(R.id.listeActiviteLitteral);
        ArrayList<BaseDonneesPages>listePageInitiale;
        ArrayList<String>listeStringPage = new ArrayList <String>();
		
		imagebouton1=(ImageButton) findViewById(R.id.imageButton1);
		imagebouton2=(ImageButton) findViewById(R.id.imageButton2);
		imagebouton3=(ImageButton) findViewById(R.id.imageButton3);
		setOnClickListeners ();

        //admob
        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("3E8C95A5BF5BC6B67F57D98D5CC2762A")
                .build();
        adView.loadAd(adRequest);

        //intersticiel
        String appId = "ca-app-pub-0000000000000000~0000000000";

        MobileAds.initialize(this, appId);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // If the extra is missing, getStringExtra returns null and the equals test below matches
        // no page, so the list is empty.
        notion=getIntent().getStringExtra("notion");
        setTitle("Menu sur : "+notion);
        // Every page in the app is scanned, and only those whose notion equals the extra are kept.
        listePageInitiale=new ListePages().getListePages();
        for (BaseDonneesPages bPage:listePageInitiale){

            if (bPage.getNotion().equals(notion)){

                // Pages of type "exo" are left out of the displayed list, and of listeCours and
                // listeTitre, so a row's position is its index in both.
                if (!bPage.getType().equals("exo")){

                        // These three adds stay together, so row i, listeCours.get(i) and
                        // listeTitre.get(i) all describe the same page.
                        listeStringPage.add(bPage.getTitre());
                        listeCours.add(bPage.getPageHtml());
                        listeTitre.add(bPage.getTitre());

                    }


            }
        }

        // Instanciation de l'adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(MenuDeLaNotion.this,R.layout.activity_custom_layout,listeStringPage);

        // Lier au composant de la vue
        maListViewPerso.setAdapter(adapter);

        // Activer le filtrage par texte de la liste
        maListViewPerso.setTextFilterEnabled(true);

        //Listener sur la liste
        AdapterView.OnItemClickListener listViewClickListener=new AdapterView.OnItemClickListener () {
            public  void onItemClick(AdapterView<?> parent,View v, int position, long id) {
                // Only the position is stored here; the lesson file and title are looked up when
                // the intent is built.
                positionGlobalVar=position;
                launchIntersticiel ();


            }
        };

        maListViewPerso.setOnItemClickListener(listViewClickListener);




	}

    // Affiche l'interstitiel s'il est chargé, sinon ouvre directement la leçon choisie
    public void launchIntersticiel (){
        Log.i("Recherche", "instersticiel?");
        // When the ad is shown, the lesson starts only from onAdClosed below. Otherwise it starts
        // here and no ad appears.
        if (mInterstitialAd.isLoaded()) {
            Log.i("Recherche", "instersticiel show");
            mInterstitialAd.show();

        } else {
            Log.i("Recherche", "instersticiel non chargé");
            Intent intent = new Intent(MenuDeLaNotion.this, LeconHtml.class);
            // With an ArrayAdapter the item id equals the position, so clicking the third row
            // (position 2) reads listeCours.get(2) and listeTitre.get(2).
            intent.putExtra("choixCours", listeCours.get((int) maListViewPerso.getItemIdAtPosition(positionGlobalVar)));
            intent.putExtra("notion", notion);
            intent.putExtra("titre", listeTitre.get((int) maListViewPerso.getItemIdAtPosition(positionGlobalVar)));
            startActivity(intent);
        }


        // The listener is set on every call and reads positionGlobalVar only when the ad closes,
        // so it opens the row clicked last.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(MenuDeLaNotion.this, LeconHtml.class);
                intent.putExtra("choixCours", listeCours.get((int) maListViewPerso.getItemIdAtPosition(positionGlobalVar)));
                intent.putExtra("notion", notion);
                intent.putExtra("titre", listeTitre.get((int) maListViewPerso.getItemIdAtPosition(positionGlobalVar)));
                startActivity(intent);
                Log.i("Recherche", "add close");
            }

        });
    }

	/**
	 * Attaches the header button handlers. It must run after onCreate assigns the three image
	 * button fields.
	 */
	public void setOnClickListeners (){

		
		imagebouton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                System.out.println("Clic1 !");
				Intent intent = new Intent(MenuDeLaNotion.this, Introduction.class); 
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
				Intent intent = new Intent(MenuDeLaNotion.this, Recherche.class);
				startActivity(intent);
			}
		});
	}
    /**
     * Swaps the list adapter for a SimpleAdapter over two maps, each holding one label under key
     * "1" and shown in the mentalList view. After it runs, the list shows these two labels instead
     * of the notion's lessons.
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
