/*
 * Tests the reminder receiver by calling its onReceive with an empty Intent under Robolectric,
 * then reading what it left behind through the shadows of NotificationManager and AlarmManager.
 * The notification is looked up by the fixed id 32870001, and the alarm is the next one the shadow
 * has queued. Each test gets a fresh Robolectric application, so the settings change in the second
 * test does not reach the first.
 */
package com.calnenia.postflopplus.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import com.calnenia.postflopplus.util.SettingsRegistry;
import com.calnenia.postflopplus.util.TimeConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The daily reminder: each delivery shows the training notification, which opens GTO training,
 * and sets the next alarm one day later; with reminders switched off no further alarm is set.
 */
@RunWith(RobolectricTestRunner.class)
public class FireTrainingGtoNotificationReceiverTest {

    @Test
    public void reminderIsShownAndTheNextOneSetADayLater() {
        Context context = RuntimeEnvironment.getApplication();
        // Called directly instead of through a broadcast; the assertions read the shadows right
        // after it returns.
        new FireTrainingGtoNotificationReceiver().onReceive(context, new Intent());

        Notification shown = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(32870001);
        assertNotNull(shown);
        // The last saved intent is the one the PendingIntent finally launches, so only that one
        // must name GtoTrainingActivity; any earlier entries are not checked.
        Intent[] opens = shadowOf(shown.contentIntent).getSavedIntents();
        assertEquals(GtoTrainingActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // Under Robolectric's paused looper, SystemClock.elapsedRealtime() does not advance
        // between the receiver's call and this line, so the expected trigger time can be
        // recomputed here and compared exactly.
        assertEquals(SystemClock.elapsedRealtime() + TimeConstants.ONE_DAY, alarm.getTriggerAtMs());
    }

    @Test
    public void remindersOffSetsNoFurtherAlarm() {
        Context context = RuntimeEnvironment.getApplication();
        // Reminders are turned off before the delivery, and that is what should stop the next
        // alarm; the notification itself is not checked in this case.
        new SettingsRegistry(context).setTrainingRemindersEnabled(false);
        new FireTrainingGtoNotificationReceiver().onReceive(context, new Intent());

        assertNull(shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }
}
