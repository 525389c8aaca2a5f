/*
 * Each show builds a new world with a fresh GameTracker, plus a renderer and controller over that
 * world, then routes input to this screen before the HUD.
 */
package hr.fer.tel.ictaac.prvaigrica.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;

import hr.fer.tel.ictaac.prvaigrica.controller.BrojalicaController;
import hr.fer.tel.ictaac.prvaigrica.model.GameTracker;
import hr.fer.tel.ictaac.prvaigrica.model.BrojalicaWorld;
import hr.fer.tel.ictaac.prvaigrica.view.BrojalicaRenderer;

public class BrojalicaScreen extends AbstractGameScreen {

	public BrojalicaScreen(Game g) {
		super(g);
	}
	
	public void show() {
		setWorld(new BrojalicaWorld(new GameTracker()));
		setRenderer(new BrojalicaRenderer(false, (BrojalicaWorld) getWorld()));
		setController(new BrojalicaController((BrojalicaWorld) getWorld()));
		
		
		// This screen comes first because its touch handlers return false, so every touch also
		// reaches the HUD stage.
		InputMultiplexer iP = new InputMultiplexer();
		iP.addProcessor(this);
		iP.addProcessor(getRenderer().getHUD());
		Gdx.input.setInputProcessor(iP);
	}
}
