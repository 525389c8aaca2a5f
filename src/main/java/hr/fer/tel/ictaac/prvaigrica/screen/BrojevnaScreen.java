package hr.fer.tel.ictaac.prvaigrica.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;

import hr.fer.tel.ictaac.prvaigrica.controller.BrojevnaController;
import hr.fer.tel.ictaac.prvaigrica.model.GameTracker;
import hr.fer.tel.ictaac.prvaigrica.model.BrojevnaWorld;
import hr.fer.tel.ictaac.prvaigrica.view.BrojevnaRenderer;

public class BrojevnaScreen extends AbstractGameScreen {

	public BrojevnaScreen(Game g) {
		super(g);
	}
	
	/**
	 * Game.setScreen calls show() before the first render(), which uses the controller and
	 * renderer, so all three must be set here.
	 */
	public void show() {
		setWorld(new BrojevnaWorld(new GameTracker()));
		setRenderer(new BrojevnaRenderer(false, (BrojevnaWorld) getWorld()));
		setController(new BrojevnaController((BrojevnaWorld) getWorld()));
		
		
		// The renderer must already exist, since its HUD joins the multiplexer; this screen
		// consumes BACK, so the HUD never gets it.
		InputMultiplexer iP = new InputMultiplexer();
		iP.addProcessor(this);
		iP.addProcessor(getRenderer().getHUD());
		Gdx.input.setInputProcessor(iP);
	}
}
