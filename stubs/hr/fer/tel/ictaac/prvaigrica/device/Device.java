// Stand-in (device): the GL thread's calls into libGDX, the touch screen and the keys.
package hr.fer.tel.ictaac.prvaigrica.device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import hr.fer.tel.ictaac.prvaigrica.AndroidLauncher;

/**
 * Stand-in for the device that runs the game: the part of the GL thread that calls libGDX's
 * renderer (surface created and changed, then a frame every 1/60 s), and the touch screen and
 * keys, which send MotionEvents and KeyEvents to the game's view. It decides nothing in the game.
 */
public class Device {

	public static final int WIDTH = 1280, HEIGHT = 720;
	private static final long FRAME_MILLIS = 1000 / 60;

	private final ActivityController<AndroidLauncher> controller;
	private final AndroidGraphics graphics;
	private final View view;
	private final GL10 gl;
	private long downTime;

	/** Starts AndroidLauncher with a 1280x720 surface. */
	public Device() {
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		graphics = (AndroidGraphics) controller.get().getGraphics();
		view = graphics.getView();
		gl = (GL10) ((EGL10) EGLContext.getEGL()).eglGetCurrentContext().getGL();
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
	}

	public AndroidLauncher getActivity() {
		return controller.get();
	}

	/** Draws the given number of frames, 1/60 s apart, unless the app has finished. */
	public void frames(int count) {
		for (int i = 0; i < count && !isFinishing(); i++) {
			graphics.onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idle();
			pause();
		}
	}

	private static void pause() {
		try {
			Thread.sleep(FRAME_MILLIS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public boolean isFinishing() {
		return controller.get().isFinishing();
	}

	private void touch(int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = SystemClock.uptimeMillis();
		}
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		frames(1);
	}

	/** A tap at pixel (x, y), counted from the top left. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A drag from (x1, y1) to (x2, y2) over ten moves. */
	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** Presses and releases an Android key (KeyEvent.KEYCODE_*). */
	public void key(int keyCode) {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frames(1);
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(1);
	}

	/**
	 * Closes the activity (finishing it first unless the app already did), answering frames from
	 * another thread while libGDX waits for its pause and destroy handshakes, until the game is
	 * disposed.
	 */
	public void close() {
		if (!isFinishing()) {
			controller.get().finish();
		}
		Thread glThread = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				graphics.onDrawFrame(gl);
				pause();
			}
		});
		glThread.start();
		controller.pause().stop().destroy();
		// libGDX releases destroy() before the frame that disposes the game ends: let it end.
		glThread.interrupt();
		try {
			glThread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
