/*
 * Keeps one game's progress: health, the health lost per decreaseHealth call, stars won in this
 * game, a running star total mirrored into Settings, the current level, the game state and a
 * finished flag. Each star change updates both counters and Settings together, and marking the
 * game finished persists Settings.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import com.badlogic.gdx.Gdx;

import hr.fer.tel.ictaac.prvaigrica.util.GameState;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;

public class GameTracker {
		
	public static final int DEF_ENDING_LEVEL = 3;
	
	private static final float DEF_HEALTH_RATE = 1f;
	private static final int DEF_INITIAL_HEALTH = 3;
	private static final int DEF_INITIAL_STARS = 0;
	private static final int DEF_STARTING_LEVEL = 1;
	
	private int health = DEF_INITIAL_HEALTH;
	private float healthRate = DEF_HEALTH_RATE;
	private int stars = DEF_INITIAL_STARS;
	private int currentLevel = DEF_STARTING_LEVEL;
	private int totalStars = 0;
	
	private GameState gameState;
	
	private boolean finished;
	
	public GameTracker(){
		health = DEF_INITIAL_HEALTH;
		healthRate = DEF_HEALTH_RATE;
		stars = DEF_INITIAL_STARS;
		currentLevel = DEF_STARTING_LEVEL;
		totalStars = 0;
		gameTrackerBuilder(health, healthRate, stars);
	}
	
	/**
	 * currentLevel is not a parameter here and keeps its field default, DEF_STARTING_LEVEL.
	 */
	public GameTracker(int health, float healthRate, int stars){
		gameTrackerBuilder(health, healthRate, stars);
	}
	
	private void gameTrackerBuilder(int health, float healthRate, int stars){
		this.health = health;
		this.healthRate = healthRate;
		this.stars = stars;
		this.gameState = GameState.START;
		// Both constructors end here, so totalStars always starts from the stored total rather
		// than zero, and the state always starts at START.
		this.totalStars = Settings.getSettings().getUkupanBrojZvijezda();
	}
	

	public int getTotalStars() {
		return totalStars;
	}

	public int getHealth() {
		return health;
	}

	public float getHealthRate() {
		return healthRate;
	}

	public int getStars() {
		return stars;
	}

	public int getCurrentLevel() {
		return currentLevel;
	}
	
	public void incrementLevel(){
		currentLevel++;
		Gdx.app.log("INFO", "level increased, status: "+currentLevel);
	}
	
	public void decreaseHealth(){
		// The compound assignment truncates back to int: health 3 with rate 0.5 gives 2, not 2.5,
		// so each call then costs a whole point. No lower bound is applied.
		health -= healthRate;
		Gdx.app.log("INFO", "health decreased, status: "+health);
	}

	public void incrementStars(){
		stars++;
		totalStars++;
		Settings.getSettings().incrementUkupanBrojZvijezda(1);
		Gdx.app.log("INFO", "stars increased, status: "+stars);
	}
	
	/**
	 * Settings receives the same gain, which keeps its total in step with totalStars.
	 */
	public void incrementStars(int starGain){
		stars += starGain;
		totalStars += starGain;
		Settings.getSettings().incrementUkupanBrojZvijezda(starGain);
		Gdx.app.log("INFO", "stars increased, status: "+stars);
	}

	public boolean isFinished() {
		return finished;
	}

	public GameState getGameState(){
		return gameState;
	}
	
	public void setGameState(GameState gameState) {
		this.gameState = gameState;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
		// Only a change to true writes Settings to storage.
		if (finished) {
			Settings.getSettings().persist();
		}
	}
}
