/*
 * Scores page titles against a typed query and sorts pages by that score. The query is lowercased
 * and stripped of punctuation and common accents, with runs of separators collapsed. It is then
 * split into words longer than three letters, each losing a final s or x. search adds 100 per word
 * found in a cleaned title and divides by the word count, giving the integer percentage of query
 * words found. tri_a_bulle sorts the scores and the matching list together, best first, and keeps
 * up to 15 entries above 10.
 */
package com.miriTo;

import com.dalnetia.BaseDonneesPages;

import java.util.ArrayList;

class Search {
	
	/**
	 * Scores five sample titles against "toto  rrr"; only "toto" survives as a word, because "rrr"
	 * has three letters.
	 */
	public static void main(String[] args) {
		
		
		ArrayList<String> b = new ArrayList() ;
		b.add("rere toto e e to e to");
		b.add("toto eee ");
		b.add("tot o  to  oto");
		b.add("autotoe");
		b.add("rrrdfdf toto ");
		
		
		search("toto  rrr", b);
		
	
	}

	/**
	 * aTrouver must be non-null. For "Fractions décimales" the words are "fraction" and
	 * "decimale", so a title holding only "fraction" gets 100/2 = 50. If no word survives, every
	 * score stays 0 and the division is skipped.
	 */
	public static int[] search(String aTrouver, ArrayList<String> listePagesTitres ) {
		ArrayList<String>listeMots  = Search.isolerMot(aTrouver.toLowerCase());
		int[] note =  new int[listePagesTitres.size()];
		
		if (listeMots.isEmpty()==false)
		{	for (String mot:listeMots)
			{for (int i=0; i<listePagesTitres.size(); i++) 
			{
			// contains is a substring test, so "fraction" also matches inside "fractionnaire".
			String titre = nettoyerTitre(listePagesTitres.get(i));

				if(titre.contains(mot)) note[i]=note[i]+100;
			}
			}
			for (int i=0; i<note.length; i++)
			{note[i]=note[i]/listeMots.size();
			}	
		}

		return note;
	}
	
	

	 /**
	  * Accents are folded before removing "introduction" and "propriete", so "Propriété" becomes
	  * "propriete" and then disappears, and neither word can ever match.
	  */
	 private static String nettoyerTitre(String titre) {
		return titre.toLowerCase().replace("è", "e").replace("ê", "e").replace("é", "e")
		.replace("ï", "i").replace("â","a").replace("introduction", "").replace("propriete","");
	}

	/**
	 * Expects supprimerSuperflu to leave single spaces between words. For "  Les, fractions!" the
	 * cleaned text is "les fractions ", "les" is dropped for having three letters, and the result
	 * is ["fraction"].
	 */
	private static ArrayList<String> isolerMot(String motSaisi) {
		ArrayList<String> listeMot= new ArrayList();
		
		motSaisi = supprimerSuperflu(motSaisi);

		 String caract= "";
		String mot = "";
		for (int i=0; i<motSaisi.length(); i++)
		{	caract= motSaisi.substring(i, i+1);

			if (caract.equals(" ")==true) 
			{
				if (mot.length()>3) listeMot.add(effacePluriel(mot));
				 mot = "";
			}
			else mot+=caract;
		
		}

		// The last word has no space after it, so it is added here.
		if ((mot.isEmpty()==false)&&(mot.length()>3)) listeMot.add(effacePluriel(mot));
		return listeMot;
	}

	/**
	 * actif is true at the start and after a kept separator, so leading separators and repeated
	 * ones are dropped; "  a,,b" becomes "  a  b" after nettoyer, then "a b".
	 */
	private static String supprimerSuperflu(String motSaisi) {
		motSaisi = nettoyer(motSaisi) ;
		String propre = ""; boolean actif=true;
		String caract = "";

		for(int i=0; i<motSaisi.length(); i++)
		{caract = motSaisi.substring(i, i+1);
		
		if (aEffacer(caract)) 	 
			{ if (actif==false)
			 	{	 propre = propre + caract;
			 		actif = true;
			 }
			}
	 	else{propre = propre + caract;
	 	actif = false;
	 	}
		}
		return propre;
	}

	 /**
	  * Compares a single character against the separator list, which is rebuilt on every call.
	  */
	 private static boolean aEffacer(String caract) {

		ArrayList<String> superflu= new ArrayList();
		superflu.add(" ");
		superflu.add(";");
		superflu.add("?");
		superflu.add("!");
		superflu.add(",");
		superflu.add(".");
		superflu.add(":");
		superflu.add("l'");

		if (superflu.contains(caract)==true) return true;
		else
			return false;
	}

