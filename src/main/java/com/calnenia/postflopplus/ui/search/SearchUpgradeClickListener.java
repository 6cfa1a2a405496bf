/*
 * Opens the upgrade proposition screen from the search screen, tagged with the fixed screen name
 * "SEARCH". It is attached to the upgrade card that onResume builds.
 */
package com.calnenia.postflopplus.ui.search;

import android.view.View;

import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;

public class SearchUpgradeClickListener implements View.OnClickListener {

    final SearchSpotsActivity activity;

    public SearchUpgradeClickListener(SearchSpotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        UpgradePropositionActivity.launch(activity, "SEARCH");
    }
}
