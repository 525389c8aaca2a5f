/*
 * Plays the game's short sound effects and the spoken clips named by box, through a lazily created
 * singleton. Effect sounds are loaded once at construction from fixed files into a map keyed by
 * SoundGame ordinal. Spoken clips are looked up by name in the shared AssetManager. currentSound
 * marks a clip started since the last update(), which clears it every frame, so at most one clip
 * starts per frame, and an effect stops that clip before playing. dispose() frees the effect
 * sounds and drops the singleton, so the next getInstance() loads them again.
 */
package hr.fer.tel.ictaac.prvaigrica.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.IntMap;

public class SoundManager {
	
	private IntMap<Sound> sounds;
	private static SoundManager instance;
    private Sound currentSound;

    private static final float MAX_AND_MIN_SOUND_DURATION = 2;
    private float playbackSecs;
	private SoundManager(){
		//dohvati zvukove
		sounds=new IntMap<Sound>();
        populateSounds();
	}

    private void populateSounds() {
        sounds.put(SoundGame.CORRECT_ANSWER.ordinal(), createSound("music/comedy_marimba_ascend_002.mp3"));
        sounds.put(SoundGame.WRONG_ANSWER.ordinal(),createSound("music/no.mp3"));
        sounds.put(SoundGame.GAME_OVER.ordinal(), createSound("music/comedy_accent_mr_spike_jones.mp3"));
        sounds.put(SoundGame.LEVEL_COMPLETE.ordinal(),createSound("music/level_complete.wav"));
        sounds.put(SoundGame.WORLD_FINISHED.ordinal(),createSound("music/comedy_music_mexican_jumping_bean.mp3"));
        sounds.put(SoundGame.STAR.ordinal(),createSound("music/star.mp3"));
        sounds.put(SoundGame.WRONG_ANSWER_START.ordinal(),createSound("music/comedy_spring_twang_or_pluck_001.mp3"));
        sounds.put(SoundGame.SNAP.ordinal(),createSound("music/comedy_bubble_pop_003.mp3"));
    }

    private Sound createSound(String path) {
        return Gdx.audio.newSound(Gdx.files.internal(path));
    }


    /**
     * Speech must be on, and no clip may have started since the last update(). For boxName "pas"
     * it asks for sounds/pas.mp3, which must already be loaded; otherwise get throws, the miss is
     * only logged, and currentSound stays null.
     */
    public void playBoxLazySound(String boxName){
        if(Settings.getSettings().isSoundSpeech()  && currentSound==null) {
            AssetManager am =AssetManagerBean.getInstance().getManager();
            String path="sounds/" + boxName + ".mp3";
            try {
                currentSound = am.get(path, Sound.class);
                currentSound.play();
            } catch (GdxRuntimeException ex) {
                //ne postoji traženi zvuk
                Gdx.app.log("INFO:", "Not available:" + path);
            }
        }
    }


	
	public void update(float dt){
        currentSound=null;
    }

    private void removeSound() {
        currentSound.stop();
        playbackSecs =0;
        currentSound=null;
    }

    /**
     * A clip started by playBoxLazySound is stopped first, so speech never overlaps the effect.
     */
    public void playGeneralSound(SoundGame game) {
        if(Settings.getSettings().isSoundEffects()){
            Sound s=sounds.get(game.ordinal());
            if(currentSound!=null){
                removeSound();
            }
            s.play();
        }
    }

	public static SoundManager getInstance() {
		if(instance==null){
			instance=new SoundManager();
		}		
		return instance;
	}

	public void dispose() {
		//dispose svih zvukova iz mape
		for (Sound sound : sounds.values()) {
			sound.dispose();	
		}
		sounds.clear();
		instance =null;
	}


}
