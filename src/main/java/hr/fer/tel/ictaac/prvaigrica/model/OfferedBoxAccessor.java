/*
 * Lets the tween engine animate OfferedBox objects by reusing the Box handling inherited from
 * BoxAccessor.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import aurelienribon.tweenengine.TweenAccessor;

public class OfferedBoxAccessor extends BoxAccessor implements TweenAccessor<OfferedBox> {

	public OfferedBoxAccessor(){
		super();
	}
	@Override
	public int getValues(OfferedBox target, int tweenType, float[] returnValues) {
		// The cast selects the inherited Box overload; without it, the call would resolve to this
		// same method again.
		return this.getValues((Box) target, tweenType, returnValues);
	}

	@Override
	public void setValues(OfferedBox target, int tweenType, float[] newValues) {
		this.setValues((Box) target, tweenType, newValues);

	}

}