	/**
	 * Punctuation becomes spaces so that words glued to it split apart, e.g. "l'aire" gives "l
	 * aire".
	 */
	private static String nettoyer(String motSaisi) {
		motSaisi = motSaisi.toLowerCase();
		motSaisi =motSaisi.replace(",", " ");
		motSaisi =motSaisi.replace(";", " ");
		motSaisi =motSaisi.replace(":", " ");
		motSaisi =motSaisi.replace("'", " ");
		motSaisi =motSaisi.replace(".", " ");
		motSaisi =motSaisi.replace("?", " ");
		motSaisi =motSaisi.replace("!", " ");
		motSaisi =motSaisi.replace("é", "e");
		motSaisi =motSaisi.replace("è", "e");
		motSaisi =motSaisi.replace("ê", "e");
		motSaisi =motSaisi.replace("ï", "i");
		motSaisi =motSaisi.replace("â","a");
		return motSaisi;
	}

	/**
	 * Only words of four letters or more reach here, so the result keeps at least three, e.g.
	 * "prix" gives "pri".
	 */
	private static String effacePluriel(String mot) {

		if ((mot.endsWith("s"))||(mot.endsWith("x"))) mot = mot.substring(0, mot.length()-1);
		return mot;
	}

	/**
	 * Counts the single spaces left after collapsing separators; "deux mots." becomes "deux mots "
	 * and gives 2.
	 */
	public static int compteMot(String motSaisi) {
		motSaisi =  supprimerSuperflu(motSaisi);
		int nbMots =0;
		
		for (int i=0; i<motSaisi.length(); i++)
		{	if (motSaisi.substring(i, i+1).equals(" ")) nbMots++;}
		return nbMots;
	}

	 /**
	  * Sorts tnombre descending and applies every swap to both lists, which must be at least as
	  * long as tnombre; all three are changed in place. The result holds the kept titles followed
	  * by their HTML names, so k matches give 2k entries.
	  */
	 public static ArrayList<String> tri_a_bulle(int[] tnombre, ArrayList<String> listePagesTitres, ArrayList<String> listePagesHtml) {
		        int n = tnombre.length;
		        boolean permut = true;
		        int p = 0;
		        int temp;
		        String temp2;

		        // After pass p the last p entries are final, and a pass with no swap ends the sort
		        // early.
		        while (p < n && permut==true)
		        {  	permut = false;

		            for (int i = 1 ; i < n-p ; i++)
		            {
		                // The strict comparison leaves equal scores in their original order.
		                if (tnombre[i-1] < tnombre[i])
		                {  //permutation des valeurs

		                    temp = tnombre[i-1];
		                    tnombre[i-1] = tnombre[i];
		                    tnombre[i] = temp;
		                    //les mots suivent les nombres pour vers le haut
		                    	temp2 = listePagesTitres.get(i-1);
		                		listePagesTitres.set(i-1, listePagesTitres.get(i));
		                		listePagesTitres.set(i, temp2);
		                		temp2 = listePagesHtml.get(i-1);
		                			listePagesHtml.set(i-1, listePagesHtml.get(i));
		                			listePagesHtml.set(i, temp2);
		                    permut = true;
		                }
		            }
		            p++;
		        }

		        ArrayList<String> listeTriee= new ArrayList<String>();
		        ArrayList<String> htmlTrie= new ArrayList<String>();
		        for (int i=0; i<tnombre.length; i++)
		        {
		        	// Keeps at most the top 15 positions and only scores above 10; with ten query
		        	// words, a single match scores 10 and is left out.
		        	if ((i<15)&&(tnombre[i]>10)) {
		        		listeTriee.add(listePagesTitres.get(i));
		        htmlTrie.add(listePagesHtml.get(i));
		        	}
		        }
		        listeTriee.addAll(htmlTrie);
		        return listeTriee;
	
	}
	 

	 /**
	  * Same descending bubble sort, moving whole pages with their scores; both tnombre and
	  * listePages are reordered in place, which is why callers pass a copy.
	  */
	 public static ArrayList<BaseDonneesPages> tri_a_bulle(int[] tnombre, ArrayList<BaseDonneesPages> listePages) {
		        int n = tnombre.length;
		        boolean permut = true;
		        int p = 0;
		        int temp;
		        BaseDonneesPages temp2;

		        while (p < n && permut==true)
		        {  	permut = false;

		            for (int i = 1 ; i < n-p ; i++)
		            {
		                if (tnombre[i-1] < tnombre[i])
		                {  //permutation des valeurs

		                    temp = tnombre[i-1];
		                    tnombre[i-1] = tnombre[i];
		                    tnombre[i] = temp;
		                    //les mots suivent les nombres pour vers le haut
		                    	temp2 = listePages.get(i-1);
		                		listePages.set(i-1, listePages.get(i));
		                		listePages.set(i, temp2);
		                	permut = true;
		                }
		            }
		            p++;
		        }

		        ArrayList<BaseDonneesPages> listeTriee= new ArrayList<BaseDonneesPages>();
		        for (int i=0; i<tnombre.length; i++)
		        {
		        	if ((i<15)&&(tnombre[i]>10)) {
		        		listeTriee.add(listePages.get(i));
		        	
		        	}
		        }
		        return listeTriee;
	
	}
}
