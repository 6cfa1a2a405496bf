/*
 * Background thread that refreshes a discount countdown label five times a second until it is
 * stopped. startTimer records the TextView and starts the thread. Each loop posts a
 * TimerUpdateTask to the UI thread, which reads the label and the discount status back through the
 * static accessors.
 */
package com.calnenia.postflopplus.util;

import android.app.Activity;
import android.widget.TextView;

import com.calnenia.postflopplus.billing.HeavyDiscountStatus;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.concurrent.atomic.AtomicBoolean;

public class HeavyDiscountTimer extends Thread {

  private TextView discount_timer;
  private final HeavyDiscountStatus heavyDiscountStatus;
  private AtomicBoolean running = new AtomicBoolean(true);
  private Activity activity;

  public HeavyDiscountTimer(Activity activity, HeavyDiscountStatus heavyDiscountStatus) {
    this.activity = activity;
    this.heavyDiscountStatus = heavyDiscountStatus;
  }

  public static TextView getDiscountTimer(HeavyDiscountTimer timer) {
    return timer.discount_timer;
  }

  public static HeavyDiscountStatus getHeavyDiscountStatus(HeavyDiscountTimer timer) {
    return timer.heavyDiscountStatus;
  }

  /**
   * Can run only once per instance, since a second Thread.start throws
   * IllegalThreadStateException.
   */
  public final void startTimer(TextView discount_timer) {
    this.discount_timer = discount_timer;
    start();
  }

  public final synchronized void stopTimer() {
    this.running.set(false);
  }

  @Override
  public final void run() {
    while(running.get()) {
      activity.runOnUiThread(new TimerUpdateTask(this));
      ThreadSleeper.sleep(200);
    }
    ValvirexPlusLogger.info("Heavy discount timer stopped");
  }
}
