package hr.fer.tel.ictaac.prvaigrica.device;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game on the stand-in device and plays the steps given in -Dsteps, separated by ';':
 * "tap X Y", "drag X1 Y1 X2 Y2", "key BACK|ESCAPE|ENTER", "wait FRAMES" (pixels from the top left
 * of a 1280x720 screen). The game's log is printed as it runs.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRun {

	@Test
	public void run() {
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
		}
		device.close();
		System.out.println("== the app has closed");
	}
}
