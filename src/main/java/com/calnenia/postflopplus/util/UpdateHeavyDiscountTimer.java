/*
 * Background thread that refreshes a discount countdown TextView about five times a second: each
 * pass posts a task to the activity's UI thread and then sleeps 200 ms, until stopSafely clears
 * the running flag. Start it through startWithTimer, which sets the view that the posted task
 * writes to.
 */
package com.calnenia.postflopplus.util;

import android.app.Activity;
import android.widget.TextView;

import com.calnenia.postflopplus.billing.HeavyDiscountStatus;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.concurrent.atomic.AtomicBoolean;

public class UpdateHeavyDiscountTimer extends Thread {
    private Activity activity;
    /**
     * Read once per pass, so after stopSafely at most one more update is posted before the loop
     * ends.
     */
    private AtomicBoolean running = new AtomicBoolean(true);
    private final HeavyDiscountStatus heavyDiscountStatus;
    private TextView discount_timer;

    public UpdateHeavyDiscountTimer(Activity activity, HeavyDiscountStatus heavyDiscountStatus) {
        this.activity = activity;
        this.heavyDiscountStatus = heavyDiscountStatus;
    }

    public synchronized void stopSafely() {
        running.set(false);
    }

    @Override
    public void run() {
        while (running.get()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        long timeSinceQueried = System.currentTimeMillis() - heavyDiscountStatus.getTimeQueried().getTime();
                        // Remaining time is the stored remainder minus the time since the query,
                        // e.g. 3,600,000 ms remaining queried 600,000 ms ago shows 3,000,000 ms.
                        // Any exception, including a view not yet set, is logged and the next pass
                        // tries again.
                        long timeLeft = heavyDiscountStatus.getMillisRemaining() - timeSinceQueried;
                        discount_timer.setText(ValvirexFormatter.formatHoursTimer(timeLeft));
                    } catch (Exception e) {
                        ValvirexPlusLogger.e("Failure to update timer", e);
                    }
                }
            });
            ThreadUtil.sleepFor(200);
        }
        ValvirexPlusLogger.d("Heavy discount timer stopped");
    }

    public void startWithTimer(TextView discount_timer) {
        this.discount_timer = discount_timer;
        // A Thread can be started only once, so a second call throws IllegalThreadStateException.
        this.start();
    }

}
