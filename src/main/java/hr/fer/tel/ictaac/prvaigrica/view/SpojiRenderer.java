/*
 * Draws the castle matching level: offered boxes with their child boxes in front, and a background
 * of walls, peaks, windows, a door and a flag taken from the SpojiLevel. initialLoadTextures must
 * run before draw or reloadTextures, because it creates the targetBoxSprites array that
 * reloadTextures fills with random pictures. draw picks each box's child picture by the box's
 * position in the container list, so the list and the sprite array are read with the same index.
 * modifyOptionsDialog adds two sliders that write straight into Settings, keep the window count
 * from falling below the floor count, and set the restart flag.
 */
package hr.fer.tel.ictaac.prvaigrica.view;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;

import hr.fer.tel.ictaac.prvaigrica.model.BackgroundElement;
import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;
import hr.fer.tel.ictaac.prvaigrica.model.SpojiLevel;
import hr.fer.tel.ictaac.prvaigrica.model.World;
import hr.fer.tel.ictaac.prvaigrica.util.RenderUtil;
import hr.fer.tel.ictaac.prvaigrica.util.Settings;
import hr.fer.tel.ictaac.prvaigrica.util.TextureManager;

public class SpojiRenderer extends AbstractRenderer {
    /**
     * Nasumicno odabrane slicice za djecu ponudenih kutija.
     */
    private Array<AtlasRegion> targetBoxSprites;

    private AtlasRegion focusedTargetContainerSprite;

    private AtlasRegion unfocusedTargetContainerSprite;

    /**
     * Tekstura zidova dvorca.
     */
    private AtlasRegion brickWallTexture;

    /**
     * Window, door and flag regions from the castle atlas, drawn only by drawBackground.
     */
    private AtlasRegion prozor;
    private AtlasRegion vrata;
    private AtlasRegion zastava;


    public SpojiRenderer(boolean rightHanded, World world) {
        super(rightHanded, world);
    }

    @Override
    public void draw() {
        // Counts every offered box, active or not, so the third box in the list always uses
        // targetBoxSprites.get(2) even if an earlier box is inactive.
        int index = 0;

        for (OfferedBox offeredBox : ((SpojiLevel)getWorld().getLevel()).getItemContainerList()) {
            if (offeredBox.isActive()) {
                // A box marked to change appearance is drawn with the star sprite, and focus is
                // ignored; otherwise focus only picks between the focused and unfocused
                // offered-box drawables.
                if(!offeredBox.isShouldChangeAppearance()) {
                    if (!offeredBox.isFocused())
                        RenderUtil.drawOfferedBox(offeredBox, getOfferedBoxNPUnfocused(), false, false);
                    else
                        RenderUtil.drawOfferedBox(offeredBox, getOfferedBoxNPFocused(), false, false);
                } else {
                    RenderUtil.drawBox(offeredBox, getStarSprite(), false, false);
                }
            }

            // Children are drawn even when their parent is inactive, and every active child of one
            // parent shares that parent's picture.
            for (OfferedBox box : offeredBox.getChildren()) {
                if (box.isActive()) {
                    RenderUtil.drawBox(box, targetBoxSprites.get(index), false, true);
                }
            }

            index++;
        }
    }

    @Override
    public void initialLoadTextures() {
        // The size is only an initial capacity; the array stays empty until reloadTextures fills
        // it.
        targetBoxSprites = new Array<>(Settings.getSettings().getMatchContainerRows() * 2);

        focusedTargetContainerSprite = TextureManager.getInstance().getGeneralPurposeAtlas().
                findRegion("targetboxfocused");

        unfocusedTargetContainerSprite = TextureManager.getInstance().getGeneralPurposeAtlas().
                findRegion("targetboxunfocused");

        TextureAtlas atlas = TextureManager.getInstance().getDvoracAtlas();
        brickWallTexture = atlas.findRegion("tex_dvorac");
        prozor = atlas.findRegion("prozor");
        vrata = atlas.findRegion("vrata");
        zastava = atlas.findRegion("zastava");

        // The first random pictures are chosen here, so a later reload only reshuffles them.
        reloadTextures();
    }

