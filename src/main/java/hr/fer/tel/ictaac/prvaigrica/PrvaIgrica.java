/*
 * Root libGDX Game that, on create, captures the back key, loads settings and starts the sound and
 * screen managers before showing the splash screen. On dispose it releases the screens, the sound
 * and texture managers and the shared asset manager. ScreenManager is given this Game in
 * initialize before the first show call.
 */
package hr.fer.tel.ictaac.prvaigrica;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import hr.fer.tel.ictaac.prvaigrica.util.AssetManagerBean;
import hr.fer.tel.ictaac.prvaigrica.util.ScreenGame;
import hr.fer.tel.ictaac.prvaigrica.util.ScreenManager;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;
import hr.fer.tel.ictaac.prvaigrica.util.SoundManager;
import hr.fer.tel.ictaac.prvaigrica.util.TextureManager;

public class PrvaIgrica extends Game {

	public PrvaIgrica() {
		super();
	}

	@Override
	public void create() {
		Gdx.app.log("INFO", "KRIJEJTANA IGRA");
		// ovo se promijenia na platformi koju podrzava LibGDX
		switch (Gdx.app.getType()) {
		case Desktop:
		case WebGL:
		default: {
			// With the back key caught, libGDX delivers it to the game's input handling instead of
			// letting the system act on it.
			Gdx.input.setCatchKey(Input.Keys.BACK, true);
			Settings.getSettings(); // ucitava settings

			SoundManager.getInstance();
			ScreenManager.getInstance().initialize(this);
			ScreenManager.getInstance().show(ScreenGame.SPLASH); // Start the first screen
			break;
		}
		}
	}

	@Override
	public void dispose() {
		// Destroy screens
		ScreenManager.getInstance().dispose();
		// Destroy Managers
		SoundManager.getInstance().dispose();
		TextureManager.getInstance().dispose();
		// Clearing the shared asset manager comes after the screens and managers that use its
		// assets have been disposed.
		AssetManagerBean.getInstance().getManager().clear();
		Gdx.app.log("INFO", "Mrtav sam frende!");
	}
}
