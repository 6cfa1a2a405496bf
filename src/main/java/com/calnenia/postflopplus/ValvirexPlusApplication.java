/*
 * Application subclass that, when the process starts, caches the application context in a static
 * field for its static getter and starts Firebase Analytics. Until onCreate has run, the getter
 * returns null.
 */
package com.calnenia.postflopplus;

import android.app.Application;
import android.content.Context;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ValvirexPlusApplication extends Application {

    private static Context context;

    public static Context getValvirexPlusContext() {
        return context;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        ValvirexPlusLogger.info("");
        context = getApplicationContext();

        FirebaseAnalytics.getInstance(this);

        ValvirexPlusLogger.info("Build is in PRODUCTION mode ... enabling GA.");
    }

}
