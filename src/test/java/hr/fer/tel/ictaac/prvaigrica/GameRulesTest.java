/*
 * Each test opens a game through Play, answers with the level's own boxes by tap or drag, and then
 * checks the GameTracker's health, stars, level and state, or the text of the dialog shown. The
 * demo flag of a game is written to Settings before the game is opened, so the instructions either
 * run or are skipped from the start. play is created anew in each test, and its device is closed
 * after every test.
 */
package hr.fer.tel.ictaac.prvaigrica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hr.fer.tel.ictaac.prvaigrica.model.IzdvojiLevel;
import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.model.PridruziLevel;
import hr.fer.tel.ictaac.prvaigrica.model.SpojiLevel;
import hr.fer.tel.ictaac.prvaigrica.screen.MainMenuScreen;
import hr.fer.tel.ictaac.prvaigrica.util.GameState;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;

/** The answer state machine that every game runs, played through Izdvoji from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	private Play play;

	@After
	public void close() {
		play.device.close();
	}

	private void openIzdvoji(boolean demo) {
		play = new Play();
		Settings.getSettings().setBoolean(Settings.DEMO_COMPARE, demo);
		play.open(640, 408);
	}

	private static Array<OfferedBox> boxes() {
		return ((IzdvojiLevel) Play.world().getLevel()).getOfferedBoxList();
	}

	/**
	 * Picks the first box whose isCorrect matches the wanted answer; if none matches, next()
	 * throws. After the tap it waits until the state is RUNNING or FINISH again, so the next
	 * answer or assertion sees the result of this one.
	 */
	private void answer(boolean correct) {
		play.tap(boxes().select(box -> box.isCorrect() == correct).iterator().next());
		play.until(() -> Play.tracker().getGameState() == GameState.RUNNING
				|| Play.tracker().getGameState() == GameState.FINISH);
	}

	@Test
	public void wrongAnswerCostsALifeThenACorrectOneEndsTheLevel() {
		openIzdvoji(false);
		answer(false);
		// One wrong answer takes health from 3 to 2 and gives no star.
		assertEquals(2, Play.tracker().getHealth());
		assertEquals(0, Play.tracker().getStars());
		// A correct answer then gives the first star and moves the tracker to level 2.
		answer(true);
		assertEquals(1, Play.tracker().getStars());
		assertEquals(2, Play.tracker().getCurrentLevel());
	}

	@Test
	public void livesGoneEndTheGameAndPonovnaIgraStartsANewOne() {
		openIzdvoji(false);
		// Four wrong answers in a row are played before the end-of-game message is checked.
		for (int i = 0; i < 4; i++) {
			answer(false);
		}
		assertTrue(Play.shows("Igra je završena."));
		play.tap("Ponovna igra");
		play.until(() -> Play.tracker().getGameState() == GameState.RUNNING);
		// Ponovna igra starts over with full health of 3, and the same four wrong answers end the
		// new game as well.
		assertEquals(3, Play.tracker().getHealth());
		for (int i = 0; i < 4; i++) {
			answer(false);
		}
		assertTrue(Play.shows("Igra je završena."));
	}

	@Test
	public void threeLevelsWinTheGameAndGlavniIzbornikReturnsToTheMenu() {
		openIzdvoji(false);
		// Three correct answers in a row finish the game.
		for (int i = 0; i < 3; i++) {
			answer(true);
		}
		assertTrue(Play.shows("Bravo, igra je gotova!"));
		play.tap("Glavni izbornik");
		play.until(() -> Play.screen() instanceof MainMenuScreen);
		// Back on the menu, the stored star total is shown after "x ".
		assertTrue(Play.shows("x " + Settings.getSettings().getUkupanBrojZvijezda()));
	}

	@Test
	public void instructionsLeadToTheAnswerAndDaTurnsThemOff() {
		openIzdvoji(true);
		play.tap("OK");
		OfferedBox correct = Play.correct(boxes());
		// The current instruction highlights the correct box among those offered.
		assertTrue(Play.world().getUputaContainer().getCurrentUputa().getHighlightedSourceBoxes().contains(correct, true));
		play.tap(correct);
		play.tap("OK");
		play.until(() -> Play.tracker().getStars() == 1);
		// Da is tapped once the star is counted; afterwards DEMO_COMPARE reads false even with a
		// default of true, so false was stored.
		play.tap("Da");
		play.until(() -> Play.tracker().getGameState() == GameState.RUNNING);
		assertFalse(Settings.getSettings().isBoolean(Settings.DEMO_COMPARE, true));
	}

	/**
	 * Turns the Pridruzi instructions off, opens that game and returns its first number.
	 */
	private OfferedBox openPridruziNumber() {
		play = new Play();
		Settings.getSettings().setBoolean(Settings.DEMO_PRIDRUZI, false);
		play.open(256, 408);
		return ((PridruziLevel) Play.world().getLevel()).getSourceBoxList().first();
	}

	@Test
	public void aNumberInTheWrongHouseCostsALifeAndGoesBack() {
		OfferedBox number = openPridruziNumber();
		Array<OfferedBox> houses = ((PridruziLevel) Play.world().getLevel()).getTargetContainerList();
		// Drags the number onto a house whose value differs from the number's.
		play.drag(number, houses.select(house -> house.getValue() != number.getValue()).iterator().next());
		play.until(() -> Play.tracker().getHealth() == 2 && Play.tracker().getGameState() == GameState.RUNNING);
		// Once the life is lost, the number is back at its original position.
		assertEquals(number.getOriginalPosition(), number.getPosition());
	}

	@Test
	public void aPieceDroppedOutsideEveryHouseIsNoAnswer() {
		OfferedBox number = openPridruziNumber();
		// Drops the number at screen point (1200, 150) and lets 30 frames pass; health 3 and no
		// stars show the drop counted as neither answer.
		play.device.drag(Play.x(number), Play.y(number), 1200, 150);
		play.device.frames(30);
		assertEquals(GameState.RUNNING, Play.tracker().getGameState());
		assertEquals(3, Play.tracker().getHealth());
		assertEquals(0, Play.tracker().getStars());
	}

	@Test
	public void afterAWrongPairTheOptionsButtonChoosesNoFloor() {
		play = new Play();
		Settings.getSettings().setBoolean(Settings.DEMO_MATCH, false);
		play.open(1024, 408);
		Array<OfferedBox> floors = ((SpojiLevel) Play.world().getLevel()).getItemContainerList();
		OfferedBox first = floors.first();
		// Two floors with different values form a wrong pair and cost a life.
		play.tap(first);
		play.tap(floors.select(floor -> floor.getValue() != first.getValue()).iterator().next());
		play.until(() -> Play.tracker().getHealth() == 2 && Play.tracker().getGameState() == GameState.RUNNING);
		// The tap at (1230, 50) opens the pause dialog and Nastavak closes it; the next two taps
		// must form a fresh pair, so the pause tap must not have selected a floor.
		play.device.tap(1230, 50);
		play.tap("Nastavak");
		play.tap(first);
		// A matching partner is a different floor with the same value; the pair gives 2 stars
		// while health stays at 2.
		play.tap(floors.select(floor -> floor != first && floor.getValue() == first.getValue()).iterator().next());
		play.until(() -> Play.tracker().getStars() == 2);
		assertEquals(2, Play.tracker().getHealth());
	}
}
