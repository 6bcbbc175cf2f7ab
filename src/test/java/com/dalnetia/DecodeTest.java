package com.dalnetia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Decode on the usual functions, written as a pupil writes them: sin, cos, tan and ln of x. */
public class DecodeTest {

	@Test
	public void fonctionsApresUnSigneUneParentheseOuUnNombreEtAuCarre() {
		double x = 0.5;
		String[] ecrites = {"1/cos(x)", "sin(cos(x))", "sin(x)²", "ln(x)^2", "2ln(x)"};
		double[] valeurs = {1 / Math.cos(x), Math.sin(Math.cos(x)), Math.pow(Math.sin(x), 2), Math.pow(Math.log(x), 2), 2 * Math.log(x)};
		for (int i = 0; i < ecrites.length; i++) {
			assertEquals(ecrites[i], valeurs[i], Decode.stringToFonction(ecrites[i], 140671).getValeur(x), 1e-12);
		}
		// (tan(2x))' = 2(1 + tan²(2x))
		assertEquals(2 / Math.pow(Math.cos(2 * x), 2), Decode.stringToFonction("tan(2x)", 140671).derive().getValeur(x), 1e-12);
	}
}
