/*
 * Builds the settings screen: onCreate creates a SettingsRegistry and a WebCache, attaches click
 * listeners to the subscription, about, registration, discount-code and data rows, and sets up
 * five switches from stored settings. Listeners get this activity and use static accessors to
 * reach the registry and the cache, which are null until onCreate has created them.
 */
package com.calnenia.postflopplus.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.cache.WebCache;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;
import com.calnenia.postflopplus.util.SettingsRegistry;

public class SettingsActivity extends BaseNavigationActivity {

    public static final int INITIAL_VALUE = 0;

    /**
     * Set in onCreate before any switch reads from it, because the switches' initial states come
     * from this registry.
     */
    private SettingsRegistry settingsRegistry;
    private WebCache webServiceCacheService;

    @Override
    public final int getLayoutResId() {
        return R.layout.settings;
    }

    @Override
    public final int getTitleResId() {
        return R.string.settings_title;
    }

    @Override
    public final boolean usesDrawerNavigation() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.settingsRegistry = new SettingsRegistry(this);
        // The cache helper is only stored here; this activity hands it out through
        // getWebServiceCacheService and does not call it itself.
        this.webServiceCacheService = new WebCache(this);

        // Manage Subscriptions
        findViewById(R.id.settings_manage_subscriptions).setOnClickListener(new ManageSubscriptionsListener(this));

        // About us
        findViewById(R.id.settings_about).setOnClickListener(new AboutNavClickListener(this));

        // Registration
        findViewById(R.id.settings_registration).setOnClickListener(new RegistrationBackdoorClickListener(this));
        // Discountcode
        findViewById(R.id.settings_discount_code).setOnClickListener(new DiscountBackdoorClickListener(this));

        // Data -> Clear cache
        final View clearCacheButton = findViewById(R.id.settings_data_clear_cache);
        // This listener and the delete-all one below receive the clicked button as well as the
        // activity.
        clearCacheButton.setOnClickListener(new ClearCacheClickListener(this, clearCacheButton));

        // Notifications -> Valvirex.TV
        final Switch valvirexTvNotificationsSwitch = findViewById(R.id.settings_switch_valvirex_tv_notifications);
        // Each switch gets its stored value first and its listener second, so setting the initial
        // state does not call the new listener; in the reverse order the listener would fire
        // whenever the stored value differs from the switch's layout state.
        valvirexTvNotificationsSwitch.setChecked(this.settingsRegistry.isValvirexTvNotificationsEnabled());
        valvirexTvNotificationsSwitch.setOnCheckedChangeListener(new ValvirexTvNotificationsListener(this));

        // Notifications -> Challenges
        final Switch challengesNotificationsSwitch = findViewById(R.id.settings_switch_challenges_notifications);
        challengesNotificationsSwitch.setChecked(this.settingsRegistry.isChallengesNotificationsEnabled());
        challengesNotificationsSwitch.setOnCheckedChangeListener(new ChallengesNotificationsListener(this));

        // Notifications -> Reminders
        final Switch trainingRemindersSwitch = findViewById(R.id.settings_switch_training_reminders);
        trainingRemindersSwitch.setChecked(this.settingsRegistry.isTrainingRemindersEnabled());
        trainingRemindersSwitch.setOnCheckedChangeListener(new TrainingRemindersListener(this));

        // Training -> GTO -> Show bet%
        final Switch gtoShowBetPercentSwitch = findViewById(R.id.settings_switch_training_gto_show_bet_percentage);
        // The two training switches follow the same read-then-listen order as the notification
        // switches above.
        gtoShowBetPercentSwitch.setChecked(this.settingsRegistry.isTrainingGtoShowBetPercent());
        gtoShowBetPercentSwitch.setOnCheckedChangeListener(new GtoShowBetPercentListener(this));
        // Training -> GTO -> Instant feedback
        final Switch gtoInstantFeedbackSwitch = findViewById(R.id.settings_switch_training_gto_instant_feedback);
        gtoInstantFeedbackSwitch.setChecked(this.settingsRegistry.isTrainingGtoInstantFeedback());
        gtoInstantFeedbackSwitch.setOnCheckedChangeListener(new GtoInstantFeedbackListener(this));

        // Data -> Downloaded Spots
        final View downloadedSpotsDeleteAll = findViewById(R.id.settings_downloaded_spots_delete_all);
        downloadedSpotsDeleteAll.setOnClickListener(new DeleteDownloadedSpotsClickListener(this, downloadedSpotsDeleteAll));
    }

    /**
     * Static accessors for listener classes; both return fields set in onCreate and are null
     * before it runs.
     */
    public static SettingsRegistry getSettingsRegistry(SettingsActivity settingsActivity) {
        return settingsActivity.settingsRegistry;
    }

    public static WebCache getWebServiceCacheService(SettingsActivity settingsActivity) {
        return settingsActivity.webServiceCacheService;
    }

}
