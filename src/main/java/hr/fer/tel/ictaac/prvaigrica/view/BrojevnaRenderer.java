/*
 * Draws the number-line game: a row of tick boxes from the BrojevnaLevel, where every fifth value
 * gets a tall tick, plus the offered answers drawn as balloons. initialLoadTextures loads the four
 * tick sprites and a shuffled copy of the balloon regions once; reloadTextures and drawBackground
 * do nothing, so balloon colours stay fixed for the renderer's lifetime. A balloon flagged to
 * change appearance is drawn as the star sprite without its label. The options dialog writes the
 * balloon count, the largest number on the line and whether focused ticks show their value into
 * Settings, and both sliders mark that a restart is needed.
 */
package hr.fer.tel.ictaac.prvaigrica.view;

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
import hr.fer.tel.ictaac.prvaigrica.model.BrojevnaLevel;
import hr.fer.tel.ictaac.prvaigrica.model.BrojevnaWorld;
import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.util.RenderUtil;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;
import hr.fer.tel.ictaac.prvaigrica.util.TextureManager;
import com.badlogic.gdx.utils.Align;

public class BrojevnaRenderer extends AbstractRenderer {

	/**
	 * Short tick used for values not divisible by 5; each Focused variant replaces its plain
	 * sprite on a focused tick.
	 */
	private TextureAtlas.AtlasRegion brojevnaSmallSprite;
	private TextureAtlas.AtlasRegion brojevnaSmallFocusedSprite;
	private TextureAtlas.AtlasRegion brojevnaBigSprite;
	private TextureAtlas.AtlasRegion brojevnaBigFocusedSprite;
	/**
	 * Shuffled copy of the balloon atlas regions, cycled through from the end by draw.
	 */
	private Array<TextureAtlas.AtlasRegion> ballonSprites;

	public BrojevnaRenderer(boolean rightHanded, BrojevnaWorld world) {
		super(rightHanded, world);
	}

