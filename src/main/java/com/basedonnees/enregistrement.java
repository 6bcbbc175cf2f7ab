/*
 * Holds one stored result (exercise title, day, success and attempt counts); Gerersql reads it
 * from the database, sets its id, then raises both counts through the setters before updating the
 * row with that id.
 */
package com.basedonnees;

/**
 * Un enregistrement : les réussites et les tentatives d'un exercice (titre) pour un jour (date).
 */
public class enregistrement {
	private int id;
	private String titre;
	private String date;
	private int reussite;
	private int tentative;

	/**
	 * Leaves id at 0; only setId gives it the row's database id.
	 */
	public enregistrement(String titre, String date, int reussite, int tentative) {
		this.titre = titre;
		this.date = date;
		this.reussite = reussite;
		this.tentative = tentative;
	}

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getTitre() { return titre; }
	public String getDate() { return date; }
	public int getReussite() { return reussite; }
	public void setReussite(int reussite) { this.reussite = reussite; }
	public int getTentative() { return tentative; }
	public void setTentative(int tentative) { this.tentative = tentative; }
}
