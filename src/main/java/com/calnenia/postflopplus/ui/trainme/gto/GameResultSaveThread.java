/*
 * Background thread that reports one finished hand. It carries the decision result, spot GUID,
 * rating change and the counts of blunders, mistakes, ok and perfect decisions. When run, it
 * passes them with the activity's challenge id to a new HandCompletedReporter. The challenge id is
 * read when the thread runs, not when it is constructed.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import app.game.DecisionQuality;
import app.leaderboard.HandCompletedReporter;

public class GameResultSaveThread extends Thread {
    final GtoTrainingActivity trainingActivity;
    final DecisionQuality resultType;
    final String gtoSpotGuid;
    final int eloChange;
    final long blunders;
    final long mistakes;
    final long oks;
    final long perfects;

    public GameResultSaveThread(GtoTrainingActivity trainingActivity, DecisionQuality resultType, String gtoSpotGuid, int eloChange, long blunders, long mistakes, long oks, long perfects) {
        this.trainingActivity = trainingActivity;
        this.resultType = resultType;
        this.gtoSpotGuid = gtoSpotGuid;
        this.eloChange = eloChange;
        this.blunders = blunders;
        this.mistakes = mistakes;
        this.oks = oks;
        this.perfects = perfects;
    }

    @Override
    public void run() {
       new HandCompletedReporter(trainingActivity).reportHandCompleted(resultType, gtoSpotGuid, eloChange, blunders, mistakes, oks, perfects, GtoTrainingActivity.getChallengeId(trainingActivity));
    }
}
