/*
 * Colors the activity window's navigation bar from a color resource, with one public method per
 * screen. Two screens also switch the bar's icons to the style used on light backgrounds.
 */
package com.calnenia.postflopplus.ui.util;

import android.app.Activity;
import android.view.View;

import com.calnenia.postflopplus.R;

public class NavigationBarHelper {

    /**
     * The public methods differ only in the color resource and whether light-background icons are
     * requested.
     */
    public static void styleWithBackgroundPrimary(Activity activity) {
        style(activity, R.color.background_primary);
    }

    public static void styleUpgradeScreen(Activity activity) {
        styleNavigationBarIconsForLightBackground(activity);
        style(activity, R.color.upgrade_screen_options_box_container_background);
    }

    public static void styleIntroOfferScreen(Activity activity) {
        style(activity, R.color.introductory_offer_screen_background);
    }

    public static void styleWeeklyTrialScreen(Activity activity) {
        styleNavigationBarIconsForLightBackground(activity);
        style(activity, R.color.upgrade_screen_background);
    }

    private static void styleNavigationBarIconsForLightBackground(Activity activity) {
        // setSystemUiVisibility replaces the whole flag set with this one flag, so other
        // visibility flags on the decor view are cleared.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    private static void style(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(activity.getResources().getColor(color));
    }
}
