/*
 * Runs on the UI thread with a background result: it passes the result to the thread's callback,
 * then hides full-screen loading only when runInBackground had shown it.
 */
package com.calnenia.postflopplus.ui;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class UiResultRunnable implements Runnable {

    final BackgroundWorkThread backgroundThread;
    final Object result;

    @Override
    public void run() {
        backgroundThread.uiWork.onResult(result);
        if (backgroundThread.showProgressBar) {
            backgroundThread.activity
                    .hideFullScreenLoading();
        }
    }
}
