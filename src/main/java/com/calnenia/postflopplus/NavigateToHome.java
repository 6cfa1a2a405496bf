/*
 * Runnable that SplashThread posts to the UI thread at the end of the splash. It opens
 * HomeActivity and finishes the splash activity, which removes it from the back stack.
 */
package com.calnenia.postflopplus;

import android.content.Intent;

import com.calnenia.postflopplus.ui.HomeActivity;

public class NavigateToHome implements Runnable{

    final SplashThread splashThread;

    public NavigateToHome(SplashThread splashThread){
        this.splashThread = splashThread;
    }

    @Override
    public final void run() {
        splashThread.activity.startActivity(new Intent(splashThread.activity, HomeActivity.class));
        splashThread.activity.finish();
    }
}
