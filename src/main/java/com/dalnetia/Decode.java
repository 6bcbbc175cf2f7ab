/*
 * Turns a typed formula in the variable x into a tree of Fonction objects. stringToFonction first
 * rewrites the text: lower case, no spaces, exp to epl, ² to ^2, integer powers of parenthesised
 * groups expanded, implicit * made explicit, -- to +, and ln to log. niveau then replaces each
 * parenthesised group, deepest level first, by a token such as P3 or F3, and each group and the
 * final text go through convertir, which runs parcourchaine, parcourchaine3, convmult and
 * convsomme in that order. These stages share one Vector<Object>: a token Pn or Fn names the
 * Fonction stored at index n, and each stage leaves its rewritten text as the vector's last
 * element for the next stage to read.
 */
package com.dalnetia;

import android.annotation.SuppressLint;

import java.util.Vector;

/**
 * Every method is static and no field is kept; the only state passed between calls is the
 * Vector<Object> that niveau creates and hands to each convertir call, so token numbers stay valid
 * across parenthesis groups.
 */
@SuppressLint("DefaultLocale")
public class Decode {

    /**
     * Walks the text once, adding one for each ( and subtracting one for each ), and keeps the
     * highest count reached: "sin((x))" gives 2, and text without parentheses gives 0. niveau uses
     * this as the first level to reduce.
     */
    public static int nivmaxparentheses(String fonctionscrite) {
        // trouve la "profondeur maximale" des parenthèses (une sorte de niveau 0, 1, 2, ...)
        String ss;
        int rang = 0;
        int rangmax = 0;
        for (int n = 0; n < fonctionscrite.length(); n++) {
            ss = fonctionscrite.substring(n, n + 1);
            if (ss.equals("(")) {
                rang++;
            }
            if (ss.equals(")")) {
                rang--;
            }
            if (rang > rangmax) {
                rangmax = rang;
            }
        }
        // A nonzero final count only prints a message; the maximum is still returned, so callers
        // go on with the text as it is.
        if (rang != 0) {
            System.out.println("Il y a une erreur de parenthèse. Il manque des fermantes : " + rang);
        }
        return rangmax;
    }

    /**
     * Expands a closed group raised to a one-digit power into repeated multiplication, so
     * "(x+1)^3" becomes "(x+1)*(x+1)*(x+1)". A ^ that does not follow ) is left alone here and
     * reaches parcourchaine, which reads x^k itself.
     */
    public static String parenthesesExposant(String str) { //uniquement avec les exposant entiers
        // t[r] holds the index of the most recent ( opened at depth r, so the group closed by a )
        // starts at t[rang]; depths 1 to 9 fit the array.
        int[] t = new int[10];
        int rang = 0;
        String s = str;
        boolean boucle1 = true;
        int n = 0;
        // Each pass rescans from the start and stops at the first expansion, because the rewrite
        // shifts every later index; the outer loop ends after a pass that expands nothing.
        while (boucle1 && n < s.length()) {
            n = 0;
            boolean boucle2 = false;
            rang = 0;
            // n is increased before it is tested, so the scan examines indices 1 to length-2.
            while (!boucle2 && n < s.length() - 2) {
                n++;
                if (s.substring(n, n + 1).equals("(")) {
                    rang++;
                    t[rang] = n;
                }
                if (s.substring(n, n + 1).equals(")")) {
                    if (s.substring(n + 1, n + 2).equals("^")) {
                        // A function name before the "(" is repeated with its argument, so
                        // "sin(x)^2" becomes "sin(x)*sin(x)".
                        if (t[rang] >= 3 && s.substring(t[rang] - 3, t[rang]).matches("cos|sin|tan|epl|sqr|log")) {
                            t[rang] -= 3;
                        } else if (t[rang] >= 2 && s.substring(t[rang] - 2, t[rang]).equals("ln")) {
                            t[rang] -= 2;
                        }
                        // Example: "2*(x)^2" has its ( at index 2 and ) at 4; the text before the
                        // group, "2*", is kept, the group becomes "(x)*(x)", and the text after
                        // the digit is appended, giving "2*(x)*(x)". Only the single character at
                        // n+2 is decoded as the exponent.
                        s = s.substring(0, t[rang]) + exposantString(s.substring(t[rang], n + 1), Integer.decode(s.substring(n + 2, n + 3))) + s.substring(n + 3);
                        System.out.println("sss " + s);
                        boucle2 = true;
                    } else {
                        // A ) not followed by ^ closes its group, so the depth falls back to the
                        // enclosing group's entry in t.
                        rang--;
                    }
                }
            }
            // on recommence tant qu'un exposant a été développé
            boucle1 = boucle2;
        }
        return s;
    }

    /**
     * Joins n copies of s with *: ("(x)", 3) gives "(x)*(x)*(x)". With n of 1 or less the loop
     * does not run and s is returned alone.
     */
    public static String exposantString(String s, int n) {
        String res = s;
        for (int i = 1; i < n; i++) {
            res = res + "*" + s;
        }
        return res;
    }

    /**
     * Only the final balance counts: ")(" has balance 0 and gives false, while "x)" gives true.
     */
    public static boolean verifierparenthese(String fonctionscrite) { // vrai s'il y a exactement une parenthèse fermante de trop
        boolean verif = false;
        String ss;
        int rang = 0;
        for (int n = 0; n < fonctionscrite.length(); n++) {
            ss = fonctionscrite.substring(n, n + 1);
            if (ss.equals("(")) {
                rang++;
            }
            if (ss.equals(")")) {
                rang--;
            }
        }
        if (rang == -1) {
            verif = true;
        }
        return verif;
    }


