/*
 * World for this game: it passes Settings.DEMO_DISCOVER to AbstractWorld and builds a
 * PrepoznajLevel for the tracker's current level on each createNewLevel call.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import hr.fer.tel.ictaac.prvaigrica.util.Settings;

public class PrepoznajWorld extends AbstractWorld {

	public PrepoznajWorld(GameTracker gameTracker) {
		super(gameTracker, Settings.DEMO_DISCOVER);
	}

	@Override
	public void createNewLevel() {
		level = new PrepoznajLevel(getGameTracker().getCurrentLevel());
	}
}
