package com.calnenia.postflopplus.ui.backdoor;

import z1.ActivePromotion;

public class RegistrationResultRunnable implements Runnable {

    final KeyValidationThread keyValidationThread;
    final boolean unlocked;
    final ActivePromotion registeredPromotion;

    public RegistrationResultRunnable(KeyValidationThread keyValidationThread, boolean unlocked, final ActivePromotion promotion) {
        this.keyValidationThread = keyValidationThread;
        this.unlocked = unlocked;
        this.registeredPromotion = promotion;
    }

    @Override
    public void run() {

        BackdoorActivity.showRegistrationResult(keyValidationThread.submitListener.activity, unlocked, registeredPromotion);

    }
}
