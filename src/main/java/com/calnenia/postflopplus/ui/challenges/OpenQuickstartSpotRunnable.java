/*
 * UI-thread step that follows LoadChallengeSpotThread. It puts the fetched spot in
 * GtoTrainingActivity's static preload field, starts that activity with the challenge id as an
 * extra, and then hides the main activity's full-screen loading.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.app.Activity;
import android.content.Intent;

import challenge.SpotChallenge;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import app.game.SpotData;

public class OpenQuickstartSpotRunnable implements Runnable {
  final LoadChallengeSpotThread loadChallengeSpotThread;
  final SpotData spot;
  public OpenQuickstartSpotRunnable(LoadChallengeSpotThread loadChallengeSpotThread, SpotData spot) {
    this.loadChallengeSpotThread = loadChallengeSpotThread;
    this.spot = spot;
  }

  @Override
  public final void run() {
    LoadChallengeSpotThread thread = this.loadChallengeSpotThread;
    Activity activity = thread.activity;
    SpotData spotData = this.spot;
    SpotChallenge challenge = thread.challenge;
    String challengeId = challenge.getChallengeId();
    // The spot is set before startActivity so the new activity can find it; the intent carries
    // only the id.
    GtoTrainingActivity.preLoadedQuickstartSpot = spotData;
    Intent intent = new Intent(activity, GtoTrainingActivity.class);
    intent.putExtra(GtoTrainingActivity.BUNDLE_CHALLENGE_ID, challengeId);
    activity.startActivity(intent);
    // Loading is hidden after the start call, so it stays visible until training has been
    // launched.
    this.loadChallengeSpotThread.activity.hideFullScreenLoading();
  }
}
