/*
 * Represents the sum of two functions: the value and the derivative are computed term by term. The
 * constructor merges the terms' display sizes in the same way as a product does, and both
 * renderings simplify before joining the texts.
 */
package com.dalnetia;

//Cette classe concerne la somme de deux fonctions.
public class Somme extends Fonction{
    Fonction f1,f2;

    public Somme(Fonction f1, Fonction f2){
        this.f1=f1;
        this.f2=f2;

        // Width adds both widths plus 19 for the operator.
        longueur = this.f1.longueur+19+this.f2.longueur;

        if(this.f1.ym>=this.f2.ym){
            ym = this.f1.ym;
            if(this.f1.ymin>=this.f2.ymin)
                hr=this.f1.hr;
            else
                hr=this.f1.hr-this.f1.ym+this.f2.ymin;
        }

        else{
            ym = this.f2.ym;
            if(this.f1.ymin<=this.f2.ymin)
                hr=this.f2.hr;
            else
                hr=this.f2.hr-this.f2.ym+this.f1.ymin;
        }

        if(this.f1.ymin>this.f2.ymin) ymin = this.f1.ymin;
        else ymin = this.f2.ymin;

        // Nombre de pixels en fonction de y dans le repere

        hr=0;

        // The final hr is the larger ym plus the larger ymin, then raised to whichever term's hr
        // is bigger.
        if(this.f1.ym>=this.f2.ym)
            hr = this.f1.ym;
        else
            hr = this.f2.ym;

        if(this.f1.ymin>this.f2.ymin)
            hr += this.f1.ymin;
        else
            hr += this.f2.ymin;


        if(this.f1.hr>hr)
            hr=this.f1.hr;
        if(this.f2.hr>hr)
            hr=this.f2.hr;

        // A term shown as "0" hands hr to the other term; if both show "0", f1's hr is kept.
        if(this.f1.affiche().equals("0"))
            hr=this.f2.hr;
        if(this.f2.affiche().equals("0"))
            hr=this.f1.hr;

    }

    public String affiche(){
        String f1=this.f1.affiche(),f2=this.f2.affiche();           // Les expressions affichées des deux fonctions.

        if(this.f1.nom().equals("Polynome")&&this.f2.nom().equals("Polynome")){
            // Two polynomials are added coefficient by coefficient, so x² + 1 plus x displays as
            // "x² + x + 1".
            return Polynome.somme((Polynome)this.f1,(Polynome)this.f2).affiche();
        }

        else if(f1.equals("0"))
            return f2;
        else if(f2.equals("0"))
            return f1;

        else {
            // The length check keeps substring(0, 2) in range; a one-character f2 has only its
            // first character tested.
            if (f2.length() > 1) {
                // An f2 that already starts with "-" or " -" is appended directly, so no "+ -"
                // appears: "Sin ( x)" and "-x" give "Sin ( x)-x".
                if (f2.substring(0, 1).equals("-") || f2.substring(0, 2).equals(" -"))
                    return f1  + f2;
                else
                    return f1 + " + " + f2;
            }
            else{
                if(f2.substring(0,1).equals("-"))
                    return f1+f2;
                else
                    return f1+" + "+f2;
            }
        }
    }

    @Override
    public String affiche2(){
        String f1=this.f1.affiche2(),f2=this.f2.affiche2();           // Les expressions affichées des deux fonctions.

        if(this.f1.nom().equals("Polynome")&&this.f2.nom().equals("Polynome")){
            return Polynome.somme((Polynome)this.f1,(Polynome)this.f2).affiche2();
        }

        else if(f1.equals("0"))
            return f2;
        else if(f2.equals("0"))
            return f1;

        else {
            if (f2.length() > 1) {
                // The same rules as affiche apply, but the plus sign has no spaces around it.
                if (f2.substring(0, 1).equals("-") || f2.substring(0, 2).equals(" -"))
                    return f1  + f2;
                else
                    return f1 + "+" + f2;
            }
            else{
                if(f2.substring(0,1).equals("-"))
                    return f1+f2;
                else
                    return f1+"+"+f2;
            }
        }
    }

    public Fonction derive(){
        return new Somme(this.f1.derive(), this.f2.derive());
    }

    public double getValeur(double x){
        return this.f1.getValeur(x) + this.f2.getValeur(x);
    }

    public String nom(){
        return  "Somme";
    }
}
