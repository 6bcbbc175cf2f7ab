/*
 * Keeps the pages of ListePages that retenue accepts, storing each page and its label in two lists
 * filled in the same order, so one list position indexes both. Subclasses change the page set and
 * heading by overriding titre and retenue, both called from onCreate.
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
 * Liste les pages du niveau passé dans l'extra "niveau", cours et exercices, dans l'ordre de
 * ListePages. Un clic ouvre la classe d'un "exo", ou la leçon dans LeconHtml.
 */
public class MenuDuNiveauIntent extends Activity {

	private ListView maListViewPerso;
	private final ArrayList<BaseDonneesPages> pages = new ArrayList<BaseDonneesPages>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_liste);
		setTitle(titre());
		ArrayList<String> listview_array = new ArrayList<String>();
		for (BaseDonneesPages page : new ListePages().getListePages()) {
			if (retenue(page)) {
				pages.add(page);
				// For example, type "exo" with title "Addition" is shown as "exo: Addition".
				listview_array.add(page.getType() + ": " + page.getTitre());
			}
		}
		maListViewPerso = (ListView) findViewById(R.id.listeMenu);
		maListViewPerso.setAdapter(new ArrayAdapter<String>(this, R.layout.activity_custom_layout, listview_array));
		maListViewPerso.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				BaseDonneesPages page = pages.get(position);
				Intent intent = new Intent(MenuDuNiveauIntent.this, page.getClasse());
				// Only non-exercise pages get the asset path that LeconHtml loads; every page gets
				// its title and notion.
				if (!page.getType().equals("exo")) intent.putExtra("choixCours", page.getPageHtml());
				intent.putExtra("titre", page.getTitre());
				intent.putExtra("notion", page.getNotion());
				startActivity(intent);
			}
		});
	}

	protected String titre() {
		return "Les cours du niveau : " + getIntent().getStringExtra("niveau");
	}

	/**
	 * Called once per page in onCreate, reading the "niveau" extra each time.
	 */
	protected boolean retenue(BaseDonneesPages page) {
		return page.niveauEgal(getIntent().getStringExtra("niveau"));
	}
}
