package hr.fer.tel.ictaac.prvaigrica.model;

public class BrojevnaWorld extends AbstractWorld {

	public BrojevnaWorld(GameTracker gameTracker){
		super(gameTracker, "DEMO_BROJEVNA");
	}

	@Override
	public void createNewLevel() {
		// Each new level is built for the tracker's current level number.
		level = new BrojevnaLevel(this.getGameTracker().getCurrentLevel());
		
	}
}
