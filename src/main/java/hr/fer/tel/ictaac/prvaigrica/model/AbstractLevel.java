/*
 * Lays out the parts every level shares: the play area below a heads-up strip, the star, life and
 * demo message boxes placed in that strip, a cursor box, and flags for level completion and
 * texture reload. The constructor reads level and HUD sizes from Settings, builds the HUD boxes,
 * then calls loadLevel so the concrete level can add its own content. The current tutorial (Uputa)
 * is also stored here for other code to set and read.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import com.badlogic.gdx.math.Vector2;

import hr.fer.tel.ictaac.prvaigrica.util.LabelPosition;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;

public abstract class AbstractLevel implements Level {

	/**
	 * These are HUD slot indices: a box in slot n sits at x = n * hudHeight. The fields are
	 * public, static and not final.
	 */
	public static int STAR_VALUE_POSITION = 1;
	public static int LIFE_POSITION = 2;
	public static int LIFE_VALUE_POSITION = 3;
	public static int DEMO_BOX_POSITION = 4;
	public static int LIFE_VALUE_WIDTH = 5;
	/**
	 * With no initializer, STAR_POSITION is 0, so both star boxes start at x = 0.
	 */
	public static int STAR_POSITION;

	private Uputa currentUputa;

	// flag to signal that level finished
	boolean finished = false;

	private boolean needNewTextures = false;
	// Width and height of level
	private int width, height;
	// Available width and height for rendering level
	private int availableHeight;
	private int availableWidth;
	// Star box containing goal
	private OfferedBox starBox;
	// Background for goal
	private OfferedBox starBoxRectangle;

	// Box for lives and its background
	private OfferedBox lifeBox;
	private OfferedBox lifeBoxRectangle;

	// Star required to win
	private int starsRequired;

	// Cursor box
	private OfferedBox cursorBox;

	private OfferedBox demoMsgBox;

	public AbstractLevel(int level, int starsRequired) {
		// Starts true, signalling that textures must be loaded for this level.
		this.setNeedNewTextures(true);
		width = Settings.getSettings().getLevelWidth();
		height = Settings.getSettings().getLevelHeight();

		int hudHeight = Settings.getSettings().getHudHeight();
		// The play area is the full height minus the HUD strip: with height 800 and hudHeight 100,
		// 700 units remain and the HUD boxes sit at y = 700.
		availableHeight = height - hudHeight;
		availableWidth = width;
		starBox = new OfferedBox(new Vector2(
				STAR_POSITION * hudHeight, height
						- hudHeight), hudHeight,
				hudHeight, "", LabelPosition.BOTTOM, -1);

		starBoxRectangle = new OfferedBox(new Vector2(
				STAR_POSITION * hudHeight, height
						- hudHeight), hudHeight, hudHeight, "",
				LabelPosition.BOTTOM, -1);
		// The background rectangles animate their color with duration 1; the star and life boxes
		// on top of them are not set up this way.
		starBoxRectangle.setColorAnimatable(true);
		starBoxRectangle.setAnimationDuration(1);

		// lifeBox sits in slot LIFE_POSITION, at x = 2 * hudHeight, which is 200 for a hudHeight
		// of 100.
		lifeBox = new OfferedBox(new Vector2(LIFE_POSITION
				* hudHeight, height - hudHeight), hudHeight, hudHeight, "",
				LabelPosition.BOTTOM, -1);
		lifeBoxRectangle = new OfferedBox(new Vector2(
				LIFE_POSITION * hudHeight, height - hudHeight), hudHeight,
				hudHeight, "", LabelPosition.BOTTOM, -1);
		lifeBoxRectangle.setAnimationDuration(1);
		lifeBoxRectangle.setColorAnimatable(true);

		// loadLevel runs before starsRequired, cursorBox and demoMsgBox are assigned, so it cannot
		// rely on them.
		loadLevel(level);
		this.starsRequired = starsRequired;
		int cursorSize = Settings.getSettings().getCursorSize();
		// The cursor box starts at the origin, with a square size taken from Settings.
		cursorBox = new OfferedBox(new Vector2(0, 0), cursorSize,
				cursorSize, "", LabelPosition.BOTTOM, -1);

		// Uses the shorter OfferedBox constructor, without label or value, and places the box in
		// slot DEMO_BOX_POSITION of the HUD strip.
		demoMsgBox = new OfferedBox(new Vector2(hudHeight * DEMO_BOX_POSITION,
				height - hudHeight), hudHeight, hudHeight);

	}

	public void setCurrentUputa(Uputa currentUputa) {
		this.currentUputa = currentUputa;
	}

	@Override
	public Uputa getCurrentUputa() {
		return currentUputa;
	}

	@Override
	public boolean isNeedNewTextures() {
		return needNewTextures;
	}

	@Override
	public void setNeedNewTextures(boolean needNewTextures) {
		this.needNewTextures = needNewTextures;
	}

	@Override
	public OfferedBox getCursorBox() {
		return cursorBox;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public OfferedBox getStarBox() {
		return starBox;
	}

	@Override
	public OfferedBox getLifeBox() {
		return lifeBox;
	}

	@Override
	public int getStarsRequired() {
		return starsRequired;
	}

	@Override
	public int getAvailableHeight() {
		return availableHeight;
	}

	@Override
	public int getAvailableWidth() {
		return availableWidth;
	}

	@Override
	public OfferedBox getLifeBoxRectangle() {
		return lifeBoxRectangle;
	}

	@Override
	public OfferedBox getStarBoxRectangle() {
		return starBoxRectangle;
	}

	@Override
	public OfferedBox getDemoMsgBox() {
		return demoMsgBox;
	}

}
