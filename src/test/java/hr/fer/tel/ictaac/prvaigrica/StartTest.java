package hr.fer.tel.ictaac.prvaigrica;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hr.fer.tel.ictaac.prvaigrica.device.Device;
import hr.fer.tel.ictaac.prvaigrica.screen.MainMenuScreen;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startLoadsAssetsThenShowsMainMenu() {
		Device device = new Device();
		device.frames(300);
		assertTrue(((Game) Gdx.app.getApplicationListener()).getScreen() instanceof MainMenuScreen);
		device.close();
	}
}
