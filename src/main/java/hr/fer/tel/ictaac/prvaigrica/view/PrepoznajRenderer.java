/*
 * Renders the recognition game, where one question image sits above a row of offered answer images
 * and one of those answers is correct. reloadTextures picks the images. It draws distinct random
 * atlases, takes the named region of the first one as the correct answer and another region of
 * that same atlas as the question, keeps the rest as wrong answers, and writes their display names
 * onto the level's boxes. draw walks the level's offered boxes in the same order, so the k-th
 * wrong box gets the k-th wrong sprite. The options dialog edits, through the shared Settings, the
 * number of offered answers and whether labels are shown.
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
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.model.BackgroundElement;
import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.model.PrepoznajLevel;
import hr.fer.tel.ictaac.prvaigrica.model.PrepoznajWorld;
import hr.fer.tel.ictaac.prvaigrica.util.NamedAtlas;
import hr.fer.tel.ictaac.prvaigrica.util.NamingUtil;
import hr.fer.tel.ictaac.prvaigrica.util.RenderUtil;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;
import hr.fer.tel.ictaac.prvaigrica.util.TextureManager;

public class PrepoznajRenderer extends AbstractRenderer {

	/** Sprite of the correct offered answer **/
	private TextureAtlas.AtlasRegion correctSprite;

	// Sprite to be drawn as the question
	private TextureAtlas.AtlasRegion questionSprite;

	/** Sprites to be drawn as wrong offered answers **/
	private Array<TextureAtlas.AtlasRegion> wrongSprites = new Array<TextureAtlas.AtlasRegion>();

	public PrepoznajRenderer(boolean rightHanded, PrepoznajWorld w) {
		super(rightHanded, w);
	}

	@Override
	public void initialLoadTextures() {
	}

	@Override
	public void drawBackground() {
	}

	@Override
	public void draw() {
		PrepoznajLevel level = (PrepoznajLevel) getWorld().getLevel();
		// Counts the wrong boxes met so far; it matches reloadTextures, which labels boxes in the
		// same level order.
		int wrongSpriteIndex = 0;
		for (OfferedBox box : level.getOfferedAnswers()) {
			TextureAtlas.AtlasRegion sprite;
			if (box.isCorrect()) {
				// Once the correct box is flagged to change appearance, it shows the star sprite
				// with no label in place of its image.
				if (box.isShouldChangeAppearance()) {
					sprite = getStarSprite();
					RenderUtil.drawBox(box, sprite, false, false);
				} else {
					sprite = correctSprite;
					RenderUtil.drawBox(box, sprite, Settings.getSettings()
							.isBoolean(Settings.ISPIS_LABELA, true), false);
				}

			} else {
				// Expects at least as many wrong sprites as wrong boxes; with N offered answers
				// reloadTextures stores N-1 of them.
				sprite = wrongSprites.get(wrongSpriteIndex++);
				RenderUtil.drawBox(box, sprite, Settings.getSettings()
						.isBoolean(Settings.ISPIS_LABELA, true), false);
			}
			RenderUtil.drawBox(box, sprite, false, false);
		}

		// The question label follows ISPIS_LABELA, which defaults to true when unset.
		RenderUtil.drawBox(level.getQuestionBox(), questionSprite,
				Settings.getSettings().isBoolean(Settings.ISPIS_LABELA, true), false);
	}

	@Override
	public void reloadTextures() {
		// Cleared first so sprites from the previous level do not pile up and shift the indices
		// draw relies on.
		this.wrongSprites.clear();
		PrepoznajLevel level = (PrepoznajLevel) getWorld().getLevel();
		// Collect atlases to avoid selecting duplicates
		Array<NamedAtlas> nameList = new Array<NamedAtlas>();
		// Pass index whose atlas supplies the correct answer; fixed at 0, so the first distinct
		// atlas drawn always becomes the correct one.
		int currentCorrectAnswer = 0;
		for (int i = 0; i < Settings.getSettings().getDiscoverOfferedAnswers(); i++) {
			NamedAtlas randomAtlas;
			// Retries until it draws an atlas not yet used in this round, compared by reference,
			// so every offered answer comes from a different atlas.
			while (true) {
				randomAtlas = TextureManager.getInstance().getRandomAtlas();
				if (!nameList.contains(randomAtlas, true)) {
					nameList.add(randomAtlas);
					break;
				}
			}
			TextureAtlas.AtlasRegion sprite = randomAtlas.getAtlas()
					.findRegion(randomAtlas.getSafeName());
			if (i == currentCorrectAnswer) {
				TextureAtlas.AtlasRegion questionSprite;
				// Prevent same correct answer and question
				while (true) {
					// Picks a random region of the correct answer's atlas, retrying while it is
					// the very region used for the correct answer.
					questionSprite = randomAtlas.getAtlas().getRegions()
							.random();
					if (sprite != questionSprite) {
						break;
					}
				}
				this.questionSprite = questionSprite;
				level.getQuestionBox().setLabel(
						NamingUtil.safeToRealName(this.questionSprite.name));
				correctSprite = sprite;
			} else {
				wrongSprites.add(sprite);
			}
		}

		// Second pass writes the labels; idx advances only on wrong boxes, in step with
		// wrongSpriteIndex in draw.
		int idx = 0;
		for (OfferedBox box : level.getOfferedAnswers()) {
			if (!box.isCorrect()) { // wrong answer
				box.setLabel(NamingUtil.safeToRealName(wrongSprites.get(idx).name));
				idx++;
			} else {
				box.setLabel(NamingUtil.safeToRealName(correctSprite.name));
			}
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
		dialog.getContentTable().row();
		dialog.text(NamingUtil.rawToWebSafeName("Broj ponuđenih"));
		final Slider brojPonudjenihSlider = new Slider(1, 7, 1, false, skin);
		// The value is set before the listener is attached, so opening the dialog does not set the
		// restart flag.
		brojPonudjenihSlider.setValue(Settings.getSettings()
				.getDiscoverOfferedAnswers());
		final Label brojponudjenihValue = new Label(""
				+ Settings.getSettings().getDiscoverOfferedAnswers(), skin);
		brojPonudjenihSlider.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				if (actor.equals(brojPonudjenihSlider)) {
					int value = (int) brojPonudjenihSlider.getValue();
					Settings.getSettings().setDiscoverOfferedAnswers(value);
					brojponudjenihValue.setText("" + value);
					optionsModifiedRestartNeeded = true;
				}
			}
		});
		dialog.getContentTable().add(brojPonudjenihSlider);
		dialog.getContentTable().add(brojponudjenihValue);
		dialog.getContentTable().row();

		Settings settings = Settings.getSettings();
		dialog.getContentTable().add("Tekst ispod simbola");
		final CheckBox tekstIspodSimbolaCheckbox = new CheckBox("", skin);
		tekstIspodSimbolaCheckbox.setChecked(settings.isBoolean(
				Settings.ISPIS_LABELA, true));
		// Writes straight to Settings with no restart flag; draw reads ISPIS_LABELA on every call,
		// so the change shows at once.
		tekstIspodSimbolaCheckbox.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Settings.getSettings().setBoolean(
						Settings.ISPIS_LABELA, tekstIspodSimbolaCheckbox.isChecked());
			}
		});
		tekstIspodSimbolaCheckbox.align(Align.left);
		dialog.getContentTable().add(tekstIspodSimbolaCheckbox);
		dialog.getContentTable().row();

	}

}
