/*
 * Decides, from a timestamp kept in private SharedPreferences, whether at least six times
 * TimeConstants.ONE_HOUR has passed since the last home banner action.
 */
package com.calnenia.postflopplus.util;

import android.content.Context;
import android.content.SharedPreferences;

public class HomeBannerTiming {

	private static final String PREFERENCE_FILE = "com.calnenia.preflopplus.preferences.LiveTvRegistry";
	
	private static final String TIME_IN_MILLIS_FROM_EPOCH_OF_LAST_HOME_BANNER_ACTION = "TIME_IN_MILLIS_FROM_EPOCH_OF_LAST_HOME_BANNER_ACTION";
	
	private static final long DURATION_IN_MILLIS_BETWEEN_BANNER_ACTIONS = 
			TimeConstants.ONE_HOUR * 6;
	
	private final Context context;


	public HomeBannerTiming(Context context) {
		this.context = context;
	}
	
	public final SharedPreferences getPreferences() {
		return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
	}
	
	public boolean isTimeToShowHomeBanner() {
		SharedPreferences pref = getPreferences();
		// A missing value reads as 0, so the elapsed time is the whole epoch offset and the banner
		// is due. A stored time ahead of the clock gives a negative gap, and the result is false.
		long lastHomeBannerAction = pref.getLong(TIME_IN_MILLIS_FROM_EPOCH_OF_LAST_HOME_BANNER_ACTION, 0);
		
		long millisSinceLastHomeBannerAction =  System.currentTimeMillis() - lastHomeBannerAction;
				
		boolean overResendPeriod = millisSinceLastHomeBannerAction >= DURATION_IN_MILLIS_BETWEEN_BANNER_ACTIONS;
		
		return overResendPeriod;
	}
}
