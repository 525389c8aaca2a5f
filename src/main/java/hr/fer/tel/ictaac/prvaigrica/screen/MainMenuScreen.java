/*
 * Runs the app's main menu: the constructor sizes the backdrop, title and star boxes, takes the
 * HUD stage and sprite batch from TextureManager, and calls createUI to place the game buttons,
 * the star counter and the gear button on that stage. Each game button asks ScreenManager to
 * switch to its ScreenGame value. render draws the textures with the batch first and the stage
 * over them. show refreshes the star total and installs the input multiplexer, where this screen
 * comes before the stage so keyUp can turn Back into an exit dialog.
 */
package hr.fer.tel.ictaac.prvaigrica.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.model.AbstractLevel;
import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.util.LabelPosition;
import hr.fer.tel.ictaac.prvaigrica.util.NamingUtil;
import hr.fer.tel.ictaac.prvaigrica.util.ScreenGame;
import hr.fer.tel.ictaac.prvaigrica.util.ScreenManager;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;
import hr.fer.tel.ictaac.prvaigrica.util.TextureManager;

public class MainMenuScreen extends AbstractNonGameScreen {

	/**
	 * Captions of the game buttons; only the two containing non-ASCII letters go through
	 * NamingUtil.rawToWebSafeName.
	 */
	public static final String COMPARE_GAME = "Izdvoji";
	public static final String PRIDRUZI_GAME = NamingUtil.rawToWebSafeName("Pridruži");
	public static final String MATCH_GAME = "Spoji";
	public static final String DISCOVER_GAME = "Prepoznaj";
	public static final String BROJEVNA_GAME = "Pravac";
	public static final String RACUNALICA_GAME = NamingUtil.rawToWebSafeName("Računalica");
	public static final String BROJALICA_GAME = "Prebroji";

	static final int GAMES_NO = 6;
	/**
	 * createUI starts a new row after every third button, and also divides half the stage height
	 * by this value to get one row slot.
	 */
	static final int GAMES_PER_ROW = 3;

	private static final float SCENE_HEIGHT = 400f;

	@SuppressWarnings("unused")
	static final String TAG = MainMenuScreen.class.getSimpleName();
	protected static final String ABOUT_TEXT = NamingUtil.rawToWebSafeName("Matematička igraonica v1.1\n\n"
			+ "Aplikacija je razvijena u okviru IPA projekta\n"
			+ "\"Kompetencijska mreža zasnovana na informacijsko-komunikacijskim\n tehnologijama za "
			+ "inovativne usluge namijenjene osobama sa složenim komunikacijskim potrebama\".\n\n"
			+ "Aplikacija koristi galerije simbola:\n"
			+ "- ARASAAC: Korišteni slikovni simboli su vlasništvo CATEDU (http://catedu.es/arasaac/) prema licenci\n Creative Common's (http://creativecommons.org/licenses/by-nc-sa/3.0/). "
			+ "Autor simbola je Marko Primjer.\n" + "- Mulberry: Autor korištenih slikovnih simbola je Paxtoncrafts Charitable Trust prema licenci\n Creative Common's 2.0 (http://creativecommons.org/licenses/by-sa/2.0/uk/).  "
			+ "\nAplikacija sadrži grafičke elemente preuzete s http://www.clker.com/\nte zvučne elemente preuzete s http://www.freesfx.co.uk/.\nOva publikacija je izrađena uz pomoć Europske unije. "
			+ "Sadržaj ove publikacije isključiva je odgovornost\n Fakulteta elektrotehnike i računarstva \n i partnerskih institucija te ne odražava nužno gledište Europske unije.\n\nhttp://www.ict-aac.hr\n"
			+ "2014.-2019.");

	/**
	 * Set when the Back key opens the exit dialog so further presses don't stack another one;
	 * reset when the dialog returns any String other than "Da".
	 */
	private boolean otvorenExitDialog = false;

	private OfferedBox backgroundBox;

