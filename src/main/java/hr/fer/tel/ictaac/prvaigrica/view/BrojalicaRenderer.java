/*
 * Draws the counting bus game: a bus built from stretchable nine-patch panels with windows and
 * wheels, a picture in each active window, a target box and the offered number tiles, all placed
 * by the BrojalicaLevel taken from the world. initialLoadTextures must run before reloadTextures
 * and before drawing, because it creates the picture list and the nine-patches the other methods
 * use. The window pictures are random atlas regions, one per number up to the configured maximum,
 * and reloadTextures swaps them for a new random set. The options dialog edits the maximum number,
 * the count of offered tiles and whether numbers appear inside pictures, writing each change
 * straight into Settings.
 */
package hr.fer.tel.ictaac.prvaigrica.view;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.model.BackgroundElement;
import hr.fer.tel.ictaac.prvaigrica.model.BrojalicaLevel;
import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.model.World;
import hr.fer.tel.ictaac.prvaigrica.util.NamingUtil;
import hr.fer.tel.ictaac.prvaigrica.util.RenderUtil;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;
import hr.fer.tel.ictaac.prvaigrica.util.TextureManager;
import com.badlogic.gdx.utils.Align;

public class BrojalicaRenderer extends AbstractRenderer {

	/**
	 * Frame drawn around every bus window; its 32-pixel borders keep their size when the patch is
	 * stretched to a window box.
	 */
	private NinePatch prozorNP;
	/**
	 * Panel used for both the bus body and the cockpit, with 10-pixel borders that are not
	 * stretched.
	 */
	private NinePatch busBodyNP;
	private NinePatch bumperNP;
	/**
	 * One random picture per number up to getBrojalicaMaxBroj; window i shows entry i.
	 */
	private Array<TextureAtlas.AtlasRegion> slikeProzori;
	/**
	 * Wheel sprite, reused for every wheel box in drawBackground.
	 */
	private TextureAtlas.AtlasRegion gumaSprite;

	public BrojalicaRenderer(boolean rightHanded, World world) {
		super(rightHanded, world);
	}

