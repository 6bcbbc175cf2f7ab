/*
 * Represents tan applied to an inner Fonction: getValeur evaluates the inner function and then
 * takes Math.tan, while derive builds a new Produit and Somme expression tree instead of computing
 * a number.
 */
package com.dalnetia;

public class Tan extends Fonction{
	
	public Fonction f;
@	Override
	public double getValeur(double x) {
		return Math.tan(f.getValeur(x));
	}

	public Tan(Fonction f) {
		this.f=f;
		ym=this.f.ym;
		hr=this.f.hr;
		ymin=this.f.ymin;
		// Copies the inner function's ym, hr and ymin, and sets longueur to the inner value plus
		// 30.
		longueur=this.f.longueur+30;
	}
	

	@Override
	public Fonction derive() {
		double[] tableau = {1};
		// Chain rule: f' times the sum whose second term is the product tan(f)·tan(f).
		return new Produit(f.derive(),new Somme(new Polynome(tableau),new Produit(new Tan(f),new Tan(f))));
		
	}
	
	/**
	 * Prints whole values without a decimal part: 3.0 gives "3", but 2.5 gives "2.5".
	 */
	public String toString(double d) {
		if (Math.round(d)==d){
			return Integer.toString((int) d);}
		else{
			return Double.toString(d);}
	}
	
	@Override
	public String affiche() {
		return "Tan("+" "+f.affiche()+" )";
	}
	@Override
	public String nom() {
		return "Tangente";
	}
	@Override
	public String affiche2() {
		return "Tan("+" "+f.affiche()+" )";
	}
	public String italiq(String x) {
		return "";
	}
}
