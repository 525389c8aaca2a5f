/*
 * Reads and writes box properties by tween type code, so one pair of methods can animate x, y,
 * angle, size, color and demo alpha.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import com.badlogic.gdx.Gdx;

public class BoxAccessor {

    // Values
    public static final int POSITION_X = 1;
    public static final int POSITION_Y = 2;
    public static final int POSITION_XY = 3;
    public static final int ROTATION = 4;
    public static final int SIZE = 5;
    public static final int COLOR_ANIMATION = 6;
    public static final int DEMO_ANIMATION_ALPHA = 7;

    /**
     * Writes the current values into returnValues and returns how many were written: 1 for single
     * values, 2 for POSITION_XY and 4 for COLOR_ANIMATION, so the array needs room for 4. An
     * unknown type writes nothing and returns -1.
     */
    public int getValues(Box box, int tweenType, float[] returnValues) {

	switch (tweenType) {
	case POSITION_X:
	    returnValues[0] = box.getPosition().x;
	    return 1;
	case POSITION_Y:
	    returnValues[0] = box.getPosition().y;
	    return 1;
	case POSITION_XY:
	    returnValues[0] = box.getPosition().x;
	    returnValues[1] = box.getPosition().y;
	    return 2;
	case ROTATION:
	    returnValues[0] = box.getAngle();
	    return 1;
	case SIZE:
	    returnValues[0] = box.getSize();
	    return 1;
	case COLOR_ANIMATION:
	    returnValues[0] = box.getColor().r;
	    returnValues[1] = box.getColor().g;
	    returnValues[2] = box.getColor().b;
	    returnValues[3] = box.getColor().a;
	    return 4;
	case DEMO_ANIMATION_ALPHA:
	    returnValues[0] = box.getDemoColor().a;
	    Gdx.app.log("BoxAccessor", "Demo color alpha " + box.getDemoColor().a);
	    return 1;
	default:
	    return -1;
	}

    }

    /**
     * Mirrors getValues and expects the values in the same order; an unknown type changes nothing.
     */
    public void setValues(Box box, int tweenType, float[] newValues) {
	switch (tweenType) {
	case POSITION_X:
	    box.setX(newValues[0]);
	    break;
	case POSITION_Y:
	    box.setY(newValues[0]);
	    break;
	case POSITION_XY:
	    box.setX(newValues[0]);
	    box.setY(newValues[1]);
	    break;
	case ROTATION:
	    box.setAngle(newValues[0]);
	    break;
	case SIZE:
	    box.setSize(newValues[0]);
	    break;
	case COLOR_ANIMATION:
	    // Changes the box's Color object in place rather than replacing it.
	    box.getColor().set(newValues[0], newValues[1], newValues[2],
		    newValues[3]);
	    break;
	case DEMO_ANIMATION_ALPHA:
	    // Only the alpha of the demo color is changed in place; the other channels stay as they
	    // are.
	    box.getDemoColor().a = newValues[0];
	    Gdx.app.log("BoxAccessor", "Demo color alpha " + box.getDemoColor().a);
	    break;
	default:
	    break;
	}

    }

}
