/*
 * Waits 750 ms off the UI thread, then posts IntroductoryOfferLauncher to the home activity's UI
 * thread to open the introductory offer screen.
 */
package com.calnenia.postflopplus.ui;

import com.calnenia.postflopplus.util.ThreadSleeper;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class IntroOfferDelayThread extends Thread {

    final HomeActivity activity;
    @Override
    public void run() {
        ThreadSleeper.sleep(750);
        activity.runOnUiThread(new IntroductoryOfferLauncher(this));
    }
}
