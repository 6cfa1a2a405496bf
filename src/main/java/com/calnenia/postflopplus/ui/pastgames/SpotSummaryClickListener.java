/*
 * Opens SpotDetailActivity in PAST_GAMES mode for one spot row's spot, using the activity held by
 * SpotSummaryAdapter.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.view.View;

import com.calnenia.postflopplus.performance.PlayedSpot;
import com.calnenia.postflopplus.ui.spot.DetailMode;
import com.calnenia.postflopplus.ui.spot.SpotDetailActivity;

public class SpotSummaryClickListener implements View.OnClickListener {

    final SpotSummaryAdapter adapter;
    /**
     * The summary is captured when the row is bound, so a click opens that bound spot; rebinding
     * replaces the whole listener rather than changing this field.
     */
    final PlayedSpot summary;

    public SpotSummaryClickListener(SpotSummaryAdapter adapter, PlayedSpot summary) {
        this.adapter = adapter;
        this.summary = summary;
    }

    @Override
    public void onClick(View v) {
        // Send the user to the spot detail page
        SpotDetailActivity.start(SpotSummaryAdapter.getActivity(adapter), summary.getAvailableSpot(), DetailMode.PAST_GAMES);
    }
}
