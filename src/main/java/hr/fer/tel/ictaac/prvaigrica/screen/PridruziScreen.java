/*
 * Screen for the Pridruzi game; show starts each visit from a new PridruziWorld with its own
 * GameTracker.
 */
package hr.fer.tel.ictaac.prvaigrica.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;

import hr.fer.tel.ictaac.prvaigrica.controller.PridruziController;
import hr.fer.tel.ictaac.prvaigrica.model.GameTracker;
import hr.fer.tel.ictaac.prvaigrica.model.PridruziWorld;
import hr.fer.tel.ictaac.prvaigrica.view.PridruziRenderer;

public class PridruziScreen extends AbstractGameScreen {

	public PridruziScreen(Game g) {
		super(g);
	}
	
	/**
	 * The world comes first, since the renderer and controller read it through getWorld(); the
	 * multiplexer hands each input event to this screen and then to the renderer's HUD.
	 */
	public void show() {
		setWorld(new PridruziWorld(new GameTracker()));
		setRenderer(new PridruziRenderer(false, (PridruziWorld) getWorld()));
		setController(new PridruziController((PridruziWorld) getWorld()));
		
		
		InputMultiplexer iP = new InputMultiplexer();
		iP.addProcessor(this);
		iP.addProcessor(getRenderer().getHUD());
		Gdx.input.setInputProcessor(iP);
	}
}
