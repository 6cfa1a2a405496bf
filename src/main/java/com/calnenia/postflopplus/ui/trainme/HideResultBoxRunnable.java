/*
 * Runs on the UI thread to find the training result box in the given activity and set it GONE,
 * which removes it from layout as well as from sight.
 */
package com.calnenia.postflopplus.ui.trainme;

import android.app.Activity;
import android.view.View;

import com.calnenia.postflopplus.R;

public class HideResultBoxRunnable implements Runnable {
    final EloAnimator animator;
    final Activity activity;

    public HideResultBoxRunnable(EloAnimator animator, Activity activity) {
        this.animator = animator;
        this.activity = activity;
    }

    @Override
    public final void run() {
        View resultBox = activity.findViewById(R.id.trainMe_result_box);
        resultBox.setVisibility(View.GONE);
    }
}
