/*
 * Renders a triple-width navigation card: an icon and title from resource ids, and a tap on
 * card_view that starts the Activity class passed to the constructor. Icon and title ids are
 * stored raw and resolved only when render applies them, whereas the order resource is resolved
 * immediately.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.postflopplus.R;

public class MainMenuCardRenderer implements MenuCardRenderer {

    private int order;
    private Activity activity;
    private final int iconResourceId;
    private final int titleResourceId;
    private Class activityClazz;

    public MainMenuCardRenderer(Activity activity, int iconResourceId, int title, Class activityClazz, int order) {
        this.activity = activity;
        this.iconResourceId = iconResourceId;
        this.titleResourceId = title;
        this.activityClazz = activityClazz;
        // Reads the menu position from the integer resource now; the other constructor arguments
        // are kept as ids or references.
        this.order = activity.getResources().getInteger(order);
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public MenuCardFitType getMenuCardFitType() {
        return MenuCardFitType.TRIPLE;
    }

    @Override
    public void render(View view) {
        ImageView iconView = view.findViewById(R.id.iconResourceId);
        TextView title = view.findViewById(R.id.titleResourceId);
        // setImageResource and setText(int) both take resource ids, so iconResourceId must be a
        // drawable and titleResourceId a string resource.
        iconView.setImageResource(iconResourceId);
        title.setText(titleResourceId);

        View cardView = view.findViewById(R.id.card_view);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds an explicit Intent from the stored Activity and class; the class must be
                // an Activity declared in the manifest, otherwise startActivity throws
                // ActivityNotFoundException.
                MainMenuCardRenderer.this.activity.startActivity(
                    new Intent(MainMenuCardRenderer.this.activity, activityClazz)
                );
            }
        });
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_main_screen_card;
    }
}
