/*
 * A full-row card advertising a free trial. On each bind it asks a LicenseManager, built once per
 * card from the activity, how many trial days remain. It writes that count into the blurb text and
 * routes taps on card_view to FreeTrialCardClickListener.
 */
package com.calnenia.postflopplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.LicenseManager;

public class ImmediateFreeTrialCard implements MenuCard {

    private Activity activity;
    private final LicenseManager licenseRegistry;
    private int order;

    public ImmediateFreeTrialCard(Activity activity, int order) {
        this.activity = activity;
        this.order = activity.getResources().getInteger(order);
        this.licenseRegistry = new LicenseManager(activity);
    }

    @Override
    public final void bindView(View view) {
        TextView titleText = (TextView)view.findViewById(R.id.blurbResourceId_1);
        TextView featureBlurbText = (TextView)view.findViewById(R.id.blurbResourceId_2);

        // The count is read at bind time, so it is current whenever the view is bound rather than
        // fixed when the card was built.
        int daysLeft = licenseRegistry.getDaysLeftOfImmediateFreeTrial();
        titleText.setText("Special limited time deal to unlock the full version. Redeem now.");
        // With daysLeft 3 the text reads "Free offer expires in 3 days."
        featureBlurbText.setText("Free offer expires in " + daysLeft + " days.");

        view.findViewById(R.id.card_view).setOnClickListener(new FreeTrialCardClickListener(this));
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
        return R.layout.menu_main_immediate_free_trial_card;
    }

}
