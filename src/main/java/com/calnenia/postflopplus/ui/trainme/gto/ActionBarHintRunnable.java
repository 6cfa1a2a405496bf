package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.calnenia.postflopplus.R;
import app.tablerender.TableAssets;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Runs on the UI thread after BitmapRenderThread has rendered the table. It shows the table, then
 * the hero's actions, then possibly the tutorial arrow.
 */
public class ActionBarHintRunnable implements Runnable {
    final BitmapRenderThread renderThread;
    final TableAssets tableAssets;

    public ActionBarHintRunnable(BitmapRenderThread renderThread, TableAssets tableAssets) {
        this.renderThread = renderThread;
        this.tableAssets = tableAssets;
    }

    @Override
    public final void run() {
        // show the rendered table
        GtoTrainingActivity.showGameTable(renderThread.activity, this.tableAssets);

        // when finished rendering, show the available actions
        GtoTrainingActivity.showAvailableActions(renderThread.activity, renderThread.heroChoiceNode);

        // check whether the first street already has action history
        List<StreetHistory> streetHistoryCopy = new LinkedList<>(GtoTrainingActivity.getStreetHistory(renderThread.activity));
        Iterator<StreetHistory> streetHistoryCopyI = streetHistoryCopy.iterator();
        boolean handHasStarted = false;
        // Only the first street is checked. Empty history means the hand has not started, so no
        // hint is shown.
        if (streetHistoryCopyI.hasNext()) {
            StreetHistory streetHistory = streetHistoryCopyI.next();
            if (streetHistory.getActionHistory().size() > 0) {
                // we have history on the first street
                handHasStarted = true;
            }
        }

        if (handHasStarted) {
            // The arrow needs both started action history and the tutorial registry agreeing it is
            // time.
            if (GtoTrainingActivity.getTutorialRegistry(renderThread.activity).isTimeToShowActionHistoryBarHint()) {
                final int arrowContainerId = R.id.tutorial_action_bar_arrow_container;
                final int arrowId = R.id.tutorial_action_bar_arrow;

                final GtoTrainingActivity activity = renderThread.activity;
                // Show the arrow
                activity.findViewById(arrowContainerId).setVisibility(View.VISIBLE);

                // Set up the animation for the arrow
                View arrowView = (View) activity.findViewById(arrowId);

                // Ensure past animation (if any) is cleared.
                arrowView.clearAnimation();

                // Start the bounce animation
                arrowView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.training_gto_tutorial_action_bar_arrow_bouncing));
            }
        }
    }
}
