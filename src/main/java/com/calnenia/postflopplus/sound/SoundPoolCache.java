/*
 * Keeps one process-wide SoundPool and a map from raw audio resource ids to the sample ids the
 * pool returned when loading them. Every public method is synchronized on the single enum
 * instance. getSoundPool, load, preLoad and remove lazily call initialize when either the pool or
 * the map is missing, so callers need not initialize first.
 */
package com.calnenia.postflopplus.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public enum  SoundPoolCache {

    INSTANCE;

    private Map<Integer, Integer> rawResourceToPoolResource;

    private SoundPool soundPool;

    /**
     * Releases any existing pool and starts an empty map, so every sample id cached earlier is
     * dropped. The new pool allows up to 10 simultaneous streams on the music stream.
     */
    public synchronized SoundPool initialize(){
        release();
        rawResourceToPoolResource = new HashMap<>();
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        return soundPool;
    }

    public synchronized void release(){
        if(soundPool != null) {
            soundPool.release();
            // The map is left in place here; the null pool alone makes the next checked call
            // reinitialize and clear the map.
            soundPool = null;
        }
    }

    public synchronized SoundPool getSoundPool() {
        checkInitialized();
        return soundPool;
    }

    /**
     * Returns null when the resource has not been preloaded; nothing is loaded here.
     */
    public synchronized Integer load(int rawResource) {
        checkInitialized();
        return rawResourceToPoolResource.get(rawResource);
    }

    public synchronized Integer preLoad(Context context, int rawResource) {
        checkInitialized();
        Integer poolResource = rawResourceToPoolResource.get(rawResource);
        if(poolResource == null){
            poolResource = soundPool.load(context, rawResource, 1);
            Log.d(getClass().getName(), "Pre-Loaded sound [" + rawResource+"]");
            rawResourceToPoolResource.put(rawResource, poolResource);
        }else{
            Log.d(getClass().getName(), "Alread loaded ["+ rawResource +"]. Ignoring...");
        }
        return poolResource;
    }

    public synchronized void remove(int rawResource) {
        Log.d(getClass().getName(), "Pre-Loaded sound [" + rawResource+"] has failed. Removing from cache");
        checkInitialized();
        rawResourceToPoolResource.remove(rawResource);
    }

    private void checkInitialized() {
        if(rawResourceToPoolResource == null || soundPool == null){
            initialize();
        }
    }

}