	/*
	 * (non-Javadoc)
	 * @see hr.fer.tel.ictaac.prvaigrica.view.AbstractRenderer#draw()
	 */
	@Override
	public void draw() {
		BrojalicaLevel level = (BrojalicaLevel) getWorld().getLevel();
		// crtamo slike u prozorima
		int slika = 0;
		// The picture index slika runs in step with the window index i, so with 3 windows the
		// pictures at 0, 1 and 2 are drawn; getBrojProzora has to stay within the size of
		// slikeProzori.
		for (int i = 0; i < level.getBrojProzora(); i++) {
			// iscrtaj sliku
			RenderUtil.drawBox(level.getProzori().get(i), slikeProzori.get(slika), false,
					Settings.getSettings().isBoolean(Settings.ISPIS_BROJAKA_KOD_NABRAJANJA, true), 0.7f);
			slika++;
		}
		// iscrtavamo ogradu u koju stavljamo brojke
		OfferedBox gepek = level.getTargetBoxGepek();
		// Only the nine-patch differs between the focused and unfocused target; position and flags
		// are the same.
		if (!gepek.isFocused()) {
			RenderUtil.drawOfferedBox(gepek, getOfferedBoxNPUnfocused(), false, false);
		} else {
			RenderUtil.drawOfferedBox(gepek, getOfferedBoxNPFocused(), false, false);
		}
		// crtamo ponuđene pločice
		for (OfferedBox o : level.getPonudeni()) {
			// A tile flagged to change appearance is shown as the star sprite instead of its
			// filled numbered panel.
			if (o.isShouldChangeAppearance()) {
				RenderUtil.drawBox(o, getStarSprite(), false, false);
			} else {
				RenderUtil.drawOfferedBox(o, getOfferedBoxNPFilled(), false, true);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see hr.fer.tel.ictaac.prvaigrica.view.AbstractRenderer#initialLoadTextures()
	 */
	@Override
	public void initialLoadTextures() {
		slikeProzori = new Array<TextureAtlas.AtlasRegion>();
		gumaSprite = TextureManager.getInstance().getGeneralPurposeAtlas().findRegion("guma");

		int brojRegiona = Settings.getSettings().getBrojalicaMaxBroj();
		// Each iteration asks for a new random atlas, so pictures can come from different atlases
		// and may repeat; a maximum of 5 gives 5 independently chosen regions.
		for (int i = 0; i < brojRegiona; i++) {
			// nasumično dohvatimo bilo koju regiju
			TextureAtlas.AtlasRegion region = TextureManager.getInstance().getRandomAtlas().getAtlas().getRegions()
					.random();
			slikeProzori.add(region);
		}

		// kockice autobusa
		busBodyNP = new NinePatch(TextureManager.getInstance().getGeneralPurposeAtlas().findRegion("bus-body"), 10, 10,
				10, 10);
		bumperNP = new NinePatch(TextureManager.getInstance().getGeneralPurposeAtlas().findRegion("bumper"), 10, 10, 10,
				10);
		prozorNP = new NinePatch(TextureManager.getInstance().getGeneralPurposeAtlas()
				.findRegion("offered-box-prozor"), 32, 32, 32, 32);
	}

	/*
	 * (non-Javadoc)
	 * @see hr.fer.tel.ictaac.prvaigrica.view.AbstractRenderer#reloadTextures()
	 */
	@Override
	public void reloadTextures() {
		// Reuses the list created in initialLoadTextures, so that method has to have run first;
		// the nine-patches and wheel sprite are kept as they are.
		slikeProzori.clear();
		// Same selection as the initial load, so the picture count follows the current maximum
		// setting.
		int brojRegiona = Settings.getSettings().getBrojalicaMaxBroj();
		for (int i = 0; i < brojRegiona; i++) {
			TextureAtlas.AtlasRegion region = TextureManager.getInstance().getRandomAtlas().getAtlas().getRegions()
					.random();
			slikeProzori.add(region);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see hr.fer.tel.ictaac.prvaigrica.view.AbstractRenderer#initializeBackgroundElements()
	 */
	@Override
	public void initializeBackgroundElements() {
		// Single background element covering the whole world, from the origin to the world width
		// and height.
		this.addBackgroundElement(new BackgroundElement(TextureManager.getInstance().getDefaultBackground(),
				new OfferedBox(new Vector2(0, 0), Settings.getSettings().getWorldWidth(), Settings.getSettings()
						.getWorldHeight())));
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * hr.fer.tel.ictaac.prvaigrica.view.AbstractRenderer#modifyOptionsDialog(com
	 * .badlogic.gdx.scenes.scene2d.ui.Dialog)
	 */
	@Override
	public void modifyOptionsDialog(Dialog dialog) {
		final Settings s = Settings.getSettings();

		// broj ponuđenih brojeva
		dialog.text("Broj ponuđenih");
		// Offered-count slider from 1 to 5 in steps of 1; its listener is attached further down,
		// after both sliders exist, because each listener refers to the other slider.
		final Slider brojPonudjenihSlider = new Slider(1, 5, 1, false, skin);
		brojPonudjenihSlider.setValue(Settings.getSettings().getBrojalicaBrojPonudjenih());
		final Label brojPonudjenihLabel = new Label("" + Settings.getSettings().getBrojalicaBrojPonudjenih(), skin);

		dialog.getContentTable().add(brojPonudjenihSlider);
		dialog.getContentTable().add(brojPonudjenihLabel);
		dialog.getContentTable().row();

		// najveći ponudjeni broj
		dialog.text(NamingUtil.rawToWebSafeName("Najveći broj"));
		// Maximum number slider from 1 to 20.
		final Slider maxBrojSlider = new Slider(1, 20, 1, false, skin);
		maxBrojSlider.setValue(Settings.getSettings().getBrojalicaMaxBroj());
		final Label maxBrojLabel = new Label("" + Settings.getSettings().getBrojalicaMaxBroj(), skin);
		maxBrojSlider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// provjeravamo je li doista promijenjen slider
				if (actor.equals(maxBrojSlider)) {
					// Slider values are floats; the step of 1 makes the int cast exact.
					int noviBroj = (int) maxBrojSlider.getValue();
					Settings.getSettings().setBrojalicaMaxBroj(noviBroj);
					maxBrojLabel.setText("" + noviBroj);
					BrojalicaRenderer.this.optionsModifiedRestartNeeded = true;
					// ako je broj ponudjenih veći od max broja, promijeniti
					if (noviBroj < Settings.getSettings().getBrojalicaBrojPonudjenih()) {
						// Setting the other slider fires its own change listener, which saves the
						// lowered count; dropping the maximum from 5 to 3 with 5 offered sets the
						// count to 3, and that listener then finds 3 > 3 false, so the two sliders
						// do not bounce back and forth.
						brojPonudjenihSlider.setValue(noviBroj);
					}
				}
			}
		});
		// ako broj ponudjenih preraste maksimalni broj, mijenja se i maksimalni broj
		brojPonudjenihSlider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// provjeravamo je li doista promijenjen slider
				if (actor.equals(brojPonudjenihSlider)) {
					int noviBroj = (int) brojPonudjenihSlider.getValue();
					Settings.getSettings().setBrojalicaBrojPonudjenih(noviBroj);
					brojPonudjenihLabel.setText("" + noviBroj);
					BrojalicaRenderer.this.optionsModifiedRestartNeeded = true;
					// ako je broj ponudjenih veći od max broja, promijeniti
					if (noviBroj > Settings.getSettings().getBrojalicaMaxBroj()) {
						// Mirror of the rule above: raising the count to 4 while the maximum is 3
						// pushes the maximum to 4 through that slider's listener.
						maxBrojSlider.setValue(noviBroj);
					}
				}
			}
		});

