/*
 * Integer helpers for greatest common divisor and least common multiple, plus decimal truncation,
 * rounding and min/max overloads. Ppcm relies on Pgcd, and arrondir builds on tronquer.
 */
package com.dalnetia;

public class Calcul {

    /**
     * Euclid's algorithm by recursion: the smaller value is moved to p1 and divides p2, and the
     * gcd comes back in tab[1]. Example Pgcd(12,18): remainder 6, then Pgcd(12,6) swaps to 6 and
     * 12, remainder 0, so tab[1]=6. The smaller argument is the % divisor, so it must be nonzero.
     */
    public static int[] Pgcd(int p1, int p2) {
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

    static int Ppcm(int nombre1, int nombre2) {
        int plusPetitNombre;
        int plusGrandNombre;
        if (nombre1 < nombre2) {
            plusPetitNombre = nombre1;
            plusGrandNombre = nombre2;
        } else {
            plusPetitNombre = nombre2;
            plusGrandNombre = nombre1;
        }
        // Product over gcd, e.g. Ppcm(4,6) = 24/2 = 12; the product is formed in int first.
        return ((plusGrandNombre * plusPetitNombre) / (Pgcd(plusGrandNombre, plusPetitNombre)[1]));
    }

    static int Ppcm(int nombre1, int nombre2, int nombre3, int nombre4) {
        return Ppcm(nombre4, (Ppcm(nombre3, Ppcm(nombre1, nombre2))));
    }
    public static double tronquer(double nombre,int nombredeci){
        // Truncates toward zero at the 10^nombredeci place: tronquer(3.14159,-2) gives 314*0.01,
        // about 3.14. The decimal digits are shifted as written, so 4.35 gives 435, not 434.
        int nombretronque=new java.math.BigDecimal(String.valueOf(nombre)).movePointLeft(nombredeci).intValue();
        return nombretronque*(Math.pow(10,nombredeci));
    }
    /**
     * Picks the truncated value or the next step of 10^nombredeci above it, whichever is closer to
     * nombre; a tie keeps the truncated value. Example with -2: 3.147 truncates to 3.14, and 3.15
     * is closer, so about 3.15 comes back.
     */
    public static double arrondir(double nombre,int nombredeci){
        double nombretronque=tronquer(nombre,nombredeci);
        if((nombretronque+Math.pow(10,nombredeci)-nombre)<(nombre-nombretronque)){
            return nombretronque+Math.pow(10,nombredeci);
        }
        return nombretronque;
    }
    static double max(double p1,double p2){
        if(p1<p2){
            return p2;
        }
        return p1;
    }
    static int max(int p1,int p2){
        if(p1<p2){
            return p2;
        }
        return p1;
    }
    static double min(double p1,double p2){
        if(p1<p2){
            return p1;
        }
        return p2;
    }
    static int min(int p1,int p2){
        if(p1<p2){
            return p1;
        }
        return p2;
    }
}
