/*
 * Draws a game level each frame and runs a scene2d heads-up display of dialogs on top of it.
 * render first steps the tutorial ("demo") dialog flow, driven by the game tracker's state and the
 * current Uputa. It then draws the background, the star and life sprites and draw() in one
 * SpriteBatch pass. After that it shows the end-of-game dialog, updates the HUD labels and draws
 * the HUD stage, and last it overlays highlighted boxes while the demo is on. The pause, options
 * and end dialogs answer the World by setting a WorldRequest status, and they block input while
 * open. Boolean flags shared between render and the dialogs' result callbacks keep each dialog
 * from being rebuilt every frame.
 */
package hr.fer.tel.ictaac.prvaigrica.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.model.AbstractLevel;
import hr.fer.tel.ictaac.prvaigrica.model.BackgroundElement;
import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.model.Uputa;
import hr.fer.tel.ictaac.prvaigrica.model.World;
import hr.fer.tel.ictaac.prvaigrica.screen.AbstractGameScreen;
import hr.fer.tel.ictaac.prvaigrica.util.DialogState;
import hr.fer.tel.ictaac.prvaigrica.util.GameState;
import hr.fer.tel.ictaac.prvaigrica.util.NamingUtil;
import hr.fer.tel.ictaac.prvaigrica.util.RenderUtil;
import hr.fer.tel.ictaac.prvaigrica.util.SceneHelper;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;
import hr.fer.tel.ictaac.prvaigrica.util.TextureManager;
import hr.fer.tel.ictaac.prvaigrica.util.WorldRequest;

public abstract class AbstractRenderer implements Renderer {
	
	protected Skin skin;
	private Stage hud;
	/**
	 * Set only by the demo checkbox click in the options dialog here, and read and cleared when
	 * that dialog's OK is pressed.
	 */
	boolean optionsModifiedRestartNeeded = false;
	
	
	/**
	 * Keeps drawPauseDialog from stacking a second pause dialog. A WorldRequest answer from the
	 * pause dialog clears it, and so does any answer from the options dialog.
	 */
	private boolean pauseDialogActive = false;

	private World world;
	
	private Label fpsLabel;
	private Label starValueLabel;
	private Label lifeValueLabel;

	private AtlasRegion starSprite;
	private AtlasRegion lifeSprite;

	Dialog pauseDialog;
	Dialog optionsDialog;
	/**
	 * Null while no end-of-game dialog is open. render builds one only in that state, and the
	 * dialog's answer sets it back to null.
	 */
	Dialog finishGameDialog;
	Dialog uputaDialog;

	private Texture texture1;
	private Texture texture2;

	private Array<BackgroundElement> backgroundElements;

	/**
	 * All four use 32-pixel borders on every side, so the corners keep their size however far the
	 * box stretches.
	 */
	private NinePatch offeredBoxNPEmpty;
	private NinePatch offeredBoxNPFilled;
	private NinePatch offeredBoxNPFocused;
	private NinePatch offeredBoxNPUnfocused;
	
	/**
	 * Sprites and nine-patches are looked up first. The texture and background hooks run before
	 * createUI, which builds the HUD against the world-to-screen mapping.
	 */
	public AbstractRenderer(boolean rightHanded, World gameWorld) {
		this.world = gameWorld;

		starSprite = TextureManager.getInstance().getGeneralPurposeAtlas().findRegion("star");

		lifeSprite = TextureManager.getInstance().getGeneralPurposeAtlas().findRegion("life");
		this.backgroundElements = new Array<BackgroundElement>();

		this.offeredBoxNPEmpty = new NinePatch(TextureManager.getInstance().getGeneralPurposeAtlas().findRegion("offered-box-empty"), 32,32,32,32);
		this.offeredBoxNPFilled = new NinePatch(TextureManager.getInstance().getGeneralPurposeAtlas().findRegion("offered-box-fill"), 32,32,32,32);
		this.offeredBoxNPFocused = new NinePatch(TextureManager.getInstance().getGeneralPurposeAtlas().findRegion("offered-box-focused2"), 32,32,32,32);
		this.offeredBoxNPUnfocused = new NinePatch(TextureManager.getInstance().getGeneralPurposeAtlas().findRegion("offered-box-unfocused"), 32,32,32,32);
		
		initialLoadTextures();
		initializeBackgroundElements();
		// Must run before createUI, which converts the HUD height with worldToScreenHeight.
		SceneHelper.updateWorldToScreen();
		createUI();
	}

