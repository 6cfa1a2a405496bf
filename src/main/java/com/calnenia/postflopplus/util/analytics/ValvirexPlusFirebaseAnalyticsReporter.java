/*
 * Sends named Firebase Analytics events for upgrade screens, purchases, referrer codes, installs,
 * loyalty notifications, menu links, offline downloads, streaming banners and day-numbered usage
 * milestones. Each method builds a fresh Bundle, fills in whatever parameters that event carries
 * (often none) and calls logEvent once. Nothing is kept between calls apart from the Firebase
 * instance and a LicenseRegistry, which supplies the days-installed count for purchases.
 */
package com.calnenia.postflopplus.util.analytics;

import android.content.Context;
import android.os.Bundle;

import com.calnenia.postflopplus.billing.LicenseRegistry;
import com.calnenia.postflopplus.streaming.ValvirexTvLiveSchedule;
import com.google.firebase.analytics.FirebaseAnalytics;

import promo.PromoCode;

public class ValvirexPlusFirebaseAnalyticsReporter {
    private final FirebaseAnalytics firebaseAnalytics;
    private final LicenseRegistry licenseRegistry;

    public ValvirexPlusFirebaseAnalyticsReporter(Context context) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        licenseRegistry = new LicenseRegistry(context);
    }

    public void upgradePropositionScreenShown(String contentType, boolean showHeavyDiscount) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        // The discount flag picks the event name instead of adding a parameter, so discounted and
        // regular screen views are counted as separate events with the same content type.
        if (showHeavyDiscount) {
            firebaseAnalytics.logEvent("UPGRADE_SCREEN_DISCOUNTS", bundle);
        } else {
            firebaseAnalytics.logEvent("UPGRADE_SCREEN", bundle);
        }
    }

    /**
     * The popup's not-now and learn-more buttons and the screen's continue button each have their
     * own event, tagged only with the content type.
     */
    public void upgradePopupButtonClickedNotNow(String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        firebaseAnalytics.logEvent("UPGRADE_POPUP_NOT_NOW", bundle);
    }

    public void upgradePopupButtonClickedLearnMore(String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        firebaseAnalytics.logEvent("UPGRADE_POPUP_LEARN_MORE", bundle);
    }

    public void upgradePropositionScreenContinueButtonClicked(String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        firebaseAnalytics.logEvent("UPGRADE_SCREEN_CONTINUE", bundle);
    }

    public void upgradePurchased(String contentType, String productID, boolean isDiscountEligible) {
        // Days installed is read from LicenseRegistry at purchase time, not passed in by the
        // caller.
        long daysInstalled = licenseRegistry.getDaysInstalled();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, productID);
        // Sent as text with a prefix, e.g. 12 days becomes "DAYS_12", not as a number.
        bundle.putString("days_installed", "DAYS_"+ String.valueOf(daysInstalled));

        // As with the upgrade screen, discount eligibility splits purchases into two event names
        // carrying the same three parameters.
        if (isDiscountEligible){
            firebaseAnalytics.logEvent("UPGRADE_SCREEN_DISCOUNT_PURCHASE", bundle);
        } else {
            firebaseAnalytics.logEvent("UPGRADE_SCREEN_PURCHASE", bundle);
        }
    }

    public void reffererCodeEntered(String contentType, PromoCode referrer) {
        Bundle codeEnteredBundle = new Bundle();
        codeEnteredBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        // Sends the code's name() under REFERRER_KEY; a null referrer throws NullPointerException
        // before any event is logged.
        codeEnteredBundle.putString("REFERRER_KEY", referrer.name());
        firebaseAnalytics.logEvent("REFERRER_CODE_ENTERED", codeEnteredBundle);
    }

    /**
     * Install events carry an empty Bundle; only the event name tells an install from a reinstall.
     */
    public void reportAnyInstall() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("VALVIREX_ANY_INSTALL", bundle);
    }

    public void reportReInstall() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("VALVIREX_REINSTALL", bundle);
    }

    public void reportLoyaltyDiscountReceived(boolean showHeavyDiscount, long daysInstalled) {
        Bundle bundle = new Bundle();
        // Both values go in as strings, e.g. true and 30 become "true" and "30"; the received and
        // shown loyalty events carry the same two parameters.
        bundle.putString("SHOW_HEAVY_DISCOUNT", String.valueOf(showHeavyDiscount));
        bundle.putString("DAYS_INSTALLED", String.valueOf(daysInstalled));
        firebaseAnalytics.logEvent("LOYALTY_DISCOUNT_NOTIF_RECEIVED", bundle);
    }

    public void reportLoyaltyDiscountNotificationShown(boolean showHeavyDiscount, long daysInstalled) {
        Bundle bundle = new Bundle();
        bundle.putString("SHOW_HEAVY_DISCOUNT", String.valueOf(showHeavyDiscount));
        bundle.putString("DAYS_INSTALLED", String.valueOf(daysInstalled));
        firebaseAnalytics.logEvent("LOYALTY_DISCOUNT_NOTIF_SHOWN", bundle);
    }

    /**
     * Four menu events, one for each app and each open or install action, all without parameters.
     */
    public void reportPreflopPlusOpenFromMenu() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("PREFLOPPLUS_OPEN_MENU", bundle);
    }

    public void reportPreflopPlusInstallFromMenu() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("PREFLOPPLUS_INSTALL_MENU", bundle);
    }

    public void reportSolverPlusOpenFromMenu() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("SOLVERPLUS_OPEN_MENU", bundle);
    }

    public void reportSolverPlusInstallFromMenu() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("SOLVERPLUS_INSTALL_MENU", bundle);
    }

    /**
     * Background download results are two separate parameterless events rather than one event with
     * a status.
     */
    public void offlineDownloadFailed() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("BCKGRND_DWNLD_FAILED", bundle);
    }

    public void offlineDownloadSuccess() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("BCKGRND_DWNLD_SUCCESS", bundle);
    }

    public void reportRangeSplitsOpened() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("RANGE_SPLITS_OPENED", bundle);
    }

    public void reportStreamingTvUpdateReceived(ValvirexTvLiveSchedule schedule) {
        Bundle bundle = new Bundle();
        // Unlike the loyalty events, validity and expiry are sent as booleans, read from the
        // schedule at the moment of the call; the channel name is added as returned.
        bundle.putBoolean("VALID", schedule.isValid());
        bundle.putBoolean("EXPIRED", schedule.isExpired());
        bundle.putString("CHANNEL_NAME", schedule.getChannelName());
        firebaseAnalytics.logEvent("VALVIREX_TV_LIVE", bundle);
    }

    /**
     * Banner shown, clicked to open and clicked to close each have their own parameterless event,
     * as do the two streaming-platform buttons below.
     */
    public void reportStreamingTvHomeBannerShown() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("PSTFLP_TV_HOME_BANNER_SHW", bundle);
    }

    public void reportStreamingTvHomeBannerClickedToOpen() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("PSTFLP_TV_HOME_BANNER_CLCKD", bundle);
    }

    public void reportStreamingTvHomeBannerClickedToClose() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("PSTFLP_TV_HOME_BANNER_CLS", bundle);
    }

    public void reportStreamingTvOpenYoutubeButtonClicked() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("PSTFLP_TV_OPEN_YOUTUBE_CLCKD", bundle);
    }

    public void reportStreamingTvOpenTwitchButtonClicked() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("PSTFLP_TV_OPEN_TWITCH_CLCKD", bundle);
    }

    public void reportDailyOpen(long daysInstalled) {
        Bundle bundle = new Bundle();
        // The day number is part of the event name, for example "DAILY_OPEN_3", so each day is a
        // separate event. ValvirexPlusUsageReportingService only sends values of 7 or less.
        firebaseAnalytics.logEvent("DAILY_OPEN_" + daysInstalled, bundle);
    }

    public void reportMaxDailyTrainingHit(long daysInstalled) {
        Bundle bundle = new Bundle();
        // As with the daily open event, the day number is part of the name, e.g.
        // "MAX_TRAINING_DAILY_HIT_5"; ValvirexPlusUsageReportingService only sends values of 28 or
        // less.
        firebaseAnalytics.logEvent("MAX_TRAINING_DAILY_HIT_" + daysInstalled, bundle);
    }
}
