/*
 * Renders the arithmetic game, with two operand containers, an operator sign, an equals sign, a
 * result container and a row of offered answers. initialLoadTextures looks up the sign and
 * container images by name in the general-purpose atlas and creates imageSprites, so it must run
 * before reloadTextures. reloadTextures picks one random picture per count from 0 to the level's
 * maximum. Each operand container draws its i-th child with picture i, so a given position shows
 * the same picture in every container. The options dialog edits the maximum value, the number of
 * offered answers (held at or below the maximum) and which operations are used.
 */
package hr.fer.tel.ictaac.prvaigrica.view;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.model.BackgroundElement;
import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.model.RacunalicaLevel;
import hr.fer.tel.ictaac.prvaigrica.model.RacunalicaWorld;
import hr.fer.tel.ictaac.prvaigrica.screen.MainMenuScreen;
import hr.fer.tel.ictaac.prvaigrica.util.NamingUtil;
import hr.fer.tel.ictaac.prvaigrica.util.RenderUtil;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;
import hr.fer.tel.ictaac.prvaigrica.util.TextureManager;

public class RacunalicaRenderer extends AbstractRenderer {

	/** Matematički znak regions **/
	private TextureAtlas.AtlasRegion plusSign;
	/**
	 * Region for negative operator values; plusSign covers zero and positive ones.
	 */
	private TextureAtlas.AtlasRegion minusSign;
	private TextureAtlas.AtlasRegion equalSign;

	/** Container regions **/
	private TextureAtlas.AtlasRegion staticContainer;

	/** Image sprites for container under numeric label value **/
	private Array<TextureAtlas.AtlasRegion> imageSprites;

	/**
	 * Regions for the target-box frame, looked up in initialLoadTextures.
	 */
	private TextureAtlas.AtlasRegion focusedContainer;
	private TextureAtlas.AtlasRegion unfocusedContainer;

	boolean correctAnswered = false;

	public RacunalicaRenderer(boolean rightHanded, RacunalicaWorld w) {
		super(rightHanded, w);
	}

	@Override
	public void initialLoadTextures() {
		// Created here because reloadTextures only clears and refills it.
		imageSprites = new Array<TextureAtlas.AtlasRegion>();

		TextureManager textures = TextureManager.getInstance();
		plusSign = textures.getGeneralPurposeAtlas()
				.findRegion("plus_sign");
		minusSign = textures.getGeneralPurposeAtlas()
				.findRegion("minus_sign");
		equalSign = textures.getGeneralPurposeAtlas()
				.findRegion("equal_sign");
		staticContainer = textures.getGeneralPurposeAtlas().findRegion(
				"static_container");
		focusedContainer = TextureManager.getInstance()
				.getGeneralPurposeAtlas().findRegion("targetboxfocused");
		unfocusedContainer = TextureManager.getInstance()
				.getGeneralPurposeAtlas().findRegion("targetboxunfocused");

	}

	@Override
	public void drawBackground() {

	}

	@Override
	public void draw() {

		RacunalicaLevel level = (RacunalicaLevel) getWorld().getLevel();

		drawRacunalicaValueContainer(level.getPrviPribrojnikContainer());
		drawRacunalicaValueContainer(level.getDrugiPribrojnikContainer());
		// The result container goes through the same helper as the operands, so it also shows
		// pictures and a label until it is marked correct.
		drawRacunalicaValueContainer(level.getRezultatContainer());

		OfferedBox operatorBox = level.getOperatorBox();
		drawOperator(operatorBox, operatorBox.getValue());
		RenderUtil.drawRectangleBox(level.getJednakoBox(), equalSign, false,
				false);

		for (OfferedBox box : level.getOfferedAnswers()) {
			// Every offered answer gets the same region argument.
			drawOfferedAnswer(box, focusedContainer);
		}

	}

	private void drawOfferedAnswer(OfferedBox box,
			TextureAtlas.AtlasRegion currentContainerRegion) {

		// A box flagged to change appearance shows the star plus the value of the level's target
		// container and no label of its own. Any other box shows a filled frame with its label.
		if (box.isShouldChangeAppearance()) {

			RenderUtil.drawBox(box, this.getStarSprite(), false, true);
			RenderUtil.drawValue(((RacunalicaLevel)getWorld().getLevel()).getTargetContainer());
		} else {
			RenderUtil.drawOfferedBox(box, getOfferedBoxNPFilled(), false, true);
		}

		if (!box.isShouldChangeAppearance()) {
			RenderUtil.drawLabel(box, box.getLabel());
		}

	}

	private void drawOperator(OfferedBox box, int value) {
		// Only a negative value selects minus, so a value of 0 still draws plus.
		TextureAtlas.AtlasRegion sign = value < 0 ? minusSign : plusSign;
		RenderUtil.drawRectangleBox(box, sign, false, false);
	}

	private void drawRacunalicaValueContainer(OfferedBox container) {
		// A container not marked correct shows its content: an empty frame, one picture per child
		// at 0.85 scale, and its numeric label. Once it is marked correct it shows only a focused
		// or unfocused frame.
		if (!container.isCorrect()) {
			RenderUtil.drawOfferedBox(container, this.getOfferedBoxNPEmpty(),
					false, false);
			// Child i uses imageSprites[i], so a container may hold at most maxValue+1 children.
			for (int i = 0; i < container.getChildren().size; i++) {
				RenderUtil.drawBox(container.getChildren().get(i),
						imageSprites.get(i), false,true,0.85f);                
			}
			RenderUtil.drawLabel(container, container.getLabel());
		} else if (!container.isFocused()) {
			RenderUtil.drawOfferedBox(container,
					this.getOfferedBoxNPUnfocused(), false, false);
		} else {
			RenderUtil.drawOfferedBox(container,
					this.getOfferedBoxNPFocused(), false, false);
		}
	}

