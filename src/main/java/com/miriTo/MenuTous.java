package com.miriTo;

import com.dalnetia.BaseDonneesPages;

/**
 * Liste toutes les pages de ListePages, comme MenuDuNiveauIntent le fait pour un niveau.
 */
public class MenuTous extends MenuDuNiveauIntent {

	@Override
	protected String titre() {
		return "Tous les cours";
	}

	@Override
	protected boolean retenue(BaseDonneesPages page) {
		return true;
	}
}
