/*
 * Lays out a two-sided matching scene. loadLevel sizes square cells from the available area and
 * draws a distinct number for each row. For every row it then builds a left and a right container,
 * each holding that many numbered static items, with mirrored brick and window cells filling the
 * row. Small boxes go above the top row, and a ground strip with vrata and zastava goes below the
 * bottom one. All results stay in fields that only loadLevel fills, and the getters return those
 * arrays directly.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.util.LabelPosition;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;

import java.util.Random;

public class SpojiLevel extends AbstractLevel {

    private Array<OfferedBox> brickWallList;
    private Array<OfferedBox> windowList;

    private OfferedBox vrata;
    private OfferedBox zastava;

    /**
     * Side of each square wall cell, set by loadLevel to the smaller of the height-limited and
     * width-limited sizes; windowSize is set alongside it.
     */
    float brickWallSize;
    float brickWallSpacing;
    float windowSize;
    float windowXYOffset;
    private Array<OfferedBox> itemList;
    private Array<OfferedBox> itemContainerList;

    /**
     * Filled only during the top row pass, with two entries per column, the right-hand one first.
     */
    public Array<OfferedBox> getVrhoviList() {
        return vrhoviList;
    }

    private Array<OfferedBox> vrhoviList;

    public SpojiLevel(int levelNum) {
        // Passes twice the configured row count, which equals the number of containers loadLevel
        // builds, one left and one right per row.
        super(levelNum,Settings.getSettings().getMatchContainerRows()*2);
    }

    @Override
    public void loadLevel(int level) {

        // Every list is created anew, so a second call discards the previous layout rather than
        // appending to it.
        itemList = new Array<>();
        itemContainerList = new Array<>();
        brickWallList = new Array<>();
        windowList = new Array<>();
        vrhoviList = new Array<>();
        Settings settings = Settings.getSettings();

        int positions = settings.getMatchContainerRows();
        int windowsPerFloor = settings.getMatchMaxValue();
        float topGap = (float) (getAvailableHeight() * 0.3d);

        // sizes limited by the available height
        float verBrickSize = (float) (getAvailableHeight() * 0.6d) / positions;
        // Example: available height 1000 and 4 rows give topGap 300 and a 150 brick, so window
        // 120, window inset 15, item 84 and item inset 12.
        float verWindowSize = (float) (verBrickSize * 0.8d);
        float itemOffset = (float) (verWindowSize * 0.1d);
        float windowOffset = (float) (verBrickSize * 0.1d);
        float itemSize = (float) (0.7d * verWindowSize);

        // Horizontal sizing example: width 1600 and windowsPerFloor 5 give a half of 800 and a
        // margin of 80. That leaves 640 drawable, so each brick is 128.
        float availableHorGap = getAvailableWidth() / 2;
        float itemBarHorPosition = 0.1f * availableHorGap;

        // sizes limited by the available width of one half of the screen; a row holds
        // windowsPerFloor bricks, at least as many as there are rows, as windowsPerFloor is raised
        // below
        float halfScreenDrawableHorSpace = availableHorGap - itemBarHorPosition * 2;
        // Dividing by the larger of the two counts keeps a row wide enough even before
        // windowsPerFloor is raised to positions below.
        float halfWayBrickSize = halfScreenDrawableHorSpace / Math.max(windowsPerFloor, positions);
        float windowSizePrica = (float) (halfWayBrickSize * 0.8d);
        float windowXYOffsetPrica = (float) (halfWayBrickSize * 0.1d);
        float itemSizePrica = (float) (0.8d * windowSizePrica);
        float winXYSetPrica = (float) (windowSizePrica * 0.1d);

        // the smaller of the two brick sizes is used
        if (halfWayBrickSize > verBrickSize) {
            brickWallSize = verBrickSize;
            windowSize = verWindowSize;
        } else {
            // This branch rescales every size from the width-limited brick, while the height
            // branch keeps its own windowOffset, itemSize and itemOffset; with the examples above
            // 128 is below 150, so windows become 102.4 with a 12.8 inset.
            brickWallSize = halfWayBrickSize;
            windowSize = windowSizePrica;
            windowOffset = windowXYOffsetPrica;
            itemSize = itemSizePrica;
            itemOffset = winXYSetPrica;
        }

        Random random = new Random();
        Array<Integer> inputVal = new Array<>();
        Array<Integer> outputVal = new Array<>();

        // Lifting windowsPerFloor to positions leaves enough distinct values for the draw loop
        // below, so its retry loop can finish; it also widens every container and wall row.
        if (windowsPerFloor < positions) {
            Gdx.app.log("MatchLevel WARN. this should not happen", "manje prozora nego katova");
            windowsPerFloor = positions;
        }

        // distinct values, one per row
        for (int i = 0; i < positions; i++) {
            // Values lie in 1..windowsPerFloor and are redrawn until unused. The first draw has
            // nothing to clash with.
            int brojIzlaz = random.nextInt(windowsPerFloor) + 1;
            // Inside this loop size equals i, so the check against positions never stops a retry,
            // and every draw after the first is repeated until unused.
            if (inputVal.size != 0 && inputVal.size != positions) {
                // Passing false compares with equals, so boxed Integers match by value rather than
                // by reference.
                while (inputVal.contains(brojIzlaz, false)) {
                    brojIzlaz = random.nextInt(windowsPerFloor) + 1;
                }
            }
            inputVal.add(brojIzlaz);
            outputVal.add(brojIzlaz);
        }

        // Both arrays hold the same values, shuffled independently, so the left and right sides
        // show the same numbers in different orders.
        inputVal.shuffle();
        outputVal.shuffle();

        for (int i = 0; i < positions; i++) {

            // pop takes from the end of the shuffled array; each row consumes one value, so the
            // array is empty after the last row.
            int brojUlaz = inputVal.pop();

            Vector2 position = new Vector2(itemBarHorPosition, brickWallSize * i + topGap);
            OfferedBox itemContainer = new OfferedBox(position, brickWallSize * windowsPerFloor, brickWallSize, brojUlaz + "", LabelPosition.BOTTOM, -1);
            itemContainer.setValue(brojUlaz);

            // Items are numbered 1 to brojUlaz and placed one per cell from the left edge, inset
            // by the window and item offsets; each is tracked both in itemList and as a child of
            // the container.
            for (int k = 0; k < brojUlaz; k++) {
                Vector2 itemPos = new Vector2(itemBarHorPosition + windowOffset + itemOffset + k * brickWallSize
                        , topGap + windowOffset + itemOffset + brickWallSize * i);
                OfferedBox item = new OfferedBox(itemPos, itemSize, itemSize
                        , (k + 1) + "", LabelPosition.BOTTOM, k + 1);

                item.setStatical(true);
                itemList.add(item);
                itemContainer.addChild(item);
            }

            for (int j = 0; j < windowsPerFloor; j++) {
                brickWallList.add(new OfferedBox(new Vector2(brickWallSize * j + itemBarHorPosition, topGap + brickWallSize * i), brickWallSize, brickWallSize));
                windowList.add(new OfferedBox(new Vector2(itemBarHorPosition + windowOffset + brickWallSize * j, topGap + windowOffset + brickWallSize * i), windowSize, windowSize));

                // The right-hand cell mirrors cell j from the right margin: with width 1600,
                // margin 80 and brick 128, cell 0 starts at 1392.
                brickWallList.add(new OfferedBox(new Vector2(getAvailableWidth() - itemBarHorPosition - brickWallSize * (j + 1), topGap + brickWallSize * i), brickWallSize, brickWallSize));
                windowList.add(new OfferedBox(new Vector2(getAvailableWidth() - itemBarHorPosition + windowOffset - brickWallSize * (j + 1), topGap + windowOffset + brickWallSize * i), windowSize, windowSize));

                // Only on the top row, two half-size boxes per column go one row higher, inset by
                // a quarter cell so each is centred over its column.
                if (i + 1 == positions) {
                    vrhoviList.add(new OfferedBox(new Vector2(getAvailableWidth() - itemBarHorPosition + (float) (brickWallSize * 0.25) - brickWallSize * (j + 1), topGap + brickWallSize * (positions)), brickWallSize / 2.0f, brickWallSize / 2.0f));
                    vrhoviList.add(new OfferedBox(new Vector2((float) (brickWallSize * 0.25) + itemBarHorPosition + brickWallSize * j, topGap + brickWallSize * (positions)), brickWallSize / 2.0f, brickWallSize / 2.0f));
                }
            }

            // Left and right containers are appended alternately, so for row i the left one is at
            // index 2i and the right one at 2i+1.
            itemContainerList.add(itemContainer);

            int brojIzlaz = outputVal.pop();
            // The container starts windowsPerFloor cells in from the right margin, so its right
            // edge lines up with that margin.
            itemContainer = new OfferedBox(new Vector2(getAvailableWidth() - itemBarHorPosition - brickWallSize * windowsPerFloor, topGap + brickWallSize * i), brickWallSize * windowsPerFloor, brickWallSize, brojIzlaz + "", LabelPosition.BOTTOM, -1);
            itemContainer.setValue(brojIzlaz);

            // Items fill cells from the right edge inwards, so item 1 sits in the outermost
            // right-hand cell.
            for (int k = 0; k < brojIzlaz; k++) {
                Vector2 itemPos = new Vector2(getAvailableWidth() - itemBarHorPosition + windowOffset + itemOffset - (k + 1) * brickWallSize, topGap + windowOffset + itemOffset + brickWallSize * i);

                OfferedBox item = new OfferedBox(itemPos, itemSize, itemSize
                        , (k + 1) + "", LabelPosition.BOTTOM, k + 1);

                item.setStatical(true);
                itemList.add(item);
                itemContainer.addChild(item);
            }

            itemContainerList.add(itemContainer);
        }

        float groundOffset = itemBarHorPosition / 2;

        // The ground row spans from 20% to 100% of topGap, so its top meets the first row: topGap
        // 300 gives y 60 and cell size 240.
        float groundWallY = (float) (topGap * 0.2d);
        float wallSize = topGap - groundWallY;

        // Counts whole cells between the half-margin insets: width 1600, margin 80 and size 240
        // give 1520/240, truncated to 6.
        int groundWallCount = (int) ((getAvailableWidth() - groundOffset * 2) / wallSize);

        for (int i = 0; i < groundWallCount; i++) {
            brickWallList.add(new OfferedBox(new Vector2(i * wallSize + groundOffset, groundWallY), wallSize, wallSize));
        }

        float groundLastOffset = getAvailableWidth() - itemBarHorPosition / 2 - wallSize;
        // One more cell is pinned flush with the right inset to cover what the truncated count
        // leaves; in the example it starts at 1320 and overlaps the sixth cell.
        brickWallList.add(new OfferedBox(new Vector2(groundLastOffset, groundWallY), wallSize, wallSize));

        float vrataSize = 0.75f * wallSize;
        float vrataX = availableHorGap - vrataSize / 2;
        vrata = new OfferedBox(new Vector2(vrataX, groundWallY), vrataSize, vrataSize);
        // zastava is twice as wide as vrata and shifted left by half a vrata size, so both are
        // centred on the middle of the screen; it starts at the top of the ground and is four
        // vrata sizes tall, so size 240 gives vrata 180 at x 710 and a 360 by 720 zastava at x
        // 620.
        zastava = new OfferedBox(new Vector2(vrataX - 0.5f * vrataSize, groundWallY + wallSize), vrataSize * 2, vrataSize * 4);

    }

    public OfferedBox getVrata() {
        return vrata;
    }

    public Array<OfferedBox> getItemContainerList() {
        return itemContainerList;
    }

    public Array<OfferedBox> getItemList() {
        return itemList;
    }

    public Array<OfferedBox> getBrickWallList() {
        return brickWallList;
    }

    public Array<OfferedBox> getWindowList() {
        return windowList;
    }

    public OfferedBox getZastava() {
        return zastava;
    }
}
