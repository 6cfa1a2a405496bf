/*
 * Broadcast receiver that, on BOOT_COMPLETED, records the wall-clock time at which the device
 * booted through SystemIndependentClock; any other action is only logged.
 */
package com.calnenia.postflopplus.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class ValvirexPlusBootReceiver extends BroadcastReceiver {
	
    @Override
    public final void onReceive(Context context, Intent intent) {
    	String action = intent.getAction();
    	ValvirexPlusLogger.info("PokerDbBootReceiver#onReceive with action ["+action+"]");
		SystemIndependentClock systemIndependentClock = new SystemIndependentClock(context);
		
    	if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
			long millisecondsSinceBoot = SystemClock.elapsedRealtime();
			
			long now = System.currentTimeMillis();
			// elapsedRealtime counts from boot and includes sleep, so subtracting it from the
			// current wall time gives the boot instant: with now at 1,000,000 and 40,000 ms since
			// boot, 960,000 is stored.
			long timeOfBootToStore = now - millisecondsSinceBoot;
			
			ValvirexPlusLogger.info("Now ["+now+"] and millisecondsSinceBoot ["+millisecondsSinceBoot+"]ms ... so timeOfBootToStore is ["+timeOfBootToStore+"]ms");
			
			systemIndependentClock.setTimeOfBoot(timeOfBootToStore);
		}
    }
}
