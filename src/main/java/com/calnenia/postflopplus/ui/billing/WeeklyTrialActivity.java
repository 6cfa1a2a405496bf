/*
 * Presents a weekly free-trial subscription offer. onCreate records when and how often the offer
 * was shown, fills in fixed texts and emoji, and wires the continue and close controls. Each
 * onResume disables the continue button and opens a fresh billing connection with purchase and
 * ready listeners; enableContinueButton is the method in this class that turns the button back on.
 * startWeeklyPurchase queries the fixed weekly product id as a subscription. Pressing back opens a
 * confirmation dialog instead of leaving.
 */
package com.calnenia.postflopplus.ui.billing;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.BillingManager;
import com.calnenia.postflopplus.billing.LicenseManager;
import com.calnenia.postflopplus.ui.util.EdgeToEdgeHelper;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class WeeklyTrialActivity extends ComponentActivity {

    public static final int DEFAULT_VALUE = 0;

    private BillingManager billingService;
    private LicenseManager licenseRegistry;
    private TextView free_trial_price_field;
    private View free_trial_price_container;
    private AppCompatButton free_trial_button_continue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enable edge-to-edge for transparent system bars
        EdgeToEdgeHelper.enableEdgeToEdge(this);

        this.setContentView(R.layout.weekly_trial);

        licenseRegistry = new LicenseManager(WeeklyTrialActivity.this);
        // The stored weekly-trial count plus one becomes the new count. For example, a stored 4 is
        // written back as 5 together with the current time in milliseconds.
        int timesShown = licenseRegistry.getWeeklyTrialShownCount() + 1;

        SharedPreferences.Editor prefs = licenseRegistry.getPreferences().edit();
        prefs.putLong("FREE_TRIAL_OFFER_SHOWN_AT", System.currentTimeMillis());
        prefs.putInt("FREE_TRIAL_OFFER_SHOWN_COUNT", timesShown);
        // commit() writes both values synchronously before the views are set up.
        prefs.commit();

        // Setup layout
        free_trial_price_container = findViewById(R.id.free_trial_price_container);
        // The price container starts hidden. Other classes reach it and the price field through
        // the static getters.
        free_trial_price_container.setVisibility(View.GONE);
        free_trial_price_field = (TextView) findViewById(R.id.free_trial_price_field);
        free_trial_button_continue = (AppCompatButton) findViewById(R.id.free_trial_button_continue);
        free_trial_button_continue.setOnClickListener(new WeeklyTrialPurchaseClickListener(this));

        final int collisionEmoji = 0x1f4a5;
        // Code points above U+FFFF do not fit in one char. Character.toChars returns the surrogate
        // pair and new String joins it into a single character.
        final String collisionEmojiAsString = new String(Character.toChars(collisionEmoji));
        final int confettiEmoji = 0x1f38a;
        final String confettiEmojiAsString = new String(Character.toChars(confettiEmoji));

        TextView emojis1 = (TextView) findViewById(R.id.free_trial_emojis_1);
        emojis1.setText(confettiEmojiAsString);
        TextView emojis2 = (TextView) findViewById(R.id.free_trial_emojis_2);
        emojis2.setText(confettiEmojiAsString);

        TextView freeTrialPointsTitle = (TextView) findViewById(R.id.free_trial_points_title);
        freeTrialPointsTitle.setText("BENEFITS INCLUDE:");

        TextView freeTrialTitle = (TextView) findViewById(R.id.free_trial_title);
        freeTrialTitle.setText("ACCESS EVERYTHING");

        TextView allFeaturesEmoji = (TextView) findViewById(R.id.free_trial_emojis_all_features);
        // A leading space separates each emoji from the text before it.
        allFeaturesEmoji.setText(" ".concat(new String(Character.toChars(0x1f4aa))));
        TextView trainingEmoji = (TextView) findViewById(R.id.free_trial_emojis_training);
        trainingEmoji.setText(" ".concat(new String(Character.toChars(0x1f3c6))));
        TextView rangesEmoji = (TextView) findViewById(R.id.free_trial_emojis_ranges);
        rangesEmoji.setText(" ".concat(new String(Character.toChars(0x1f525))));

        View closeButton = findViewById(R.id.free_trial_close);
        // The close button gets its own listener class holding this activity.
        closeButton.setOnClickListener(new WeeklyTrialStartClickListener(this));
    }

    /**
     * Public and static so code outside this class can re-enable the button once it is ready. The
     * log lines mark the start and end of the call.
     */
    public static void enableContinueButton(WeeklyTrialActivity instance) {
        ValvirexPlusLogger.debug("#setupContinueButton - START");
        AppCompatButton button = instance.free_trial_button_continue;
        button.setEnabled(true);
        ValvirexPlusLogger.debug("#setupContinueButton - FINISHED");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button is disabled on every resume, before a new connection is opened, so it cannot
        // be pressed while the connection is starting.
        free_trial_button_continue.setEnabled(false);
        // A new connection is built on every resume, and the getter returns the most recent one.
        // Purchases go to WeeklyTrialPurchaseListener and readiness goes to
        // WeeklyTrialBillingReadyListener.
        billingService = new BillingManager(WeeklyTrialActivity.this, new WeeklyTrialPurchaseListener(this));
        billingService.startConnection(new WeeklyTrialBillingReadyListener(this));
    }

    public static void startWeeklyPurchase(WeeklyTrialActivity instance) {

        // This must run after onResume has created the connection; a null connection would throw
        // at the query below.
        BillingManager billingService = getBillingService(instance);
        WeeklyTrialDetailsListener weeklyTrialDetailsListener = new WeeklyTrialDetailsListener(instance);
        String iapId = "com.calnenia.postflopplus.iap.weekly";
        // The product id is fixed here, not fetched from the manager. It is queried with type
        // "subs", and the details go to WeeklyTrialDetailsListener.
        billingService.querySkuDetails(weeklyTrialDetailsListener, iapId, "subs");
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity directly. Leaving depends on the
        // dialog's listeners.
        showExitConfirmation();
    }

    /**
     * The negative button goes to WeeklyTrialHomeDialogListener and the positive button to
     * WeeklyTrialRetryDialogListener. The dialog keeps the default cancelable setting, so back
     * dismisses it and the screen stays open.
     */
    public final void showExitConfirmation() {

        // Ask the user to reconsider before leaving
        new AlertDialog.Builder(WeeklyTrialActivity.this)
                .setTitle("Very Important")
                .setMessage("For the best experience, we highly recommend this FREE trial. You will receive unlimited range lookups and unlimited training. The free trial is 100% FREE! 100% Peace of Mind.")
                .setNegativeButton("No, lose free trial", new WeeklyTrialHomeDialogListener(this))
                .setPositiveButton("Yes, try for free!", new WeeklyTrialRetryDialogListener(this))
                .show();
    }

    /**
     * Static accessors that expose private fields to other classes in the package.
     */
    public static BillingManager getBillingService(WeeklyTrialActivity instance) {
        return instance.billingService;
    }

    public static TextView getFreeTrialPriceField(WeeklyTrialActivity instance) {
        return instance.free_trial_price_field;
    }

    public static View getFreeTrialPriceContainer(WeeklyTrialActivity instance) {
        return instance.free_trial_price_container;
    }

    public static LicenseManager getLicenseRegistry(WeeklyTrialActivity instance) {
        return instance.licenseRegistry;
    }

}