    public static String doublageparenthese(String fonctionscrite) { // rajout d'une parenthèse fermante après l'argument de cos(, sin(, exp(, log(, sqr(
        String fs = fonctionscrite;
        String ss;
        int rang = 0;
        for (int cmp = 0; cmp < fs.length(); cmp++) {
            ss = fs.substring(cmp, 4);
            if (ss.equals("cos(") || ss.equals("sin(") || ss.equals("exp(") || ss.equals("log(") || ss.equals("sqr(")) {
                rang = 1;
                cmp = cmp + 5;
                while (cmp < fs.length() && rang >= 1) {
                    if (fs.substring(cmp, cmp + 1).equals(")")) {
                        break;
                    }
                    if (fs.substring(cmp + 1, cmp + 2).equals("(")) {
                        rang++;
                    }
                    if (fs.substring(cmp + 1, cmp + 2).equals(")")) {
                        rang--;
                    }
                    cmp++;
                }
                fs = fs.substring(0, cmp) + ")" + fs.substring(cmp, fs.length());
            }
        }
        return fs;
    }

    /**
     * Zeroes the array in place and returns the same reference, so callers may either ignore the
     * result or reassign it.
     */
    public static double[] initialise(double[] cf) {
        for (int i = 0; i < cf.length; i++) {
            cf[i] = 0;

        }
        return cf;
    }


    /**
     * Tells whether a short piece of text is not a number. parcourchaine and releverNombre pass
     * one character at a time, and "." is accepted so that the digits of "2.5" are gathered as one
     * run; text that Double.valueOf rejects, such as "x", "+" or "(", counts as not a number.
     */
    public static boolean estNaN(String s) {
        if (s.equals(".") == true) {
            return false;
        }
        try {
            Double.valueOf(s);
            return false;
        } catch (NumberFormatException exc) {
            return true;
        }
    }

    /**
     * Collects the run of digits and dots starting at index n, stopping at the first non-number
     * character or at the end of s: releverNombre(4, "sinP12*x") gives "12". If the character at n
     * is not a number the result is empty; n must be a valid index of s.
     */
    public static String releverNombre(int n, String s) {
        String nb = "";
        boolean fin = false;
        while (fin == false) {
            if (estNaN(s.substring(n, n + 1)) == true) {
                fin = true;
                return nb;
            } else {
                nb = nb + s.substring(n, n + 1);
                if (n == s.length() - 1) {
                    fin = true;
                    return nb;
                }
            }
            n++;
        }

        return nb;
    }

    public static Vector<Object> parcourchaine3(String string, Vector<Object> chaine) {
        // remplace epl, sin, cos, tan, log et sqr suivis de Pn ou Fn par Fn,
        // l'élément n du vecteur devenant la fonction appliquée à l'ancien élément n
        String s = "";
        String s2, s5;
        String nb;
        String string2;
        int i = 4;
        int n;
        boolean fait;
        // At each position a three-letter window s2 and the character s5 after it are checked; the
        // loop stops four characters before the end so that a name and its token letter fit, and
        // the tail is copied afterwards.
        for (n = 0; n < string.length() - i; n++) {

            fait = false;
            s2 = string.substring(n, n + 3);
            s5 = string.substring(n + 3, n + 4);


            // Example: "sinP3*P4" makes element 3 a Sin of the old element 3 and writes "F3"; n is
            // moved past the name, the letter and the digits, so the loop's n++ resumes at "*" and
            // the result is "F3*P4".
            if (s2.equals("epl") && (s5.equals("P") || s5.equals("F"))) {
                nb = releverNombre(n + 4, string);
                if (!nb.equals("")) {
                    // The function object replaces its argument in the same slot, so the index
                    // stays the same while the token letter becomes F.
                    chaine.setElementAt(new Exp((Fonction) chaine.elementAt(Integer.parseInt(nb))), Integer.parseInt(nb));
                    s = s + "F" + nb;
                    n = n + 3;
                    n = n + nb.length();
                    fait = true;
                }
            }
            if (s2.equals("sin") && (s5.equals("P") || s5.equals("F"))) {
                nb = releverNombre(n + 4, string);
                if (!nb.equals("")) {
                    chaine.setElementAt(new Sin((Fonction) chaine.elementAt(Integer.parseInt(nb))), Integer.parseInt(nb));
                    s = s + "F" + nb;
                    n = n + 3;
                    n = n + nb.length();
                    fait = true;
                }

            }

            if (s2.equals("cos") && (s5.equals("P") || s5.equals("F"))) {
                nb = releverNombre(n + 4, string);
                if (!nb.equals("")) {
                    chaine.setElementAt(new Cos((Fonction) chaine.elementAt(Integer.parseInt(nb))), Integer.parseInt(nb));
                    s = s + "F" + nb;
                    n = n + 3;
                    n = n + nb.length();
                    fait = true;
                }
            }

            if (s2.equals("tan") && (s5.equals("P") || s5.equals("F"))) {
                nb = releverNombre(n + 4, string);
                if (!nb.equals("")) {
                    chaine.setElementAt(new Tan((Fonction) chaine.elementAt(Integer.parseInt(nb))), Integer.parseInt(nb));
                    s = s + "F" + nb;
                    n = n + 3;
                    n = n + nb.length();
                    fait = true;
                }
            }

            if (s2.equals("log") && (s5.equals("P") || s5.equals("F"))) {
                nb = releverNombre(n + 4, string);
                if (!nb.equals("")) {
                    chaine.setElementAt(new Log((Fonction) chaine.elementAt(Integer.parseInt(nb))), Integer.parseInt(nb));
                    s = s + "F" + nb;
                    n = n + 3;
                    n = n + nb.length();
                    fait = true;
                }
            }

            if (s2.equals("sqr") && (s5.equals("P") || s5.equals("F"))) {
                nb = releverNombre(n + 4, string);
                if (!nb.equals("")) {
                    chaine.setElementAt(new Sqr((Fonction) chaine.elementAt(Integer.parseInt(nb))), Integer.parseInt(nb));
                    s = s + "F" + nb;
                    n = n + 3;
                    n = n + nb.length();
                    fait = true;
                }
            }

            // Characters not consumed by a function name are copied one by one.
            if (fait == false) {
                s = s + string.substring(n, n + 1);
            }
        }
        string2 = string;
        // Text of four characters or fewer never enters the loop and is kept as it is; otherwise
        // the characters from where the loop stopped to the end are appended.
        if (i < string.length()) {
            while (n < string.length()) {
                s = s + string.substring(n, n + 1);
                n++;
            }
            string2 = s;
        }
        // The rewritten text overwrites the String that parcourchaine appended, so the vector does
        // not grow here and convmult reads it with lastElement().
        chaine.setElementAt(string2, chaine.size() - 1);
        return chaine;
    }

