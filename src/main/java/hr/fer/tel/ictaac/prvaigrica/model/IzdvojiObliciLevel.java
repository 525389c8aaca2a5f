package hr.fer.tel.ictaac.prvaigrica.model;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.util.LabelPosition;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;

import java.util.Random;

/**
 * Same layout as IzdvojiLevel, except the row sits at startY, a quarter of the height up. One
 * random box is marked correct.
 */
public class IzdvojiObliciLevel extends AbstractLevel {
	
	private Array<OfferedBox> offeredBoxList;

	public IzdvojiObliciLevel(int level) {
		super(level, 1);
	}

	@Override
	public void loadLevel(int level) {
		
		//Parametar nivo definira broj ponudjenih za usporedbu
		int n = Settings.getSettings().getCompareBrojPonudjenih();
		
		//Postavke prostora za ispunjavanje na ekranu
		float startY = this.getAvailableHeight()*0.25f;
		float boxSize = this.getAvailableWidth() / n;
		// The band is half the available height, running from 25% to 75%.
		float boxHeight = getAvailableHeight() * 0.75f - startY;
		float padding;
		float startX;
		
		//Ako je visina veća radi kvadratnih boxova
		if(boxHeight > boxSize){
			// Column-based sizing: 60% box, 40% padding, with half the padding before the first
			// box. Width 800 with n 4 gives box 120, padding 80 and x at 40, 240, 440 and 640.
			padding = boxSize * 0.4f;
			boxSize = boxSize * 0.6f;
			startX = padding/2f;
		}else{
			//Box postavljen u centar, ima fiksnu visinu 
			padding = boxHeight * 0.4f;
			boxSize = boxHeight * 0.6f;
			// Height-based sizing, with the whole row centred horizontally.
			startX = ((getAvailableWidth()-(boxSize + padding) * n) / 2f) + padding/2f;
		}

		offeredBoxList = new Array<OfferedBox>();
		
		// Kreiranje boxova
		for (float i = 0; i < n; i++) {
			// x=i*boxSize + i*paddingUnutarBoxa + paddingPoBoxovima
			// y=visina/4
			OfferedBox offeredBox = new OfferedBox(
										new Vector2(
												(boxSize + padding) * i + startX, 
												startY
												),
										boxSize, 
										boxSize,
										"", 
										LabelPosition.BOTTOM, 
										-1);
			
			offeredBoxList.add(offeredBox);
		}

		Random rand = new Random();

		//Postavlja jedan box kao tocan
		int tocniIndex = rand.nextInt(offeredBoxList.size);
		// An n of zero leaves the list empty, and nextInt(0) then throws.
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
