package com.calnenia.postflopplus.billing;

import android.content.Context;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import notification.NotificationService;

public class VelteNixNotifier {

    private final NotificationService notificationService;

    public VelteNixNotifier(Context context) {
        this.notificationService = new NotificationService(context);
    }

    public final void handleMessage(q.f_2 remoteMessage) {
        final String name = (String) remoteMessage.get("name");
        ValvirexPlusLogger.info("Firing shared hand notification from [" + name + "]");
        notificationService.showVelteNixNotification(name);
    }

}
