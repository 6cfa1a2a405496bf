/*
 * Carries the outcome of KeyValidationThread onto the UI thread and passes it to
 * BackdoorActivity.showRegistrationResult. That method dismisses the progress dialog and then
 * stores or rejects the registration.
 */
package com.calnenia.postflopplus.ui.backdoor;

import com.calnenia.postflopplus.promotions.Promotion;

public class RegistrationResultRunnable implements Runnable {

    /**
     * Used only to reach the activity through its submit listener.
     */
    final KeyValidationThread keyValidationThread;
    final boolean unlocked;
    final Promotion registeredPromotion;

    public RegistrationResultRunnable(KeyValidationThread keyValidationThread, boolean unlocked, final Promotion promotion) {
        this.keyValidationThread = keyValidationThread;
        this.unlocked = unlocked;
        this.registeredPromotion = promotion;
    }

    @Override
    public void run() {

        BackdoorActivity.showRegistrationResult(keyValidationThread.submitListener.activity, unlocked, registeredPromotion);

    }
}
