/*
 * Natural-logarithm node: evaluates ln of the wrapped function, copies its layout values with 24
 * added to the width, and renders as "Ln ( … )" from the inner affiche text in both render
 * methods.
 */
package com.dalnetia;

public class Log extends Fonction {

    public  Fonction f;
    @Override
    public double getValeur(double x) {
        return (Math.log(f.getValeur(x)));
    }

    public Log(Fonction a) {
        f=a;
        ym=f.ym;
        hr=f.hr;
        ymin=f.ymin;
        longueur=f.longueur+24;
    }

    @Override
    public Fonction derive() {
        // Chain rule for ln(f): f' divided by f.
        return new Quotient(f.derive(), f);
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
        return ("Ln ( " + f.affiche() + ")");
    }
    @Override
    public String affiche2() {
        return ("Ln ( " + f.affiche() + ")");
    }
    public String italiq(String str) {
        return ("");
    }
    @Override
    public String nom(){
        return "Logarithme népérien";
    }
}