    /**
     * Tokenizes numbers and powers of x. Each number, x, x^k, cx or cx^k (written without *, as in
     * "3x^2") becomes a new Polynome appended to the vector and is replaced in the text by P
     * followed by its index; other characters, including existing P and F tokens, are copied.
     * Example with an empty vector: "3x^2+x" gives element 0 with coefficient 3 at degree 2,
     * element 1 equal to x, and the text "P0+P1", stored at index 2.
     */
    public static Vector<Object> parcourchaine(String chaine, Vector<Object> chainetmp) {
        if (chaine.length() > 0) {
            if (chaine.substring(0, 1).equals("-")) { // Ajout d'un 0 devant toute chaine commençant par un "-"
                // This keeps convsomme from meeting a sign with no left operand.
                chaine = "0" + chaine;
            }
        }
        Vector<Object> p;
        p = chainetmp;
        double[] coef;
        // les polynômes ajoutés sont numérotés selon leur place dans le vecteur
        int m = p.size();
        String s;
        int n;

        String chaine2 = "";
        // coef has 100 entries, so a power of x can go up to 99.
        int largch = 100;
        coef = new double[largch];
        n = 0;
        while (n < chaine.length()) {
            s = chaine.substring(n, n + 1);
            // coef is cleared at the start of every step, so each new Polynome gets only the
            // coefficients set in this step.
            coef = initialise(coef);
            if (estNaN(s) == true) { // si s n'est pas un nombre
                // A lone x as the last character ends the scan at once, which is why m is not
                // increased here.
                if ((n + 1) == chaine.length() && chaine.substring(n, n + 1).equals("x")) {
                    coef[0] = 0;
                    coef[1] = 1;
                    p.addElement(new Polynome(coef));
                    initialise(coef);
                    chaine2 = chaine2 + "P" + String.valueOf(m);

                    break;
                }

                // The last character, when it is neither a number nor x, is copied and ends the
                // loop.
                if (n + 1 >= chaine.length()) {
                    chaine2 = chaine2 + chaine.substring(n, n + 1);
                    n++;
                    continue;
                } else if (chaine.substring(n, n + 1).equals("x") && chaine.substring(n + 1, n + 2).equals("^")) {
                    String str = "";
                    n = n + 2;
                    while (n < chaine.length() && estNaN(chaine.substring(n, n + 1)) == false) {
                        str = str + chaine.substring(n, n + 1);
                        n++;
                    }

                    for (int i = 0; i < Integer.parseInt(str); i++) {
                        coef[i] = 0;
                    }
                    coef[Integer.parseInt(str)] = 1;
                    p.addElement(new Polynome(coef));
                    coef = initialise(coef);
                    chaine2 = chaine2 + "P" + String.valueOf(m);
                } else if (chaine.substring(n, n + 1).equals("x") && !chaine.substring(n + 1, n + 2).equals("^")) {
                    coef[0] = 0;
                    coef[1] = 1;
                    p.addElement(new Polynome(coef));
                    coef = initialise(coef);
                    chaine2 = chaine2 + "P" + String.valueOf(m);
                    m++;
                    n++;
                    continue;
                } else if (chaine.substring(n, n + 1).equals("P") || chaine.substring(n, n + 1).equals("F")) {
                    chaine2 = chaine2 + chaine.substring(n, n + 1);
                    while (n + 1 < chaine.length() && estNaN(chaine.substring(n + 1, n + 2)) == false) {
                        n++;
                        chaine2 = chaine2 + chaine.substring(n, n + 1);
                    }
                    n++;
                    continue;
                } else {
                    chaine2 = chaine2 + chaine.substring(n, n + 1);
                    n++;
                    continue;
                }

            } else {
                // For a number, a single digit at the very end becomes a constant Polynome at
                // once; otherwise the remaining digits and dots are gathered into s.
                if (n + 1 >= chaine.length()) {
                    coef[0] = Double.valueOf(s);
                    p.addElement(new Polynome(coef));
                    initialise(coef);
                    chaine2 = chaine2 + "P" + String.valueOf(m);
                    break;
                }

                n++;

                while (n < chaine.length() && estNaN(chaine.substring(n, n + 1)) == false) {
                    s = s + chaine.substring(n, n + 1);
                    n++;
                }
                // The number runs to the end of the text, so it is a constant.
                if (n >= chaine.length()) {
                    coef[0] = Double.valueOf(s);
                    p.addElement(new Polynome(coef));
                    initialise(coef);
                    chaine2 = chaine2 + "P" + String.valueOf(m);
                    break;
                }
                // A number followed by a final x, as in "4x", is the coefficient of degree 1.
                if (n + 1 == chaine.length() && chaine.substring(n, n + 1).equals("x")) {
                    coef[0] = 0;
                    coef[1] = Double.valueOf(s);
                    p.addElement(new Polynome(coef));
                    initialise(coef);
                    chaine2 = chaine2 + "P" + String.valueOf(m);
                    break;
                }

                // With at least two characters after the number, it may be followed by x^k, giving
                // coefficient s at degree k, or by x alone; anything else leaves a constant, and
                // the next character is read in the next step.
                if ((n + 2) < chaine.length()) {

                    if (chaine.substring(n, n + 1).equals("x") && chaine.substring(n + 1, n + 2).equals("^")) {
                        n = n + 2;
                        String str = "";
                        while (n < chaine.length() && estNaN(chaine.substring(n, n + 1)) == false) {
                            str = str + chaine.substring(n, n + 1);
                            n++;
                        }

                        for (int i = 0; i < Integer.parseInt(str); i++) {
                            coef[i] = 0;
                        }
                        coef[Integer.parseInt(str)] = Double.valueOf(s);
                        p.addElement(new Polynome(coef));
                        coef = initialise(coef);
                        chaine2 = chaine2 + "P" + String.valueOf(m);

                    } else if (chaine.substring(n, n + 1).equals("x") && !chaine.substring(n + 1, n + 2).equals("^")) {
                        coef[0] = 0;
                        coef[1] = Double.valueOf(s);
                        p.addElement(new Polynome(coef));
                        coef = initialise(coef);
                        chaine2 = chaine2 + "P" + String.valueOf(m);
                        m++;
                        n++;
                        continue;

                    } else {
                        coef[0] = Double.valueOf(s);
                        p.addElement(new Polynome(coef));
                        coef = initialise(coef);
                        chaine2 = chaine2 + "P" + String.valueOf(m);
                    }
                } else {
                    coef[0] = Double.valueOf(s);
                    p.addElement(new Polynome(coef));
                    coef = initialise(coef);
                    chaine2 = chaine2 + "P" + String.valueOf(m);
                }
            }
            // m is kept equal to the index the next Polynome will get; the branches that continue
            // increase it themselves.
            m++;

        }
        // The rewritten text is stored after the Polynome entries, at the next free index.
        p.addElement(chaine2);
        return (p);
    }