	/*
	 * (non-Javadoc)
	 * @see hr.fer.tel.ictaac.prvaigrica.view.AbstractRenderer#draw()
	 */
	@Override
	public void draw() {
		// iscrtaj ponudene odgovore
		BrojevnaLevel level = (BrojevnaLevel) getWorld().getLevel();
		Array<OfferedBox> offeredAnswerList = level.getOfferedAnswerList();
		// Balloon sprites are handed out from the last index down and wrap back to the end; with 3
		// sprites and 5 answers the indices are 2, 1, 0, 2, 1, so neighbouring balloons differ
		// whenever there are at least 2 sprites.
		int i = ballonSprites.size - 1;
		for (OfferedBox ballonBox : offeredAnswerList) {
			TextureAtlas.AtlasRegion ballonSprite = ballonSprites.get(i);

			// A box flagged to change appearance shows the star instead of its balloon, but it
			// still uses up a balloon index, so the other balloons keep their colours.
			if (ballonBox.isShouldChangeAppearance()) {
				ballonSprite = getStarSprite();
			}

			// The label is drawn only for boxes that keep their balloon.
			boolean drawLabel = false;
			if (!ballonBox.isShouldChangeAppearance()) {
				drawLabel = true;
			}

			RenderUtil.drawBox(ballonBox, ballonSprite, false, false);
			i -= 1;
			if (i < 0) {
				i = ballonSprites.size - 1;
			}
			// labela se crta nakon boxa
			if (drawLabel) {
				RenderUtil.drawLabel(ballonBox, ballonBox.getLabel());
			}
		}
		// iscrtaj brojevnu crtu
		for (OfferedBox box : level.getBrojevnaCrtaBox().getChildren()) {
			boolean isTallBox;
			// Every value divisible by 5 gets a tall tick, for example 5, 10, 15 and 20.
			if ((box.getValue() % 5) == 0) {
				isTallBox = true;
			} else {
				isTallBox = false;
			}

			TextureAtlas.AtlasRegion sprite;
			if (isTallBox) {
				sprite = brojevnaBigSprite;
			} else {
				sprite = brojevnaSmallSprite;
			}

			// Focus overrides the sprite choice but keeps the tall or short size, so the four
			// sprites cover every case.
			if (box.isFocused()) {
				if (isTallBox) {
					sprite = brojevnaBigFocusedSprite;
				} else {
					sprite = brojevnaSmallFocusedSprite;
				}
			}

			// Every tick draws its sprite, a focused one its focused sprite. Unfocused tall ticks
			// also draw their label and value. A focused tick draws its value only while
			// ISPIS_BROJAKA_KOD_NABRAJANJA is on.
			RenderUtil.drawBox(box, sprite, isTallBox && !box.isFocused(), false);
			if (!(box.isFocused())) {
				if (isTallBox) {
					// Unfocused short ticks show no value, so among ticks 1 to 12 only 5 and 10
					// are numbered until a tick is focused.
					RenderUtil.drawValue(box, Align.center, true);
				}
			} else if (Settings.getSettings().isBoolean(Settings.ISPIS_BROJAKA_KOD_NABRAJANJA, true)) {
				RenderUtil.drawValue(box);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see hr.fer.tel.ictaac.prvaigrica.view.AbstractRenderer#initialLoadTextures()
	 */
	@Override
	public void initialLoadTextures() {
		// sličice brojevne crte
		brojevnaBigFocusedSprite = TextureManager.getInstance().getGeneralPurposeAtlas()
				.findRegion("brojevna-big-focused");
		brojevnaBigSprite = TextureManager.getInstance().getGeneralPurposeAtlas()
				.findRegion("brojevna-big");
		brojevnaSmallFocusedSprite = TextureManager.getInstance().getGeneralPurposeAtlas()
				.findRegion("brojevna-small-focused");
		brojevnaSmallSprite = TextureManager.getInstance().getGeneralPurposeAtlas()
				.findRegion("brojevna-small");

		// kopira se samo popis regija balona, ne i same regije
		Array<TextureAtlas.AtlasRegion> regions = TextureManager.getInstance().getBallonAtlas().getRegions();
		// Copying first means the shuffle reorders only this renderer's list, not the atlas's own.
		ballonSprites = new Array<TextureAtlas.AtlasRegion>(regions);
		// Shuffled once per renderer, so balloon colours vary between renderer instances but stay
		// fixed within one, since reloadTextures leaves the list untouched.
		ballonSprites.shuffle();
	}

	/*
	 * (non-Javadoc)
	 * @see hr.fer.tel.ictaac.prvaigrica.view.AbstractRenderer#initializeBackgroundElements()
	 */
	@Override
	public void initializeBackgroundElements() {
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
		dialog.text("Broj balona");
		// The upper bound is the largest number on the line, read once when the dialog is built,
		// so the balloon count cannot exceed the number of values on the line at that moment.
		final Slider brojBalonaSlider = new Slider(1, Settings.getSettings().getNoBrojevnaCrta(), 1, false, skin);
		brojBalonaSlider.setValue(Settings.getSettings().getBrojevnaBrojBalona());
		final Label brojBalona = new Label("" + Settings.getSettings().getBrojevnaBrojBalona(), skin);

		brojBalonaSlider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// provjeravamo je li doista promijenjen slider
				if (actor.equals(brojBalonaSlider)) {
					int noviBroj = (int) brojBalonaSlider.getValue();
					Settings.getSettings().setBrojevnaBrojBalona(noviBroj);
					brojBalona.setText("" + noviBroj);
					// Both sliders set the inherited restart flag; the checkbox below does not,
					// because draw reads its setting every frame.
					BrojevnaRenderer.this.optionsModifiedRestartNeeded = true;
				}
			}
		});

		dialog.getContentTable().add(brojBalonaSlider);
		dialog.getContentTable().add(brojBalona);
		dialog.getContentTable().row();

		dialog.text("Najveći broj");
		// Largest number on the line, from 1 to 20; changing it does not alter the range of the
		// balloon slider already on screen.
		final Slider brojevnaCrta = new Slider(1, 20, 1, false, skin);
		brojevnaCrta.setValue(Settings.getSettings().getNoBrojevnaCrta());
		final Label brojBrojevneCrte = new Label("" + Settings.getSettings().getNoBrojevnaCrta(), skin);
		brojevnaCrta.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// provjeravamo je li doista promijenjen slider
				if (actor.equals(brojevnaCrta)) {
					int noviBroj = (int) brojevnaCrta.getValue();
					Settings.getSettings().setNoBrojevnaCrta(noviBroj);
					brojBrojevneCrte.setText("" + noviBroj);
					BrojevnaRenderer.this.optionsModifiedRestartNeeded = true;
				}
			}
		});

		dialog.getContentTable().add(brojevnaCrta);
		dialog.getContentTable().add(brojBrojevneCrte);
		dialog.getContentTable().row();

		final Settings s = Settings.getSettings();

		dialog.getContentTable().add("Brojke na crti");
		final CheckBox brojUSimboluSimbolaCheckbox = new CheckBox("", skin);
		// Shares the ISPIS_BROJAKA_KOD_NABRAJANJA key with the counting bus renderer, so toggling
		// it here also changes whether that game shows numbers in its pictures.
		brojUSimboluSimbolaCheckbox.setChecked(s.isBoolean(Settings.ISPIS_BROJAKA_KOD_NABRAJANJA, true));
		brojUSimboluSimbolaCheckbox.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Reads isChecked after the click has toggled the box and stores it; draw picks it
				// up on the next frame.
				Settings.getSettings().setBoolean(Settings.ISPIS_BROJAKA_KOD_NABRAJANJA,
						brojUSimboluSimbolaCheckbox.isChecked());
			}
		});
		// poravnanje lijevo
		brojUSimboluSimbolaCheckbox.align(Align.left);
		dialog.getContentTable().add(brojUSimboluSimbolaCheckbox);
		dialog.getContentTable().row();
	}

	/*
	 * (non-Javadoc)
	 * @see hr.fer.tel.ictaac.prvaigrica.view.AbstractRenderer#additionalDispose()
	 */
	@Override
	public void additionalDispose() {
		// nema dodatnih resursa koje valja osloboditi
	}

	/*
	 * (non-Javadoc)
	 * @see hr.fer.tel.ictaac.prvaigrica.view.AbstractRenderer#drawBackground()
	 */
	@Override
	public void drawBackground() {
	}

	/*
	 * (non-Javadoc)
	 * @see hr.fer.tel.ictaac.prvaigrica.view.AbstractRenderer#reloadTextures()
	 */
	@Override
	public void reloadTextures() {
	}

}
