/*
 * Sends a push notification token to the server only when it differs from the token the
 * leaderboard registry records as already submitted. The service builds one WebService and one
 * LeaderboardRegistry from the same Context and passes itself to a PushTokenSubmitter thread,
 * which reaches both through the getters.
 */
package com.calnenia.postflopplus.profiles.device;

import android.content.Context;
import app.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import app.webservice.WebService;

public class DeviceProfileService {
    private final Context context;
    private final WebService broker;
    private final LeaderboardRegistry leaderboardRegistry;

    private static final String SUBMIT_PATH = "users/device/submit";

    public DeviceProfileService(Context context) {
        this.context = context;
        this.broker = new WebService(context);
        this.leaderboardRegistry = new LeaderboardRegistry(context);
    }

    public WebService getBroker() {
        return broker;
    }

    public LeaderboardRegistry getLeaderboardRegistry() {
        return leaderboardRegistry;
    }

    /**
     * Returns at once in both branches because the upload runs on a new thread, so the caller
     * never sees whether the submission worked.
     */
    public final void submitPushNotificationToken(String pushNotificationToken) {
        if (getLeaderboardRegistry().getPushNotificationTokenSubmittedToServer()
                .equals(pushNotificationToken)) {
            ValvirexPlusLogger.info("Already submitted this push notification");
        } else {
            new PushTokenSubmitter(this, pushNotificationToken).start();
        }
    }
}
