/*
 * Dismisses the action-history-bar tutorial hint when tapped. It hides the arrow container, stops
 * the arrow animation, and records in the tutorial registry's shared preferences that the hint was
 * acknowledged.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.content.SharedPreferences;
import android.view.View;

import com.calnenia.postflopplus.R;

public class ActionHistoryBarAcknowledgeListener implements View.OnClickListener {
    final GtoTrainingActivity activity;
    public ActionHistoryBarAcknowledgeListener(final GtoTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.tutorial_action_bar_arrow_container).setVisibility(View.GONE);
        activity.findViewById(R.id.tutorial_action_bar_arrow).clearAnimation();
        SharedPreferences.Editor editor = GtoTrainingActivity.getTutorialRegistry(activity).getPreferences().edit();
        // The flag goes under a fixed string key, so any reader of this flag must use exactly the
        // same key.
        editor.putBoolean("ACTION_HISTORY_BAR_ACKNOWLEDGED", true);
        // commit() writes synchronously, so the flag is on disk before onClick returns.
        editor.commit();
    }
}
