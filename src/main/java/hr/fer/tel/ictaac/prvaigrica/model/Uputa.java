/*
 * Holds one instruction message: its text, whether it is text only, whether it has been consumed,
 * and four box lists for touchable boxes, source boxes, and right or wrong destination boxes. The
 * lists start empty and are filled through their getters, which return the live arrays. Both
 * constructors start consumed as false.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import com.badlogic.gdx.utils.Array;

public class Uputa {
    private boolean consumed;
    private boolean onlyText;
    /**
     * Only the three-argument constructor sets this; the two-argument one leaves it false.
     */
    private boolean defTouches = false;
    private String text;
    private Array<OfferedBox> touchables;
    private Array<OfferedBox> highlightedCorrectDestinationBoxes;
    private Array<OfferedBox> highlightedWrongDestinationBoxes;
    private Array<OfferedBox> highlightedSourceBoxes;

    public boolean isDefTouches() {
        return defTouches;
    }

    public Uputa(String text, boolean onlyText) {
        this.touchables = new Array<>();
        this.highlightedCorrectDestinationBoxes = new Array<>();
        this.highlightedWrongDestinationBoxes = new Array<>();
        this.highlightedSourceBoxes = new Array<>();
        this.consumed = false;
        this.text = text;
        this.onlyText = onlyText;
    }

    public Uputa(String text, boolean onlyText, boolean defTouches) {
        this.touchables = new Array<>();
        this.highlightedCorrectDestinationBoxes = new Array<>();
        this.highlightedWrongDestinationBoxes = new Array<>();
        this.highlightedSourceBoxes = new Array<>();
        this.consumed = false;
        this.text = text;
        this.onlyText = onlyText;
        this.defTouches = defTouches;
    }

    /**
     * The only way to change consumed after construction.
     */
    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public boolean isOnlyText() {
        return onlyText;
    }

    public Array<OfferedBox> getTouchables() {
        return touchables;
    }

    public Array<OfferedBox> getHighlightedCorrectDestinationBoxes() {
        return highlightedCorrectDestinationBoxes;
    }

    public Array<OfferedBox> getHighlightedWrongDestinationBoxes() {
        return highlightedWrongDestinationBoxes;
    }

    public Array<OfferedBox> getHighlightedSourceBoxes() {
        return highlightedSourceBoxes;
    }

    public String getText() {
        return text;
    }
}
