/*
 * Search entry screen whose button passes the field's text, possibly empty, to RechercheIntent
 * under "aTrouver".
 */
package com.miriTo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Saisie d'une recherche : le bouton ouvre RechercheIntent avec le texte tapé dans "aTrouver".
 */
public class Recherche extends Activity {

	EditText saisie;
	Button bouton1;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recherche);
		setTitle("Recherche");
		saisie=(EditText) findViewById(R.id.editText1);
		bouton1=(Button) findViewById(R.id.button1);
		bouton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Recherche.this, RechercheIntent.class);
				// The text is read at click time, so whatever is in the field then is sent.
				intent.putExtra("aTrouver", saisie.getText().toString());
				startActivity(intent);
			}
		});
	}
}