	/**
	 * Starts false and is read from the settings, defaulting to true, the first time the level
	 * reports it needs new textures. That also resets the three flags below.
	 */
	private boolean demo;
	/**
	 * True while a tutorial dialog is on the HUD, so render does not build another one.
	 */
	private boolean uputaDialogActive = false;
	/**
	 * Allows a single swap of the waiting dialog for the correct-answer prompt. The turn-off
	 * answer and a level change set it back to true.
	 */
	private boolean shouldHideProzorZaPravila = true;
	/**
	 * True while the "turn off the demo" question is showing, so it is built only once.
	 */
	private boolean askToTurnOffActive = false;
	public void render(float delta) {
		// Tutorial dialogs are skipped in the START and NEW_LEVEL states.
		if (world.getGameTracker().getGameState() != GameState.START && world.getGameTracker().getGameState() != GameState.NEW_LEVEL) {
			if (demo) {
				//provjeri smede li zapecatit (da se nece nikad vise vratit)
				if (!askToTurnOffActive && world.getGameTracker().getGameState() == GameState.ASK_TURN_OFF_DEMO) {
					// Replaces any tutorial dialog with a yes/no question. Da (true) stores false
					// under the world's demo key and turns the demo off for this renderer. Either
					// answer moves the tracker to CHECK_WORLD_COMPLETE and resets the flags.
					uputaDialog.hide();
					
					uputaDialog = new Dialog("", skin) {
						protected void result(Object object) {
							Gdx.app.log("AbstractRenderer", "Dialog uputa je maknuta");
							if ((Boolean)object) {
								Gdx.app.log("AbstractRenderer", "Aj pliz zgasi demo");
								Settings.getSettings().setBoolean(world.getDemoSettingsKey(), false);
								demo = false;
							}
							else {
								Gdx.app.log("AbstractRenderer", "Necemo zgasit demo");
							}							
							uputaDialogActive = false;
							world.getGameTracker().setGameState(GameState.CHECK_WORLD_COMPLETE);
							shouldHideProzorZaPravila = true;
							askToTurnOffActive = false;
						}
					}.button("Da", true)
					 .button("Ne", false);
					adjustUputaDialog();
					uputaDialog.show(hud);
					configUputaDialog();
					askToTurnOffActive = true;
				}				
				
				// With no tutorial dialog up, shows the current Uputa. A text-only Uputa that is
				// not yet consumed gets an OK button that consumes it, and for the start-about
				// Uputa it also switches to the rules. Any other Uputa gets a dialog without
				// buttons, which stays until code hides it.
				if (!uputaDialogActive && demo) {
					if (world.getUputaContainer().getCurrentUputa().isOnlyText() && !world.getUputaContainer().getCurrentUputa().isConsumed()) {
						uputaDialog = new Dialog("", skin) {
							protected void result(Object object) {
								Gdx.app.log("AbstractRenderer", "Dialog uputa je maknuta");
								world.getUputaContainer().getCurrentUputa().setConsumed(true);
								if (world.getUputaContainer().getCurrentUputa() == world.getUputaContainer().getStartAboutUputa()) {
									world.getUputaContainer().switchToPravila();
								}
								uputaDialogActive = false;
							}
						}.button("OK");
						adjustUputaDialog();
						uputaDialog.show(hud);
						configUputaDialog();
					}
					else {
						uputaDialog = new Dialog("", skin);
						adjustUputaDialog();
						uputaDialog.show(hud);
						configUputaDialog();
					}
					// Set after both branches so the next frame does not build a second dialog.
					uputaDialogActive = true;
				}
				if (shouldHideProzorZaPravila && uputaDialogActive) {
					// Fires only when the tracker and the current Uputa both wait on the
					// non-interactive correct-answer notification. The buttonless dialog is
					// replaced by one whose OK consumes the Uputa, starts the correct-answer
					// animation and sets CONSUME_CORRECT_ANSWER.
					if (world.getGameTracker().getGameState() == GameState.DEMO_NON_INTERACTIVE_CORRECT_ANSWER_NOTIFICATION_WAIT && GameState.DEMO_NON_INTERACTIVE_CORRECT_ANSWER_NOTIFICATION_WAIT ==  world.getUputaContainer().getStateForUputa()) {
						//treba izbiti korak cekanja i maknuti dialog uputa
						uputaDialog.hide();
						uputaDialogActive = false;
						shouldHideProzorZaPravila = false;
						uputaDialog = new Dialog("", skin) {
							protected void result(Object object) {
								Gdx.app.log("AbstractRenderer", "Dialog uputa je maknuta");
								world.getUputaContainer().getCurrentUputa().setConsumed(true);
								world.getUputaContainer().switchToCorrectAnimation();
								uputaDialogActive = false;
								world.getGameTracker().setGameState(GameState.CONSUME_CORRECT_ANSWER);
							}
						}.button("OK");
						adjustUputaDialog();
						uputaDialog.show(hud);
						configUputaDialog();
						uputaDialogActive = true;
					}
				}			
			}
		}
		
		// One batch pass for the world layer. The HUD stage is drawn after end() so it appears on
		// top.
		SpriteBatch spriteBatch = TextureManager.getInstance().getSpriteBatch();
		spriteBatch.begin();
			// Background elements are drawn in insertion order, then drawBackground, and only
			// while the background setting is on.
			if (Settings.getSettings().isDrawBackground()) {
				if(backgroundElements.size != 0) {
					for (BackgroundElement bgElement : backgroundElements) {
						RenderUtil.drawBackgroundElement(bgElement.getBox(), bgElement.getTexture());
					}
				}
				drawBackground();
			}
	
			final OfferedBox starBox = world.getLevel().getStarBox();
			final OfferedBox lifeBox = world.getLevel().getLifeBox();
	
			// The origin is half the box size, so rotation by getAngle turns the sprite about its
			// centre. For example, a size of 64 gives an origin of (32, 32) and a 64×64 quad.
			spriteBatch.draw(starSprite, starBox.getPosition().x, starBox.getPosition().y, starBox.getSize() / 2.0f, starBox.getSize() / 2.0f, 
					starBox.getSize(), starBox.getSize(), 1.0f, 1.0f, starBox.getAngle());
			
			RenderUtil.drawBoxShape(world.getLevel().getStarBoxRectangle(), false);
	
			spriteBatch.draw(lifeSprite, lifeBox.getPosition().x, lifeBox.getPosition().y, lifeBox.getSize() / 2.0f, lifeBox.getSize() / 2.0f, 
					lifeBox.getSize(), lifeBox.getSize(), 1.0f, 1.0f, lifeBox.getAngle());
			
			RenderUtil.drawBoxShape(world.getLevel().getLifeBoxRectangle(), false);
			
			
			// Runs once per level change, because the flag is cleared below. It hides any tutorial
			// dialog, resets the dialog flags and rereads the demo setting with a default of true.
			if (getWorld().getLevel().isNeedNewTextures()) {
				reloadTextures();
				if (uputaDialog != null) {
					uputaDialog.hide();
				}
				uputaDialogActive = false;
				shouldHideProzorZaPravila = true;
				askToTurnOffActive = false;
				
				getWorld().getLevel().setNeedNewTextures(false);
				//nova uputa, vratit u defaultni demo state!
				demo = Settings.getSettings().isBoolean(getWorld().getDemoSettingsKey(), true);
			}
			draw();
			
		switch(Gdx.app.getType()) {
		case Desktop:
			break;
		default:
			break;
		}
		
		spriteBatch.end();
		
		// The null check builds the end dialog once per game end (its answer clears it); states
		// other than WON and LOST leave title null and show nothing.
		if(finishGameDialog == null) {
			String title = null;
			switch(world.getGameTracker().getGameState())	{
			case WON:
				title = NamingUtil.rawToWebSafeName("Bravo, igra je gotova!");
				break;
			case LOST:
				title = NamingUtil.rawToWebSafeName("Igra je završena.");
				break;
			}
			if(title != null) {
				drawDialog(title);
			}
		}

		// The step is capped at 1/30 s, so a 0.5 s stall advances HUD actions by only about 0.033
		// s.
		hud.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30.0f));
		// update star and life counters
		starValueLabel.setText("x " + world.getGameTracker().getStars());
		lifeValueLabel.setText("x " + world.getGameTracker().getHealth());
		// update label with current framerate
		fpsLabel.setText("fps: " + Gdx.graphics.getFramesPerSecond());

		hud.draw();
		
		// Drawn after the HUD stage, so highlights show above dialogs too. demoDraw opens its own
		// batch because the earlier one has ended.
		if (demo) {
			demoDraw();
		}
	}

	/**
	 * Called after the buttons are chained on, so the button loop also sizes them. It must run
	 * before show so the added text and padding are laid out.
	 */
	private void adjustUputaDialog() {
		uputaDialog.text(world.getUputaContainer().getCurrentUputa().getText());
		for (Cell cell : uputaDialog.getButtonTable().getCells()) {
			cell.pad(5).prefHeight(40).prefWidth(200);
		}
		for (Cell cell : uputaDialog.getContentTable().getCells()) {
			cell.pad(5);
		}
	}

	/**
	 * Called after show, which centres the dialog, so these bounds take over. The dialog is
	 * anchored at the life box's corner, 11 box heights wide and 2 high. For example, a box height
	 * of 50 gives 550×100.
	 */
	private void configUputaDialog() {
		if(uputaDialog != null) {
			uputaDialog.setBounds(
					world.getLevel().getLifeBox().getBounds().x, 
					world.getLevel().getLifeBox().getBounds().y, 
					world.getLevel().getLifeBox().getBounds().getHeight() * 11, 
					world.getLevel().getLifeBox().getBounds().getHeight() * 2); 
		}
	}

	/**
	 * Outlines the source boxes the current Uputa points at, and the wrong destinations it marks.
	 */
	private void demoDraw() {
		SpriteBatch spriteBatch = TextureManager.getInstance().getSpriteBatch();
		spriteBatch.begin();
		Uputa currentUputa = world.getUputaContainer().getCurrentUputa();
		for (OfferedBox box : currentUputa.getHighlightedSourceBoxes()) {
			RenderUtil.drawHighlightedShape(box);
		}
		for (OfferedBox box : currentUputa.getHighlightedWrongDestinationBoxes()) {
			RenderUtil.drawHighlightedShape(box);
		}
		spriteBatch.end();
	}
	
	/**
	 * Input is blocked until a button is picked. Each button's value is a WorldRequest that result
	 * passes straight to the World. ENTER restarts and ESCAPE returns to the main menu.
	 */
	private void drawDialog(String title) {
		world.setStatus(WorldRequest.BLOCK_INPUT);

		finishGameDialog = new Dialog("", skin, "dialog") {
			protected void result(Object object) {
				world.setStatus((WorldRequest)object);
				finishGameDialog = null;
			}
		}.button("Ponovna igra", WorldRequest.RESTART_REQUIRED) 
				.button("Glavni izbornik", WorldRequest.RETURN_TO_MAIN_MENU)
				.key(Keys.ENTER, WorldRequest.RESTART_REQUIRED)
				.key(Keys.ESCAPE, WorldRequest.RETURN_TO_MAIN_MENU);

		Label label = new Label(title, skin);

		finishGameDialog.getContentTable().add(label);
		finishGameDialog.getContentTable().row();
		// An empty row as a spacer between the title and the buttons.
		finishGameDialog.getContentTable().add("");
		finishGameDialog.getContentTable().row();

		for (Cell cell : finishGameDialog.getButtonTable().getCells()) {
			cell.pad(5).prefHeight(60).prefWidth(250);
		}
		for (Cell cell : finishGameDialog.getContentTable().getCells()) {
			cell.pad(5).prefHeight(60).prefWidth(250);
		}

		finishGameDialog.show(hud);
	}
	
	@Override
	public void drawPauseDialog() {
		pauseDialog = new Dialog("", skin, "dialog") {
			@Override
			protected void result(Object object) {
				// Only Postavke answers with a DialogState. It opens the options dialog and leaves
				// pauseDialogActive set until that dialog answers. Every other button answers with
				// a WorldRequest.
				if(object instanceof DialogState) {
					DialogState dialogState = (DialogState)object;
					switch(dialogState) {
					case NEW_OPTIONS:
						world.setStatus(WorldRequest.BLOCK_INPUT);
						drawOptionsMenu();	
						break;
					default:
						break;
					}
				}
				else {
					world.setStatus((WorldRequest)object);
					pauseDialogActive = false;	
				}
			}
		};
		TextButton button = new TextButton("Nastavak", skin);

		pauseDialog.button(button, WorldRequest.UNBLOCK_INPUT);
		pauseDialog.button("Postavke", DialogState.NEW_OPTIONS);
		pauseDialog.button("Ponovna igra", WorldRequest.RESTART_REQUIRED);
		pauseDialog.button("Glavni izbornik", WorldRequest.RETURN_TO_MAIN_MENU);
								
		for (Cell cell : pauseDialog.getButtonTable().getCells()) {
			cell.pad(25);
			cell.prefHeight(70).prefWidth(250);
		}
		
		// R restarts. ESCAPE and ENTER resume, the same as Nastavak.
		pauseDialog.key(Keys.R, WorldRequest.RESTART_REQUIRED)
				.key(Keys.ESCAPE, WorldRequest.UNBLOCK_INPUT).key(Keys.ENTER, WorldRequest.UNBLOCK_INPUT);

		if(!pauseDialogActive) {
			world.setStatus(WorldRequest.BLOCK_INPUT);
			pauseDialog.show(hud);
			pauseDialogActive = true;
		}
	}
	
	/**
	 * Rebuilt on every open so each checkbox starts from the current settings.
	 */
	private void drawOptionsMenu() {
		world.setStatus(WorldRequest.BLOCK_INPUT);
		
		optionsDialog = createOptionsDialog();
		optionsDialog.show(hud);
	}

	private void drawDebug() {
		System.err.println("NO DRAW DEBUG IMPLEMENTED");
	}

	/**
	 * The width and height arguments are not read. The mapping is recomputed from SceneHelper's
	 * own state.
	 */
	@Override
	public void setSize(int width, int height) {
		SceneHelper.updateWorldToScreen();
	}

	/**
	 * The two textures are created in createUI, after additionalDispose has run.
	 */
	@Override
	public void dispose() {
		additionalDispose();
		texture1.dispose();
		texture2.dispose();
	}

	/**
	 * The HUD stage comes from TextureManager and is cleared, so actors left on it are removed
	 * before this renderer adds its own.
	 */
	private void createUI() {
		Settings settings = Settings.getSettings();
		float hudScreenHeight = SceneHelper.worldToScreenHeight(settings.getHudHeight());
		
	       // setup skin
		skin = TextureManager.getInstance().getSkin();
	       
	        texture1 = new Texture(Gdx.files.internal("data/badlogicsmall.jpg"));
	        texture2 = new Texture(Gdx.files.internal("data/badlogic.jpg"));

	        hud = TextureManager.getInstance().getHud();
	        hud.clear();

		AtlasRegion unfocusedImage = TextureManager.getInstance().getGeneralPurposeAtlas().findRegion(TextureManager.SETTINGS_UNFOCUSED);
		AtlasRegion focusedImage = TextureManager.getInstance().getGeneralPurposeAtlas().findRegion(TextureManager.SETTINGS_FOCUSED);

		ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
		imageButtonStyle.imageUp = new TextureRegionDrawable(unfocusedImage);
		imageButtonStyle.imageDown = new TextureRegionDrawable(focusedImage);

		ImageButton optionsButton = new ImageButton(imageButtonStyle);

		float hudHeight = settings.getHudHeight();
		
		// A square settings button in the top-right corner. For example, an 800×480 stage with a
		// HUD height of 60 places it at (740, 420), 60×60.
		optionsButton.setBounds(hud.getWidth() - hudHeight, hud.getHeight() - hudHeight, hudHeight, hudHeight);
		
		fpsLabel = new Label("fps:", skin);
		starValueLabel = new Label("x " + world.getGameTracker().getStars(), skin, "hud");
		// The counters sit along the top strip at fixed multiples of the HUD height.
		starValueLabel.setBounds(AbstractLevel.STAR_VALUE_POSITION * hudHeight, hud.getHeight() - hudHeight, hudHeight, hudHeight);
		
		lifeValueLabel = new Label("x " + world.getGameTracker().getHealth(), skin, "hud");
		lifeValueLabel.setBounds(AbstractLevel.LIFE_VALUE_POSITION * hudHeight, hud.getHeight() - hudHeight, hudHeight, hudHeight);
		fpsLabel.setBounds((AbstractLevel.LIFE_VALUE_POSITION + 1) *  hudScreenHeight, hud.getHeight() - hudHeight, hudScreenHeight, hudScreenHeight);
		
		hud.addActor(optionsButton);
		hud.addActor(starValueLabel);
		hud.addActor(lifeValueLabel);
		optionsButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				drawPauseDialog();
			}
		});

		// Built up front, and replaced each time drawOptionsMenu opens it.
		optionsDialog = createOptionsDialog();
	}
	
	/**
	 * Each control writes its setting on click, OK persists the settings, and modifyOptionsDialog
	 * can add rows before the OK button.
	 */
	private Dialog createOptionsDialog() {
		final Settings settings = Settings.getSettings();
		
		Dialog options = new Dialog("", skin, "dialog") {
			protected void result(Object object) {
				// Any answer clears the flag so the pause dialog can be shown again afterwards.
				pauseDialogActive = false;
				if(object instanceof DialogState) {
					DialogState dialogState = (DialogState)object;
					switch(dialogState) {
					case OPTIONS_UNCHANGED:
						Settings.getSettings().persist();
						// The demo checkbox and the games' sliders set this flag; such a change
						// restarts the level, otherwise the pause dialog comes back.
						if(optionsModifiedRestartNeeded) {
							world.setStatus(WorldRequest.RESTART_REQUIRED);
							optionsModifiedRestartNeeded = false;
						}
						else {
							Settings.getSettings().persist();
							drawPauseDialog();	
						}
						break;
					default:
						break;
					}
				}
			}
		};

		options.getContentTable().row();
		
		options.getContentTable().add(
		        NamingUtil.rawToWebSafeName("Zvučni efekti"));
		
		final CheckBox soundEffectsCheckbox = new CheckBox("", skin);
		soundEffectsCheckbox.setChecked(settings.isSoundEffects());
		soundEffectsCheckbox.addListener(new ClickListener() {
			public void clicked (InputEvent event, float x, float y) {
				settings.setSoundEffects(soundEffectsCheckbox.isChecked());
		    }
		});
		soundEffectsCheckbox.align(Align.left);
		options.getContentTable().add(soundEffectsCheckbox);

		options.getContentTable().add("Izgovor").expand();
		final CheckBox soundCheckbox = new CheckBox("", skin);
		soundCheckbox.setChecked(settings.isSoundSpeech());
		soundCheckbox.addListener(new ClickListener() {
			public void clicked (InputEvent event, float x, float y) {
				settings.setSoundSpeech(soundCheckbox.isChecked());
		    }
		});
		soundCheckbox.align(Align.left);
		options.getContentTable().add(soundCheckbox);
		options.getContentTable().row();
		
		final CheckBox drawBackgroundCheckbox = new CheckBox("", skin);
		options.getContentTable().add("Pozadina");
		drawBackgroundCheckbox.setChecked(settings.isDrawBackground());
		drawBackgroundCheckbox.addListener(new ClickListener() {
			public void clicked (InputEvent event, float x, float y) {
				settings.setDrawBackground(drawBackgroundCheckbox.isChecked());
				if(!drawBackgroundCheckbox.isChecked()) {
					// Only unchecking changes the clear colour. Checking the box again does not
					// reset it here.
					AbstractGameScreen.clearColor = Color.LIGHT_GRAY;
				}
		    }
		});
		drawBackgroundCheckbox.align(Align.left);
		options.getContentTable().add(drawBackgroundCheckbox);
		
		
		options.getContentTable().add("Upute za igru");
		final CheckBox uputeZaIgru = new CheckBox("", skin);
		// Uses the same default of true that render uses when it reloads the demo flag.
		uputeZaIgru.setChecked(settings.isBoolean(world.getDemoSettingsKey(), true));
		uputeZaIgru.addListener(new ClickListener() {
			public void clicked (InputEvent event, float x, float y) {
				settings.setBoolean(world.getDemoSettingsKey(), uputeZaIgru.isChecked());
				optionsModifiedRestartNeeded = true;
		    }
		});
		uputeZaIgru.align(Align.left);
		options.getContentTable().add(uputeZaIgru);
		options.getContentTable().row();
	
		options.text("Koristim... ");
		
		// The selection is saved through Settings.setRuka when the list is clicked.
		String[] rukaArray = new String[] {Settings.LIJEVA, Settings.DESNA};
		final List<String> ruka = new List<>(skin);
		ruka.setItems(rukaArray);
		ruka.setSelected(Settings.getSettings().getRuka());
		ruka.addListener(new ClickListener() {
			public void clicked (InputEvent event, float x, float y) {
				Settings.getSettings().setRuka(ruka.getSelected());
		    }
		});
		ruka.setAlignment(Align.left);
		options.getContentTable().add(ruka);
		options.getContentTable().row();
		
		options.row();

		modifyOptionsDialog(options);

		options.button("OK", DialogState.OPTIONS_UNCHANGED);

		
		// Runs after modifyOptionsDialog, so rows it adds get the same padding and preferred size.
		for (Cell cell : options.getContentTable().getCells()) {
			cell.pad(10).prefHeight(35).prefWidth(150);
		}
		for (Cell cell : options.getButtonTable().getCells()) {
			cell.pad(20).prefHeight(50).prefWidth(250);
		}

		// pack sizes the dialog to its preferred layout before it is shown.
		options.pack();

		
		
		return options;
	}

	public AtlasRegion getStarSprite() {
		return starSprite;
	}
	
	@Override
	public Stage getHUD() {
		return hud;
	}
	
	public World getWorld() {
		return world;
	}

	@Override
	public void addBackgroundElement(BackgroundElement backgroundElement) {
		this.backgroundElements.add(backgroundElement);
	}
	
	/**
	 * The nine-patches are exposed so drawing code can pick a look by box state.
	 */
	public NinePatch getOfferedBoxNPEmpty() {
		return offeredBoxNPEmpty;
	}
	
	public NinePatch getOfferedBoxNPFilled() {
		return offeredBoxNPFilled;
	}
	
	public NinePatch getOfferedBoxNPFocused() {
		return offeredBoxNPFocused;
	}
	
	public NinePatch getOfferedBoxNPUnfocused() {
		return offeredBoxNPUnfocused;
	}
}
