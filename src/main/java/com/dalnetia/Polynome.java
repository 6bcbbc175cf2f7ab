package com.dalnetia;

/**
 * Polynomial stored by ascending powers: coef[i] multiplies x^i. rang is the highest index with a
 * non-zero coefficient, or 0 when every coefficient is zero.
 */
public class Polynome extends Fonction {

    public double coef[];                        // Les coefficients de la fonctions polynome.
    public int rang;                          // Le rang du polynôme.

    /**
     * Terms above rang are zero and are skipped. Example: coef {1, 0, 3} is 3x² + 1, which gives
     * 13 at x = 2.
     */
    @Override
    public double getValeur(double x){
        double valeur=0;
        for (int i = rang; i >= 0 ; i--) {
            valeur = valeur + coef[i]*Math.pow(x,i);
        }
        return valeur;
    }

    /**
     * The array is copied, so later changes to the caller's array do not reach this polynomial.
     * Trailing zeros stay in coef but do not count toward rang: {1, 2, 0} gives rang 1. An empty
     * array gives the zero polynomial.
     */
    public Polynome(double coef[]){
        this.coef = new double[Calcul.max(coef.length,1)];

        ymin = 0;                               //Données utilisées pour le repère d'affichage.
        ym = 10;
        hr=20;
        longueur=pourPeint();

        if(coef.length==0){
            this.coef[0]=0;

        }

        int j;  int i=-1;
        for(j=0;j<coef.length;j++){
            // Only index 0 can meet the zero case, because i leaves -1 on the first pass. So an
            // all-zero array gives rang 0 rather than -1, and later zeros never lower rang.
            if((coef[j]==0 && i==-1)||(coef[j]!=0)){//c'est pour ne pas prendre en compte le 0 qui précède.
                i=j;
            }
            this.coef[j]=coef[j];
        }
        rang=Calcul.max(i,0);

        // The display values are set again after the copy loop because pourPeint reads affiche,
        // which depends on coef and rang. The earlier call only sees an all-zero array with rang
        // 0. The final hr is 18.
        ymin = 0;                               //Données utilisées pour le repère d'affichage.
        ym = 10;
        hr=18;
        longueur=pourPeint();
    }

    /**
     * Each coefficient moves down one index and is multiplied by its old power. Example: {1, 0, 3}
     * (3x² + 1) gives {0, 6}, that is 6x. A constant gives {0}.
     */
    public Fonction derive(){                   // Méthode donnant la dérivée d'un polynôme.
        double coef2[];

        if(this.rang>0){
            coef2= new double [rang];

            for(int j=rang;j>=1;j--){
                coef2[j-1]=j*coef[j];      // Si le degré est supérieur à zéro, on récupère le coefficient
            }                                   //devant le x et on le multiplie par l'exposant.
        }else{                                  //Sinon on retourne 0.
            coef2= new double [1];
            coef2[0]=0;
        }
        return new Polynome(coef2);
    }
    public String toString(double a) { //pour avoir un entier et s'il contient que des zero à la fin, on supprime ces "0".
        String chaine;

        // Whole values are printed without a decimal part: 3.0 gives "3", while 2.5 stays "2.5".
        if (Math.round(a)==a)
            chaine=Integer.toString((int) a);
        else
            chaine=Double.toString(a);

        return chaine;
    }

    public String italiq(String texte){
        return "";
    }