	@Override
	public void reloadTextures() {
		TextureManager textures = TextureManager.getInstance();

		imageSprites.clear();
		// The count comes from the current level rather than straight from Settings.
		int maxValue = ((RacunalicaLevel) getWorld().getLevel()).getMaxValue();

		// maxValue+1 pictures cover indices 0 to maxValue. For example, maxValue 3 gives 4
		// pictures, indices 0 to 3, which is enough for a container holding 3.
		for (int i = 0; i < maxValue+1; i++) {
			// Both atlas and region are drawn at random, so pictures may repeat.
			TextureAtlas.AtlasRegion sprite = textures.getAtlases()
					.random().getAtlas().getRegions().random();
			imageSprites.add(sprite);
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
		
		dialog.getContentTable().add("Igra " + MainMenuScreen.RACUNALICA_GAME, "header");
		
		dialog.getContentTable().row();

		Settings settings = Settings.getSettings();
		dialog.text(NamingUtil.rawToWebSafeName("Najveći broj "));
		dialog.getContentTable().row();
		// Created before the maximum slider because the maximum's listener has to adjust it. Its
		// range is 1 to 10, while the maximum runs 1 to 20.
		final Slider brojPonudenihSlider = new Slider(1, 10, 1, false, skin);
		brojPonudenihSlider.setValue(settings.getRacunalicaOfferedAnswers());
		final Label brojPonudenihLabelValue = new Label(
				"" + settings.getRacunalicaOfferedAnswers(), skin);
		
		final Slider najveciBrojSlider = new Slider(1, 20, 1, false, skin);
		najveciBrojSlider.setValue(settings.getRacunalicaMaxValue());
		final Label najveciBrojLabelValue = new Label(
				"" + settings.getRacunalicaMaxValue(), skin);
		najveciBrojSlider.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				if (actor.equals(najveciBrojSlider)) {
					int value = (int) najveciBrojSlider.getValue();
					Settings.getSettings().setRacunalicaMaxValue(value);
					najveciBrojLabelValue.setText("" + value);

					// Lowering the maximum below the offered count clamps the stored count, its
					// label and its slider. For example, offered 7 with max moved to 5 gives
					// offered 5.
					if (Settings.getSettings().getRacunalicaOfferedAnswers() > Settings
							.getSettings().getRacunalicaMaxValue()) {
						Settings.getSettings().setRacunalicaOfferedAnswers(Settings.getSettings().getRacunalicaMaxValue());
						value = Settings.getSettings().getRacunalicaOfferedAnswers();
						brojPonudenihLabelValue.setText("" + value);
						brojPonudenihSlider.setValue(value);

					}
					optionsModifiedRestartNeeded=true;
				}
			}
		});

		dialog.getContentTable().add(najveciBrojSlider);
		dialog.getContentTable().add(najveciBrojLabelValue);
		dialog.getContentTable().row();

		dialog.text(NamingUtil.rawToWebSafeName("Broj ponuđenih "));
		dialog.getContentTable().row();
		brojPonudenihSlider.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				if (actor.equals(brojPonudenihSlider)) {
					int value = (int) brojPonudenihSlider.getValue();
					Settings.getSettings().setRacunalicaOfferedAnswers(value);
					brojPonudenihLabelValue.setText("" + value);
					
					// An offered count above the maximum is reset to the maximum in Settings,
					// label and slider. For example, max 4 with the slider moved to 6 goes back to
					// 4.
					if (Settings.getSettings().getRacunalicaOfferedAnswers() > Settings
							.getSettings().getRacunalicaMaxValue()) {
						Settings.getSettings().setRacunalicaOfferedAnswers(Settings.getSettings().getRacunalicaMaxValue());
						value = Settings.getSettings().getRacunalicaOfferedAnswers();
						brojPonudenihLabelValue.setText("" + value);
						brojPonudenihSlider.setValue(value);

					}
					optionsModifiedRestartNeeded=true;
				}
			}
		});
		dialog.getContentTable().add(brojPonudenihSlider);
		dialog.getContentTable().add(brojPonudenihLabelValue);
		dialog.getContentTable().row();

		dialog.text("Operacije ");
		dialog.getContentTable().row();
		// The three choices are addition, subtraction or both, as Settings constants.
		String[] items = { Settings.ZBRAJANJE, Settings.ODUZIMANJE, Settings.SVE };
		final List<String> operacijeList = new List<String>(skin);
		operacijeList.setItems(items);
		operacijeList.setSelected(Settings.getSettings()
				.getRacunalicaOperacije());
		// Fires on every click, even if the selection did not change, and each click stores the
		// selection and sets the restart flag.
		operacijeList.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Settings.getSettings().setRacunalicaOperacije(
						operacijeList.getSelected());
				optionsModifiedRestartNeeded=true;
			}
		});
		dialog.getContentTable().add(operacijeList);
		dialog.getContentTable().row();
		
		
		dialog.row();
	}

}
