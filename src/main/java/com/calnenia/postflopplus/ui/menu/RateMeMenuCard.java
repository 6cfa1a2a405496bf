/*
 * Home-menu card asking the user to rate the app. At bind time it fills a generic card layout with
 * the rate-me title, blurb and icon. Taps go to RateMeClickListener, which calls rateApplication
 * on the single AppRater created in the constructor.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.rating.AppRater;
import com.calnenia.postflopplus.R;

public class RateMeMenuCard implements MenuCard {

    private final AppRater rateMeService;
    private final int order;
    private Activity activity;

    public RateMeMenuCard(Activity activity, int order) {
        this.activity = activity;
        // One AppRater per card, shared by every listener that bindView attaches.
        rateMeService = new AppRater(activity);
        // The order argument is an integer resource id, resolved once here.
        this.order = activity.getResources().getInteger(order);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_rateme_card_bold;
    }

    @Override
    public final void bindView(View view) {
        // The ids are looked up in the inflated layout from getLayoutResourceId; a layout lacking
        // any of them makes the matching variable null and the following call throw.
        TextView title = (TextView) view.findViewById(R.id.titleResourceId);
        title.setText(R.string.menu_rate_me_title);
        TextView blurb = (TextView) view.findViewById(R.id.blurbResourceId);
        blurb.setText(R.string.menu_rate_me_blurb);
        ImageView icon = (ImageView) view.findViewById(R.id.iconResourceId);
        icon.setImageResource(R.drawable.ic_rate);
        View button = view.findViewById(R.id.card_view);
        button.setOnClickListener(new RateMeClickListener(this));
    }

    @Override
    public MenuCardFitType getMenuCardFitType() {
        return MenuCardFitType.SINGLE;
    }

    public static AppRater getRateMeService(RateMeMenuCard rateMeMenuCard) {
        return rateMeMenuCard.rateMeService;
    }

    @Override
    public int getOrder() {
        return order;
    }
}
