/*
 * Runs the shared control flow of a drag-and-drop answer game for the controllers that extend it.
 * Touch-down picks a focused box from the touch candidates, and dragging moves that box and
 * focuses the target box it is over. Touch-up then records the box as a chosen answer and
 * remembers the target container. Each frame, update() applies pending world requests, then runs a
 * state machine on the tracker's GameState, then advances every tween. Correct and wrong answers
 * start timelines whose callbacks update stars or health, move the state on and clear the chosen
 * answers.
 */
package hr.fer.tel.ictaac.prvaigrica.controller;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.model.BoxAccessor;
import hr.fer.tel.ictaac.prvaigrica.model.GameTracker;
import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.model.OfferedBoxAccessor;
import hr.fer.tel.ictaac.prvaigrica.model.Uputa;
import hr.fer.tel.ictaac.prvaigrica.model.World;
import hr.fer.tel.ictaac.prvaigrica.util.AssetManagerBean;
import hr.fer.tel.ictaac.prvaigrica.util.DragCollisionType;
import hr.fer.tel.ictaac.prvaigrica.util.GameState;
import hr.fer.tel.ictaac.prvaigrica.util.NamingUtil;
import hr.fer.tel.ictaac.prvaigrica.util.ScreenGame;
import hr.fer.tel.ictaac.prvaigrica.util.ScreenManager;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;
import hr.fer.tel.ictaac.prvaigrica.util.SoundGame;
import hr.fer.tel.ictaac.prvaigrica.util.SoundManager;
import hr.fer.tel.ictaac.prvaigrica.util.SpriteAccessor;
import hr.fer.tel.ictaac.prvaigrica.util.WorldRequest;

/**
 * Common parent to controllers
 *
 * Declares and implements common object state and animations.
 */
public abstract class AbstractGameController implements GameController {

	/**
	 * Shared model; the game tracker, the level and the uputa container are all read through it.
	 */
	protected World world;
	/**
	 * Every timeline in this controller is started on this manager, and it only advances at the
	 * end of update().
	 */
	private TweenManager tweenManager = new TweenManager();
	/**
	 * While true, the touch handlers do nothing; it is set during answer animations and cleared by
	 * the callbacks or by a new level.
	 */
	private boolean inputBlocked = false;
	/**
	 * Boxes that the correct and wrong answer tweens iterate; it must be set through
	 * setAnimationTarget before a CORRECT_ANSWER or WRONG_ANSWER state is handled.
	 */
	private Array<OfferedBox> animationTargets;
	
	/**
	 * Holds distinct active boxes only, as addChosenAnswer enforces; removeChosen empties it after
	 * each judged answer.
	 */
	private Array<OfferedBox> chosenAnswers = new Array<OfferedBox>();
	/**
	 * The box currently held by the finger, or null when nothing is held.
	 */
	private OfferedBox focusedAnswer;
	/**
	 * touchDown tests these in order and takes the first box that contains the touch;
	 * setTouchCandidates replaces the reference rather than filling this array.
	 */
	private Array<OfferedBox> touchCandidates = new Array<OfferedBox>();
	/**
	 * First-in, first-out queue of boxes in a colour flash: each flash start appends its box and
	 * each flash-end callback removes the head.
	 */
	private Array<OfferedBox> animationPump = new Array<OfferedBox>();
	
	/**
	 * Demo mode flag read from the world's settings key, defaulting to true; it is read again when
	 * a new level starts and in checkWorldComplete.
	 */
	boolean shouldRunDemo = false;
	/**
	 * Target box the last answer was dropped on; it is flashed red or green when the answer is
	 * judged and cleared by removeChosen.
	 */
	private OfferedBox targetContainer;

	/**
	 * Accessors are registered before any tween can be created for OfferedBox or Sprite.
	 */
	public AbstractGameController(World world) {
		this.world = world;
		loadTweens();
		shouldRunDemo = Settings.getSettings().isBoolean(world.getDemoSettingsKey(), true);
	}
	

