package hr.fer.tel.ictaac.prvaigrica.util;

import com.badlogic.gdx.Gdx;

public class SceneHelper {

    /**
     * Omjer svijeta i ekrana u smjeru X osi
     */
    public static float widthWorldToScreen;
    /**
     * Omjer svijeta i ekrana u smjeru Y osi
     */
    public static float heightWorldToScreen;

    /**
     * Postavlja omjere za pretvaranje zaslonskih mjera u mjere svijeta.
     */
    public static void updateWorldToScreen() {
        // Call after every resize and before any conversion. Until then both ratios are 0:
        // screenToWorld returns 0 and worldToScreen returns Infinity.
        Settings settings = Settings.getSettings();
        float worldWidth = settings.getWorldWidth();
        float worldHeight = settings.getWorldHeight();

        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();

        // A world width of 800 on a 1600-pixel screen gives 0.5, so 300 screen pixels map to 150
        // world units.
        widthWorldToScreen = worldWidth / screenWidth;
        heightWorldToScreen = worldHeight / screenHeight;
    }

    /**
     * Vraca vrijednost width-a u koordinatnom sustavu svijeta. 
     * 
     * @param f sirina u koordinatnom sustavu ekrana
     * @return sirina u koordinatnom sustavu svijeta
     */
    public static int screenToWorldWidth(float f) {
        // Rounds to the nearest int, while worldToScreen returns an unrounded float, so a round
        // trip can drift by up to half a world unit.
        return Math.round(f * widthWorldToScreen);
    }

    /**
     * Vraca vrijednost heighta u koordinatnom sustavu svijeta. 
     *
     * @param f visina u koordinatnom sustavu ekrana
     * @return visina u koordinatnom sustavu svijeta
     */
    public static int screenToWorldHeight(float f) {
        return Math.round(f * heightWorldToScreen);
    }
    
    /**
     * Vraca vrijednost width-a u koordinatnom sustavu ekrana. 
     * 
     * @param f sirina u koordinatnom sustavu svijeta
     * @return sirina u koordinatnom sustavu ekrana
     */
    public static float worldToScreenWidth(float f){
         return f / widthWorldToScreen;
    }

    /**
     * Vraca vrijednost heighta u koordinatnom sustavu ekrana. 
     *
     * @param f visina u koordinatnom sustavu svijeta
     * @return visina u koordinatnom sustavu ekrana
     */
    public static float worldToScreenHeight(float f){
        return f / heightWorldToScreen;
    }
    
}
