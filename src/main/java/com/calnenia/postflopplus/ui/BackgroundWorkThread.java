/*
 * Runs a supplied computation on its own thread, then posts the result to the activity's UI thread
 * in a UiResultRunnable, which hands it to the callback.
 */
package com.calnenia.postflopplus.ui;

import com.calnenia.postflopplus.ui.util.ResultCallback;
import com.calnenia.postflopplus.ui.util.ValueSupplier;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class BackgroundWorkThread extends Thread {

    final BaseNavigationActivity activity;
    final ValueSupplier backgroundWork;
    final ResultCallback uiWork;
    final boolean showProgressBar;

    @Override
    public void run() {
        Object result = backgroundWork.get();
        // UiResultRunnable reads uiWork, showProgressBar and activity back from this thread
        // object, so these fields must stay visible to it.
        activity
                .runOnUiThread(new UiResultRunnable(this, result));
    }
}
