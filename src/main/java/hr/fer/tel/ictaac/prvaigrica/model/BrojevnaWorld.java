/*
 * Each createNewLevel replaces the inherited level with a BrojevnaLevel for the tracker's current
 * level number, under Settings.DEMO_BROJEVNA.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import hr.fer.tel.ictaac.prvaigrica.util.Settings;

public class BrojevnaWorld extends AbstractWorld {

	public BrojevnaWorld(GameTracker gameTracker){
		super(gameTracker, Settings.DEMO_BROJEVNA);
	}

	@Override
	public void createNewLevel() {
		level = new BrojevnaLevel(this.getGameTracker().getCurrentLevel());
		
	}
}
