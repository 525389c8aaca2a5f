/*
 * Sets up a level with a row of numbered boxes along the bottom and balloon boxes scattered above
 * it. loadLevel sizes everything from the world size minus the HUD height and draws a random order
 * of the numbers 1 to noBrojevnaCrta. It gives one number to each balloon until they run out, then
 * reuses values already given. Finally it builds brojevnaCrta as a full-width container whose
 * children are the numbered boxes.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.util.LabelPosition;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;

import java.util.Random;

public class BrojevnaLevel extends AbstractLevel {
	
	/**
	 * Count of numbered boxes; it is also the largest value any balloon can carry.
	 */
	public int noBrojevnaCrta;
	
	private OfferedBox brojevnaCrta;
	
	private Array<OfferedBox> offeredAnswerList;
	
	public BrojevnaLevel(int level) {
		super(level, Settings.getSettings().getBrojevnaBrojBalona());
	}
	
	@Override
	public void loadLevel(int level) {
		
		offeredAnswerList = new Array<OfferedBox>(Settings.getSettings().getBrojevnaBrojBalona());
		
		Settings settings = Settings.getSettings();
		
		noBrojevnaCrta = settings.getNoBrojevnaCrta();
		
		int worldHeight = (int)settings.getWorldHeight();
		int worldWidth = (int)settings.getWorldWidth();
		
		int brojevnaHeight = worldHeight - settings.getHudHeight();
		
		// Example: a world of 800 x 480 with HUD 80 gives height 400, balloons 140 and a box cap
		// of 80. With 10 numbers, boxSize is 680 / 10 = 68, so the row is padded 60 on each side.
		int balloonSize = (int)(brojevnaHeight*0.35f);
		int boxBrojevnaSize = (int)(brojevnaHeight*0.2f);
		int boxSize = (int)((worldWidth*0.85f)/noBrojevnaCrta);
		
		//Prilagodba veličine boxa s krajnjjim potrebnim broju koji mogu zauzeti
		if(boxSize > boxBrojevnaSize){
			boxSize = boxBrojevnaSize;
		}
		
		int brojevnaPaddingX = (worldWidth - (noBrojevnaCrta*boxSize))/2;
		
		// In that example balloons land at x 0..659 and y 68..259, above the row and below the
		// top. Both bounds must be positive or nextInt throws.
		int randomAnswerMax = worldWidth-balloonSize;
		int randomAnswerListMax = brojevnaHeight-boxSize-balloonSize;


		Random r = new Random();
		
		Array<Integer> listNumbers = new Array<Integer>();
		
		int listBroj;
		boolean extendedBalloonSet = false;
		
		// This rejection loop ends only once every value 1..noBrojevnaCrta is present, which
		// leaves a random ordering.
		do{
			listBroj = r.nextInt(noBrojevnaCrta)+1;
			if(!listNumbers.contains(listBroj, false))
			{
				listNumbers.add(listBroj);
			}	
		}while(listNumbers.size != noBrojevnaCrta);
		
		for(int i=0; i<Settings.getSettings().getBrojevnaBrojBalona(); i++){
			
			// pop takes from the end of the shuffled list. Once the list is empty, the flag
			// switches to copying a random earlier balloon's value, so values repeat but stay
			// within 1..noBrojevnaCrta. With fewer balloons than numbers, some numbers are never
			// offered.
			listBroj = extendedBalloonSet ? offeredAnswerList.random().getValue() : listNumbers.pop(); 
			
			offeredAnswerList.add(new OfferedBox (//Vector2 position
													new Vector2(
																r.nextInt(randomAnswerMax), 
																r.nextInt(randomAnswerListMax)+boxSize
																),
													//Float width, height
													balloonSize, balloonSize,
													//String label
													""+listBroj,
													//LableFlag position
													LabelPosition.TOP_MIDDLE,
													//int value (in logic model)
													listBroj
													)
									);  	
			// get(i) is the balloon just added, since the list grows by one per pass.
			Gdx.app.log("INFO", "Added offered answer NO: "+ i +", value:"+offeredAnswerList.get(i).getValue()+
					", position (x,y):" +offeredAnswerList.get(i).getPosition().x+" "+  
					offeredAnswerList.get(i).getPosition().y); 
			
			//kad su svi brojevi iskorišteni, daljnji baloni ponavljaju već ponuđene vrijednosti
			if(listNumbers.size == 0){
				extendedBalloonSet = true;
			}
		}		
		
		// Container at the origin spanning the world width, with value -1, which no balloon
		// carries.
		brojevnaCrta = new OfferedBox (//Vector2 position
										new Vector2(0, 0),
										//Float width, height
										worldWidth, boxBrojevnaSize,
										//String label
										"",
										//LableFlag position
										LabelPosition.BOTTOM,
										//int value (in logic model)
										-1
										);  
		
		for(int i=0; i<noBrojevnaCrta; i++){
			int val = i+1;
			OfferedBox offB = new OfferedBox (//Vector2 position
											new Vector2(brojevnaPaddingX+(i*boxSize), 0),
											//Float width, height
											boxSize, boxSize,
											//String label
											""+(val),
											//LableFlag position
											LabelPosition.BROJEVNA_CRTA,
											//int value (in logic model)
											val
											);  
			// A fresh Color per box, black at 75% opacity, so changing one box's demo colour
			// leaves the others and Color.BLACK untouched.
			Color c  = new Color(Color.BLACK);
			c.a = 0.75f;
			offB.setDemoColor(c);
			brojevnaCrta.addChild(offB);
		}
	}

	public OfferedBox getBrojevnaCrtaBox(){
		return this.brojevnaCrta;
	}
	
	/**
	 * @return the offeredAnswerList
	 */
	public Array<OfferedBox> getOfferedAnswerList() {
		return offeredAnswerList;
	}

	
}
