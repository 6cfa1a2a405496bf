/*
 * Delays one profile card's slide-in by its order and then posts CardSlideInRunnable to the UI
 * thread; for example, order 3 sleeps 600 ms, so the cards appear one after another.
 */
package com.calnenia.postflopplus.ui.settings;

import android.view.View;

import com.calnenia.postflopplus.util.ThreadSleeper;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class CardAnimationThread extends Thread {

    final ProfileActivity activity;
    final int order;
    final View cardView;

    @Override
    public final void run() {
        ThreadSleeper.sleep(this.order * 200); // This offsets each card animation
        this.activity.runOnUiThread(new CardSlideInRunnable(this));
    }

}
