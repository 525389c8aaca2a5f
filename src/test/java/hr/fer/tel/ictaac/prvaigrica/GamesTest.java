/*
 * Each test turns off one game's instructions, notes the stored star total, opens that game, gives
 * one correct answer using the level's own boxes, and then checks both the tracker's stars and the
 * growth of the stored total. All games but Racunalica get a different coordinate pair for
 * play.open.
 */
package hr.fer.tel.ictaac.prvaigrica;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.model.BrojalicaLevel;
import hr.fer.tel.ictaac.prvaigrica.model.BrojevnaLevel;
import hr.fer.tel.ictaac.prvaigrica.model.IzdvojiLevel;
import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.model.PrepoznajLevel;
import hr.fer.tel.ictaac.prvaigrica.model.PridruziLevel;
import hr.fer.tel.ictaac.prvaigrica.model.RacunalicaLevel;
import hr.fer.tel.ictaac.prvaigrica.model.SpojiLevel;
import hr.fer.tel.ictaac.prvaigrica.util.ScreenGame;
import hr.fer.tel.ictaac.prvaigrica.util.ScreenManager;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;

/**
 * One game each, opened from the main menu (Racunalica, which has no button, through ScreenGame):
 * a correct answer flies to the star and adds a star to the game and to the stored total.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

	private Play play;

	private int starTotal;

	private void start(String demoKey) {
		play = new Play();
		Settings.getSettings().setBoolean(demoKey, false);
		// The total is read before the game starts so assertStarsAdded can compare it with the
		// total after the answer.
		starTotal = Settings.getSettings().getUkupanBrojZvijezda();
	}

	private void assertStarsAdded(int stars) {
		// Waits for the game's star count, then requires the stored total to have grown by exactly
		// that many, e.g. 2 after one Spoji pair.
		play.until(() -> Play.tracker().getStars() == stars);
		assertEquals(starTotal + stars, Settings.getSettings().getUkupanBrojZvijezda());
	}

	@After
	public void close() {
		play.device.close();
	}

	@Test
	public void izdvoji() {
		start(Settings.DEMO_COMPARE);
		play.open(640, 408);
		play.tap(Play.correct(((IzdvojiLevel) Play.world().getLevel()).getOfferedBoxList()));
		assertStarsAdded(1);
	}

	@Test
	public void pridruzi() {
		start(Settings.DEMO_PRIDRUZI);
		play.open(256, 408);
		PridruziLevel level = (PridruziLevel) Play.world().getLevel();
		OfferedBox number = level.getSourceBoxList().first();
		// The house to drop on is the one in the target list with the number's value.
		play.drag(number, Play.valued(level.getTargetContainerList(), number.getValue()));
		assertStarsAdded(1);
	}

	@Test
	public void spoji() {
		start(Settings.DEMO_MATCH);
		play.open(1024, 408);
		Array<OfferedBox> floors = ((SpojiLevel) Play.world().getLevel()).getItemContainerList();
		OfferedBox first = floors.first();
		play.tap(first);
		// A matching floor is any other floor with the first floor's value; one pair gives 2
		// stars.
		play.tap(floors.select(floor -> floor != first && floor.getValue() == first.getValue()).iterator().next());
		assertStarsAdded(2);
	}

	@Test
	public void prepoznaj() {
		start(Settings.DEMO_DISCOVER);
		play.open(256, 528);
		play.tap(Play.correct(((PrepoznajLevel) Play.world().getLevel()).getOfferedAnswers()));
		assertStarsAdded(1);
	}

	@Test
	public void pravac() {
		start(Settings.DEMO_BROJEVNA);
		play.open(1024, 528);
		BrojevnaLevel level = (BrojevnaLevel) Play.world().getLevel();
		OfferedBox balloon = level.getOfferedAnswerList().first();
		// The balloon goes onto the number line child with the same value.
		play.drag(balloon, Play.valued(level.getBrojevnaCrtaBox().getChildren(), balloon.getValue()));
		assertStarsAdded(1);
	}

	@Test
	public void prebroji() {
		start(Settings.DEMO_BROJALICA);
		play.open(640, 528);
		BrojalicaLevel level = (BrojalicaLevel) Play.world().getLevel();
		// The answer from getTocan is dragged onto getTargetBoxGepek.
		play.drag(level.getTocan(), level.getTargetBoxGepek());
		assertStarsAdded(1);
	}

	@Test
	public void racunalica() {
		start(Settings.DEMO_RACUNALICA);
		// Racunalica is shown straight through ScreenManager; its level is read only once it is
		// non-null, since the controller builds the level during render.
		ScreenManager.getInstance().show(ScreenGame.RACUNALICA_GAME);
		play.until(() -> Play.world().getLevel() != null);
		RacunalicaLevel level = (RacunalicaLevel) Play.world().getLevel();
		OfferedBox target = level.getTargetContainer();
		// The offered answer holding the target's value is dragged onto the target.
		play.drag(Play.valued(level.getOfferedAnswers(), target.getValue()), target);
		assertStarsAdded(1);
	}
}
