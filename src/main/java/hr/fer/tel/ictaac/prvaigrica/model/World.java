/*
 * Declares a game world that creates and finishes levels, exposes its tracker, level and
 * instruction containers, holds a WorldRequest status, and can be restarted with a new tracker.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.util.WorldRequest;

public interface World {

    void createNewLevel();

    void finishCurrentLevel();

    GameTracker getGameTracker();

    Level getLevel();

    String getDemoSettingsKey();

    UputaContainer getUputaContainer();

    Array<UputaContainer> getUputaContainers();

    WorldRequest getWorldRequest();

    void restartWorld(GameTracker gameTracker);

    void setStatus(WorldRequest worldRequest);

    void setUputaContainer(UputaContainer uputaContainer);

    void setUputaContainers(Array<UputaContainer> uputaContainers);
}
