package hr.fer.tel.ictaac.prvaigrica.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;

/**
 * Zbog razvijanja, pa ispisuje greske ucitavanja u konzolu. 
 * 
 * @see #error(com.badlogic.gdx.assets.AssetDescriptor, java.lang.Throwable)
 */
public class AssetErrorListnere implements AssetErrorListener
{
    /**
     * Only logs the failure and rethrows nothing, so loading continues. A null exception message
     * prints as the text null.
     */
    @Override
    public void error(AssetDescriptor descriptor, Throwable e)
    {
        Gdx.app.log("ERRORIC: Could not load/play", descriptor.fileName + " due to:" + e.getMessage());
    }
}
