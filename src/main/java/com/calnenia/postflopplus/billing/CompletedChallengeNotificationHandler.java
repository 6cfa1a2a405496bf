/*
 * Sends a completed-challenge notification only when the challenge-notification setting allows it,
 * taking the challenge name from the descriptor map and passing it to NotificationService. When
 * the setting is off, it logs a warning and sends nothing.
 */
package com.calnenia.postflopplus.billing;

import android.content.Context;

import com.calnenia.postflopplus.notifications.NotificationService;
import com.calnenia.postflopplus.util.SettingsRegistry;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.Map;

public class CompletedChallengeNotificationHandler {

    private final NotificationService notificationService;
    private final SettingsRegistry settingsRegistry;

    /**
     * Each handler builds its own NotificationService and SettingsRegistry from the given context.
     */
    public CompletedChallengeNotificationHandler(Context context) {
        notificationService = new NotificationService(context);
        settingsRegistry = new SettingsRegistry(context);
    }

    public void fireCompletedChallengeNotification(Map<String, String> notificationDescriptors) {
        // The setting is read on every call, so a change applies to the next notification.
        if (settingsRegistry.isChallengesNotificationsEnabled()) {
            // A map with no "name" entry gives null here, and that null is logged and passed on
            // unchanged.
            String challengeName = notificationDescriptors.get("name");
            ValvirexPlusLogger.i("Firing completed challenge notification from [" + challengeName + "]");
            notificationService.fireCompletedChallengeNotification(challengeName);
        }
        else {
            ValvirexPlusLogger.w("Challenge notifications have been disabled.");
        }
    }
}
