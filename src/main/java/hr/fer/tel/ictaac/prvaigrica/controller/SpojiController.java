/*
 * Runs a matching game in which the player taps two item boxes and wins the round when both carry
 * the same value. touchUp marks tapped boxes as chosen, and touchDragged drops a box when the
 * pointer leaves the focused one; both use AbstractGameController helpers. gameLogic judges once
 * exactly REQUIRED_CHOSEN_ANSWERS boxes are chosen. populateTouchCandidates exposes every item box
 * of the SpojiLevel. initializeGodMode builds tutorial containers from consecutive pairs of sorted
 * items.
 */
package hr.fer.tel.ictaac.prvaigrica.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.model.SpojiLevel;
import hr.fer.tel.ictaac.prvaigrica.model.Uputa;
import hr.fer.tel.ictaac.prvaigrica.model.UputaContainer;
import hr.fer.tel.ictaac.prvaigrica.model.World;
import hr.fer.tel.ictaac.prvaigrica.util.GameState;
import hr.fer.tel.ictaac.prvaigrica.util.NamingUtil;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;

public class SpojiController extends AbstractGameController {
	/**
	 * Number of chosen boxes that triggers judging; it is public, static and not final, so other
	 * code can change it.
	 */
	static public int REQUIRED_CHOSEN_ANSWERS = 2;

	public SpojiController(World world) {
		super(world);

	}

	@Override
	public void gameLogic(float delta) {

		// Example: chosen values 4 and 4 set allEquals and CORRECT_ANSWER, while 4 and 5 break out
		// with WRONG_ANSWER. With fewer than two chosen, the state is left untouched.
		if (getChosenAnswers().size == REQUIRED_CHOSEN_ANSWERS) {
			setAnimationTarget(getChosenAnswers());
			// true only once a later answer matched the first one
			boolean allEquals = false;
			// -1 marks that no first value has been read yet.
			int firstArg = -1;
			for (int i = 0; i < REQUIRED_CHOSEN_ANSWERS; i++) {
				int answer = getChosenAnswers().get(i).getValue();

				if (firstArg == -1) {
					firstArg = answer;
				} else if (firstArg != answer) {
					allEquals = false;
					break;
				} else {
					allEquals = true;
				}
			}

			if (allEquals) {

				// Shrink matched boxes to the star box size and disable their children
				for (OfferedBox answer : getChosenAnswers()) {
					Gdx.app.log("INFO","WAS:" + answer.getSize()+",IS:"+world.getLevel().getStarBox().getSize());
					answer.setSize(world.getLevel().getStarBox().getSize());
					answer.disableChildren();
				}
				world.getGameTracker().setGameState(GameState.CORRECT_ANSWER);
			} else {
				world.getGameTracker().setGameState(GameState.WRONG_ANSWER);
				Gdx.app.log("INFO", "Incorrect answer.");
			}
		}

	}

	@Override
	public void touchDragged(Vector2 pos) {
		touchDraggedRemoveIfOutsideFocused(pos);
	}

	@Override
	public void touchUp(Vector2 pos) {
		touchUpSetChosen(pos);
	}

	@Override
	public void populateTouchCandidates() {
		SpojiLevel level = (SpojiLevel) world.getLevel();
		// Without a level, the candidate list is cleared and the method returns before reading any
		// items.
		if (level == null) {
			Gdx.app.log("INFO",
					"Level is NULL. This should not happen, will not populate touch candidates?");
			this.getTouchCandidates().clear();
			return;
		}

		Array<OfferedBox> touchCandidates = new Array<OfferedBox>();
		touchCandidates.addAll(level.getItemContainerList());

		setTouchCandidates(touchCandidates);
	}

	@Override
	public void initializeGodMode() {
		Array<OfferedBox> itemContainerList = ((SpojiLevel) world.getLevel())
				.getItemContainerList();
		// Sorting a copy keeps the level's list order intact. Array.sort uses natural order, so
		// OfferedBox must be Comparable, and the pairing below relies on that order.
		Array<OfferedBox> linearSortedItems = new Array<OfferedBox>(itemContainerList);
		linearSortedItems.sort();
		Array<UputaContainer> newUputaContainers = new Array<UputaContainer>();
		// i advances twice per pass, once by ++i and once in the loop header, so items are taken
		// in consecutive pairs: sorted values 1,1,3,3 give pairs (1,1) and (3,3).
		for (int i = 0; i < linearSortedItems.size; i++) {
			OfferedBox box1 = linearSortedItems.get(i);
			OfferedBox box2 = linearSortedItems.get(++i);

			Uputa demoLevelTutorial = new Uputa(
					NamingUtil.rawToWebSafeName("Rješenje zadatka označeno je zelenom bojom. "
							+ "Klikni na katove označene zelenom bojom."),
					false);
			// Only box1's value is used. Every item in the original list with that value is made
			// touchable and highlighted, which includes box2 when the pair matches.
			for (OfferedBox checkBox : itemContainerList) {
				if (box1.getValue() == checkBox.getValue()) {
					demoLevelTutorial.getTouchables().add(checkBox);
					demoLevelTutorial.getHighlightedSourceBoxes().add(checkBox);
				}
			}

			newUputaContainers.add(new UputaContainer("Igra Spoji" +
			  NamingUtil
			  .rawToWebSafeName(" služi za upoznavanje s količinama.\n" +
			  "Zadatak je upariti iste količine na lijevom i desnom krilu dvorca.")
			  ,demoLevelTutorial, Settings.DEMO_BROJEVNA));
		}
		// pop takes the container built for the last pair as current and leaves the others queued
		// in the world. In the 1,1,3,3 example, the value-3 tutorial comes first and the value-1
		// one stays in the array.
		world.getUputaContainer().newInstance();
		world.setUputaContainer(newUputaContainers.pop());
		world.setUputaContainers(newUputaContainers);
	}

}
