/*
 * Maps each game screen to a factory: every constant overrides getScreenInstance to build a new
 * screen around the given Game, so callers choose a screen by constant and get a fresh instance on
 * each call.
 */
package hr.fer.tel.ictaac.prvaigrica.util;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

import hr.fer.tel.ictaac.prvaigrica.screen.BrojalicaScreen;
import hr.fer.tel.ictaac.prvaigrica.screen.BrojevnaScreen;
import hr.fer.tel.ictaac.prvaigrica.screen.IzdvojiScreen;
import hr.fer.tel.ictaac.prvaigrica.screen.MainMenuScreen;
import hr.fer.tel.ictaac.prvaigrica.screen.PrepoznajScreen;
import hr.fer.tel.ictaac.prvaigrica.screen.PridruziScreen;
import hr.fer.tel.ictaac.prvaigrica.screen.RacunalicaScreen;
import hr.fer.tel.ictaac.prvaigrica.screen.SplashScreen;
import hr.fer.tel.ictaac.prvaigrica.screen.SpojiScreen;

/**
 * Pomocni enum koji sadrzi listu svih screenova i njihovih metoda.
 *
 */
public enum ScreenGame {
    SPLASH {
        @Override
        public Screen getScreenInstance(Game game) {
            return new SplashScreen(game);
        }
        
    },    
    MAIN_MENU {
        @Override
        public Screen getScreenInstance(Game game) {
            return new MainMenuScreen(game);
        }
    }, 
    /**
     * The constant name and the screen class differ here, as they do for MATCH_GAME (SpojiScreen)
     * and DISCOVER_GAME (PrepoznajScreen), so look up the class that is built rather than the
     * constant name.
     */
    COMPARE_GAME {
        @Override
        public Screen getScreenInstance(Game game) {
            return new IzdvojiScreen(game);
        }
        
    },
    PRIDRUZI_GAME {
        @Override
        public Screen getScreenInstance(Game game) {
            return new PridruziScreen(game);
        }
    },
    MATCH_GAME {
        @Override
        public Screen getScreenInstance(Game game) {
            return new SpojiScreen(game);
        }
    }, 
    DISCOVER_GAME{
        @Override
        public Screen getScreenInstance(Game game) {
            return new PrepoznajScreen(game);
        }
    },
    BROJEVNA_GAME{
        @Override
        public Screen getScreenInstance(Game game) {
            return new BrojevnaScreen(game);
        } 
    },
    RACUNALICA_GAME {
        @Override
        public Screen getScreenInstance(Game game) {
            return new RacunalicaScreen(game);
        }
    },
    
    /**
     * This is the last constant; the semicolon ends the constant list before the abstract method
     * that every constant must override.
     */
    BROJALICA_GAME{
        @Override
        public Screen getScreenInstance(Game game) {
            return new BrojalicaScreen(game);
        } 
    };
    
    
    
    /**
     * Each call constructs a new Screen and nothing is cached, so two calls on one constant return
     * two separate screens.
     */
    public abstract Screen getScreenInstance(Game game);

}
