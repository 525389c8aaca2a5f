package hr.fer.tel.ictaac.prvaigrica.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import hr.fer.tel.ictaac.prvaigrica.controller.GameController;
import hr.fer.tel.ictaac.prvaigrica.model.World;
import hr.fer.tel.ictaac.prvaigrica.util.TextureManager;
import hr.fer.tel.ictaac.prvaigrica.view.Renderer;

/**
 * Zajednicki roditelj ekrana igara: povezuje svijet, renderer i kontroler, a dodire prevodi u
 * koordinate svijeta i predaje kontroleru.
 */
public abstract class AbstractGameScreen extends InputAdapter implements Screen {

	/**
	 * Boja brisanja ekrana kad se pozadina ne crta.
	 */
	public static Color clearColor = Color.WHITE;

	private World world;
	private Renderer renderer;
	private GameController controller;

	/**
	 * Game screens switch through ScreenManager, so the game itself is not kept.
	 */
	public AbstractGameScreen(Game game) {
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The controller builds the level before the renderer draws it.
		controller.update(delta);
		renderer.render(delta);
	}

	private Vector2 toWorld(int screenX, int screenY) {
		Vector3 v = TextureManager.getInstance().getCam().unproject(new Vector3(screenX, screenY, 0));
		return new Vector2(v.x, v.y);
	}

	// The touch handlers return false so the HUD stage still gets the touch.
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		controller.touchDownBefore(toWorld(screenX, screenY));
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		controller.touchDraggedBefore(toWorld(screenX, screenY));
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		controller.touchUpBefore(toWorld(screenX, screenY));
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		if (keycode == Keys.BACK) {
			renderer.drawPauseDialog();
			return true;
		}
		return false;
	}

	@Override
	public void resize(int width, int height) {
		renderer.setSize(width, height);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		renderer.dispose();
	}

	public World getWorld() {
		return world;
	}

	public void setWorld(World world) {
		this.world = world;
	}

	public Renderer getRenderer() {
		return renderer;
	}

	public void setRenderer(Renderer renderer) {
		this.renderer = renderer;
	}

	public GameController getController() {
		return controller;
	}

	public void setController(GameController controller) {
		this.controller = controller;
	}
}
