/*
 * Lays out n square boxes in one row, with n taken from Settings, and marks one of them at random
 * as correct. Every box has an empty label and value -1, so only the correct flag tells them
 * apart.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.util.LabelPosition;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;

import java.util.Random;

public class IzdvojiLevel extends AbstractLevel {

	private Array<OfferedBox> offeredBoxList;

	public IzdvojiLevel(int level) {
		super(level, 1);
	}

	@Override
	public void loadLevel(int level) {

		int n = Settings.getSettings().getCompareBrojPonudjenih();
		
		float startY=this.getAvailableHeight()*0.25f;
		float boxSize = this.getAvailableWidth() / n;
		float boxHeight=getAvailableHeight() * 0.75f - startY;
		float padding;
		float startX;
		
		//Ako je visina velika radi kvadratnih kutija punog panela
		if(boxHeight>boxSize){
			padding=boxSize*0.4f;
			boxSize=boxSize*0.6f;
			startX=padding/2f;
		}else{
			
			//Kutije fiksne visine sortirane u centar
			padding=boxHeight*0.4f;
			boxSize=boxHeight*0.6f;
			startX = ((getAvailableWidth()-(boxSize+padding)*n)/2f)+padding/2f;

		}

		offeredBoxList = new Array<OfferedBox>();
		// The row sits at half the available height; startY only sizes the band.
		float rowY = getAvailableHeight()/2;
		// kreiraj boxove
		for (float i = 0; i < n; i++) {
			// x=i*boxSize + i*paddingUnutarBoxa + paddingPoBoxovima
			OfferedBox offeredBox = new OfferedBox(
										new Vector2((boxSize+padding)*i + startX, rowY),
										boxSize, 
										boxSize,
										"", 
										LabelPosition.BOTTOM, 
										-1);
			offeredBoxList.add(offeredBox);
		}

		Random rand = new Random();

		// n must be at least 1, since nextInt(0) throws IllegalArgumentException.
		int tocniIndex = rand.nextInt(offeredBoxList.size);

		offeredBoxList.get(tocniIndex).setCorrect(true);

	}

	/**
	 * @return
	 * 				the offeredBoxes
	 */
	public Array<OfferedBox> getOfferedBoxList() {
		return offeredBoxList;
	}

}
