package hr.fer.tel.ictaac.prvaigrica.view;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;

import hr.fer.tel.ictaac.prvaigrica.model.BackgroundElement;

/**
 * Drawing contract for one level; each level type supplies its own textures, background, option
 * controls and extra cleanup.
 */
public interface Renderer {

    void setSize(int width, int height);

    /**
     * Draws one frame; delta is the time elapsed since the previous frame.
     */
    void render(float delta);

    /**
     * Inicijalno ucitavanje svih postavki za teksture unutar rendera.
     */
    void initialLoadTextures();

    /**
     * Ponovno ucitavanje i razmjestaj pojedinih ucitanih textura u rendereru.
     */
    void reloadTextures();

    /**
     * Inicijalizira pozadinu dodavanjem BackgroundElementa.
     * Mora se pozvati u pocetnim postavkama.
     */
    void initializeBackgroundElements();

    /**
     * Omogucava crtanje pozadine stavljajuci sve pozadinske decoracije
     * za odredjeni level.
     */
    void drawBackground();

    /**
     * Prilagodava prikaz postavki tako da korisnik moze podesavati postavke
     * specificne za level.
     * @param dialog specificni opcijski prozor koji se treba prikazati
     */
    void modifyOptionsDialog(Dialog dialog);

    /**
     * Pomocu ove metode prilagodava se pause dialog u levelu u obliku u kojem se
     * zeli prikazati.
     */
    void drawPauseDialog();

    /**
     * Obavljaju se oslobadjanja specificne memorije prilikom uobicajenog
     * oslobadjanja.
     */
    void additionalDispose();

    /**
     * Tu se treba pozvati metoda {@link #additionalDispose()}, ali se mogu dodati
     * i druge metode koje su specificne dotici levelu.
     */
    void dispose();

    /**
     * Odreduje stage za rendering.
     */
    Stage getHUD();

    /**
     * Crta igru nakon inicijalizacije.
     */
    void draw();

    /**
     * Dodaje element koji se stavlja u poziciju pozadine.
     * @param backgroundElement element pozadine koji se dodaje
     */
    void addBackgroundElement(BackgroundElement backgroundElement);
}
