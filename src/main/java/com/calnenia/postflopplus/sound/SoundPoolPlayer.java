/*
 * Plays raw sound resources through the shared SoundPoolCache, loading them on demand and retrying
 * playback on a background thread. The stream id of each successful play is recorded so stopAll
 * can stop the streams this player started. The set is guarded by its own monitor because play
 * threads and stopAll may run at the same time.
 */
package com.calnenia.postflopplus.sound;

import android.app.Activity;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class SoundPoolPlayer {

    /**
     * Milliseconds that loadAndPlay keeps retrying before it gives up.
     */
    public static final int MAX_TIME_TO_RETRY = 4000;

    private final Activity activity;
    private Set<Integer> playedSoundResponses;



    public SoundPoolPlayer(Activity activity) {
        this.activity = activity;
        playedSoundResponses = new HashSet<>();
    }

    public void stopAll(){
        SoundPool soundPool = SoundPoolCache.INSTANCE.getSoundPool();
        synchronized (playedSoundResponses) {
            for(Integer soundResponse: playedSoundResponses){
                soundPool.stop(soundResponse);
            }
        }
    }

    /**
     * Starts a new thread for each call. If the resource has no cached sample id, or playing the
     * cached id fails, the resource is reloaded and retried.
     */
    public void playReliably(final int soundResource) {
        new Thread() {
            @Override
            public void run() {
                SoundPool soundPool = SoundPoolCache.INSTANCE.getSoundPool();
                Integer poolResource = SoundPoolCache.INSTANCE.load(soundResource);
                if (poolResource == null) {
                    loadAndPlay(soundPool, soundResource);
                } else {
                    boolean playFailed = playOrFail(soundPool, poolResource);
                    if(playFailed){
                        loadAndPlay(soundPool, soundResource);
                    }
                }
            }
        }.start();
    }

    /**
     * The stale cache entry is removed first so that preLoad really loads the sound again instead
     * of returning the old id. SoundPool.load is asynchronous, so play can return 0 until the
     * sample is ready; the loop calls play back to back until it succeeds or more than
     * MAX_TIME_TO_RETRY ms have passed.
     */
    private void loadAndPlay(SoundPool soundPool, int soundResource) {
        SoundPoolCache.INSTANCE.remove(soundResource);
        Integer poolResource = SoundPoolCache.INSTANCE.preLoad(activity, soundResource);
        long start = System.currentTimeMillis();
        Log.i("===========+>","Trying to play reliably " + start);
        while(playOrFail(soundPool, poolResource)){
            long now = System.currentTimeMillis();
            long differenceTime = now - start;
            Log.d("===========+>","failed after "+differenceTime);

            if(differenceTime > MAX_TIME_TO_RETRY){
                break;
            }
        }
    }

    private boolean playOrFail(SoundPool soundPool, int poolResource) {
        int priority = 1;
        int loop = 0;
        float rate = 1.0f;
        float volume = 0.9F;
        int response = soundPool.play(poolResource, volume, volume, priority, loop, rate);
        // SoundPool.play returns a stream id, with 0 meaning failure, so any value below 1 counts
        // as failed.
        boolean playFailed = response < 1;
        if(!playFailed) {
            synchronized (playedSoundResponses) {
                playedSoundResponses.add(response);
            }
        }
        return playFailed;
    }
}
