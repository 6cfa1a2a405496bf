/*
 * Builds a single-width card with a fixed title, blurb and icon, all taken from resources, so
 * every render looks the same.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import app.rating.AppRater;

/**
 * Menu card that asks the user to rate the app through AppRater.
 */
public class MainMenuRateMeCardRenderer implements MenuCardRenderer {

    private final AppRater rateMeService;
    private final int order;
    private Activity activity;

    public MainMenuRateMeCardRenderer(Activity activity, int orderResourceId) {
        this.activity = activity;
        // One AppRater is created per renderer, tied to the activity, and every tap on the
        // rendered card reuses it.
        this.rateMeService = new AppRater(activity);
        // The card's position comes from an integer resource that the comparator sorts on, so
        // changing that resource moves the card without a code change.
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
        return R.layout.menu_rateme_card_bold;
    }

    @Override
    public void render(View view) {
        // The local names end in ResourceId, but they hold the looked-up views; the resource ids
        // are the arguments passed to setText and setImageResource.
        TextView titleResourceId = (TextView) view.findViewById(R.id.titleResourceId);
        titleResourceId.setText(R.string.menu_rate_me_title);
        TextView blurbResourceId = (TextView) view.findViewById(R.id.blurbResourceId);
        blurbResourceId.setText(R.string.menu_rate_me_blurb);
        ImageView iconResourceId = (ImageView) view.findViewById(R.id.iconResourceId);
        iconResourceId.setImageResource(R.drawable.ic_rate);

        // Only the card_view child responds to taps, not the whole inflated row.
        view.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateMeService.rateApplication();
            }
        });
    }
}
