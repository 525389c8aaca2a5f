/*
 * World for this game: it passes Settings.DEMO_RACUNALICA to AbstractWorld and builds a
 * RacunalicaLevel for the tracker's current level on every createNewLevel call.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import hr.fer.tel.ictaac.prvaigrica.util.Settings;

public class RacunalicaWorld extends AbstractWorld {

	public RacunalicaWorld(GameTracker gameTracker) {
		super(gameTracker, Settings.DEMO_RACUNALICA);
	}

	@Override
	public void createNewLevel() {
		this.level = new RacunalicaLevel(getGameTracker().getCurrentLevel());
	}

	
}
