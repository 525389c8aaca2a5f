package hr.fer.tel.ictaac.prvaigrica.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;

/**
 * Zajednicki roditelj ekrana koji nisu igre (ucitavanje, glavni izbornik).
 */
public abstract class AbstractNonGameScreen extends InputAdapter implements Screen {

	private final Game game;

	public AbstractNonGameScreen(Game game) {
		this.game = game;
	}

	public Game getGame() {
		return game;
	}

	@Override
	public void hide() {
	}
}
