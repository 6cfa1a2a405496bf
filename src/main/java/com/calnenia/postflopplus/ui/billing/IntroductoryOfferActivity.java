/*
 * Shows an introductory subscription offer. On creation it records when and how many times the
 * offer has been shown, wires the links and the close button to listener classes, and opens a
 * billing connection. That connection sends connection readiness and purchase results to listener
 * objects that hold this activity. launchSubscriptionFlow looks up the monthly product id on that
 * connection and queries its details as a subscription. onDestroy disconnects the connection.
 */
package com.calnenia.postflopplus.ui.billing;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.BillingManager;
import com.calnenia.postflopplus.billing.LicenseManager;
import com.calnenia.postflopplus.ui.util.PressFadeTouchListener;

public class IntroductoryOfferActivity extends ComponentActivity {

    public static final int DEFAULT_VALUE = 0;

    private BillingManager billingService;
    private LicenseManager licenseRegistry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enable edge-to-edge for transparent system bars
        EdgeToEdge.enable(
                this,
                SystemBarStyle.dark(Color.TRANSPARENT),
                SystemBarStyle.dark(Color.TRANSPARENT)
        );

        this.setContentView(R.layout.introductory_offer);

        licenseRegistry = new LicenseManager(IntroductoryOfferActivity.this);
        // The stored shown count plus one becomes the new count. For example, a stored 2 is
        // written back as 3 in the same commit that stamps the current time.
        int timesShown = licenseRegistry.getIntroductoryOfferShownCount() + 1;

        SharedPreferences.Editor prefs = licenseRegistry.getPreferences().edit();
        prefs.putLong("INTRODUCTORY_OFFER_SHOWN_AT", System.currentTimeMillis());
        prefs.putInt("INTRODUCTORY_OFFER_SHOWN_COUNT", timesShown);
        // commit() writes both values synchronously and together, before the views are set up.
        prefs.commit();

        // Apply transparent backgrounds from resources
        findViewById(R.id.introductory_offer_timeline_container_parent).setBackgroundResource(R.color.transparent);
        findViewById(R.id.introductory_offer_timeline_container_1).setBackgroundResource(R.color.transparent);
        findViewById(R.id.introductory_offer_timeline_container_2).setBackgroundResource(R.color.transparent);
        findViewById(R.id.introductory_offer_timeline_container_3).setBackgroundResource(R.color.transparent);
        findViewById(R.id.introductory_offer_main_text_container).setBackgroundResource(R.color.transparent);

        final TextView introductoryOfferPriceLabel = (TextView) findViewById(R.id.introductory_offer_price_label);
        // An alpha of 0 hides the label but keeps its place in the layout, unlike GONE.
        introductoryOfferPriceLabel.setAlpha(0f);

        View showAllPlansLink = findViewById(R.id.show_all_plans_link);
        showAllPlansLink.setOnClickListener(new IntroOfferUpgradeClickListener(this));
        showAllPlansLink.setOnTouchListener(new PressFadeTouchListener());

        findViewById(R.id.upgrade_proposition_close).setOnClickListener(new IntroOfferCloseClickListener(this));

        View privacyPolicy = findViewById(R.id.intro_offer_random_links_privacy);
        privacyPolicy.setOnClickListener(new PrivacyLinkClickListener(this));
        privacyPolicy.setOnTouchListener(new PressFadeTouchListener());

        View termsAndConditons = findViewById(R.id.intro_offer_random_links_terms);
        termsAndConditons.setOnClickListener(new TermsLinkClickListener(this));
        termsAndConditons.setOnTouchListener(new PressFadeTouchListener());

        // Reconnect the billing service
        if (billingService != null) {
            billingService.disconnect();
        }
        // Purchase results go to IntroOfferPurchaseListener. Readiness of the connection is
        // reported to IntroOfferBillingReadyListener, and both listeners keep a reference to this
        // activity.
        billingService = new BillingManager(IntroductoryOfferActivity.this, new IntroOfferPurchaseListener(this));
        billingService.startConnection(new IntroOfferBillingReadyListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disconnects the single connection that onCreate opened for this instance.
        billingService.disconnect();
    }

    /**
     * Returns without doing anything when no billing connection exists. Otherwise it asks the
     * manager for the monthly product id and queries it with type "subs". The details go to
     * IntroOfferProductDetailsListener.
     */
    public static void launchSubscriptionFlow(IntroductoryOfferActivity activity) {

        BillingManager billingService = getBillingService(activity);

        if (billingService == null) {
            return;
        }
        final String subId = billingService.fetchMonthlySku();

        billingService.querySkuDetails(new IntroOfferProductDetailsListener(activity), subId, "subs");
    }

    /**
     * Static accessor that lets code outside this class reach the private connection.
     */
    public static BillingManager getBillingService(IntroductoryOfferActivity instance) {
        return instance.billingService;
    }

}
