/*
 * Shows the notion courses layout and does nothing else; onCreate only sets the content view.
 */
package com.miriTo;

import android.app.Activity;
import android.os.Bundle;

public class MenuCoursParNotion extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_cours_par_notion);
	}
}
