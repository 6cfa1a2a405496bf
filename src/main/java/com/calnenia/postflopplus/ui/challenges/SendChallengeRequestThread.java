/*
 * Submits a challenge request on a background thread and posts the outcome to the activity's UI
 * thread. A returned response goes to ChallengeStartedRunnable, and a
 * ChallengeSubmissionFailedException goes to ChallengeErrorRunnable. Both runnables read the
 * activity and listeners held here.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.app.Activity;

import com.calnenia.postflopplus.challenge.ChallengeSubmissionFailedException;
import challenge.SubmitChallengeRequest;
import challenge.SubmitChallengeResponse;
import challenge.ChallengeService;
import com.calnenia.postflopplus.util.Completion;

public class SendChallengeRequestThread extends Thread {
  /**
   * Package-visible so the two result runnables can reach the activity and listeners.
   */
  final ChallengeService challengesService;
  final SubmitChallengeRequest request;
  final Activity activity;
  final Completion onErrorListener;
  final Completion onSuccessListener;

  public SendChallengeRequestThread(ChallengeService challengesService, SubmitChallengeRequest request, Activity activity, Completion onErrorListener, Completion onSuccessListener) {
    super();
    this.challengesService = challengesService;
    this.request = request;
    this.activity = activity;
    this.onErrorListener = onErrorListener;
    this.onSuccessListener = onSuccessListener;
  }
  @Override
  public final void run() {
    try {
      SubmitChallengeResponse result = this.challengesService.submitChallenge(this.request);
      this.activity.runOnUiThread(new ChallengeStartedRunnable(this, result));
    } catch(ChallengeSubmissionFailedException e) {
      this.activity.runOnUiThread(new ChallengeErrorRunnable(this, e));
    }
  }
}
