package com.calnenia.postflopplus.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.calnenia.postflopplus.util.TimeConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The daily reminder: each delivery shows the training notification and sets the next alarm one
 * day later.
 */
@RunWith(RobolectricTestRunner.class)
public class FireTrainingGtoNotificationReceiverTest {

    @Test
    public void reminderIsShownAndTheNextOneSetADayLater() {
        Context context = RuntimeEnvironment.getApplication();
        new FireTrainingGtoNotificationReceiver().onReceive(context, new Intent());

        assertNotNull(shadowOf(context.getSystemService(NotificationManager.class)).getNotification(32870001));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        assertEquals(SystemClock.elapsedRealtime() + TimeConstants.ONE_DAY, alarm.getTriggerAtMs());
    }
}
