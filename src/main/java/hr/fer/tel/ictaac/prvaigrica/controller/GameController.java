/*
 * Contract that every game controller meets: per-frame update and gameLogic, three touch phases
 * each with a Before variant, input blocking, bookkeeping of the touch candidates and the chosen
 * and focused answers, tween loading, and demo setup through initializeGodMode.
 */
package hr.fer.tel.ictaac.prvaigrica.controller;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;

public interface GameController {

	public void update(float tpf);

	public void loadTweens();

	public void touchDown(Vector2 pos);

	public void touchDragged(Vector2 pos);

	public void touchUp(Vector2 pos);

	public void touchDownBefore(Vector2 pos);

	public void touchDraggedBefore(Vector2 pos);

	public void touchUpBefore(Vector2 pos);

	public void setInputBlocked(boolean flag);

	public boolean isInputBlocked();

	public Array<OfferedBox> getTouchCandidates();

	public void setTouchCandidates(Array<OfferedBox> touchCandidates);

	/**
	 * The implementations in this document rebuild the candidates from the current level and empty
	 * them when no level is set.
	 */
	public void populateTouchCandidates();

	public Array<OfferedBox> getChosenAnswers();

	public void addChosenAnswer(OfferedBox chosen);

	public OfferedBox getFocusedAnswer();

	public void setFocusedAnswer(OfferedBox focusedAnswer);

	public abstract void gameLogic(float tpf);

	public void enableInput();

	public void disableInput();

	public void initializeGodMode();
}
