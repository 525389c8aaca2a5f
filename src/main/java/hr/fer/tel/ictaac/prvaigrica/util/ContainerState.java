package hr.fer.tel.ictaac.prvaigrica.util;

/**
 * ContainerState predstavlja stanje u kojem se nalazi neki
 * {@link hr.fer.tel.ictaac.prvaigrica.model.Holder Holder} ili
 * {@link hr.fer.tel.ictaac.prvaigrica.model.Clue Clue}
 *
 */
public enum ContainerState {
   /**
    * Postavi je li {@link hr.fer.tel.ictaac.prvaigrica.model.Holder Holder} ili
    * {@link hr.fer.tel.ictaac.prvaigrica.model.Clue Clue} selektiran
    */
    FOCUSED,
   /**
    * Postavi je li {@link hr.fer.tel.ictaac.prvaigrica.model.Holder Holder} ili
    * {@link hr.fer.tel.ictaac.prvaigrica.model.Clue Clue} deselektiran
    */
    UNFOCUSED,
   /**
    * Postavi je li {@link hr.fer.tel.ictaac.prvaigrica.model.Holder Holder} ili
    * {@link hr.fer.tel.ictaac.prvaigrica.model.Clue Clue} prazan
    */
    EMPTY,
   /**
    * Postavi je li {@link hr.fer.tel.ictaac.prvaigrica.model.Holder Holder} ili
    * {@link hr.fer.tel.ictaac.prvaigrica.model.Clue Clue} popunjen
    */
    FILL
}
