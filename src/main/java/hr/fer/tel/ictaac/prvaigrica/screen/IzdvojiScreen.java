/*
 * Each time it is shown, the screen pairs a new world and fresh tracker with a renderer and
 * controller on it, then sends input to itself and then to the HUD.
 */
package hr.fer.tel.ictaac.prvaigrica.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;

import hr.fer.tel.ictaac.prvaigrica.controller.IzdvojiController;
import hr.fer.tel.ictaac.prvaigrica.model.GameTracker;
import hr.fer.tel.ictaac.prvaigrica.model.IzdvojiWorld;
import hr.fer.tel.ictaac.prvaigrica.view.IzdvojiRenderer;

public class IzdvojiScreen extends AbstractGameScreen {

	public IzdvojiScreen(Game g) {
		super(g);
	}
	
	public void show() {
		// A fresh GameTracker on every show means coming back to this screen starts with a new
		// tracker.
		setWorld(new IzdvojiWorld(new GameTracker()));
		setRenderer(new IzdvojiRenderer((IzdvojiWorld) getWorld(), false));
		setController(new IzdvojiController((IzdvojiWorld) getWorld()));
		
		
		// Touches return false here, so they pass on to the HUD.
		InputMultiplexer iP = new InputMultiplexer();
		iP.addProcessor(this);
		iP.addProcessor(getRenderer().getHUD());
		Gdx.input.setInputProcessor(iP);
	}
}
