/*
 * Starts IntroductoryOfferActivity from the home activity held by its delay thread;
 * IntroOfferDelayThread posts it to the UI thread after its pause.
 */
package com.calnenia.postflopplus.ui;

import android.content.Intent;

import com.calnenia.postflopplus.ui.billing.IntroductoryOfferActivity;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class IntroductoryOfferLauncher implements Runnable {

    private final IntroOfferDelayThread delayThread;

    @Override
    public void run() {
        delayThread.activity.startActivity(new Intent(delayThread.activity, IntroductoryOfferActivity.class));
    }
}
