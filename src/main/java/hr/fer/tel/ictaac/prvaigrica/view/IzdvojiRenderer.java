/*
 * Draws the odd-one-out picture game: one correct picture from a random atlas among wrong pictures
 * from a different random atlas, each drawn into a box of the IzdvojiLevel. reloadTextures must
 * run before draw, because it picks the correct region, fills wrongSprites and writes each
 * region's name into its box as the label. draw walks the boxes in the same order, so the n-th
 * wrong box gets the n-th wrong sprite both as picture and as label. The options dialog sets how
 * many pictures are offered and whether labels are shown.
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
import hr.fer.tel.ictaac.prvaigrica.model.IzdvojiLevel;
import hr.fer.tel.ictaac.prvaigrica.model.IzdvojiWorld;
import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.util.NamedAtlas;
import hr.fer.tel.ictaac.prvaigrica.util.NamingUtil;
import hr.fer.tel.ictaac.prvaigrica.util.RenderUtil;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;
import hr.fer.tel.ictaac.prvaigrica.util.TextureManager;

public class IzdvojiRenderer extends AbstractRenderer {

	/**
	 * Region drawn in every box marked correct; picked from one random atlas in reloadTextures.
	 */
	private TextureAtlas.AtlasRegion correct;
	/**
	 * Wrong pictures in the order the non-correct boxes appear; used by both draw and the label
	 * assignment.
	 */
	private Array<TextureAtlas.AtlasRegion> wrongSprites = new Array<TextureAtlas.AtlasRegion>();

	public IzdvojiRenderer(IzdvojiWorld world, boolean rightHanded) {
		super(rightHanded, world);
	}

	/*
	 * (non-Javadoc)
	 * @see hr.fer.tel.ictaac.prvaigrica.view.AbstractRenderer#draw()
	 */
	@Override
	public void draw() {
		IzdvojiLevel level = (IzdvojiLevel) getWorld().getLevel();

		int index = 0;
		for (OfferedBox box : level.getOfferedBoxList()) {
			// Read for each box, then cleared only for a correct box shown as the star, so the
			// star never carries a label.
			boolean drawLabel = Settings.getSettings().isBoolean(Settings.ISPIS_LABELA, true);
			TextureAtlas.AtlasRegion sprite;
			if (box.isCorrect()) {
				if (box.isShouldChangeAppearance()) {
					sprite = getStarSprite();
					drawLabel = false;
				} else {
					sprite = correct;
				}
			} else {
				// index counts only wrong boxes, so for boxes wrong, correct, wrong the sprites
				// used are 0 and 1; the level must not hold more wrong boxes than wrongSprites has
				// entries.
				sprite = wrongSprites.get(index);
				index++;
			}
			RenderUtil.drawBox(box, sprite, drawLabel, false);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see hr.fer.tel.ictaac.prvaigrica.view.AbstractRenderer#initialLoadTextures()
	 */
	@Override
	public void initialLoadTextures() {
		// nothing to do

	}

	/*
	 * (non-Javadoc)
	 * @see hr.fer.tel.ictaac.prvaigrica.view.AbstractRenderer#reloadTextures()
	 */
	@Override
	public void reloadTextures() {

		// One offered picture is the correct one, so 4 offered gives 3 wrong pictures.
		int noToCompare = Settings.getSettings().getCompareBrojPonudjenih() - 1;
		wrongSprites.clear();
		int index;
		NamedAtlas randomAtlas = TextureManager.getInstance().getRandomAtlas();

		// ako se regija zove kao sam atlas, ponoviti odabir
		do {
			// A region whose name equals the atlas's safe name is rejected and drawn again, so the
			// correct picture is never that region.
			correct = randomAtlas.getAtlas().getRegions().random();
		} while (correct.name.equals(randomAtlas.getSafeName()));

		NamedAtlas alternativeRandomAtlas;
		do {
			// Drawing again until the atlas object differs keeps the wrong pictures out of the
			// correct picture's atlas; this needs at least two atlases to finish.
			alternativeRandomAtlas = TextureManager.getInstance().getRandomAtlas();
		} while (randomAtlas == alternativeRandomAtlas); // dok ne dobijemo drugi atlas
		// ako nemamo toliko regija u trenutno odabranom atlasu kako bismo imali
		// raznih slika za odabir, uzet ćemo cijeli taj atlas
		if (alternativeRandomAtlas.getAtlas().getRegions().size <= noToCompare) {
			// Small atlas: with 2 regions and 3 needed, the list becomes a, b, a after padding
			// with the first region.
			wrongSprites.addAll(alternativeRandomAtlas.getAtlas().getRegions());
			// prazna mjesta popunjavamo prvim elementom
			while (wrongSprites.size < noToCompare) {
				wrongSprites.add(wrongSprites.first());
			}
		} else {
			// Larger atlas: regions are drawn until distinct by identity, skipping any named like
			// the correct atlas, so 3 needed from 8 regions gives 3 different pictures.
			for (int ii = 0; ii < noToCompare; ii++) {
				TextureAtlas.AtlasRegion dodatna;
				// bez ponavljanja i bez regije koja se zove kao atlas točnog odgovora
				do {
					dodatna = alternativeRandomAtlas.getAtlas().getRegions().random();
				} while (wrongSprites.contains(dodatna, true) || dodatna.name.equals(randomAtlas.getSafeName()));
				wrongSprites.add(dodatna);
			}

		}

		index = 0;
		// Labels follow the same box order as draw, so each wrong box's label names the sprite
		// drawn in it, and each correct box gets the correct region's name.
		for (OfferedBox box : ((IzdvojiLevel) this.getWorld().getLevel()).getOfferedBoxList()) {
			if (box.isCorrect()) {
				box.setLabel(correct.name);
			} else {
				box.setLabel(wrongSprites.get(index).name);
				index++;
			}
		}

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
		final Settings s = Settings.getSettings();
		dialog.text(NamingUtil.rawToWebSafeName("Broj ponuđenih"));
		// Offered count from 3 to 10, so the slider never asks for fewer than 2 wrong pictures.
		final Slider brojPonudenihSlider = new Slider(3, 10, 1, false, skin);
		brojPonudenihSlider.setValue(Settings.getSettings().getCompareBrojPonudjenih());

		final Label brojPonudjenihLabel = new Label("" + Settings.getSettings().getCompareBrojPonudjenih(), skin);

		brojPonudenihSlider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// provjeravamo je li doista promijenjen slider
				if (actor.equals(brojPonudenihSlider)) {
					int noviBroj = (int) brojPonudenihSlider.getValue();
					Settings.getSettings().setCompareBrojPonudjenih(noviBroj);
					brojPonudjenihLabel.setText("" + noviBroj);
					// Sets the inherited restart flag; the label checkbox below does not, because
					// draw reads ISPIS_LABELA anew for each box every frame.
					IzdvojiRenderer.this.optionsModifiedRestartNeeded = true;
				}
			}
		});

		dialog.getContentTable().add(brojPonudenihSlider);
		dialog.getContentTable().add(brojPonudjenihLabel);
		dialog.getContentTable().row();

		dialog.getContentTable().add("Tekst ispod simbola");
		final CheckBox tekstIspodSimbolaCheckbox = new CheckBox("", skin);
		tekstIspodSimbolaCheckbox.setChecked(s.isBoolean(Settings.ISPIS_LABELA, true));
		tekstIspodSimbolaCheckbox.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Stored at once, so draw uses the new value on the next frame.
				Settings.getSettings().setBoolean(Settings.ISPIS_LABELA, tekstIspodSimbolaCheckbox.isChecked());
			}
		});
		dialog.getContentTable().add(tekstIspodSimbolaCheckbox);
		dialog.getContentTable().row();
	}

	/*
	 * (non-Javadoc)
	 * @see hr.fer.tel.ictaac.prvaigrica.view.AbstractRenderer#additionalDispose()
	 */
	@Override
	public void additionalDispose() {
		// no additional resources to free
	}

	/*
	 * (non-Javadoc)
	 * @see hr.fer.tel.ictaac.prvaigrica.view.AbstractRenderer#drawBackground()
	 */
	@Override
	public void drawBackground() {
		// nothing to do

	}
}
