/*
 * Drives a registration screen where a user enters a key. SubmitClickListener picks the path. A
 * referrer code creates a BillingManager: its connection callback loads three offer cards, and its
 * purchase callback switches the screen to the purchased card. Other keys go to
 * KeyValidationThread, whose result comes back here through showRegistrationResult on the UI
 * thread. The package-private static accessors let those helper classes read and set this
 * activity's views, dialog and services. The offer and purchased cards start hidden in onCreate
 * and appear only through those callbacks.
 */
package com.calnenia.postflopplus.ui.backdoor;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.BillingManager;
import com.calnenia.postflopplus.billing.LicenseManager;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.text.MessageFormat;
import java.util.HashSet;

import com.calnenia.postflopplus.server.FeedBabyServerBroker;
import com.google.android.material.snackbar.Snackbar;
import analytics.AnalyticsReporter;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import promo.PromoCode;
import com.calnenia.postflopplus.promotions.Promotion;
import com.calnenia.postflopplus.promotions.PromotionService;

public class BackdoorActivity extends BaseNavigationActivity {

    /**
     * Key of an intent extra whose string value replaces the default screen name read in
     * performFirstInit.
     */
    public static final String BUNDLE_KEY_SCREEN_NAME = "BackdoorActivity.BUNDLE_KEY_SCREEN_NAME";

    private final FeedBabyServerBroker feedBabyServerBroker = new FeedBabyServerBroker(this);

    private View backdoor_data_entry_container;
    private View backdoor_submit;
    private TextInputLayout backdoor_key_container;
    private View backdoor_referrer_purchase_options_card;
    private View backdoor_referrer_purchase_annual_options_card;
    private View backdoor_referrer_purchase_monthly_options_card;
    private View backdoor_referrer_purchased_card;

    /**
     * Set by SubmitClickListener before a server check and cleared by showRegistrationResult, so
     * it is non-null only while a check is pending.
     */
    private ProgressDialog progressDialog;
    private String screenName;
    private AnalyticsReporter analyticsReporter;

    /**
     * Stays null until showReferrerPurchaseOptions runs. The buy listeners read it only after
     * offers have loaded through it, so it is set by then.
     */
    private BillingManager billingService;
    /**
     * Created in onCreate and used on KeyValidationThread's background thread to register
     * promotion keys.
     */
    private PromotionService promotionService;

    static AnalyticsReporter getAnalyticsReporter(BackdoorActivity activity) {
        return activity.analyticsReporter;
    }

    static View getDataEntryContainer(BackdoorActivity activity) {
        return activity.backdoor_data_entry_container;
    }

    static TextInputLayout getKeyContainer(BackdoorActivity activity) {
        return activity.backdoor_key_container;
    }

    static View getAnnualOptionsCard(BackdoorActivity activity) {
        return activity.backdoor_referrer_purchase_annual_options_card;
    }

    static View getMonthlyOptionsCard(BackdoorActivity activity) {
        return activity.backdoor_referrer_purchase_monthly_options_card;
    }

    static View getOptionsCard(BackdoorActivity activity) {
        return activity.backdoor_referrer_purchase_options_card;
    }

    static BillingManager getBillingService(BackdoorActivity activity) {
        return activity.billingService;
    }

    static ProgressDialog getProgressDialog(BackdoorActivity activity) {
        return activity.progressDialog;
    }

    static PromotionService getPromotionService(BackdoorActivity activity) {
        return activity.promotionService;
    }

    static void setProgressDialog(BackdoorActivity activity, ProgressDialog progressDialog) {
        activity.progressDialog = progressDialog;
    }

