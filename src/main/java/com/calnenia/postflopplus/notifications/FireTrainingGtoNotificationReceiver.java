/*
 * Keeps a once-a-day training reminder going as a chain of one-shot alarms. When the alarm
 * broadcast arrives, onReceive posts the notification through NotificationService and then calls
 * scheduleTrainingReminder, which sets the next alarm aimed back at this receiver. Once reminders
 * are turned off in SettingsRegistry, scheduling returns early and the chain ends after the
 * notification being handled.
 */
package com.calnenia.postflopplus.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.calnenia.postflopplus.util.SettingsRegistry;
import com.calnenia.postflopplus.util.TimeConstants;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class FireTrainingGtoNotificationReceiver extends BroadcastReceiver {

    private static final long TIME_BETWEEN_TRAIN_ME_REMINDERS = TimeConstants.ONE_DAY;

    public FireTrainingGtoNotificationReceiver() {
        super();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ValvirexPlusLogger.debug("FireTrainingGtoNotificationReceiver#onReceive");
        NotificationService notificationService = new NotificationService(context);
        notificationService.fireTrainingGtoNotification();
        // Rescheduling after posting is what keeps the chain alive, since each alarm fires only
        // once.
        FireTrainingGtoNotificationReceiver.scheduleTrainingReminder(context);
    }

    public static void scheduleTrainingReminder(Context context) {
        // Nothing here cancels an alarm that is already pending, so one set before the setting was
        // turned off still fires once.
        if (!new SettingsRegistry(context).isTrainingRemindersEnabled()) {
            ValvirexPlusLogger.info("Training reminders disabled. Not scheduling reminder.");
            return;
        }

        int uniquePendingIntentId = 8382732;
        Intent intent = new Intent(context, FireTrainingGtoNotificationReceiver.class);
        // The fixed request code with FLAG_CANCEL_CURRENT cancels any matching pending reminder
        // and replaces it, so calling this again moves the alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, uniquePendingIntentId, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Time since boot is unaffected by wall-clock changes, and the wakeup alarm type wakes the
        // device when the alarm is due.
        long timeToFire = SystemClock.elapsedRealtime() + TIME_BETWEEN_TRAIN_ME_REMINDERS;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, timeToFire, pendingIntent);
    }

}
