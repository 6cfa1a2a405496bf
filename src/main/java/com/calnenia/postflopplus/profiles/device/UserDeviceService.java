/*
 * Registers this device's push notification token with the server, unless LeaderboardRegistry
 * already records that same token as submitted. The network work runs on a new background thread.
 * That thread builds a DeviceRegistrationRequest from the stored user id, the token and the
 * Android platform, serializes it with JsonHandler and posts it through ValvirexPlusServerBroker.
 * The token is recorded in LeaderboardRegistry only when the post succeeds, so a failed attempt is
 * sent again on the next call with the same token.
 */
package com.calnenia.postflopplus.profiles.device;

import android.content.Context;

import com.calnenia.postflopplus.broker.IncompatibleVersionException;
import com.calnenia.postflopplus.broker.ValvirexPlusServerBroker;
import com.calnenia.postflopplus.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class UserDeviceService {

    private static final String SUBMIT_PATH = "users/device/submit";

    private final Context context;
    private final ValvirexPlusServerBroker broker;
    private final LeaderboardRegistry leaderboardRegistry;

    public UserDeviceService(Context context) {

        this.context = context;
        this.broker = new ValvirexPlusServerBroker(context);
        this.leaderboardRegistry = new LeaderboardRegistry(context);
    }

    public void submit(final String pushNotificationToken) {

        final String submittedToServerPushToken = leaderboardRegistry.getPushNotificationTokenSubmittedToServer();

        // equals is called on the stored value, so getPushNotificationTokenSubmittedToServer must
        // not return null here; a matching token ends the call with no network work.
        if (submittedToServerPushToken.equals(pushNotificationToken)) {

            ValvirexPlusLogger.i("Already submitted this push notification");

            return;
        }

        // submit returns as soon as the thread starts, so the caller never learns the outcome,
        // which is only logged and persisted.
        new Thread() {

            @Override
            public void run() {

                final String userId = leaderboardRegistry.getUserId();

                ValvirexPlusLogger.i("Attempting to submit for userId: [" + userId + "] the push token : " + pushNotificationToken);

                final DeviceRegistrationRequest userDevice = new DeviceRegistrationRequest();

                userDevice.setUserId(userId);
                userDevice.setPushNotificationToken(pushNotificationToken);
                userDevice.setPlatform(Platform.ANDROID_GOOGLE);

                final String jsonString = JsonHandler.toJson(userDevice);

                // Stays false when the broker throws IncompatibleVersionException, so that case
                // also ends in the failure log below.
                boolean result = false;

                try {

                    result = broker.postContentWithHttpPost(SUBMIT_PATH, jsonString);
                }
                catch (IncompatibleVersionException e) {

                    ValvirexPlusLogger.w("Failed to post user device data with IncompatibleVersionException");

                }

                if (result) {

                    ValvirexPlusLogger.i("Successfully submitted push notification token [" + pushNotificationToken + "] to server.");

                    // Storing the token only after success is what lets the guard at the top skip
                    // later duplicate submits.
                    leaderboardRegistry.setPushNotificationTokenSubmittedToServer(pushNotificationToken);
                }
                else {

                    ValvirexPlusLogger.w("Failed to submit push notification token [" + pushNotificationToken + "] to server.");
                }
            }

        }.start();
    }
}