    /**
     * A token gives the element at its index, which must be a Fonction. A sign before the token,
     * as in "2*-x", is the operand's own: "-P1" gives 0 - P1. Any other text gives the zero
     * polynomial, but an empty operand makes substring throw.
     */
    public static Fonction convertion(String s, Vector<Object> chaine) {
        double[] tampon = new double[1];
        if (s.startsWith("+")) {
            return convertion(s.substring(1), chaine);
        }
        if (s.startsWith("-")) {
            Fonction b = convertion(s.substring(1), chaine);
            // With a polynomial operand the negation stays a Polynome, so convmult and convsomme
            // can still merge it; otherwise a Difference from zero is built.
            return b.nom().equals("Polynome") ? Polynome.difference(new Polynome(tampon), (Polynome) b) : new Difference(new Polynome(tampon), b);
        }
        // The digits after the first letter are the vector index: "P12" gives element 12.
        if ((s.substring(0, 1).equals("P")) || (s.substring(0, 1).equals("F"))) {
            return (Fonction) chaine.elementAt(Integer.parseInt(s.substring(1, s.length())));
        } else {
            tampon[0] = 0;
            return new Polynome(tampon);
        }
    }

    /**
     * Gives the vector index named by a token, "F7" giving 7, and 0 for any other text. convmult
     * and convsomme use it as the slot where a result is stored.
     */
    public static int place(String s, Vector<Object> chaine) {
        if ((s.substring(0, 1).equals("P")) || (s.substring(0, 1).equals("F"))) {
            return Integer.parseInt(s.substring(1, s.length()));
        } else {
            return 0;
        }
    }