    /**
     * Closes the progress dialog and applies the result of a key registration: either the full unlock,
     * a promotion that has not been used before, or a failure message.
     */
    static void showRegistrationResult(BackdoorActivity activity, boolean unlocked, Promotion promotion) {
        // The dialog is dismissed in every outcome, including a rejected duplicate promotion, so
        // the screen is never left blocked by it.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        if (unlocked) {
            // commit() writes synchronously, so the flag is stored before finish() closes the
            // screen.
            SharedPreferences.Editor editor = activity.getLicenseRegistry().getPreferences().edit();
            editor.putBoolean("EASTER_EGG_UNLOCK_UPGRADE", true);
            editor.commit();
            Toast.makeText(activity, "Registration was successful.", Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        if (promotion != null) {
            LicenseManager usedCodesRegistry = activity.getLicenseRegistry();
            String code = promotion.getCode();
            // A null code is compared as the empty string, so the trim() calls below have a value
            // to work on.
            if (code == null) {
                code = "";
            }
            // a promotion code can only be registered once
            for (String usedCode : usedCodesRegistry.getUsedPromoCodes()) {
                // Matching ignores surrounding spaces and letter case, so a used code " ab12 "
                // rejects an entered "AB12".
                if (usedCode.trim().equalsIgnoreCase(code.trim())) {
                    activity.backdoor_key_container.setError("Registration FAILED! Please try again or contact support for help.");
                    Snackbar.make(activity.backdoor_submit,
                            "Registration FAILED! Please try again or contact support for help.", 0).show();
                    return;
                }
            }
            LicenseManager licenseRegistry = activity.getLicenseRegistry();
            SharedPreferences.Editor editor = licenseRegistry.getPreferences().edit();
            editor.putString("PROMOTION_UPGRADE_CODE", promotion.getCode());
            editor.putString("PROMOTION_UPGRADE_LABEL", promotion.getLabel());
            editor.putLong("PROMOTION_UPGRADE_DURATION_IN_MS", promotion.getDurationInMs());
            long currentTimeMillis = System.currentTimeMillis();
            // Worked example: with a duration of 1000 ms, a current time of 5000 and a start time
            // expiration of 4500, endFromNow is 6000 and endFromStartExpiration is 5500, so 5500
            // is stored. With a start time expiration of 6000, the end would be 6000.
            long endFromNow = promotion.getDurationInMs() + currentTimeMillis;
            long startTimeExpirationInMsFromEpoch = promotion.getStartTimeExpirationInMsFromEpoch();
            long endFromStartExpiration = promotion.getDurationInMs() + startTimeExpirationInMsFromEpoch;
            // the promotion ends no later than its duration counted from the start time expiration
            long endTime = endFromNow > endFromStartExpiration ? endFromStartExpiration : endFromNow;
            // The start stored is always the registration moment, not the promotion's start time
            // expiration, which is saved separately below.
            editor.putLong("PROMOTION_UPGRADE_TIME_START_IN_MS_FROM_EPOCH", currentTimeMillis);
            editor.putLong("PROMOTION_UPGRADE_TIME_END_IN_MS_FROM_EPOCH", endTime);
            editor.putLong("PROMOTION_UPGRADE_START_TIME_EXPIRATION", promotion.getStartTimeExpirationInMsFromEpoch());
            editor.putString("PROMOTION_UPGRADE_STATUS", promotion.getStatus().name());
            editor.putString("PROMOTION_UPGRADE_APP", promotion.getApp().name());
            editor.commit();
            String registeredCode = promotion.getCode();
            // The used codes are copied into a new set, this code is added, and the set is written
            // back under its own key in a second commit.
            HashSet<String> usedCodes = new HashSet<>(licenseRegistry.getUsedPromoCodes());
            usedCodes.add(registeredCode);
            SharedPreferences.Editor usedCodesEditor = licenseRegistry.getPreferences().edit();
            usedCodesEditor.putStringSet("PROMOTION_UPGRADE_USED_CODES", usedCodes);
            usedCodesEditor.commit();
            Toast.makeText(activity, "Registered Promotion successfully.", Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        // Reached when the key neither unlocked the app nor returned a promotion.
        activity.backdoor_key_container.setError("Registration FAILED! Please try again or contact support for help.");
        Snackbar.make(activity.backdoor_submit, "Registration FAILED! Please try again or contact support for help.", 0).show();
    }

    /**
     * The three loaders need billingService, which showReferrerPurchaseOptions sets.
     * BillingRefreshListener calls them only after the connection starts. Each passes a new
     * listener that fills one card.
     */
    static void loadAnnualOffer(BackdoorActivity activity) {
        activity.billingService.queryAnnualUpgrade(new AnnualProductListener(activity));
    }

    static void loadLifetimeOffer(BackdoorActivity activity) {
        activity.billingService.queryLifetimeUpgrade(new LifetimeProductListener(activity));
    }

    static void loadMonthlyOffer(BackdoorActivity activity) {
        activity.billingService.queryMonthlyUpgrade(new MonthlyProductListener(activity));
    }

    /**
     * Each call builds a new BillingManager that replaces any earlier one. The referrer is set
     * before startConnection, whose callback triggers the offer queries.
     */
    void showReferrerPurchaseOptions(PromoCode referrer) {
        ValvirexPlusLogger.info("Showing purchase options specific to referrer: [" + referrer + "]");
        billingService = new BillingManager(this, new PurchaseListener(this));
        billingService.setReferrer(referrer);
        billingService.startConnection(new BillingRefreshListener(this));
    }

    /**
     * Called from PurchaseListener after a purchase. It hides the three offer cards and shows the
     * purchased card, with a label made of two emoji code points joined together.
     */
    void showPurchasedState() {
        backdoor_referrer_purchase_options_card.setVisibility(View.GONE);
        backdoor_referrer_purchase_annual_options_card.setVisibility(View.GONE);
        backdoor_referrer_purchase_monthly_options_card.setVisibility(View.GONE);
        backdoor_referrer_purchased_card.setVisibility(View.VISIBLE);
        // collision and confetti ball emoji
        String collision = new String(Character.toChars(128165));
        String confetti = new String(Character.toChars(127882));
        ((TextView) findViewById(R.id.profile_upgrade_status_value_emoji)).setText(collision.concat(confetti));
    }

    @Override
    public String getCustomTitle() {
        // MessageFormat inserts screenName as argument 0 of the title resource.
        return MessageFormat.format(getString(R.string.backdoor_title), screenName);
    }

    @Override
    public int getTitleResId() {
        return R.string.backdoor_title;
    }

    @Override
    public boolean usesDrawerNavigation() {
        return false;
    }

    @Override
    public boolean performFirstInit() {
        // The default is used when the intent has no extras. A bundle without the key also falls
        // back to it through the getString default argument.
        screenName = getString(R.string.settings_registration_screen_name); // default value
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            screenName = extras.getString(BackdoorActivity.BUNDLE_KEY_SCREEN_NAME, getString(R.string.settings_registration_screen_name));
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsReporter = new AnalyticsReporter(this);
        promotionService = new PromotionService(this);
        backdoor_data_entry_container = findViewById(R.id.backdoor_data_entry_container);
        backdoor_referrer_purchased_card = findViewById(R.id.backdoor_referrer_purchased_card);
        // These cards become visible only through the offer runnables or showPurchasedState. The
        // data entry container stays visible until an offer card appears.
        backdoor_referrer_purchased_card.setVisibility(View.GONE);
        backdoor_referrer_purchase_monthly_options_card = findViewById(R.id.backdoor_referrer_purchase_monthly_options_card);
        backdoor_referrer_purchase_monthly_options_card.setVisibility(View.GONE);
        backdoor_referrer_purchase_annual_options_card = findViewById(R.id.backdoor_referrer_purchase_annual_options_card);
        backdoor_referrer_purchase_annual_options_card.setVisibility(View.GONE);
        backdoor_referrer_purchase_options_card = findViewById(R.id.backdoor_referrer_purchase_options_card);
        backdoor_referrer_purchase_options_card.setVisibility(View.GONE);
        backdoor_submit = findViewById(R.id.backdoor_submit);
        backdoor_key_container = findViewById(R.id.backdoor_key_container);
        backdoor_key_container.setHint(screenName); // set the screen name as the key's label

        backdoor_submit.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Validates the backdoor key
     *
     * @param key the entered key
     * @return {@code true} if the key matches the regex in {@code R.string.backdoor_key_regex}; {@code false} otherwise
     */
    boolean validateKey(String key) {
        // String.matches requires the whole key to match the pattern, not just part of it. Both
        // failures put the same error text on the key field.
        if (key == null) {
            backdoor_key_container.setError(getString(R.string.backdoor_text_error));
            return false;
        } else if (!key.matches(getString(R.string.backdoor_key_regex))) {
            backdoor_key_container.setError(getString(R.string.backdoor_text_error));
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.backdoor;
    }

}
