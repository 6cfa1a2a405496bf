/*
 * Builds the profile screen as four cards added in order to one container: upgrade status, time
 * since install, tutorial, and about-us links. Each card is inflated, filled from the license
 * registry, string resources or package info, then handed to addCardWithAnimation with delay index
 * 0 to 3. Click listeners get this activity and reach its share, contact and rating helpers
 * through static accessors set in onCreate. The options menu adds a settings item that opens
 * SettingsActivity.
 */
package com.calnenia.postflopplus.ui.settings;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;
import com.calnenia.postflopplus.util.AppShareHelper;
import com.calnenia.postflopplus.util.FormatUtil;

import com.calnenia.postflopplus.settings.ContactService;
import app.rating.AppRater;
import org.joda.time.Duration;
import com.calnenia.postflopplus.promotions.Promotion;

import java.text.MessageFormat;
import java.util.Date;

public class ProfileActivity extends BaseNavigationActivity {

    private AppShareHelper shareService;
    private ViewGroup profile_main_container;
    private ContactService contactService;
    private AppRater rateMeService;

    @Override
    public final int getLayoutResId() {
        return R.layout.profile;
    }

    @Override
    public final int getTitleResId() {
        return R.string.profile_title;
    }

    @Override
    public final boolean usesDrawerNavigation() {
        return false;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.shareService = new AppShareHelper(this);
        this.contactService = new ContactService(this);
        this.rateMeService = new AppRater(this);

        profile_main_container = findViewById(R.id.profile_main_container);
        // Existing children are removed so that only the cards added below fill the container.
        profile_main_container.removeAllViews();

        // Inflating with a null parent means the card root's layout_ attributes are not applied at
        // this point.
        final View upgradeStatus = getLayoutInflater().inflate(R.layout.profile_card_upgrade_status, null);
        // Active Promotion
        final View activePromotionContainer = upgradeStatus.findViewById(R.id.profile_card_upgrade_status_promo_container);
        final Promotion activePromotionRecord = getLicenseRegistry().getActivePromotionUpgrade();
        if (activePromotionRecord == null) {
            // No promotion
            activePromotionContainer.setVisibility(View.GONE);
        } else {
            activePromotionContainer.setVisibility(View.VISIBLE);
            final TextView activePromotionContainerBlurb = upgradeStatus.findViewById(R.id.profile_card_upgrade_status_promo_container_blurb);
            // The blurb reads Started at <time> on <date>, with both parts taken from the same
            // promotion start time.
            final Date promotionStartTime = getLicenseRegistry().getPromotionStartTime();
            activePromotionContainerBlurb.setText("Started at " + FormatUtil.formatTime(promotionStartTime) + " on " + FormatUtil.formatDate(promotionStartTime));
        }
        final View freeTierContainer = upgradeStatus.findViewById(R.id.profile_card_upgrade_status_free_tier_container);
        // The free-tier block and its find-out-more listener depend only on isUpgraded, whether or
        // not a promotion is active.
        if (getLicenseRegistry().isUpgraded()) {
            // Already upgraded
            freeTierContainer.setVisibility(View.GONE);
        } else {
            freeTierContainer.setVisibility(View.VISIBLE);
            upgradeStatus.findViewById(R.id.profile_card_upgrade_status_find_out_more).setOnClickListener(new ProfileUpgradeClickListener(this));
        }
        // Status
        String upgradeStatusValue = "";
        String emojiValue = "";
        // The first matching case wins, in this order: active promotion, lifetime, subscription,
        // easter egg mode, then free; each case sets a label and one or two code points turned
        // into strings by Character.toChars.
        if (activePromotionRecord != null) {
            upgradeStatusValue = activePromotionRecord.getLabel();
            emojiValue = new String(Character.toChars(127942));
        } else if (getLicenseRegistry().isLifetime()) {
            upgradeStatusValue = getString(R.string.profile_upgrade_status_value_lifetime);
            emojiValue = new String(Character.toChars(128165)) + new String(Character.toChars(127882));
        } else if (getLicenseRegistry().isSubscription()) {
            upgradeStatusValue = getString(R.string.profile_upgrade_status_value_subscription);
            emojiValue = new String(Character.toChars(127882));
        } else if (getLicenseRegistry().isEasterEggModeEnabled()) {
            upgradeStatusValue = getString(R.string.profile_upgrade_status_value_easter_egg);
            emojiValue = new String(Character.toChars(129370)) + new String(Character.toChars(129318));
        } else {
            upgradeStatusValue = getString(R.string.profile_upgrade_status_value_free);
            emojiValue = new String(Character.toChars(128064));
        }
        ((TextView) upgradeStatus.findViewById(R.id.profile_upgrade_status_value)).setText(upgradeStatusValue);
        ((TextView) upgradeStatus.findViewById(R.id.profile_upgrade_status_value_emoji)).setText(emojiValue);
        addCardWithAnimation(upgradeStatus, 0);

        // Time installed
        final View timeInstalledView = getLayoutInflater().inflate(R.layout.profile_card_time_installed, null);
        // The install date text uses the registry's installation time, while the duration below
        // uses its separate since-installed value.
        final long installationTime = getLicenseRegistry().getInstallationTime();
        final Date installDate = new Date(installationTime);
        ((TextView) timeInstalledView.findViewById(R.id.profile_upgrade_status_value)).setText(MessageFormat.format(getString(R.string.profile_time_installed_blurb), FormatUtil.formatDate(installDate), getString(R.string.app_name)));

        final long durationSinceInstallationInMillis = getLicenseRegistry().getDurationSinceInstalledInMilliseconds();
        // Integer division by 86,400,000 ms keeps whole days. Example: 200,000,000 ms gives 2
        // days.
        final long numberOfDays = (durationSinceInstallationInMillis / (24 * 60 * 60 * 1000));
        final Duration durationObj = new Duration(durationSinceInstallationInMillis);
        // Whole days contained in the duration, converted back to milliseconds
        final long wholeDays = durationObj.toStandardDays().getDays();
        final long durationOverDays = Duration.standardDays(wholeDays).getMillis();
        Duration durationIfDaysWereRemoved = durationObj;
        // Under one day the subtraction is skipped and the full duration is kept. Example:
        // 200,000,000 ms minus 172,800,000 leaves 27,200,000 ms.
        if (durationOverDays != 0L) {
            durationIfDaysWereRemoved = durationObj.minus(durationOverDays);
        }
        // Integer division by 3,600,000 keeps the whole hours of the remainder: 27,200,000 ms
        // gives 7 hours and drops the minutes.
        final long durationHours = (durationIfDaysWereRemoved.getMillis() / (60 * 60 * 1000));
        String durationCaption = "";
        // The days part appears only from one full day on; the hours part is always appended after
        // a space, so a caption under one day begins with a space. Example: 200,000,000 ms yields
        // the days text for 2, a space, then the hours text for 7.
        if (numberOfDays > 0) {
            // Numbers are passed as strings so MessageFormat prints them as they are, rather than
            // applying locale number formatting such as grouping separators.
            durationCaption += MessageFormat.format(getString(R.string.profile_time_installed_duration_days), String.valueOf(numberOfDays));
        }
        durationCaption += " " + MessageFormat.format(getString(R.string.profile_time_installed_duration_hours), String.valueOf(durationHours));
        final TextView durationView = ((TextView) timeInstalledView.findViewById(R.id.profile_card_time_installed_duration));
        durationView.setText(durationCaption);

        addCardWithAnimation(timeInstalledView, 1);

        // Tutorial
        final View tutorialView = getLayoutInflater().inflate(R.layout.profile_card_tutorial, null);
        tutorialView.findViewById(R.id.profile_card_open_tutorial_button).setOnClickListener(new TutorialsClickListener(this));
        addCardWithAnimation(tutorialView, 2);

        // About us
        final View aboutUsView = getLayoutInflater().inflate(R.layout.profile_card_about_us, null);
        // If the package lookup fails, the stack trace is printed and the version label keeps its
        // layout text; otherwise it shows v, the version name and the code in parentheses.
        try {
            TextView versionNumber = (TextView) aboutUsView.findViewById(R.id.profile_card_about_us_version_name);
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionNumber.setText("v" + packageInfo.versionName + " (" + packageInfo.versionCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Each contact row gets its own listener built with this activity; those listeners reach
        // the helpers through the static accessors below.
        aboutUsView.findViewById(R.id.profile_card_about_us_facebook).setOnClickListener(new FacebookClickListener(this));
        aboutUsView.findViewById(R.id.profile_card_about_us_web).setOnClickListener(new WebsiteClickListener(this));
        aboutUsView.findViewById(R.id.profile_card_about_us_email).setOnClickListener(new ProfileButtonClickListener(this));
        aboutUsView.findViewById(R.id.profile_card_about_us_rate).setOnClickListener(new ProfileRateUsClickListener(this));
        aboutUsView.findViewById(R.id.profile_card_about_us_share).setOnClickListener(new ProfileActivityClickListener(this));
        ((TextView) aboutUsView.findViewById(R.id.profile_card_about_us_rate_emoji)).setText(new String(Character.toChars(11088)));
        // Each find-us label is a MessageFormat pattern filled with the app name as its only
        // argument.
        final String appName = getString(R.string.app_name);
        ((TextView) aboutUsView.findViewById(R.id.find_us_facebook)).setText(MessageFormat.format(getString(R.string.about_us_find_facebook), appName));
        ((TextView) aboutUsView.findViewById(R.id.find_us_web)).setText(MessageFormat.format(getString(R.string.about_us_find_web), appName));
        ((TextView) aboutUsView.findViewById(R.id.find_us_feedback)).setText(MessageFormat.format(getString(R.string.about_us_find_feedback), appName));
        ((TextView) aboutUsView.findViewById(R.id.find_us_friends)).setText(MessageFormat.format(getString(R.string.about_us_find_share), appName));
        ((TextView) aboutUsView.findViewById(R.id.find_us_rate)).setText(MessageFormat.format(getString(R.string.about_us_find_rate), appName));
        addCardWithAnimation(aboutUsView, 3);
    }

    /**
     * Adds the card in GONE state so it takes no space, then starts a new CardAnimationThread with
     * this activity, the delay and the card; cards appear in the container in call order.
     */
    public final void addCardWithAnimation(View cardView, int timeDelayInSeconds) {
        cardView.setVisibility(View.GONE);
        profile_main_container.addView(cardView);
        new CardAnimationThread(this, timeDelayInSeconds, cardView).start();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.settings_action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled here and returns true; any other item falls through to
        // the superclass.
        if (item.getItemId() == R.id.action_menu_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Static accessors used by listener classes; they return null if called before onCreate sets
     * the fields.
     */
    public static AppShareHelper getShareService(ProfileActivity profileActivity) {
        return profileActivity.shareService;
    }

    public static ContactService getContactService(ProfileActivity profileActivity) {
        return profileActivity.contactService;
    }

    public static AppRater getRateMeService(ProfileActivity profileActivity) {
        return profileActivity.rateMeService;
    }

}
