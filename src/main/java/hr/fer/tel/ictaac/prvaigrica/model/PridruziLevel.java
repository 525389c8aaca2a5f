package hr.fer.tel.ictaac.prvaigrica.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.util.LabelPosition;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;

import java.util.Random;

/**
 * Offered answers are a row of numbered source boxes above a column of target containers. Each
 * container shows its value as that many small inner boxes.
 */
public class PridruziLevel extends AbstractLevel {
	public final static String TAG = "PridruziLevel";
	private Array<OfferedBox> sourceBoxList;
	private Array<OfferedBox> targetContainerList;

	private int noOfferedAnswers;

	public PridruziLevel(int levelNumber) {
		// The second argument is the same setting that loadLevel reads as noOfferedAnswers.
		super(levelNumber, Settings.getSettings().getPridruziBrojPonudjenih());
	}

	@Override
	public void loadLevel(int levelNumber) {
		// number of pairs (number of offered answers corresponds with number of
		// target boxes)
		noOfferedAnswers = Settings.getSettings().getPridruziBrojPonudjenih();

		sourceBoxList = new Array<OfferedBox>();
		targetContainerList = new Array<OfferedBox>();

		// max value for any offered answer
		int boxMaxValue = Settings.getSettings().getPridruziBrojMaxValue();
		float availableHeight = this.getAvailableHeight();
		// margin set to 5 % of available height
		float yMargin = availableHeight * 0.05f;

		// 50 % of available height is split among the target containers
		float targetAreaHeight = availableHeight * 0.50f;
		// 25 % of available height limits the size of the source boxes
		float sourceAreaHeight = availableHeight * 0.25f;

		// targets for source (offered answers) form a single column
		float targetBoxSizeHeight = targetAreaHeight / noOfferedAnswers * 0.90f;
		// Each row steps 140 % of its slot: a 300 target area with 3 answers gives boxes of 90 at
		// y = margin, margin+140 and margin+280.
		float targetSpaceHeight = targetAreaHeight / noOfferedAnswers * 0.50f;

		// source boxes (offered answers, potentially boxes at drag) form a single row
		float sourceSpaceWidth = ((float) getAvailableWidth() / noOfferedAnswers);
		float sourceBoxSize = sourceSpaceWidth * 0.90f;

		float targetBoxSizeWidth = getAvailableWidth() * 0.90f;
		float targetSpaceWidth = this.getAvailableWidth() * 0.05f;

		// shrinking source boxes if they don't fit into the source area height
		if(sourceAreaHeight > sourceBoxSize){
			sourceSpaceWidth = sourceSpaceWidth * 0.15f;
		}
		else{
			sourceBoxSize = sourceAreaHeight * 0.9f;
			sourceSpaceWidth = sourceAreaHeight * 0.15f;
		}

		Random rndGenerator = new Random();

		Array<Integer> generatedRndNumbers = new Array<Integer>();
		
		for (int i = 0; i < noOfferedAnswers; i++) {

			// The row is centred: half of the width left after n*(gap+box), plus one leading gap.
			float posX = (getAvailableWidth() - noOfferedAnswers * (sourceSpaceWidth + sourceBoxSize)) / 2.0f
					+ sourceSpaceWidth + i * (sourceSpaceWidth + sourceBoxSize);
			float realY = this.getAvailableHeight() - yMargin - sourceBoxSize;

			OfferedBox box = new OfferedBox(new Vector2(posX, realY), sourceBoxSize, sourceBoxSize,
					"", LabelPosition.BOTTOM,-1);

			// Values are distinct and run 1..boxMaxValue. noOfferedAnswers must not exceed
			// boxMaxValue, or the retry loop below never ends.
			int val = (rndGenerator.nextInt(boxMaxValue) + 1);

			while (generatedRndNumbers.contains(val, false))
				val = (rndGenerator.nextInt(boxMaxValue) + 1);
			generatedRndNumbers.add(val);
			box.setValue(val);
			box.setLabel("" + val);
			sourceBoxList.add(box);
			Gdx.app.log(TAG, "Gabariti kutije:" + box.toString() + "font skala:" +box.getFontScale());
		}
		// Shuffling lets pop hand each source value to exactly one target, in a different order
		// from the source row.
		generatedRndNumbers.shuffle();
		for (int i = 0; i < noOfferedAnswers; i++) {

			float realX = targetSpaceWidth;

			float realY = (targetBoxSizeHeight + targetSpaceHeight) * i + yMargin;
			OfferedBox box = new OfferedBox(
					new Vector2(realX, realY), targetBoxSizeWidth,
					targetBoxSizeHeight, "", LabelPosition.BOTTOM,-1);

			
			int val = generatedRndNumbers.pop();
			box.setValue(val);
			box.setLabel("" + val);
			box.setSoundable(false);
			for (int k=0; k<val; k++){
				
				// draw a small box within container box, one for each unit of its value
				float size = box.getBounds().width/boxMaxValue;
				float max = box.getBounds().height * 0.8f;
				if (size > max)
					size = max;
				float newSize = size * 0.75f;
				float centerYPo = box.getPosition().y + box.getBounds().height/2 - newSize * 0.5f;
				float newPosX = box.getPosition().x + 0.2f * newSize + 1.15f * newSize * k;
					
				OfferedBox newBox = new OfferedBox(new Vector2(newPosX, centerYPo), newSize, newSize, ""+(k + 1),
						LabelPosition.BOTTOM,-1);
				// Inner boxes are valued and labelled 1..val and cannot be interacted with.
				newBox.setValue(k+1);
				newBox.disable();
				newBox.setColorAnimatable(true);
				
				
				box.addChild(newBox);
				
				Gdx.app.log(TAG, "Gabariti kutije (mali unutar kontejnera, targeti):" + newBox.toString() 
																+ "font skala:" +newBox.getFontScale());
			}
			
			Color color = new Color(Color.BLACK);
			color.a = 0.75f;
			box.setDemoColor(color);
			targetContainerList.add(box);
		}

	}

	public Array<OfferedBox> getSourceBoxList() {
		return sourceBoxList;
	}

	public Array<OfferedBox> getTargetContainerList() {
		return targetContainerList;
	}

	public int getNoOfferedAnswers() {
		return noOfferedAnswers;
	}

}
