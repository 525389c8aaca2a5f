/*
 * Drives the main menu with taps and key presses to check that the about dialog opens and closes
 * and that BACK asks before quitting. Each test closes its own device at its end, as there is no
 * @After here.
 */
package hr.fer.tel.ictaac.prvaigrica;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import hr.fer.tel.ictaac.prvaigrica.screen.MainMenuScreen;

/** The main menu's info button and BACK key. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	private static final String ABOUT = "Matematička igraonica v1.1";

	private final Play play = new Play();

	@Test
	public void infoButtonShowsTheAboutDialogUntilOk() {
		// The tap at (1230, 50) opens the about dialog.
		play.device.tap(1230, 50);
		play.until(() -> Play.shows(ABOUT));
		play.tap("OK");
		assertFalse(Play.shows(ABOUT));
		play.device.close();
	}

	@Test
	public void backAsksIzlazakNeStaysAndDaQuits() {
		play.device.key(KeyEvent.KEYCODE_BACK);
		play.until(() -> Play.shows("Izlazak"));
		play.tap("Ne");
		assertFalse(Play.shows("Izlazak"));
		assertTrue(Play.screen() instanceof MainMenuScreen);
		play.device.key(KeyEvent.KEYCODE_BACK);
		play.until(() -> Play.shows("Izlazak"));
		play.tap("Da");
		assertTrue(play.device.isFinishing());
		play.device.close();
		// Quitting is also confirmed by the message logged under the INFO tag, checked after the
		// device is closed.
		assertTrue(ShadowLog.getLogsForTag("INFO").stream().anyMatch(log -> log.msg.equals("Mrtav sam frende!")));
	}
}
