/*
 * Decides when to ask for a rating, using a first-seen time and a rated flag kept in private
 * preferences.
 */
package app.rating;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnenia.postflopplus.util.TimeConstants;

public class RatingsRegistry {

    private static final String LAST_ASKED_TO_RATE_AT = "LAST_RATED_AT";

    private static final String PREFERENCE_FILE = "com.calnenia.postflopplus.preferences" + '.' +
            "RatingsRegistry";
    private static final String HAS_RATED = "HAS_RATED";

    private final Context context;

    public RatingsRegistry(Context context) {
        this.context = context;
    }

    /**
     * The first call with no stored time records the current time and returns false. Later calls
     * return true only once the time is more than six hours past that record, so a call at exactly
     * six hours still returns false. The record is not refreshed here, so the result stays true
     * until HAS_RATED is set.
     */
    public boolean isTimeToRate() {
        SharedPreferences preferences = getPreferences();
        boolean hasRated = preferences.getBoolean(HAS_RATED, false);
        if (!hasRated) {
            long lastRatedAt = preferences.getLong(LAST_ASKED_TO_RATE_AT, 0L);
            if (lastRatedAt == 0L) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong(LAST_ASKED_TO_RATE_AT, System.currentTimeMillis());
                editor.commit();
            } else {
                long sixHoursAfterLastRequest = lastRatedAt + 6L*TimeConstants.ONE_HOUR;
                if (System.currentTimeMillis() > sixHoursAfterLastRequest) {
                    return true;
                }
            }
        }
        return false;
    }

    public final SharedPreferences getPreferences() {
        return this.context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }
}
