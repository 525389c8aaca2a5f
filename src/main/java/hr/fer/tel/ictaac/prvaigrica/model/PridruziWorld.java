package hr.fer.tel.ictaac.prvaigrica.model;

/**
 * World that builds a PridruziLevel for the tracker's current level.
 */
public class PridruziWorld extends AbstractWorld {
	public PridruziWorld(GameTracker gameTracker) {
		super(gameTracker, "DEMO_PRIDRUZI");
	}

	@Override
	public void createNewLevel() {
		level = new PridruziLevel(getGameTracker().getCurrentLevel());
	}

	
}