	private Texture backgroundTexture;
	/**
	 * Square with side equal to the HUD height, placed STAR_POSITION HUD heights from the left
	 * inside the top HUD strip of the level; render rotates the star about its centre by this
	 * box's angle.
	 */
	private OfferedBox starBox;
	private OfferedBox naslovBox;
	private TextureAtlas.AtlasRegion starSprite = TextureManager.getInstance()
			.getGeneralPurposeAtlas().findRegion("star");

	private Texture naslov;

	private Stage stage;
	private Label starValueLabel;
	private SpriteBatch batch;
	private TextureAtlas.AtlasRegion[] layers;
	private InputMultiplexer inputMultiplexer;

	public MainMenuScreen(Game g) {
		super(g);

		backgroundBox = new OfferedBox(new Vector2(0,0), Settings.getSettings().getWorldWidth(), Settings.getSettings().getWorldHeight());
		Skin skin = TextureManager.getInstance().getSkin();
		float hudHeight = Settings.getSettings().getHudHeight();
		starBox = new OfferedBox(new Vector2(AbstractLevel.STAR_POSITION
				* hudHeight, Settings.getSettings().getLevelHeight()
				- Settings.getSettings().getHudHeight()), hudHeight,
				hudHeight, "", LabelPosition.BOTTOM, -1);

		float w = Settings.getSettings().getWorldWidth();
		float h = Settings.getSettings().getWorldHeight();
		// The title box spans the middle 70% of the world width and runs from 55% to 85% of its
		// height; for an 800x480 world that is x=120, y=264, 560 wide and 144 high.
		float x = w * 0.15f;
		float y = h * 0.55f;
		float height = h * 0.30f;
		float width = w * 0.70f;
		naslovBox = new OfferedBox(new Vector2(x, y), width, height);
		
		// Cleared so that only the actors added in createUI are on it.
		stage = TextureManager.getInstance().getHud();
		stage.clear();

		// Label settings
		starValueLabel = new Label(
				"x " + Settings.getSettings().getUkupanBrojZvijezda(), skin,
				"hud");

		// Placed STAR_VALUE_POSITION HUD heights from the left, in a HUD-height square at the top
		// of the stage.
		starValueLabel.setBounds(
				AbstractLevel.STAR_VALUE_POSITION * hudHeight,
				stage.getHeight() - hudHeight, hudHeight, hudHeight);
		Gdx.app.log(TAG, "Stage's wiewport (width, height)" + stage.getWidth()
				+ " " + stage.getHeight());
		
		// Initialise batch and load atlas
		batch = TextureManager.getInstance()
				.getSpriteBatch();

		TextureAtlas atlas = TextureManager.getInstance().getParallaxMenuAtlas();
		layers = new TextureAtlas.AtlasRegion[3];
		layers[2] = atlas.findRegion("grass");
		layers[0] = atlas.findRegion("cloud");
		layers[1] = atlas.findRegion("mountain");

		// initialize only the multiplexer field
		inputMultiplexer = new InputMultiplexer();
		// add parts to multiplexer - mainmenu screen
		inputMultiplexer.addProcessor(this);
		// hud
		inputMultiplexer.addProcessor(stage);
		backgroundTexture = TextureManager.getInstance().getDefaultBackground();
		naslov = TextureManager.getInstance().getMainNaslov();
		
		// Must run last, since it uses the stage and starValueLabel assigned above.
		createUI();
	}

