/*
 * Controls the number-line game, in which offered answer boxes are dragged onto the child slots of
 * the level's number-line box. Collision uses SOURCE_DOWN_CENTER in both drag and release. In the
 * demo, the targets become the current instruction's highlighted destinations. gameLogic checks
 * the value of the single chosen box against the target container. initializeGodMode builds one
 * instruction container for each offered answer, in shuffled order.
 */
package hr.fer.tel.ictaac.prvaigrica.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.model.BrojevnaLevel;
import hr.fer.tel.ictaac.prvaigrica.model.BrojevnaWorld;
import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.model.Uputa;
import hr.fer.tel.ictaac.prvaigrica.model.UputaContainer;
import hr.fer.tel.ictaac.prvaigrica.util.DragCollisionType;
import hr.fer.tel.ictaac.prvaigrica.util.GameState;
import hr.fer.tel.ictaac.prvaigrica.util.NamingUtil;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;

public class BrojevnaController extends AbstractGameController {

	public BrojevnaController(BrojevnaWorld world) {
		super(world);
	}

	@Override
	public void gameLogic(float tpf) {
		if (this.getChosenAnswers().size == 1 && this.getTargetContainer() != null) {
			this.setAnimationTarget(this.getChosenAnswers());
			// Example: a balloon of value 5 dropped on a slot of value 5 sets CORRECT_ANSWER; on a
			// slot of value 6 it sets WRONG_ANSWER.
			if (this.getChosenAnswers().peek().getValue() == this.getTargetContainer().getValue()) {
				// correct
				Gdx.app.log("INFO", "Correct answer!");
				world.getGameTracker().setGameState(GameState.CORRECT_ANSWER);
			} else {
				// incorrect
				Gdx.app.log("INFO", "Incorrect answer.");
				world.getGameTracker().setGameState(GameState.WRONG_ANSWER);
			}
		}
	}

	@Override
	public void touchDragged(Vector2 pos) {
		BrojevnaLevel level = (BrojevnaLevel) world.getLevel();
		// The number line's children are the drop targets, not the number-line box itself.
		Array<OfferedBox> brojevnaBox = level.getBrojevnaCrtaBox().getChildren();
		touchDraggedMoveFocused(pos, shouldRunDemo ? world.getUputaContainer().getCurrentUputa().getHighlightedCorrectDestinationBoxes() : brojevnaBox,
				DragCollisionType.SOURCE_DOWN_CENTER);
	}

	@Override
	public void touchUp(Vector2 pos) {
		BrojevnaLevel level = (BrojevnaLevel) world.getLevel();
		Array<OfferedBox> brojevnaBox = level.getBrojevnaCrtaBox().getChildren();
		touchUpCheckIfWithinTarget(pos, shouldRunDemo ? world.getUputaContainer().getCurrentUputa().getHighlightedCorrectDestinationBoxes() : brojevnaBox,
				DragCollisionType.SOURCE_DOWN_CENTER);

	}

	@Override
	public void populateTouchCandidates() {
		BrojevnaLevel level = (BrojevnaLevel) world.getLevel();

		// A missing level leaves no touch candidates, so touches find nothing.
		if (level == null) {
			Gdx.app.log("INFO", "Level is NULL. This should not happen, will not populate touch candidates?");
			this.getTouchCandidates().clear();
		} else {
			this.setTouchCandidates(level.getOfferedAnswerList());
		}
	}

	@Override
	public void initializeGodMode() {
		Array<OfferedBox> brojevnaBox = ((BrojevnaLevel) world.getLevel()).getBrojevnaCrtaBox().getChildren();
		// The libGDX Array copy constructor copies the elements, so shuffling reorders this copy
		// and not the level's own answer list.
		Array<OfferedBox> offeredAnswers = new Array<>(((BrojevnaLevel) world.getLevel()).getOfferedAnswerList());
		offeredAnswers.shuffle();

		Array<UputaContainer> containers = new Array<>();
		for (OfferedBox answer : offeredAnswers) {
			Uputa uputa = new Uputa(NamingUtil.rawToWebSafeName("Odvuci označeni balon na prazno mjesto u brojevnoj crti."), false);
			// Each slot is sorted by value. For answer 4 with slots 3, 4 and 5, slot 4 is the
			// correct destination and 3 and 5 are wrong destinations. An answer that matches no
			// slot is never made touchable.
			for (OfferedBox brojevnaCrtaBox : brojevnaBox) {
				if (brojevnaCrtaBox.getValue() == answer.getValue()) {
					uputa.getTouchables().add(answer);
					uputa.getHighlightedSourceBoxes().add(answer);
					uputa.getHighlightedCorrectDestinationBoxes().add(brojevnaCrtaBox);
				} else {
					uputa.getHighlightedWrongDestinationBoxes().add(brojevnaCrtaBox);
				}

			}
			containers.add(new UputaContainer(
					"Igra Pravac" + NamingUtil.rawToWebSafeName(" služi za vježbanje brojanja pomoću brojevne crte.\n" + 
							"Zadatak je odvući balone na odgovarajuće mjesto na brojevnoj crti."),
					uputa, Settings.DEMO_BROJEVNA));
		}
		world.getUputaContainer().newInstance();
		// pop makes the last container current and leaves the rest queued; with three answers, the
		// third is shown first and two remain.
		world.setUputaContainer(containers.pop());
		world.setUputaContainers(containers);
	}
}
