package com.calnenia.postflopplus.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.calnenia.postflopplus.billing.HeavyDiscountStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The upgrade discount's countdown shows the time left since the status was queried. */
@RunWith(RobolectricTestRunner.class)
public class HeavyDiscountTimerTest {

    @Test
    public void countdownShowsHoursMinutesAndSecondsLeft() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView view = new TextView(activity);
        // 1 h 2 min 5 s
        HeavyDiscountTimer timer = new HeavyDiscountTimer(activity, new HeavyDiscountStatus(true, 3725000L));

        timer.startTimer(view);
        // wait for the timer thread to post its first update
        for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        timer.stopTimer();
        timer.join();
        shadowOf(Looper.getMainLooper()).idle();

        String shown = view.getText().toString();
        assertTrue(shown, shown.matches("1:02:0[45]"));
    }
}
