package hr.fer.tel.ictaac.prvaigrica.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Align;

import hr.fer.tel.ictaac.prvaigrica.model.OfferedBox;

/**
 * Klasa sa cestim metodama za iscrtavanja objekata.
 *
 */
public class RenderUtil
{
    public static final Color c1 = new Color(Color.WHITE);
    public static final Color c2 = new Color(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, 0);
    public static final Color c3 = new Color(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, 1);
    public static final Color c4 = new Color(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, 0);
    public static final Color magicWhite = new Color(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, 0.6f);
    public static final String TAG = RenderUtil.class.getSimpleName();
    
    /**
     * Iscrtava na zadanu velicinu sliku teksture, uloge i labela.
     * 
     * @param box via {@link OfferedBox}
     * @param region to draw
     * @param drawLabel whether to draw label
     * @param drawValue whether to draw value
     */
    public static void drawBox(OfferedBox box, TextureAtlas.AtlasRegion region, boolean drawLabel, boolean drawValue) {
    	// The batch must be between begin and end. The origin of size/2 rotates the square image
    	// about its centre.
    	SpriteBatch spriteBatch = TextureManager.getInstance().getSpriteBatch();
        //rotacija oko sredista
        spriteBatch.draw(region, box.getPosition().x, box.getPosition().y, 
                                 box.getSize()/2, box.getSize()/2, 
                                 box.getSize(), box.getSize(), 
                                 1, 1, box.getAngle());
        drawBoxShape(box, drawValue);
        
        if (drawLabel) {
            drawLabel(box, box.getLabel());   
        }
    }
    
    /**
     * Iscrtava pozadinu ponudenog objekta pomocu NinePatcha, malo veću od samog objekta.
     *
     * @param box objekt koji se iscrtava
     * @param patch pozadina
     * @param drawLabel whether to draw label
     * @param drawValue whether to draw value
     */
    public static void drawOfferedBox(OfferedBox box, NinePatch patch, boolean drawLabel, boolean drawValue)
    {

        SpriteBatch spriteBatch = TextureManager.getInstance().getSpriteBatch();
        
        // 5 units of margin on each side: a 100x100 box gets a 110x110 patch at (x-5, y-5).
        patch.draw(spriteBatch,box.getPosition().x-5, box.getPosition().y-5,
                    box.getBounds().width+10 , box.getBounds().height+10);
        if (drawLabel) {
            drawLabel(box, box.getLabel());
        }
        if (drawValue) {
            drawValue(box);
        }
    }
    
    /**
     * Iscrtava preko objekta pravokutnik njegove boje ako je ukljucena animacija boje na klik.
     * 
     */
    public static void drawBoxShape(OfferedBox box, boolean drawValue){
        
        SpriteBatch spriteBatch = TextureManager.getInstance().getSpriteBatch();
        
        if (box.isColorOnClickAnimatable() && box.isColorOnClickAnimate()) {
            // The batch is ended before ShapeRenderer starts, blending is enabled so the box
            // colour alpha applies, and the batch is restarted so callers can keep drawing.
            spriteBatch.end();
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            ShapeRenderer shapeRenderer = TextureManager.getInstance().getShapeRenderer();
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(box.getColor());
            shapeRenderer.rect(box.getPosition().x,box.getPosition().y,
                                box.getBounds().width, box.getBounds().height);
            shapeRenderer.end();
            
            Gdx.gl.glDisable(GL20.GL_BLEND);
            spriteBatch.begin();
        
            if (drawValue) {
                drawValue(box);
            }
        }
    }
    
    /**
     * Iscrtava sliku preko cijelih granica objekta.
     * 
     * @param box via {@link OfferedBox}
     * @param region to draw
     * @param drawLabel whether to draw label
     * @param drawValue whether to draw value
     */
    public static void drawRectangleBox(OfferedBox box, TextureAtlas.AtlasRegion region, boolean drawLabel, boolean drawValue) {
    	SpriteBatch spriteBatch = TextureManager.getInstance().getSpriteBatch();
        // The size comes from the bounds but the origin from getSize, so rotation is about the
        // centre only when both match.
        spriteBatch.draw(region, box.getPosition().x, box.getPosition().y, 
                                 box.getSize()/2, box.getSize()/2, 
                                 box.getBounds().width, box.getBounds().height, 
                                 1, 1, box.getAngle());
        drawBoxShape(box, drawValue);
        
        if (drawLabel) {
            drawLabel(box, box.getLabel());   
        }
    }
    
    public static void drawBackgroundElement(OfferedBox box, Texture t){
        SpriteBatch spriteBatch = TextureManager.getInstance().getSpriteBatch();
        spriteBatch.draw(t, box.getPosition().x, box.getPosition().y, box.getBounds().width, box.getBounds().height);
    }
    
