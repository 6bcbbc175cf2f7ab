/*
 * Exponential node: evaluates e raised to the wrapped function, copies its layout values with 30
 * added to the width, and renders either as "Exp ( … )" or as "e^" followed by the inner text.
 */
package com.dalnetia;

public class Exp extends Fonction {

    public  Fonction f;
    @Override
    public double getValeur(double x) {
        return (Math.exp(f.getValeur(x)));
    }

    public Exp(Fonction a) {
        f=a;
        ym=f.ym;
        hr=f.hr;
        ymin=f.ymin;
        longueur=f.longueur+30;
    }

    @Override
    public Fonction derive() {
        // Chain rule: f'·exp(f).
        return new Produit(f.derive(), new Exp(f));
    }

    public String toString(double a) {
        if (Math.round(a) == a) {
            return Integer.toString((int) a);
        } else {
            return Double.toString(a);
        }
    }

    @Override
    public String affiche() {
        return ("Exp ( " + f.affiche() + ")");
    }
    @Override
    public String affiche2() {
        return ("e^"+ f.affiche2());
    }
    public String italiq(String str) {
        return ("");
    }
    @Override
    public String nom(){
        return "Exponentielle";
    }
}
