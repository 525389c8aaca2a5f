/*
 * Keeps the game's options in one libGDX Preferences store named by SETTINGS, reached through the
 * lazily built singleton from getSettings(). Each getter reads one key, most with a fallback
 * default. Most setters put the value and flush at once through persist(). The world, level, HUD,
 * cursor, god-mode and remote setters only put, so their values reach storage at the next flush.
 * Building the singleton writes fixed screen sizes, HUD height, cursor size, remote off and god
 * mode on over whatever was stored, then flushes, so these keys start each run with those values.
 */
package hr.fer.tel.ictaac.prvaigrica.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {

    /**
     * Backing store for every key in this class, assigned once in the constructor.
     */
    private Preferences prefs;
    private static final String CURSOR_SIZE = "CURSOR_SIZE";
	private static final String DRAW_BACKGROUND ="DRAW_BACKGROUND";
    private static final String DISCOVER_OFFERED_ANSWERS = "DISCOVER_OFFERED_ANSWERS";
    public static final String BROJEVNA_BROJ_BALONA = "BROJEVNA_DULJINA";
    private static final String COMPARE_BROJ_PONUDJENIH = "COMPARE_BROJ_PONUDJENIH";
    private static final String MATCH_MAX_VALUE = "MATCH_MAX_VALUE",
            MATCH_CONTAINER_ROWS = "MATCH_CONTAINER_ROWS";
    public static final String BROJALICA_MAX_BROJ = "BROJALICA_MAX_BROJ";
    public static final String BROJALICA_BROJ_PONUDJENIH = "BROJALICA_BROJ_PONUDJENIH";

    /** Postavke za progress igranja trenutka. */
    public static final String DEMO_BROJALICA = "DEMO_BROJALICA",
            DEMO_RACUNALICA = "DEMO_RACUNALICA",
            DEMO_COMPARE = "DEMO_COMPARE",
            DEMO_DISCOVER = "DEMO_DISCOVER",
            DEMO_MATCH = "DEMO_MATCH",
            DEMO_BROJEVNA = "DEMO_BROJEVNA",
            DEMO_PRIDRUZI = "DEMO_PRIDRUZI";

    private static final String PRIDRUZI_MAX_VALUE = "PRIDRUZI_LEVEL_MAX_VALUE";
    private static final String PRIDRUZI_LEVEL_BROJ_PONUDJENIH = "PRIDRUZI_LEVEL_BROJ_PONUDJENIH";

    private static final String NO_BROJEVNA_CRTA = "NO_BROJEVNA_CRTA_";

    private static final String REMOTE_IP="REMOTE_IP";
    public static final String TOTAL_NO_STARS = "Ukupan broj zvijezda";
    public static final String GOD_MODE_ENABLED = "God mode enabled";
    public static final String REMOTE_ENABLED = "REMOTE_ENABLED";
    private static final String REMOTE_PORT = "REMOTE_PORT";
	/**
	 * Needs Gdx.app to exist, since it asks it for the store. The size getters have no fallback,
	 * so the values written here are what they return: getWorldWidth() gives 1280, and
	 * TextureManager sizes its camera from it.
	 */
	private Settings() {
        prefs = Gdx.app.getPreferences(SETTINGS);
        setWorldHeight(720);
        setWorldWidth(1280);
        setLevelHeight(720);
        setLevelWidth(1280);
        setHudHeight(100);
        setRemoteEnabled(false);
        setCursorSize(50);
        setGodModeEnabled(true);
        // One flush stores all eight puts above, none of which flush on their own.
        persist();
    }
	
	/**
	 * Like the setters of the options dialog's settings, this one flushes at once: Android's
	 * preferences read back only flushed values. After any other setter, call persist() or the
	 * change is not written to storage.
	 */
	public void setBoolean(String propName, boolean val) {
		prefs.putBoolean(propName, val);
        persist();
	}

	/**
	 * Generic counterpart of setBoolean. The key may be any string, not only the constants
	 * declared here.
	 */
	public boolean isBoolean(String propName, boolean defaultValue) {
		return prefs.getBoolean(propName,defaultValue);	
	}
	
	 /**
	  * Only puts. The value reaches storage at the next persist(), as the constructor does after
	  * setting it to true.
	  */
	 public void setGodModeEnabled(boolean val) {
	        prefs.putBoolean(GOD_MODE_ENABLED, val);
	    }
	    /**
	     * Falls back to true when the key was never stored.
	     */
	    public boolean isDrawBackground() {
	        return prefs.getBoolean(DRAW_BACKGROUND, true);
    }
    /**
     * Reads the stored total and writes back the sum: 12 stars plus 3 stores 15. A negative
     * argument lowers the total. The new total is flushed at once, since the stored value is what
     * the next increment and the main menu read.
     */
    public void incrementUkupanBrojZvijezda(int broj){
        prefs.putInteger(TOTAL_NO_STARS,getUkupanBrojZvijezda()+broj);
        persist();
    }
    /**
     * Falls back to 0, so the first increment starts from zero.
     */
    public int getUkupanBrojZvijezda(){
        return prefs.getInteger(TOTAL_NO_STARS,0);
    }

    public void setDrawBackground(boolean val) {
	        prefs.putBoolean(DRAW_BACKGROUND, val);
	        persist();
	    }
    public void setCompareBrojPonudjenih(int broj) {
        prefs.putInteger(COMPARE_BROJ_PONUDJENIH, broj);
        persist();
    }

    /**
     * Falls back to 20 until a value is stored.
     */
    public int getBrojalicaMaxBroj() {
        return prefs.getInteger(BROJALICA_MAX_BROJ, 20);
    }

    public void setBrojalicaMaxBroj(int broj) {
        prefs.putInteger(BROJALICA_MAX_BROJ, broj);
        persist();
    }

    /**
     * Falls back to 3 until a value is stored.
     */
    public int getBrojalicaBrojPonudjenih () {
        return prefs.getInteger(BROJALICA_BROJ_PONUDJENIH, 3);
    }

    public void setBrojalicaBrojPonudjenih(int broj) {
        prefs.putInteger(BROJALICA_BROJ_PONUDJENIH, broj);
        persist();
    }

    public static final String RUKA = "Ruka";
    public static final String DESNA = "desnu ruku";
    public static final String LIJEVA = "lijevu ruku";

    public static final String RACUNALICA_OPERACIJE = "Racunalica operacije";
    public static final String ZBRAJANJE= "Zbrajanje";
    public static final String ODUZIMANJE= "Oduzimanje";
    public static final String SVE= "Sve";

    public static final String RACUNALICA_BROJ_PONUDJENIH = "Pridruzi broj ponudjenih";

    public static final String RACUNALICA_MAX_VALUE = "Pridruzi max value";
    /**
     * Falls back to DESNA. The setter stores any string unchecked, so callers may get a value
     * other than DESNA or LIJEVA.
     */
    public String getRuka() {
        return prefs.getString(RUKA, DESNA);
    }

    public void setRuka(String ruka) {
        prefs.putString(RUKA, ruka);
        persist();
    }

    /**
     * Falls back to ZBRAJANJE. ODUZIMANJE and SVE are the other provided values, but the setter
     * stores any string as given.
     */
    public String getRacunalicaOperacije() {
        return prefs.getString(RACUNALICA_OPERACIJE, ZBRAJANJE);
    }

    public void setRacunalicaOperacije(String operacija) {
        prefs.putString(RACUNALICA_OPERACIJE,operacija);
        persist();
    }

    public int getCompareBrojPonudjenih() {
        return prefs.getInteger(COMPARE_BROJ_PONUDJENIH, 3);
    }

    public void setDiscoverOfferedAnswers(int maxValue) {
        prefs.putInteger(DISCOVER_OFFERED_ANSWERS, maxValue);
        persist();
    }

    /**
     * Falls back to 10.
     */
    public int getPridruziBrojMaxValue() {
        return prefs.getInteger(PRIDRUZI_MAX_VALUE, 10);
    }

    public void setPridruziBrojMaxValue(int brojMaxValue) {
        prefs.putInteger(PRIDRUZI_MAX_VALUE, brojMaxValue);
        persist();
    }

    /**
     * Falls back to 2.
     */
    public int getPridruziBrojPonudjenih() {
        return prefs.getInteger(PRIDRUZI_LEVEL_BROJ_PONUDJENIH, 2);
    }

    public void setPridruziBrojPonudjenih(int brojPonudjenih) {
        prefs.putInteger(PRIDRUZI_LEVEL_BROJ_PONUDJENIH, brojPonudjenih);
        persist();
    }

    /**
     * Falls back to 3.
     */
    public int getDiscoverOfferedAnswers() {
        return prefs.getInteger(DISCOVER_OFFERED_ANSWERS, 3);
    }
    /**
     * Only puts, so persist() must follow for the size to be stored, as in the constructor.
     */
    public void setCursorSize(int size) {
        prefs.putInteger(CURSOR_SIZE, size);
    }

    /**
     * No fallback, so it relies on the constructor having stored 50. An absent key gives the
     * library default of 0.
     */
    public int getCursorSize() {
        return prefs.getInteger(CURSOR_SIZE);
    }

	
	public static final String SOUND_EFFECTS="Sound effects", SOUND_SPEECH="Sound speech";
    public static final String SETTINGS = "Settings";
    public static final String WORLD_HEIGHT = "Camera height";
    public static final String WORLD_WIDTH = "Camera width";
	public static final String LEVEL_HEIGHT = "Level height";
	public static final String LEVEL_WIDTH = "Level width";
	public static final String HUD_HEIGHT = "HUD height";
	/**
	 * The single shared instance, created on the first getSettings() call and never cleared here.
	 */
	private static Settings settings;
    public static final String ISPIS_BROJAKA_KOD_NABRAJANJA = "ISPIS_BROJAKA_KOD_NABRAJANJA";
    public static final String ISPIS_LABELA="ISPIS_LABELA";
	
    /**
     * The first call builds the store and rewrites the constructor's defaults; later calls return
     * the same object.
     */
    public static Settings getSettings() {
        if (settings == null) {
            settings = new Settings();
        }
        return settings;
    }
    /**
     * Exposes the raw store so callers can reach keys not wrapped here. Their writes also need a
     * flush to be stored.
     */
    public Preferences getPrefs() {
        return prefs;
    }

    public void setSoundSpeech(boolean soundSpeech) {
        prefs.putBoolean(SOUND_SPEECH, soundSpeech);
        persist();
    }

    /**
     * Writes all pending puts to storage at once. Setters that skip it rely on a later call here.
     */
    public void persist() {
        prefs.flush();
    }

    public boolean isSoundSpeech() {
        return prefs.getBoolean(SOUND_SPEECH, true);
    }

    /**
     * Only puts, like the level and HUD setters below, so the value is stored at the next
     * persist().
     */
    public void setWorldHeight(float worldHeight) {
        prefs.putFloat(WORLD_HEIGHT, worldHeight);
    }

    /**
     * No fallback. The constructor stores 720.
     */
    public float getWorldHeight() {
        return prefs.getFloat(WORLD_HEIGHT);
    }
    public void setWorldWidth(float worldWidth) {
        prefs.putFloat(WORLD_WIDTH, worldWidth);
    }

    public float getWorldWidth() {
        return prefs.getFloat(WORLD_WIDTH);
    }

    /**
     * No fallback. The constructor stores 720.
     */
    public int getLevelHeight() {
        return  prefs.getInteger(LEVEL_HEIGHT);
    }

    public void setLevelHeight(int height) {
        prefs.putInteger(LEVEL_HEIGHT, height);
    }

    /**
     * No fallback. The constructor stores 1280.
     */
    public int getLevelWidth() {
        return  prefs.getInteger(LEVEL_WIDTH);
    }

    public void setLevelWidth(int width) {
        prefs.putInteger(LEVEL_WIDTH, width);
    }
    /**
     * No fallback. The constructor stores 100.
     */
    public int getHudHeight() {
        return  prefs.getInteger(HUD_HEIGHT);
    }

    public void setHudHeight(int height) {
        prefs.putInteger(HUD_HEIGHT, height);
    }
	/**
	 * Falls back to true.
	 */
	public boolean isSoundEffects() {
		return prefs.getBoolean(SOUND_EFFECTS, true);
	}

	public void setSoundEffects(boolean soundEffects) {
		prefs.putBoolean(SOUND_EFFECTS, soundEffects);
		persist();
	}
	
	/**
	 * Live pixel size of the drawing surface, unlike the world and level sizes above, which are
	 * stored values.
	 */
	public int getScreenHeight(){
		return Gdx.graphics.getHeight();
	}
	
	public int getScreenWidth(){
		return Gdx.graphics.getWidth();
	}

	/**
	 * Zero or negative input leaves the stored value unchanged but still flushes.
	 * setRacunalicaMaxValue(0) keeps the previous value, or the getter's fallback of 9 if none was
	 * stored.
	 */
	public void setRacunalicaMaxValue(int maxValue) {
		if(maxValue>0)
			prefs.putInteger(RACUNALICA_MAX_VALUE, maxValue);
		persist();
	}

	public int getRacunalicaMaxValue() {
		return prefs.getInteger(RACUNALICA_MAX_VALUE, 9);
	}

	/**
	 * The same guard applies: a count of 0 or less is ignored, and the getter then keeps its
	 * stored value or its fallback of 4.
	 */
	public void setRacunalicaOfferedAnswers(int maxValue) {
		if(maxValue>0)
			prefs.putInteger(RACUNALICA_BROJ_PONUDJENIH, maxValue);
		persist();
	}

	public int getRacunalicaOfferedAnswers() {
		return prefs.getInteger(RACUNALICA_BROJ_PONUDJENIH, 4);
	}

    /**
     * Falls back to 2.
     */
    public int getBrojevnaBrojBalona() {
        return prefs.getInteger(BROJEVNA_BROJ_BALONA, 2);
    }

    public void setBrojevnaBrojBalona(int maxValue) {
        prefs.putInteger(BROJEVNA_BROJ_BALONA, maxValue);
        persist();
    }

    /**
     * Stores the line maximum, then keeps the balloon count within it. With 2 balloons stored,
     * setNoBrojevnaCrta(1) also sets the balloons to 1, while setNoBrojevnaCrta(10) leaves them at
     * 2. Both writes flush.
     */
    public void setNoBrojevnaCrta(int maxValue) {
        prefs.putInteger(NO_BROJEVNA_CRTA,maxValue);
        persist();
        //ako je za postaviti maxval manji od broja balona, onda:
        if(! (maxValue>=getBrojevnaBrojBalona())){
            //a) smanji broj balona
            setBrojevnaBrojBalona(maxValue);
        }
    }

    /**
     * Falls back to 10, so the default balloon count of 2 already fits.
     */
    public int getNoBrojevnaCrta() {
        return prefs.getInteger(NO_BROJEVNA_CRTA, 10);
    }

    /**
     * No fallback. The constructor stores false each run, so this reads false until something sets
     * the key during the run.
     */
    public boolean isRemoteEnabled(){
        return prefs.getBoolean(REMOTE_ENABLED);
    }
    public void setRemoteEnabled(boolean val){
        prefs.putBoolean(REMOTE_ENABLED, val);
    }

    /**
     * No fallback. The constructor writes neither the port nor the IP, so both read the library
     * default until set.
     */
    public int getRemotePort(){
        return prefs.getInteger(REMOTE_PORT);
    }
    /**
     * Only puts, like setRemoteIP and setRemoteEnabled. Call persist() afterwards to store the
     * value.
     */
    public void setRemotePort(int val){
        prefs.putInteger(REMOTE_PORT, val);
    }

    public String getRemoteIP(){
        return prefs.getString(REMOTE_IP);
    }
    public void setRemoteIP(String val){
        prefs.putString(REMOTE_IP, val);
    }
    public void setMatchContainerRows(int val){
	    prefs.putInteger(MATCH_CONTAINER_ROWS,val);
	    persist();
    }

    public void setMatchMaxValue(int val){
        prefs.putInteger(MATCH_MAX_VALUE,val);
        persist();
    }
    /**
     * Falls back to 5.
     */
    public int getMatchMaxValue(){
        return prefs.getInteger(MATCH_MAX_VALUE,5);
    }

    /**
     * Falls back to 3.
     */
    public int getMatchContainerRows(){
        return prefs.getInteger(MATCH_CONTAINER_ROWS,3);
    }
}
