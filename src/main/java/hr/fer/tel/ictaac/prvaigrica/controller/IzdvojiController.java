/*
 * Controls the odd-one-out game, where the player taps the symbol that differs from the rest. A
 * drag drops the focus once the pointer leaves the focused box, and a release marks it as chosen.
 * gameLogic decides by the chosen box's own isCorrect flag instead of comparing values with a
 * target. initializeGodMode builds one instruction that highlights the correct box.
 */
package hr.fer.tel.ictaac.prvaigrica.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

import hr.fer.tel.ictaac.prvaigrica.model.IzdvojiLevel;
import hr.fer.tel.ictaac.prvaigrica.model.IzdvojiWorld;
import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.model.Uputa;
import hr.fer.tel.ictaac.prvaigrica.model.UputaContainer;
import hr.fer.tel.ictaac.prvaigrica.util.GameState;
import hr.fer.tel.ictaac.prvaigrica.util.NamingUtil;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;

/**
 * Controller class for the Izdvoji game.
 */
public class IzdvojiController extends AbstractGameController {

	/**
	 * Set by initializeGodMode to the first correct offered box. If no box is correct, it keeps
	 * its previous value.
	 */
	private OfferedBox answer;

	public IzdvojiController(IzdvojiWorld world) {
		super(world);
	}

	@Override
	public void gameLogic(float tpf) {

		// No target container is needed here, because correctness is carried by the chosen box
		// itself.
		if (this.getChosenAnswers().size == 1) {
			this.setAnimationTarget(this.getChosenAnswers().peek());
			if (this.getChosenAnswers().peek().isCorrect()) {
				// correct
				world.getGameTracker().setGameState(GameState.CORRECT_ANSWER);
			} else {
				Gdx.app.log("INFO", "Incorrect answer.");
				world.getGameTracker().setGameState(GameState.WRONG_ANSWER);
			}

		}
	}

	@Override
	public void touchDragged(Vector2 pos) {
		touchDraggedRemoveIfOutsideFocused(pos);
	}

	@Override
	public void touchUp(Vector2 pos) {

		touchUpSetChosenRemoveFocused(pos);
	}

	@Override
	public void populateTouchCandidates() {
		IzdvojiLevel level = (IzdvojiLevel) world.getLevel();

		if (level == null) {
			Gdx.app.log("INFO", "Level is NULL. This should not happen, will not populate touch candidates?");
			this.getTouchCandidates().clear();
		} else {
			this.setTouchCandidates(level.getOfferedBoxList());
		}
	}

	@Override
	public void initializeGodMode() {
		// The loop stops at the first correct box, so any later correct boxes are ignored by the
		// demo.
		for (OfferedBox offeredAnswer : ((IzdvojiLevel) world.getLevel()).getOfferedBoxList()) {
			if (offeredAnswer.isCorrect()) {
				answer = offeredAnswer;
				break;
			}
		}
		// Only a single container is installed, and no queue of further containers is set here.
		world.getUputaContainer().newInstance();
		Uputa uputa = new Uputa(NamingUtil.rawToWebSafeName("Rješenje zadatka označeno je zelenom bojom. Klikni na njegov simbol. "), false);
		uputa.getHighlightedSourceBoxes().add(answer);
		// Being the only touchable box, the correct answer is the only tap the demo accepts.
		uputa.getTouchables().add(answer);

		UputaContainer container = new UputaContainer(
				"Igra Izdvoji" + NamingUtil.rawToWebSafeName(" služi za prepoznavanje razlika između ponuđenih simbola.\n"
						+ "Rješenje zadatka je simbol koji odudara od preostalih simbola."),
				uputa, Settings.DEMO_COMPARE);
		world.setUputaContainer(container);
	}
}
