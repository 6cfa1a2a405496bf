package com.calnenia.postflopplus.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnenia.postflopplus.promotions.Promotion;
import com.calnenia.postflopplus.promotions.PromotionApp;
import com.calnenia.postflopplus.promotions.PromotionStatus;
import com.calnenia.postflopplus.util.SystemIndependentClock;
import com.calnenia.postflopplus.util.TimeConstants;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Upgrade and trial state of this install, kept in one preferences file: the purchases found by
 * the billing client, the easter egg and promotion unlocks, the time of installation, the offers
 * shown, and the licence settings the remote configuration hands down.
 * <p>
 * A fresh install is not upgraded. Days are counted on the system independent clock, so moving
 * the device clock does not add or remove days.
 */
public class LicenseManager {

    private static final String PREFERENCE_FILE = "com.calnenia.postflopplus.preferences.LicenseRegistry";

    private static final String TIME_OF_INSTALLATION = "TIME_OF_INSTALLATION";
    private static final String IS_SUBSCRIPTION = "IS_SUBSCRIPTION";
    private static final String IS_LIFETIME = "IS_LIFETIME";
    private static final String EASTER_EGG_UNLOCK_UPGRADE = "EASTER_EGG_UNLOCK_UPGRADE";
    private static final String PROMOTION_UPGRADE_STATUS = "PROMOTION_UPGRADE_STATUS";
    private static final String PROMOTION_UPGRADE_TIME_END_IN_MS_FROM_EPOCH = "PROMOTION_UPGRADE_TIME_END_IN_MS_FROM_EPOCH";
    private static final String PROMOTION_UPGRADE_USED_CODES = "PROMOTION_UPGRADE_USED_CODES";
    private static final String FREE_TRIAL_OFFER_SHOWN_AT = "FREE_TRIAL_OFFER_SHOWN_AT";
    private static final String FREE_TRIAL_OFFER_SHOWN_COUNT = "FREE_TRIAL_OFFER_SHOWN_COUNT";
    private static final String INTRODUCTORY_OFFER_SHOWN_AT = "INTRODUCTORY_OFFER_SHOWN_AT";
    private static final String INTRODUCTORY_OFFER_SHOWN_COUNT = "INTRODUCTORY_OFFER_SHOWN_COUNT";
    private static final String BASIC_PURCHASE_TIER_ENUM_KEY = "BASIC_PURCHASE_TIER_ENUM_KEY";
    private static final String FREE_TRAINING_PER_DAY = "FREE_TRAINING_PER_DAY";
    private static final String MINIMUM_FREE_TRAINING_PER_DAY = "MINIMUM_FREE_TRAINING_PER_DAY";
    private static final String MINIMUM_DAYS_BEFORE_HEAVY_DISCOUNT = "MINIMUM_DAYS_BEFORE_HEAVY_DISCOUNT";
    private static final String GTO_TRAINING_RETRY_HAND_LOCKED_FOR_FREE_USERS = "GTO_TRAINING_RETRY_HAND_LOCKED_FOR_FREE_USERS";

    /**
     * The defaults hold until the remote configuration sets other values (the same values as
     * res/xml/remote_config_defaults.xml).
     */
    private static final long DEFAULT_FREE_TRAINING_PER_DAY = 5;
    private static final long DEFAULT_MINIMUM_FREE_TRAINING_PER_DAY = 1;
    private static final long DEFAULT_MINIMUM_DAYS_BEFORE_HEAVY_DISCOUNT = 14;
    private static final boolean DEFAULT_GTO_TRAINING_RETRY_HAND_LOCKED_FOR_FREE_USERS = true;

    /**
     * The immediate free trial deal runs for the first week after installation.
     */
    private static final int IMMEDIATE_FREE_TRIAL_DAYS = 7;

    /**
     * Each offer screen is shown at most this often, at most once a day. The introductory offer
     * follows once the weekly trial has had all its showings.
     */
    private static final int MAXIMUM_OFFER_SHOWINGS = 3;

    private final Context context;
    private final SystemIndependentClock systemIndependentClock;

