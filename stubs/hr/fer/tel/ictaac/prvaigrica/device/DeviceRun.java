// Stand-in (device): plays the README's start steps on the stand-in device, in place of a person and a display.
package hr.fer.tel.ictaac.prvaigrica.device;

import android.view.KeyEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import hr.fer.tel.ictaac.prvaigrica.model.AbstractLevel;
import hr.fer.tel.ictaac.prvaigrica.model.Level;
import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.screen.AbstractGameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game on the stand-in device and plays the steps given in -Dsteps, separated by ';':
 * "tap X Y", "drag X1 Y1 X2 Y2", "key BACK|ESCAPE|ENTER", "wait FRAMES" (pixels from the top left
 * of a 1280x720 screen). The game's log is printed as it runs, and after each step the screen and
 * the first line of each text it shows, at its centre in pixels; on a game screen also the pieces
 * of the level.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRun {

	@Test
	public void run() throws IllegalAccessException {
		Device device = new Device();
		for (String step : System.getProperty("steps", "wait 300").split(";")) {
			String[] w = step.trim().split("\\s+");
			System.out.println("== step: " + step.trim());
			switch (w[0]) {
			case "tap":
				device.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "drag":
				device.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]),
						Float.parseFloat(w[4]));
				break;
			case "key":
				device.key(KeyEvent.keyCodeFromString("KEYCODE_" + w[1].toUpperCase()));
				break;
			case "wait":
				device.frames(Integer.parseInt(w[1]));
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			Screen screen = ((Game) Gdx.app.getApplicationListener()).getScreen();
			System.out.println("== screen: " + shown(screen));
			if (screen instanceof AbstractGameScreen && ((AbstractGameScreen) screen).getWorld().getLevel() != null) {
				System.out.println("== pieces:" + pieces(((AbstractGameScreen) screen).getWorld().getLevel()));
			}
		}
		device.close();
		System.out.println("== the app has closed");
	}

	/** The screen's class and the texts of the stages that get the input, as the display shows them. */
	private static String shown(Screen screen) {
		StringBuilder shown = new StringBuilder(screen.getClass().getSimpleName());
		InputProcessor input = Gdx.input.getInputProcessor();
		for (InputProcessor processor : input instanceof InputMultiplexer ? ((InputMultiplexer) input).getProcessors()
				: Array.with(input)) {
			if (processor instanceof Stage) {
				texts((Stage) processor, ((Stage) processor).getRoot(), shown);
			}
		}
		return shown.toString();
	}

	private static void texts(Stage stage, Group group, StringBuilder shown) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof Label && ((Label) actor).getText().length() > 0) {
				Vector2 at = stage.stageToScreenCoordinates(
						actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
				entry(((Label) actor).getText().toString(), at.x, at.y, shown);
			} else if (actor instanceof Group) {
				texts(stage, (Group) actor, shown);
			}
		}
	}

	/** Each box that the level holds (in its fields, alone or in arrays) and, after it, its children. */
	private static String pieces(Level level) throws IllegalAccessException {
		StringBuilder shown = new StringBuilder();
		for (Class<?> type = level.getClass(); type != AbstractLevel.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					Object held = field.get(level);
					for (Object box : held instanceof Array ? (Array<?>) held : Array.with(held)) {
						if (box instanceof OfferedBox) {
							piece((OfferedBox) box, shown);
						}
					}
				}
			}
		}
		return shown.toString();
	}

	/** The box's label (or its value if it has none) at its centre in pixels, then its children's. */
	private static void piece(OfferedBox box, StringBuilder shown) {
		Rectangle bounds = box.getBounds();
		String label = box.getLabel() == null || box.getLabel().isEmpty() ? String.valueOf(box.getValue()) : box.getLabel();
		entry(label, bounds.x + bounds.width / 2, Device.HEIGHT - bounds.y - bounds.height / 2, shown);
		for (OfferedBox child : box.getChildren()) {
			piece(child, shown);
		}
	}

	/** One " | text @x,y" entry: the text's first line at a point in pixels from the top left. */
	private static void entry(String text, float x, float y, StringBuilder shown) {
		shown.append(" | ").append(text.split("\n")[0]).append(" @").append(Math.round(x)).append(',').append(Math.round(y));
	}
}