	/**
	 * Ends a plain flash: the oldest pumped box stops colour animating and gets full alpha back,
	 * because the flash tween faded its alpha to 0.
	 */
	private final TweenCallback colorFlashAnimation = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			OfferedBox ob = animationPump.removeIndex(0);
			ob.setColorAnimate(false);
			ob.getColor().a = 1;

		}
	};
	
	/**
	 * Ends the star box flash after a correct answer, then checks whether the level is done, moves
	 * to AFTER_CORRECT_ANIMATION and clears the chosen answers.
	 */
	private final TweenCallback colorFlashCorrectAnswerCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			OfferedBox ob = animationPump.removeIndex(0);
			ob.setColorAnimate(false);
			ob.getColor().a = 1;
			GameTracker gameTracker = world.getGameTracker();
			// The level finishes once the star count reaches starsRequired times currentLevel, also
			// when several targets add stars past it. For example, 3 stars required on level 2
			// finishes at 6 stars or more.
			if (gameTracker.getStars() >= (world.getLevel().getStarsRequired()*world.getGameTracker().getCurrentLevel())) {
				world.finishCurrentLevel();
			}
			world.getGameTracker().setGameState(GameState.AFTER_CORRECT_ANIMATION);
			animationFinished();

		}
	};
	
	/**
	 * Runs once a box has slid back home: it clears the chosen answers, unblocks input and resumes
	 * RUNNING.
	 */
	private final TweenCallback touchUpReturnToOriginalPositionCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			removeChosen();
			enableInput();
			Gdx.app.log("INFO", "Transition has finshed.");
			world.getGameTracker().setGameState(GameState.RUNNING);
		}
	};
	
	/**
	 * Runs after the wrong answer shake; it plays the wrong sound and lowers health.
	 */
	private final TweenCallback wrongAnswerCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			SoundManager.getInstance().playGeneralSound(SoundGame.WRONG_ANSWER);
			world.getGameTracker().decreaseHealth();
			// The test is strict, so a health of exactly 0 after the decrease keeps the game
			// RUNNING and only a negative value loses. On loss, input stays blocked.
			if(world.getGameTracker().getHealth() < 0){
				Gdx.app.log("INFO", "You are out of health, GAME OVER!");
				world.getGameTracker().setGameState(GameState.LOST);
			}else{
				enableInput();
				world.getGameTracker().setGameState(GameState.RUNNING);
			}
			// The life box flashes red in both branches, and the chosen answers are cleared either
			// way.
			colorFlashAnimation(world.getLevel().getLifeBoxRectangle(), new Color(Color.RED));
			animationFinished();
		}
	};
	
	/**
	 * Runs after the targets reach the star box; each target is disabled and adds one star and one
	 * star sound, so two targets give two stars.
	 */
	private final TweenCallback correctAnswerCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			for (OfferedBox ob : getAnimationTargets()) {
				ob.disable();
				world.getGameTracker().incrementStars(1);
				SoundManager.getInstance().playGeneralSound(SoundGame.STAR);
			}

			// The level-finish check waits for this flash to end, in its callback.
			colorFlashCorrectAnimation(world.getLevel().getStarBoxRectangle(), new Color(Color.GREEN));
		}
	};
	
	/**
	 * Demo highlight timelines from configUputa, kept so a new demo level can kill any that are
	 * still blinking.
	 */
	private Array<Timeline> activeTimelines = new Array<Timeline>();
	
	/**
	 * The cursor box follows the finger before the subclass handles the drag.
	 */
	@Override
	public void touchDraggedBefore(Vector2 touchPosition) {
		world.getLevel().getCursorBox().setPosition(touchPosition.x, touchPosition.y);
		touchDragged(touchPosition);
	}
	
	/**
	 * Moves the focused answer to the touch coordinates
	 *
	 * The focused answer is moved to given touch coordinates as long as it
	 * stays within the world bounds. The first overlapped target box gets
	 * focus, all other target boxes lose it.
	 *
	 * @param touchPosition
	 *            coordinates where user touched the screen
	 * @param targetBoxes
	 *            boxes checked for overlap with the focused answer
	 * @param touchCollisionType
	 *            the way overlap is determined
	 */
	public void touchDraggedMoveFocused(Vector2 touchPosition, Array<OfferedBox> targetBoxes, DragCollisionType touchCollisionType) {
		// Nothing moves and no focus changes while input is blocked.
		if (!inputBlocked) {

			if (focusedAnswer != null) {
				// The box is placed with its vertical centre under the finger, and with the
				// right-hand setting it sits fully left of the finger. For size 100 and a touch at
				// (500, 300): y = 250, and x = 400 for the right hand, else 500.
				float x = touchPosition.x;
				float y = touchPosition.y - (focusedAnswer.getSize() / 2);
				Settings settings = Settings.getSettings();
				if (settings.getRuka().equalsIgnoreCase(Settings.DESNA)) {
					x -= focusedAnswer.getSize();
				}
				float worldWidth = settings.getWorldWidth();
				float worldHeight = settings.getWorldHeight();
				// Each axis is checked on its own, so a move that leaves the world on one axis
				// still updates the other; the lower bound is inclusive and the upper bound
				// strict.
				if(focusedAnswer.getBounds().getWidth()+x<worldWidth && x>=0) {
					focusedAnswer.setPosition(x, focusedAnswer.getPosition().y);
				}
				if(focusedAnswer.getBounds().getHeight()+y<worldHeight && y>=0) {
					focusedAnswer.setPosition(focusedAnswer.getPosition().x, y);
				}
				boolean foundOverlap = false;
				for (OfferedBox targetBox : targetBoxes) {
					// Demo-disabled targets are skipped entirely, so their focus state is left as
					// it was.
					if (targetBox.isDemoDisabled()) {
						continue;
					}
					// For SOURCE_DOWN_CENTER this result is replaced by the point test below,
					// which also requires an active box, as touch-up does. All other collision
					// types keep this bounds-overlap result.
					boolean overlap = targetBox.getBounds().overlaps(getFocusedAnswer().getBounds()) && targetBox.isActive();
					
					switch(touchCollisionType){
					case SOURCE_DOWN_CENTER:
						// Bottom-centre point of the held box; with x = 400, size 100 and y = 250
						// it is (450, 250).
						float x1 = focusedAnswer.getPosition().x+(focusedAnswer.getSize()/2);
						float y1 = focusedAnswer.getPosition().y;
						Vector2 sourcePoint = new Vector2(x1, y1);
						overlap = targetBox.getBounds().contains(sourcePoint.x, sourcePoint.y) && targetBox.isActive();
						break;
					case SOURCE_UP_CENTER:
						x1 = focusedAnswer.getPosition().x+(focusedAnswer.getBounds().getHeight()/2);
						y1 = focusedAnswer.getPosition().y+(focusedAnswer.getBounds().getWidth());
						sourcePoint = new Vector2(x1, y1);
						break;
					case SOURCE_CENTER:
						x1 = focusedAnswer.getPosition().x+(focusedAnswer.getBounds().getHeight()/2);
						y1 = focusedAnswer.getPosition().y+(focusedAnswer.getBounds().getWidth()/2);
						sourcePoint = new Vector2(x1, y1);
						break;
					default:
						break;
					}
					if (overlap) {
						Gdx.app.log("OVERLAPA se", "frende");
						// The box sound plays only when the box is not already focused, so
						// hovering over it does not replay the sound every frame.
						if (!targetBox.isFocused() && targetBox.isSoundable()) {
							SoundManager.getInstance().playBoxLazySound(NamingUtil.realToSafeName(targetBox.getLabel()));
						}
						if (foundOverlap == false) {
							// Only the first overlapped box gets focus
							targetBox.setFocused(true);
							foundOverlap = true;
						} else {
							targetBox.setFocused(false);
						}
					} else {
						// Boxes not under the held answer lose focus on every drag event.
						targetBox.setFocused(false);
					}
				}
			}
		}
	}
	
	/**
	 * Removes focus from the focused answer if the touch strayed outside of
	 * its bounds
	 *
	 * @param touchPosition
	 *            coordinates where user touched the screen
	 */

	public void touchDraggedRemoveIfOutsideFocused(Vector2 touchPosition) {
		// The box stays wherever it was dragged and only loses its focus.
		if (!inputBlocked && focusedAnswer != null && (!focusedAnswer.getBounds().contains(touchPosition.x, touchPosition.y))) {
			removeFocused();
		}
	}

	/**
	 * On release, finds the first active target that the held box is on, records the box as chosen
	 * and that target as the container, and then drops focus whether or not a target matched.
	 */
	public void touchUpCheckIfWithinTarget(Vector2 touchPosition, Array<OfferedBox> targetBoxes, DragCollisionType touchCollisionType) {
		// While blocked the method returns before dropping focus, so the box stays focused.
		if (isInputBlocked()) {
			return;
		}
		
		if (getFocusedAnswer() != null) {
			boolean used = false;
						Vector2 sourcePoint;
						switch(touchCollisionType){
						case SOURCE_DOWN_CENTER:
							float x1 = focusedAnswer.getPosition().x+(focusedAnswer.getSize()/2);
							float y1 = focusedAnswer.getPosition().y;
							sourcePoint = new Vector2(x1, y1);
							// Only this collision type switches the match to the point test below;
							// the other types match on bounds overlap.
							used = true;
							break;
						case SOURCE_CENTER:
							x1 = focusedAnswer.getPosition().x+(focusedAnswer.getBounds().getHeight()/2);
							y1 = focusedAnswer.getPosition().y+(focusedAnswer.getBounds().getWidth()/2);
							sourcePoint = new Vector2(x1, y1);
							break;
						case SOURCE_UP_CENTER:
							x1 = focusedAnswer.getPosition().x+(focusedAnswer.getBounds().getHeight()/2);
							y1 = focusedAnswer.getPosition().y+(focusedAnswer.getBounds().getWidth());
							sourcePoint = new Vector2(x1, y1);
							break;
						default:
							// Without a box-based point, the raw touch position is used.
							sourcePoint = touchPosition;
							break;
						}
						for (OfferedBox targetBox : targetBoxes) {
							if (targetBox.isDemoDisabled()) {
								continue;
							}
							
							// Only the first matching target box is taken
							if ((targetBox.getBounds().overlaps(getFocusedAnswer().getBounds()) && targetBox.isActive() && !used)
									|| (used && targetBox.getBounds().contains(sourcePoint.x, sourcePoint.y) && targetBox.isActive())) {

								Gdx.app.log("INFO", "the focused answer was placed within the target box "
										+ targetBox.getValue());

								// addChosenAnswer ignores duplicates and inactive boxes, but
								// targetContainer is set even then.
								addChosenAnswer(getFocusedAnswer());
								
								targetContainer = targetBox;
								break;
							}
						}
			// The dropped box keeps its position; only its focus is removed.
			removeFocused();
		}
	}

	/**
	 * Marks the held box as chosen but keeps it focused.
	 */
	public void touchUpSetChosen(Vector2 touchPosition) {
		if (inputBlocked) {
			return;
		}
		
		if(focusedAnswer != null){
			addChosenAnswer(focusedAnswer);
		}
	}

	/**
	 * Marks the focused answer as chosen and removes its focus
	 *
	 * @param touchPosition
	 *            coordinates where user released the touch
	 */
	public void touchUpSetChosenRemoveFocused(Vector2 touchPosition) {
		if (!inputBlocked && focusedAnswer != null) {
			addChosenAnswer(focusedAnswer);
			removeFocused();
		}
	}

	/**
	 * The cursor box loses focus before the subclass handles the release.
	 */
	@Override
	public void touchUpBefore(Vector2 touchPosition) {
		world.getLevel().getCursorBox().setFocused(false);
		touchUp(touchPosition);
	}
	
	/**
	 * Removes the focused answer
	 *
	 * The focused answer loses its focus and is set to null.
	 */
	protected void removeFocused() {
		// Precondition: focusedAnswer is non-null; callers in this class check this first.
		focusedAnswer.setFocused(false);
		focusedAnswer = null;
		Gdx.app.log("INFO", "focused removed");
	}

	/**
	 * Clears the chosen answers
	 *
	 * Resets every chosen answer and the target container, and lets go of the focused answer.
	 */
	protected void removeChosen() {
		// Every chosen box loses its chosen and focused flags before the list is emptied.
		for(OfferedBox chosenAnswer : chosenAnswers){
            chosenAnswer.setChosen(false);
            chosenAnswer.setFocused(false);
            Gdx.app.log("INFO", "chosen removed");
		}
		chosenAnswers.clear();
		// A judged answer is not chosen again by the next touch-up.
		focusedAnswer = null;
		// The container loses focus too, so no target stays highlighted after judging.
		if(targetContainer != null){
			targetContainer.setFocused(false);
			targetContainer = null;
		}
	}

	/**
	 * Sets the focused answer
	 *
	 * Plays the snap sound, marks the given box as focused and stores it as
	 * the focused answer.
	 *
	 * @param newFocusedLine
	 *            box to be focused
	 */

	@Override
	public void setFocusedAnswer(OfferedBox newFocusedLine) {

		// The previous focused box, if any, is not unfocused here.
		SoundManager.getInstance().playGeneralSound(SoundGame.SNAP);
		Gdx.app.log("INFO", "focused answer activated!");
		newFocusedLine.setFocused(true);
		focusedAnswer = newFocusedLine;
	}

	@Override
	public void addChosenAnswer(OfferedBox chosenAnswer){
		// contains with false compares by equals; inactive boxes are never chosen.
		if(!chosenAnswers.contains(chosenAnswer, false) && chosenAnswer.isActive()){
			chosenAnswers.add(chosenAnswer);
		}
	}
	
	@Override
	public Array<OfferedBox> getChosenAnswers() {
		return chosenAnswers;
	}

	@Override
	public void disableInput() {
		inputBlocked = true;
	}

	@Override
	public void enableInput() {
		inputBlocked = false;
	}

	/**
	 * Retrieves registered tween manager
	 * @return the tween manager
	 */
	public TweenManager getTweenManager() {
		return tweenManager;
	}

	@Override
	public void loadTweens() {
		// Registration is global to the tween engine. The limit of 5 lets the colour tween target
		// four values (r, g, b, a), above the engine's default limit of 3.
		Tween.registerAccessor(OfferedBox.class, new OfferedBoxAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.setCombinedAttributesLimit(5);
	}

	@Override
	public boolean isInputBlocked() {
		return inputBlocked;
	}

	@Override
	public void setInputBlocked(boolean inputBlocked) {
		this.inputBlocked = inputBlocked;
	}

	@Override
	public OfferedBox getFocusedAnswer() {
		return focusedAnswer;
	}

	/**
	 * Handles touch start
	 *
	 * Focuses the cursor box, moves it to the touch position and passes the
	 * touch on.
	 *
	 * @param touchPosition
	 *            model coordinate of the touch event
	 */
	@Override
	public void touchDownBefore(Vector2 touchPosition) {
		// The cursor box is shown and placed before the subclass handles the touch.
		world.getLevel().getCursorBox().setFocused(true);
		world.getLevel().getCursorBox().setPosition(touchPosition.x, touchPosition.y);
		touchDown(touchPosition);
	}
	
	@Override
	public void touchDown(Vector2 touchPosition) {
		if (!inputBlocked) {
			OfferedBox focusableBox = null;

			// Null entries are skipped; when boxes overlap, the earlier candidate wins.
			for (OfferedBox aBox : touchCandidates) {
				if (aBox != null && aBox.getBounds().contains(touchPosition.x, touchPosition.y)) {
					focusableBox = aBox;
					break;
				}
			}

			if (focusableBox != null) {
				// Inactive or statical boxes still play their sound and flash but cannot be
				// dragged.
				if (focusableBox.isActive() && !focusableBox.isStatical()) {
					setFocusedAnswer(focusableBox);
				}

				Gdx.app.log(this.getClass().getName(), "TOUCH MUSIC:" + focusableBox.getLabel());
				if (focusableBox.isSoundable()) {
					SoundManager.getInstance().playBoxLazySound(NamingUtil.realToSafeName(focusableBox.getLabel()));
				}
				if(focusableBox.isColorOnClickAnimatable()){
					colorFlashAnimation(focusableBox, new Color(Color.GREEN));
				}
			}
		}
	}

	@Override
	public Array<OfferedBox> getTouchCandidates() {
		return touchCandidates;
	}
	
	@Override
	public void update(float delta) {
		// Sound updates run every frame, even while other work is deferred.
		SoundManager.getInstance().update(delta);
		WorldRequest worldRequest = world.getWorldRequest();

		switch (worldRequest) {
		case RESTART_REQUIRED:
			// A restart is deferred while an answer animation or correct-answer consumption is
			// pending; the request is checked again each frame until the state allows it.
			if ((world.getGameTracker().getGameState() != GameState.ANIMATION_PERIOD && world.getGameTracker()
					.getGameState() != GameState.CONSUME_CORRECT_ANSWER)
					&& WorldRequest.RESTART_REQUIRED == world.getWorldRequest()) {
				world.setStatus(WorldRequest.RESTART_GRANTED);
			}
			break;
		case RESTART_GRANTED:
			Gdx.app.log("INFO", "The game is about to restart, tweens:");
			// A fresh tracker resets stars, health and level progress.
			world.restartWorld(new GameTracker());
			break;
		case RETURN_TO_MAIN_MENU:
			Gdx.app.log("INFO", "return to main menu");
			ScreenManager.getInstance().show(ScreenGame.MAIN_MENU);
			break;
		case BLOCK_INPUT:
			setInputBlocked(true);
			break;
		// UNBLOCK_INPUT is reset to OK so it applies once; BLOCK_INPUT is not reset and is
		// re-applied every frame until the request changes.
		case UNBLOCK_INPUT:
			setInputBlocked(false);
			world.setStatus(WorldRequest.OK);
			break;
		default:
			break;
		}

		// Passing the last level sets the finished flag that checkWorldComplete uses to pick WON
		// over NEW_LEVEL.
		if (world.getGameTracker().getCurrentLevel() > GameTracker.DEF_ENDING_LEVEL) {
			world.getGameTracker().setFinished(true);
		}
		// The state machine runs before the tweens advance, so a tween started this frame moves in
		// the same update.
		runGameStateMachine(delta);
		getTweenManager().update(delta);
	}

	private void runGameStateMachine(float delta) {
		
		switch (world.getGameTracker().getGameState()) {
		// There is no break, so START falls into NEW_LEVEL and the level is built in the same
		// frame.
		case START:
			world.getGameTracker().setGameState(GameState.NEW_LEVEL);
		case NEW_LEVEL:
			world.createNewLevel();
			enableInput();

			populateTouchCandidates();
			shouldRunDemo = Settings.getSettings().isBoolean(world.getDemoSettingsKey(), true);
			// Blinking highlights from the previous level are killed before the demo starts again.
			if (shouldRunDemo) {
				for (Timeline tl : activeTimelines) {
					tl.kill();
				}
				activeTimelines.clear();
				
				Gdx.app.log("AbstractGameController", "God mode is on fire!");
				initializeGodMode();
			}
			world.getGameTracker().setGameState(GameState.RUNNING);

			break;
		case LOST:
			world.getGameTracker().setGameState(GameState.FINISH);
			break;
		case WON:
			Gdx.app.log("INFO", "WON");
			world.getGameTracker().setGameState(GameState.FINISH);
			break;
		// Input stays blocked until an answer callback or checkWorldComplete enables it. In demo
		// mode the correct answer first shows a notification, and the WAIT state it leads to falls
		// to default here.
		case CORRECT_ANSWER:
			disableInput();
			if (shouldRunDemo) {
				world.getGameTracker().setGameState(GameState.DEMO_NON_INTERACTIVE_CORRECT_ANSWER_NOTIFICATION);
			} else {
				world.getGameTracker().setGameState(GameState.CONSUME_CORRECT_ANSWER);
			}
			break;
		// wrongAnswerTween switches to ANIMATION_PERIOD right away, so this case runs only once
		// per wrong answer.
		case WRONG_ANSWER:
			disableInput();
			wrongAnswerTween(getAnimationTargets());
			if (targetContainer != null) {
				colorFlashAnimation(targetContainer, new Color(Color.RED));
			}
			break;
		// Assets keep loading while the callbacks are pending; those callbacks move the state out
		// of this period.
		case ANIMATION_PERIOD:
			AssetManagerBean.getInstance().loadUpdate(delta);
			break;
		case RUNNING:
			gameLogic(delta);
			break;
		case DEMO_NON_INTERACTIVE_CORRECT_ANSWER_NOTIFICATION:
			world.getUputaContainer().switchToCorrectNotification();
			world.getGameTracker().setGameState(GameState.DEMO_NON_INTERACTIVE_CORRECT_ANSWER_NOTIFICATION_WAIT);
			break;
		// correctAnswerTween also switches to ANIMATION_PERIOD, so the flash and the tween start
		// only once.
		case CONSUME_CORRECT_ANSWER:
			if (targetContainer != null) {
				colorFlashAnimation(targetContainer, new Color(Color.GREEN));
			}
			correctAnswerTween(getAnimationTargets());
			break;
		case AFTER_CORRECT_ANIMATION:
			if (shouldRunDemo) {
				world.getUputaContainer().getCurrentUputa().setConsumed(true);
				world.getUputaContainer().switchToAskToTurnOff();
				world.getGameTracker().setGameState(GameState.ASK_TURN_OFF_DEMO);
			} else {
				world.getGameTracker().setGameState(GameState.CHECK_WORLD_COMPLETE);
			}
			break;
		case CHECK_WORLD_COMPLETE:
			checkWorldComplete();
			break;
		default:
			break;
		}
		// A pending uputa switch is applied only in demo mode and only after the level has been
		// built.
		if (world.getGameTracker().getGameState() != GameState.START
				&& world.getGameTracker().getGameState() != GameState.NEW_LEVEL) {
			if (world.getUputaContainer().isSwitchNeeded() && shouldRunDemo) {
				configUputa();
			}
		}
	}

	/**
	 * Limits touches to the current uputa's touchables and blinks its highlighted source boxes.
	 * repeat(6, 0) plays each 2-second tween 7 times, so the blinking lasts 14 seconds in
	 * parallel. disableSwitch keeps this from running again until the next switch.
	 */
	private void configUputa() {
		Uputa currentUputa = world.getUputaContainer().getCurrentUputa();
		Timeline tl = Timeline.createParallel();

		setTouchCandidates(currentUputa.getTouchables());

		for (OfferedBox ob : currentUputa.getHighlightedSourceBoxes()) {
			tl.push(Tween.to(ob, BoxAccessor.DEMO_ANIMATION_ALPHA, 2).repeat(6, 0).target(0));
		}

		tl.start(getTweenManager());
		activeTimelines.add(tl);
		world.getUputaContainer().disableSwitch();
	}
	

	/**
	 * Flashes the given box in the given color, fading its alpha out.
	 *
	 * @param ob
	 *            box to flash
	 * @param c
	 *            flash color
	 */
	private void colorFlashAnimation(OfferedBox ob, Color c) {
		// The box takes colour c at full alpha and fades to alpha 0 while keeping c's RGB; the
		// callback then restores alpha 1.
		ob.setColorAnimatable(true);
		ob.setColorAnimate(true);
		animationPump.add(ob);
		ob.setColor(c);
		Timeline anim = Timeline.createSequence().push(
				Tween.to(ob, BoxAccessor.COLOR_ANIMATION, ob.getAnimationDuration()).target(c.r, c.g, c.b, 0f));
		anim.setCallback(colorFlashAnimation);
		anim.start(getTweenManager());
	}
	
	/**
	 * Same flash, but its end callback carries on the correct-answer flow.
	 */
	private void colorFlashCorrectAnimation(OfferedBox ob, Color c) {
		ob.setColorAnimatable(true);
		ob.setColorAnimate(true);
		animationPump.add(ob);
		ob.setColor(c);
		Timeline anim = Timeline.createSequence().push(
				Tween.to(ob, BoxAccessor.COLOR_ANIMATION, ob.getAnimationDuration()).target(c.r, c.g, c.b, 0f));
		anim.setCallback(colorFlashCorrectAnswerCallback);
		anim.start(getTweenManager());
	}

	/**
	 * A finished level leads to WON or NEW_LEVEL. Otherwise, demo mode pops the next uputa
	 * container and normal play repopulates the touch candidates. The chosen answers are cleared
	 * in every branch.
	 */
	private void checkWorldComplete() {
		shouldRunDemo = Settings.getSettings().isBoolean(world.getDemoSettingsKey(), true);
		
		if (world.getLevel().isFinished()) {
			if (world.getGameTracker().isFinished()) {
				world.getGameTracker().setGameState(GameState.WON);
			} else {
				world.getGameTracker().setGameState(GameState.NEW_LEVEL);
			}
		} else { // just a new UputaContainer
			if (shouldRunDemo) {
				world.setUputaContainer(world.getUputaContainers().pop());
			} else {
				populateTouchCandidates();
			}
			
			world.getGameTracker().setGameState(GameState.RUNNING);
			enableInput();
		}
		animationFinished();
	}

	/**
	 * Tween return to original position
	 *
	 * Disables input and returns the given box to its original position.
	 */
	private void touchUpReturnToOriginalPositionTween(OfferedBox ob) {
		// Input stays blocked for the one-second slide home until the callback enables it.
		disableInput();
		Timeline.createSequence()
				.push(Tween.to(ob, BoxAccessor.POSITION_XY, 1).target(ob.getOriginalPosition().x, ob.getOriginalPosition().y))
				.setCallback(touchUpReturnToOriginalPositionCallback).start(getTweenManager());
	}

	/**
	 * Wrong answer animation
	 *
	 * Plays the wrong answer start sound, shakes every target box and returns
	 * it to its original position, then shakes the life box. The wrong answer
	 * callback runs when the timeline finishes.
	 *
	 * @param targets
	 *            boxes to animate
	 */
	private void wrongAnswerTween(Array<OfferedBox> targets) {
		// The targets animate in parallel. Each shakes +15, -15 and back at 0.4 s per step (1.2
		// s), and a displaced target also slides home over 1.5 s. That slide is pushed into the
		// parallel block, not into the shake sequence, so it runs during the shake. The life box
		// shakes only after the parallel block ends, which gives 1.5 + 1.2 = 2.7 s in total when
		// any target was moved.
		float angle;
		float duration = 1.5f;
		float shakeDuration = .4f;
		world.getGameTracker().setGameState(GameState.ANIMATION_PERIOD);

		SoundManager.getInstance().playGeneralSound(SoundGame.WRONG_ANSWER_START);
		OfferedBox alterableLifeBox = world.getLevel().getLifeBox();

		Timeline timeline = Timeline.createSequence();
		timeline.beginParallel();
		for (OfferedBox offeredBox : targets) {
			angle = offeredBox.getAngle();
			timeline.beginSequence();
			timeline.push(Tween.to(offeredBox, BoxAccessor.ROTATION, shakeDuration).target(angle + 15));
			timeline.push(Tween.to(offeredBox, BoxAccessor.ROTATION, shakeDuration).target(angle - 15));
			timeline.push(Tween.to(offeredBox, BoxAccessor.ROTATION, shakeDuration).target(angle));
			timeline.end();
			// An epsilon of 0 means an exact match, so boxes already at home get no slide tween.
			if (!offeredBox.getPosition().epsilonEquals(offeredBox.getOriginalPosition(), 0)) {
				timeline.push(Tween.to(offeredBox, BoxAccessor.POSITION_XY, duration).target(offeredBox.getOriginalPosition().x,
						offeredBox.getOriginalPosition().y));
			}

		}
		// Closes the targets' parallel block and opens the life box's sequence, which waits for
		// it.
		timeline.end().beginSequence();
		angle = alterableLifeBox.getAngle();

		timeline.push(Tween.to(alterableLifeBox, BoxAccessor.ROTATION, shakeDuration).target(angle + 15))
				.push(Tween.to(alterableLifeBox, BoxAccessor.ROTATION, shakeDuration).target(angle - 15))
				.push(Tween.to(alterableLifeBox, BoxAccessor.ROTATION, shakeDuration).target(angle)).end()
				.setCallback(wrongAnswerCallback).start(getTweenManager());
	}

	/**
	 * Correct answer animation
	 *
	 * Plays the correct answer sound and moves every target box onto the star
	 * box while resizing it to the star box size. The correct answer callback
	 * runs when the timeline finishes.
	 * 
	 * @param targets
	 *            boxes to animate
	 */
	private void correctAnswerTween(Array<OfferedBox> targets) {

		AssetManagerBean.getInstance().incrementalLoad(false);

		// Leaving CONSUME_CORRECT_ANSWER here keeps the state machine from starting this tween
		// again.
		world.getGameTracker().setGameState(GameState.ANIMATION_PERIOD);
		OfferedBox starBox = world.getLevel().getStarBox();

		SoundManager.getInstance().playGeneralSound(SoundGame.CORRECT_ANSWER);
		Timeline timeline = Timeline.createSequence().beginParallel();
		// The size and position tweens both last 2 s, so every target shrinks and arrives at the
		// star box together.
		for (int i = 0; i < targets.size; i++) {
			OfferedBox offeredBox = targets.get(i);
			offeredBox.setShouldChangeAppearance(true);
			timeline.push(Tween.to(offeredBox, BoxAccessor.SIZE, 2).target(starBox.getSize())).push(
					Tween.to(offeredBox, BoxAccessor.POSITION_XY, 2.0f).target(starBox.getPosition().x, starBox.getPosition().y)
							.ease(Quart.INOUT));
		}

		// The callback runs once the whole timeline has finished
		timeline.end().setCallback(correctAnswerCallback).start(getTweenManager());
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public Array<OfferedBox> getAnimationTargets() {
		return animationTargets;
	}

	public void setAnimationTarget(Array<OfferedBox> animationTargets) {
		this.animationTargets = animationTargets;
	}
	
	/**
	 * Wraps a single box in a new one-element array so both tweens can iterate it.
	 */
	public void setAnimationTarget(OfferedBox animationTarget) {
		Array<OfferedBox> array = new Array<OfferedBox>();
		array.add(animationTarget);
		this.animationTargets = array;
	}


	@Override
	public void setTouchCandidates(Array<OfferedBox> touchCandidates) {
		this.touchCandidates = touchCandidates;
	}

	public OfferedBox getTargetContainer() {
		return targetContainer;
	}
	
	/**
	 * Ends an answer cycle by clearing the chosen answers, the held box and the target container.
	 */
	public void animationFinished() {
		removeChosen();
		Gdx.app.log("INFO", "Transition has finshed.");
	}
}
