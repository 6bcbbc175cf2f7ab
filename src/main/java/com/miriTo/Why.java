/*
 * Shows the activity_why layout and handles no input or state.
 */
package com.miriTo;

import android.app.Activity;
import android.os.Bundle;

public class Why extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_why);

	}

}