    public static Vector<Object> convmult(String string, Vector<Object> chaine) {
        // traite les multiplications et les divisions
        String s2, s4;
        int n;
        int n1;
        // m is the index in string where the current left operand st1 starts; it moves to just
        // after each + or -.
        int m = 0;
        // st1 collects the left operand since the last + or -, and st2 collects the right operand
        // after a * or /.
        String st1 = "";
        String st2 = "";
        boolean fin2;
        boolean fin3 = false;
        n = 0;
        while (n < string.length()) {
            int taille = string.length();
            s2 = string.substring(n, n + 1);
            // A + or - ends the left operand, so a product only takes the factor written just
            // before the *.
            if (s2.equals("+") || s2.equals("-")) {
                st1 = "";
                m = n + 1;
            } else if (!s2.equals("*") && !s2.equals("/")) {
                st1 = st1 + s2;
            }
            fin2 = false;
            if (s2.equals("*") || s2.equals("/")) {
                n1 = n + 1;
                while (n1 < string.length() && fin2 == false) {
                    s4 = string.substring(n1, n1 + 1);
                    // st2 ends at the next operator, but a sign right after the * or / starts st2.
                    // When it runs to the end of the text, the last character is added too.
                    if (((s4.equals("+") || s4.equals("-")) && n1 > n + 1) || s4.equals("*") || s4.equals("/") || n1 == string.length() - 1) {
                        if (n1 == string.length() - 1) {
                            st2 = st2 + s4;
                        }
                        if (s2.equals("*")) {
                            Fonction a = convertion(st1, chaine);
                            Fonction b = convertion(st2, chaine);

                            if (a.nom().equals("Polynome") && b.nom().equals("Polynome")) {
                                // Example: "P0*P1+P2" with m = 0, st1 "P0" and st2 "P1" keeps "P0"
                                // and the text after the five characters of "P0*P1", giving
                                // "P0+P2"; the product of the two Polynomes is stored at index 0.
                                string = string.substring(0, 0 + m) + "P" + String.valueOf(place(st1, chaine)) + string.substring(st1.length() + m + st2.length() + 1, string.length());
                                chaine.setElementAt(Polynome.produit((Polynome) a, (Polynome) b), place(st1, chaine));

                            } else {
                                // produit par le polynôme nul
                                fin3 = false;
                                // A factor counts as zero when it is a Polynome of rang 0 whose
                                // only coefficient is 0; the result is then a new zero Polynome,
                                // and the text keeps a P token.
                                if (a.nom().equals("Polynome")) {
                                    Polynome a2 = (Polynome) a;
                                    if (a2.rang == 0) {
                                        if (a2.coef[0] == 0) {
                                            string = string.substring(0, 0 + m) + "P" + String.valueOf(place(st1, chaine)) + string.substring(st1.length() + m + st2.length() + 1, string.length());
                                            double[] poly = {0};
                                            chaine.setElementAt(new Polynome(poly), place(st1, chaine));
                                            fin3 = true;
                                        }
                                    }
                                }
                                // fin3 skips the second test once the first factor has been found
                                // to be zero.
                                if (b.nom().equals("Polynome") && fin3 == false) {

                                    Polynome b2 = (Polynome) b;
                                    if (b2.rang == 0) {
                                        if (b2.coef[0] == 0) {
                                            string = string.substring(0, 0 + m) + "P" + String.valueOf(place(st1, chaine)) + string.substring(st1.length() + m + st2.length() + 1, string.length());
                                            double[] poly = {0};
                                            chaine.setElementAt(new Polynome(poly), place(st1, chaine));
                                            fin3 = true;
                                        }
                                    }
                                }

                                // Otherwise a Produit of the two operands is stored, and the token
                                // letter becomes F.
                                if (fin3 == false) {
                                    string = string.substring(0, 0 + m) + "F" + String.valueOf(place(st1, chaine)) + string.substring(st1.length() + m + st2.length() + 1, string.length());
                                    chaine.setElementAt(new Produit(a, b), place(st1, chaine));
                                }

                            }

                        }
                        // Division is never merged, even between two Polynomes; the result is
                        // always a Quotient behind an F token.
                        if (s2.equals("/")) {
                            Fonction a = convertion(st1, chaine);
                            Fonction b = convertion(st2, chaine);
                            string = string.substring(0, 0 + m) + "F" + String.valueOf(place(st1, chaine)) + string.substring(st1.length() + m + st2.length() + 1, string.length());
                            chaine.setElementAt(new Quotient(a, b), place(st1, chaine));
                        }
                        // Both operands are cleared because the scan restarts and st1 is rebuilt
                        // from the new text.
                        st1 = "";
                        st2 = "";

                        fin2 = true;
                    } else {

                        st2 = st2 + s4;
                        n1++;
                    }
                }
                // n continues from the operator that ended st2, although a reduction resets it to
                // 0 just below.
                n = n1;
            } else {
                n++;
            }
            // après une réduction, on reprend depuis le début de la chaîne
            if (fin2 == true && n < taille) {
                n = 0;
                m = 0;
            }
        }
        // The text, left with only + and - between tokens, is appended for convsomme.
        chaine.addElement(string);
        return chaine;
    }

