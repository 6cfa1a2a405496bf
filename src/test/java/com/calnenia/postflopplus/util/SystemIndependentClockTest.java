package com.calnenia.postflopplus.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The daily training quota and the trial count days on the boot-anchored clock: once the boot
 * receiver has stored the boot time, time moves with uptime only, and both clock classes read the
 * same stored boot time.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemIndependentClockTest {

    @Test
    public void timeAfterBootMovesWithUptimeNotWithTheWallClock() {
        Context context = RuntimeEnvironment.getApplication();
        new ValvirexPlusBootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));

        long before = new SystemIndependentTimeRegistry(context).getSystemIndependentTime();
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        long after = new SystemIndependentClock(context).getSystemIndependentTime();

        assertEquals(TimeUnit.DAYS.toMillis(1), after - before);
    }
}