    /**
     * Terms are written from the highest power down, and zero coefficients write nothing. A
     * coefficient of 1 or -1 is left out before x. A negative term after the first takes its minus
     * from the number itself, so {-1, 0, 3} prints "3x² -1".
     */
    @Override
    public String affiche(){
        if(this.rang==0 && this.coef[0]==0)
            return "0";

        // chaine stays the same "" literal object until the first term is appended. So the == and
        // != comparisons with "" below tell whether the leading term has been written yet.
        String chaine="";
        for(int i=rang;i>=0;i--){

            // The blocks for following terms must stay before the leading-term blocks further
            // down. Once a leading-term block appends, chaine is no longer "", and a
            // following-term block placed after it would write the same term a second time.
            if((this.coef[i]>0)&&(i==1) &&(chaine!="")){                // Pour la case 1 avec 2x**1
                if (this.coef[i]==1)                                //Si le coefficient est 1 on ne l'écrit pas.
                    chaine=chaine+" + x";
                else
                    chaine=chaine+" + "+toString(this.coef[i])+"x";
            }
            if((this.coef[i]<0)&&(i==1) &&(chaine!="")){
                if (this.coef[i]==-1)
                    chaine=chaine+" -x";
                else
                    chaine=chaine+" "+toString(this.coef[i])+"x";
            }
            //-----------------------
            if((this.coef[i]>0)&&(i==2) &&(chaine!="")) {            // Pour la case 2 avec 2x**2
                if (this.coef[i]==1)
                    chaine=chaine+" + x²";
                else
                    chaine=chaine+" + "+toString(this.coef[i])+"x²";
            }
            if((this.coef[i]<0)&&(i==2) &&(chaine!="")){
                if (this.coef[i]==-1)
                    chaine=chaine+" - x²";
                else
                    chaine=chaine+" "+toString(this.coef[i])+"x²";
            }
            //---------------
            if((this.coef[i]>0)&&(i>2)&&(chaine!="")){                // Cas générale, au dessus de 2x**2
                if (this.coef[i]==1)                                    //(2x**3, 2x**4, etc.)
                    chaine=chaine+" + x^"+Integer.toString(i);
                else
                    chaine=chaine+" + "+toString(this.coef[i])+"x^"+Integer.toString(i);
            }
            if((this.coef[i]<0)&&(i>2)&&(chaine!="")){
                if (this.coef[i]==-1)
                    chaine=chaine+" - x^"+Integer.toString(i);
                else
                    chaine=chaine+" "+toString(this.coef[i])+"x^"+Integer.toString(i);
            }
            //---------------
            if((chaine!="")&&(this.coef[i]>0)&&(i==0)){               // Quand le degré égal 0, x**0.
                chaine=chaine+" + "+toString(this.coef[i]);
            }
            if((chaine!="")&&(this.coef[i]<0)&&(i==0)){
                chaine=chaine+" "+toString(this.coef[i]);
            }
            //-------------- Le reste sert à régler le problème du signe + devant le premier coefficient
            if((chaine=="")&&(this.coef[i]!=0)&&(i==2)){
                if(this.coef[i]!=1){
                    if(this.coef[i]==-1)
                        chaine+="-x²";
                    else
                        chaine+=toString(this.coef[i])+"x²";
                }
                else
                    chaine+="x²";
            }
            //----------------------
            if((chaine=="")&&(this.coef[i]!=0)&&(i>2)){
                if(this.coef[i]==1)
                    chaine+="x^"+Integer.toString(i);
                else if (this.coef[i]==-1)
                    chaine+="-x^"+Integer.toString(i);
                else
                    chaine+=toString(this.coef[i])+"x^"+Integer.toString(i);
            }
            //----------------------
            if((chaine=="")&&(this.coef[i]!=0)&&(i==0)){
                chaine+=toString(this.coef[i]);
            }
            if((chaine=="")&&(this.coef[i]==0)&&(i==0)){
                chaine+="0";
            }
            //----------------------
            if((chaine=="")&&(this.coef[i]!=0)&&(i==1)){
                if (this.coef[i]==1)
                    chaine="x";
                else if (this.coef[i]==-1) {
                    chaine = "-x";
                }
                else
                    chaine+=toString(this.coef[i])+"x ";
            }
        }

        return chaine;
    }

    /**
     * Same term layout and ordering rules as affiche. The square is written "x^2", except for a
     * non-leading x² with coefficient 1 or -1, which keeps the ² character.
     */
    @Override
    public String affiche2(){
        if(this.rang==0 && this.coef[0]==0)
            return "0";

        // As in affiche, chaine is compared by identity with the "" literal to detect whether a
        // leading term exists.
        String chaine="";
        for(int i=rang;i>=0;i--){

            if((this.coef[i]>0)&&(i==1) &&(chaine!="")){                // Pour la case 1 avec 2x**1
                if (this.coef[i]==1)                                //Si le coefficient est 1 on ne l'écrit pas.
                    chaine=chaine+" + x";
                else
                    chaine=chaine+" + "+toString(this.coef[i])+"x";
            }
            if((this.coef[i]<0)&&(i==1) &&(chaine!="")){
                if (this.coef[i]==-1)
                    chaine=chaine+" -x";
                else
                    chaine=chaine+" "+toString(this.coef[i])+"x";
            }
            //-----------------------
            if((this.coef[i]>0)&&(i==2) &&(chaine!="")) {            // Pour la case 2 avec 2x**2
                if (this.coef[i]==1)
                    chaine=chaine+" + x\u00B2";
                else
                    chaine=chaine+" + "+toString(this.coef[i])+"x^2";
            }
            if((this.coef[i]<0)&&(i==2) &&(chaine!="")){
                if (this.coef[i]==-1)
                    chaine=chaine+" - x\u00B2";
                else
                    chaine=chaine+" "+toString(this.coef[i])+"x^2";
            }
            //---------------
            if((this.coef[i]>0)&&(i>2)&&(chaine!="")){                // Cas générale, au dessus de 2x**2
                if (this.coef[i]==1)                                    //(2x**3, 2x**4, etc.)
                    chaine=chaine+" + x^"+Integer.toString(i);
                else
                    chaine=chaine+" + "+toString(this.coef[i])+"x^"+Integer.toString(i);
            }
            if((this.coef[i]<0)&&(i>2)&&(chaine!="")){
                if (this.coef[i]==-1)
                    chaine=chaine+" - x^"+Integer.toString(i);
                else
                    chaine=chaine+" "+toString(this.coef[i])+"x^"+Integer.toString(i);
            }
            //---------------
            if((chaine!="")&&(this.coef[i]>0)&&(i==0)){               // Quand le degré égal 0, x**0.
                chaine=chaine+" + "+toString(this.coef[i]);
            }
            if((chaine!="")&&(this.coef[i]<0)&&(i==0)){
                chaine=chaine+" "+toString(this.coef[i]);
            }
            //-------------- Le reste sert à régler le problème du signe + devant le premier coefficient
            if((chaine=="")&&(this.coef[i]!=0)&&(i==2)){
                if(this.coef[i]!=1){
                    if(this.coef[i]==-1)
                        chaine+="-x^2";
                    else
                        chaine+=toString(this.coef[i])+"x^2";
                }
                else
                    chaine+="x^2";
            }
            //----------------------
            if((chaine=="")&&(this.coef[i]!=0)&&(i>2)){
                if(this.coef[i]==1)
                    chaine+="x^"+Integer.toString(i);
                else if (this.coef[i]==-1)
                    chaine+="-x^"+Integer.toString(i);
                else
                    chaine+=toString(this.coef[i])+"x^"+Integer.toString(i);
            }
            //----------------------
            if((chaine=="")&&(this.coef[i]!=0)&&(i==0)){
                chaine+=toString(this.coef[i]);
            }
            if((chaine=="")&&(this.coef[i]==0)&&(i==0)){
                chaine+="0";
            }
            //----------------------
            if((chaine=="")&&(this.coef[i]!=0)&&(i==1)){
                if (this.coef[i]==1)
                    chaine="x";
                else if (this.coef[i]==-1) {
                    chaine = "-x";
                }
                else
                    chaine+=toString(this.coef[i])+"x ";
            }
        }

        return chaine;
    }

