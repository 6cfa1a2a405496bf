package com.calnenia.postflopplus.ui.challenges;

import android.app.Activity;

import challenge.ChallengeException;
import challenge.ChallengeRequest;
import challenge.ChallengeResult;
import challenge.ChallengesService;
import com.calnenia.postflopplus.util.Completion;

/**
 * Sends a challenge request off the main thread and posts both outcomes to the UI thread.
 */
public class SendChallengeRequestThread extends Thread {
  final ChallengesService challengesService;
  final ChallengeRequest request;
  final Activity activity;
  final Completion onErrorListener;
  final Completion onSuccessListener;

  public SendChallengeRequestThread(ChallengesService challengesService, ChallengeRequest request, Activity activity, Completion onErrorListener, Completion onSuccessListener) {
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
      // A null result is still passed on; ChallengeStartedRunnable treats it as a failure.
      ChallengeResult result = this.challengesService.submitChallenge(this.request);
      this.activity.runOnUiThread(new ChallengeStartedRunnable(this, result));
    } catch(ChallengeException e) {
      this.activity.runOnUiThread(new ChallengeErrorRunnable(this, e));
    }
  }
}
