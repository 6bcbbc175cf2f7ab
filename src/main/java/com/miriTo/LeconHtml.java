package com.miriTo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Montre une leçon : la page "choixCours" des assets, sous le titre "titre".
 */
public class LeconHtml extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lecon_html);
		setTitle(getIntent().getStringExtra("titre"));
		WebView page = (WebView) findViewById(R.id.webViewLecon);
		page.loadUrl("file:///android_asset/" + getIntent().getStringExtra("choixCours"));
	}
}
