/*
 * Checks the values Settings.getSettings() gives on a fresh install and how its setters treat
 * limits. Each test starts the app anew through Play, whose constructor clears the cached settings
 * instance so that they are loaded again, and the device is closed afterwards.
 */
package hr.fer.tel.ictaac.prvaigrica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hr.fer.tel.ictaac.prvaigrica.util.Settings;

/** Settings' defaults on a fresh install and the setters' limits. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Initialised before the settings field: Play clears the cached instance first, so
	 * getSettings() then returns one loaded for this run.
	 */
	private final Play play = new Play();
	private final Settings settings = Settings.getSettings();

	@After
	public void close() {
		play.device.close();
	}

	@Test
	public void aFreshInstallPlaysWithSoundsAndBackgroundForTheRightHand() {
		assertTrue(settings.isSoundEffects() && settings.isSoundSpeech() && settings.isDrawBackground());
		assertEquals(Settings.DESNA, settings.getRuka());
		assertEquals(0, settings.getUkupanBrojZvijezda());
		assertEquals(1280, settings.getWorldWidth(), 0);
		assertEquals(100, settings.getHudHeight());
	}

	@Test
	public void nonPositiveRacunalicaLimitsAreIgnored() {
		settings.setRacunalicaMaxValue(0);
		settings.setRacunalicaOfferedAnswers(-1);
		assertEquals(9, settings.getRacunalicaMaxValue());
		assertEquals(4, settings.getRacunalicaOfferedAnswers());
	}

	@Test
	public void aShorterNumberLineLowersTheBalloonCountOnly() {
		settings.setBrojevnaBrojBalona(5);
		settings.setNoBrojevnaCrta(8);
		assertEquals(5, settings.getBrojevnaBrojBalona());
		// With the line at 8, five balloons still fit, but shortening it to 3 pulls the count of 5
		// down to 3.
		settings.setNoBrojevnaCrta(3);
		assertEquals(3, settings.getBrojevnaBrojBalona());
	}

	@Test
	public void theRemoteAddressReadsBackAsSaved() {
		settings.setRemoteIP("localhost");
		settings.persist();
		assertEquals("localhost", settings.getRemoteIP());
	}
}
