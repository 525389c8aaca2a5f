/*
 * Shows a loading screen while assets load. The constructor creates a fresh AssetManagerBean, and
 * show builds a stage with background and logo and starts TextureManager initialization. Each
 * render frame then draws the stage and advances loading until loadUpdate reports completion, at
 * which point it asks ScreenManager for the main menu.
 */
package hr.fer.tel.ictaac.prvaigrica.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.util.AssetManagerBean;
import hr.fer.tel.ictaac.prvaigrica.util.RenderUtil;
import hr.fer.tel.ictaac.prvaigrica.util.ScreenGame;
import hr.fer.tel.ictaac.prvaigrica.util.ScreenManager;
import hr.fer.tel.ictaac.prvaigrica.util.TextureManager;

public class SplashScreen extends AbstractNonGameScreen implements Screen {

	private Stage stage;

	// Templates
	private OfferedBox screenBox;

	// Loading screen elements
	private TextureAtlas atlas;
	private Image logo;
	private Image screenBg;
	private Image loadingFrame;
	private Image loadingBarHidden;
	private Image loadingBg;
	private float startX, endX;
	private float percent;

	private ShapeRenderer shapeRenderer;

	public SplashScreen(Game g) {
		super(g);
		AssetManagerBean.newInstance();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		shapeRenderer.begin(ShapeType.Line);
		shapeRenderer.rect(0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(), RenderUtil.c1, RenderUtil.c1,
				RenderUtil.c1, RenderUtil.c1);
		shapeRenderer.end();

		stage.act();
		stage.draw();

		AssetManagerBean am = AssetManagerBean.getInstance();
		// Progress is read before loadUpdate runs, so it reflects the state before this frame's
		// loading step.
		float progress = am.getManager().getProgress();
		if (am.loadUpdate(delta)) {
			ScreenManager.getInstance().show(ScreenGame.MAIN_MENU);
		}
		// interpolation
		percent = Interpolation.linear.apply(percent, progress, 0.1f);

		// percent moves 10% of the way toward progress each frame: from 0 with progress 0.5 it
		// goes 0.05, then 0.095. The bar and frame background follow it, with the background
		// shrinking from 450 wide at 0 to nothing at 1.
		loadingBarHidden.setX(startX + endX * percent);
		loadingBg.setX(loadingBarHidden.getX() + 30);
		loadingBg.setWidth(450 - 450 * percent);
		loadingBg.invalidate();
	}

	@Override
	public void resize(int width, int height) {
		// Scales the window to a 480-high virtual size keeping its aspect ratio, so 1280x720 gives
		// 853 wide by integer division. Uses the logo created in show, which Game.setScreen calls
		// before resize.
		int newWidth = width * 480 / height;
		int newHeight = 480;
		// logo
		float logoHeight = newHeight * 0.5f;
		logo.setSize(
				(logo.getWidth() / logo.getHeight()) * (logoHeight),
				logoHeight);
		// The logo is half the virtual height with its aspect kept, centred horizontally and
		// raised to 60% of the free vertical space; a 2:1 logo gets 480x240 at x=186.5, y=144.
		logo.setX((newWidth - logo.getWidth()) / 2);
		logo.setY((newHeight - logo.getHeight()) * 0.6f);
	}

	@Override
	public void show() {
		stage = new Stage();
		atlas = new TextureAtlas(Gdx.files.internal(TextureManager.LOADING_PACK));
		logo = new Image(new Texture(Gdx.files.internal(TextureManager.SPLASH_LOGO)));

		Gdx.app.log("SplashScreen", "" + stage.getWidth());

		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(stage.getCamera().combined);

		loadingFrame = new Image(atlas.findRegion("loading-frame"));
		loadingBarHidden = new Image(atlas.findRegion("loading-bar-hidden"));
		screenBg = new Image(atlas.findRegion("screen-bg"));
		loadingBg = new Image(atlas.findRegion("loading-frame-bg"));

		// add background and logo actors
		stage.addActor(screenBg);
		stage.addActor(logo);

		TextureManager.getInstance().initialize();
	}

	/**
	 * The loading screen is not shown again once it is replaced, so it releases its resources here.
	 */
	@Override
	public void hide() {
		dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Also clears the input processor. The logo owns the Texture created in show, so that
		// texture is reached through its TextureRegionDrawable and freed here.
		Gdx.input.setInputProcessor(null);
		stage.dispose();
		atlas.dispose();
		((TextureRegionDrawable) logo.getDrawable()).getRegion().getTexture().dispose();
		shapeRenderer.dispose();
	}
}
