/*
 * Stores training statistics in a private SharedPreferences file whose name each subclass
 * supplies. It keeps the current Elo, the highest Elo with its timestamp, and a daily completion
 * count with a day stamp. The day is an eight-digit year-month-day string formatted from
 * SystemIndependentTimeRegistry time. When the stored stamp differs from today, the count reads as
 * zero. getRemainingToday subtracts that count from the license's free daily allowance and floors
 * the result at zero. Every write uses commit, so it is synchronous.
 */
package com.calnenia.postflopplus.training;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnenia.postflopplus.billing.LicenseRegistry;
import com.calnenia.postflopplus.util.SystemIndependentTimeRegistry;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.DateTime;

public abstract class AbstractTrainMeTrackingRegistry {

    private static final String ELO = "ELO";

    private static final String HIGHEST_ELO_VALUE = "HIGHEST_ELO_VALUE";
    private static final String HIGHEST_ELO_DATE_IN_MILLISECONDS_FROM_EPOCH = "HIGHEST_ELO_DATE_IN_MILLISECONDS_FROM_EPOCH";

    /**
     * Default returned by both getElo and getHighestElo when no value has been stored yet.
     */
    private static final int STARTING_ELO = 1000;
    private static final String CURRENT_DAY = "CURRENT_DAY";
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own formatter instance.
     */
    private static final ThreadLocal<SimpleDateFormat> CURRENT_DAY_FORMATTER = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd");

        }
    };

    private static final String COUNT = "COUNT";
    /**
     * Used only to build the default day stamp. With nothing stored, the stamp never equals today,
     * so isNewDay returns true.
     */
    private static final Date DEFAULT_CURRENT_DATE = new DateTime().withYear(2000).toDate();
    private final Context context;
    private final SystemIndependentTimeRegistry systemIndependentTimeRegistry;
    private final LicenseRegistry licenseRegistry;

    public AbstractTrainMeTrackingRegistry(Context context) {
        super();
        this.context = context;
        this.systemIndependentTimeRegistry = new SystemIndependentTimeRegistry(context);
        this.licenseRegistry = new LicenseRegistry(context);
    }

    public void setHighestElo(int highestElo) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(HIGHEST_ELO_VALUE, highestElo);
        // The timestamp comes from the device clock, not from the system-independent time that
        // drives the daily count.
        editor.putLong(HIGHEST_ELO_DATE_IN_MILLISECONDS_FROM_EPOCH, System.currentTimeMillis());
        editor.commit();
    }

    public int getHighestElo() {
        return getPreferences().getInt(HIGHEST_ELO_VALUE, STARTING_ELO);
    }

    public Date getHighestEloDate() {
        // With no stored date, this returns the time of the call itself rather than a fixed value.
        long highestEloDateInMillisecondsFromEpoch = getPreferences().getLong(HIGHEST_ELO_DATE_IN_MILLISECONDS_FROM_EPOCH, System.currentTimeMillis());
        return new Date(highestEloDateInMillisecondsFromEpoch);
    }

    protected abstract String getPreferenceFileName();

    public int getElo() {
        return getPreferences().getInt(ELO, STARTING_ELO);
    }

    public void setElo(int elo) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(ELO, elo);
        editor.commit();
    }

    /**
     * Example: the stored day equals today and the count is 3, so 4 is written; if the stored day
     * differs, 1 is written. The day stamp is written first, so later reads on the same day return
     * the stored count.
     */
    public void incrementForToday() {
        long incremented = 0;
        if (isNewDay()) {
            ValvirexPlusLogger.i("Stored and current day are NOT the same ... this is a new day so resetting count");
            incremented = 1l;
        } else {
            ValvirexPlusLogger.i("Stored and current day are the same ... incrementing existing count");
            incremented += getCompletedToday() + 1;
        }
        ValvirexPlusLogger.i("New count [" + incremented + "] for Today");
        updateCurrentDay();
        setCompletedToday(incremented);
    }

    private boolean isNewDay() {
        return !getCurrentDay().equals(CURRENT_DAY_FORMATTER.get().format(getNow()));
    }

    /**
     * Example: an allowance of 5 with 3 done returns 2, and with 7 done the result is -2, which
     * returns 0. On a new day, reading the count also resets the stored count to zero.
     */
    public long getRemainingToday() {
        long maxMockTestsInOneDay = licenseRegistry.getFreeTrainingPerDay();
        long completedToday = getCompletedToday();
        long remainingToday = maxMockTestsInOneDay - completedToday;
        ValvirexPlusLogger.d("Puzzles completed today is [" + completedToday + "]... Checking if it exceeds max allowed in one day [" + maxMockTestsInOneDay + "]");
        if (completedToday >= maxMockTestsInOneDay &&
                remainingToday < 0l) {
            return 0;
        }
        return remainingToday;
    }

    /**
     * Reading has a side effect: on a new day it writes zero to the count but leaves the day stamp
     * unchanged. isNewDay therefore stays true until updateCurrentDay runs.
     */
    public long getCompletedToday() {
        if (isNewDay()) {
            setCompletedToday(0l);
            return 0;
        } else {
            return getPreferences().getLong(COUNT, 0l);
        }
    }

    public void setCompletedToday(long completedToday) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(COUNT, completedToday);
        editor.commit();
    }

    public void updateCurrentDay() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(CURRENT_DAY, CURRENT_DAY_FORMATTER.get().format(getNow()));
        editor.commit();
    }

    private Date getNow() {
        Date now = new Date(systemIndependentTimeRegistry.getSystemIndependentTime());
        ValvirexPlusLogger.d("the now to be used for train me tracking is [" + now + "]");
        return now;
    }

    /**
     * When no stamp is stored, this returns the year-2000 default day string, which never matches
     * today.
     */
    public String getCurrentDay() {
        return getPreferences().getString(CURRENT_DAY, CURRENT_DAY_FORMATTER.get().format(DEFAULT_CURRENT_DATE));
    }


    /**
     * The file is looked up on each call by the subclass's file name and opened in MODE_PRIVATE.
     */
    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(getPreferenceFileName(), Context.MODE_PRIVATE);
    }

}