    public static Vector<Object> convsomme(String string, Vector<Object> chaine) {
        // cherche les + et - pour la somme des fonctions
        String s2, s4;
        String st1, st2;
        int n, n1;
        boolean fin2;
        st1 = "";
        st2 = "";
        n = 0;
        // st1 is everything before the first + or -, so sums are folded from the left: "P0-P1+P2"
        // first becomes "P0+P2", with P0 - P1 at index 0, and then "P0", holding the sum.
        while (n < string.length()) {
            int taille = string.length();
            s2 = string.substring(n, n + 1);
            fin2 = false;
            if (s2.equals("+") || s2.equals("-")) {
                n1 = n + 1;
                while (n1 < string.length() && fin2 == false) {
                    s4 = string.substring(n1, n1 + 1);
                    // st2 ends at the next + or -, or at the last character, which is then added
                    // to it.
                    if (s4.equals("+") || s4.equals("-") || n1 == string.length() - 1) {
                        if (n1 == string.length() - 1) {
                            st2 = st2 + s4;
                        }
                        Fonction a = convertion(st1, chaine);
                        Fonction b = convertion(st2, chaine);

                        // Two Polynomes are added or subtracted into a new Polynome and keep a P
                        // token; otherwise a Somme or Difference is stored behind an F token.
                        if (a.nom().equals("Polynome") && b.nom().equals("Polynome")) {
                            if (s2.equals("+")) {
                                chaine.setElementAt(Polynome.somme((Polynome) a, (Polynome) b), place(st1, chaine));
                            }
                            if (s2.equals("-")) {
                                chaine.setElementAt(Polynome.difference((Polynome) a, (Polynome) b), place(st1, chaine));
                            }
                            // The prefix is always empty because st1 starts at index 0; only the
                            // text after st1, the sign and st2 is kept.
                            string = string.substring(0, 0) + "P" + String.valueOf(place(st1, chaine)) + string.substring(st1.length() + 0 + st2.length() + 1, string.length());
                        } else {
                            if (s2.equals("+")) {
                                chaine.setElementAt(new Somme(a, b), place(st1, chaine));
                            }
                            if (s2.equals("-")) {
                                chaine.setElementAt(new Difference(a, b), place(st1, chaine));
                            }
                            string = string.substring(0, 0) + "F" + String.valueOf(place(st1, chaine)) + string.substring(st1.length() + 0 + st2.length() + 1, string.length());
                        }
                        st1 = "";
                        st2 = "";
                        fin2 = true;
                    } else {
                        st2 = st2 + s4;
                        n1++;
                    }
                }
                n = n1;
            } else {
                st1 = st1 + s2;
                n++;
            }
            // après une réduction, on reprend depuis le début de la chaîne
            if (fin2 == true && n < taille) {
                n = 0;
            }
        }
        // The final text is appended; when the input was a proper sum of tokens, it is now a
        // single token.
        chaine.addElement(string);
        return chaine;
    }


    /**
     * Builds the Fonction for text that is already rewritten. One fresh vector is shared by every
     * convertir call made here, so the tokens that replace inner groups still name valid entries
     * when the outer text is read. The text is parsed only when niv equals 140671; any other value
     * returns the fixed Polynome p1 built from {1, 2}.
     */
    public static Fonction niveau(String fonecrite, int niv) {
        int a;
        a = nivmaxparentheses(fonecrite);
        Vector<Object> vect;
        vect = new Vector<Object>();
        Polynome p1 = new Polynome(new double[]{1, 2});
        if (niv == 140671) {
            String fonecrite2;
            fonecrite2 = fonecrite;
            String s, s2, s4;
            String chaine;
            // les parenthèses sont réduites du niveau le plus profond vers l'extérieur
            while (a >= 1) {
                int rang = 0;
                for (int c = 0; c < fonecrite2.length(); c++) {
                    s = fonecrite2.substring(c, c + 1);
                    if (s.equals("(")) {
                        rang++;
                        // At an ( that reaches the current level a, the text up to its matching )
                        // is gathered in s2 without the parentheses; rang falls back to a - 1 when
                        // that ) is met.
                        if (rang == a) {
                            int d = c;
                            s2 = "";
                            boolean fin = false;
                            while (d < fonecrite2.length() - 1 && fin == false) {
                                d = d + 1;
                                s4 = fonecrite2.substring(d, d + 1);
                                s2 = s2 + s4;
                                if (s4.equals("(")) {
                                    rang++;
                                }
                                if (s4.equals(")")) {
                                    rang--;
                                    if (rang == a - 1) {
                                        fin = true;
                                        s2 = s2.substring(0, s2.length() - 1);
                                    }
                                }
                            }
                            // The group is converted with the shared vector, and the last element,
                            // the reduced text, replaces the group and its two parentheses.
                            Vector<Object> vect1 = convertir(s2, vect);
                            String jeton = (String) vect1.lastElement();
                            // Example: "sin(x+1)" becomes "sinP0": x and 1 take indices 0 and 1,
                            // the stage texts take indices 2 to 4, and convsomme stores x + 1 at
                            // index 0 with the final text "P0".
                            fonecrite2 = fonecrite2.substring(0, c) + jeton + fonecrite2.substring(c + s2.length() + 2, fonecrite2.length());
                            c++;
                        }
                    }
                    if (s.equals(")")) {
                        rang--;
                    }
                }

                a = a - 1;

            }
            // After every group is reduced, the remaining text is converted the same way.
            Vector<Object> vect5 = convertir(fonecrite2, vect);
            chaine = (String) vect5.lastElement();
            String indice = "";
            int d, j;
            j = 1;
            // The loop copies every character after the first, so indice is the token's number:
            // "F0" gives 0.
            while (j < chaine.length()) {
                d = j + 1;
                indice = indice + chaine.substring(j, d);
                j = d;
            }
            // Continuing the example, the outer text "sinP0" becomes "F0" in parcourchaine3, and
            // element 0 then holds the Sin of x + 1.
            return (Fonction) vect5.elementAt(Integer.parseInt(indice));

        } else {
            return p1;
        }
    }

    public static Vector<Object> convertir(String function, Vector<Object> vect) {
        // enchaîne la lecture de la chaîne, les fonctions usuelles, les produits puis les sommes
        Vector<Object> vect5 = parcourchaine(function, vect);
        Vector<Object> vect2 = parcourchaine3((String) vect5.lastElement(), vect5);
        Vector<Object> vect1 = convmult((String) vect2.lastElement(), vect2);
        Vector<Object> vect0 = convsomme((String) vect1.lastElement(), vect1);

        return vect0;
    }

