package hr.fer.tel.ictaac.prvaigrica.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

/**
 * Atlas jedne kategorije s imenom, putanjom i sigurnim imenom. Sam atlas se
 * dohvaca iz {@link AssetManagerBean} tek kad je prvi put zatrazen.
 */
public class NamedAtlas {
    /**
     * Stays null until setAtlas or getAtlas; it is then cached.
     */
    private TextureAtlas atlas;
    /**
     * Putanja do atlasa.
     */
    private String path;
    /**
     * Ime kategorije.
     */
    private String name;
    /**
     * Ime iz kojeg se stvara putanja do atlasa.
     */
    private String safeName;
    
    /**
     * The atlas path is derived from the third argument, not from name.
     */
    public NamedAtlas(String name, String path, String safeName)
    {
        this.path = path;
        this.name = name;
        this.safeName = safeName;
    }

    public void setAtlas (TextureAtlas atlas){
        this.atlas = atlas;
    }
    
    public TextureAtlas getAtlas() {
        // The manager's get throws unless the atlas has finished loading, so call this only after
        // loadUpdate returns true. A cached atlas is kept even after AssetManagerBean.newInstance,
        // which disposes it with the previous manager.
        if (atlas == null) {
            atlas = AssetManagerBean.getInstance().getManager().get(AssetManagerBean.createCategoryPath(safeName), TextureAtlas.class);
        }
        return atlas;
    }

    private void loadLazyAtlas() {
        
        AssetManager manager = AssetManagerBean.getInstance().getManager();
        manager.load(AssetManagerBean.createCategoryPath(safeName), TextureAtlas.class);
        
        manager.update();
        manager.finishLoading();
        atlas = manager.get(AssetManagerBean.createCategoryPath(safeName), TextureAtlas.class);
        
        Array<TextureAtlas.AtlasRegion> regions = atlas.getRegions();
        
        String soundString = "Ucitao novi atlas (sad cu i njegove zvukove) imena " + this.name + " sa simbolima:";
        for (TextureAtlas.AtlasRegion region : regions) {
            //ucitava zvuk svakog simbola iz atlasa
            manager.load(AssetManagerBean.createSoundPath(NamingUtil.realToSafeName(region.name)), Sound.class);
            soundString += region.name + " ";
        }

        manager.update();
        manager.finishLoading();
        
        Gdx.app.log("INFO", soundString);
    }
    
    public String getName()
    {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getSafeName() {
        return safeName;
    }
}
