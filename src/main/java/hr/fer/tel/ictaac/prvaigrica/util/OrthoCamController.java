/*
 * Pans an orthographic camera by dragging: each drag moves the camera by the world-space distance
 * between the previous and current touch points, and lifting the touch resets tracking.
 */
package hr.fer.tel.ictaac.prvaigrica.util;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

/**
 * Pomice kameru prevlacenjem po ekranu.
 */
public class OrthoCamController extends InputAdapter {

    final Vector3 curr = new Vector3();
    /**
     * The previous drag point in screen coordinates, where (-1,-1,-1) means no drag is in
     * progress.
     */
    final Vector3 last = new Vector3(-1, -1, -1);
    final Vector3 delta = new Vector3();
    final OrthographicCamera camera;

    public OrthoCamController(OrthographicCamera camera) {
        this.camera = camera;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        camera.unproject(curr.set(x, y, 0));
        if (!(last.x == -1 && last.y == -1 && last.z == -1)) {
            camera.unproject(delta.set(last.x, last.y, 0));
            delta.sub(curr);
            camera.position.add(delta.x, delta.y, 0);
        }
        last.set(x, y, 0);
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        // Resetting here keeps the next drag from jumping the camera.
        last.set(-1, -1, -1);
        return false;
    }
}
