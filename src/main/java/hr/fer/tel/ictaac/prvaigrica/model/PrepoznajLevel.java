/*
 * Lays out one question box centred above a single row of equally sized answer boxes, and marks
 * one randomly chosen answer box as correct. loadLevel derives every size and position from the
 * world and HUD dimensions in Settings and from the configured answer count. The two getters
 * return null until loadLevel has run.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.util.LabelPosition;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;

import java.util.Random;

public class PrepoznajLevel extends AbstractLevel {
	public final static String TAG = "PrepoznajLevel";
	private OfferedBox questionBox;
	private Array<OfferedBox> offeredAnswerBoxes;

	public PrepoznajLevel(int levelNumber) {
		super(levelNumber, 1);
	}

	@Override
	public void loadLevel(int levelNumber) {
		// The base plane is 80% of the world height left after the HUD; for example, a world
		// height of 480 and a HUD of 80 give 320.
		int basePlaneHeight = (int)((Settings.getSettings().getWorldHeight()-Settings.getSettings().getHudHeight())*0.8f);
		int basePlaneYPosition = (int) (basePlaneHeight * 0.25f);
		int screenWidth = (int) Settings.getSettings().getWorldWidth();

		int offeredBoxes = Settings.getSettings().getDiscoverOfferedAnswers();
		offeredAnswerBoxes = new Array<OfferedBox>(offeredBoxes);
		float maxHeight = basePlaneHeight/2;
		// Integer division happens before the float conversion, so 800 / 3 gives 266, not 266.67.
		float maxBoxSize = screenWidth / offeredBoxes;
		float actualBoxSize = 0.0f;
		// The box size is capped at half the base plane height; with a 320 plane, 266 exceeds 160,
		// so 160 is used.
		if (maxBoxSize > maxHeight ) {
			Gdx.app.log(TAG, "Evo ga!");
			actualBoxSize = maxHeight;
		}
		else
			actualBoxSize = maxBoxSize;
		
		// The box keeps 70% of its size and the gap takes 30%, both truncated to whole units; 160
		// gives 112 and 48.
		float boxSizeReduction = (int)(actualBoxSize* 0.7); 
		float gap = (int)(actualBoxSize* 0.3); 
		// offered boxes sit one unreduced box size below the question box
		float rowOffset = actualBoxSize;
		actualBoxSize = boxSizeReduction;
		
		float questionBoxPosX = (screenWidth / 2) - actualBoxSize/2;
		float questionBoxPosY = basePlaneYPosition + (actualBoxSize*1.5f) + gap;	
		questionBox = new OfferedBox(new Vector2(questionBoxPosX, questionBoxPosY), actualBoxSize,
				actualBoxSize, "", LabelPosition.BOTTOM,-1);
		
		float availableWidth = getAvailableWidth();
		// Each slot takes one box plus half a gap, so three boxes of 112 with a 48 gap span (112 +
		// 24) * 3 = 408, which is centred in the available width.
		float boxesRealWidth = (actualBoxSize + gap/2) * offeredBoxes;
		float boxesRealX = (availableWidth - boxesRealWidth)/2;
		float realY = questionBoxPosY - rowOffset;
		for (int i=0; i < offeredBoxes; i++) {
			float realX = boxesRealX + i*(actualBoxSize + gap/2);
			OfferedBox aBox = new OfferedBox(new Vector2(realX, realY),
					actualBoxSize, actualBoxSize, "", LabelPosition.BOTTOM,-1);
			offeredAnswerBoxes.add(aBox);
		}
        Random r = new Random();
        // offeredBoxes must be positive for nextInt, and exactly one box is flagged correct.
        offeredAnswerBoxes.get(r.nextInt(offeredBoxes)).setCorrect(true);
	}


	public Array<OfferedBox> getOfferedAnswers() {
		return offeredAnswerBoxes;
	}

	public OfferedBox getQuestionBox() {
		return questionBox;
	}


}
