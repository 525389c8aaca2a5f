/*
 * Renders the matching game, with target containers that hold images and a set of source boxes.
 * reloadTextures fills one random sprite per slot up to the configured maximum value. draw gives
 * the i-th target container sprite i for every image it holds, so all images inside one container
 * look alike. Source boxes are drawn as filled boxes, or as a star once flagged to change
 * appearance. The options dialog links the "Broj zadataka" and "Najveći broj" sliders so the task
 * count is kept at or below the maximum.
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
import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.model.PridruziLevel;
import hr.fer.tel.ictaac.prvaigrica.model.PridruziWorld;
import hr.fer.tel.ictaac.prvaigrica.util.NamingUtil;
import hr.fer.tel.ictaac.prvaigrica.util.RenderUtil;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;
import hr.fer.tel.ictaac.prvaigrica.util.TextureManager;

public class PridruziRenderer extends AbstractRenderer {

	/**
	 * Stores sprites of images drawn inside each target container of the
	 * current level
	 */
	private Array<TextureAtlas.AtlasRegion> targetBoxSprites;

	public PridruziRenderer(boolean rightHanded, PridruziWorld w) {
		super(rightHanded, w);

	}

	@Override
	public void initialLoadTextures() {
		// Creates the list before the first reloadTextures call, which clears and refills it, so
		// it must exist first.
		targetBoxSprites = new Array<TextureAtlas.AtlasRegion>();
		reloadTextures();
	}

	@Override
	public void drawBackground() {

	}

	@Override
	public void draw() {
		PridruziLevel level = (PridruziLevel) getWorld().getLevel();
		Array<OfferedBox> offeredAnswers = level.getSourceBoxList();
		// Advances once per container, not once per image, so container 0 draws all its children
		// with sprite 0, and so on.
		int currentTargetBoxSpriteIndex = 0;
		for (OfferedBox targetContainer : level.getTargetContainerList()) {
			// A focused container gets the focused nine-patch frame, any other gets the unfocused
			// one.
			if (!targetContainer.isFocused()) {
				RenderUtil.drawOfferedBox(targetContainer,
						this.getOfferedBoxNPUnfocused(), false, false);
			} else {
				RenderUtil.drawOfferedBox(targetContainer,
						this.getOfferedBoxNPFocused(), false, false);
			}

			// Each image may show its numeral, following ISPIS_BROJAKA_KOD_NABRAJANJA, which
			// defaults to true.
			for (OfferedBox uploadedImage : targetContainer.getChildren()) {
				RenderUtil.drawBox(
						uploadedImage,
						targetBoxSprites.get(currentTargetBoxSpriteIndex),
						false, Settings.getSettings().isBoolean(
								Settings.ISPIS_BROJAKA_KOD_NABRAJANJA, true));
			}
			currentTargetBoxSpriteIndex++;
		}

		for (OfferedBox offered : offeredAnswers) {
			if (offered.isShouldChangeAppearance()) {
				RenderUtil.drawBox(offered, this.getStarSprite(), false, false);
			} else {
				RenderUtil.drawOfferedBox(offered, this.getOfferedBoxNPFilled(),
						false, true);
			}
		}
	}

	@Override
	public void reloadTextures() {
		targetBoxSprites.clear();
		// One sprite per slot from 0 to max-1. For example, max 5 gives 5 sprites, indices 0 to 4,
		// enough for five target containers. Atlases and regions are drawn at random and may
		// repeat.
		for (int i = 0; i < Settings.getSettings().getPridruziBrojMaxValue(); i++) {
			TextureAtlas atlas = TextureManager.getInstance().getRandomAtlas()
					.getAtlas();
			targetBoxSprites.add(atlas.getRegions().random());
		}
	}

	@Override
	public void initializeBackgroundElements() {
		addBackgroundElement(new BackgroundElement(TextureManager
				.getInstance().getDefaultBackground(), new OfferedBox(
				new Vector2(0, 0), Settings.getSettings().getWorldWidth(),
				Settings.getSettings().getWorldHeight())));
	}

	@Override
	public void additionalDispose() {
	}
	

	@Override
	public void modifyOptionsDialog(Dialog dialog) {
		Settings settings = Settings.getSettings();
		dialog.getContentTable().row();
		dialog.text("Broj zadataka");
		final Slider brojPonudenihSlider = new Slider(1, 5, 1, false, skin);
		// Set before any listener is attached, so the initial value marks no restart.
		brojPonudenihSlider.setValue(settings.getPridruziBrojPonudjenih());
		final Label brojPonudenihValue = new Label("" + settings.getPridruziBrojPonudjenih(), skin);
		dialog.getContentTable().add(brojPonudenihSlider);
		dialog.getContentTable().add(brojPonudenihValue);
		dialog.getContentTable().row();
		dialog.text(NamingUtil.rawToWebSafeName("Najveći broj"));
		final Slider brojMaxValueSlider = new Slider(1, 20, 1, false, skin);
		brojMaxValueSlider.setValue(settings.getPridruziBrojMaxValue());
		final Label brojMaxValueValue = new Label("" + settings.getPridruziBrojMaxValue(), skin);
		brojMaxValueSlider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				if (actor.equals(brojMaxValueSlider)) {
					int value = (int) brojMaxValueSlider.getValue();
					Settings.getSettings().setPridruziBrojMaxValue(value);
					brojMaxValueValue.setText("" + value);
					// Lowering the maximum below the task count pulls the task slider down.
					// Slider.setValue fires a change event by default, so the task listener then
					// stores the new value. For example, tasks 4 with max moved to 2 gives tasks
					// 2.
					if (value < Settings.getSettings().getPridruziBrojPonudjenih()) {
						brojPonudenihSlider.setValue(value);
					}
					optionsModifiedRestartNeeded = true;
				}
			}
		});
		dialog.getContentTable().add(brojMaxValueSlider);
		dialog.getContentTable().add(brojMaxValueValue);
		
		// Attached only here because this listener refers to brojMaxValueSlider, which is created
		// after the task slider.
		brojPonudenihSlider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				if (actor.equals(brojPonudenihSlider)) {
					int value = (int) brojPonudenihSlider.getValue();
					Settings.getSettings().setPridruziBrojPonudjenih(value);
					brojPonudenihValue.setText("" + value);
					// The mirror rule: raising the task count above the maximum pushes the maximum
					// slider up to match. For example, max 3 with tasks moved to 5 gives max 5.
					if (value > Settings.getSettings().getPridruziBrojMaxValue()) {
						brojMaxValueSlider.setValue(value);
					}
					optionsModifiedRestartNeeded = true;
				}
			}
		});
		dialog.getContentTable().row();

		dialog.getContentTable().add("Prikaz brojke u slici");
		final CheckBox brojUSimboluSimbolaCheckbox = new CheckBox("", skin);
		brojUSimboluSimbolaCheckbox.setChecked(settings.isBoolean(
				Settings.ISPIS_BROJAKA_KOD_NABRAJANJA, true));
		// Stored without a restart flag; draw reads this setting each frame.
		brojUSimboluSimbolaCheckbox.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Settings.getSettings().setBoolean(
						Settings.ISPIS_BROJAKA_KOD_NABRAJANJA,
						brojUSimboluSimbolaCheckbox.isChecked());
			}
		});
		dialog.getContentTable().add(brojUSimboluSimbolaCheckbox);
		dialog.getContentTable().row();

	}
}
