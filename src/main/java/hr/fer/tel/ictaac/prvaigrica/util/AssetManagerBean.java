package hr.fer.tel.ictaac.prvaigrica.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Klasa koja sadrzi AssetManager koji ucitava i cuva resurse igre:
 * teksture, zvukove i prijevode.
 * <p>
 * Ta klasa je Singleton koji se moze dohvatiti pomocu metode {@link #getInstance()}.
 * <p>
 * Kod prvog poziva metode {@link #incrementalLoad(boolean)} zadaju se za ucitavanje
 * zvukovi brojeva i znakova te atlasi svih kategorija, a metoda {@link #loadUpdate(float)}
 * ih postupno ucitava.
 * <p>
 * Klasa osigurava i metode za stvaranje putanja do resursa.
 */
public class AssetManagerBean {

    /**
     * Broj kategorija u prvom inkrementalnom ucitavanju ukoliko kategorija ima vise.
     */
    public static int LAZY_THRESHOLD = 6;
    /**
     * Broj dijelova na koje se dijeli ostatak kategorija nakon prvog ucitavanja.
     */
    private static int INCREMENTAL_LOAD_ITERATIONS_WITHOUTFIRST = 4;
    /**
     * Lokacija slicica s simbolima.
     */
    public static String CATEGORY_FOLDER = "textures/categories";
    /**
     * Lokacija csv liste svih kategorija.
     */
    public static String CATEGORY_DIR_TXT_LIST = CATEGORY_FOLDER + "/categories.txt";
    /**
     * Lokacija csv liste simbola po kategorijama.
     */
    public static String CATEGORY_SYMBOLS = CATEGORY_FOLDER + "/symbols.txt";
    /**
     * Lokacija liste zvukova.
     */
    private static String SOUNDS_LIST = "sounds/sounds.txt";
    
    /**
     * Ime zvuka za znak jednakosti.
     */
    public static final String JEDNAKO = "jednako";
    /**
     * Ime zvuka za znak minus.
     */
    public static final String MINUS = "minus";
    /**
     * Ime zvuka za znak plus.
     */
    public static final String PLUS = "plus";

    /**
     * Jedinka.
     */
    private static AssetManagerBean instance;

    /**
     * Metoda za dohvat jedinke ove Singleton klase.
     * 
     * @return jedinka {@link AssetManagerBean}
     */
    public static AssetManagerBean getInstance(){
        // Created lazily on first call and not synchronized. The constructor reads files through
        // Gdx.files, so the libGDX application must already be running.
        if (instance == null) {
            instance = new AssetManagerBean();
        }

        return instance;
    }

    /**
     * Provjerava je li se ucitavanje prvi put dogodilo.
     */
    private boolean firstLoad = true;
    /**
     * Koliko je vremena proslo od pocetka ucitavanja.
     */
    private float loadDuration = 0;
    /**
     * Velicine inkrementalnog loada.
     */
    private IntArray loadSizes = new IntArray();
    /**
     * Je li ucitavanje dovrseno.
     */
    private boolean loadComplete = false;
    /**
     * Mapa iz kategorije u listu njenih simbola.
     */
    private ObjectMap<String, Array<String>> categoryToSymbolMap;
    /**
     * Lista svih kategorija koje idu u igru
     */
    private Array<String> categoriesList;
    private Array<NamedAtlas> uninitializedAtlases;
    
    /**
     * Atlasi zadani za ucitavanje.
     */
    private Array<NamedAtlas> atlases;
    
    /**
     * LibGDX-ov AssetManager.
     */
    private AssetManager manager;
    private Array<String> sounds;
    /**
     * Lines of categories.txt in random order; each line must have the form realName;safeName, as
     * incrementalLoad splits it.
     */
    private Array<String> remainingCategoriesArray;
    /**
     * Zaseban dodatak za prijevode sadrzaja.
     */
    private final I18NBundle translationBundle;

    /**
     * Reads the category, symbol and sound lists, shuffles the categories, then queues every load.
     * The translation bundle is created last.
     */
    private AssetManagerBean() {
        //instantiacija
        categoryToSymbolMap = new ObjectMap<String, Array<String>>();
        categoriesList = new Array<String>();
        uninitializedAtlases = new Array<NamedAtlas>();
        atlases = new Array<NamedAtlas>();
        manager = new AssetManager();
        manager.setErrorListener(new AssetErrorListnere());
        
        //stvaranje putanja i asocijacija simbola u kategorijama.
        String readString = Gdx.files.internal(CATEGORY_DIR_TXT_LIST).readString();
        // Split on \n only, so any trailing \r stays in the token. Category lines are trimmed
        // later; symbol lines are not.
        String[] all = readString.split("\n");
        String symbolString = Gdx.files.internal(CATEGORY_SYMBOLS).readString();
        String[] allSymbols = symbolString.split("\n");
        
        String soundsString = Gdx.files.internal(SOUNDS_LIST).readString();
        sounds = new Array<String>(soundsString.split("\n"));
        
        // The first field is the category and the rest are its symbols: "voce;jabuka;kruska" maps
        // voce to [jabuka, kruska]. An empty line yields category "" with no symbols. A duplicate
        // category overwrites its map entry but appears twice in categoriesList.
        for (String symbolsOfCategoryString : allSymbols) {
            String[] fields = symbolsOfCategoryString.split(";");
            Array<String> symbolsList = new Array<String>();
            for (int i =1; i < fields.length; i++) {
                symbolsList.add(fields[i]);
            }
            
            categoriesList.add(fields[0]);
            categoryToSymbolMap.put(fields[0], symbolsList);
        }
        remainingCategoriesArray = new Array<String>(all);
        
        // The shuffle runs before the load sizes and atlas list are built, so each new instance
        // queues atlases in a different order.
        remainingCategoriesArray.shuffle();

        // Needs remainingCategoriesArray filled first; incrementalLoad(true) then queues all
        // sounds and atlases.
        generateIncrementalLoads();
        incrementalLoad(true);
        
        translationBundle = I18NBundle.createBundle(Gdx.files.internal("i18n/language")); 
    }

    public I18NBundle getTranslationBundle() {
        return translationBundle;
    }
        
    /**
     * Racuna velicine inkrementalnih ucitavanja: prvo LAZY_THRESHOLD kategorija (ako ih
     * ima vise), zatim ostatak podijeljen na INCREMENTAL_LOAD_ITERATIONS_WITHOUTFIRST
     * dijelova, a eventualni preostali dio kao zasebno ucitavanje.
     */
    private void generateIncrementalLoads() {
        // Integer division truncates. For 30 categories: 6 first, then 24/4=6, 18/4=4, 14/4=3,
        // 11/4=2, remainder 9. Sorted, that gives [2,3,4,6,6,9]. For 5 categories the sizes are
        // [0,0,1,1,3], so zero-sized entries are possible.
        int sizeLeft = remainingCategoriesArray.size;
        
        if (sizeLeft > LAZY_THRESHOLD){
            loadSizes.add(LAZY_THRESHOLD);
            sizeLeft = sizeLeft - LAZY_THRESHOLD;
        }
        
            for (int i = 0; i < INCREMENTAL_LOAD_ITERATIONS_WITHOUTFIRST; i++) {
                int floor = (int) Math.floor(sizeLeft / INCREMENTAL_LOAD_ITERATIONS_WITHOUTFIRST);
                loadSizes.add(floor);
                sizeLeft = sizeLeft - floor;
                Gdx.app.log("INFO", "NO INCREMENTAL LOADS:" + loadSizes.size);
            }
            
            if (sizeLeft > 0) {
                loadSizes.add(sizeLeft);
                // The static count grows on each call that leaves a remainder and is never reset,
                // so it carries over to later instances.
                INCREMENTAL_LOAD_ITERATIONS_WITHOUTFIRST++;
            }
        
        // Sorted ascending, so the LAZY_THRESHOLD chunk is not necessarily first.
        loadSizes.sort();
        for (int i = 0; i < loadSizes.size; i++) {
            Gdx.app.log("INFO", "load size" + i + ": " + loadSizes.get(i));
        }
    }

    public AssetManager getManager() {
        return manager;
    }

    /**
     * Only the first call does anything, and lazyFirst is not read. Everything is queued at once;
     * loadUpdate then loads it step by step.
     */
    public void incrementalLoad(boolean lazyFirst) {
        if (firstLoad) {
            // Queues sounds/1.mp3 through sounds/20.mp3.
            for (int i = 0; i < 20; i++) {
                manager.load(createSoundPath((i+1) + ""), Sound.class);
            }
            
            manager.load(createSoundPath(PLUS), Sound.class);
            manager.load(createSoundPath(MINUS), Sound.class);
            manager.load(createSoundPath(JEDNAKO), Sound.class);
            // Set before the category loop, so every later call is a no-op.
            firstLoad = false;
            for (String string : remainingCategoriesArray) {
                string = string.trim();
                // A line without ";" throws ArrayIndexOutOfBoundsException at line[1]. The atlas
                // path is built from line[0].
                String[] line = string.split(";");
                String safeName = line[1];
                String realName = line[0];
                String sourceCategoryRealPath = createCategoryPath(realName);

                Gdx.app.log("AssetManagerBean", "Ucitavam " + sourceCategoryRealPath);
                manager.load(sourceCategoryRealPath, TextureAtlas.class);
                
                // The NamedAtlas safeName field receives realName. getAtlas therefore rebuilds
                // exactly the path queued here.
                atlases.add(new NamedAtlas(safeName, sourceCategoryRealPath, realName));             
            }
        }
    }

    /**
     * Call once per frame. Once it has returned true it keeps returning true without calling
     * update, even if more assets are queued later.
     */
    public boolean loadUpdate(float deltaTime) {
        if (!loadComplete) {
            loadDuration += deltaTime;
            if (manager.update()) {
                loadComplete = true;
                Gdx.app.log("Load duration: ", "" + loadDuration);
                loadDuration = 0;


            }
        }

        return loadComplete;
    }

    /**
     * The name is used unchanged: "3" gives "sounds/3.mp3".
     */
    public static String createSoundPath(String category) {
        return "sounds/" + category + ".mp3";
    }

    /**
     * Unlike createCategoryPath, there is no CATEGORY_FOLDER prefix: "voce" gives
     * "categories/voce.jpg".
     */
    public static String createCategoryJpgImagePath(String category){
        return "categories/" + category + ".jpg";
    }
    
    
    /**
     * Zadaje resurs za ucitavanje ako jos nije ucitan.
     */
    public void loadSomething(String path, Class<?> type) {
        // A single update() only starts the load. Use getSomething to block until it finishes.
        if (!manager.isLoaded(path, type)) {
            Gdx.app.log("AssetManagerBean", "Will load: " + path);
            manager.load(path, type);
            manager.update();
        }
    }

    public Object getSomething(String path, Class<?> type) {
        // finishLoading blocks until the whole queue is done, not just this path. get throws if
        // the path was never queued.
        manager.update();
        manager.finishLoading();
        Gdx.app.log("AssetManagerBean", "Loaded:+" + manager.getAssetNames().toString());
        return manager.get(path, type);
    }

    /**
     * No extension is added: "x.mp3" gives "sounds/x.mp3".
     */
    public static String createSoundExtensionInName(String sourceCategoryPath) {
        return "sounds/" + sourceCategoryPath;
    }

    /**
     * Stvara novu jedinku i time resetira sve vezano za ucitavanje.
     * @return novi {@link AssetManagerBean}
     */
    public static AssetManagerBean newInstance() {

        // Rereads the lists, reshuffles and requeues everything on a new AssetManager, after the
        // previous manager has released what it loaded. NamedAtlas.getAtlas reads from whichever
        // instance is current.
        if (instance != null) {
            instance.manager.dispose();
        }
        instance = new AssetManagerBean();
        return instance;
    }

    /**
     * Returns the live map, so changes made by callers are seen by the bean.
     */
    public ObjectMap<String, Array<String>> getCategoryToSymbolMap() {
        return categoryToSymbolMap;
    }

    public Array<String> getCategoriesList(){
        return categoriesList;
    }

    /**
     * "voce" gives "textures/categories/voce.pack".
     */
    public static String createCategoryPath(String safeName) {
        return CATEGORY_FOLDER + "/"+safeName+".pack";
    }
    
    public Array<NamedAtlas> getAtlases(){
        return atlases;
    }
}
