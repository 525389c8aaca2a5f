/*
 * Eight sound-effect identities; SoundManager keys each loaded Sound by its ordinal.
 */
package hr.fer.tel.ictaac.prvaigrica.util;

public enum SoundGame {
    CORRECT_ANSWER, WRONG_ANSWER,
    GAME_OVER, LEVEL_COMPLETE,WORLD_FINISHED,STAR,
    WRONG_ANSWER_START, SNAP;

    private SoundGame() {
    }


}
