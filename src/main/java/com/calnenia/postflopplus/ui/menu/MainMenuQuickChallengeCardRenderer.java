/*
 * Renders the quick-challenge menu card, which opens GtoTrainingActivity when tapped. On each tap
 * it asks the HomeActivity for a preloaded SpotData, logs whether one was found, and puts it in
 * GtoTrainingActivity's static preLoadedQuickstartSpot field before starting the activity, so the
 * spot reaches the new screen through that field rather than through the Intent.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calnenia.postflopplus.R;
import app.game.SpotData;
import com.calnenia.postflopplus.ui.HomeActivity;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class MainMenuQuickChallengeCardRenderer implements MenuCardRenderer {

    private Activity activity;
    private int order;
    private HomeActivity source;
    private Class activityClazz;

    public MainMenuQuickChallengeCardRenderer(Activity activity, int orderResourceId, HomeActivity source) {
        this.activity = activity;
        this.source = source;
        this.activityClazz = GtoTrainingActivity.class;
        // The integer resource is read once here; MenuCardRendererComparator sorts the cards by
        // this value.
        this.order = activity.getResources().getInteger(orderResourceId);
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public MenuCardFitType getMenuCardFitType() {
        return MenuCardFitType.SINGLE;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_main_quick_challenge_screen_card;
    }

    @Override
    public void render(View view) {
        View cardView = view.findViewById(R.id.card_view);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The spot is fetched when the user taps rather than when the card is rendered, so
                // the spot handed over is the one the HomeActivity holds at tap time.
                SpotData spot = source.takePreLoadedQuickStartSpot();
                if (spot == null) {
                    ValvirexPlusLogger.i("No preloaded spot found for quickstart.");
                } else {
                    ValvirexPlusLogger.i("Found preloaded spot [" + spot.getAvailableSpot().getGuid() + "]... this will be used when starting Gto Training");
                }
                // This is set before startActivity so the field already holds this tap's spot when
                // the activity launches. A null is written too, which replaces any spot left from
                // an earlier tap.
                GtoTrainingActivity.preLoadedQuickstartSpot = spot;
                activity.startActivity(new Intent(activity, activityClazz));

            }
        });
    }
}
