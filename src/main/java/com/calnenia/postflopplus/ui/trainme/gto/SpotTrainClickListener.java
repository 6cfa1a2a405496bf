/*
 * Click listener that starts training for one spot. It asks for flop criteria first when the spot
 * supports flop filtering, and otherwise launches the training screen straight away with the
 * spot's guid.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.content.Intent;
import android.view.View;

import app.valvirex.spot.Spot;

import java.util.ArrayList;
import java.util.Arrays;

public class SpotTrainClickListener implements View.OnClickListener {
    final ShowAllSpotsMatchingActivity activity;
    final Spot spot;

    public SpotTrainClickListener(ShowAllSpotsMatchingActivity showAllSpotsMatchingActivity, Spot spot) {
        this.activity = showAllSpotsMatchingActivity;
        this.spot = spot;
    }

    @Override
    public final void onClick(View view) {
        // The flop criteria dialog takes over from here, so no intent is started in this branch.
        if (spot.isSupportsFlopFiltering()) {
            new FlopCriteriaDialog(activity, spot).show();
        } else {
            Intent intent = new Intent(activity, GtoTrainingActivity.class);
            // The extra is a list holding one guid, so the training screen receives a list even
            // when only one spot is chosen.
            intent.putExtra(GtoTrainingActivity.BUNDLE_SPOT_GUIDS,
                    new ArrayList(Arrays.asList(spot.getGuid())));
            activity.startActivity(intent);
        }
    }
}
