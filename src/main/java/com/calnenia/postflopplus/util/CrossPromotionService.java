package com.calnenia.postflopplus.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.calnenia.postflopplus.util.analytics.ValvirexPlusFirebaseAnalyticsReporter;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class CrossPromotionService {

    private final Activity activity;
    private final OtherAppInfoUtil otherAppInfoUtil;
    private final ValvirexPlusFirebaseAnalyticsReporter analyticsReporter;

    public CrossPromotionService(Activity activity) {
        this.activity = activity;
        otherAppInfoUtil = new OtherAppInfoUtil(activity);
        analyticsReporter = new ValvirexPlusFirebaseAnalyticsReporter(activity);
    }

    public void openPreflopPlus() {
        if (isPreflopPlusInstalled()) {
            ValvirexPlusLogger.i("Opening Preflop+ App.");
            analyticsReporter.reportPreflopPlusOpenFromMenu();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // unflattenFromString parses the "package/class" form into a ComponentName, and
            // ACTION_MAIN with the LAUNCHER category starts the app the way a home-screen icon
            // would.
            intent.setComponent(ComponentName.unflattenFromString("com.calnenia.preflopplus/com.calnenia.preflopplus.BootstrapActivity"));
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            activity.startActivity(intent);
        } else {
            ValvirexPlusLogger.i("Opening Play store to the Preflop+ page to allow user to download.");
            analyticsReporter.reportPreflopPlusInstallFromMenu();
            openInGooglePlay("com.calnenia.preflopplus");
        }
    }

    public void openSolverPlus() {
        if (isSolverPlusInstalled()) {
            ValvirexPlusLogger.i("Opening Solver+ App.");
            analyticsReporter.reportSolverPlusOpenFromMenu();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(ComponentName.unflattenFromString("com.calnenia.poker.training.solverplus/com.calnenia.poker.training.solverplus.BootstrapActivity"));
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            activity.startActivity(intent);
        } else {
            ValvirexPlusLogger.i("Opening Play store to the Solver+ page to allow user to download.");
            analyticsReporter.reportSolverPlusInstallFromMenu();
            openSolverPlusInGooglePlay();
        }
    }

    /**
     * This is public so callers can send the user straight to the store page without checking
     * whether the app is installed.
     */
    public void openSolverPlusInGooglePlay() {
        openInGooglePlay("com.calnenia.poker.training.solverplus");
    }

    private void openInGooglePlay(String s) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        ValvirexPlusLogger.i("Attempting to open packageName [" + s + "]");
        intent.setData(Uri.parse("market://details?id=" + s));
        activity.startActivity(intent);
    }

    public void openGtoRangesPlus() {
        if (isGtoRangesPlusInstalled()) {
            ValvirexPlusLogger.i("Opening GtoRanges+ App.");
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(ComponentName.unflattenFromString("com.calnenia.pokerrangesplus/com.calnenia.pokerrangesplus.BootstrapActivity"));
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            activity.startActivity(intent);
        } else {
            ValvirexPlusLogger.i("Opening Play store to the GtoRanges+ page to allow user to download.");
            // These steps repeat openInGooglePlay inline for the GtoRanges+ package.
            final Intent intent1 = new Intent(Intent.ACTION_VIEW);
            String packageName1 = "com.calnenia.pokerrangesplus";
            ValvirexPlusLogger.i("Attempting to open packageName [" + packageName1 + "]");
            intent1.setData(Uri.parse("market://details?id=" + packageName1));
            activity.startActivity(intent1);
        }
    }

    /**
     * Each of these three checks delegates to OtherAppInfoUtil.
     */
    public boolean isPreflopPlusInstalled() {
        return otherAppInfoUtil.isPreflopPlusInstalled();
    }

    public boolean isSolverPlusInstalled() {
        return otherAppInfoUtil.isSolverPlusInstalled();
    }

    public boolean isGtoRangesPlusInstalled() {
        return otherAppInfoUtil.isGtoRangesPlusInstalled();
    }
}
