/*
 * Runnable, posted on the UI thread, that writes the remaining discount time into the timer's
 * label.
 */
package com.calnenia.postflopplus.util;

import android.widget.TextView;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class TimerUpdateTask implements Runnable {

    final HeavyDiscountTimer timer;

    public TimerUpdateTask(HeavyDiscountTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {

        try {

            long now = System.currentTimeMillis();
            long syncTime = HeavyDiscountTimer.getHeavyDiscountStatus(timer).getTimeQueried().getTime();
            long millisSinceSync = now - syncTime;

            long millisLeft = HeavyDiscountTimer.getHeavyDiscountStatus(timer).getMillisRemaining();

            // Remaining time counts from the moment the status was queried: 60,000 ms left when
            // queried 5,000 ms ago gives 55,000 ms.
            millisLeft -= millisSinceSync;

            String duration = FormatUtil.formatDuration(millisLeft);

            TextView discountTimer = HeavyDiscountTimer.getDiscountTimer(timer);
            discountTimer.setText(duration);

        } catch (Exception e) {
            // Any failure, such as a null status or label, is logged so the UI thread keeps
            // running and the next tick tries again.
            ValvirexPlusLogger.error("Failure to update timer", e);
        }
    }
}
