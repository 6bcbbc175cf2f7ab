/*
 * Node for the difference of two functions: evaluation and derivative are taken term by term,
 * while the constructor merges both operands' layout values and the two render methods simplify
 * the text. Two polynomials are combined through Polynome.difference, a left operand that renders
 * as "0" turns the node into a negation, and single-coefficient polynomials are signed with FSigne
 * so a negative one is shown through a product with −1.
 */
package com.dalnetia;

public class Difference extends Fonction {
    Fonction f1;
    Fonction f2;

    public Difference(Fonction a, Fonction b) {
        f1 = a;
        f2 = b;
        // The width adds a fixed 19 between the two operand widths.
        longueur=f1.longueur+19+f2.longueur;

        // ym takes the larger operand's ym, and ymin below takes the larger operand's ymin.
        if(f1.ym>=f2.ym){
            ym=f1.ym;
            if(f1.ymin>=f2.ymin){
                hr=f1.hr;

            }else{
                hr=f1.hr-f1.ym+f2.ymin;
            }
        }else{
            ym=f2.ym;
            if(f1.ymin<=f2.ymin){
                hr=f2.hr;
            }else{
                hr=f2.hr-f2.ym+f1.ymin;
            }

        }
        if(f1.ymin>f2.ymin){
            ymin=f1.ymin;
        }else{
            ymin=f2.ymin;
        }
        // The final hr is max(ym) plus max(ymin), raised to at least each operand's hr, except
        // that an operand rendering as "0" hands the height to the other operand.
        hr=0;
        if(f1.ym>=f2.ym){
            hr=f1.ym;
        }else{
            hr=f2.ym;
        }
        if(f1.ymin>f2.ymin){
            hr=hr+f1.ymin;
        }else{
            hr=hr+f2.ymin;
        }
        if(f1.hr>hr){
            hr=f1.hr;
        }
        if(f2.hr>hr){
            hr=f2.hr;
        }
        if(f1.affiche().equals("0")){
            hr=f2.hr;
        }
        if(f2.affiche().equals("0")){
            hr=f1.hr;
        }
    }

    @Override
    public String affiche() {
        String a = f1.affiche();
        String b = f2.affiche();
        if((f1.nom().equals("Polynome"))&&(f2.nom().equals("Polynome"))){
            return Polynome.difference((Polynome)f1,(Polynome)f2).affiche();
        }
        // A zero left side is shown as a unary minus; 0 − (0 − g) collapses to g's text.
        if (f1.affiche().equals("0")) {
            if(f2.nom().equals("Difference")){
                if(((Difference)f2).f1.affiche().equals("0")){
                    return ((Difference)f2).f2.affiche();
                }
            }
            return " (- (" + b + "))";
        } else {
            return (a + " - " + b);
        }
    }
    @Override
    public String affiche2() {
        String a = f1.affiche2();
        String b = f2.affiche2();
        // Each call writes both operand texts and names to standard output.
        System.out.println("Difference affiche "+a+","+b);
        System.out.println("a nom "+f1.nom());
        System.out.println("b nom "+f2.nom());
        if((f1.nom().equals("Polynome"))&&(f2.nom().equals("Polynome"))){
            return Polynome.difference((Polynome)f1,(Polynome)f2).affiche2();
        }
            if (f1.affiche2().equals("0")) {
                // These named functions are prefixed with a bare minus, without parentheses.
                if(f2.nom().equals("Racine carrée")||f2.nom().equals("Cosinus")||f2.nom().equals("sinus")||f2.nom().equals("Tangente")){
                    return("-"+f2.affiche2());
                }
                String chaine="";
                // A single-coefficient polynomial is printed with a minus when FSigne is positive;
                // otherwise it is rendered as (−1)·f2 through Produit so the sign comes from the
                // product.
                if(F2PolynomeUnTerme(f2)){
                    if(FSigne(f2)>0){
                        chaine="-"+b;
                    }else{
                        double[] coef1 = {-1};
                        chaine=new Produit(new Polynome(coef1),f2).affiche2();
                    }
                }else{
                    chaine=("{-("+b+")}");
                    if(f2.nom().equals("Difference")){
                        if(((Difference)f2).f1.affiche().equals("0")){
                            // This nested-zero case returns the inner text through affiche, not
                            // affiche2.
                            return ((Difference)f2).f2.affiche();
                        }
                    }
                }
                return chaine;
            }else{
                if((f2.nom().equals("Racine carrée")||f2.nom().equals("Cosinus")|(f2.nom().equals("sinus")|f2.nom().equals("Tangente")))){
                    return(a+"-"+b);
                }
                if (F2PolynomeUnTerme(f2)) {
                    String chaine="";
                    if(F2PolynomeUnTerme(f2)){
                        if(FSigne(f2)>0){
                            chaine=a+"-"+b;
                        }else{
                            double[] coef1 = {-1};
                            chaine=new Somme(f1,new Produit(new Polynome(coef1),f2)).affiche2();
                        }
                    }
                    return chaine;
                } else {
                    return (a + "-" + "(" + b + ")");
                }
            }

    }
    /**
     * The loop runs rang+1 times, so the result is true only for a Polynome whose rang is 0.
     */
    public Boolean F2PolynomeUnTerme(Fonction fct){
        if(fct.nom().equals("Polynome")){
            int dg=((Polynome)fct).rang;
            int compteur=0;
            for(int a=0;a<=dg;a++){
                compteur++;
            }
            if(compteur==1){
                return true;
            }
        }
        return false;
    }
    /**
     * Returns the int-truncated value of the highest-index nonzero coefficient up to rang, or 0 if
     * all are zero; a coefficient of 0.5 truncates to 0, and −2.5 to −2.
     */
    public int FSigne(Fonction fct){
        Polynome p1=(Polynome)fct;
        if(fct.nom().equals("Polynome")){
            int dg=p1.rang;
            int sgn=0;
            for(int a=0;a<=dg;a++){
                if(p1.coef[a]!=0){
                    sgn=(int)p1.coef[a];
                }
            }
            return sgn;
        }
        return 0;
    }

    @Override
    public String nom() {
        return "Difference";
    }

    @Override
    public Fonction derive() {
        return (new Difference(f1.derive(), f2.derive()));
    }

    @Override
    public double getValeur(double x) {
        return f1.getValeur(x)-f2.getValeur(x);
    }
}
