/*
 * Handles the retry button of the no-connection overlay: it hides the overlay first, then runs the
 * caller's completion, so the retry itself can show the overlay again.
 */
package com.calnenia.postflopplus.ui;

import android.view.View;

import com.calnenia.postflopplus.util.Completion;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class RetryClickListener implements View.OnClickListener {

    final BaseNavigationActivity activity;
    final View no_connection_container;
    final Completion onRetry;

    @Override
    public void onClick(View view) {
        no_connection_container.setVisibility(View.GONE);
        onRetry.onDone();
    }
}
