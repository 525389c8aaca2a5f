/*
 * Builds a world for the matching game whose createNewLevel makes a SpojiLevel for the tracker's
 * current level.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import hr.fer.tel.ictaac.prvaigrica.util.Settings;

public class SpojiWorld extends AbstractWorld {

    public SpojiWorld(GameTracker gameTracker) {
        super(gameTracker, Settings.DEMO_MATCH);
    }

    @Override
    public void createNewLevel() {
        level = new SpojiLevel(getGameTracker().getCurrentLevel());
    }
}
