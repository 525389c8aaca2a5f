/*
 * Builds each game's level straight from Settings values, with no screen, and checks the counts
 * and values it offers. The settings a test needs are written before the level constructor runs,
 * and a Device is created for each test and closed after it. distinctValues asserts range and
 * uniqueness and returns the values sorted, so two lists can be compared as sets, while count
 * tallies the boxes matching a predicate.
 */
package hr.fer.tel.ictaac.prvaigrica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hr.fer.tel.ictaac.prvaigrica.device.Device;
import hr.fer.tel.ictaac.prvaigrica.model.BrojalicaLevel;
import hr.fer.tel.ictaac.prvaigrica.model.BrojevnaLevel;
import hr.fer.tel.ictaac.prvaigrica.model.IzdvojiLevel;
import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.model.PrepoznajLevel;
import hr.fer.tel.ictaac.prvaigrica.model.PridruziLevel;
import hr.fer.tel.ictaac.prvaigrica.model.RacunalicaLevel;
import hr.fer.tel.ictaac.prvaigrica.model.SpojiLevel;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;

/** How each game builds a level from the settings. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

	private final Device device = new Device();
	private final Settings settings = Settings.getSettings();

	@After
	public void close() {
		device.close();
	}

	/** The values, checked distinct and within 1..max. */
	private static IntArray distinctValues(Array<OfferedBox> boxes, int max) {
		IntArray values = new IntArray();
		for (OfferedBox box : boxes) {
			assertTrue(box.getValue() >= 1 && box.getValue() <= max);
			assertTrue(!values.contains(box.getValue()));
			values.add(box.getValue());
		}
		// Sorting makes lists equal in any order: sources [3, 1, 5] and houses [5, 3, 1] both
		// become [1, 3, 5], and IntArray.equals compares them item by item.
		values.sort();
		return values;
	}

	private static int count(Array<OfferedBox> boxes, Predicate<OfferedBox> predicate) {
		int count = 0;
		for (OfferedBox box : boxes) {
			count += predicate.evaluate(box) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void tapGamesOfferTheSetCountWithOneCorrect() {
		settings.setCompareBrojPonudjenih(5);
		settings.setDiscoverOfferedAnswers(4);
		Array<OfferedBox> izdvoji = new IzdvojiLevel(1).getOfferedBoxList();
		Array<OfferedBox> prepoznaj = new PrepoznajLevel(1).getOfferedAnswers();
		assertEquals(5, izdvoji.size);
		assertEquals(4, prepoznaj.size);
		// Exactly one of the five and exactly one of the four is marked correct.
		assertEquals(1, count(izdvoji, OfferedBox::isCorrect));
		assertEquals(1, count(prepoznaj, OfferedBox::isCorrect));
	}

	@Test
	public void pridruziHousesHoldTheOfferedNumbers() {
		settings.setPridruziBrojPonudjenih(3);
		settings.setPridruziBrojMaxValue(5);
		PridruziLevel level = new PridruziLevel(1);
		assertEquals(3, level.getSourceBoxList().size);
		// The houses hold the same set of values as the numbers offered.
		assertEquals(distinctValues(level.getSourceBoxList(), 5), distinctValues(level.getTargetContainerList(), 5));
		for (OfferedBox house : level.getTargetContainerList()) {
			// Each house has as many children as its value, e.g. house 4 holds 4 items.
			assertEquals(house.getValue(), house.getChildren().size);
		}
	}

	@Test
	public void spojiFloorsPairUpAcrossTheCastle() {
		settings.setMatchContainerRows(3);
		settings.setMatchMaxValue(5);
		Array<OfferedBox> floors = new SpojiLevel(1).getItemContainerList();
		Array<OfferedBox> left = new Array<>(), right = new Array<>();
		for (int i = 0; i < floors.size; i++) {
			(i % 2 == 0 ? left : right).add(floors.get(i));
			assertEquals(floors.get(i).getValue(), floors.get(i).getChildren().size);
		}
		assertEquals(3, left.size);
		// Both sides carry the same value set, so every floor has a partner with its value on the
		// other side.
		assertEquals(distinctValues(left, 5), distinctValues(right, 5));
	}

	@Test
	public void pravacBalloonsAreNumbersOfTheLine() {
		settings.setBrojevnaBrojBalona(4);
		settings.setNoBrojevnaCrta(6);
		BrojevnaLevel level = new BrojevnaLevel(1);
		assertEquals(4, level.getOfferedAnswerList().size);
		distinctValues(level.getOfferedAnswerList(), 6);
		Array<OfferedBox> line = level.getBrojevnaCrtaBox().getChildren();
		// Six distinct values within 1..6 on a line of 6 means the line holds exactly 1 to 6.
		assertEquals(6, distinctValues(line, 6).size);
	}

	@Test
	public void prebrojiOffersTheWindowCountOnce() {
		settings.setBrojalicaMaxBroj(10);
		settings.setBrojalicaBrojPonudjenih(4);
		BrojalicaLevel level = new BrojalicaLevel(1);
		assertEquals(4, distinctValues(level.getPonudeni(), 10).size);
		// getTocan carries the value of getTargetBoxGepek and is one of the offered boxes, checked
		// by identity.
		assertEquals(level.getTargetBoxGepek().getValue(), level.getTocan().getValue());
		assertTrue(level.getPonudeni().contains(level.getTocan(), true));
	}

	@Test
	public void racunalicaSumIsRightAndItsMissingNumberOfferedOnce() {
		settings.setRacunalicaOperacije(Settings.ZBRAJANJE);
		settings.setRacunalicaMaxValue(9);
		settings.setRacunalicaOfferedAnswers(4);
		RacunalicaLevel level = new RacunalicaLevel(1);
		assertEquals(level.getRezultatContainer().getValue(),
				level.getPrviPribrojnikContainer().getValue() + level.getDrugiPribrojnikContainer().getValue());
		// The result stays within the maximum of 9 set above.
		assertTrue(level.getRezultatContainer().getValue() <= 9);
		assertEquals(4, level.getOfferedAnswers().size);
		int missing = level.getTargetContainer().getValue();
		// Exactly one offered answer equals the missing number, so only one answer fits.
		assertEquals(1, count(level.getOfferedAnswers(), box -> box.getValue() == missing));
	}
}
