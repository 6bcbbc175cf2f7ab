/*
 * Cosine node of the expression tree: evaluates cos of the wrapped function, copies its layout
 * values with 30 added to the width, and differentiates by the chain rule.
 */
package com.dalnetia;

public class Cos extends Fonction {

    public  Fonction f;
    @Override
    public double getValeur(double x) {
        return (Math.cos(f.getValeur(x)));
    }

    public Cos(Fonction a) {
        f=a;
        ym=f.ym;
        hr=f.hr;
        ymin=f.ymin;
        longueur=f.longueur+30;
    }

    @Override
    public Fonction derive() {
        double [] coef1={0};
        // Builds 0 − f'·sin(f), the chain rule for cos(f), with the constant zero as a
        // one-coefficient Polynome.
        return new Difference(new Polynome(coef1), new Produit(f.derive(),new Sin(f)));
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
        return ("Cos ( " + f.affiche() + ")");
    }
    @Override
    public String affiche2() {
        return ("Cos ( " + f.affiche2() + ")");
    }
    public String italiq(String str) {
        return ("");
    }
    @Override
    public String nom(){
        return "Cosinus";
    }
}
