/*
 * Runs StartupTask for the home activity on its own thread, so execute() is called off the UI
 * thread.
 */
package com.calnenia.postflopplus.ui;

import lombok.RequiredArgsConstructor;
import startup.StartupTask;

@RequiredArgsConstructor
public class HomeStartupThread extends Thread {

    final HomeActivity activity;

    @Override
    public void run() {
        new StartupTask(activity)
                .execute();
    }
}
