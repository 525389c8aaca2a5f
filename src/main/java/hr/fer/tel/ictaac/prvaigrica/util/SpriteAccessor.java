/*
 * Lets the tween engine animate a Sprite's rotation. For ROTATION, getValues reports one value and
 * setValues applies it; any other tween type returns -1 and is ignored.
 */
package hr.fer.tel.ictaac.prvaigrica.util;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor<Sprite> {

	public static final int ROTATION = 4;
	
	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case ROTATION:
			returnValues[0] = target.getRotation();
			return 1;
		}
		return -1;
	}

	public void setValues(Sprite target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case ROTATION:
			target.setRotation(newValues[0]);
			break;
		}
	}

}
