package hr.fer.tel.ictaac.prvaigrica.model;

/**
 * World that builds a RacunalicaLevel for the tracker's current level.
 */
public class RacunalicaWorld extends AbstractWorld {

	public RacunalicaWorld(GameTracker gameTracker) {
		super(gameTracker, "DEMO_RACUNALICA");
	}

	@Override
	public void createNewLevel() {
		this.level = new RacunalicaLevel(getGameTracker().getCurrentLevel());
	}

	
}