    /**
     * Only the space character is removed; later stages compare fixed windows such as "cos" and
     * would miss a name split by spaces.
     */
    public static String supprEspace(String function) {
        //enlève les espaces
        String fonecrite2, fonecrite2tmp;
        fonecrite2 = function;
        fonecrite2tmp = "";

        int d;
        for (d = 0; d < fonecrite2.length(); d++) {
            if (!fonecrite2.substring(d, d + 1).equals(" ")) {
                fonecrite2tmp = fonecrite2tmp + fonecrite2.substring(d, d + 1);
            }
        }
        return fonecrite2tmp;
    }

    public static String remplaceExp(String fonction) {
        //remplace exp par epl
        String c, s1, fonecrite2;
        int i;

        fonecrite2 = "";
        i = 0;
        // The rename keeps the x inside exp from being read by parcourchaine as the variable and
        // turned into a Polynome token. Three-character windows are checked up to the third-last
        // index, and on a match i skips the two other letters.
        while (i < fonction.length() - 2) {
            s1 = fonction.substring(i, i + 3);

            if (s1.equals("exp")) {
                fonecrite2 = fonecrite2 + "epl";
                i = i + 2;
            } else {
                fonecrite2 = fonecrite2 + fonction.substring(i, i + 1);
            }
            i++;
        }

        // Text shorter than four characters is returned unchanged, so a bare "exp" is not renamed.
        if (fonction.length() < 4) {
            fonecrite2 = fonction;
        }

        // The last characters, where no window started, are appended from i: "exp(x)" gives "epl("
        // from the loop and "x)" here.
        if (fonction.length() > 3) {
            while (i < fonction.length()) {
                c = fonction.substring(i, i + 1);
                fonecrite2 = fonecrite2 + c;
                i++;
            }
        }

        return fonecrite2;
    }

    public static String remplace2moins(String fonction) {
        //remplace -- par +
        String c, s1, fonecrite2;
        int i;

        fonecrite2 = "";
        i = 0;
        boolean moins = false;
        while (i < fonction.length() - 1) {
            moins = false;
            s1 = fonction.substring(i, i + 2);
            // A -- at the very start is dropped rather than turned into +, so "--x" gives "x",
            // while "2--x" gives "2+x"; i++ skips the second -.
            if (s1.equals("--")) {
                if (i == 0) {
                    fonecrite2 = "" + fonecrite2;
                } else {
                    fonecrite2 = fonecrite2 + "+";
                }
                i++;
                moins = true;
            }
            if (moins != true) {
                // Inside a group, "(--" is written as "(", so "(--x)" gives "(x)".
                if (i < fonction.length() - 2 && fonction.substring(i, i + 3).equals("(--")) {
                    fonecrite2 = fonecrite2 + "(";
                    moins = true;
                    i += 2;
                }
            }
            if (moins != true) {
                fonecrite2 = fonecrite2 + fonction.substring(i, i + 1);
            }
            i++;
        }

        // Text shorter than three characters is returned unchanged; longer text gets the last
        // characters that the pair loop did not reach.
        if (fonction.length() < 3) {
            fonecrite2 = fonction;
        }

        if (fonction.length() >= 3) {
            while (i < fonction.length()) {
                c = fonction.substring(i, i + 1);
                fonecrite2 = fonecrite2 + c;
                i++;
            }
        }

        return fonecrite2;
    }

    public static String remplaceParenthese(String fonction) {
        // rajoute * devant une ( et après une ) quand aucun opérateur ne les sépare, par exemple )( devient )*(
        String fonecrite2;
        int i;
        int j;

        if (fonction.length() == 1) {
            return fonction;
        }
        fonecrite2 = "";
        String a = "";
        String ax = "";
        j = 0;
        i = 0;
        while (i < fonction.length() - 1) {
            j = i + 1;
            // First pass: a * goes before ( unless the previous character is an operator, another
            // ( or ^, or s, n, l or r, the last letters of cos, sin, tan, epl, ln and sqr, so
            // those names stay attached to their ( and parcourchaine3 later finds the name
            // followed by a token. "2(x)" becomes "2*(x)".
            if (fonction.substring(j, i + 2).equals("(") && !fonction.substring(i, j).equals("-") && !fonction.substring(i, j).equals("+") && !fonction.substring(i, j).equals("*") && !fonction.substring(i, j).equals("s") && !fonction.substring(i, j).equals("n") && !fonction.substring(i, j).equals("l") && !fonction.substring(i, j).equals("r") && !fonction.substring(i, j).equals("/") && !fonction.substring(i, j).equals("(") && !fonction.substring(i, j).equals("^")) {
                ax = fonction.substring(i, j);
                ax = ax + "*(";
                a = a + ax;
                // When a * is added, i moves onto the ( already written, so it is not copied
                // again.
                i = j;
            } else {
                ax = fonction.substring(i, j);
                a = a + ax;
                i = j - 1;
            }
            i++;
        }
        // The last character, never a left-hand character in the pass, is appended.
        j = i;
        if (j < fonction.length()) {
            ax = fonction.substring(j, j + 1);
            a = a + ax;
        }
        i = 0;
        j = 0;
        while (i < a.length() - 1) {
            j = i + 1;
            // Second pass: a * goes after ) unless the next character is an operator, another ) or
            // ^, so "(x)2" becomes "(x)*2".
            if (!a.substring(i, j).equals(")") || a.substring(j, i + 2).equals("-") || a.substring(j, i + 2).equals("+") || a.substring(j, i + 2).equals("*") || a.substring(j, i + 2).equals("/") || a.substring(j, i + 2).equals(")") || a.substring(j, i + 2).equals("^")) {
                ax = a.substring(i, j);
                fonecrite2 = fonecrite2 + ax;
                i++;
            } else {
                ax = ")*";
                fonecrite2 = fonecrite2 + ax;
                // i moves onto the character after the ), which is written on the next step.
                i = j;
            }
        }
        j = i;
        if (j < a.length()) {
            ax = a.substring(j, j + 1);
            fonecrite2 = fonecrite2 + ax;
            return fonecrite2;
        } else {
            return fonecrite2;
        }
    }