	private void createUI() {

		final Skin skin = TextureManager.getInstance().getSkin();

		TextButton compareButton = new TextButton(COMPARE_GAME, skin);
		compareButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				ScreenManager.getInstance().show(ScreenGame.COMPARE_GAME);
			}
		});

		TextButton pridruziButton = new TextButton(PRIDRUZI_GAME, skin);
		pridruziButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				ScreenManager.getInstance().show(ScreenGame.PRIDRUZI_GAME);
			}
		});

		TextButton matchButton = new TextButton(MATCH_GAME, skin);
		matchButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				ScreenManager.getInstance().show(ScreenGame.MATCH_GAME);
			}
		});

		TextButton discoverButton = new TextButton(DISCOVER_GAME, skin);
		discoverButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				ScreenManager.getInstance().show(ScreenGame.DISCOVER_GAME);
			}
		});

		TextButton brojevnaButton = new TextButton(BROJEVNA_GAME, skin);
		brojevnaButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				ScreenManager.getInstance().show(ScreenGame.BROJEVNA_GAME);
			}
		});

		TextButton racunalicaButton = new TextButton(RACUNALICA_GAME, skin);
		racunalicaButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				ScreenManager.getInstance().show(ScreenGame.RACUNALICA_GAME);
			}
		});

		TextButton brojalicaButton = new TextButton(BROJALICA_GAME, skin);
		brojalicaButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				ScreenManager.getInstance().show(ScreenGame.BROJALICA_GAME);
			}
		});

		// List order fixes the grid: the first three form the bottom row at 20% of the stage
		// height, and the next three form the row above it.
		Array<TextButton> buttons = new Array<TextButton>();
		buttons.add(discoverButton);
		buttons.add(brojalicaButton);
		buttons.add(brojevnaButton);
		buttons.add(pridruziButton);
		buttons.add(compareButton);
		buttons.add(matchButton);

		int i = 0;
		// proportion of the button area in relation to scene's width
		float proportionWidth = 0.9f;// i.e. 90%
		// With an 800-wide stage this gives 720 for buttons and an 80 margin, then three 240
		// slots, each holding a button 192 wide with 48 to spare.
		float buttonsWidth = stage.getWidth() * proportionWidth;
		float leftoverWidth = stage.getWidth() - buttonsWidth;

		float gapWidth = buttonsWidth / GAMES_PER_ROW;
		float width = gapWidth * 0.8f;
		float gapLeftoverWidth = gapWidth - width;

		// proportion of heights
		float proportionHeight = 0.2f;
		// first row of buttons starts at 20% of the screen height
		float yPosLeftButton = stage.getHeight() * proportionHeight;

		// height of one button
		float gapHeight = stage.getHeight() * 0.5f / GAMES_PER_ROW;
		// With a 480-high stage each row slot is 480*0.5/3=80, giving 64-high buttons and 16 of
		// spacing, so the rows sit at y=96 and y=176.
		float height = gapHeight * (0.8f);
		float leftoverHeight = gapHeight - height;

		// Half the outer margin plus half a slot's spare width; with the numbers above the columns
		// start at x=64, 304 and 544, leaving 64 on each side.
		float leftButtonX = leftoverWidth / 2.0f + gapLeftoverWidth / 2.0f;
		float leftButtonY = yPosLeftButton;
		float x = leftButtonX;
		float y = leftButtonY;

		for (TextButton b : buttons) {
			b.setPosition(x, y);
			b.setWidth(width);
			b.setHeight(height);

			i++;
			// i counts the buttons already placed; after every third one, the next button starts a
			// new row one button height plus spacing higher, back at the first column.
			if (i % GAMES_PER_ROW == 0) {
				y += leftoverHeight + height;
				x = leftButtonX;
			} else {
				x = x + gapLeftoverWidth + width;
			}
			stage.addActor(b);
		}

		TextButton button = new TextButton("BOX2D", skin);
		button.setSize(100f, 100f);
		button.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				getGame().setScreen(new Box2DTestScreen(getGame()));
			}
		});

		stage.addActor(starValueLabel);

		ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
		TextureAtlas.AtlasRegion unfocusedRegion = TextureManager.getInstance()
				.getGeneralPurposeAtlas()
				.findRegion(TextureManager.SETTINGS_UNFOCUSED);
		TextureAtlas.AtlasRegion focusedRegion = TextureManager.getInstance()
				.getGeneralPurposeAtlas()
				.findRegion(TextureManager.SETTINGS_FOCUSED);
		imageButtonStyle.imageUp = new TextureRegionDrawable(unfocusedRegion);
		imageButtonStyle.imageDown = new TextureRegionDrawable(focusedRegion);
		ImageButton infoButton = new ImageButton(imageButtonStyle);
		infoButton.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// A new dialog is built on each press with the about text and a single OK button,
				// then padded and shown on the menu stage.
				Dialog myDialog = new Dialog("", skin).text(ABOUT_TEXT)
						.button("OK");
				for (Cell c : myDialog.getButtonTable().getCells()) {
					c.pad(5.0f);
					c.prefHeight(40.0f);
					c.prefWidth(100.0f);
				}
				for (Cell c : myDialog.getContentTable().getCells()) {
					c.pad(5.0f);
				}
				Gdx.app.log(TAG, "Trebao bi se pokazati info dialog");
				myDialog.show(stage);
			}
		});

		float GEARITEMSIZE = Settings.getSettings().getHudHeight();
		// Square of HUD height in the stage's top-right corner.
		infoButton.setBounds(stage.getWidth() - GEARITEMSIZE, stage.getHeight()
				- GEARITEMSIZE, GEARITEMSIZE, GEARITEMSIZE);

		stage.addActor(infoButton);

	}

	@Override
	public void render(float delta) {
		// clear screen
		Gdx.gl.glClearColor(AbstractGameScreen.clearColor.r, AbstractGameScreen.clearColor.g,
				AbstractGameScreen.clearColor.b, AbstractGameScreen.clearColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The backdrop and title are drawn before the stage so buttons and labels appear over
		// them; the star is drawn at 1:1 scale and rotated about the centre of starBox.
		batch.begin();
		if(Settings.getSettings().isDrawBackground()) {
			batch.draw(backgroundTexture, backgroundBox.getPosition().x, backgroundBox.getPosition().y, backgroundBox.getBounds().width, backgroundBox.getBounds().height);
		}
		batch.draw(naslov, naslovBox.getPosition().x, naslovBox.getPosition().y, naslovBox.getBounds().width, naslovBox.getBounds().height);
		// Draw star
		batch.draw(starSprite, starBox.getPosition().x, starBox.getPosition().y, starBox.getSize()/2.0f, starBox.getSize()/2.0f,
				starBox.getSize(), starBox.getSize(), 1.0f, 1.0f, starBox.getAngle());
		batch.end();

		// Uses the frame time from Gdx.graphics rather than delta, capped at 1/30 s so a long
		// frame doesn't make stage actions jump.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		stage.draw();

	}

	@Override
	public void resize(int width, int height) {
		// true recentres the camera so stage coordinates start at the bottom-left of the new
		// viewport.
		stage.getViewport().update(width, height, true);
	}

	/**
	 * Runs each time the screen becomes current, so the star total read in the constructor is
	 * refreshed after games change it, and input is pointed back at this screen's multiplexer.
	 */
	@Override
	public void show() {
		// Label settings
		starValueLabel.setText("x "
				+ Settings.getSettings().getUkupanBrojZvijezda());
		
		// Set input processor
		Gdx.input.setInputProcessor(inputMultiplexer);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

		stage.dispose();

		layers[0].getTexture().dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		// Only Back is handled; the first press creates a yes/no dialog on the stage, and later
		// presses are ignored until it closes with "Ne".
		if (keycode == Keys.BACK) {
			Gdx.app.log(TAG, "Trebalo bi hendlat popup");
			if (!otvorenExitDialog) {
				otvorenExitDialog = true;
				final Skin skin = TextureManager.getInstance().getSkin();
				Dialog myDialog = new Dialog("", skin, "dialog") {
					@Override
					protected void result(Object object) {
						if (object instanceof String) {
							// The objects passed here are the Strings given as the second argument
							// to button(); "Da" quits the application, and anything else
							// re-enables the Back handler.
							if (((String) object).equalsIgnoreCase("Da")) {
								Gdx.app.exit();
							} else {
								otvorenExitDialog = false;
							}
						}
					}
				};
				myDialog.button("Da", "Da").button("Ne", "Ne");
				myDialog.text("Izlazak");
				for (Cell c : myDialog.getButtonTable().getCells()) {
					c.prefHeight(60.0f);
					c.prefWidth(250.0f);
					c.pad(10);
				}
				myDialog.show(stage);
			}
		}
		return true;
	}
}
