/*
 * Shows the upgrade offer screen in one of two modes, chosen from the heavy-discount state held by
 * the license manager. Standard mode shows the standard plans with an explanatory pager; discount
 * mode shows discounted plans, a loyalty message and a countdown timer. The selected plan is kept
 * in upgradePathType: listener classes change it through static accessors, and
 * highlightSelectedOption redraws it as one selected box among six. Every onResume builds new
 * billing connections, and the static query helpers run price and entitlement lookups on them,
 * routing results to listener objects that hold this activity.
 */
package com.calnenia.postflopplus.ui.billing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.BillingManager;
import com.calnenia.postflopplus.billing.HeavyDiscountStatus;
import com.calnenia.postflopplus.billing.LicenseManager;
import com.calnenia.postflopplus.ui.util.EdgeToEdgeHelper;
import com.calnenia.postflopplus.util.HeavyDiscountTimer;
import com.viewpagerindicator.CirclePageIndicator;

import analytics.AnalyticsReporter;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import promo.PromoCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class UpgradePropositionActivity extends ComponentActivity {

    /**
     * Source screen id from the launch intent. It stays null when the activity is started without
     * extras, and it is passed to analytics unchanged.
     */
    private String sourceScreen = null;
    /**
     * Hidden-tap counter, read and written by EasterEggClickListener through the static accessors.
     */
    private int easterEggTapCount = 0;
    /**
     * Plan currently selected. onCreate sets it from the discount state, setUpgradePathType
     * changes it, and highlightSelectedOption reads it.
     */
    private UpgradePlan upgradePathType;
    /**
     * These banner views are kept in fields so other classes can reach them through the static
     * getters at the end of the class.
     */
    private View standard_annual_box_top_banner_labels_container_no_trial;
    private View standard_annual_box_top_banner_labels_container_with_trial;
    private View standard_monthly_box_top_banner_container;
    private ViewPager pager;
    /**
     * Standard billing connection. It is replaced by a new instance on every onResume and
     * disconnected in onDestroy.
     */
    private BillingManager billingService;
    /**
     * Connection created only in discount mode, so it stays null in standard mode. onDestroy
     * checks for null before disconnecting it.
     */
    private BillingManager heavyDiscountPreflopPlusBillingService;
    private View upgrade_proposition_heavy_discount_explanation_container;
    /**
     * Discount state read once in onCreate. Every later branch on the discount mode, including the
     * ones in onResume, uses this same object.
     */
    private HeavyDiscountStatus heavyDiscountStatus;
    private View upgrade_screen_heavy_discount_timer_container;
    /**
     * Countdown timer, created again on each onResume in discount mode.
     */
    private HeavyDiscountTimer updateHeavyDiscountTimer;

    private final LicenseManager licenseRegistry = new LicenseManager(this);
    private final AnalyticsReporter analyticsReporter = new AnalyticsReporter(this);

    /**
     * Extra key that launch() writes and onCreate reads. The two must use the same constant.
     */
    private static final String BUNDLE_KEY_SOURCE_SCREEN = "UpgradePropositionActivity.BUNDLE_KEY_SOURCE_SCREEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Enable edge-to-edge for transparent system bars
        EdgeToEdgeHelper.enableEdgeToEdge(this);

        this.setContentView(R.layout.upgrade_proposition);

        this.standard_monthly_box_top_banner_container = findViewById(R.id.standard_monthly_box_top_banner_container);
        this.standard_annual_box_top_banner_labels_container_no_trial = findViewById(R.id.standard_annual_box_top_banner_labels_container_no_trial);
        this.standard_annual_box_top_banner_labels_container_with_trial = findViewById(R.id.standard_annual_box_top_banner_labels_container_with_trial);
        this.upgrade_screen_heavy_discount_timer_container = findViewById(R.id.upgrade_screen_heavy_discount_timer_container);

        // This single read decides the preselected plan, which set of option boxes is visible,
        // whether the pager or the loyalty message is shown, and which connections onResume opens.
        heavyDiscountStatus = this.licenseRegistry.getHeavyDiscountState();
        if (heavyDiscountStatus.isEnabled()) {
            // Heavy discounts preselect the lifetime offer
            upgradePathType = UpgradePlan.HEAVY_DISCOUNT_LIFETIME;
        } else {
            this.upgradePathType = UpgradePlan.getDefault();
        }

        // getExtras() is null when the activity was started with no extras. sourceScreen then
        // stays null and is still reported to trackUpgradeScreenViewed.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.sourceScreen = extras.getString(BUNDLE_KEY_SOURCE_SCREEN);
            ValvirexPlusLogger.debug(UpgradePropositionActivity.class.getSimpleName() + "#onCreate : from screen id [" + sourceScreen + "]");
        }
        this.analyticsReporter.trackUpgradeScreenViewed(sourceScreen, heavyDiscountStatus.isEnabled());

        View upgradeBannerLimitedSale = findViewById(R.id.upgrade_banner_limited_sale);

        View upgradeScreenOptionsBoxHelpfulTooltipAnnual = findViewById(R.id.upgrade_screen_options_box_helpful_tooltip_annual);

        View upgradeScreenHeavyDiscountOptionsContainer = findViewById(R.id.upgrade_screen_options_box_heavy_discounts_container);
        View upgradeScreenStandardUpgradesOptionsContainer = findViewById(R.id.upgrade_screen_options_box_standard_upgrades_container);

        // In discount mode only the discount option boxes are shown and the limited-sale banner is
        // hidden. The annual tooltip is visible in both modes.
        if (heavyDiscountStatus.isEnabled()) {
            upgradeScreenHeavyDiscountOptionsContainer.setVisibility(View.VISIBLE);
            upgradeScreenStandardUpgradesOptionsContainer.setVisibility(View.GONE);
            upgradeBannerLimitedSale.setVisibility(View.GONE);
            upgradeScreenOptionsBoxHelpfulTooltipAnnual.setVisibility(View.VISIBLE);
        } else {
            upgradeScreenHeavyDiscountOptionsContainer.setVisibility(View.GONE);
            upgradeScreenStandardUpgradesOptionsContainer.setVisibility(View.VISIBLE);
            upgradeBannerLimitedSale.setVisibility(View.VISIBLE);
            upgradeScreenOptionsBoxHelpfulTooltipAnnual.setVisibility(View.VISIBLE);
        }

        final View upgrade_proposition_circle_indicator = findViewById(R.id.upgrade_proposition_circle_indicator);
        this.pager = (ViewPager) findViewById(R.id.upgrade_proposition_view_pager);
        upgrade_proposition_heavy_discount_explanation_container = findViewById(R.id.upgrade_proposition_heavy_discount_explanation_container);

        if (heavyDiscountStatus.isEnabled()) {

            // Show a page thanking the user for their loyalty instead of the pager
            upgrade_proposition_circle_indicator.setVisibility(View.GONE);
            pager.setVisibility(View.GONE);
            upgrade_proposition_heavy_discount_explanation_container.setVisibility(View.VISIBLE);

            // This is the same container as the field above. Clearing it first ensures it holds
            // exactly one child, the inflated loyalty layout.
            ViewGroup container = (ViewGroup) findViewById(R.id.upgrade_proposition_heavy_discount_explanation_container);
            container.removeAllViews();

            LayoutInflater inflater = this.getLayoutInflater();
            // Because it is inflated with a null parent, the layout_ attributes of the inflated
            // root are not applied until addView gives it the container's default params.
            View heavyDiscountLayout = inflater.inflate(R.layout.upgrade_screen_heavy_discount, null);

            TextView line1 = (TextView) heavyDiscountLayout.findViewById(R.id.line_1);
            TextView line2 = (TextView) heavyDiscountLayout.findViewById(R.id.line_2);
            line1.setText("Thank you for your loyalty");
            // The app name is read from resources, so the second line follows the app's string
            // resource.
            line2.setText("in continuing to use " + getResources().getString(R.string.app_name));

            container.addView(heavyDiscountLayout);
        } else {
            upgrade_proposition_circle_indicator.setVisibility(View.VISIBLE);
            pager.setVisibility(View.VISIBLE);
            upgrade_proposition_heavy_discount_explanation_container.setVisibility(View.GONE);
            setupPropositionPager();
        }
        // Runs in both modes; in discount mode it fills the pager and the indicator while they
        // stay hidden.
        setupPropositionPager();

        // Each of the six option boxes gets its own listener class holding this activity. Three of
        // the boxes sit in a container that is GONE in the current mode.
        findViewById(R.id.upgrade_screen_options_box_lifetime).setOnClickListener(new UpgradeLifetimeClickListener(this));
        findViewById(R.id.upgrade_screen_options_box_annual).setOnClickListener(new UpgradeAnnualClickListener(this));
        findViewById(R.id.upgrade_screen_options_box_monthly).setOnClickListener(new UpgradeMonthlyClickListener(this));
        findViewById(R.id.upgrade_screen_options_box_heavy_discounts_monthly).setOnClickListener(new UpgradeHeavyDiscountMonthlyClickListener(this));
        findViewById(R.id.upgrade_screen_options_box_heavy_discounts_annual).setOnClickListener(new UpgradeHeavyDiscountAnnualClickListener(this));
        findViewById(R.id.upgrade_screen_options_box_heavy_discounts_lifetime).setOnClickListener(new UpgradeHeavyDiscountLifetimeClickListener(this));

        findViewById(R.id.upgrade_proposition_button_continue).setOnClickListener(new UpgradeContinueClickListener(this));
        findViewById(R.id.upgrade_proposition_close).setOnClickListener(new UpgradeCloseClickListener(this));

        final HorizontalScrollView optionsScroller = (HorizontalScrollView) findViewById(R.id.upgrade_screen_options_box_scroller);
        // Scheduled 750 ms later on the scroller's message queue, which lets the first layout pass
        // of the options row run before the runnable gets the scroller.
        optionsScroller.postDelayed(new HorizontalScrollNudgeRunnable(this, optionsScroller), 750);

        if (!heavyDiscountStatus.isEnabled()) {
            final HorizontalScrollView optionsScroller2 = (HorizontalScrollView) findViewById(R.id.upgrade_screen_options_box_scroller);
            optionsScroller2.postDelayed(new HorizontalScrollNudgeRunnable(this, optionsScroller2), 750);
        }

        View easterEgg = findViewById(R.id.upgrade_proposition_easter_egg);
        // The hidden view's taps are counted by EasterEggClickListener; see its class for the
        // 30-tap rule.
        easterEgg.setOnClickListener(new EasterEggClickListener(this));

    }

    /**
     * Inflates five pages keyed 0 to 4 and hands them to OfferPagerAdapter, which looks them up by
     * position. It then attaches the adapter to the pager and binds the circle indicator to it.
     */
    public final void setupPropositionPager() {

        // Setup pager
        LayoutInflater inflater = this.getLayoutInflater();

        HashMap<Integer, View> pages = new HashMap<Integer, View>();
        pages.put(0, inflater.inflate(R.layout.upgrade_screen_intro, null));
        pages.put(1, inflater.inflate(R.layout.upgrade_screen_proposition_training, null));
        pages.put(2, inflater.inflate(R.layout.upgrade_screen_proposition_locked_range, null));
        pages.put(3, inflater.inflate(R.layout.upgrade_screen_proposition_purchase_options, null));

        View askQuestionsPage = inflater.inflate(R.layout.upgrade_screen_proposition_contact_us, null);

        View button = askQuestionsPage.findViewById(R.id.upgrade_ask_questions);
        // The contact page is the only page with an interactive control. Its button is wired
        // before the page is stored as position 4.
        button.setOnClickListener(new UpgradeShowDialogClickListener(this));

        pages.put(4, askQuestionsPage);
        final PagerAdapter adapter = new OfferPagerAdapter(pages);

        // Configure paging
        pager.setAdapter(adapter);
        // A limit of 10 is more than the four neighbours five pages can have, so ViewPager keeps
        // every page once created and never destroys distant ones.
        pager.setOffscreenPageLimit(10);

        // Configure the page indicator
        CirclePageIndicator pageIndicator = (CirclePageIndicator) findViewById(R.id.upgrade_proposition_circle_indicator);
        // Dot radius and border width come from dimension resources, so they scale with screen
        // density.
        pageIndicator.setRadius(this.getResources().getDimension(R.dimen.upgrade_screen_balls_height));
        pageIndicator.setFillColor(Color.parseColor("#C4BEC1"));
        pageIndicator.setStrokeColor(Color.parseColor("#C4BEC1"));
        pageIndicator.setStrokeWidth(this.getResources().getDimension(R.dimen.upgrade_screen_balls__border_width));
        // The adapter must be set on the pager before this call, because CirclePageIndicator
        // rejects a ViewPager that has no adapter.
        pageIndicator.setViewPager(pager);

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The standard connection is disconnected unconditionally. The discount connection is
        // disconnected only when discount mode created it.
        billingService.disconnect();
        if (heavyDiscountPreflopPlusBillingService != null) {
            heavyDiscountPreflopPlusBillingService.disconnect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ValvirexPlusLogger.info("#onResume");

        // Each resume builds a fresh standard connection. Purchase updates go to
        // UpgradePurchaseListener and the ready callback goes to UpgradeProductsLoadedListener.
        billingService = new BillingManager(this, new UpgradePurchaseListener(this));
        billingService.startConnection(new UpgradeProductsLoadedListener(this));

        if (heavyDiscountStatus.isEnabled()) {
            heavyDiscountPreflopPlusBillingService = new BillingManager(this, new UpgradeRestoreListener(this));
            // The discount connection is tagged with the loyalty promo referrer before it
            // connects. Its results go to separate listeners from the standard connection.
            heavyDiscountPreflopPlusBillingService.setReferrer(PromoCode.LOYALTY);
            heavyDiscountPreflopPlusBillingService.startConnection(new UpgradeSubscriptionsLoadedListener(this));

            upgrade_screen_heavy_discount_timer_container.setVisibility(View.VISIBLE);
            // The timer receives the discount status and the discount_timer text view it writes
            // to. It is rebuilt on each resume along with the connection.
            updateHeavyDiscountTimer = new HeavyDiscountTimer(this, heavyDiscountStatus);
            updateHeavyDiscountTimer.startTimer((TextView) findViewById(R.id.discount_timer));
        } else {
            upgrade_screen_heavy_discount_timer_container.setVisibility(View.GONE);
        }
    }

    /**
     * Collects all six option boxes, picks the one that matches the current plan, removes it from
     * the list and gives it the selected background. The remaining five get the unselected
     * background. For example, MONTHLY selects the monthly box and unselects the other five.
     * Finally it enables the continue button and makes its container fully opaque.
     */
    public static void highlightSelectedOption(UpgradePropositionActivity activity) {

        ArrayList<View> selectedOptionList = new ArrayList<View>();
        final View upgradeLifetimeBoxNew = activity.findViewById(R.id.upgrade_screen_options_box_lifetime);
        final View upgradeAnnualBoxNew = activity.findViewById(R.id.upgrade_screen_options_box_annual);
        final View upgradeMonthlyBoxNew = activity.findViewById(R.id.upgrade_screen_options_box_monthly);

        // Heavy discounts
        final View upgradeHeavyDiscountsMonthly = activity.findViewById(R.id.upgrade_screen_options_box_heavy_discounts_monthly);
        final View upgradeHeavyDiscountsAnnual = activity.findViewById(R.id.upgrade_screen_options_box_heavy_discounts_annual);
        final View upgradeHeavyDiscountsLifetime = activity.findViewById(R.id.upgrade_screen_options_box_heavy_discounts_lifetime);

        // All option boxes
        selectedOptionList.addAll(Arrays.asList(upgradeAnnualBoxNew, upgradeLifetimeBoxNew, upgradeMonthlyBoxNew, upgradeHeavyDiscountsMonthly, upgradeHeavyDiscountsAnnual, upgradeHeavyDiscountsLifetime));

        // Pick the box for the current plan
        View newSelectedOption;
        // ANNUAL and any plan without its own case fall to the default, which selects the standard
        // annual box. A null plan would throw NullPointerException at this switch.
        switch (activity.upgradePathType) {

            case HEAVY_DISCOUNT_MONTHLY:
                newSelectedOption = upgradeHeavyDiscountsMonthly;
                break;
            case HEAVY_DISCOUNT_ANNUAL:
                newSelectedOption = upgradeHeavyDiscountsAnnual;
                break;
            case HEAVY_DISCOUNT_LIFETIME:
                newSelectedOption = upgradeHeavyDiscountsLifetime;
                break;

            case MONTHLY:
                newSelectedOption = upgradeMonthlyBoxNew;
                break;
            case LIFETIME:
                newSelectedOption = upgradeLifetimeBoxNew;
                break;
            default:
                newSelectedOption = upgradeAnnualBoxNew;
        }

        // Highlight selected
        selectedOptionList.remove(newSelectedOption);
        newSelectedOption.setBackgroundResource(R.drawable.upgrade_screen_options_box_bg_selected);

        // Unhighlight others
        for (View box : selectedOptionList) {
            box.setBackgroundResource(R.drawable.upgrade_screen_options_box_bg_unselected);
        }

        AppCompatButton button = (AppCompatButton) activity.findViewById(R.id.upgrade_proposition_button_continue);
        // Nothing in this method disables the button again; any later selection leaves it enabled.
        button.setEnabled(true);
        View buttonContainer = activity.findViewById(R.id.upgrade_proposition_button_continue_container);
        buttonContainer.setAlpha(1F);

    }

    /**
     * Returns quietly when no standard connection exists yet, for example before the first
     * onResume. Otherwise it queries the annual upgrade and sends prices to
     * UpgradePriceUpdateListener.
     */
    public static void queryOffers(UpgradePropositionActivity activity) {
        BillingManager billingService = getBillingService(activity);

        if (billingService == null) {
            return;
        }

        UpgradePriceUpdateListener upgradePriceUpdateListener = new UpgradePriceUpdateListener(activity);
        billingService.queryAnnualUpgrade(upgradePriceUpdateListener);
    }

    /**
     * Queries the annual upgrade on the discount connection and sends the results to
     * UpgradeAnnualPriceListener. The discount connection exists only after onResume in discount
     * mode, and this method reads it without a null check.
     */
    public static void queryHeavyDiscountOffers(UpgradePropositionActivity instance) {
        BillingManager billingService = getHeavyDiscountBillingService(instance);
        billingService.queryAnnualUpgrade(new UpgradeAnnualPriceListener(instance));
    }

    /**
     * Queries the lifetime upgrade on the discount connection, with results going to
     * UpgradeLifetimePriceListener. It has the same precondition as the discount query above.
     */
    public static void restoreHeavyDiscountPurchases(UpgradePropositionActivity instance) {
        BillingManager billingService = getHeavyDiscountBillingService(instance);
        billingService.queryLifetimeUpgrade(new UpgradeLifetimePriceListener(instance));
    }

    /**
     * Queries the monthly upgrade on the discount connection, with results going to
     * UpgradeMonthlyPriceListener. This also needs discount mode and a completed onResume.
     */
    public static void checkHeavyDiscountEntitlements(UpgradePropositionActivity instance) {
        BillingManager billingService = getHeavyDiscountBillingService(instance);
        billingService.queryMonthlyUpgrade(new UpgradeMonthlyPriceListener(instance));
    }

    /**
     * Queries the lifetime upgrade on the standard connection, with results going to
     * UpgradeButtonLifetimePriceListener.
     */
    public static void restorePurchases(UpgradePropositionActivity instance) {
        BillingManager billingService = getBillingService(instance);

        if (billingService == null) {
            // No billing service yet; nothing else to do
            return;
        }

        billingService.queryLifetimeUpgrade(new UpgradeButtonLifetimePriceListener(instance));
    }

    /**
     * Queries the monthly upgrade on the standard connection, with results going to
     * UpgradeMonthlyTrialListener. Returns without doing anything when there is no connection.
     */
    public static void checkEntitlements(UpgradePropositionActivity instance) {

        BillingManager billingService = getBillingService(instance);

        if (billingService == null) {
            return;
        }

        billingService.queryMonthlyUpgrade(new UpgradeMonthlyTrialListener(instance));
    }

    public static void openUpgradeSuccessful(UpgradePropositionActivity instance) {

        // Open the upgrade success screen and close this one

        Intent intent = new Intent(instance, UpgradeSuccessfulActivity.class);
        instance.startActivity(intent);
        // Finishing after the start means the back button from the success screen does not return
        // to this offer.
        instance.finish();
    }

    /**
     * Entry point for other screens. The source screen id travels as an extra and may be null.
     */
    public static void launch(Activity fromActivity, String sourceScreen) {
        Intent intent = new Intent(fromActivity, UpgradePropositionActivity.class);
        intent.putExtra(BUNDLE_KEY_SOURCE_SCREEN, sourceScreen);
        fromActivity.startActivity(intent);
    }

    public static AnalyticsReporter getAnalyticsReporter(UpgradePropositionActivity instance) {
        return instance.analyticsReporter;
    }

    public static BillingManager getBillingService(UpgradePropositionActivity instance) {
        return instance.billingService;
    }

    public static String getSourceScreen(UpgradePropositionActivity instance) {
        return instance.sourceScreen;
    }

    public static View getStandardMonthlyBannerContainer(UpgradePropositionActivity instance) {
        return instance.standard_monthly_box_top_banner_container;
    }

    public static View getStandardAnnualNoTrialLabelsContainer(UpgradePropositionActivity instance) {
        return instance.standard_annual_box_top_banner_labels_container_no_trial;
    }

    public static View getStandardAnnualWithTrialLabelsContainer(UpgradePropositionActivity instance) {
        return instance.standard_annual_box_top_banner_labels_container_with_trial;
    }

    public static int getEasterEggTapCount(UpgradePropositionActivity instance) {
        return instance.easterEggTapCount;
    }

    public static void setEasterEggTapCount(UpgradePropositionActivity instance, int easterEggTapCount) {
        instance.easterEggTapCount = easterEggTapCount;
    }

    public static BillingManager getHeavyDiscountBillingService(UpgradePropositionActivity instance) {
        return instance.heavyDiscountPreflopPlusBillingService;
    }

    public static HeavyDiscountStatus getHeavyDiscountStatus(UpgradePropositionActivity instance) {
        return instance.heavyDiscountStatus;
    }

    public static LicenseManager getLicenseRegistry(UpgradePropositionActivity instance) {
        return instance.licenseRegistry;
    }

    public static UpgradePlan getUpgradePathType(UpgradePropositionActivity instance) {
        return instance.upgradePathType;
    }

    /**
     * Changes only the stored plan. Call highlightSelectedOption afterwards so the boxes and the
     * continue button match it.
     */
    public static void setUpgradePathType(UpgradePropositionActivity instance, UpgradePlan upgradePlan) {
        instance.upgradePathType = upgradePlan;
    }
}
