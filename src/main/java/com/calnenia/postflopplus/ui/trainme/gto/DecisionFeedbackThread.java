/*
 * Runs off the UI thread after the hero picks an option. It renders the table as it looks after
 * the hero's action and hands the bitmaps to the UI thread. It then waits 750 ms and either shows
 * feedback or moves on. Decisions rated anything other than PERFECT or OK post a refresh runnable
 * to the UI thread, while PERFECT and OK call advanceAlongPath directly from this thread.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import app.game.ActionNode;
import app.game.Decision;
import app.game.DecisionQuality;
import app.game.SpotMetadata;
import app.game.SpotState;
import app.model2.ActionType;
import app.tablerender.NashTableRenderer;
import app.tablerender.SeatPlayer;
import app.tablerender.TableAssets;
import app.tablerender.TableLayout;
import com.calnenia.postflopplus.util.ThreadSleeper;

public class DecisionFeedbackThread extends Thread {

  final GtoTrainingActivity activity;
  final ActionNode heroChoiceNode;
  final Decision availableDecision;

  public DecisionFeedbackThread(GtoTrainingActivity activity, ActionNode heroChoiceNode, Decision availableDecision) {
    this.activity = activity;
    this.heroChoiceNode = heroChoiceNode;
    this.availableDecision = availableDecision;
  }

  @Override
  public final void run() {
    NashTableRenderer renderer = GtoTrainingActivity.getGameTableRenderer(activity);
    SpotMetadata spotMetadata = GtoTrainingActivity.getSpotMetadata(activity);
    SpotState streetNode = GtoTrainingActivity.getLatestStreetNode(activity);
    ActionNode actionNode = heroChoiceNode;
    Decision decision = availableDecision;
    GtoTrainingActivity.getSpot(activity).getAvailableSpot().getFormat();
    boolean isCurrentSpotReplay = activity.isReplayMode();

    // The hero seat takes stack, chips in front, action and bet size from the chosen decision; it
    // is marked folded only for FOLD, and its label is the action label upper-cased.
    SeatPlayer heroPostAction = new SeatPlayer(decision.getHeroAction().getStacksize(), decision.getHeroAction().getPip(), decision.getHeroAction().getAction(), decision.getHeroAction().getAction() == ActionType.FOLD, decision.getHeroAction().getAction().getLabel().toUpperCase(), decision.getHeroAction().getBetSizePercent());
    // The villain seat keeps its state from the choice node, is never marked folded and gets no
    // label.
    SeatPlayer villainPostAction = new SeatPlayer(actionNode.getVillain().getStacksize(), actionNode.getVillain().getPip(), actionNode.getVillain().getAction(), false, null, actionNode.getVillain().getBetSizePercent());
    // The two renders differ only in the last flag, giving a normal and a replay bitmap; both go
    // into one TableAssets, which takes its seat coordinates from the normal layout.
    TableLayout postActionTableL = renderer.renderTable(spotMetadata, streetNode, decision.getPot(), heroPostAction, villainPostAction, isCurrentSpotReplay, false);
    TableLayout postActionReplayTableL = renderer.renderTable(spotMetadata, streetNode, decision.getPot(), heroPostAction, villainPostAction, isCurrentSpotReplay, true);
    TableAssets postActionBitmap = new TableAssets(postActionTableL.getGameTableBitmap(), postActionReplayTableL.getGameTableBitmap(), postActionTableL.getSeatCoOrdinates());
    activity.runOnUiThread(new RefreshBitmapRunnable(this, postActionBitmap));

    // This thread waits 750 ms after posting the redraw, so the post-action table stays up before
    // the feedback or the next step follows.
    ThreadSleeper.sleep(750);
    if (availableDecision.getDecisionType() != DecisionQuality.PERFECT && availableDecision.getDecisionType() != DecisionQuality.OK) {
      activity.runOnUiThread(new GtoTrainingRefreshRunnable(this));
    } else {
      activity.advanceAlongPath();
    }
  }
}
