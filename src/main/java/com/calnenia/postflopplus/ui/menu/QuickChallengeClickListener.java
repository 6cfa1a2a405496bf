/*
 * Starts the training activity from the quick-challenge card and hands it a spot that the home
 * screen may already hold. It takes that spot from HomeActivity and logs whether one was found. It
 * then stores the spot in a static field on GtoTrainingActivity and starts the card's activity
 * class with an explicit intent.
 */
package com.calnenia.postflopplus.ui.menu;

import android.content.Intent;
import android.view.View;

import app.game.SpotData;
import com.calnenia.postflopplus.ui.HomeActivity;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class QuickChallengeClickListener implements View.OnClickListener {

    final QuickChallengeMenuCard quickChallengeCard;

    public QuickChallengeClickListener(QuickChallengeMenuCard quickChallengeMenuCard) {
        quickChallengeCard = quickChallengeMenuCard;
    }

    @Override
    public final void onClick(View view) {
        // The cast requires the card's source to be a HomeActivity; any other EmptyMarkerInterface
        // here throws ClassCastException.
        HomeActivity homeActivity = (HomeActivity) QuickChallengeMenuCard.getSource(quickChallengeCard);

        SpotData preloadedTrainMeQuickstartSpotVar = homeActivity.takePreLoadedQuickStartSpot();
        if (preloadedTrainMeQuickstartSpotVar == null) {
            ValvirexPlusLogger.debug("No preloaded spot found for quickstart.");
        } else {
            ValvirexPlusLogger.debug("Found preloaded spot [" + preloadedTrainMeQuickstartSpotVar.getAvailableSpot().getGuid() + "]... this will be used when starting Gto Training");
        }

        // Assigned even when the spot is null, which clears any spot left from an earlier tap. The
        // assignment is made before startActivity is called.
        GtoTrainingActivity.preLoadedQuickstartSpot = preloadedTrainMeQuickstartSpotVar;

        QuickChallengeMenuCard.getActivity(quickChallengeCard).startActivity(new Intent(QuickChallengeMenuCard.getActivity(quickChallengeCard), QuickChallengeMenuCard.getActivityClazz(quickChallengeCard)));
    }

}
