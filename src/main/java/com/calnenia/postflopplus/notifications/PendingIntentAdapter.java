/*
 * Creates immutable broadcast PendingIntents; FLAG_CANCEL_CURRENT cancels any matching earlier
 * PendingIntent first, so anyone holding the old one can no longer send it.
 */
package com.calnenia.postflopplus.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class PendingIntentAdapter {

    public static PendingIntent getBroadcast(Context context, int requestCode, Intent notificationIntent) {
        int flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        return PendingIntent.getBroadcast(context, requestCode, notificationIntent, flags);
    }

}
