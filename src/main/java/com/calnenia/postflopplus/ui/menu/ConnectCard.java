/*
 * A menu card showing an icon and a title that starts a chosen activity when any part of its root
 * view is tapped. The card keeps the hosting activity and the target class.
 * ConnectCardClickListener reads them through the static getters at tap time.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.postflopplus.R;

public class ConnectCard implements MenuCard {

    private final int iconResourceId;
    private final int titleResourceId;
    private Class activityClazz;
    private Activity activity;
    private int order;

    public ConnectCard(Activity activity, int iconResourceId, int titleResourceId, Class activityClazz, int order) {
        this.activity = activity;
        this.iconResourceId = iconResourceId;
        this.titleResourceId = titleResourceId;
        this.activityClazz = activityClazz;
        // The order argument is an integer resource id, resolved once here. The sort key is the
        // value of that resource, not the id itself.
        this.order = activity.getResources().getInteger(order);
    }

    public static Activity getActivity(ConnectCard connectCard) {
        return connectCard.activity;
    }

    public static Class getActivityClazz(ConnectCard connectCard) {
        return connectCard.activityClazz;
    }

    @Override
    public final void bindView(View view) {
        ((ImageView) view.findViewById(R.id.iconResourceId)).setImageResource(iconResourceId);
        ((TextView) view.findViewById(R.id.titleResourceId)).setText(titleResourceId);
        // The listener goes on the root view, so a tap anywhere on the card launches the activity.
        view.setOnClickListener(new ConnectCardClickListener(this));
    }

    @Override
    public MenuCardFitType getMenuCardFitType() {
        return MenuCardFitType.SINGLE;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_main_screen_connect_card;
    }

}
