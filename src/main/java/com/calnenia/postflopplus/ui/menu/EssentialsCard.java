/*
 * A full-row menu card with an icon, a title and a blurb, each set from a resource id. A tap
 * anywhere on the root view goes to EssentialsCardClickListener. That listener reads the activity
 * and target class through the static getters and starts the target.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.postflopplus.R;

public class EssentialsCard implements MenuCard {

    private final int iconResourceId;
    private final int titleResourceId;
    private final int blurbResourceId;
    private Class activityClazz;
    private Activity activity;
    private int order;

    public EssentialsCard(Activity activity, int iconResourceId, int titleResourceId, int blurbResourceId, Class activityClazz, int order) {
        this.activity = activity;
        this.iconResourceId = iconResourceId;
        this.titleResourceId = titleResourceId;
        this.blurbResourceId = blurbResourceId;
        this.activityClazz = activityClazz;
        // order is a resource id. The stored sort key is the integer it resolves to, looked up
        // once at construction.
        this.order = activity.getResources().getInteger(order);
    }

    public static Activity getActivity(EssentialsCard essentialsCard) {
        return essentialsCard.activity;
    }

    public static Class getActivityClazz(EssentialsCard essentialsCard) {
        return essentialsCard.activityClazz;
    }

    @Override
    public final void bindView(View view) {
        ((ImageView) view.findViewById(R.id.iconResourceId)).setImageResource(iconResourceId);
        ((TextView) view.findViewById(R.id.titleResourceId)).setText(titleResourceId);
        ((TextView) view.findViewById(R.id.blurbResourceId)).setText(blurbResourceId);
        // Each bind attaches a fresh listener, replacing whatever click listener the view held
        // before.
        view.setOnClickListener(new EssentialsCardClickListener(this));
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
        return R.layout.menu_main_screen_essentials_card;
    }

}
