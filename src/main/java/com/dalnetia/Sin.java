/*
 * Wraps an inner function in the sine: the value is the sine of the inner value, and the
 * derivative follows the chain rule as f' times Cos(f). The display sizes copy the inner
 * function's, with 30 added to the width.
 */
package com.dalnetia;

public class Sin extends Fonction{
    public Fonction f;

    public double getValeur(double x){
        return Math.sin(this.f.getValeur(x));
    }


    public Sin(Fonction f){
        this.f=f;

        ym=this.f.ym;
        hr=this.f.hr;
        ymin=this.f.ymin;

        longueur=this.f.longueur+30;
    }

    public Fonction derive(){

        return new Produit(this.f.derive(),new Cos(this.f));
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
        return "Sin ( "+f.affiche()+")";
    }

    @Override
    public String affiche2(){
        return "Sin ( "+f.affiche()+")";
    }
    @Override
    public String nom(){
        return  "Sinus";
    }
}
