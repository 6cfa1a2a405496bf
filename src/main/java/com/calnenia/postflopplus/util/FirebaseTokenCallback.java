/*
 * Success listener that casts its result to a0_2 and takes the string in its a field. It logs that
 * string and passes it to a new DeviceProfileService as the push notification token. A null result
 * only logs a warning.
 */
package com.calnenia.postflopplus.util;

import android.app.Activity;

import com.calnenia.postflopplus.profiles.device.DeviceProfileService;
import com.google.firebase.iid.a0_2;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import v4.SuccessListener;

public class FirebaseTokenCallback implements SuccessListener {

	final Activity activity;
	
	public FirebaseTokenCallback(Activity activity) {
		this.activity = activity;
	}
		
	@Override
	public final void onSuccess(Object result) {
		// The cast runs before the null check, so a result of any other type throws
		// ClassCastException.
		a0_2 instanceIdResult = (a0_2) result;
		if (instanceIdResult != null) {
		    String token = instanceIdResult.a;
			ValvirexPlusLogger.debug("Firebase Instance ID token: ["+token+"]");
			
			DeviceProfileService deviceProfileService = new DeviceProfileService(activity);
			deviceProfileService.submitPushNotificationToken(token);
		    
		} else {
			ValvirexPlusLogger.warn("Firebase Instance ID toke NOT FOUND");
		}
	}
}
