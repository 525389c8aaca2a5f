/*
 * Controls the recognition game, where the player picks the category picture at the bottom that
 * describes the symbol at the top. A drag drops the focus when the pointer leaves the focused box,
 * and a release marks that box as chosen. gameLogic judges the single chosen box by its isCorrect
 * flag. initializeGodMode prepares a single demo instruction that highlights the correct answer.
 */
package hr.fer.tel.ictaac.prvaigrica.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.model.PrepoznajLevel;
import hr.fer.tel.ictaac.prvaigrica.model.PrepoznajWorld;
import hr.fer.tel.ictaac.prvaigrica.model.Uputa;
import hr.fer.tel.ictaac.prvaigrica.model.UputaContainer;
import hr.fer.tel.ictaac.prvaigrica.util.GameState;
import hr.fer.tel.ictaac.prvaigrica.util.NamingUtil;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;

/**
 * Controller class for PrepoznajGame.
 */
public class PrepoznajController extends AbstractGameController {

	public PrepoznajController(PrepoznajWorld world) {
		super(world);
	}

	/**
	 * Field to save the answer (on init).
	 */
	private OfferedBox answer;

	@Override
	public void gameLogic(float tpf) {

		// Acts only once exactly one answer is chosen; no target container takes part, unlike in
		// the drag games.
		if (this.getChosenAnswers().size == 1) {
			this.setAnimationTarget(this.getChosenAnswers().peek());
			if (this.getChosenAnswers().peek().isCorrect()) {
				// correct
				this.world.getGameTracker().setGameState(GameState.CORRECT_ANSWER);
			} else {
				Gdx.app.log("INFO", "Incorrect answer.");
				this.world.getGameTracker().setGameState(GameState.WRONG_ANSWER);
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
		PrepoznajLevel level = (PrepoznajLevel) this.world.getLevel();

		// With no level, the candidates are emptied, so no answer can be tapped.
		if (level == null) {
			Gdx.app.log("INFO", "Level is NULL. This should not happen, will not populate touch candidates?");
			this.getTouchCandidates().clear();
		} else {
			this.setTouchCandidates(level.getOfferedAnswers());
		}
	}

	@Override
	public void initializeGodMode() {

		// The first answer flagged correct is kept; if none is flagged, answer keeps its previous
		// value and that value is what gets highlighted.
		for (OfferedBox offeredAnswer : ((PrepoznajLevel) this.world.getLevel()).getOfferedAnswers()) {
			if (offeredAnswer.isCorrect()) {
				this.answer = offeredAnswer;
				break;
			}
		}
		// newInstance is called on the existing container before the new one replaces it; no queue
		// of further containers is set.
		this.world.getUputaContainer().newInstance();
		Uputa uputa = new Uputa(NamingUtil.rawToWebSafeName("Rješenje zadatka označeno je zelenom bojom. Kliknite na njegov simbol. "), false);
		uputa.getHighlightedSourceBoxes().add(this.answer);
		// Making only the correct answer touchable limits the demo to that single tap.
		uputa.getTouchables().add(this.answer);

		UputaContainer container = new UputaContainer(
				"Igra Prepoznaj" + NamingUtil
						.rawToWebSafeName(" služi za povezivanje simbola s njegovom kategorijom\nCilj je odabrati kategoriju (sličice na dnu)\nkoja opisuje zadani simbol (slika na vrhu)."),
				uputa, Settings.DEMO_DISCOVER);
		this.world.setUputaContainer(container);
	}
}
