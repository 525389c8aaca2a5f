package hr.fer.tel.ictaac.prvaigrica.util;

/**
 * Razlicite pozicije labela.
 *
 */
public enum LabelPosition {
	/**
	 * Klasična pozicija labela u donjem djelu objekta.
	 */
	BOTTOM, 
	/**
	 * Pozicija labela u gornjem središnjem djelu objekta.
	 */
	TOP_MIDDLE,
	/**
	 * RenderUtil.drawLabel has no case for this value: it keeps the box font scale and an
	 * unshifted position.
	 */
	BROJEVNA_CRTA
}
