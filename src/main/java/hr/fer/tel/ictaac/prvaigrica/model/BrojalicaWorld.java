/*
 * Each createNewLevel replaces the inherited level with a BrojalicaLevel for the tracker's current
 * level number, under Settings.DEMO_BROJALICA.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import hr.fer.tel.ictaac.prvaigrica.util.Settings;

public class BrojalicaWorld extends AbstractWorld {
	
	public BrojalicaWorld(GameTracker gameTracker) {
		super(gameTracker, Settings.DEMO_BROJALICA);
	}

	@Override
	public void createNewLevel() {
		this.level = new BrojalicaLevel(this.getGameTracker().getCurrentLevel());
	}
	
}
