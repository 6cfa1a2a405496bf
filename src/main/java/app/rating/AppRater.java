/*
 * Opens this app's store page and then marks the app as rated in the preferences file owned by
 * RatingsRegistry.
 */
package app.rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class AppRater {
    
    private final Activity activity;
    private final RatingsRegistry ratingsRegistry;

    public AppRater(Activity activity) {
        this.activity = activity;
        this.ratingsRegistry = new RatingsRegistry(activity);
    }
    
    public final void rateApplication() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String packageName = activity.getPackageName();

        ValvirexPlusLogger.log("Attempting to rate application with packageName [" + packageName + "]");
        // If no app can open the store link, this is logged and the flag below is still written.
        intent.setData(Uri.parse("market://details?id="+packageName));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ValvirexPlusLogger.log("No activity found to open store link for packageName [" + packageName + "]");
        }
        // The literal key matches the HAS_RATED key in RatingsRegistry, so afterwards isTimeToRate
        // returns false; it is written whether or not the store opened.
        SharedPreferences.Editor editor = (ratingsRegistry.getPreferences()).edit();
        editor.putBoolean("HAS_RATED", true);
        editor.commit();
    }

}
