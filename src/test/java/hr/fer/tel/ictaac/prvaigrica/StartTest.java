/*
 * Starts the app through Play and checks that, once the main menu shows, the asset manager's
 * progress is 1 (every queued asset loaded), then closes the device.
 */
package hr.fer.tel.ictaac.prvaigrica;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hr.fer.tel.ictaac.prvaigrica.screen.MainMenuScreen;
import hr.fer.tel.ictaac.prvaigrica.util.AssetManagerBean;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startLoadsEveryAssetThenShowsTheMainMenu() {
		Play play = new Play();
		assertTrue(Play.screen() instanceof MainMenuScreen);
		assertTrue(AssetManagerBean.getInstance().getManager().getProgress() == 1);
		play.device.close();
	}
}
