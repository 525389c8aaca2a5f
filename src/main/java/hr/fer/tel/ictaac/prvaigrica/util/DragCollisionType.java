package hr.fer.tel.ictaac.prvaigrica.util;

/**
 * Predstavlja vrstu detekcije kolizije prilikom prevlačenja {@link com.badlogic.gdx.scenes.scene2d.ui.Table Table}.
 *
 */
public enum DragCollisionType {
	/**
	 * Ako se centar izvora prevlačenja nalazi preko oblasti u donjem djelu na Targetu koji se ispituje.
	 */
	SOURCE_DOWN_CENTER, 
	/**
	 * Ako se gornji lijevi, desni, donji lijevi ili desni kut izvora prevlačenja nalaze na oblasti Targeta
	 * koji se ispituje. 
	 */
	DEFAULT,
	/**
	 * Ako se centar izvora prevlačenja nalazi na oblasti Targeta koji se ispituje.
	 */
	SOURCE_CENTER,
	/**
	 * Ako se centar izvora prevlačenja nalazi preko oblasti u gornjem djelu na Targetu koji se ispituje.
	 */
	SOURCE_UP_CENTER,
}
