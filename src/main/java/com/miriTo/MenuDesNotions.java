/*
 * Builds the list of distinct notion names from the non-"exo" pages of ListePages and shows it in
 * a ListView. The same list backs the adapter and the click lookup, so a tapped position is the
 * notion passed to MenuDeLaNotion.
 */
package com.miriTo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalnetia.BaseDonneesPages;
import com.dalnetia.ListePages;

import java.util.ArrayList;

/**
 * Liste une fois chaque notion des leçons, dans l'ordre de ListePages ; un clic ouvre
 * MenuDeLaNotion avec l'extra "notion".
 */
public class MenuDesNotions extends Activity {

	private final ArrayList<String> listeNotions = new ArrayList<String>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_liste);
		setTitle("Les cours par notion");
		for (BaseDonneesPages page : new ListePages().getListePages()) {
			// contains keeps only the first occurrence, in page order; for example, notions A, B,
			// A give [A, B].
			if (!page.getType().equals("exo") && !listeNotions.contains(page.getNotion())) {
				listeNotions.add(page.getNotion());
			}
		}
		ListView maListViewPerso = (ListView) findViewById(R.id.listeMenu);
		maListViewPerso.setAdapter(new ArrayAdapter<String>(this, R.layout.activity_custom_layout, listeNotions));
		maListViewPerso.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				Intent intent = new Intent(MenuDesNotions.this, MenuDeLaNotion.class);
				intent.putExtra("notion", listeNotions.get(position));
				startActivity(intent);
			}
		});
	}
}
