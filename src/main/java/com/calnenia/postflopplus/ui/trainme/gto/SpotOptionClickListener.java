/*
 * Click listener for one option button of the current decision. It holds the choice node, this
 * option's decision, the button and the full list of decisions, and passes all of them to the
 * activity's applyChosenAction.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;
import android.view.ViewGroup;

import app.game.ActionNode;
import app.game.Decision;

import java.util.List;

public class SpotOptionClickListener implements View.OnClickListener {

  final GtoTrainingActivity activity;
  final ActionNode heroChoiceNode;
  final Decision availableDecision;
  final ViewGroup gtoOptionButton;
  final List<Decision> availableDecisions;

  public SpotOptionClickListener(GtoTrainingActivity activity, ActionNode heroChoiceNode, Decision availableDecision, ViewGroup gtoOptionButton, List<Decision> availableDecisions) {
    this.activity = activity;
    this.heroChoiceNode = heroChoiceNode;
    this.availableDecision = availableDecision;
    this.gtoOptionButton = gtoOptionButton;
    this.availableDecisions = availableDecisions;
  }

  @Override
  public final void onClick(View v) {
    // Every argument was captured when the listener was built, so a click applies the option as it
    // stood when the buttons were set up.
    GtoTrainingActivity.applyChosenAction(activity, heroChoiceNode, availableDecision, gtoOptionButton, availableDecisions);
  }
}
