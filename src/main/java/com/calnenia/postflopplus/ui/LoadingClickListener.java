/*
 * Attached to the full-screen loading overlay by showFullScreenLoading and removed again by
 * hideFullScreenLoading.
 */
package com.calnenia.postflopplus.ui;

import android.view.View;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class LoadingClickListener implements View.OnClickListener {

    final BaseNavigationActivity activity;

    @Override
    public void onClick(View view) {
        // no-op ... consumes click events on full_screen_loading_container
    }
}
