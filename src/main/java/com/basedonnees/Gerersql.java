package com.basedonnees;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base SQLite du téléphone qui garde les résultats des exercices : une ligne par exercice (titre)
 * et par jour (date), avec ses réussites et ses tentatives.
 */
public class Gerersql {
	private static final String NOM_BDD = "maths.db";
	private static final String TABLE = "activite";

	private final SQLiteOpenHelper helper;
	private SQLiteDatabase bdd;

	public Gerersql(Context context) {
		helper = new SQLiteOpenHelper(context, NOM_BDD, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " titre TEXT NOT NULL, date TEXT NOT NULL,"
						+ " reussite INTEGER NOT NULL, tentative INTEGER NOT NULL)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public void open() {
		bdd = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}

	public long insertEnregistrement(enregistrement resultat) {
		return bdd.insert(TABLE, null, valeurs(resultat));
	}

	public int updateEnregistrement(int id, enregistrement resultat) {
		return bdd.update(TABLE, valeurs(resultat), "id = ?", new String[]{String.valueOf(id)});
	}

	/** L'enregistrement de ce titre à cette date, ou null s'il n'y en a pas. */
	public enregistrement getEnregistrementWithTitre(String titre, String date) {
		Cursor c = bdd.query(TABLE, new String[]{"id", "titre", "date", "reussite", "tentative"},
				"titre = ? AND date = ?", new String[]{titre, date}, null, null, null);
		enregistrement resultat = null;
		if (c.moveToFirst()) {
			resultat = new enregistrement(c.getString(1), c.getString(2), c.getInt(3), c.getInt(4));
			resultat.setId(c.getInt(0));
		}
		c.close();
		return resultat;
	}

	private static ContentValues valeurs(enregistrement resultat) {
		ContentValues values = new ContentValues();
		values.put("titre", resultat.getTitre());
		values.put("date", resultat.getDate());
		values.put("reussite", resultat.getReussite());
		values.put("tentative", resultat.getTentative());
		return values;
	}

	/**
	 * Ajoute un résultat : un nouvel enregistrement pour ce titre et cette date, ou les réussites
	 * et tentatives ajoutées à celui qui existe.
	 */
	public static void tableauActivite(Context context, String titre, String date, int reussite, int tentative) {
		Gerersql sauvegarde = new Gerersql(context);
		sauvegarde.open();
		enregistrement resultat = sauvegarde.getEnregistrementWithTitre(titre, date);
		if (resultat == null) {
			sauvegarde.insertEnregistrement(new enregistrement(titre, date, reussite, tentative));
		} else {
			resultat.setReussite(resultat.getReussite() + reussite);
			resultat.setTentative(resultat.getTentative() + tentative);
			sauvegarde.updateEnregistrement(resultat.getId(), resultat);
		}
		sauvegarde.close();
	}
}
