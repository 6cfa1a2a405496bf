/*
 * Shows a shared-hand notification for an incoming message map, using the sender name taken from
 * the map's "name" entry.
 */
package com.calnenia.postflopplus.billing;

import android.content.Context;

import com.calnenia.postflopplus.notifications.NotificationService;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.Map;

public class VelteNixNotificationHandler {

    private final NotificationService notificationService;

    public VelteNixNotificationHandler(final Context context) {
        notificationService = new NotificationService(context);
    }

    public void fireNewVelteNixNotification(Map<String, String> messageData) {

        // A missing "name" key yields null, which is logged and passed to the notification service
        // as it is.
        String sharedFromWhom = messageData.get("name");

        ValvirexPlusLogger.i("Firing shared hand notification from [" + sharedFromWhom + "]");
        notificationService.fireVelteNixNotification(sharedFromWhom);
    }
}
