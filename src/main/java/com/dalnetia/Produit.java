/*
 * Represents the product of two functions: the value multiplies both values, the derivative
 * follows the product rule, and the constructor merges the factors' display sizes (longueur, ym,
 * ymin, hr). Both renderings, affiche with "*" and affiche2 with "X" and braces, try
 * simplifications in a fixed order. Two polynomials are multiplied out, a "0" factor gives "0", a
 * "-1" factor becomes a difference from the zero polynomial, and a "1" factor disappears. Only
 * after that are the two texts joined, with grouping where needed.
 */
package com.dalnetia;

//Cette classe sert à faire le produit de deux fonctions données.
public class Produit extends Fonction{
    public Fonction f1,f2;

    public Produit(Fonction f1, Fonction f2){
        this.f1=f1;
        this.f2=f2;

        // Width is both factors' widths plus 19 for the sign between them.
        longueur = this.f1.longueur+19+this.f2.longueur;

        // ym takes the larger of the two ym values; f1 wins a tie.
        if(this.f1.ym>=this.f2.ym) {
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

        // ymin is the larger of the two ymin values.
        if(this.f1.ymin>this.f2.ymin) ymin = this.f1.ymin;
        else ymin = this.f2.ymin;

        // The final hr is the larger ym plus the larger ymin, raised to the larger factor hr. For
        // example, two polynomials with ym 10, ymin 0 and hr 18 give 10 + 0 = 10, which is then
        // raised to 18.
        hr=0;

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

        // A factor shown as "0" leaves the other factor's hr; if both show "0", the later test
        // keeps f1's hr.
        if(this.f1.affiche().equals("0"))
            hr=this.f2.hr;
        if(this.f2.affiche().equals("0"))
            hr=this.f1.hr;
    }

    // Vrai si le polynôme a au plus un coefficient non nul.
    public boolean testerUnCoef(Polynome p){
        // b records that a nonzero coefficient was already seen, so a second one returns false at
        // once: {0, 3} gives true and {1, 2} gives false.
        boolean b = false;

        for (int i = 0; i <= p.rang; i++) {
            if ((p.coef[i] != 0) && (b))
                return false;

            if (p.coef[i] != 0)
                b = true;
        }
        return true;
    }

    @Override
    public String affiche(){
        double[] tableau={0};
        Polynome p0=new Polynome(tableau);

        String f1=this.f1.affiche(),f2=this.f2.affiche();           // Les expressions affichées des deux fonctions.

        //-----Cas ou les deux fonctions sont des polynomes.-----
        if(this.f1.nom().equals("Polynome")&&this.f2.nom().equals("Polynome")){
            // For example, (x + 1) times (x - 1) gives coefficients {-1, 0, 1}, which display as
            // "x² -1".
            return Polynome.produit((Polynome)this.f1,(Polynome)this.f2).affiche();
        }
        //----Cas ou une des fonctions est égale à 0.---
        else if((f1.equals("0"))||(f2.equals("0"))) return "0";

        //----Cas ou une des fonctions est égale à -1.----
        else if(f1.equals("-1"))
            return new Difference(p0,this.f2).affiche();
        else if(f2.equals("-1"))
            return new Difference(p0,this.f1).affiche();
            //---Cas ou une des fonctions est égale à 1.----
        else if(f1.equals("1"))
            return f2;
        else if(f2.equals("1"))
            return f1;
            //---------Cas générale--------
        else {
            String chaine = "";

            // A one-term polynomial such as 3 or 2x² goes on the left without parentheses;
            // multi-term polynomials and composite expressions are wrapped so that the sign
            // applies to the whole factor.
            if(this.f1.nom().equals("Polynome")){
                if(((Polynome)this.f1).rang==0||testerUnCoef((Polynome)this.f1))
                    chaine=f1+"*";
                else
                    chaine="("+f1+")"+"*";
            }else if(this.f1.nom().equals("Produit")||this.f1.nom().equals("Somme")||this.f1.nom().equals("Quotient")||this.f1.nom().equals("Difference")){
                    chaine="("+f1+")"+"*";
                }
                else
                    chaine=f1+"*";



            if (this.f2.nom().equals("Polynome")) {
                // On the right, a polynomial is also wrapped when its text starts with "-", so a
                // minus never follows the sign directly. For example, Sin(x) times x + 1 gives
                // "Sin ( x)*(x + 1)".
                if ((((Polynome) this.f2).rang != 0 && !testerUnCoef((Polynome)this.f2))||f2.substring(0,1).equals("-"))
                    chaine = chaine + "(" + f2 + ")";
                else
                    chaine = chaine + f2;
            } else if (this.f2.nom().equals("Somme") || this.f2.nom().equals("Difference"))
                chaine = chaine + "(" + f2 + ")";
            else
                chaine = chaine + f2;

            return chaine;
        }
    }

    @Override
    public String affiche2(){
        double[] tableau={0};
        Polynome p0=new Polynome(tableau);

        String f1=this.f1.affiche2(),f2=this.f2.affiche2();           // Les expressions affichées des deux fonctions.

        //-----Cas ou les deux fonctions sont des polynomes.-----
        if(this.f1.nom().equals("Polynome")&&this.f2.nom().equals("Polynome")){
            return Polynome.produit((Polynome)this.f1,(Polynome)this.f2).affiche2();
        }
        //----Cas ou une des fonctions est égale à 0.---
        else if((f1.equals("0"))||(f2.equals("0"))) return "0";

        //----Cas ou une des fonctions est égale à -1.----
        else if(f1.equals("-1"))
            return new Difference(p0,this.f2).affiche2();
        else if(f2.equals("-1"))
            return new Difference(p0,this.f1).affiche2();
        //---Cas ou une des fonctions est égale à 1.----
        else if(f1.equals("1"))
            return f2;
        else if(f2.equals("1"))
            return f1;
            //---------Cas générale--------
        else {
            String chaine = "";

            if(this.f1.nom().equals("Polynome")){
                if(((Polynome)this.f1).rang==0||testerUnCoef((Polynome)this.f1))
                    chaine=f1+"X";
                else
                    chaine="{"+"("+f1+")}"+"X";
            }else if(this.f1.nom().equals("Produit")||this.f1.nom().equals("Somme")||this.f1.nom().equals("Quotient")||this.f1.nom().equals("Difference")){
                // Unlike affiche, grouped factors get braces around their parentheses, and "X" is
                // the product sign.
                chaine="{("+f1+")"+"}X";
            }
            else
                chaine=f1+"X";



            if (this.f2.nom().equals("Polynome")) {
                if ((((Polynome) this.f2).rang != 0 && !testerUnCoef((Polynome)this.f2))||f2.substring(0,1).equals("-"))
                    chaine = chaine + "(" + f2 + ")";
                else
                    chaine = chaine + f2;
            } else if (this.f2.nom().equals("Somme") || this.f2.nom().equals("Difference"))
                chaine = chaine + "{" + "("+ f2 + ")"+"}";
            else
                chaine = chaine + f2;

            return chaine;
        }
    }

    public Fonction derive(){                                           // Dérivée d'un produit : f1*f2' + f1'*f2
        // The new Produit and Somme nodes share the existing factors rather than copying them.
        return new Somme(new Produit(this.f1, this.f2.derive()), new Produit(this.f1.derive(),this.f2));
    }

    public double getValeur(double x){                              // Valeur de la fonction.
        return this.f1.getValeur(x)*this.f2.getValeur(x);
    }

    public String nom(){
        return  "Produit";
    }
}
