/*
 * World for this game: it passes Settings.DEMO_PRIDRUZI to AbstractWorld and builds a
 * PridruziLevel for the tracker's current level whenever createNewLevel is called.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import hr.fer.tel.ictaac.prvaigrica.util.Settings;

public class PridruziWorld extends AbstractWorld {
	public PridruziWorld(GameTracker gameTracker) {
		super(gameTracker, Settings.DEMO_PRIDRUZI);
	}

	@Override
	public void createNewLevel() {
		level = new PridruziLevel(getGameTracker().getCurrentLevel());
	}

	
}
