/*
 * Controls the matching game, where number boxes are dragged into containers that show symbols.
 * The touch candidates are the source boxes plus the children already held by each container, so
 * boxes already placed stay touchable. Drags and releases are tested against the containers
 * themselves with SOURCE_CENTER collision. During the demo they are tested against the current
 * instruction's highlighted destinations. initializeGodMode queues one instruction for each source
 * box, in shuffled order.
 */
package hr.fer.tel.ictaac.prvaigrica.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.model.PridruziLevel;
import hr.fer.tel.ictaac.prvaigrica.model.PridruziWorld;
import hr.fer.tel.ictaac.prvaigrica.model.Uputa;
import hr.fer.tel.ictaac.prvaigrica.model.UputaContainer;
import hr.fer.tel.ictaac.prvaigrica.screen.MainMenuScreen;
import hr.fer.tel.ictaac.prvaigrica.util.DragCollisionType;
import hr.fer.tel.ictaac.prvaigrica.util.GameState;
import hr.fer.tel.ictaac.prvaigrica.util.NamingUtil;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;

public class PridruziController extends AbstractGameController {

	public PridruziController(PridruziWorld world) {
		super(world);
	}

	@Override
	public void gameLogic(float tpf) {
		// Example: a source of value 2 dropped into a container of value 2 sets CORRECT_ANSWER;
		// into a container of value 3 it sets WRONG_ANSWER.
		if (getChosenAnswers().size == 1 && getTargetContainer() != null) {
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
		PridruziLevel level = (PridruziLevel) world.getLevel();
		// The level's container list is passed directly as the drop targets, with no copy.
		Array<OfferedBox> root = level.getTargetContainerList();
		touchDraggedMoveFocused(pos, shouldRunDemo ? world.getUputaContainer().getCurrentUputa().getHighlightedCorrectDestinationBoxes() : root,
				DragCollisionType.SOURCE_CENTER);
	}

	@Override
	public void touchUp(Vector2 pos) {
		PridruziLevel level = (PridruziLevel) world.getLevel();
		Array<OfferedBox> root = level.getTargetContainerList();
		touchUpCheckIfWithinTarget(pos, shouldRunDemo ? world.getUputaContainer().getCurrentUputa().getHighlightedCorrectDestinationBoxes() : root,
				DragCollisionType.SOURCE_CENTER);
	}

	@Override
	public void populateTouchCandidates() {
		PridruziLevel level = (PridruziLevel) world.getLevel();

		// A missing level empties the candidates, so nothing can be dragged.
		if (level == null) {
			Gdx.app.log("INFO", "Level is NULL. This should not happen, will not populate touch candidates?");
			this.getTouchCandidates().clear();
		} else {
			Array<OfferedBox> touchCandidates = new Array<OfferedBox>();
			touchCandidates.addAll(level.getSourceBoxList());
			// Each container's children are added, so a box already moved into a container can be
			// picked up again.
			for (OfferedBox container : level.getTargetContainerList()) {
				touchCandidates.addAll(container.getChildren());
			}

			this.setTouchCandidates(touchCandidates);
		}
	}

	@Override
	public void initializeGodMode() {
		Array<OfferedBox> levelContainers = ((PridruziLevel) world.getLevel()).getTargetContainerList();
		// The list is copied before shuffling, so the level's own source order stays the same.
		Array<OfferedBox> levelSources = new Array<>(((PridruziLevel) world.getLevel()).getSourceBoxList());
		levelSources.shuffle();

		Array<UputaContainer> containers = new Array<>();

		for (OfferedBox source : levelSources) {
			Uputa uputa = new Uputa("Odvuci brojku oznalenu zelenom bojom u bijelu kućicu. ", false);

			// For source value 3 with containers 1, 3 and 5, container 3 is the correct
			// destination and 1 and 5 are wrong destinations. A source that matches no container
			// is never touchable.
			for (OfferedBox container : levelContainers) {
				if (container.getValue() == source.getValue()) {
					uputa.getTouchables().add(source);
					uputa.getHighlightedSourceBoxes().add(source);
					uputa.getHighlightedCorrectDestinationBoxes().add(container);
				} else {
					uputa.getHighlightedWrongDestinationBoxes().add(container);
				}
			}

			containers.add(new UputaContainer(
					"Igra " + MainMenuScreen.PRIDRUZI_GAME + NamingUtil
							.rawToWebSafeName(" služi za učenje povezanosti količine i broja.\n" + " Zadatak je odvući brojke u odgovarajuće kućice sa simbolima."),
					uputa, Settings.DEMO_DISCOVER));
		}

		world.getUputaContainer().newInstance();
		// The last container built becomes current, and the others stay in the queue; with four
		// sources, three remain queued.
		world.setUputaContainer(containers.pop());
		world.setUputaContainers(containers);
	}

}
