/*
 * Shows an UpdateNicknameDialog when the bound view is clicked. The dialog gets the adapter's
 * activity and name, plus a LeaderboardDialogCallback that runs the adapter's reload listener.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import android.view.View;

import com.calnenia.postflopplus.ui.leaderboard.UpdateNicknameDialog;

public class LeaderboardButtonClickListener implements View.OnClickListener {

    /**
     * Package-private so that LeaderboardDialogCallback can reach the adapter.
     */
    final SharedHandsAdapter adapter;

    public LeaderboardButtonClickListener(SharedHandsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        new UpdateNicknameDialog(SharedHandsAdapter.getActivity(adapter), SharedHandsAdapter.getName(adapter), new LeaderboardDialogCallback(LeaderboardButtonClickListener.this)).show();
    }
}
