package hr.fer.tel.ictaac.prvaigrica.util;

/**
 * Tip dialoga
 *
 */
public enum DialogState {
    /**
     * Dijalog bez promijene sadržaja
     */
    OPTIONS_UNCHANGED,
    /**
     * Dijalog s promijenjenim sadržajem
     */
    NEW_OPTIONS
}
