/*
 * Static wrappers around two platform calls that only newer Android has: NotificationChannel needs
 * API 26 and the typed startForeground overload needs API 29.
 */
package com.calnenia.postflopplus.notifications;

import android.app.Notification;
import android.app.NotificationChannel;

import com.calnenia.postflopplus.offline.DownloadOfflineSpotsIntentService;

public final class NotificationApiHelper {

    /**
     * NotificationService reaches this only behind an API 26 check.
     */
    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static void startForeground(DownloadOfflineSpotsIntentService service, int id, Notification notification, int type) {
        service.startForeground(id, notification, type);
    }

}
