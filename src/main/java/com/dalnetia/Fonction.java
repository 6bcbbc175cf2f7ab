/*
 * Abstract base of the expression tree: each node evaluates, differentiates and renders itself,
 * and composite nodes read their children's ym, hr, ymin and longueur.
 */
package com.dalnetia;

public abstract class Fonction {
    public int ym;
    public int hr;
    public int ymin;
    public int xPos;
    public int xPosFin;
    public int yPosFin;
    public int longueur;
    public int haut;
    public abstract String affiche();
    public abstract String affiche2();
    public abstract double getValeur(double x);

    public abstract Fonction derive();

    public abstract String nom();


}
