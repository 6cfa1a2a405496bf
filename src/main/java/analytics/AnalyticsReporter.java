/*
 * Forwards each app-level analytics call to exactly one method of a single
 * ValvirexPlusFirebaseAnalyticsReporter built from the given context. No other state is kept, so
 * calls may come in any order. Several names differ from the events they send; for example,
 * opening a store page is reported as an install-from-menu event.
 */
package analytics;

import android.content.Context;

import com.calnenia.postflopplus.util.analytics.ValvirexPlusFirebaseAnalyticsReporter;

import promo.PromoCode;

/**
 * The analytics calls the screens and background jobs make, each sent as the matching event of
 * ValvirexPlusFirebaseAnalyticsReporter.
 */
public class AnalyticsReporter {

    /**
     * Tags every referrer code report, so those events are attributed to the backdoor screen
     * whichever caller sends them.
     */
    private static final String BACKDOOR_CONTENT_TYPE = "BACKDOOR";

    /**
     * Created once in the constructor and shared by every report method.
     */
    private final ValvirexPlusFirebaseAnalyticsReporter reporter;

    public AnalyticsReporter(Context context) {
        this.reporter = new ValvirexPlusFirebaseAnalyticsReporter(context);
    }

    /**
     * Sent by the last database migration, which runs once per install.
     */
    public void reportMigration() {
        // Sends the any-install event, so a migration counts as an install in the analytics.
        reporter.reportAnyInstall();
    }

    public void reportReinstall() {
        reporter.reportReInstall();
    }

    public void reportPreflopPlusAppOpened() {
        reporter.reportPreflopPlusOpenFromMenu();
    }

    public void reportPreflopPlusStoreOpened() {
        // A store page opened from the menu is recorded as an install-from-menu event; the Solver
        // Plus store call below maps the same way.
        reporter.reportPreflopPlusInstallFromMenu();
    }

    public void reportSolverPlusAppOpened() {
        reporter.reportSolverPlusOpenFromMenu();
    }

    public void reportSolverPlusStoreOpened() {
        reporter.reportSolverPlusInstallFromMenu();
    }

    /**
     * Outcome of the background download of offline spots.
     */
    public void reportSuccess() {
        reporter.offlineDownloadSuccess();
    }

    public void reportFailure() {
        reporter.offlineDownloadFailed();
    }

    /**
     * Both heavy discount calls pass the flag and day count through unchanged: eligibility becomes
     * the loyalty discount received event, and showing it becomes the notification shown event.
     */
    public void reportHeavyDiscountEligibility(boolean showHeavyDiscount, long daysInstalled) {
        reporter.reportLoyaltyDiscountReceived(showHeavyDiscount, daysInstalled);
    }

    public void reportHeavyDiscountShown(boolean showHeavyDiscount, long daysInstalled) {
        reporter.reportLoyaltyDiscountNotificationShown(showHeavyDiscount, daysInstalled);
    }

    public void trackUpgradeScreenViewed(String sourceScreen, boolean showHeavyDiscount) {
        reporter.upgradePropositionScreenShown(sourceScreen, showHeavyDiscount);
    }

    public void trackUpgradeClicked(String sourceScreen) {
        reporter.upgradePropositionScreenContinueButtonClicked(sourceScreen);
    }

    public void trackPurchase(String sourceScreen, String productId, boolean flag) {
        // trackEvent sends this same purchase event, so only the meaning of the first argument
        // tells the two apart.
        reporter.upgradePurchased(sourceScreen, productId, flag);
    }

    /**
     * A purchase made from the backdoor screen, whose name is the content type.
     */
    public void trackEvent(String contentType, String productId, boolean flag) {
        reporter.upgradePurchased(contentType, productId, flag);
    }

    public void reportReferrer(PromoCode promoCode) {
        // The content type is fixed here, unlike purchases, where the caller supplies the screen
        // name.
        reporter.reffererCodeEntered(BACKDOOR_CONTENT_TYPE, promoCode);
    }

    /**
     * The live-stream screen's button that opens YouTube.
     */
    public void reportClick() {
        reporter.reportStreamingTvOpenYoutubeButtonClicked();
    }

    public void reportValvirexTvLiveBannerShown() {
        reporter.reportStreamingTvHomeBannerShown();
    }

    public void trackHomeBannerClicked() {
        // Opening and closing the home banner are separate events, so both click outcomes can be
        // counted apart from the banner being shown.
        reporter.reportStreamingTvHomeBannerClickedToOpen();
    }

    public void trackHomeBannerDismissed() {
        reporter.reportStreamingTvHomeBannerClickedToClose();
    }
}
