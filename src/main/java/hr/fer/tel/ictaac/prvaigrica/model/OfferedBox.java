/*
 * A selectable box that adds to AbstractBox its answer state (correct, chosen, active), sound and
 * click colour-animation flags, a draw shape and colour, and a list of child boxes. disable and
 * setSoundable push their change down through the children recursively. compareTo orders boxes by
 * value so collections of them can be sorted.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.util.LabelPosition;

public class OfferedBox extends AbstractBox implements Comparable<OfferedBox> {

	private boolean correct;
	private boolean chosen;
	private boolean shouldChangeAppearance;
	private boolean active;
	private boolean soundable;
	private boolean animate;
	/**
	 * animate, read through isColorOnClickAnimate, is a separate flag from this one and is set
	 * apart from it.
	 */
	private boolean animatable;
	private boolean statical;
	private boolean demoDisabled;
	/**
	 * Copied from Color.GREEN in the constructors so per-box changes do not touch the shared
	 * constant; setShapeColor stores the given object itself.
	 */
	private Color shapeColor;
	private Array<OfferedBox> children;
	private ShapeRenderer.ShapeType shape;
	/**
	 * Countdown used by animationTick; it starts at 2, in whatever unit the caller's delta uses.
	 */
	private long animationDuration;
	/**
	 * Starts as new Color(), with all components zero.
	 */
	private Color color;
	
	
	public OfferedBox(Vector2 position, float width, float height) {
		// Same defaults as the full constructor, with an empty label, BOTTOM label position and
		// value 0.
		super(position, width, height, "", LabelPosition.BOTTOM, 0);
		correct = false;
		chosen = false;
		shouldChangeAppearance = false;
		active = true;
		soundable = true;
		animate = false;
		animatable = false;
		statical=false;
		shapeColor=new Color(Color.GREEN);
		demoDisabled=false;
		children=new Array<OfferedBox>();
		animationDuration = 2;
		color=new Color();
		shape=ShapeRenderer.ShapeType.Filled;
	}
	
	public OfferedBox(Vector2 position, float width, float height, String label,
			LabelPosition labelPosition, int value) {
		super(position, width, height, label, labelPosition, value);
		correct = false;
		chosen = false;
		shouldChangeAppearance = false;
		active = true;
		soundable = true;
		animate = false;
		statical=false;
		animatable = false;
		shapeColor=new Color(Color.GREEN);
		demoDisabled=false;
		children=new Array<OfferedBox>();
		animationDuration = 2;
		color=new Color();
		shape=ShapeRenderer.ShapeType.Filled;
	}
	
	public void setShapeColor(Color c){
		shapeColor=c;
	}
	
	

	public void setDemoDisabled(boolean disabled) {
		this.demoDisabled = disabled;
	}
	
	@Override
	public boolean isColorOnClickAnimatable(){
		return animatable;
	}
	
	public Color getShapeColor(){
		return shapeColor;
	}
	
	public ShapeRenderer.ShapeType getShape() {
		return shape;
	}

	public void setStatical(boolean b){
		this.statical=b;
	}
	
	public void setShape(ShapeRenderer.ShapeType shapeType) {
		this.shape=shapeType;
	}
	
	public boolean isStatical(){
		return statical;
	}

	@Override
	public void setColorAnimatable(boolean b){
		this.animatable=b;
	}
	@Override
	public void setColorAnimate(boolean b){
		this.animate=b;		
	}
	@Override
	public boolean isColorOnClickAnimate(){
		return animate;
	}
	
	@Override
	public long animationTick(long delta){
		// Subtracts and returns the remainder without clamping: from 2, ticks of 1 give 1, 0, then
		// -1.
		this.animationDuration -= delta;
		return this.animationDuration;
	}
	
	@Override
	public long getAnimationDuration(){
		return animationDuration;
	}
	
	@Override
	public Color getColor(){
		return this.color;
	}

	/**
	 * Sets the animation duration
	 * @param duration
	 */
	@Override
	public void setAnimationDuration(long duration){
		this.animationDuration = duration;
	}
	@Override
	public void setColor(Color color) {
		this.color = color;
	}


	public boolean isSoundable() {
		return soundable;
	}

	public void setSoundable(boolean soundable) {
		this.soundable = soundable;
		/**
		 * Sets soundable to false in all children of OfferedBox
		 */
		for(OfferedBox box : children){
			box.setSoundable(false);
		}
	}
	
	public boolean isCorrect() {
		return correct;
	}
	
	public void setCorrect(boolean correct) {
		this.correct = correct;
	}

	public boolean isChosen() {
		return chosen;
	}
	
	public void setChosen(boolean chosen) {
		this.chosen = chosen;
	}
	
	public boolean isShouldChangeAppearance() {
		return shouldChangeAppearance;
	}
	
	public void setShouldChangeAppearance(boolean shouldChangeAppearance) {
		this.shouldChangeAppearance = shouldChangeAppearance;
	}

	public void disable() {
		// Disabling recurses through every descendant; no method here sets active back to true.
		active = false;
		disableChildren();
	}
	
	/**
	 * Disabling children oboxes
	 */
	public void disableChildren(){
		for(OfferedBox box : children){
			box.disable();
		}	
	}
	
	public boolean isActive() {
		return active;
	}

	public Array<OfferedBox> getChildren() {
		return children;
	}

	public void addChild(OfferedBox offeredBox) {
		// Children are kept by reference. A child added after disable or setSoundable is not
		// changed by that earlier call.
		this.children.add(offeredBox);
	}
	
	public boolean isDemoDisabled() {
		return demoDisabled;
	}
	
	@Override
	public int compareTo(OfferedBox obj) {
		// Orders by value alone: values 3 and 7 give -1, and equal values give 0 even for
		// different boxes.
		if(this.getValue() < obj.getValue()) {
			return -1;
		}
		if(this.getValue() > obj.getValue()) {
			return 1;
		}
		return 0;
	}
	
	@Override
	public String toString() {
		// Prints only the bounds rectangle, not the label or value.
		return getBounds().toString();
	}

}
