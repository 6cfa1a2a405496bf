package com.calnenia.postflopplus;

import android.app.Application;
import android.content.Context;

import app.logging.Logger;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ValvirexPlusApplication extends Application {

    private static Context context;

    public static Context getValvirexPlusContext() {
        return context;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        Logger.info("");
        context = getApplicationContext();

        FirebaseAnalytics.getInstance(this);

        Logger.info("Build is in PRODUCTION mode ... enabling GA.");
    }

}
