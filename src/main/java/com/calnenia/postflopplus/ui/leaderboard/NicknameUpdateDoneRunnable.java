/*
 * Runs on the UI thread after the nickname update. It tells the dialog's listener the update is
 * done, then closes the dialog.
 */
package com.calnenia.postflopplus.ui.leaderboard;

public class NicknameUpdateDoneRunnable implements Runnable {

    final NicknameUpdateThread thread;

    public NicknameUpdateDoneRunnable(NicknameUpdateThread nicknameUpdateThread) {
        this.thread = nicknameUpdateThread;
    }

    @Override
    public void run() {
        UpdateNicknameDialog.getListener(thread.submitListener.dialog).onDone();
        thread.submitListener.dialog.dismiss();
    }
}
