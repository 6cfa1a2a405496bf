/*
 * Builds a SubmitChallengeRequest from the current user's id, the friend's id, the position and an
 * optional spot guid. It then submits the request on a new SendChallengeRequestThread, so the
 * service call runs off the calling thread. The outcome comes back through the two Completion
 * callbacks.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.app.Activity;

import challenge.SubmitChallengeRequest;
import challenge.ChallengeService;
import com.calnenia.postflopplus.performance.Position;
import com.calnenia.postflopplus.util.Completion;
import app.leaderboard.LeaderboardRegistry;
import org.apache.commons.lang3.StringUtils;

public class ChallengeLauncher {

  public static void launch(Activity activity, String friendUserId, Position positionType, String spotGuid, Completion onSuccessListener, Completion onErrorListener) {
    ChallengeService challengesService = new ChallengeService(activity);
    LeaderboardRegistry leaderboardRegistry = new LeaderboardRegistry(activity);
    SubmitChallengeRequest request = new SubmitChallengeRequest();
    String userId = leaderboardRegistry.getUserId();
    request.setUserId(userId);
    request.setFriendUserId(friendUserId);
    request.setPositionType(positionType);
    // With a null or empty guid, setSpotGuid is never called and the request's spot guid keeps
    // whatever default it has.
    boolean hasSpotGuid = StringUtils.isNotEmpty(spotGuid);
    if (hasSpotGuid) {
      request.setSpotGuid(spotGuid);
    }

    // The thread receives the error listener before the success listener; this order matches its
    // constructor.
    SendChallengeRequestThread requestThread = new SendChallengeRequestThread(challengesService, request, activity, onErrorListener, onSuccessListener);
    requestThread.start();
  }
}
