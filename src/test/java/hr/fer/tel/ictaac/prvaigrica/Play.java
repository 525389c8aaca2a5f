package hr.fer.tel.ictaac.prvaigrica;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import hr.fer.tel.ictaac.prvaigrica.device.Device;
import hr.fer.tel.ictaac.prvaigrica.model.GameTracker;
import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.model.World;
import hr.fer.tel.ictaac.prvaigrica.screen.AbstractGameScreen;
import hr.fer.tel.ictaac.prvaigrica.screen.MainMenuScreen;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;
import hr.fer.tel.ictaac.prvaigrica.util.TextureManager;

/** Test helper: the game started through AndroidLauncher on the stand-in device, at its main menu. */
class Play {

	final Device device;

	/** Starts the app as in a new process, whose settings are read again from storage. */
	Play() {
		try {
			Field settings = Settings.class.getDeclaredField("settings");
			settings.setAccessible(true);
			settings.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		device = new Device();
		until(() -> screen() instanceof MainMenuScreen);
	}

	static Screen screen() {
		return ((Game) Gdx.app.getApplicationListener()).getScreen();
	}

	static World world() {
		return ((AbstractGameScreen) screen()).getWorld();
	}

	static GameTracker tracker() {
		return world().getGameTracker();
	}

	/** Plays frames until the condition holds, for at most 20 s. */
	void until(BooleanSupplier condition) {
		for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
			device.frames(1);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** Opens a game with a main menu button (pixels) and waits for its first level. */
	void open(float x, float y) {
		device.tap(x, y);
		until(() -> screen() instanceof AbstractGameScreen && world().getLevel() != null);
		device.frames(2);
	}

	static float x(OfferedBox box) {
		return box.getBounds().x + box.getBounds().width / 2;
	}

	static float y(OfferedBox box) {
		return Device.HEIGHT - box.getBounds().y - box.getBounds().height / 2;
	}

	/** The box marked correct. */
	static OfferedBox correct(Array<OfferedBox> boxes) {
		return boxes.select(OfferedBox::isCorrect).iterator().next();
	}

	void tap(OfferedBox box) {
		device.tap(x(box), y(box));
	}

	/**
	 * Drags a box with the right hand (the default), which holds it left of the finger and
	 * centred on it in height, so that its bottom centre ends on the target's centre.
	 */
	void drag(OfferedBox box, OfferedBox target) {
		device.drag(x(box), y(box), x(target) + box.getSize() / 2, y(target) - box.getSize() / 2);
	}

	/** The text button of the HUD (dialogs included) with this text, or null. */
	static TextButton button(String text) {
		for (Actor actor : all(TextureManager.getInstance().getHud().getRoot())) {
			if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)) {
				return (TextButton) actor;
			}
		}
		return null;
	}

	/** Whether a label of the HUD (dialogs included) shows a text that starts with this one. */
	static boolean shows(String text) {
		for (Actor actor : all(TextureManager.getInstance().getHud().getRoot())) {
			if (actor instanceof Label && ((Label) actor).getText().toString().startsWith(text)) {
				return true;
			}
		}
		return false;
	}

	private static Array<Actor> all(Group group) {
		Array<Actor> actors = new Array<>();
		for (Actor actor : group.getChildren()) {
			actors.add(actor);
			if (actor instanceof Group) {
				actors.addAll(all((Group) actor));
			}
		}
		return actors;
	}

	/** Waits for the button with this text, taps it and lets its dialog close. */
	void tap(String text) {
		until(() -> button(text) != null);
		tap(button(text));
		device.frames(30);
	}

	/** Taps the centre of a HUD actor. */
	void tap(Actor actor) {
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		device.tap(centre.x, Device.HEIGHT - centre.y);
	}

	/** The HUD actor that follows the label with this text (a dialog's control for it). */
	static Actor after(String label) {
		Array<Actor> actors = all(TextureManager.getInstance().getHud().getRoot());
		for (int i = 0; i < actors.size - 1; i++) {
			if (actors.get(i) instanceof Label && ((Label) actors.get(i)).getText().toString().equals(label)) {
				return actors.get(i + 1);
			}
		}
		return null;
	}

	/** The first box whose value is the given one. */
	static OfferedBox valued(Array<OfferedBox> boxes, int value) {
		return boxes.select(box -> box.getValue() == value).iterator().next();
	}
}
