/*
 * When a view is clicked, opens the leaderboard profile of whichever challenge player is not the
 * adapter's user.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.view.View;

import challenge.SpotChallenge;
import com.calnenia.postflopplus.ui.leaderboard.LeaderboardProfileActivity;

public class OpenOpponentProfileClickListener implements View.OnClickListener {

    final BaseChallengeAdapter adapter;
    final SpotChallenge challenge;

    public OpenOpponentProfileClickListener(final BaseChallengeAdapter adapter, final SpotChallenge challenge) {
        this.adapter = adapter;
        this.challenge = challenge;
    }

    /**
     * IDs are compared ignoring case. If the adapter's user matches player 1, player 2's profile
     * opens; otherwise player 1's opens, including when the user matches neither player.
     */
    @Override
    public final void onClick(final View view) {
        //
        //  Opponent user ID:
        //
        final String opponentUserId = BaseChallengeAdapter.userIdOf(adapter).equalsIgnoreCase(challenge.getPlayer1UserId()) ? challenge.getPlayer2UserId() : challenge.getPlayer1UserId();
        //
        //  Open the activity:
        //
        LeaderboardProfileActivity.start(adapter.getActivity(), opponentUserId);
    }
}
