/*
 * Defines what the rest of the game reads and changes on a box: position, bounds, angle, current
 * and original size, value, label and font scale, demo color, and color-animation settings, with a
 * tick method that takes and returns a time value. AbstractBox implements the geometry part;
 * concrete classes supply the animation part.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public interface Box {

    float getFontScale();

    String getLabel();

    Vector2 getPosition();

    Rectangle getBounds();

    void setPosition(float x, float y);

    void setX(float x);

    void setY(float y);

    float getAngle();

    void setAngle(float angle);

    Vector2 getOriginalPosition();

    float getSize();

    float getOriginalSize();

    void setSize(float size);

    void setValue(int value);

    int getValue();

    void setDemoColor(Color color);

    Color getDemoColor();

    // Animation methods.
    
    long getAnimationDuration();
    
    public void setAnimationDuration(long animationDuration);
    
    public boolean isColorOnClickAnimate();

    public void setColorAnimate(boolean colorAnimate);

    public boolean isColorOnClickAnimatable();

    public void setColorAnimatable(boolean colorAnimatable);

    public Color getColor();

    public void setColor(Color color);

    public long animationTick(long delta);
}
