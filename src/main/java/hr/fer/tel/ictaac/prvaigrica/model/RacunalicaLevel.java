/*
 * Builds an equation level of three containers holding n1, n2 and n3, where n1 + n2 = n3. An
 * operator box and an equals box sit between the containers, and each container is filled with one
 * unit box per unit of its absolute value. One container is chosen at random as the target: it is
 * marked correct and is not soundable, while the other two get a translucent black demo colour. A
 * row of offered answer boxes always includes the target's signed value. The getters return null
 * until loadLevel has run.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.util.LabelPosition;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;

import java.util.Random;

public class RacunalicaLevel extends AbstractLevel {

	private OfferedBox prviPribrojnikContainer;
	private OfferedBox drugiPribrojnikContainer;
	private OfferedBox operatorBox;
	private OfferedBox jednakoBox;
	private OfferedBox rezultatContainer;
	private OfferedBox targetContainer;
	private Array<OfferedBox> offeredAnswers;
	private int noOfferedAnswers;
	private int maxValue;

	public RacunalicaLevel(int levelNumber) {
		super(levelNumber, 1);
	}

	public int getMaxValue() {
		return maxValue;
	}

	public int getNoOfferedAnswers() {
		return noOfferedAnswers;
	}

	@Override
	public void loadLevel(int levelNumber) {

		noOfferedAnswers = Settings.getSettings().getRacunalicaOfferedAnswers();
		maxValue = Settings.getSettings().getRacunalicaMaxValue();
		offeredAnswers = new Array<OfferedBox>(noOfferedAnswers);
		Random rand = new Random();
		
		String racunalicaOperacije = Settings.getSettings().getRacunalicaOperacije();
		int n1 = 0;
		int n2 = 0; 
		int n3 = 0;
		
		// Addition: n3 falls in 1..maxValue, n1 in 1..n3 and n2 in 0..n3-1; for example, n3 = 7
		// and nextInt = 2 give n1 = 3 and n2 = 4.
		if (racunalicaOperacije.equals(Settings.ZBRAJANJE)){
			n3 = rand.nextInt(maxValue) + 1;
			n1 = rand.nextInt(n3);
			n1++;//n1 ne smije biti 0 !!!!
			n2 = n3 - n1;
			
		}
		else if (racunalicaOperacije.equals(Settings.ODUZIMANJE)){
			// Subtraction stores n2 as a negative number: n1 = 5 and nextInt = 1 give n2 = -2 and
			// n3 = 3, so n3 ranges from 0 to n1 - 1.
			n1 = rand.nextInt(maxValue) + 1;
			n2 = (rand.nextInt(n1) + 1)*-1;
			n3 = (n1 + n2);
		}
		else {
			// Here n3 and n1 are drawn independently from 1..maxValue, so n2 may be negative, zero
			// or positive; for example, n3 = 2 and n1 = 6 give n2 = -4.
			n3 = rand.nextInt(maxValue) + 1;
			n1 = rand.nextInt(maxValue) + 1;
			
			n2 = n3 - n1;
			
		}
		
		Gdx.app.log("INFO", "Level:" + n1 + " " + n2 + " " + n3);
				
		float prviPribSpace = getAvailableWidth() *0.020f;
		float prviPribBoxWidth = getAvailableWidth() * 0.27f;
		float prviPribBoxHeight = getAvailableWidth() * 0.075f;
		float fraSpaceHeight = getAvailableHeight() * 0.20f;
		float targetBoxSizeHeight = getAvailableHeight() * 0.20f;
		float realX = prviPribSpace;
		// The container row sits above two 20% bands of the available height plus 10 units.
		float realY = fraSpaceHeight + targetBoxSizeHeight + 10.0f;
		// number of inner boxes per row: ceiling of the square root of the max value
		double dimension = Math.sqrt(maxValue); 
		// The tolerance check rounds the square root up: maxValue 10 gives sqrt ≈ 3.16 and dim 4,
		// while maxValue 9 stays at dim 3.
		double delta = dimension - Math.floor(dimension);
		int dim = (int) dimension;
		if (delta > 0.000001f) {
			dim++;
		}
		prviPribrojnikContainer = createContainer(realX, realY,prviPribBoxWidth, 
				prviPribBoxWidth,n1);
		prviPribrojnikContainer.setColorAnimatable(true);
		// This cell size is shared by all three containers, so their unit boxes are the same size;
		// a width of 270 with dim 4 gives 67.5.
		float val = prviPribrojnikContainer.getBounds().width / dim;
		fillContainer(prviPribrojnikContainer, val, dim);

		realX = prviPribSpace +  prviPribBoxWidth ;
		float middleY =  realY + prviPribrojnikContainer.getBounds().height/2;
		float operBoxHeight = prviPribBoxHeight * 0.5f;
		float operBoxWidth = prviPribBoxHeight;
		// The operator box is prviPribBoxHeight square, and its bottom sits half of that below the
		// container's middle, so it is vertically centred on the container.
		float attachedY = middleY - operBoxHeight;
		operatorBox = new OfferedBox(new Vector2(realX, attachedY),
				operBoxWidth, operBoxWidth,"", LabelPosition.BOTTOM,-1);
		operatorBox.disable();

		
		//-------- drugi pribrojnik
		realX = realX + operBoxWidth;
		
		drugiPribrojnikContainer = createContainer(realX, realY,prviPribBoxWidth, 
				prviPribBoxWidth,n2);
		drugiPribrojnikContainer.setColorAnimatable(true);
		if (n2 < 0)
			operatorBox.setLabel("minus");
		else
			operatorBox.setLabel("plus");
		fillContainer(drugiPribrojnikContainer, val, dim);
		operatorBox.setValue(n2);
		
		//--------------------

		realX = realX  + prviPribBoxWidth;
		middleY =  realY + drugiPribrojnikContainer.getBounds().height/2;
		attachedY = middleY - operBoxHeight;
		jednakoBox = new OfferedBox(new Vector2(realX, attachedY),
				operBoxWidth, operBoxWidth,"", LabelPosition.BOTTOM,-1);
		jednakoBox.setLabel("jednako");
		jednakoBox.disable();

		//-------- container rezultata (target)
		realX = realX  + operBoxWidth;
		
		rezultatContainer = createContainer(realX, realY,prviPribBoxWidth, 
				prviPribBoxWidth,n3);
		rezultatContainer.setColorAnimatable(true);
		
		fillContainer(rezultatContainer, val, dim);
		
		Color color = new Color(Color.BLACK);
		color.a = 0.75f;
		// pick which container is the target
		int i = rand.nextInt(3);
		switch(i){
		case 0:
			prviPribrojnikContainer.setCorrect(true);
			drugiPribrojnikContainer.setDemoColor(color);
			rezultatContainer.setDemoColor(color);
			targetContainer = prviPribrojnikContainer;
			break;
		case 1:
			drugiPribrojnikContainer.setCorrect(true);
			prviPribrojnikContainer.setDemoColor(color);
			rezultatContainer.setDemoColor(color);
			targetContainer = drugiPribrojnikContainer;
			break;
		case 2:
			rezultatContainer.setCorrect(true);
			drugiPribrojnikContainer.setDemoColor(color);
			prviPribrojnikContainer.setDemoColor(color);
			targetContainer = rezultatContainer;
			break;
		default:
			rezultatContainer.setCorrect(true);
			drugiPribrojnikContainer.setDemoColor(color);
			prviPribrojnikContainer.setDemoColor(color);
			targetContainer = rezultatContainer;
			break;
		}
		
		// The target's value goes in first, and it may be negative, as n2 is in subtraction.
		Array<Integer> offeredValuesList = new Array<Integer>(noOfferedAnswers);
		offeredValuesList.add(targetContainer.getValue());
		
		for (i = 0; i < noOfferedAnswers-1; i++) {

			// Distractors come from 0..maxValue; any value equal to, or the negation of, a value
			// already listed is redrawn, so a target of -2 rejects 2. There must be at least
			// noOfferedAnswers - 1 values left in 0..maxValue for this loop to end.
			int val1 = rand.nextInt(maxValue + 1);

			// no equal or opposite values among the offered answers
			while (offeredValuesList.contains(val1, false) || offeredValuesList.contains(val1*-1, false)) {	

				val1 = rand.nextInt(maxValue + 1);

			}

		offeredValuesList.add(val1);
		}

		offeredValuesList.shuffle();
		
		// The answer row starts at 25% of the width and spans 60% of it; with a width of 800 and 4
		// answers, each slot is 108 wide with a 12 margin, and the box size is capped at
		// targetBoxSizeHeight.
		float boxSpaceWidth = getAvailableWidth()*0.25f;
		float boxSizeSpaceWidth = getAvailableWidth()*0.60f;
		float boxSizeWidth = boxSizeSpaceWidth * 0.9f/noOfferedAnswers; 
		float sizeMargin = boxSizeSpaceWidth * 0.1f/ noOfferedAnswers;  
		float boxSize = targetBoxSizeHeight;
		if (boxSizeWidth <= boxSize)
			boxSize = boxSizeWidth;
		for (i = 0; i < noOfferedAnswers; i++) {

			int val1 = offeredValuesList.pop();
			// The label shows the absolute value while the stored value keeps its sign, so an
			// offered -2 reads "2" but matches only a target holding -2.
			OfferedBox box = new OfferedBox(new Vector2(boxSpaceWidth + sizeMargin + i*boxSizeWidth, 0.05f * boxSize),
					boxSize, boxSize,"" + Math.abs(val1),
					LabelPosition.TOP_MIDDLE,val1 );
			offeredAnswers.add(box);
			Gdx.app.log("INFO", "Offered answer: "+val1);
		}
		targetContainer.setSoundable(false);

	}

	/**
	 * The label is the absolute count, but the stored value is the signed count.
	 */
	private OfferedBox createContainer(float posX, float posY, float sizeWidth,
			float sizeHeight, int count) {

		return new OfferedBox(new Vector2(posX, posY), sizeWidth,
				sizeHeight, "" + Math.abs(count), LabelPosition.BOTTOM, count);
		
	}

	/**
	 * Places one unit box per unit of the container's absolute value, left to right in rows of
	 * boundingValue boxes, each new row one cell higher. For example, with dim 4 and value 6, the
	 * first row holds 4 boxes and the second holds 2.
	 */
	private void fillContainer(OfferedBox container, float innerBoxSize, int boundingValue) {
		
		
		int limit = Math.abs(container.getValue());
		float posY = container.getPosition().y;

		float buffOffsetX = innerBoxSize * 0.025f;
		// Each unit fills 95% of its cell, offset by 2.5% of the cell from its left edge.
		float unitSize = innerBoxSize * 0.95f;
		float offX = buffOffsetX;
		for (int i=0; i< limit; i++){
			// start a new row every boundingValue boxes
			if (i % boundingValue == 0){
				if (i != 0)
					posY = posY + innerBoxSize;
				offX = buffOffsetX;
			}
			else {
				offX = offX + innerBoxSize;
			}
			
		OfferedBox unitBox = new OfferedBox(new Vector2(container.getPosition().x + offX ,posY), 
				unitSize, unitSize, ""+Math.abs(i+1),
				LabelPosition.BOTTOM,i+1 );
		
		container.addChild(unitBox);
		// peek returns the child that was just added, so these calls configure the new unit box.
		container.getChildren().peek().setColorAnimatable(true);
		container.getChildren().peek().disable();
		
		}
		Gdx.app.log("INFO", "containerSize:" + container.getChildren().size);

	}
	
	public OfferedBox getPrviPribrojnikContainer() {
		return prviPribrojnikContainer;
	}

	public void setPrviPribrojnikContainer(OfferedBox prviPribrojnikContainer) {
		this.prviPribrojnikContainer = prviPribrojnikContainer;
	}

	public OfferedBox getOperatorBox() {
		return operatorBox;
	}

	public void setOperatorBox(OfferedBox operatorBox) {
		this.operatorBox = operatorBox;
	}

	public OfferedBox getDrugiPribrojnikContainer() {
		return drugiPribrojnikContainer;
	}

	public void setDrugiPribrojnikContainer(OfferedBox drugiPribrojnikContainer) {
		this.drugiPribrojnikContainer = drugiPribrojnikContainer;
	}

	public OfferedBox getJednakoBox() {
		return jednakoBox;
	}

	public void setJednakoBox(OfferedBox jednakoBox) {
		this.jednakoBox = jednakoBox;
	}

	public OfferedBox getRezultatContainer() {
		return rezultatContainer;
	}

	public void setRezultatContainer(OfferedBox rezultatContainer) {
		this.rezultatContainer = rezultatContainer;
	}

	/**
	 * The target is one of the three containers, chosen in loadLevel.
	 */
	public OfferedBox getTargetContainer() {
		return targetContainer;
	}

	public Array<OfferedBox> getOfferedAnswers() {
		return offeredAnswers;
	}

}
