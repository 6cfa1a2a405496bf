/*
 * Background thread that builds a DeviceRegistrationRequest for the current user id, serializes it
 * to JSON and posts it through the service's WebService. The token is recorded in the leaderboard
 * registry only after a successful post. A failed attempt therefore leaves the old value in place,
 * and a later call to submitPushNotificationToken with the same token tries again.
 */
package com.calnenia.postflopplus.profiles.device;

import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import com.calnenia.postflopplus.broker.IncompatibleVersionException;

public class PushTokenSubmitter extends Thread {
    final DeviceProfileService service;
    final String pushNotificationToken;

    public PushTokenSubmitter(DeviceProfileService service, String pushNotificationToken) {
        this.service = service;
        this.pushNotificationToken = pushNotificationToken;
    }

    @Override
    public final void run() {
        String userId = service.getLeaderboardRegistry().getUserId();
        ValvirexPlusLogger.info("Attempting to submit for userId: [" + userId + "] the push token : " + pushNotificationToken);

        DeviceRegistrationRequest data = new DeviceRegistrationRequest();
        data.setUserId(userId);
        data.setPushNotificationToken(pushNotificationToken);
        data.setPlatform(Platform.ANDROID_GOOGLE);

        String submittedData = JsonHandler.toJson(data);
        boolean success;

        // An IncompatibleVersionException counts as an ordinary failure, so the thread ends with a
        // warning instead of throwing.
        try {
            success = service.getBroker().submitDeviceData(submittedData);
        } catch (IncompatibleVersionException e) {
            success = false;
            ValvirexPlusLogger.warn("Failed to post user device data with IncompatibleVersionException");
        }

        if (success) {
            ValvirexPlusLogger.info("Successfully submitted push notification token [" + pushNotificationToken + "] to server.");
            // This recorded value is what DeviceProfileService compares against to skip a repeat
            // submission.
            service.getLeaderboardRegistry().setPushNotificationTokenSubmittedToServer(pushNotificationToken);
        } else {
            ValvirexPlusLogger.warn("Failed to submit push notification token [" + pushNotificationToken + "] to server.");
        }
    }
}
