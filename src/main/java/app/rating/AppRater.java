package app.rating;

import android.app.Activity;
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
        // If startActivity throws, the flag below is never written.
        intent.setData(Uri.parse("market://details?id="+packageName));
        activity.startActivity(intent);
        // "HAS_RATED" must match RatingsRegistry.HAS_RATED, or isTimeToRate will keep prompting.
        SharedPreferences.Editor editor = (ratingsRegistry.getPreferences()).edit();
        editor.putBoolean("HAS_RATED", true);
        editor.commit();
    }

}
