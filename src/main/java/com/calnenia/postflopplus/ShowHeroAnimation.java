/*
 * Runnable that SplashThread posts to the UI thread after its first 350 ms wait. It loads the
 * splash_hero_in animation, starts it on the hero image and then gives that image
 * BootstrapActivity.INITIAL_STATE visibility.
 */
package com.calnenia.postflopplus;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class ShowHeroAnimation implements Runnable{

    final SplashThread splashThread;

    public ShowHeroAnimation(SplashThread splashThread){
        this.splashThread = splashThread;
    }

    @Override
    public final void run() {
        BootstrapActivity activity = splashThread.activity;
        Animation in = AnimationUtils.loadAnimation(activity, R.anim.splash_hero_in);
        View heroImage = activity.findViewById(R.id.bootstrap_hero_image);
        heroImage.startAnimation(in);
        heroImage.setVisibility(BootstrapActivity.INITIAL_STATE);
    }
}
