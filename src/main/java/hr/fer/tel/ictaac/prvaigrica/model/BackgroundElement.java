/*
 * Pairs a background texture with the OfferedBox that gives its position and size, and logs both
 * on creation; the fields are package-private and have no setters.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class BackgroundElement {
	Texture texture;
	OfferedBox box;

	public BackgroundElement(Texture texture,OfferedBox box) {
		this.texture=texture;
		this.box=box;
		Gdx.app.log("BackgroundElement","New Bck elem added: x,y,width,height:"+box.getPosition().x+" "+box.getPosition().y+" "+box.getBounds().getWidth()+" "+box.getBounds().getHeight());
	}

	public OfferedBox getBox() {
		return box;
	}


	public Texture getTexture() {
		return texture;
	}

}