    public LicenseManager(Context context) {
        this.context = context;
        this.systemIndependentClock = new SystemIndependentClock(context);
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    /**
     * True when a subscription or the lifetime access was bought, the easter egg unlock is on, or
     * a valid promotion has not yet ended.
     */
    public boolean isUpgraded() {
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean(IS_SUBSCRIPTION, false)
                || preferences.getBoolean(IS_LIFETIME, false)
                || preferences.getBoolean(EASTER_EGG_UNLOCK_UPGRADE, false)
                || isPromotionActive();
    }

    private boolean isPromotionActive() {
        SharedPreferences preferences = getPreferences();
        return "VALID".equals(preferences.getString(PROMOTION_UPGRADE_STATUS, null))
                && getNow() < preferences.getLong(PROMOTION_UPGRADE_TIME_END_IN_MS_FROM_EPOCH, 0L);
    }

    public void markSubscriptionPurchased() {
        ValvirexPlusLogger.debug("#markSubscriptionPurchased");
        putBoolean(IS_SUBSCRIPTION, true);
    }

    public void markLifetimePurchased() {
        ValvirexPlusLogger.debug("#markLifetimePurchased");
        putBoolean(IS_LIFETIME, true);
    }

    public void activateSubscription() {
        markSubscriptionPurchased();
    }

    public void activateLifetime() {
        markLifetimePurchased();
    }

    public void revokeSubscriptionPurchased() {
        ValvirexPlusLogger.debug("#revokeSubscriptionPurchased");
        putBoolean(IS_SUBSCRIPTION, false);
    }

    public void revokeLifetimePurchased() {
        ValvirexPlusLogger.debug("#revokeLifetimePurchased");
        putBoolean(IS_LIFETIME, false);
    }

    /**
     * Records now, on the wall clock, as the time of installation.
     */
    public void markInstalled() {
        setTimeOfInstallation(System.currentTimeMillis());
    }

    public void setTimeOfInstallation(long timeOfInstallationInMillisecondsFromEpoch) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(TIME_OF_INSTALLATION, timeOfInstallationInMillisecondsFromEpoch);
        editor.commit();
    }

    /**
     * With no time of installation stored, the install counts as made now.
     */
    public long getInstallationTime() {
        return getPreferences().getLong(TIME_OF_INSTALLATION, getNow());
    }

    public long getDurationSinceInstalledInMilliseconds() {
        return getNow() - getInstallationTime();
    }

    /**
     * Whole days since installation: 0 on the first day.
     */
    public long getDaysInstalled() {
        return getDurationSinceInstalledInMilliseconds() / TimeConstants.ONE_DAY;
    }

    public int getDaysLeftOfImmediateFreeTrial() {
        return (int) Math.max(0, IMMEDIATE_FREE_TRIAL_DAYS - getDaysInstalled());
    }

    public boolean isTimeToShowImmediateFreeTrial() {
        return !isUpgraded() && getDaysLeftOfImmediateFreeTrial() > 0;
    }

    public int getWeeklyTrialShownCount() {
        return getPreferences().getInt(FREE_TRIAL_OFFER_SHOWN_COUNT, 0);
    }

    public int getIntroductoryOfferShownCount() {
        return getPreferences().getInt(INTRODUCTORY_OFFER_SHOWN_COUNT, 0);
    }

    public boolean isTimeToShowWeeklyTrial() {
        return !isUpgraded()
                && getWeeklyTrialShownCount() < MAXIMUM_OFFER_SHOWINGS
                && isADaySince(FREE_TRIAL_OFFER_SHOWN_AT);
    }

    public boolean isTimeToShowIntroductoryOffer() {
        return !isUpgraded()
                && getWeeklyTrialShownCount() >= MAXIMUM_OFFER_SHOWINGS
                && getIntroductoryOfferShownCount() < MAXIMUM_OFFER_SHOWINGS
                && isADaySince(FREE_TRIAL_OFFER_SHOWN_AT)
                && isADaySince(INTRODUCTORY_OFFER_SHOWN_AT);
    }

    private boolean isADaySince(String shownAtKey) {
        SharedPreferences preferences = getPreferences();
        return !preferences.contains(shownAtKey)
                || getNow() - preferences.getLong(shownAtKey, 0L) >= TimeConstants.ONE_DAY;
    }

    /**
     * The heavy discount is open to users who have not upgraded once the minimum number of days
     * since installation has passed. Each offer runs to the end of the current day of
     * installation, and the next day brings a new one.
     */
    public HeavyDiscountStatus getHeavyDiscountState() {
        if (isUpgraded() || getDaysInstalled() < getPreferences().getLong(MINIMUM_DAYS_BEFORE_HEAVY_DISCOUNT, DEFAULT_MINIMUM_DAYS_BEFORE_HEAVY_DISCOUNT)) {
            return HeavyDiscountStatus.disabled();
        }
        long millisRemaining = TimeConstants.ONE_DAY - getDurationSinceInstalledInMilliseconds() % TimeConstants.ONE_DAY;
        return new HeavyDiscountStatus(true, millisRemaining);
    }

