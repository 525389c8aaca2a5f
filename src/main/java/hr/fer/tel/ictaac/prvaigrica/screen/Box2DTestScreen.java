/*
 * Runs a small Box2D scene for testing: show builds a physics world holding a wide static floor
 * with a square dynamic box above it, and each render advances that world one step and draws its
 * bodies through the shared camera's combined matrix. show has to run before render or dispose,
 * because both use the world and debug renderer that show creates.
 */
package hr.fer.tel.ictaac.prvaigrica.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import hr.fer.tel.ictaac.prvaigrica.util.TextureManager;

/**
 * Probni ekran: Box2D svijet s podlogom i kutijom koja pada, nacrtan pomocu Box2DDebugRenderer.
 */
public class Box2DTestScreen extends AbstractNonGameScreen {

	private World world;
	private Box2DDebugRenderer debugRenderer;

	public Box2DTestScreen(Game g) {
		super(g);
	}

	@Override
	public void show() {
		// Gravity is -100 on y; the second argument lets bodies at rest sleep.
		world = new World(new Vector2(0, -100), true);
		debugRenderer = new Box2DDebugRenderer();
		// The floor is centred at (640, 50) with half-sizes 600 and 10, so it spans x 40..1240 and
		// y 40..60; the 80 by 80 box starts at y 600 and falls onto it.
		addBox(BodyDef.BodyType.StaticBody, 640, 50, 600, 10);
		addBox(BodyDef.BodyType.DynamicBody, 640, 600, 40, 40);
	}

	private void addBox(BodyDef.BodyType type, float x, float y, float halfWidth, float halfHeight) {
		BodyDef def = new BodyDef();
		def.type = type;
		def.position.set(x, y);
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(halfWidth, halfHeight);
		world.createBody(def).createFixture(shape, 1f);
		// createFixture copies the shape, so the shape can be freed right after.
		shape.dispose();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// A fixed 1/60 s step regardless of delta, with 6 velocity and 2 position iterations.
		world.step(1 / 60f, 6, 2);
		debugRenderer.render(world, TextureManager.getInstance().getCam().combined);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		world.dispose();
		debugRenderer.dispose();
	}
}
