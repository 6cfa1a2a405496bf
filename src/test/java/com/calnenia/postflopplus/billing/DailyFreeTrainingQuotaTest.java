package com.calnenia.postflopplus.billing;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.calnenia.postflopplus.util.ValvirexPlusBootReceiver;

import java.time.Duration;

import app.game.SpotStore;
import app.game.TrainMeTracking;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The free trainings left today count down as trainings complete (recorded the way the training
 * screen records them) and come back in full on the next day of the boot-anchored clock.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyFreeTrainingQuotaTest {

    @Test
    public void quotaCountsDownAndResetsOnANewDay() {
        Context context = RuntimeEnvironment.getApplication();
        new ValvirexPlusBootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        TrainMeTracking tracking = new SpotStore(context);
        assertEquals(5, tracking.getRemainingToday());

        for (int done = 1; done <= 6; done++) {
            long completedToday = tracking.isNewDay() ? 0 : tracking.getCompletedToday();
            tracking.saveCurrentDay();
            tracking.setCompletedToday(completedToday + 1);
        }
        assertEquals(0, tracking.getRemainingToday());

        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        assertEquals(5, tracking.getRemainingToday());
    }
}
