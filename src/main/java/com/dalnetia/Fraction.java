/*
 * Fraction holding numerator and denominator twice, as doubles n/d and ints ni/di, each pair set
 * by its own constructor. simplification, memeDenominateur and Afficher all read n and d, while
 * simplification's result fills only ni and di. Local Pgcd and Ppcm repeat the gcd and lcm steps
 * also found in Calcul.
 */
package com.dalnetia;

public class Fraction {
    public double n;
    public double d;
    public boolean estentiern;
    public boolean estentierd;
    public int ni;
    public int di;
    // utilisées pour la position d'affichage
    public int xpos;
    public int ypos;
    public int nlong;
    public int dlong;

    public Fraction(int num, int den){
        this.di =den;
        this.ni =num;
    }
    public Fraction(double num, double den){
        this.d=den;
        this.n=num;
    }
    static int[] Pgcd(int p1, int p2) {
        int temp;
        if (p1 >= p2) {
            temp=p2;
            p2=p1;
            p1=temp;
        }
        int[] tab=new int[3];
        tab[1]=p1;
        tab[2]=p2 % p1;
        if(tab[2] == 0) {
            return tab;
        } else {
            return Pgcd(p1, tab[2]);
        }
    }

    /**
     * Truncates n and d to int and divides both by their gcd, moving a negative sign to the
     * numerator: n=4, d=−6 gives gcd 2, then 2/−3, returned as −2/3 in ni and di. A zero numerator
     * or denominator yields 0/1.
     */
    public Fraction simplification(){
        int num=(int)n;
        int den=(int)d;
        int [] res=new int [3];
        if((num!=0)&&(den!=0)){
            res=Pgcd(Math.abs(num),Math.abs(den));
            res[2]=den/res[1];
            res[1]=num/res[1];
            if(res[2]<0){
                res[1]=-res[1];
                res[2]=-res[2];
            }
            return new Fraction(res[1],res[2]);

        }
        return new Fraction(0,1);
    }
    /**
     * Rewrites the four fractions in place over the lcm of their int denominators, scaling each
     * numerator before its denominator is overwritten; e.g. 1/2, 1/3, 1/4, 1/6 become 6/12, 4/12,
     * 3/12, 2/12. The returned array holds the same objects.
     */
    static Fraction[] memeDenominateur(Fraction frac1,Fraction frac2,Fraction frac3,Fraction frac4){
        int denominateur=Ppcm((int)frac1.d,(int)frac2.d,(int)frac3.d,(int)frac4.d);
        frac1.n=frac1.n*denominateur/frac1.d;
        frac2.n=frac2.n*denominateur/frac2.d;
        frac3.n=frac3.n*denominateur/frac3.d;
        frac4.n=frac4.n*denominateur/frac4.d;
        frac1.d=denominateur;
        frac2.d=denominateur;
        frac3.d=denominateur;
        frac4.d=denominateur;
        return new Fraction[]{frac1,frac2,frac3,frac4};
    }
    static int Ppcm(int nombre1,int nombre2){
        int plusPetitNombre;
        int plusGrandNombre;
        if(nombre1<nombre2){
            plusPetitNombre=nombre1;
            plusGrandNombre=nombre2;
        }else{
            plusPetitNombre=nombre2;
            plusGrandNombre=nombre1;
        }
        return ((plusGrandNombre*plusPetitNombre)/(Pgcd(plusGrandNombre,plusPetitNombre)[1]));
    }
    static int Ppcm(int nombre1,int nombre2,int nombre3, int nombre4){
        return Ppcm(nombre4,(Ppcm(nombre3,Ppcm(nombre1,nombre2))));
    }
    public String Valeur(int num,int den){
        return Double.toString((double)num/den);
    }
//initialise la position et renvoie la longueur de la fraction
    public int Afficher(int xpos,int ypos){
        this.xpos=xpos;
        this.ypos=ypos;
        estentierd=estentier(d);
        estentiern=estentier(n);
        // Whole values print without a decimal part: n=12, d=5 gives "12" and "5", so the width
        // returned is 2; 2.5 would print as "2.5".
        String den=estentierd?Integer.toString((int)Math.round(d)):Double.toString(d);
        String num=estentier(n)?Integer.toString((int)Math.round(n)):Double.toString(n);
        return maxi(den.length(),num.length());
    }
    public boolean estentier(double a){
        return Math.round(a)==a;
    }
    public int maxi(int p1,int p2){
        if(p1<p2){
            return p2;
        }
        return p1;
    }
}
