/*
 * Represents the square root of an inner function: the value is Math.sqrt of the inner value,
 * which is NaN when that value is negative. The derivative is built as f' / (2 * Sqr(f)), using
 * the constant polynomial {2}.
 */
package com.dalnetia;

public class Sqr extends Fonction {

    public Fonction f;
    public double getValeur(double x){
        return Math.sqrt(this.f.getValeur(x));
    }


    public Sqr(Fonction f){
        this.f=f;

        // Display sizes enlarge the inner function's by fixed margins: 6 on ym and on the width, 2
        // on hr, and 4 on ymin.
        ym=this.f.ym+6;
        hr=this.f.hr+2;
        longueur=this.f.longueur+6;
        ymin=this.f.ymin+4;
    }


    public Fonction derive(){

        double[] tableau={2};
        Polynome p=new Polynome(tableau);

        return new Quotient(this.f.derive(),new Produit(p,new Sqr(this.f)));
    }


    public String toString(double a) {
        String chaine;

        if (Math.round(a)==a)
            chaine=Integer.toString((int) a);
        else
            chaine=Double.toString(a);

        return chaine;
    }

    public String italiq(String texte){
        return "";
    }

    @Override
    public String affiche(){
        return "Sqr("+f.affiche()+")";
    }

    @Override
    public String affiche2(){
        return "\u221A{"+f.affiche2()+"}";
    }
    @Override
    public String nom(){
        return  "Racine carrée";
    }

}
