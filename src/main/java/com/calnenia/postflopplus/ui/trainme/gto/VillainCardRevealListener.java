/*
 * Reveals the villain's cards on tap by showing their container and removing the tap-to-show
 * placeholder.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

public class VillainCardRevealListener implements View.OnClickListener {
    final GtoTrainingActivity activity;
    final View villainCardContainer;
    final View villainCardContainerTapToShow;

    public VillainCardRevealListener(GtoTrainingActivity activity, View villainCardContainer, View villainCardContainerTapToShow) {
        this.activity = activity;
        this.villainCardContainer = villainCardContainer;
        this.villainCardContainerTapToShow = villainCardContainerTapToShow;
    }

    @Override
    public void onClick(View v) {
        villainCardContainer.setVisibility(View.VISIBLE);
        // GONE, not INVISIBLE, so the placeholder also gives up its layout space.
        villainCardContainerTapToShow.setVisibility(View.GONE);
    }
}
