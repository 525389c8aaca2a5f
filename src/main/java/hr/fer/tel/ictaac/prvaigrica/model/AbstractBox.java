/*
 * Holds the shared geometry and display state of a game box: a position kept in step with its
 * bounding rectangle, a fixed starting position and size, an integer value, a label with its
 * position, a font scale and a demo highlight color. The constructor fixes the bounds size and
 * derives size and font scale from it. The x and y setters move position and bounds together. The
 * animation methods of Box are not implemented here, so concrete subclasses must supply them.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import hr.fer.tel.ictaac.prvaigrica.util.LabelPosition;
import hr.fer.tel.ictaac.prvaigrica.util.NamingUtil;

public abstract class AbstractBox implements Box {

    private Vector2 originalPosition;
    private Vector2 position;
    private float angle;
    private Color demoColor;
    private Rectangle bounds;
    private boolean focused;
    private String label;
    private float fontScale;
    private int value;
    private float size;
    private float originalSize;
    private LabelPosition labelPosition;

    public AbstractBox(Vector2 originalPosition, float width, float height,
	    String label, LabelPosition labelPosition, int value) {

	this.fontScale = 1.0f;
	this.angle = 0.0f;
	this.position = new Vector2();
	this.originalPosition = new Vector2();

	this.focused = false;
	// A copy of Color.GREEN is made because the demo alpha is changed in place elsewhere and would
	// otherwise alter the shared library constant.
	this.demoColor = new Color(Color.GREEN);
	this.bounds = new Rectangle();

	// size is the larger side: a 120 by 80 box gets size 120, which also becomes originalSize.
	float size = width > height ? width : height;
	bounds.width = width;
	bounds.height = height;

	// Copied into its own vector, so later changes to the caller's vector do not move the original
	// position.
	this.originalPosition.set(originalPosition.x, originalPosition.y);
	this.size = size;
	this.originalSize = this.size;
	this.label = label;
	this.value = value;
	this.labelPosition = labelPosition;
	// Goes through setPosition so that bounds.x and bounds.y start equal to the position.
	setPosition(originalPosition.x, originalPosition.y);
	adjustLabel();

	Gdx.app.log("INFO", "box size:" + this.size);
    }

    @Override
    public Color getDemoColor() {
	return demoColor;
    }

    @Override
    public float getFontScale() {
	return fontScale;
    }

    @Override
    public String getLabel() {
	return label;
    }

    @Override
    public Vector2 getPosition() {
	return position;
    }

    @Override
    public Rectangle getBounds() {
	return bounds;
    }

    @Override
    public void setPosition(float x, float y) {
	setX(x);
	setY(y);
    }

    @Override
    public void setX(float x) {
	position.x = x;
	bounds.x = x;
	adjustLabel();
    }

    @Override
    public void setY(float y) {
	position.y = y;
	bounds.y = y;
	adjustLabel();
    }

    private void adjustLabel() {

	// Font scale depends only on bounds.width: a width of 279 gives 279 * 0.5 / 139.5 = 1.0, and a
	// width of 139.5 gives 0.5.
	this.fontScale = bounds.width * 0.50f / 139.5f;

    }

    public boolean isFocused() {
	return focused;
    }

    public void setFocused(boolean focused) {
	this.focused = focused;
    }

    @Override
    public float getAngle() {
	return angle;
    }

    @Override
    public void setAngle(float angle) {
	this.angle = angle;
    }

    @Override
    public Vector2 getOriginalPosition() {
	return originalPosition;
    }

    @Override
    public float getSize() {
	return size;
    }

    /**
     * Changes only size; bounds and font scale keep their constructor values.
     */
    @Override
    public void setSize(float size) {
	this.size = size;
    }

    @Override
    public float getOriginalSize() {
	return originalSize;
    }

    @Override
    public void setValue(int value) {
	this.value = value;

    }

    @Override
    public int getValue() {
	return value;
    }

    /**
     * Unlike the constructor, which stores the label as given, this converts it with
     * NamingUtil.safeToRealName.
     */
    public void setLabel(String label) {
	this.label = NamingUtil.safeToRealName(label);
	adjustLabel();
    }

    public LabelPosition getLabelPosition() {
	return labelPosition;
    }

    /**
     * Stores the given Color object itself, so later in-place alpha changes also reach the
     * caller's object.
     */
    @Override
    public void setDemoColor(Color demoColor) {
	this.demoColor = demoColor;

    }

}