    /**
     * Crta vrijednost objekta.
     * 
     * @see #drawValue(hr.fer.tel.ictaac.prvaigrica.model.OfferedBox) 
     * 
     * @param box
     * @param align
     * @param above da li to mora biti iznad objekta
     */
    public static void drawValue(OfferedBox box, int align, boolean above){
        SpriteBatch spriteBatch = TextureManager.getInstance().getSpriteBatch();
        BitmapFont font = TextureManager.getInstance().getFont();
        // Sign is dropped: a value of -3 is drawn as "3".
        CharSequence seq = String.valueOf(Math.abs(box.getValue()));
        
        // Only the X scale is saved; restoring sets both axes to it.
        float oldScaleX = font.getScaleX();
        font.getData().setScale(box.getFontScale());
        
        float finalWorldTablex, finalWorldTabley;
        finalWorldTablex = box.getPosition().x;
        finalWorldTabley = box.getPosition().y;
        if (above) {
            finalWorldTabley += (box.getBounds().height*0.3f);
        }
        // With box height 100 and xHeight 10, y is position + 55 when not above, and position + 30
        // + 110 when above.
        font.draw(spriteBatch, 
                seq, finalWorldTablex, 
                finalWorldTabley + 
                        (above?1:0.5f)*(font.getXHeight()+box.getBounds().height),
                box.getBounds().getWidth(),
                align, false);
        
        font.getData().setScale(oldScaleX);

    }
    
    /**
     * Crta vrijednost centriranu na objektu.
     * 
     * @param box to center
     */
    public static void drawValue(OfferedBox box){
        drawValue(box, Align.center,false);
    }
    
    /**
     * Ispisuje tekst labele na objekt, s pozicijom i velicinom ovisnom o
     * tipu labele.
     * 
     * @param box
     * @param s
     */
    public static void drawLabel(OfferedBox box, String s){
        SpriteBatch spriteBatch = TextureManager.getInstance().getSpriteBatch();
        BitmapFont font = TextureManager.getInstance().getFont();
        float oldScaleX = font.getScaleX();
        
        float fontScale = box.getFontScale();
        float boxWidth = box.getBounds().getWidth();
        float xPosition = box.getPosition().x;
        float yPosition = box.getPosition().y;
        switch (box.getLabelPosition()) {
            case BOTTOM:
                // Proportional to width, ignoring the box font scale: width 198.4 gives 0.24,
                // width 99.2 gives 0.12.
                fontScale = 0.24f * boxWidth / 198.4f;
                break;
            case TOP_MIDDLE:
                // getXHeight here is measured at the font's previous scale, because setScale runs
                // only afterwards.
                fontScale = box.getFontScale() * 0.7f;
                yPosition += 
                        (box.getBounds().height/2 + font.getXHeight()/2);
                break;
            default:
                break;
        }
        
        font.getData().setScale(fontScale);
        font.draw(spriteBatch, s, xPosition, yPosition, 
                                                boxWidth, 
        Align.center, true);
        
        font.getData().setScale(oldScaleX);
    }
    
    /**
     * Iscrtava preko objekta pravokutnik demo boje.
     * 
     * @param box
     */
    public static void drawHighlightedShape(OfferedBox box){
        
        SpriteBatch spriteBatch = TextureManager.getInstance().getSpriteBatch();
        // Same end/begin pattern as drawBoxShape; the batch must already be begun.
        spriteBatch.end();
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            ShapeRenderer shapeRenderer = TextureManager.getInstance().getShapeRenderer();
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(box.getDemoColor());
            shapeRenderer.rect(box.getPosition().x,box.getPosition().y,
                                box.getBounds().width, box.getBounds().height);
            shapeRenderer.end();
            
            Gdx.gl.glDisable(GL20.GL_BLEND);
        spriteBatch.begin();
    }
    
    /**
     * Iscrtava sliku skaliranu i centriranu unutar objekta.
     * 
     * @param box
     * @param region
     * @param drawLabel
     * @param drawValue
     * @param scale in [0,1]
     */
    public static void drawBox(OfferedBox box, TextureAtlas.AtlasRegion region, boolean drawLabel, boolean drawValue, float scale) {
    	SpriteBatch spriteBatch = TextureManager.getInstance().getSpriteBatch();
        // With size 100 and scale 0.5, a 50x50 image is drawn offset by 25 on each side, centred
        // in the box.
        float finalScaling = box.getSize() * scale;
        spriteBatch.draw(region, box.getPosition().x + (box.getSize() - finalScaling)/2f, box.getPosition().y + (box.getSize() - finalScaling)/2f, 
                                 finalScaling/2, finalScaling/2, 
                                 finalScaling, finalScaling, 
                                 1, 1, box.getAngle());
        drawBoxShape(box, drawValue);
        
        if (drawLabel) {
            drawLabel(box, box.getLabel());   
        }
    }
}
