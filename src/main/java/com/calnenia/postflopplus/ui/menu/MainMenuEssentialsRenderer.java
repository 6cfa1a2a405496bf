/*
 * Renders a single-width essentials card with an icon, title and blurb, all given as resource ids,
 * plus a tap anywhere on the card that starts the configured Activity. Every value is captured in
 * the constructor and only applied when render is called with the view inflated from the
 * essentials layout.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.postflopplus.R;

public class MainMenuEssentialsRenderer implements MenuCardRenderer {

    private final int blurbResourceId;
    private int order;
    private Activity activity;
    private final int iconResourceId;
    private final int titleResourceId;
    private Class activityClazz;

    public MainMenuEssentialsRenderer(Activity activity, int iconResourceId, int title, int blurbResourceId, Class activityClazz, int order) {
        // blurbResourceId must be a string resource id, since render passes it to
        // TextView.setText(int).
        this.blurbResourceId = blurbResourceId;
        this.activity = activity;
        this.iconResourceId = iconResourceId;
        this.titleResourceId = title;
        this.activityClazz = activityClazz;
        // The position is read from the integer resource once here; a missing id throws at
        // construction.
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
        ((TextView) view.findViewById(R.id.blurbResourceId)).setText(blurbResourceId);

        // The click is bound to the whole inflated view, not to an inner card_view, so the entire
        // card is the tap target.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts activityClazz through an explicit Intent from the held Activity; a class
                // not declared in the manifest makes startActivity throw.
                MainMenuEssentialsRenderer.this.activity.startActivity(
                        new Intent(MainMenuEssentialsRenderer.this.activity, activityClazz)
                );
            }
        });
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_main_screen_essentials_card;
    }
}
