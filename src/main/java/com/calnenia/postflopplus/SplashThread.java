package com.calnenia.postflopplus;

import com.calnenia.postflopplus.util.ThreadSleeper;

public class SplashThread extends Thread{

    final BootstrapActivity activity;

    public SplashThread(BootstrapActivity activity){
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Delay a bit before starting the animation
        ThreadSleeper.sleep(350L);

        activity.runOnUiThread(new ShowHeroAnimation(this));

        // Even out the rest of the splash screen
        ThreadSleeper.sleep(1150L);

        activity.runOnUiThread(new NavigateToHome(this));
    }
}
