package hr.fer.tel.ictaac.prvaigrica.util;

/**
 * GameState predstavlja trenutno stanje u igri. Iz jednog stanja možemo u neko
 * sljedeće.
 *
 */
public enum GameState {
   /**
    * Pocetno stanje igre.
    */
   START,
   /**
    * Igra je u tijeku.
    */
   RUNNING, 
   /**
    * Stanje u kojem se nalazi igra nakon što je igrač izgubio.
    */
   LOST, 
   /**
    * Stanje u kojem se nalazi igra nakon što je igrač pobijedio.
    */
   WON,
   /**
    * Stanje koje odgovara kraju igre.
    */
   FINISH,
   /**
    * Igrač je odabrao točno rješenje.
    */
   CORRECT_ANSWER,
   /**
    * Igrač je odabrao netočno rješenje.
    */
   WRONG_ANSWER,
   /**
    * Prijelaz na novu razinu.
    */
   NEW_LEVEL,
   /**
    * Animacija je u tijeku.
    */
   ANIMATION_PERIOD,
   /**
    * These three constants sit between ANIMATION_PERIOD and AFTER_CORRECT_ANIMATION. Inserting or
    * reordering constants changes ordinal() and values() order for any code relying on them.
    */
   DEMO_NON_INTERACTIVE_CORRECT_ANSWER_NOTIFICATION, 
   CONSUME_CORRECT_ANSWER,
   DEMO_NON_INTERACTIVE_CORRECT_ANSWER_NOTIFICATION_WAIT,
   /**
    * Stanje nakon završetka animacije točnog odgovora.
    */
   AFTER_CORRECT_ANIMATION,
   /**
    * Provjera je li svijet završen.
    */
   CHECK_WORLD_COMPLETE,
   /**
    * Pitanje za isključivanje demo načina.
    */
    ASK_TURN_OFF_DEMO
}
