package hr.fer.tel.ictaac.prvaigrica.model;

/**
 * Contract for a level's dimensions, its finish and texture flags, the current Uputa, and the
 * life, star, cursor and demo-message boxes. The implementations here build their boxes in
 * loadLevel, sized from getAvailableWidth and getAvailableHeight.
 */
public interface Level {

	/**
	 * The method initializes the level and sets up the initial level
	 * configuration.
	 * 
	 * @param level
	 */
	public void loadLevel(int level);

	/**
	 * The method returns available height in the current level. If a real
	 * display measures are used the method returns a height without the top and
	 * bottom margins.
	 * 
	 * @return
	 */
	public int getAvailableHeight();

	/**
	 * The method returns available width in the current level. If a real
	 * display measures are used the method returns a width without the left and
	 * right margins.
	 * 
	 * @return
	 */
	public int getAvailableWidth();

	/**
	 * The method returns height in the current level. If a real
	 * display measures are used the method returns a whole height.
	 * 
	 * @return
	 */
	public int getHeight();

	/**
	 * The method returns width in the current level. If a real
	 * display measures are used the method returns a whole width.
	 * 
	 * @return
	 */
	public int getWidth();

	public boolean isFinished();

	public void setFinished(boolean finished);

	public boolean isNeedNewTextures();

	public void setNeedNewTextures(boolean needNewTextures);

	public int getStarsRequired();

	public Uputa getCurrentUputa();

	public OfferedBox getLifeBox();

	public OfferedBox getStarBox();

	public OfferedBox getLifeBoxRectangle();

	public OfferedBox getStarBoxRectangle();

	public OfferedBox getCursorBox();

	public OfferedBox getDemoMsgBox();

}
