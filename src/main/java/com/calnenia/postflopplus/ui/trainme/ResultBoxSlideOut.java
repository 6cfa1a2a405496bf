/*
 * Runs on the UI thread once the rating count finishes. It starts the slide-out animation on the
 * result card, then starts a separate thread that later hides the box.
 */
package com.calnenia.postflopplus.ui.trainme;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calnenia.postflopplus.R;

public class ResultBoxSlideOut implements Runnable {

    final EloAnimator animator;

    public ResultBoxSlideOut(EloAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void run() {
        View resultBoxCard = EloAnimator.getActivity(animator).findViewById(R.id.trainMe_result_box_card);
        Animation slideOut = AnimationUtils.loadAnimation(EloAnimator.getActivity(animator), R.anim.training_puzzle_feedback_slide_out);
        // Clearing first stops any animation still on the card, so the slide-out starts from its
        // beginning.
        resultBoxCard.clearAnimation();
        resultBoxCard.startAnimation(slideOut);
        new ResultBoxHideThread(this).start();
    }
}
