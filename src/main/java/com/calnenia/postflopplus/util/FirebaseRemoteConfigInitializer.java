/*
 * Starts two independent asynchronous startup steps, and initialize returns before either one
 * finishes. The first fetches the Firebase instance ID token and submits it through
 * UserDeviceService. The second fetches Remote Config and copies its license-related values into
 * LicenseRegistry. Both results arrive later through Task listeners. The values are copied whether
 * or not the fetch succeeds, so after a failure they come from the last activated config or the
 * XML defaults.
 */
package com.calnenia.postflopplus.util;

import android.app.Activity;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.LicenseRegistry;
import com.calnenia.postflopplus.profiles.device.UserDeviceService;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.apache.commons.lang3.StringUtils;

public class FirebaseRemoteConfigInitializer {

    public static void initialize(final Activity activity) {

        spitOutFirebaseInstanceId(activity);

        initializeRemoteConfigurations(activity);
    }

    private static void spitOutFirebaseInstanceId(final Activity activity) {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        // A null result is logged, and nothing is submitted.
                        if (instanceIdResult == null) {
                            ValvirexPlusLogger.w("Firebase Instance ID toke NOT FOUND");
                            return;
                        }
                        String token = instanceIdResult.getToken();
                        ValvirexPlusLogger.d("Firebase Instance ID token received");
                        UserDeviceService userDeviceService = new UserDeviceService(activity);
                        // The token is submitted only from the success listener; a failed task has
                        // no listener and nothing is logged for it.
                        userDeviceService.submit(token);
                    }
                });
    }

    private static void initializeRemoteConfigurations(final Activity activity) {
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        firebaseRemoteConfig.setConfigSettings(configSettings);
        // These XML defaults are used for any key that is missing from the activated config.
        firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        // Cached values younger than this expiration are reused instead of being fetched again.
        long cacheExpiration = TimeUtil.ONE_HOUR;
        firebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            ValvirexPlusLogger.i("Successfully fetched firebase remote config");
                            // Fetched values become visible to getString, getLong and getBoolean
                            // only after activation; without it, reads return the previous values.
                            firebaseRemoteConfig.activateFetched();
                        } else {
                            ValvirexPlusLogger.w("Failed to fetch firebase remote config");
                        }
                        // This runs in both branches, so LicenseRegistry is always updated once
                        // the fetch completes, from fetched or from default values.
                        initializeWithRemoteConfig(activity, firebaseRemoteConfig);
                    }
                });
    }

    private static void initializeWithRemoteConfig(Activity activity, FirebaseRemoteConfig firebaseRemoteConfig) {
        // Firebase returns an empty string for a key with no value and no default, and that case
        // leads to the clear branch below.
        final String basicPurchaseTierEnum = firebaseRemoteConfig.getString("basic_purchase_tier_enum");
        final long freeTrainingPerDay = firebaseRemoteConfig.getLong("free_training_per_day");
        final long minDaysBeforeHeavyDiscount = firebaseRemoteConfig.getLong("min_days_before_heavy_discount");
        final long minFreeTrainingPerDay = firebaseRemoteConfig.getLong("min_free_training_per_day");
        final boolean gtoTrainingRetryHandLockedForFreeUsers = firebaseRemoteConfig.getBoolean("gto_training_retry_hand_locked_for_free_users");

        LicenseRegistry licenseRegistry = new LicenseRegistry(activity);

        ValvirexPlusLogger.i("free training per day: ["
                + freeTrainingPerDay + "], "
                + "basic_purchase_tier_enum : [" + basicPurchaseTierEnum + "], "
                + "gto_training_retry_hand_locked_for_free_users : [" + gtoTrainingRetryHandLockedForFreeUsers + "]"
                + ", minimum free training per day : [" + minFreeTrainingPerDay + "]"
                + ", minimumDaysBeforeHeavyDiscount : [" + minDaysBeforeHeavyDiscount + "]"
        );

        // A blank tier clears the stored key, so LicenseRegistry does not keep a tier from an
        // earlier run.
        if (StringUtils.isNotBlank(basicPurchaseTierEnum)) {
            licenseRegistry.setBasicPurchaseTierEnumKey(basicPurchaseTierEnum);
        } else {
            licenseRegistry.clearBasicPurchaseTierEnumKey();
        }

        // The numbers and flag are stored as read; a key with no value and no default reads as 0
        // or false.
        licenseRegistry.setFreeTrainingPerDay(freeTrainingPerDay);
        licenseRegistry.setMinimumFreeTrainingPerDay(minFreeTrainingPerDay);
        licenseRegistry.setMinimumDaysBeforeHeavyDiscount(minDaysBeforeHeavyDiscount);
        licenseRegistry.setGtoTrainingRetryHandLockedForFreeUsers(gtoTrainingRetryHandLockedForFreeUsers);
    }

}
