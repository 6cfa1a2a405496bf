/*
 * Click listener that opens the leaderboard screen, using the finished-training activity held by
 * the session history callback as the launching context.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.content.Intent;
import android.view.View;

import com.calnenia.postflopplus.ui.leaderboard.LeaderboardMainActivity;

public class LeaderboardClickListener implements View.OnClickListener {
    final SessionHistoryCallback callback;

    public LeaderboardClickListener(SessionHistoryCallback sessionHistoryCallback) {
        this.callback = sessionHistoryCallback;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(callback.activity, LeaderboardMainActivity.class);
        callback.activity.startActivity(intent);
    }
}