		dialog.getContentTable().add(maxBrojSlider);
		dialog.getContentTable().add(maxBrojLabel);
		dialog.getContentTable().row();

		dialog.getContentTable().add("Prikaz brojke u slici");
		final CheckBox brojUSimboluCheckbox = new CheckBox("", skin);
		// Defaults to checked when the setting has never been stored, matching the default used in
		// draw.
		brojUSimboluCheckbox.setChecked(s.isBoolean(Settings.ISPIS_BROJAKA_KOD_NABRAJANJA, true));
		brojUSimboluCheckbox.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The click has already toggled the CheckBox, so isChecked holds the new state;
				// draw reads this setting every frame, so no restart flag is set.
				Settings.getSettings().setBoolean(Settings.ISPIS_BROJAKA_KOD_NABRAJANJA, brojUSimboluCheckbox.isChecked());
			}
		});
		// poravnanje lijevo
		brojUSimboluCheckbox.align(Align.left);
		dialog.getContentTable().add(brojUSimboluCheckbox);
		dialog.getContentTable().row();
	}

	/*
	 * (non-Javadoc)
	 * @see hr.fer.tel.ictaac.prvaigrica.view.AbstractRenderer#drawBackground()
	 */
	@Override
	public void drawBackground() {
		BrojalicaLevel level = (BrojalicaLevel) getWorld().getLevel();
		// crtamo branike
		for (OfferedBox o : level.getBumpers()) {
			// Bumpers are drawn first so the body and cockpit panels are drawn over them.
			bumperNP.draw(TextureManager.getInstance().getSpriteBatch(), o.getPosition().x, o.getPosition().y, o
					.getBounds().width, o.getBounds().height);
		}
		// crtamo autobus
		OfferedBox body = level.getBody();
		busBodyNP.draw(TextureManager.getInstance().getSpriteBatch(), body.getPosition().x, body.getPosition().y,
				body.getBounds().width, body.getBounds().height);

		OfferedBox cockpit = level.getCockpit();
		// The cockpit reuses the body nine-patch, so it looks like part of the same bus.
		busBodyNP.draw(TextureManager.getInstance().getSpriteBatch(), cockpit.getPosition().x, cockpit.getPosition().y,
				cockpit.getBounds().width, cockpit.getBounds().height);
		// crtamo prozore na autobusu
		for (int i = 0; i < BrojalicaLevel.MAX_BROJ_PROZORA_FINITO; i++) {
			RenderUtil.drawOfferedBox(level.getProzori().get(i), prozorNP, false, false);
		}
		// crtamo gume
		for (OfferedBox o : level.getGume()) {
			// Wheels come last so they are drawn over the body.
			RenderUtil.drawBox(o, gumaSprite, false, false);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see hr.fer.tel.ictaac.prvaigrica.view.AbstractRenderer#additionalDispose()
	 */
	@Override
	public void additionalDispose() {}

}
