/*
 * Home-menu card that opens training when tapped. The constructor fixes the target class to
 * GtoTrainingActivity and keeps the caller's activity and a source object.
 * QuickChallengeClickListener reads these back through the static getters, and its cast requires
 * the source to be a HomeActivity.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.view.View;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.EmptyMarkerInterface;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;

public class QuickChallengeMenuCard implements MenuCard {
    private Activity activity;
    private int order;
    private Class activityClazz;
    private EmptyMarkerInterface source;

    public QuickChallengeMenuCard(Activity activity, int order, EmptyMarkerInterface source) {
        this.activity = activity;
        this.source = source;
        this.activityClazz = GtoTrainingActivity.class;
        // The order argument is an integer resource id; its value is read once here.
        this.order = activity.getResources().getInteger(order);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_main_quick_challenge_screen_card;
    }

    @Override
    public final void bindView(View view) {
        // The whole card view is the tap target; a new listener is attached on each bind.
        View button = view.findViewById(R.id.card_view);
        button.setOnClickListener(new QuickChallengeClickListener(this));
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public MenuCardFitType getMenuCardFitType() {
        return MenuCardFitType.SINGLE;
    }

    public static Activity getActivity(QuickChallengeMenuCard quickChallengeMenuCard) {
        return quickChallengeMenuCard.activity;
    }

    public static Class getActivityClazz(QuickChallengeMenuCard quickChallengeMenuCard) {
        return quickChallengeMenuCard.activityClazz;
    }

    /**
     * Returns the source exactly as passed to the constructor; the listener casts it.
     */
    public static EmptyMarkerInterface getSource(QuickChallengeMenuCard quickChallengeMenuCard) {
        return quickChallengeMenuCard.source;
    }
}
