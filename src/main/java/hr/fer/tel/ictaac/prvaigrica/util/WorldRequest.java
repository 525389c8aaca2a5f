/*
 * Six plain constants with no fields or behaviour beyond identity.
 */
package hr.fer.tel.ictaac.prvaigrica.util;

public enum WorldRequest {

    OK,
    RESTART_REQUIRED,
    RETURN_TO_MAIN_MENU,
    BLOCK_INPUT, UNBLOCK_INPUT,
    RESTART_GRANTED;

    private WorldRequest() {
    }
}
