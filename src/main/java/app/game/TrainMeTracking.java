/*
 * Tracks per-day training use and a rating in private shared preferences. The day is stored as a
 * yyyyMMdd string taken from a system-independent clock. Comparing it with today's string resets
 * the completed count, and the remaining count is the license's daily allowance minus that count.
 * The current rating and the highest rating, with the time it was reached, are stored separately.
 * Every write commits synchronously.
 */
package app.game;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnenia.postflopplus.billing.LicenseManager;
import com.calnenia.postflopplus.util.SystemIndependentClock;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.DateTime;

public class TrainMeTracking {
    private static final int STARTING_ELO = 1000;
    private static final String CURRENT_DAY = "CURRENT_DAY";
    private static final String COUNT = "COUNT";
    private static final String ELO = "ELO";
    private static final String HIGHEST_ELO_VALUE = "HIGHEST_ELO_VALUE";
    private static final String HIGHEST_ELO_DATE_IN_MILLISECONDS_FROM_EPOCH = "HIGHEST_ELO_DATE_IN_MILLISECONDS_FROM_EPOCH";
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own formatter.
     */
    private static final ThreadLocal<SimpleDateFormat> CURRENT_DAY_FORMATTER = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd");
        }
    };
    /**
     * Formatted in place of a missing stored day, so isNewDay is true until saveCurrentDay has
     * run.
     */
    private static final Date DEFAULT_CURRENT_DATE;
    // Default day: the current time moved to the year 2000
    static  {
        DEFAULT_CURRENT_DATE = new DateTime().withYear(2000).toDate();
    }

    private final Context context;
    private final SystemIndependentClock systemIndependentTimeRegistry;
    private final LicenseManager licenseRegistry;

    public TrainMeTracking(final Context context) {
        this.context = context;
        this.systemIndependentTimeRegistry = new SystemIndependentClock(context);
        this.licenseRegistry = new LicenseManager(context);
    }

    public final Date getCurrentTime() {
        Date now = new Date(systemIndependentTimeRegistry.getSystemIndependentTime());
        ValvirexPlusLogger.log("the now to be used for train me tracking is [" + now + "]");
        return now;
    }

    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences("com.calnenia.postflopplus.preferences.TrainMeTrackingRegistry",Context.MODE_PRIVATE);
    }

    /**
     * True whenever the stored day string differs from today's, including before any day has been
     * saved.
     */
    public final boolean isNewDay() {
        return !getCurrentDay().equals(CURRENT_DAY_FORMATTER.get().format(getCurrentTime()));
    }

    /**
     * Nothing else writes the day, so this must be called for getCompletedToday to return a stored
     * count instead of resetting it to 0.
     */
    public final void saveCurrentDay() {
        SharedPreferences.Editor editor = getPreferences().edit();
        String now = CURRENT_DAY_FORMATTER.get().format(getCurrentTime());
        editor.putString(CURRENT_DAY,now);
        editor.commit();
    }

    public long getRemainingToday() {
        long maxTrainingPerDay = licenseRegistry.getFreeTrainingPerDay();
        long count = getCompletedToday();
        long remainingToday = maxTrainingPerDay - count;
        ValvirexPlusLogger.log("Puzzles completed today is [" + count + "]... Checking if it exceeds max allowed in one day [" + maxTrainingPerDay + "]");
        // This returns the allowance minus the count whenever the count does not exceed the
        // allowance, otherwise 0. Example: an allowance of 5 with 7 completed gives -2, which
        // becomes 0; with 5 completed it gives 0.
        if (count < maxTrainingPerDay || remainingToday >= 0) {
            return remainingToday;
        }
        return 0;
    }

    public long getCompletedToday() {
        // A new day clears the stored count to 0 but does not save the day; that is left to
        // saveCurrentDay.
        if (this.isNewDay()) {
            setCompletedToday(0);
            return 0;
        } else {
            return getPreferences().getLong(COUNT, 0);
        }
    }

    public String getCurrentDay() {
        return getPreferences().getString(CURRENT_DAY, CURRENT_DAY_FORMATTER.get().format(DEFAULT_CURRENT_DATE));
    }
    public void setCompletedToday(final long count) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(COUNT, count);
        editor.commit();
    }

    public int getElo() {
        // A rating of 1000 is assumed until one has been stored.
        return getPreferences().getInt(ELO, STARTING_ELO);
    }

    public void setElo(final int elo) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(ELO, elo);
        editor.commit();
    }

    public int getHighestElo() {
        return getPreferences().getInt(HIGHEST_ELO_VALUE, STARTING_ELO);
    }

    public Date getHighestEloDate() {
        // Before any highest rating is stored, the current wall-clock time is returned.
        long eloDateInMillis = getPreferences().getLong(HIGHEST_ELO_DATE_IN_MILLISECONDS_FROM_EPOCH, System.currentTimeMillis());
        return new Date(eloDateInMillis);
    }

    public void setHighestElo(final int elo) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(HIGHEST_ELO_VALUE, elo);
        // The time is taken from the device clock, not the system-independent clock used for the
        // day tracking.
        editor.putLong(HIGHEST_ELO_DATE_IN_MILLISECONDS_FROM_EPOCH, System.currentTimeMillis());
        editor.commit();
    }
}