    public HeavyDiscountStatus isTimeToShowHeavyDiscount() {
        return getHeavyDiscountState();
    }

    public void setMinimumDaysBeforeHeavyDiscount(long minimumDaysBeforeHeavyDiscount) {
        putLong(MINIMUM_DAYS_BEFORE_HEAVY_DISCOUNT, minimumDaysBeforeHeavyDiscount);
    }

    /**
     * The daily free training quota, never below the configured minimum.
     */
    public long getFreeTrainingPerDay() {
        SharedPreferences preferences = getPreferences();
        long freeTrainingPerDay = preferences.getLong(FREE_TRAINING_PER_DAY, DEFAULT_FREE_TRAINING_PER_DAY);
        long minimumFreeTrainingPerDay = preferences.getLong(MINIMUM_FREE_TRAINING_PER_DAY, DEFAULT_MINIMUM_FREE_TRAINING_PER_DAY);
        return Math.max(freeTrainingPerDay, minimumFreeTrainingPerDay);
    }

    public void setFreeTrainingPerDay(long freeTrainingPerDay) {
        putLong(FREE_TRAINING_PER_DAY, freeTrainingPerDay);
    }

    public void setMinimumFreeTrainingPerDay(long minimumFreeTrainingPerDay) {
        putLong(MINIMUM_FREE_TRAINING_PER_DAY, minimumFreeTrainingPerDay);
    }

    public boolean isGtoTrainingRetryHandLockedForFreeUsers() {
        return getPreferences().getBoolean(GTO_TRAINING_RETRY_HAND_LOCKED_FOR_FREE_USERS, DEFAULT_GTO_TRAINING_RETRY_HAND_LOCKED_FOR_FREE_USERS);
    }

    public void setGtoTrainingRetryHandLockedForFreeUsers(boolean locked) {
        putBoolean(GTO_TRAINING_RETRY_HAND_LOCKED_FOR_FREE_USERS, locked);
    }

    public void setBasicPurchaseTierEnumKey(String basicPurchaseTierEnumKey) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(BASIC_PURCHASE_TIER_ENUM_KEY, basicPurchaseTierEnumKey);
        editor.commit();
    }

    public void clearBasicPurchaseTierEnumKey() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(BASIC_PURCHASE_TIER_ENUM_KEY);
        editor.commit();
    }

    public Set<String> getUsedPromoCodes() {
        return getPreferences().getStringSet(PROMOTION_UPGRADE_USED_CODES, new HashSet<String>());
    }

    private long getNow() {
        return systemIndependentClock.getSystemIndependentTime();
    }

    private void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    private void putLong(String key, long value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public boolean isLifetime() {
        return getPreferences().getBoolean(IS_LIFETIME, false);
    }

    public boolean isSubscription() {
        return getPreferences().getBoolean(IS_SUBSCRIPTION, false);
    }

    public boolean isEasterEggModeEnabled() {
        return getPreferences().getBoolean(EASTER_EGG_UNLOCK_UPGRADE, false);
    }

    /**
     * The promotion registered on the registration screen (BackdoorActivity writes the
     * PROMOTION_UPGRADE_* keys) while it has not ended; null otherwise.
     */
    public Promotion getActivePromotionUpgrade() {
        if (!isPromotionActive()) {
            return null;
        }
        SharedPreferences preferences = getPreferences();
        return new Promotion(preferences.getString("PROMOTION_UPGRADE_CODE", null),
                preferences.getString("PROMOTION_UPGRADE_LABEL", null),
                preferences.getLong("PROMOTION_UPGRADE_DURATION_IN_MS", 0L),
                preferences.getLong("PROMOTION_UPGRADE_START_TIME_EXPIRATION", 0L),
                PromotionStatus.valueOf(preferences.getString(PROMOTION_UPGRADE_STATUS, null)),
                PromotionApp.valueOf(preferences.getString("PROMOTION_UPGRADE_APP", null)));
    }

    public Date getPromotionStartTime() {
        return new Date(getPreferences().getLong("PROMOTION_UPGRADE_TIME_START_IN_MS_FROM_EPOCH", 0L));
    }
}