    public static String rajouteFoisDevantFonctions(String fonction) {
        //remplace cos(, sin(, tan(, epl, sqr( par *cos(, *sin(,...
        if (fonction.length() <= 3) {
            return fonction;
        } else {

            String s1, fonecrite2;
            int i;

            fonecrite2 = "";
            i = 0;
            while (i < fonction.length() - 3) {
                // s1 holds the three characters after position i, so a name at index 0 never gets
                // a *.
                s1 = fonction.substring(i + 1, i + 4);
                if (s1.equals("cos") || s1.equals("sin") || s1.equals("tan") || s1.equals("sqr") || s1.equals("epl") || s1.startsWith("ln")) {
                    // A * goes before a function name unless the character before it is -, +, *,
                    // /, ( or ^: "2cos(x)" becomes "2*cos(x)", "2ln(x)" becomes "2*ln(x)". i += 3
                    // skips the three characters of s1 already written.
                    if (!fonction.substring(i, i + 1).equals("-") && !fonction.substring(i, i + 1).equals("+") && !fonction.substring(i, i + 1).equals("*") && !fonction.substring(i, i + 1).equals("/") && !fonction.substring(i, i + 1).equals("(") && !fonction.substring(i, i + 1).equals("^")) {
                        fonecrite2 = fonecrite2 + fonction.substring(i, i + 1) + "*" + s1;
                        i += 3;
                    } else {
                        fonecrite2 = fonecrite2 + fonction.substring(i, i + 1);
                    }

                } else {
                    fonecrite2 = fonecrite2 + fonction.substring(i, i + 1);
                }
                i++;
            }


            // The loop stops three characters before the end, so the remaining tail is appended
            // unchanged.
            if (i < fonction.length()) {
                fonecrite2 = fonecrite2 + fonction.substring(i, fonction.length());
                return fonecrite2;
            } else {
                return fonecrite2;
            }
        }

    }

    public static String remplaceln(String fonction) {
        //remplace ln par log
        String fonecrite2;
        int i;

        if (fonction.length() == 1) {
            return fonction;
        }
        fonecrite2 = "";
        i = 0;
        while (i < fonction.length() - 1) {
            // Each "ln" becomes "log" so that parcourchaine3, which matches three-letter names,
            // can find it; this runs after remplaceParenthese and rajouteFoisDevantFonctions,
            // which recognise ln by its own letters. "2*ln(x)" gives "2*log(x)".
            if (fonction.substring(i, i + 2).equals("ln")) {
                fonecrite2 = fonecrite2 + "log";
                i++;
            } else {
                fonecrite2 = fonecrite2 + fonction.substring(i, i + 1);
            }
            i++;
        }
        // When the last pair was not an ln, its second character is still missing and is appended
        // here.
        if (i < fonction.length()) {
            fonecrite2 = fonecrite2 + fonction.substring(i, i + 1);
        }
        return fonecrite2;
    }

    public static String remplaceCarre(String fonction) {
        //remplace ² par ^2
        String s1, fonecrite2;
        int i;

        if (fonction.length() == 1) {
            return fonction;
        }
        fonecrite2 = "";
        i = 0;
        while (i < fonction.length()) {
            s1 = fonction.substring(i, i + 1);

            // parenthesesExposant runs next on the result, so "(x+1)²" ends up as "(x+1)*(x+1)",
            // while "x²" becomes "x^2" for parcourchaine.
            if (s1.equals("²")) {
                fonecrite2 = fonecrite2 + "^2";
            } else {
                fonecrite2 = fonecrite2 + fonction.substring(i, i + 1);
            }
            i++;
        }
        i++;
        if (i < fonction.length()) {
            fonecrite2 = fonecrite2 + fonction.substring(i, i + 1);
        }
        return fonecrite2;
    }

    public static Fonction stringToFonction(String fonecrite, int nis) {
        //remplace tout ce qu'il faut plus applique niveau pour créer une fonction
        String fc;
        fc = fonecrite;

        // Lower case lets "SIN" or "X" match; after this, the uppercase P and F met by later
        // stages come only from tokens.
        fc = fc.toLowerCase();
        fc = supprEspace(fc);
        // The order matters: exp must be epl before remplaceParenthese and
        // rajouteFoisDevantFonctions look for epl, ² must be ^2 before powers are expanded, and
        // the expansion runs before * is inserted around parentheses.
        fc = remplaceExp(fc);
        fc = remplaceCarre(fc);
        fc = parenthesesExposant(fc);
        fc = remplaceParenthese(fc);
        fc = rajouteFoisDevantFonctions(fc);
        fc = remplace2moins(fc);
        // ln is renamed last, after the stages that recognise ln by its own letters.
        fc = remplaceln(fc);

        // nis is passed on as niveau's niv.
        return niveau(fc, nis);
    }
}
