/*
 * Shows a layout with an answer field and a button, and inflates an options menu; no listeners are
 * attached.
 */
package com.lorveno;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;
import android.widget.EditText;

import com.miriTo.R;

public class TestKey extends Activity {
	EditText reponse;
	Button bouton1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_key);
		reponse=(EditText) findViewById(R.id.editText1);
		bouton1=(Button)findViewById(R.id.BoutonDemarrer);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true lets the inflated menu be shown.
		getMenuInflater().inflate(R.menu.test_key, menu);
		return true;
	}

}
