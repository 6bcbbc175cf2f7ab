/*
 * Home screen that wires each of its three buttons, through ouvre, to a listener that starts one
 * screen class.
 */
package com.miriTo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Accueil : bouton1 ouvre les cours, bouton2 les exercices sur les nombres et bouton3 la
 * recherche.
 */
public class Introduction extends Activity {

	Button bouton1,bouton2,bouton3;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduction);
		bouton1=(Button) findViewById(R.id.button1);
		bouton2=(Button) findViewById(R.id.button2);
		bouton3=(Button) findViewById(R.id.button3);
		ouvre(bouton1, MenuCoursGeneral.class);
		ouvre(bouton2, ListeActiviteNombres.class);
		ouvre(bouton3, Recherche.class);
		setTitle("Les maths");
	}

	/**
	 * classe is final so the anonymous listener can capture it; every click starts a new instance
	 * of that activity.
	 */
	private void ouvre(Button bouton, final Class<?> classe) {
		bouton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(Introduction.this, classe));
			}
		});
	}
}
