/*
 * Owns the shared drawing objects: background and title textures, font, camera, HUD stage, sprite
 * batch, shape renderer and UI skin. It also gives access to texture atlases held by the shared
 * AssetManager. getInstance() only builds an empty singleton, so initialize() must run before any
 * getter returns a usable object, since it creates them all and queues four atlas loads. The atlas
 * getters fetch from the AssetManager, so they work only after it has finished loading those
 * packs. dispose() frees the created objects and drops the singleton, so a later getInstance()
 * needs initialize() again.
 */
package hr.fer.tel.ictaac.prvaigrica.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.Random;

public class TextureManager {

    /**
     * Glavna pozadina.
     */
    public static final String DEFAULT_BCK_LOC = "textures/bck.png";

	public static String LOADING_PACK="data/loading.pack";
	public static String  SPLASH_LOGO= "textures/ict-logo-large.png";
    public static String SETTINGS_FOCUSED = "settings-button-focused";
    public static String SETTINGS_UNFOCUSED = "settings-button-unfocused";
    public static String FONT_LOCATION_FNT = "fonts/coolvetica.fnt";

    private Stage hud;
    private Texture defaultBckg;
	private static TextureManager instance;
    private SpriteBatch spriteBatch;
    private OrthographicCamera cam;
    private Skin skin;
    private Texture mainNaslov;
    public static String MAIN_NASLOV="textures/igraonica_naslov.png";
    private Random random;
    private BitmapFont font;
    /**
     * These paths double as AssetManager keys: initialize() loads by them and the atlas getters
     * fetch by the same strings.
     */
    static final String GENERAL_PURPOSE_PACK = "textures/generalpurpose/generalpurpose.pack";
    static final String PARALLAX_MENU_PACK = "textures/parallaxmenu/parallaxmenu.pack";
    public static String DVORAC_PACK="textures/dvorac/dvorac.pack";
    public static String BALLONS_PACK = "textures/ballons/ballons.pack";
    private ShapeRenderer shapeRenderer;
    private TextureManager() {
        random = new Random();
    }


	public static TextureManager getInstance() {
		if(instance==null){
            Gdx.app.log("INFO","TextureManager - nova instanca");
			instance=new TextureManager();

		}
        
		return instance;
	}

    public void initialize(){

        defaultBckg=new Texture(Gdx.files.internal(DEFAULT_BCK_LOC));
        mainNaslov=new Texture(Gdx.files.internal(MAIN_NASLOV));

        AssetManager mainUiAssetManager = AssetManagerBean.getInstance().getManager();
        // Only queues the packs. The AssetManager loads them as it is updated, and the atlas
        // getters depend on that having finished.
        mainUiAssetManager.load(GENERAL_PURPOSE_PACK, TextureAtlas.class);
        mainUiAssetManager.load(PARALLAX_MENU_PACK, TextureAtlas.class);
        mainUiAssetManager.load(DVORAC_PACK, TextureAtlas.class);
        mainUiAssetManager.load(BALLONS_PACK, TextureAtlas.class);

        font=new BitmapFont(Gdx.files.internal(FONT_LOCATION_FNT), false);
        font.setColor(Color.BLACK);

        // The camera takes Settings' world size, 1280 by 720 as its constructor stores it, and is
        // centred at (640, 360). World coordinates therefore run from the bottom-left corner of
        // the screen.
        Settings s=Settings.getSettings();
        float width = s.getWorldWidth();
        float height = s.getWorldHeight();
        cam=new OrthographicCamera(width,height);
        cam.position.set(width/2f, height/2f, 0);
        cam.update();

        // The HUD stretches the same world size over the whole screen, whatever its aspect ratio,
        // and shares the camera.
        hud = new Stage(new StretchViewport(width,height,
                cam));

        spriteBatch = new SpriteBatch();
        spriteBatch.setProjectionMatrix(cam.combined);

        shapeRenderer=new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);


        initializeSkin();
    }

    /**
     * Scales the skin's default font to 0.19. It also sets minimum sizes on the default slider
     * (knob 28 wide and 33 high, track 15 high) and on both checkbox images (33 by 33). The styles
     * come from the skin, so every widget built from it gets these sizes.
     */
    private void initializeSkin() {
        skin=new Skin(Gdx.files.internal("textures/uiskin.json"));
        skin.get("default-font", BitmapFont.class)
                .getData().setScale(0.19f);
        Slider.SliderStyle sliderStyle = skin.get("default-horizontal", Slider.SliderStyle.class);
        sliderStyle.knob.setMinHeight(33f);
        sliderStyle.knob.setMinWidth(28f);
        sliderStyle.background.setMinHeight(15f);

        CheckBox.CheckBoxStyle style=skin.get(CheckBox.CheckBoxStyle.class);
        style.checkboxOff.setMinHeight(33);
        style.checkboxOff.setMinWidth(33);
        style.checkboxOn.setMinHeight(33);
        style.checkboxOn.setMinWidth(33);


    }

    public Skin getSkin() {
        return skin;
    }

    public SpriteBatch getSpriteBatch() {
        return spriteBatch;
    }

    public TextureAtlas getBallonAtlas() {
        AssetManager mainUiAssetManager = AssetManagerBean.getInstance().getManager();
        return mainUiAssetManager.get(BALLONS_PACK, TextureAtlas.class);
    }

    public TextureAtlas getGeneralPurposeAtlas() {
        AssetManager mainUiAssetManager = AssetManagerBean.getInstance().getManager();
        return mainUiAssetManager.get(GENERAL_PURPOSE_PACK, TextureAtlas.class);
    }

    public Texture getDefaultBackground(){
        return defaultBckg;
    }

    public OrthographicCamera getCam() {
        return cam;
    }

    /**
     * Picks uniformly from AssetManagerBean's atlas list. Random.nextInt throws when that list is
     * empty, so it must be filled first.
     */
    public NamedAtlas getRandomAtlas() {
        int atlasIndex = random.nextInt(AssetManagerBean.getInstance().getAtlases().size);
        Gdx.app.log(TextureManager.class.getName(), "vracam atlas s rednim brojem:" + atlasIndex+" od njih "+ AssetManagerBean.getInstance().getAtlases().size);
        return AssetManagerBean.getInstance().getAtlases().get(atlasIndex);
    }

    /**
     * The atlases belong to the AssetManager and are not disposed here.
     */
    public void dispose() {
        spriteBatch.dispose();
        skin.dispose();
        defaultBckg.dispose();
        mainNaslov.dispose();
        font.dispose();
        shapeRenderer.dispose();
        instance=null;
    }

    public void onResize(int width, int height) {
        //noop
    }

    public BitmapFont getFont() {
        return font;
    }

    public void postInitialization() {

    }

    /**
     * The same list that getRandomAtlas() draws from, owned by AssetManagerBean.
     */
    public Array<NamedAtlas> getAtlases() {
        return AssetManagerBean.getInstance().getAtlases();
    }

    public TextureAtlas getParallaxMenuAtlas() {
        AssetManager mainUiAssetManager = AssetManagerBean.getInstance().getManager();
        return mainUiAssetManager.get(PARALLAX_MENU_PACK, TextureAtlas.class);
    }

    public TextureAtlas getDvoracAtlas() {
        AssetManager mainUiAssetManager = AssetManagerBean.getInstance().getManager();
        return mainUiAssetManager.get(DVORAC_PACK, TextureAtlas.class);
    }

    public ShapeRenderer getShapeRenderer() {
        return shapeRenderer;
    }

    public Stage getHud() {
        return hud;
    }

    public Texture getMainNaslov() {
        return mainNaslov;
    }
}