    @Override
    public void reloadTextures() {
        // Clearing first keeps exactly rows × 2 entries after each reload, e.g. 3 rows give 6
        // pictures; each pick is independent, so one region may appear more than once.
        targetBoxSprites.clear();

        for (int i = 0; i < Settings.getSettings().getMatchContainerRows() * 2; i++) {
            targetBoxSprites.add(TextureManager.getInstance().getRandomAtlas().getAtlas().getRegions().random());
        }
    }

    @Override
    public void initializeBackgroundElements() {
        // A single element covering the whole world, from (0, 0) across the configured world width
        // and height.
        addBackgroundElement(new BackgroundElement(TextureManager.getInstance().getDefaultBackground(),
                new OfferedBox(new Vector2(0, 0), Settings.getSettings().getWorldWidth(),
                        Settings.getSettings().getWorldHeight())));
    }

    @Override
    public void drawBackground() {
        SpojiLevel level = (SpojiLevel) getWorld().getLevel();
        // Order matters: walls, then peaks, then windows, then the door and flag, so later parts
        // are drawn over earlier ones.
        for (OfferedBox wallBox : level.getBrickWallList()) {
            RenderUtil.drawRectangleBox(wallBox, brickWallTexture, false, false);
        }
        for (OfferedBox vrhovi : level.getVrhoviList()) {
            RenderUtil.drawBox(vrhovi, brickWallTexture, false, false);
        }
        for (OfferedBox prozori : level.getWindowList()) {
            RenderUtil.drawBox(prozori, prozor, false, false);
        }

        RenderUtil.drawBox(level.getVrata(), vrata, false, false);
        RenderUtil.drawRectangleBox(level.getZastava(), zastava, false, false);
    }

    @Override
    public void modifyOptionsDialog(Dialog dialog) {
        // Starts a new row so the level settings appear below the dialog's existing content.
        dialog.getContentTable().row();

        dialog.text("Broj katova");
        
        // Windows per floor range from 1 to 10 and floors from 1 to 8, both in steps of 1.
        final Slider brojProzoraSlider = new Slider(1, 10, 1, false, skin);
        final Label brojProzoraValue = new Label("" + Settings.getSettings().getMatchMaxValue(), skin);

        final Slider brojKatovaSlider = new Slider(1, 8, 1, false, skin);
        brojKatovaSlider.setValue(Settings.getSettings().getMatchContainerRows());
        final Label brojKatovaValue = new Label("" + Settings.getSettings().getMatchContainerRows(), skin);

        dialog.getContentTable().add(brojKatovaSlider);
        dialog.getContentTable().add(brojKatovaValue);
        dialog.getContentTable().row();

        dialog.text("Broj prozora na katu");

        brojProzoraSlider.setValue(Settings.getSettings().getMatchMaxValue());
        brojProzoraSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (actor.equals(brojProzoraSlider)) {
                    int brojProzora = (int) brojProzoraSlider.getValue();
                    Settings.getSettings().setMatchMaxValue(brojProzora);
                    brojProzoraValue.setText("" + brojProzora);
                    // Pulls the floor slider down to the new window count; setValue fires that
                    // slider's change listener, which stores the value. Example: floors 5, windows
                    // set to 3, so floors become 3, and that listener stops because 3 > 3 is
                    // false.
                    if (Settings.getSettings().getMatchMaxValue() < Settings.getSettings().getMatchContainerRows()) {
                        brojKatovaSlider.setValue(brojProzora);
                    }
                    // Set on every accepted change so the level knows its layout settings no
                    // longer match.
                    optionsModifiedRestartNeeded = true;
                }
            }
        });

        brojKatovaSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (actor.equals(brojKatovaSlider)) {
                    int brojKatova = (int) brojKatovaSlider.getValue();
                    Settings.getSettings().setMatchContainerRows(brojKatova);
                    brojKatovaValue.setText("" + brojKatova);
                    // Mirror of the window listener: raising floors above windows raises the
                    // window slider to the same value.
                    if (Settings.getSettings().getMatchContainerRows() > Settings.getSettings().getMatchMaxValue()) {
                        brojProzoraSlider.setValue(brojKatova);
                    }
                    optionsModifiedRestartNeeded = true;
                }
            }
        });

        dialog.getContentTable().add(brojProzoraSlider);
        dialog.getContentTable().add(brojProzoraValue);
        dialog.getContentTable().row();
    }

    /**
     * The regions here come from TextureManager atlases and are not created by this renderer.
     */
    @Override
    public void additionalDispose() {
    }
}
