/*
 * A two-per-row promotional card whose content comes entirely from its layout. Binding only sends
 * taps on the card_view child to GtoRangesCardClickListener, which calls this card's AppLauncher.
 * The launcher is created once per card, tied to the hosting activity.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.view.View;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.util.AppLauncher;

public class GtoRangesPromoCard implements MenuCard {

    private final Activity activity;
    private final AppLauncher crossPromotionService;
    private final int order;

    public GtoRangesPromoCard(Activity activity, int order) {
        this.activity = activity;
        // The order argument is an integer resource id, and its value becomes the sort key.
        this.order = activity.getResources().getInteger(order);
        this.crossPromotionService = new AppLauncher(activity);
    }

    public static AppLauncher getCrossPromotionService(GtoRangesPromoCard gtoRangesPromoCard) {
        return gtoRangesPromoCard.crossPromotionService;
    }

    @Override
    public final void bindView(View view) {
        view.findViewById(R.id.card_view).setOnClickListener(new GtoRangesCardClickListener(this));
    }

    @Override
    public MenuCardFitType getMenuCardFitType() {
        return MenuCardFitType.DOUBLE;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_cross_promote_gtoranges_plus_screen_card;
    }

}
