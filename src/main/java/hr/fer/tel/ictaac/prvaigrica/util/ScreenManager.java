package hr.fer.tel.ictaac.prvaigrica.util;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

/**
 * Singleton koji prikazuje ekrane igre. Svaki poziv {@link #show(ScreenGame)} stvara novi ekran
 * i predaje ga igri; stari ekran se ne unistava jer dijeli HUD s ostalima.
 */
public class ScreenManager {

	private static ScreenManager instance;

	private Game game;

	private ScreenManager() {
	}

	public static ScreenManager getInstance() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	public void initialize(Game game) {
		this.game = game;
	}

	public void show(ScreenGame screen) {
		game.setScreen(screen.getScreenInstance(game));
	}

	/**
	 * Unistava trenutni ekran (izlazak iz aplikacije).
	 */
	public void dispose() {
		Screen current = game.getScreen();
		if (current != null) {
			current.dispose();
		}
	}
}
