package com.miriTo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Activity that only shows its layout and the sous_liste_nombres menu.
 */
public class SousListeNombres extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sous_liste_nombres);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.sous_liste_nombres, menu);
		return true;
	}
}
