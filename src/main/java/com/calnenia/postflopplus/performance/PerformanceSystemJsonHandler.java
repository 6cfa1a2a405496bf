/*
 * Supplies the directory name "played_game_jsons" to the inherited filesystem JSON handler; the
 * constructor only forwards the Android context.
 */
package com.calnenia.postflopplus.performance;

import android.content.Context;

import com.calnenia.postflopplus.util.AbstractFilesystemJsonHandler;

class PerformanceSystemJsonHandler extends AbstractFilesystemJsonHandler {

    PerformanceSystemJsonHandler(final Context context) {
        super(context);
    }

    @Override
    protected String getJsonDirectoryName() {
        return "played_game_jsons";
    }
}
