/*
 * Starts a spot challenge against a friend. It builds a request from the current user id, the
 * friend, the position and an optional spot, submits it on a background thread, then reports back
 * on the UI thread. On success it opens GTO training for the returned spot and challenge id and
 * calls the success listener. A null result or a submission exception calls the error listener and
 * shows a toast or a dialog.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.app.Activity;
import android.widget.Toast;

import com.calnenia.postflopplus.challenge.ChallengeSubmissionFailedException;
import com.calnenia.postflopplus.challenge.ChallengesService;
import com.calnenia.postflopplus.challenge.SpotChallengeRequest;
import com.calnenia.postflopplus.challenge.SpotChallengeSubmittedResult;
import com.calnenia.postflopplus.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.performance.PositionType;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import com.calnenia.postflopplus.util.ValvirexPlusGeneralListener;

import org.apache.commons.lang3.StringUtils;

public class ChallengesHelper {

    public static void startChallenge(final Activity activity,
                                      final String friendUserId,
                                      PositionType positionType,
                                      String spotGuid,
                                      final ValvirexPlusGeneralListener onSuccessListener,
                                      final ValvirexPlusGeneralListener onErrorListener) {
        final ChallengesService challengesService = new ChallengesService(activity);
        LeaderboardRegistry leaderboardRegistry = new LeaderboardRegistry(activity);

        SpotChallengeRequest spotChallengeRequest = new SpotChallengeRequest();
        spotChallengeRequest.setUserId(leaderboardRegistry.getUserId());
        spotChallengeRequest.setFriendUserId(friendUserId);
        spotChallengeRequest.setPositionType(positionType);
        // A null or blank spot guid leaves the field unset instead of sending an empty value.
        if (StringUtils.isNotBlank(spotGuid)) {
            spotChallengeRequest.setSpotGuid(spotGuid);
        }

        // submit runs on a new thread, and every toast, dialog, activity start and listener call
        // is posted back through runOnUiThread, since views may only be touched on the UI thread.
        new Thread() {
            public void run() {
                try {
                    SpotChallengeSubmittedResult result = challengesService.submit(spotChallengeRequest);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null result counts as failure: it shows a toast, calls the error
                            // listener and starts no training activity.
                            if (result == null) {
                                Toast.makeText(activity, "Failed to start challenge. Please try again.", Toast.LENGTH_SHORT).show();
                                onErrorListener.onEvent();
                                return;
                            }
                            Toast.makeText(activity, "Challenge Begins!", Toast.LENGTH_SHORT).show();
                            GtoTrainingActivity.startChallenge(activity, result.getSpot(), result.getSpotChallenge().getChallengeId());
                            onSuccessListener.onEvent();
                        }
                    });
                } catch (final ChallengeSubmissionFailedException e) {
                    // Only ChallengeSubmissionFailedException is caught here; the error listener
                    // runs first, then the exception's message becomes the dialog body.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onErrorListener.onEvent();
                            new GenericFailureMessageDialog(activity, "FAILED TO CHALLENGE", e.getMessage()).show();
                        }
                    });
                }

            }
        }.start();
    }
}
