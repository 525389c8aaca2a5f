/*
 * Keeps the state a game world carries between levels: the game tracker, a request status, the
 * current level, the current and queued tutorial containers, and a Box2D physics world.
 * restartWorld resets this state and is also run by the constructor, leaving no level loaded.
 * finishCurrentLevel advances the tracker and marks it finished once the level number passes
 * GameTracker.DEF_ENDING_LEVEL.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.util.WorldRequest;

public abstract class AbstractWorld implements World {
	private WorldRequest status;
	private GameTracker gameTracker;
	protected Level level;
	private Array<UputaContainer> uputaContainers;
	private String demoSettingsKey;
	private UputaContainer uputaContainer;
	private com.badlogic.gdx.physics.box2d.World worldBox2D;

	public AbstractWorld(GameTracker gameTracker, String demoSettingsKey) {
		uputaContainers = new Array<UputaContainer>();
		// A placeholder container is created before restartWorld, because restartWorld calls
		// newInstance on it and would fail on null.
		uputaContainer = new UputaContainer("Uputa", new Uputa("Uputa", true,
				true), "");
		this.demoSettingsKey = demoSettingsKey;

		restartWorld(gameTracker);

	}

	@Override
	public UputaContainer getUputaContainer() {
		return uputaContainer;
	}

	@Override
	public void setUputaContainer(UputaContainer uputaContainer) {
		this.uputaContainer = uputaContainer;
	}

	@Override
	public String getDemoSettingsKey() {
		return demoSettingsKey;
	}

	@Override
	public GameTracker getGameTracker() {
		return gameTracker;

	}

	@Override
	public WorldRequest getWorldRequest() {
		return status;
	}

	@Override
	public void setStatus(WorldRequest status) {
		this.status = status;

	}

	@Override
	public Level getLevel() {
		return level;
	}

	@Override
	public void finishCurrentLevel() {
		// The level number is incremented before the check, so finishing the level numbered
		// DEF_ENDING_LEVEL finishes the game.
		this.getGameTracker().incrementLevel();
		level.setFinished(true);

		if (this.getGameTracker().getCurrentLevel() > GameTracker.DEF_ENDING_LEVEL) {
			this.getGameTracker().setFinished(true);
		}

	}

	@Override
	public void restartWorld(GameTracker gameTracker) {
		// A new Box2D world on each restart, with gravity (0, -10) and sleeping bodies allowed. The
		// previous one is disposed first.
		if (worldBox2D != null) {
			worldBox2D.dispose();
		}
		worldBox2D = new com.badlogic.gdx.physics.box2d.World(new Vector2(0,
				-10), true);
		this.gameTracker = gameTracker;
		status = WorldRequest.OK;
		// getLevel returns null after a restart until a new level is set.
		level = null;
		this.uputaContainer.newInstance();

	}

	public com.badlogic.gdx.physics.box2d.World getWorldBox2D() {
		return worldBox2D;
	}

	@Override
	public Array<UputaContainer> getUputaContainers() {
		return uputaContainers;
	}

	@Override
	public void setUputaContainers(Array<UputaContainer> uputaContainers) {
		this.uputaContainers = uputaContainers;
	}

}
