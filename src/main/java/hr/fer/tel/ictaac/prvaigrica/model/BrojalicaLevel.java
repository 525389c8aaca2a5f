/*
 * Builds one round of a level where a random target count is shown on a car. loadLevel lays out
 * the car parts (bumpers, lights, wheels, body, cockpit and a central target box) as fractions of
 * the available area. It then picks brojProzora, builds a shuffled row of offered answers that
 * includes it, and creates twenty numbered window boxes in two rows of ten. The offered box whose
 * value equals brojProzora is kept as tocan. Every field is filled only by loadLevel, and the
 * getters hand out the stored objects themselves.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.util.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class BrojalicaLevel extends AbstractLevel {

	/**
	 * Number of window boxes loadLevel always creates, numbered 1 to 20, whatever maxBrojProzora
	 * is.
	 */
	public static final int MAX_BROJ_PROZORA_FINITO = 20;
	/**
	 * Windows per row: index 9, the tenth window, ends the first row and the rest go on a second
	 * row.
	 */
	private static final int MAX_PROZORA_PO_KATU = 10;

	/**
	 * The two wheel boxes, left then right.
	 */
	private Array<OfferedBox> gume;
	/**
	 * Window boxes with values 1 to MAX_BROJ_PROZORA_FINITO, all created disabled and
	 * colour-animatable.
	 */
	private Array<OfferedBox> prozori;
	/**
	 * Offered answer boxes in shuffled order; their values are distinct and exactly one equals
	 * brojProzora.
	 */
	private Array<OfferedBox> ponudeni;
	
	private Array<OfferedBox> bumpers;
	private OfferedBox redLight;
	private OfferedBox yellowLight;
	private OfferedBox body;
	private OfferedBox cockpit;

	/**
	 * Box centred on the car and labelled with the target count; it is marked not soundable.
	 */
	private OfferedBox targetBoxGepek;
	/**
	 * The entry of ponudeni whose value matches brojProzora.
	 */
	private OfferedBox tocan;

	/**
	 * Target count, drawn uniformly from 1 to maxBrojProzora.
	 */
	private int brojProzora;

	private int maxBrojProzora;  
	
	public BrojalicaLevel(int level) {
		super(level, 1);
	}

	@Override
	public void loadLevel(int level) {
		Settings s = Settings.getSettings();
		gume = new Array<OfferedBox>();
		prozori = new Array<OfferedBox>();
		ponudeni = new Array<OfferedBox>();
		bumpers = new Array<OfferedBox>();

		// Must be at least 1, or the nextInt calls below throw IllegalArgumentException.
		maxBrojProzora = s.getBrojalicaMaxBroj();
		int brojPonudjenih = s.getBrojalicaBrojPonudjenih();
		
		// All car geometry scales with the available area. For example, height 1000 gives
		// carHeight 630, wheels at y 250 sized 189, bumpers 126 high at y 376, and the first
		// window row at y 376 + 189 + 31.5 = 596.5.
		float carHeight=this.getAvailableHeight()*0.63f;
		float wheelPositionY=this.getAvailableHeight()*0.25f;
		float carPositionX=this.getAvailableWidth()*0.05f;
		float carWidth=this.getAvailableWidth()*0.9f;
		
		float targetBoxLenght=carWidth*0.2f;
		float wheelSize=carHeight*0.3f;
		float targetBoxX=carPositionX+carWidth/2f-targetBoxLenght/2f;
		float bumperSize=carHeight*0.2f;
		float bumperPositionY=wheelPositionY+bumperSize;
		float frameWidth=carWidth*0.9f;
		float firstWindowsPositionY=bumperPositionY+wheelSize+carHeight*0.05f;
		
		// Two window rows plus spacing fit in 60% of the car height: 630 * 0.6 / 2.3 ≈ 164.3 per
		// window, with a tenth of that as the gap.
		float windowSize=carHeight*0.6f/2.3f;
		float windowSpace=windowSize*0.1f;
		float firstWindowsPositionX=carPositionX+windowSpace;
		
		float carBackX=carPositionX+carWidth;
		
		float leftWheelX=carPositionX+wheelSize;
		float rightWheelX=carBackX-wheelSize*2f;
		
		// Each bumper is half as wide as it is tall and is centred on a car edge; the lights below
		// are centred on the edges the same way.
		float leftBumperX=carPositionX-bumperSize/4f;
		float rightBumperX=carBackX-bumperSize/4f;	
		
		float wheelBaseY=wheelPositionY;
		
		float lightSize=carHeight*0.1f;
			
		float lightsPositionY=bumperPositionY+bumperSize+lightSize*0.1f;
		
		float lightPositionLeftX=carPositionX-lightSize/2f;
		float lightPositionRightX=carBackX-lightSize/2f;
		
		bumpers.add(new OfferedBox(new Vector2(leftBumperX,bumperPositionY),bumperSize/2f,bumperSize));
		bumpers.add(new OfferedBox(new Vector2(rightBumperX,bumperPositionY),bumperSize/2f,bumperSize));
		
		redLight=new OfferedBox(new Vector2(lightPositionLeftX,lightsPositionY),lightSize,lightSize);
		yellowLight=new OfferedBox(new Vector2(lightPositionRightX,lightsPositionY),lightSize,lightSize);
		
		gume.add(new OfferedBox(new Vector2(leftWheelX,wheelBaseY),wheelSize, wheelSize));
		gume.add(new OfferedBox(new Vector2(rightWheelX,wheelBaseY),wheelSize, wheelSize));

		// The body spans 90% of the car width and the cockpit covers the last 15%, so the two
		// overlap by 5% of the width.
		body = new OfferedBox(new Vector2(carPositionX, wheelBaseY+lightSize), frameWidth, carHeight);
		cockpit = new OfferedBox(new Vector2(carPositionX+carWidth*0.85f, wheelBaseY+lightSize), carWidth*0.15f, carHeight*0.4f);
		
		// Centred horizontally: x = car left + half the car width - half the box width.
		targetBoxGepek = new OfferedBox(new Vector2(targetBoxX,bumperPositionY), targetBoxLenght,wheelSize);

		Random rand = new Random();

		// The +1 shifts nextInt's range of 0..max-1 to 1..max.
		brojProzora = rand.nextInt(maxBrojProzora) + 1;

		// Holds the target first, then wrong values; contains rejects any value already present.
		List<Integer> pBrojevi = new ArrayList<Integer>();
		pBrojevi.add(brojProzora);

		// Wrong values are drawn by rejection, so brojPonudjenih must not exceed maxBrojProzora or
		// the loop never ends. Zero or one offered leaves only the target.
		int brojGresaka = brojPonudjenih - 1;
		while (brojGresaka > 0) {
			int pb = rand.nextInt(maxBrojProzora) + 1;
			if (!pBrojevi.contains(pb)) {
				pBrojevi.add(pb);
				brojGresaka--;
			}
		}

		// Shuffling moves the target out of the first slot, so its place in the row is random.
		Collections.shuffle(pBrojevi);

		targetBoxGepek.setValue(brojProzora);
		targetBoxGepek.setLabel(""+brojProzora);
		
		targetBoxGepek.setSoundable(false);

		// Answer boxes are squares of 18% of the available height, placed left to right from the
		// car's x with 25% gaps. Height 1000 gives size 180, step 225 and y 27.
		float bSize = getAvailableHeight() * 0.18f;
		float offset = 1.25f;
		float yPozicija = 0.15f * bSize;
		
		for (int i = 0; i < pBrojevi.size(); i++) {
			int pb = pBrojevi.get(i);
			Vector2 pozicija = new Vector2(carPositionX + bSize * i * offset, yPozicija);
			
			OfferedBox o = new OfferedBox(pozicija, bSize, bSize);
			o.setValue(pb);
			o.setLabel(""+pb);
			// Values are distinct, so this matches exactly once and tocan is always set.
			if (o.getValue() == brojProzora) {
			 	tocan = o;
			}

			ponudeni.add(o);

		}
		
		// broj prozora
		float y = firstWindowsPositionY;
		float x = firstWindowsPositionX;

		// Windows are created up to the fixed maximum, not just up to brojProzora.
		for (int i = 0; i < MAX_BROJ_PROZORA_FINITO; i++) {
			// windowSpace lifts each window. Neighbours are windowSize apart, and the 0.9 factor
			// leaves a gap between them.
			Vector2 position = new Vector2(x, y + windowSpace);
			OfferedBox o = new OfferedBox(position, windowSize*0.9f, windowSize*0.9f);

			o.setValue(i + 1);
			o.setLabel(""+(i+1));
			prozori.add(o);
			
			o.setColorAnimatable(true);
			o.disable();

			// grupiraj 0-9
			if (i == MAX_PROZORA_PO_KATU - 1) { // ako je zadnji indeks reda
				// Only this reset exists, so windows 11 to 20 all share the second row, one
				// windowSize above the first, starting again at the left edge.
				y = firstWindowsPositionY+windowSize;
				x = firstWindowsPositionX;
			} else
				x += windowSize;
		}

		Gdx.app.log("Broj brojalica prozora", "" + prozori.size);
	}

	/**
	 * @return the maxBrojProzora
	 */
	public int getMaxBrojProzora() {
		return maxBrojProzora;
	}

	/**
	 * @return the brojProzora
	 */
	public int getBrojProzora() {
		return brojProzora;
	}

	/**
	 * @return the prozori
	 */
	public Array<OfferedBox> getProzori() {
		return prozori;
	}

	/**
	 * @return the gume
	 */
	public Array<OfferedBox> getGume() {
		return gume;
	}

	/**
	 * @return the targetBoxGepek
	 */
	public OfferedBox getTargetBoxGepek() {
		return targetBoxGepek;
	}

	/**
	 * @return the body
	 */
	public OfferedBox getBody() {
		return body;
	}

	/**
	 * @return the ponudeni
	 */
	public Array<OfferedBox> getPonudeni() {
		return ponudeni;
	}

	/**
	 * @return the tocan
	 */
	public OfferedBox getTocan() {
		return tocan;
	}
	
	/**
	 * @return the bumpers
	 */
	public Array<OfferedBox> getBumpers() {
		return bumpers;
	}
	
	/**
	 * @return the redLight
	 */
	public OfferedBox getRedLight() {
		return redLight;
	}
	
	/**
	 * @return the yellowLight
	 */
	public OfferedBox getYellowLight() {
		return yellowLight;
	}
	
	/**
	 * @return the cockpit
	 */
	public OfferedBox getCockpit() {
		return cockpit;
	}


}
