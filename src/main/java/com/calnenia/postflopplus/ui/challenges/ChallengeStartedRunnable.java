/*
 * Runs on the UI thread with the response of a challenge submission. A null response shows a
 * failure toast and fires the error listener. Otherwise it shows a start toast, passes the
 * response's spot to GtoTrainingActivity through a static field, starts that activity with the
 * challenge id as an extra, and fires the success listener.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import challenge.SubmitChallengeResponse;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import app.game.SpotData;

public class ChallengeStartedRunnable implements Runnable {
  final SendChallengeRequestThread sendChallengeRequestThread;
  final SubmitChallengeResponse result;

  public ChallengeStartedRunnable(SendChallengeRequestThread sendChallengeRequestThread, SubmitChallengeResponse result) {
    this.sendChallengeRequestThread = sendChallengeRequestThread;
    this.result = result;
  }

  @Override
  public final void run() {
    SubmitChallengeResponse challengeResult = this.result;
    // A null response is treated as failure here, separately from the exception path that
    // SendChallengeRequestThread sends to ChallengeErrorRunnable.
    if (challengeResult == null) {
      Context context = this.sendChallengeRequestThread.activity;
      (Toast.makeText(context, "Failed to start challenge. Please try again.", Toast.LENGTH_SHORT)).show();
      this.sendChallengeRequestThread.onErrorListener.onDone();
    } else {
      Context context = this.sendChallengeRequestThread.activity;
      (Toast.makeText(context, "Challenge Begins!", Toast.LENGTH_SHORT)).show();
      SendChallengeRequestThread thread = this.sendChallengeRequestThread;
      Activity activity = thread.activity;
      SpotData spot = this.result.getSpot();
      String challengeId = this.result.getSpotChallenge().getChallengeId();
      // The spot travels through a static field, not the intent, so it must be set before
      // startActivity; only the id goes in the extras.
      GtoTrainingActivity.preLoadedQuickstartSpot = spot;
      Intent intent = new Intent(activity, GtoTrainingActivity.class);
      intent.putExtra(GtoTrainingActivity.BUNDLE_CHALLENGE_ID, challengeId);

      activity.startActivity(intent);
      // The success listener fires only after the training activity has been started.
      thread.onSuccessListener.onDone();
    }
  }
}
