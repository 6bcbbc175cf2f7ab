/*
 * Shows search results for a query passed in the launching Intent. It reads every page from
 * ListePages and builds one "title notion" string per page. Search.search scores those strings,
 * and Search.tri_a_bulle orders a copy of the pages by score. At most 15 matches appear as "type:
 * title" rows. Tapping a row opens the page's own activity or LeconHtml, passing title and notion
 * along, while three image buttons give navigation and an ad banner is loaded at start.
 */
package com.miriTo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import com.dalnetia.BaseDonneesPages;
import com.dalnetia.ListePages;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class RechercheIntent extends Activity {
	 private String cours;
	    private AdView adView;
	    ImageButton imagebouton1, imagebouton2, imagebouton3;
	

	 /**
	  * Backing list for the list adapter; after the search it is replaced by either the result
	  * rows or a single message row.
	  */
	 private ArrayList<String> listview_array=new ArrayList();
	 private ListView maListViewPerso;
	 private String aTrouver;
	 private ArrayList<String> listeGlobale;
	 
	 public void onCreate(Bundle savedInstanceState)
	    {	
	    	super.onCreate(savedInstanceState);
	    	// These lists are filled in parallel from toutesLesPages, so index i in each of them
	    	// refers to the same page.
	    	ArrayList<String> listePagesTitres = new ArrayList<String>();
			ArrayList<String> listePagesNotions = new ArrayList<String>();
			ArrayList<String> listePagesHtml = new ArrayList<String>();
			ArrayList<String> listePagesTypes = new ArrayList<String>();
			ArrayList<Class<?>> listePagesClasses= new ArrayList<Class<?>>();
			ArrayList<String> listePagesTitresAvecType = new ArrayList<String>();
			
	    	// The layout must be set before the findViewById calls below, otherwise they find no
	    	// views.
	    	setContentView(R.layout.activity_recherche_intent);
	    
	    	imagebouton1 = (ImageButton) findViewById(R.id.imageButton1);
			imagebouton2 = (ImageButton) findViewById(R.id.imageButton2);
			imagebouton3 = (ImageButton) findViewById(R.id.imageButton3);
			// setOnClickListeners dereferences the three buttons, so it has to run after they are
			// assigned.
			setOnClickListeners();
			adView = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
			.addTestDevice("3E8C95A5BF5BC6B67F57D98D5CC2762A")  
			.build();
			adView.loadAd(adRequest);

			 ArrayList<BaseDonneesPages> toutesLesPages = new ListePages().getListePages();
				for (int i = 0; i < toutesLesPages.size(); i++) {
					listePagesNotions.add( toutesLesPages.get(i).getNotion());
					// Title and notion are joined with a space so a query word found in either one
					// scores; this list is what Search.search scores, index for index with
					// toutesLesPages.
					listePagesTitres.add(toutesLesPages.get(i).getTitre()  + " " + toutesLesPages.get(i).getNotion());
					listePagesHtml.add(toutesLesPages.get(i).getPageHtml());
					listePagesTypes.add(toutesLesPages.get(i).getType());
					listePagesClasses.add(toutesLesPages.get(i).getClasse());
					listePagesTitresAvecType.add(toutesLesPages.get(i).getType() + ": "+ toutesLesPages.get(i).getTitre());
				}
		 setTitle("Recherche");

		 Intent intent = getIntent();
			cours = intent.getStringExtra("choixCours");
			aTrouver = intent.getStringExtra("aTrouver");
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			maListViewPerso = (ListView) findViewById(R.id.listeActiviteRechercheCours);
			// This adapter over the still empty list is replaced below once the search result is
			// known.
			maListViewPerso.setAdapter(new ArrayAdapter<String>(this, R.layout.activity_custom_layout, listview_array));
			maListViewPerso.setTextFilterEnabled(true);
			// tri_a_bulle reorders the list it is given in place. It gets a copy so toutesLesPages
			// keeps the order the score array was computed against.
			ArrayList<BaseDonneesPages> copiePages = cloneList (toutesLesPages);
			// Score i belongs to page i of both toutesLesPages and copiePages, since they share an
			// order; the sort keeps at most 15 pages scoring above 10, best first, and sol is
			// final so the click listener can read it.
			final  ArrayList<BaseDonneesPages> sol =  Search.tri_a_bulle(Search.search(aTrouver, listePagesTitres), copiePages);
			
			
			//Convert ArrayList<BaseDonneesPage> sol in ArrayList<String> listview_array pour affichage
			listview_array =new ArrayList<String>();
			listePagesTitresAvecType = new ArrayList<String>();
			
			// Rows are built in sol order, so a row's position is also its index in sol.
			for (int j=0; j<sol.size();j++){
				listePagesTitresAvecType.add(sol.get(j).getType() + ": "+ sol.get(j).getTitre());
			}
			
	        // With no match, one message row is shown and no click listener is set, so tapping it
	        // does nothing.
	        if (listePagesTitresAvecType.isEmpty())
			{ listview_array = new ArrayList<String>();
			listview_array.add("Désolé, liste vide");
			maListViewPerso.setAdapter(new ArrayAdapter<String>(this, R.layout.activity_custom_layout, listview_array));
			}
			else
			{	listview_array  = listePagesTitresAvecType;
				maListViewPerso = (ListView) findViewById(R.id.listeActiviteRechercheCours);
			maListViewPerso.setAdapter(new ArrayAdapter<String>(this, R.layout.activity_custom_layout, listview_array));
			maListViewPerso.setTextFilterEnabled(true);

			maListViewPerso.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
			 Intent intent;		 
						
				
					// An ArrayAdapter's item id is its position, so this reads the tapped page
					// from sol; type "exo" opens the page's own class, any other type opens
					// LeconHtml with the page's HTML name under "choixCours".
					if(sol.get((int) maListViewPerso.getItemIdAtPosition(position)).getType().equals("exo") )
					{ 	Class<?> classePage =  sol.get((int) maListViewPerso.getItemIdAtPosition(position)).getClasse();
						 intent = new Intent(RechercheIntent.this,  classePage); 
					}
					else{	 intent = new Intent(RechercheIntent.this,  LeconHtml.class);
							intent.putExtra("choixCours", sol.get((int) maListViewPerso.getItemIdAtPosition(position)).getPageHtml());		
					}
				// Title and notion are sent in both cases.
				intent.putExtra("titre", sol.get((int) maListViewPerso.getItemIdAtPosition(position)).getTitre());
				intent.putExtra("notion", sol.get((int) maListViewPerso.getItemIdAtPosition(position)).getNotion());

				RechercheIntent.this.startActivity(intent);
			}});}

	 }
	 
	 /**
	  * imagebouton1 opens Introduction and imagebouton3 opens Recherche; each tap starts a new
	  * activity on top of this one.
	  */
	 public void setOnClickListeners() {
			imagebouton1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {					
					Intent pageSuivante = new Intent(RechercheIntent.this, Introduction.class);
					RechercheIntent.this.startActivity(pageSuivante);			
				}
		});
			
			imagebouton2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
		    }
	});
			  imagebouton3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent pageSuivante = new Intent(RechercheIntent.this, Recherche.class);
					RechercheIntent.this.startActivity(pageSuivante);	
			}
	});
	}
 /**
  * Shallow copy: a new list holding the same BaseDonneesPages objects, so reordering it leaves the
  * source order intact while changes to an element show through both.
  */
 public static ArrayList<BaseDonneesPages> cloneList(ArrayList<BaseDonneesPages> list) {
	    ArrayList<BaseDonneesPages> clone = new ArrayList<BaseDonneesPages>(list.size());
	    for(BaseDonneesPages item: list) clone.add(item);
	    return clone;
	}
 /**
  * Returns every second entry starting at choix, size/2 items; for 5 entries and choix 1 it takes
  * indices 1 and 3, and choix must be 0 or 1 to stay in range.
  */
 public ArrayList<String> unSurDeux(ArrayList<String> listePagesNotions, int choix) {
	 ArrayList<String> renvoi= new ArrayList<String>();
	 for(int i=0; i<listePagesNotions.size()/2; i++){
		 renvoi.add( listePagesNotions.get(choix+i*2));
	 } 
	 
	 return renvoi;
	 
 }

 /**
  * Same every-second selection on an array, e.g. length 4 with choix 0 gives elements 0 and 2.
  */
 public String[] unSurDeux(String[] listePages, int choix) {
	 String[] renvoi= new String[listePages.length/2];
	 for(int i=0; i<listePages.length/2; i++){
		 renvoi[i] = listePages[choix+i*2] ;
	 } 
	 
	 return renvoi;
	 
}
   
}
