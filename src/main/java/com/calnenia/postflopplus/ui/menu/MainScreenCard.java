/*
 * A three-per-row tile with an icon and a title from resource ids. Unlike the full-row cards, it
 * attaches its tap listener to the card_view child rather than the root view.
 * MainScreenCardClickListener reads the stored activity and target class through the static
 * getters and starts that activity.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.postflopplus.R;

public class MainScreenCard implements MenuCard {

    private final int iconResourceId;
    private final int titleResourceId;
    private Class activityClazz;
    private Activity activity;
    private int order;

    public MainScreenCard(Activity activity, int iconResourceId, int titleResourceId, Class activityClazz, int order) {
        this.activity = activity;
        this.iconResourceId = iconResourceId;
        this.titleResourceId = titleResourceId;
        this.activityClazz = activityClazz;
        // order names an integer resource, and its resolved value is the key
        // MenuCardOrderComparator sorts by.
        this.order = activity.getResources().getInteger(order);
    }

    public static Activity getActivity(MainScreenCard mainScreenCard) {
        return mainScreenCard.activity;
    }

    public static Class getActivityClazz(MainScreenCard mainScreenCard) {
        return mainScreenCard.activityClazz;
    }

    @Override
    public final void bindView(View view) {
        ((ImageView) view.findViewById(R.id.iconResourceId)).setImageResource(iconResourceId);
        ((TextView) view.findViewById(R.id.titleResourceId)).setText(titleResourceId);
        // Taps inside the root view but outside card_view do not reach this listener.
        view.findViewById(R.id.card_view).setOnClickListener(new MainScreenCardClickListener(this));
    }

    @Override
    public MenuCardFitType getMenuCardFitType() {
        return MenuCardFitType.TRIPLE;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_main_screen_card;
    }

}
