/*
 * Checks the polynomial side of grading. Decode.stringToFonction turns typed answers into Polynome
 * objects, which coef compares by coefficient arrays; Polynome's sum, difference, product, affiche
 * text and derive are checked the same way. Every decode call passes the same second argument.
 */
package com.lorveno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dalnetia.Decode;
import com.dalnetia.Fonction;
import com.dalnetia.Polynome;

import java.util.Arrays;

import org.junit.Test;

/** The rules the grading of the calcul littéral screens rests on. */
public class CalculLitteralTest {

	/** The coefficients by increasing powers, up to the degree. */
	static double[] coef(Fonction f) {
		// The cast below fails the test cleanly because this assertion stops any decoded value
		// that is not a Polynome.
		assertEquals("Polynome", f.nom());
		Polynome p = (Polynome) f;
		// Keeps only indices 0 to rang, so storage past the degree is ignored; rang 2 gives three
		// coefficients.
		return Arrays.copyOf(p.coef, p.rang + 1);
	}

	static Polynome p(double... coef) {
		return new Polynome(coef);
	}

	@Test
	public void decodeLitLesPolynomesEnX() {
		Object[][] cas = {
				{"3x", new double[] {0, 3}}, {"-x", new double[] {0, -1}}, {"x²", new double[] {0, 0, 1}},
				{"2x^2+3x-1", new double[] {-1, 3, 2}}, {"x^3", new double[] {0, 0, 0, 1}}, {"1.5x", new double[] {0, 1.5}},
				// produits implicites et parenthèses
				{"2(x+1)", new double[] {2, 2}}, {"3x(x+1)", new double[] {0, 3, 3}}, {"(x+1)(x-1)", new double[] {-1, 0, 1}},
				{"(x+1)2", new double[] {2, 2}}, {"-4x (3x  + 5)", new double[] {0, -20, -12}}, {"2x * (-3x)", new double[] {0, 0, -6}},
				// carrés et puissances de parenthèses
				{"(2x+3)²", new double[] {9, 12, 4}}, {"(2x+3)^2", new double[] {9, 12, 4}}, {"(x+1)^3", new double[] {1, 3, 3, 1}},
				{"(-3x)²", new double[] {0, 0, 9}}, {"(2(x+1))²", new double[] {4, 8, 4}}, {"(3- x )²", new double[] {9, -6, 1}},
				// signes
				{"x--2", new double[] {2, 1}}, {"-(x+1)", new double[] {-1, -1}}, {"-(x-2)+3", new double[] {5, -1}},
				{"2-(x+1)", new double[] {1, -1}}, {"-(-x)", new double[] {0, 1}}, {"-(2x+3)²", new double[] {-9, -12, -4}},
				{"x-(2x-1)²", new double[] {-1, 5, -4}}, {"(x+1)-(x-1)", new double[] {2}}, {"7x-7x", new double[] {0}},
				{"2*-x", new double[] {0, -2}}};
		// Each case pairs a written answer with its coefficients by increasing power; for example,
		// "(x+1)(x-1)" expands to -1 + 0x + x², so it gives {-1, 0, 1}.
		for (Object[] c : cas) assertArrayEquals((String) c[0], (double[]) c[1], coef(Decode.stringToFonction((String) c[0], 140671)), 1e-12);
		// illisibles : l'écran les corrige par "mauvaise réponse" ; "X", lu x, est d'abord changé en "*"
		for (String illisible : new String[] {"", "x+", "x2", "2x X (-3x)"}) {
			// Any RuntimeException counts as unreadable; a normal return fails the test with the
			// input as its message.
			try {
				Decode.stringToFonction(illisible, 140671);
				fail(illisible);
			} catch (RuntimeException attendue) {
			}
		}
	}

	@Test
	public void polynomeSommeDifferenceProduit() {
		assertArrayEquals(new double[] {1}, coef(Polynome.somme(p(1, 0, 1), p(0, 0, -1))), 0);
		assertArrayEquals(new double[] {2, 3, 1}, coef(Polynome.somme(p(1, 3), p(1, 0, 1))), 0);
		assertArrayEquals(new double[] {-1, 1, -1}, coef(Polynome.difference(p(0, 1), p(1, 0, 1))), 0);
		assertArrayEquals(new double[] {-1, 0, 1}, coef(Polynome.produit(p(1, 1), p(-1, 1))), 0);
		// (4 - 9x)(-3x) = -12x + 27x², so the result is {0, -12, 27}.
		assertArrayEquals(new double[] {0, -12, 27}, coef(Polynome.produit(p(4, -9), p(0, -3))), 0);
		// rang is the highest non-zero power: trailing zeros lower it, and the zero polynomial has
		// rang 0.
		assertEquals(1, p(1, 2, 0).rang);
		assertEquals(0, p(0, 0, 0).rang);
	}

	@Test
	public void afficheEtDeriveDesFormesDesEcrans() {
		// DevelopperLitteral : -3x(-9x + 5), 2(-3x + 5), (x + 9)(-10x + 2)
		assertEquals("27x² -15x", Polynome.produit(p(5, -9), p(0, -3)).affiche());
		// (5 - 3x)·2 = -6x + 10; the expected text keeps two spaces before the "+".
		assertEquals("-6x  + 10", Polynome.produit(p(5, -3), p(2)).affiche());
		assertEquals("-10x² -88x + 18", Polynome.produit(p(9, 1), p(2, -10)).affiche());
		// Reduire, niveau 2 : la somme lue puis affichée
		assertEquals("x² -28x + 4", Decode.stringToFonction("x² + 4 + 6x + 16x -14x -36x", 140671).affiche());
		String[] attendus = {"-x", "x + 1", "x² -1", "-x² + 9", "x^3 - x²", "0", "3"};
		Polynome[] polynomes = {p(0, -1), p(1, 1), p(-1, 0, 1), p(9, 0, -1), p(0, 0, -1, 1), p(0), p(3, 0, 0)};
		for (int i = 0; i < attendus.length; i++) assertEquals(attendus[i], polynomes[i].affiche());
		// (2x+3)² = 4x² + 12x + 9, whose derivative is 8x + 12.
		assertArrayEquals(new double[] {12, 8}, coef(Decode.stringToFonction("(2x+3)²", 140671).derive()), 0);
		assertArrayEquals(new double[] {0, 0, 3}, coef(Decode.stringToFonction("x^3", 140671).derive()), 0);
		assertEquals("-1", Decode.stringToFonction("-x", 140671).derive().affiche());
		assertEquals("0", Decode.stringToFonction("7", 140671).derive().affiche());
	}
}
