/*
 * Android entry activity: on creation it hands a new PrvaIgrica game and a default
 * AndroidApplicationConfiguration to libGDX, which then runs the game's lifecycle from there.
 */
package hr.fer.tel.ictaac.prvaigrica;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	//pokreni glavnu klasu za index poziva,preko nje nadalje
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new PrvaIgrica(), config);

	}
}
