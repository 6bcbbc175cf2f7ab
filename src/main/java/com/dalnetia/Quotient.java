/*
 * Represents f1 divided by f2: the value divides both values, and the derivative uses the quotient
 * rule (f2·f1' − f2'·f1)/(f2·f2). The display height adds both heights plus 10, and the width is
 * the wider part plus 10.
 */
package com.dalnetia;

//Quand la fonction comporte une division : f1/f2.
public class Quotient extends Fonction {
    public Fonction f1,f2;

    public Quotient(Fonction f1, Fonction f2){
        this.f1=f1;
        this.f2=f2;

        hr=this.f1.hr+this.f2.hr+10;

        ym=this.f1.hr;

        if(this.f1.longueur>this.f2.longueur)
            longueur = this.f1.longueur+10;
        else
            longueur = this.f2.longueur+10;


        ymin = this.f2.hr;
    }

    public String affiche(){
        return "("+f1.affiche()+")/("+f2.affiche()+")";
    }

    @Override
    public String affiche2(){
        return "{"+f1.affiche2()+"}/{"+f2.affiche2()+"}";
    }

    public Fonction derive(){
        return new Quotient(new Difference(new Produit(this.f2, this.f1.derive()), new Produit(this.f2.derive(),this.f1)),new Produit(this.f2,this.f2));
    }

    public double getValeur(double x){
        // A denominator within 1E-10 of zero returns positive infinity instead of dividing.
        if(Math.abs(this.f2.getValeur(x))<1E-10) return Double.POSITIVE_INFINITY;

        return this.f1.getValeur(x)/this.f2.getValeur(x);
    }

    public String nom(){
        return  "Quotient";
    }
}
