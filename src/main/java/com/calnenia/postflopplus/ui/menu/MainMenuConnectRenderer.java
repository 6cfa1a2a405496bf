/*
 * Renders a single-width card with an icon and title that starts a given Activity when tapped,
 * using the connect card layout. It stores resource ids and the target class at construction and
 * applies them only in render; the menu position comes from an integer resource resolved in the
 * constructor.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.postflopplus.R;

public class MainMenuConnectRenderer implements MenuCardRenderer  {

    private int order;
    private Activity activity;
    private final int iconResourceId;
    private final int titleResourceId;
    private Class activityClazz;

    public MainMenuConnectRenderer(Activity activity, int iconResourceId, int title, Class activityClazz, int order) {
        this.activity = activity;
        this.iconResourceId = iconResourceId;
        this.titleResourceId = title;
        this.activityClazz = activityClazz;
        // order is a resource id; getInteger turns it into the position that getOrder returns.
        this.order = activity.getResources().getInteger(order);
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
    public void render(View view) {
        ((ImageView) view.findViewById(R.id.iconResourceId)).setImageResource(iconResourceId);
        ((TextView) view.findViewById(R.id.titleResourceId)).setText(titleResourceId);

        // The listener goes on the root view passed in rather than on a card_view child, so a tap
        // anywhere in the inflated card starts the activity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent is explicit, built from the held Activity and activityClazz; the
                // class must be a manifest-declared Activity or startActivity throws.
                MainMenuConnectRenderer.this.activity.startActivity(
                        new Intent(MainMenuConnectRenderer.this.activity, activityClazz)
                );
            }
        });
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_main_screen_connect_card;
    }
}
