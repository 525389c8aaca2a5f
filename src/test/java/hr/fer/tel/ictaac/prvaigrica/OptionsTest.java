/*
 * Each test opens a game, reaches the pause dialog through the tap at (1230, 50) or the BACK key,
 * changes something there or in the options dialog behind Postavke, and checks the effect on
 * Settings, the world or the next level. Options controls are reached through Play.after with
 * their label and then tapped or set directly. play is not final because one test replaces it to
 * start the app again on the same stored settings.
 */
package hr.fer.tel.ictaac.prvaigrica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.lang.reflect.Field;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.DefaultAndroidAudio;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;

import hr.fer.tel.ictaac.prvaigrica.device.Device;
import hr.fer.tel.ictaac.prvaigrica.model.IzdvojiLevel;
import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.model.PridruziLevel;
import hr.fer.tel.ictaac.prvaigrica.screen.AbstractGameScreen;
import hr.fer.tel.ictaac.prvaigrica.screen.MainMenuScreen;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;
import hr.fer.tel.ictaac.prvaigrica.util.WorldRequest;

/** The in-game pause dialog (top right button and BACK) and its options dialog. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	private Play play = new Play();
	private final Settings settings = Settings.getSettings();

	@After
	public void close() {
		play.device.close();
	}

	private void openIzdvoji() {
		settings.setBoolean(Settings.DEMO_COMPARE, false);
		play.open(640, 408);
	}

	private void openPridruzi() {
		settings.setBoolean(Settings.DEMO_PRIDRUZI, false);
		play.open(256, 408);
	}

	private void openOptions() {
		play.device.tap(1230, 50);
		play.tap("Postavke");
	}

	@Test
	public void pauseDialogNastavakPlaysOnAndGlavniIzbornikLeaves() {
		openIzdvoji();
		play.device.tap(1230, 50);
		play.until(() -> Play.button("Nastavak") != null);
		// The pause dialog blocks input through the world request; Nastavak sets it back to OK so
		// the controller takes input again.
		assertEquals(WorldRequest.BLOCK_INPUT, Play.world().getWorldRequest());
		play.tap("Nastavak");
		assertEquals(WorldRequest.OK, Play.world().getWorldRequest());
		assertFalse(((AbstractGameScreen) Play.screen()).getController().isInputBlocked());
		// BACK opens the same pause dialog through AbstractGameScreen.keyUp.
		play.device.key(KeyEvent.KEYCODE_BACK);
		play.tap("Glavni izbornik");
		play.until(() -> Play.screen() instanceof MainMenuScreen);
	}

	@Test
	public void pausePonovnaIgraRestartsTheGame() {
		openIzdvoji();
		play.tap(Play.correct(((IzdvojiLevel) Play.world().getLevel()).getOfferedBoxList()));
		play.until(() -> Play.tracker().getCurrentLevel() == 2);
		play.device.key(KeyEvent.KEYCODE_BACK);
		play.tap("Ponovna igra");
		// Ponovna igra after one solved level goes back to level 1 with 0 stars.
		play.until(() -> Play.tracker().getCurrentLevel() == 1 && Play.tracker().getStars() == 0);
	}

	@Test
	public void turningInstructionsOnRestartsWithTheIntroduction() {
		openIzdvoji();
		openOptions();
		play.tap(Play.after("Upute za igru"));
		play.tap("OK");
		play.until(() -> Play.shows("Igra Izdvoji"));
		// Read with a default of false, so true means the switch was stored.
		assertTrue(settings.isBoolean(Settings.DEMO_COMPARE, false));
	}

	@Test
	public void theInstructionsBoxIsOnWhileNothingIsStored() {
		// Unlike the other tests, no demo flag is set before opening.
		play.open(640, 408);
		play.device.key(KeyEvent.KEYCODE_BACK);
		play.tap("Postavke");
		assertTrue(((CheckBox) Play.after("Upute za igru")).isChecked());
	}

	@Test
	public void backgroundOffLeavesThePlainClearColour() {
		openIzdvoji();
		openOptions();
		play.tap(Play.after("Pozadina"));
		play.tap("OK");
		assertFalse(settings.isDrawBackground());
		// With the background off, game screens clear to light gray.
		assertEquals(Color.LIGHT_GRAY, AbstractGameScreen.clearColor);
	}

	@Test
	public void theLeftHandHoldsAPieceRightOfTheFinger() {
		openPridruzi();
		openOptions();
		List<?> hands = (List<?>) Play.after("Koristim... ");
		// The local point is at the list's horizontal centre, half an item below its top, in the
		// middle of the first row; its stage y is then taken from Device.HEIGHT because screen y
		// grows downward.
		Vector2 left = hands.localToStageCoordinates(new Vector2(hands.getWidth() / 2, hands.getHeight() - hands.getItemHeight() / 2));
		play.device.tap(left.x, Device.HEIGHT - left.y);
		play.tap("OK");
		play.tap("Nastavak");
		assertEquals(Settings.LIJEVA, settings.getRuka());
		OfferedBox number = ((PridruziLevel) Play.world().getLevel()).getSourceBoxList().first();
		play.device.drag(Play.x(number), Play.y(number), 600, 150);
		// With the left hand set, the number's x ends at the finger's x of 600, within 1.
		assertEquals(600, number.getPosition().x, 1);
	}

	@Test
	public void lowerLargestNumberLowersTheTaskCountAndTheNextLevelFollows() {
		settings.setPridruziBrojPonudjenih(3);
		settings.setPridruziBrojMaxValue(5);
		openPridruzi();
		openOptions();
		((Slider) Play.after("Najveći broj")).setValue(2);
		assertEquals(2, settings.getPridruziBrojPonudjenih());
		play.tap("OK");
		// The change shows in the next level built after OK.
		play.until(() -> ((PridruziLevel) Play.world().getLevel()).getSourceBoxList().size == 2);
	}

	@Test
	public void settingsAndStarTotalAreKeptForTheNextStart() {
		openIzdvoji();
		openOptions();
		// Switches speech off, then earns a star so the total changes before the restart.
		play.tap(Play.after("Izgovor"));
		play.tap("OK");
		play.tap("Nastavak");
		play.tap(Play.correct(((IzdvojiLevel) Play.world().getLevel()).getOfferedBoxList()));
		play.until(() -> Play.tracker().getStars() == 1);
		int total = settings.getUkupanBrojZvijezda();
		play.device.close();
		// A new Play starts the app again; speech is still off, the total is kept, and total > 0
		// shows a star was counted.
		play = new Play();
		assertFalse(Settings.getSettings().isSoundSpeech());
		assertEquals(total, Settings.getSettings().getUkupanBrojZvijezda());
		assertTrue(total > 0);
	}

	/** How many sounds the device's sound pool has played. */
	private static int plays() throws ReflectiveOperationException {
		// Reads the private soundPool of the Android audio and the played-sounds list kept by its
		// Robolectric shadow; renaming either private field in those libraries makes this throw.
		Field pool = DefaultAndroidAudio.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		Field played = ShadowSoundPool.class.getDeclaredField("playedSounds");
		played.setAccessible(true);
		return ((java.util.List<?>) played.get(Shadow.extract(pool.get(Gdx.audio)))).size();
	}

	@Test
	public void snapAndSpokenNumberPlayOnlyWhileSwitchedOn() throws ReflectiveOperationException {
		settings.setSoundEffects(true);
		settings.setSoundSpeech(true);
		openPridruzi();
		OfferedBox number = ((PridruziLevel) Play.world().getLevel()).getSourceBoxList().first();
		int before = plays();
		play.tap(number);
		// With both switches on, one tap on a number plays two sounds, the snap and the spoken
		// number.
		assertEquals(before + 2, plays());
		openOptions();
		play.tap(Play.after("Zvučni efekti"));
		play.tap(Play.after("Izgovor"));
		play.tap("OK");
		play.tap("Nastavak");
		before = plays();
		play.tap(number);
		// With both switches off, the same tap plays nothing.
		assertEquals(before, plays());
	}
}
