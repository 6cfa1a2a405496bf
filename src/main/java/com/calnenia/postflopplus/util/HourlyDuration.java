/*
 * Splits a millisecond duration into whole hours, the minutes left over within the hour and the
 * seconds left over within the minute. Each part is computed on first request and cached in a
 * boxed field, where null means not yet computed. getMinutes builds on getHours, and getSeconds
 * builds on both, so each part subtracts the larger units already counted.
 */
package com.calnenia.postflopplus.util;

public class HourlyDuration {
    private final long durationInMilliseconds;

    private Long cachedHours;
    private Long cachedMinutesInHour;
    private Long cachedSecondsInMinutes;

    public static HourlyDuration fromMinutes(int durationInMinutes) {
        // The long literal makes the multiplication run in long arithmetic, so large minute counts
        // do not overflow int before widening.
        long durationInMilliseconds = durationInMinutes * 60000L;
        return new HourlyDuration(durationInMilliseconds);
    }

    public HourlyDuration(long durationInMilliseconds) {
        this.durationInMilliseconds = durationInMilliseconds;
    }

    public int getHours() {
        if (cachedHours == null) {
            // Integer division truncates. For example, 5,430,000 ms gives 1 hour, then 90 - 60 =
            // 30 minutes, then 5430 - 1800 - 3600 = 30 seconds.
            cachedHours = durationInMilliseconds / 1000 / 60/ 60;
        }
        return cachedHours.intValue();
    }

    public int getMinutes() {
        if (cachedMinutesInHour == null) {
            int hours = getHours();
            cachedMinutesInHour = (durationInMilliseconds / 1000 / 60) - (hours * 60);
        }
        return cachedMinutesInHour.intValue();
    }

    public int getSeconds() {
        if (cachedSecondsInMinutes == null) {
            int hours = getHours();
            int minutes = getMinutes();
            cachedSecondsInMinutes = (durationInMilliseconds / 1000) - (minutes * 60) - (hours * 60 * 60);
        }
        return cachedSecondsInMinutes.intValue();
    }
}
