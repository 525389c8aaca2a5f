/*
 * Drives one game type in which the player drags a single offered number box into the level's
 * target container, and the pick is judged against that target's value. populateTouchCandidates
 * gathers the touchable boxes. touchDragged and touchUp pass the one target container to the drag
 * helpers of AbstractGameController. gameLogic then turns a single chosen answer into a correct or
 * wrong game state. initializeGodMode builds one tutorial (Uputa) that highlights the matching
 * answers and installs it in the world. The methods cast world.getLevel() to RacunalicaLevel, so
 * the world must hold that level type.
 */
package hr.fer.tel.ictaac.prvaigrica.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.model.RacunalicaLevel;
import hr.fer.tel.ictaac.prvaigrica.model.RacunalicaWorld;
import hr.fer.tel.ictaac.prvaigrica.model.Uputa;
import hr.fer.tel.ictaac.prvaigrica.model.UputaContainer;
import hr.fer.tel.ictaac.prvaigrica.screen.MainMenuScreen;
import hr.fer.tel.ictaac.prvaigrica.util.DragCollisionType;
import hr.fer.tel.ictaac.prvaigrica.util.GameState;
import hr.fer.tel.ictaac.prvaigrica.util.NamingUtil;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;

public class RacunalicaController extends AbstractGameController {

	public RacunalicaController(RacunalicaWorld world) {
		super(world);
	}

	@Override
	public void gameLogic(float delta) {
		// Judging happens only when exactly one answer is chosen and a target exists; with none
		// chosen nothing changes. Example: chosen value 7 against target value 7 sets
		// CORRECT_ANSWER, and 7 against 8 sets WRONG_ANSWER.
		if (getChosenAnswers().size == 1 && getTargetContainer() != null) {
			// The chosen box is set as animation target before the state changes, in both
			// outcomes.
			setAnimationTarget(getChosenAnswers());
			if (getChosenAnswers().peek().getValue() == getTargetContainer()
					.getValue()) {
				Gdx.app.log("INFO", "Correct answer!");
				world.getGameTracker().setGameState(GameState.CORRECT_ANSWER);
			} else {
				Gdx.app.log("INFO", "Incorrect answer.");
				world.getGameTracker().setGameState(GameState.WRONG_ANSWER);
			}
		}
	}

	@Override
	public void touchDragged(Vector2 pos) {
		// The drag helper takes a list of targets, so the level's single target container is
		// wrapped in a one-element array, with SOURCE_DOWN_CENTER as the collision rule.
		Array<OfferedBox> targetContainers = new Array<OfferedBox>();
		targetContainers.add(((RacunalicaLevel) world.getLevel())
				.getTargetContainer());
		touchDraggedMoveFocused(pos, targetContainers,
				DragCollisionType.SOURCE_DOWN_CENTER);

	}

	@Override
	public void touchUp(Vector2 pos) {
		// Uses the same one-element target list and collision rule as touchDragged, so a drop is
		// tested the same way as the drag.
		Array<OfferedBox> targetBoxes = new Array<OfferedBox>();
		targetBoxes.add(((RacunalicaLevel) world.getLevel())
				.getTargetContainer());
		touchUpCheckIfWithinTarget(pos, targetBoxes,
				DragCollisionType.SOURCE_DOWN_CENTER);

	}

	@Override
	public void populateTouchCandidates() {
		RacunalicaLevel level = (RacunalicaLevel) world.getLevel();
		// With no level loaded, the candidate list is emptied rather than kept from a previous
		// level, so nothing stays touchable.
		if (level == null) {
			Gdx.app.log("INFO",
					"Level is NULL. This should not happen, will not populate touch candidates?");
			this.getTouchCandidates().clear();
			return;
		}

		// Candidates are the offered answers, the children of the three number containers, and the
		// operator and equals boxes; this fresh array replaces the previous list.
		Array<OfferedBox> touchCandidates = new Array<OfferedBox>();

		touchCandidates.addAll(level.getOfferedAnswers());

		touchCandidates.addAll(level.getPrviPribrojnikContainer().getChildren());
		touchCandidates.addAll(level.getDrugiPribrojnikContainer()
				.getChildren());

		touchCandidates.addAll(level.getRezultatContainer().getChildren());
		touchCandidates.add(level.getOperatorBox());
		touchCandidates.add(level.getJednakoBox());

		setTouchCandidates(touchCandidates);
	}

	@Override
	public void initializeGodMode() {
		RacunalicaLevel level = (RacunalicaLevel) world.getLevel();
		// Works on a copy of the offered answers, so the level's own array is only read.
		Array<OfferedBox> offeredAnswers = new Array<OfferedBox>(
				level.getOfferedAnswers());
		Array<UputaContainer> newUputaContainers = new Array<UputaContainer>();

		OfferedBox targetBox = level.getTargetContainer();
		Uputa racunalicaTutorial = new Uputa(
				NamingUtil.rawToWebSafeName("Rješenje zadatka označeno je zelenom bojom.\n"
						+ "Odvuci zelenu brojku u bijelu kućicu."), false);
		// Each offered box whose value equals the target's becomes touchable and a highlighted
		// source, but only if the target is marked correct. The target is added as correct
		// destination once per matching box, so two matching answers add it twice.
		for (OfferedBox box : offeredAnswers) {
			if (targetBox.getValue() == box.getValue() && targetBox.isCorrect()) {
				racunalicaTutorial.getTouchables().add(box);
				racunalicaTutorial.getHighlightedSourceBoxes().add(box);
				racunalicaTutorial.getHighlightedCorrectDestinationBoxes().add(
						targetBox);
			}
		}

		Array<OfferedBox> references = new Array<OfferedBox>();
		references.add(level.getPrviPribrojnikContainer());
		references.add(level.getDrugiPribrojnikContainer());
		references.add(level.getRezultatContainer());

		// Any of the three containers not marked correct is highlighted as a wrong destination.
		for (OfferedBox reference : references) {
			if (!reference.isCorrect()) {
				racunalicaTutorial.getHighlightedWrongDestinationBoxes().add(
						reference);
			}
		}
		
		 // Only the text after the game name goes through rawToWebSafeName; the prefix and the
		 // RACUNALICA_GAME constant are concatenated as they are.
		 String tutorialTitle="Igra " + MainMenuScreen.RACUNALICA_GAME +
		  NamingUtil
		  .rawToWebSafeName(" služi za učenje operacija zbrajanja i oduzimanja.\n"
		  + "Zadatak je odvući rješenje zadatka (broj) u bijelu kućicu.");

		newUputaContainers.add(new UputaContainer(tutorialTitle, racunalicaTutorial,
				Settings.DEMO_RACUNALICA));
		// newInstance is called on the world's current container before that container is
		// replaced.
		world.getUputaContainer().newInstance();
		// pop removes the only container built here, so it becomes the current one and the array
		// passed to setUputaContainers is empty.
		world.setUputaContainer(newUputaContainers.pop());
		world.setUputaContainers(newUputaContainers);
	}

}
