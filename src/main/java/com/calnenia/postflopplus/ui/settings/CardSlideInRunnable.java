/*
 * Runs on the UI thread to reveal the card view held by its CardAnimationThread and play the
 * profile_card_slide_in animation on it.
 */
package com.calnenia.postflopplus.ui.settings;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calnenia.postflopplus.R;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class CardSlideInRunnable implements Runnable {

    final CardAnimationThread thread;

    @Override
    public final void run() {
        Animation animation = AnimationUtils.loadAnimation(thread.activity, R.anim.profile_card_slide_in);
        // Any earlier animation is cleared first, so the new slide-in starts from its beginning.
        thread.cardView.clearAnimation();
        thread.cardView.setVisibility(View.VISIBLE);
        thread.cardView.startAnimation(animation);
    }

}
