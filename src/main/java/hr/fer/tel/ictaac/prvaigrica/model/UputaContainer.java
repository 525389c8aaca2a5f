/*
 * Keeps the fixed set of instruction messages for one game, tracks which one is current, and
 * stores the GameState that goes with it. Each switchTo method sets the message and its state
 * together and raises switchNeeded, which stays raised until disableSwitch clears it. A new
 * container starts on the title message with RUNNING state and switchNeeded raised.
 */
package hr.fer.tel.ictaac.prvaigrica.model;

import hr.fer.tel.ictaac.prvaigrica.util.GameState;
import hr.fer.tel.ictaac.prvaigrica.util.NamingUtil;

public class UputaContainer {
private Uputa currentUputa;
private Uputa pravilaUputa;

private Uputa startAboutUputa;
private Uputa correctNotificationUputa;
    private Uputa correctAnimationUputa;
    private Uputa askToTurnOff;

private boolean switchNeeded;
private GameState stateForUputa;

    private String godModeSettingsKey;

    /**
     * The title becomes a text-only message, and demoSettingsKey is kept as godModeSettingsKey.
     */
    public UputaContainer(String titleString, Uputa defUputa, String demoSettingsKey) {
        this.switchNeeded = true;
        initialize(titleString, defUputa, demoSettingsKey);
    }

    private void initialize(String titleString, Uputa defUputa, String demoSettingsKey) {
        this.startAboutUputa = new Uputa(titleString,true);

        this.pravilaUputa = defUputa;
        // Three of the four built-in messages are text only; correctAnimationUputa is the one
        // built with onlyText false.
        this.correctNotificationUputa = new Uputa(NamingUtil.rawToWebSafeName("Bravo! Igru možeš prilagoditi u \"Postavkama\"\n" +
                "(zeleni gumb u gornjem desnom kutu ekrana => Postavke)." +
                "\nKlikni \"OK\" za nagradu."), true);

        this.correctAnimationUputa = new Uputa(NamingUtil.rawToWebSafeName("Stiže nagrada!"),false);

        this.askToTurnOff = new Uputa(NamingUtil.rawToWebSafeName("Želiš li isključiti upute?\n(Upute možeš uključiti u postavkama)")
                ,true);
        this.currentUputa = startAboutUputa;
        this.stateForUputa = GameState.RUNNING;

        godModeSettingsKey = demoSettingsKey;
    }

    public Uputa getAskToTurnOff() {
        return askToTurnOff;
    }

    public String getGodModeSettingsKey() {
        return godModeSettingsKey;
    }

    public boolean isSwitchNeeded() {
        return switchNeeded;
    }

    public Uputa getCurrentUputa() {
        return currentUputa;
    }

    /**
     * The pravila message pairs with RUNNING, the same state the start message gets.
     */
    public void switchToPravila() {
        switchNeeded = true;
        currentUputa = pravilaUputa;
        stateForUputa = GameState.RUNNING;
    }

    public void switchToCorrectNotification() {
        switchNeeded = true;
        currentUputa = correctNotificationUputa;
        stateForUputa = GameState.DEMO_NON_INTERACTIVE_CORRECT_ANSWER_NOTIFICATION_WAIT;
    }

    public void switchToCorrectAnimation() {
        switchNeeded = true;
        currentUputa = correctAnimationUputa;
        stateForUputa = GameState.ANIMATION_PERIOD;
    }

    public void switchToAskToTurnOff() {
        switchNeeded = true;
        currentUputa = askToTurnOff;
        stateForUputa = GameState.AFTER_CORRECT_ANIMATION;
    }

    public Uputa getCorrectAnimationUputa() {
        return correctAnimationUputa;
    }

    public void disableSwitch() {
        switchNeeded = false;
    }

    public GameState getStateForUputa() {
        return stateForUputa;
    }

    public Uputa getCorrectNotificationUputa() {
        return correctNotificationUputa;
    }

    public Uputa getPravilaUputa() {
        return pravilaUputa;
    }

    public Uputa getStartAboutUputa() {
        return startAboutUputa;
    }

    /**
     * Rebuilds every message with a placeholder title, a default rule message whose defTouches is
     * true, and an empty settings key. Consumed flags reset because the message objects are new.
     * switchNeeded keeps its current value, since initialize does not touch it.
     */
    public void newInstance() {
        initialize("Uputa", new Uputa("Def",true,true), "");
    }
}
