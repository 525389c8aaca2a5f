/*
 * Drives the counting game, where a number box is dragged into the bus's boot box
 * (getTargetBoxGepek). The touch candidates are the level's getPonudeni boxes plus its getProzori
 * boxes. Drags and releases are tested against the boot alone, or, while the demo runs, against
 * the current instruction's highlighted destination boxes. gameLogic then compares the single
 * chosen box's value with the target container's value and sets the tracker state.
 * initializeGodMode prepares a single demo instruction for this game.
 */
package hr.fer.tel.ictaac.prvaigrica.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.model.BrojalicaLevel;
import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.model.Uputa;
import hr.fer.tel.ictaac.prvaigrica.model.UputaContainer;
import hr.fer.tel.ictaac.prvaigrica.model.World;
import hr.fer.tel.ictaac.prvaigrica.util.DragCollisionType;
import hr.fer.tel.ictaac.prvaigrica.util.GameState;
import hr.fer.tel.ictaac.prvaigrica.util.NamingUtil;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;

public class BrojalicaController extends AbstractGameController {

	public BrojalicaController(World world) {
		super(world);
	}

	@Override
	public void gameLogic(float tpf) {
		// Acts only once exactly one answer is chosen and a target container exists; for example,
		// a box of value 3 on a target of value 3 gives CORRECT_ANSWER, and value 4 gives
		// WRONG_ANSWER.
		if (this.getChosenAnswers().size == 1 && this.getTargetContainer() != null) {
			this.setAnimationTarget(this.getChosenAnswers());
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
		BrojalicaLevel level = (BrojalicaLevel) world.getLevel();
		// A one-element array is built on every event, so outside the demo the boot is the only
		// drop target.
		Array<OfferedBox> root = new Array<OfferedBox>();
		root.add(level.getTargetBoxGepek());
		touchDraggedMoveFocused(pos, shouldRunDemo ? world.getUputaContainer().getCurrentUputa().getHighlightedCorrectDestinationBoxes() : root,
				DragCollisionType.SOURCE_CENTER);
	}

	@Override
	public void touchUp(Vector2 pos) {
		BrojalicaLevel level = (BrojalicaLevel) world.getLevel();
		Array<OfferedBox> root = new Array<OfferedBox>();
		root.add(level.getTargetBoxGepek());
		touchUpCheckIfWithinTarget(pos, shouldRunDemo ? world.getUputaContainer().getCurrentUputa().getHighlightedCorrectDestinationBoxes() : root,
				DragCollisionType.SOURCE_CENTER);
	}

	@Override
	public void populateTouchCandidates() {
		BrojalicaLevel level = (BrojalicaLevel) world.getLevel();

		// With no level, the candidates are emptied, so no box can be picked up.
		if (level == null) {
			Gdx.app.log("INFO", "Level is NULL. This should not happen, will not populate touch candidates?");
			this.getTouchCandidates().clear();
		} else {
			Array<OfferedBox> touchCandidates = new Array<OfferedBox>();
			touchCandidates.addAll(level.getPonudeni());
			touchCandidates.addAll(level.getProzori());

			this.setTouchCandidates(touchCandidates);
		}
	}

	@Override
	public void initializeGodMode() {
		BrojalicaLevel level = (BrojalicaLevel) world.getLevel();

		Uputa uputa = new Uputa(NamingUtil.rawToWebSafeName("Točan odgovor je označen zelenom bojom. Odvuci broj u prtljažnik autobusa"), false);
		// Only the correct box is touchable, so during the demo no other box can be dragged.
		uputa.getTouchables().add(level.getTocan());
		uputa.getHighlightedSourceBoxes().add(level.getTocan());
		uputa.getHighlightedCorrectDestinationBoxes().add(level.getTargetBoxGepek());

		Array<UputaContainer> containers = new Array<>();
		containers.add(new UputaContainer(
				"Igra Prebroji" + NamingUtil.rawToWebSafeName(" služi za vježbanje brojanja.\n" + "Zadatak je prebrojati slike u autobusu i odvući\n"
						+ "točan odgovor u prtljažnik autobusa."),
				uputa, Settings.DEMO_BROJEVNA));

		// newInstance is called on the current container before it is replaced. The popped
		// container is the only one, so the array passed on as the remaining queue is empty.
		world.getUputaContainer().newInstance();
		world.setUputaContainer(containers.pop());
		world.setUputaContainers(containers);
	}

}
