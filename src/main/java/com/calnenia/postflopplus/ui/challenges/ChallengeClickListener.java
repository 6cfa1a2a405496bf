/*
 * Click handler for a completed-challenge row that launches a new challenge on the same spot
 * against the other player in that challenge. It fires the adapter's start-loading listener, works
 * out the opponent from the two player ids, and passes the opponent, hero position and spot guid
 * to ChallengeLauncher. Its success and error callbacks both fire the adapter's finished-loading
 * listener.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.app.Activity;
import android.view.View;

import challenge.SpotChallenge;
import com.calnenia.postflopplus.performance.Position;
import com.calnenia.postflopplus.util.Completion;
import app.leaderboard.LeaderboardRegistry;

public class ChallengeClickListener implements View.OnClickListener {
  final CompletedChallengesAdapter completedChallengesAdapter;
  final SpotChallenge challenge;

  public ChallengeClickListener(CompletedChallengesAdapter completedChallengesAdapter, SpotChallenge challenge) {
    this.completedChallengesAdapter = completedChallengesAdapter;
    this.challenge = challenge;
  }
  @Override
  public final void onClick(View view) {
    // Fired before the launch starts; each launch outcome fires the matching finished-loading
    // listener.
    Completion startListener = CompletedChallengesAdapter.getOnStartLoadingChallengeListener(this.completedChallengesAdapter);
    startListener.onDone();
    Activity activity = completedChallengesAdapter.getActivity();
    ChallengeAcceptedListener successListener = new ChallengeAcceptedListener(this);
    ChallengeRejectedCallback errorListener = new ChallengeRejectedCallback(this);
    LeaderboardRegistry leaderboardRegistry = completedChallengesAdapter.getLeaderboardRegistry();
    String userId = leaderboardRegistry.getUserId();
    String opponentUserId = challenge.getPlayer1UserId();
    // Ids are compared ignoring case, so a user "abc" matching player1 "ABC" gets player2 as the
    // opponent. If the user matches player1 in any case-insensitive way, player2 is chosen; in
    // every other case, including a user matching neither id, player1 is chosen.
    boolean userIsPlayer1 = userId.equalsIgnoreCase(opponentUserId);
    if (userIsPlayer1) {
      opponentUserId = challenge.getPlayer2UserId();
    } else {
      opponentUserId = challenge.getPlayer1UserId();
    }

    Position heroPosition = this.challenge.getHeroPositionType();
    String spotGuid = this.challenge.getSpotGuid();
    ChallengeLauncher.launch(activity, opponentUserId, heroPosition, spotGuid, successListener, errorListener);
  }
}
