/*
 * Contract for anything that reports an integer width and height.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

public interface Size {
	public abstract int getWidth();
	public abstract int getHeight();
}
