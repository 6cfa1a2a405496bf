/*
 * Handles a completed purchase reported by the billing manager created in
 * showReferrerPurchaseOptions. It reports the item to analytics, records it in the license
 * registry and switches the screen to the purchased card.
 */
package com.calnenia.postflopplus.ui.backdoor;

import com.calnenia.postflopplus.billing.PurchasableItem;
import com.calnenia.postflopplus.billing.ResultListener;

public class PurchaseListener implements ResultListener {

    final BackdoorActivity activity;

    public PurchaseListener(BackdoorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(PurchasableItem item) {
        BackdoorActivity.getAnalyticsReporter(activity).trackEvent("BACKDOOR", item.name(), false);
        // The lifetime item and the two subscription items are recorded differently. Any other
        // item records nothing, but the purchased state is still shown.
        switch (item) {
            case LIFETIME: {
                activity.getLicenseRegistry().markLifetimePurchased();
            }
            break;
            case SUBSCRIPTION_ANNUAL:
            case SUBSCRIPTION_MONTHLY:
                activity.getLicenseRegistry().markSubscriptionPurchased();
                break;
        }
        activity.showPurchasedState();
    }
}
