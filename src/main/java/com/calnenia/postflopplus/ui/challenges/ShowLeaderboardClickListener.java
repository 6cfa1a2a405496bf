/*
 * On tap, opens the nickname dialog with the adapter's current name value. Confirming the dialog
 * runs the adapter's reload listener through DialogConfirmCallback.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.view.View;

import com.calnenia.postflopplus.ui.leaderboard.UpdateNicknameDialog;

public class ShowLeaderboardClickListener implements View.OnClickListener {

    final ChallengeListAdapter adapter;

    public ShowLeaderboardClickListener(ChallengeListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        new UpdateNicknameDialog(adapter.getActivity(), ChallengeListAdapter.getName(adapter), new DialogConfirmCallback(this)).show();
    }
}
