/*
 * Keeps played-game JSON through GzipJsonFileCache in its own subdirectory; PerformanceRepository
 * reads from it by game id.
 */
package com.calnenia.postflopplus.performance;

import android.content.Context;

import com.calnenia.postflopplus.util.GzipJsonFileCache;

public class PlayedGameJsonStore extends GzipJsonFileCache {

    public PlayedGameJsonStore(Context context) {
        super(context);
    }

    @Override
    public final String getSubdirectoryName() {
        return "played_game_jsons";
    }
}