    /**
     * Coefficients past the lower rang come from the other polynomial alone. The constructor
     * recomputes rang, so cancelled leading terms lower it: (x² + 1) + (-x²) gives {1, 0, 0} with
     * rang 0.
     */
    public static  Polynome somme(Polynome p1, Polynome p2){
        double tableau[] = new double[Calcul.max(p1.rang,p2.rang)+1];
        for(int i=0; i<=Calcul.max(p1.rang,p2.rang); i++){  // Puisque les tableaux des coefficients ne comportent pas forcement la meme taille, c'est
            if(i>p1.rang)                                       // préférable d'avoir le plus grand et d'adapter la méthode en fonction de la présence de
                tableau[i]=p2.coef[i];                          // zéro.
            else if(i>p2.rang)
                tableau[i]=p1.coef[i];
            else
                tableau[i]=p1.coef[i]+p2.coef[i];
        }
        return new Polynome(tableau);
    }

    /**
     * Where only p2 has a term, its coefficient is negated: (x) - (x² + 1) gives {-1, 1, -1}.
     */
    public static Polynome difference(Polynome p1, Polynome p2){
        double tableau[] = new double[Calcul.max(p1.rang,p2.rang)+1];
        for(int i=0; i<=Calcul.max(p1.rang,p2.rang); i++){   // Puisque les tableaux des coefficients ne comportent pas forcement la meme taille, c'est
            if(i>p1.rang)                                       // préférable d'avoir le plus grand et d'adapter la méthode en fonction de la présence de
                tableau[i]=-p2.coef[i];                         // zéro.
            else if(i>p2.rang)
                tableau[i]=p1.coef[i];
            else
                tableau[i]=p1.coef[i]-p2.coef[i];
        }
        return new Polynome(tableau);

    }


    /**
     * The ranks add. Array entries start at 0, so += accumulates every pair into index i + j.
     * Example: (x + 1)(x - 1), that is {1, 1} times {-1, 1}, gives {-1, 0, 1}.
     */
    public static Polynome produit(Polynome p1, Polynome p2){
        double tableau[]=new double[p1.rang+p2.rang+1];

        for(int i=0; i<=p1.rang; i++){              // On prend la fonction p1 puis on multiplie ses termes à tous les termes de p2
            for(int j=0; j<=p2.rang; j++){
                tableau[i+j]+= p1.coef[i]*p2.coef[j];
            }
        }
        return new Polynome(tableau);
    }


    // Largeur estimée de l'expression affichée : les exposants (après "^") comptent moins large.
    public int pourPeint(){
        // Ordinary characters and x count 10 and spaces count 6. "^" takes 2 back and starts an
        // exponent, in which non-x characters count 6 until the next space. Example: "x^3 + 1"
        // gives 10 - 2 + 6 + 6 + 10 + 6 + 10 = 46.
        xPos=0; yPosFin=0;
        String chaine=affiche();
        int taille=chaine.length();
        int n=0;
        boolean puissance=false;
        int largeur=0;

        while(n<taille){
            String caractere=chaine.substring(n,n+1);

            if(caractere.equals("^")){
                largeur-=2;
                puissance=true;
            }
            else if(caractere.equals(" ")){
                if(puissance)
                    puissance=false;
                largeur+=6;
            }
            else if(!caractere.equals("x") && puissance)
                largeur+=6;
            else
                largeur+=10;

            n++;
        }
        return largeur;
    }


    public String nom(){
        return  "Polynome";
    }
}
