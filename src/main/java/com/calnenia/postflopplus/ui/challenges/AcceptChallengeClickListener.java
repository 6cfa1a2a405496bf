/*
 * Starts loading one challenge's spot when its accept button is tapped. It covers the screen with
 * the loading view first, then does the load on a separate thread.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.view.View;

import challenge.SpotChallenge;

public class AcceptChallengeClickListener implements View.OnClickListener {
    final ChallengeListAdapter adapter;
    final SpotChallenge challenge;

    public AcceptChallengeClickListener(ChallengeListAdapter adapter, SpotChallenge challenge) {
        this.adapter = adapter;
        this.challenge = challenge;
    }

    @Override
    public void onClick(View v) {
        // The adapter's accepted listener must be a ChallengeMainActivity, or this cast throws
        // ClassCastException.
        ChallengeMainActivity activity = (ChallengeMainActivity) ChallengeListAdapter.getAcceptedListener(adapter);
        activity.showFullScreenLoading();
        new LoadChallengeSpotThread(activity, challenge).start();
    }
}
