/*
 * Renders a double-width menu card whose tap hands off to CrossPromotionService.openGtoRangesPlus.
 * The constructor resolves the position from an integer resource and builds the service once, so
 * every click reuses that instance; render only wires the click on the card_view child of the view
 * inflated from getLayoutResourceId.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.view.View;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.util.CrossPromotionService;

public class CrossPromoteGtoRangesPlusMenuCardRenderer implements MenuCardRenderer {

    private final Activity activity;
    private final int order;
    private final CrossPromotionService crossPromotionService;

    public CrossPromoteGtoRangesPlusMenuCardRenderer(Activity activity, int order) {
        this.activity = activity;
        // The order argument is a resource id, not the position itself; getInteger resolves it
        // once here, so getOrder returns the looked-up value and a missing resource throws at
        // construction.
        this.order = activity.getResources().getInteger(order);
        crossPromotionService = new CrossPromotionService(activity);
    }

    @Override
    public void render(View view) {
        // card_view must exist in the inflated layout; findViewById returns null otherwise and
        // setting the listener would throw.
        View cardView = view.findViewById(R.id.card_view);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crossPromotionService.openGtoRangesPlus();
            }
        });
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public MenuCardFitType getMenuCardFitType() {
        return MenuCardFitType.DOUBLE;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_cross_promote_gtoranges_plus_screen_card;
    }
}
