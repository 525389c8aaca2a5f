/*
 * Each createNewLevel replaces the inherited level with an IzdvojiLevel for the tracker's current
 * level number, under Settings.DEMO_COMPARE.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import hr.fer.tel.ictaac.prvaigrica.util.Settings;

public class IzdvojiWorld extends AbstractWorld {
	
	public IzdvojiWorld(GameTracker gameTracker) {
		super(gameTracker, Settings.DEMO_COMPARE);
	}

	@Override
	public void createNewLevel() {
	level = new IzdvojiLevel(this.getGameTracker().getCurrentLevel());
	}

}
