/*
 * Turns an incoming message's data map into a shared-hand notification labelled with its "name"
 * entry.
 */
package com.calnenia.postflopplus.billing;

import android.content.Context;

import com.calnenia.postflopplus.notifications.NotificationService;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.Map;

public class VelteNixNotifier {

    private final NotificationService notificationService;

    public VelteNixNotifier(Context context) {
        this.notificationService = new NotificationService(context);
    }

    public final void handleMessage(Map<String, String> remoteMessage) {
        // A map without "name" yields null, which is logged and passed to the notification service
        // as is.
        final String name = remoteMessage.get("name");
        ValvirexPlusLogger.info("Firing shared hand notification from [" + name + "]");
        notificationService.fireVelteNixNotification(name);
    }

}
