/*
 * Immutable snapshot of whether the heavy discount is on and how many milliseconds were left.
 */
package com.calnenia.postflopplus.billing;

import java.util.Date;

public class HeavyDiscountStatus {

    /**
     * The off state, with zero milliseconds remaining.
     */
    public static HeavyDiscountStatus disabled() {
        return new HeavyDiscountStatus(false, 0);
    }

    private final boolean enabled;
    private final Date timeQueried;
    private final long millisRemaining;

    public HeavyDiscountStatus(boolean enabled, long millisRemaining) {
        this.enabled = enabled;
        // Stamped with the time of construction, not a time supplied by the caller.
        this.timeQueried = new Date();
        this.millisRemaining = millisRemaining;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Date getTimeQueried() {
        return timeQueried;
    }

    public long getMillisRemaining() {
        return millisRemaining;
    }
}
