/*
 * Renders a single-width free-trial card that shows two fixed promotional lines, the second
 * carrying the number of trial days left from LicenseRegistry. The registry is created once per
 * renderer, but the day count is read on every render, so re-rendering shows the current value.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.LicenseRegistry;

public class ImmediateFreeTrialCardRenderer implements MenuCardRenderer {

    private int order;
    private Activity activity;

    private final LicenseRegistry licenseRegistry;

    public ImmediateFreeTrialCardRenderer(Activity activity, int order) {
        this.activity = activity;
        // order is a resource id resolved to the actual menu position here; getOrder only returns
        // the stored result.
        this.order = activity.getResources().getInteger(order);
        this.licenseRegistry = new LicenseRegistry(activity);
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

        TextView blurbView1 = view.findViewById(R.id.blurbResourceId_1);
        TextView blurbView2 = view.findViewById(R.id.blurbResourceId_2);

        // The variable holds the day count from getDaysLeftOfImmediateFreeTrial and is inserted
        // as-is: 3 yields "Free offer expires in 3 days."; zero or negative values are printed
        // unchanged because nothing here checks the range.
        int elapsedTimeDelta = licenseRegistry.getDaysLeftOfImmediateFreeTrial();

        // Both blurbs are literal strings set in code rather than string resources, so they are
        // not localised through the resource system.
        blurbView1.setText("Special limited time deal to unlock the full version. Redeem now.");
        blurbView2.setText("Free offer expires in " + elapsedTimeDelta + " days.");

        View cardView = view.findViewById(R.id.card_view);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_main_immediate_free_trial_card;
    }
}
