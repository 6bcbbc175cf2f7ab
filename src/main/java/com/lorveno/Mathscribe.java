package com.lorveno;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

import com.miriTo.R;

public class Mathscribe extends Activity {
	WebView math;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mathscribe);
		math = (WebView)findViewById(R.id.webView1);
		// JavaScript must be on for the scripts of the bundled page to run.
		math.getSettings().setJavaScriptEnabled(true);
		// The page is read from the app's assets folder, not from the network.
		math.loadUrl("file:///android_asset/mathjqTest.html");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mathscribe, menu);
		return true;
	}

}
