/*
 * Worker thread that sends the new nickname through the dialog's name updater. After that call
 * returns, it posts NicknameUpdateDoneRunnable to the UI thread.
 */
package com.calnenia.postflopplus.ui.leaderboard;

public class NicknameUpdateThread extends Thread {

    final NicknameSubmitListener submitListener;
    final String name;

    public NicknameUpdateThread(final NicknameSubmitListener submitListener, final String name) {
        this.submitListener = submitListener;
        this.name = name;
    }

    @Override
    public void run() {
        UpdateNicknameDialog.getLeaderboardService(submitListener.dialog).updateLeaderboardName(name);
        UpdateNicknameDialog.getActivity(submitListener.dialog).runOnUiThread(new NicknameUpdateDoneRunnable(this));
    }
}
