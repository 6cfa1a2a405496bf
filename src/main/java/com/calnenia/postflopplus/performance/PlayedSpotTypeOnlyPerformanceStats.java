/*
 * Tallies graded decisions for one spot type in four mutable counters (perfect, ok, mistake,
 * blunder), plus an accumulated elo change. The total is summed from the four counts on each call
 * rather than stored.
 */
package com.calnenia.postflopplus.performance;

public class PlayedSpotTypeOnlyPerformanceStats {

    private long perfectCount;
    private long okCount;
    private long mistakeCount;
    private long blunderCount;

    /**
     * Not part of getTotalCount, so a nonzero elo change with all counts at zero still reads as
     * empty.
     */
    private long eloChange;

    public long getPerfectCount() {
        return perfectCount;
    }

    public void setPerfectCount(long perfectCount) {
        this.perfectCount = perfectCount;
    }

    public long getOkCount() {
        return okCount;
    }

    public void setOkCount(long okCount) {
        this.okCount = okCount;
    }

    public long getMistakeCount() {
        return mistakeCount;
    }

    public void setMistakeCount(long mistakeCount) {
        this.mistakeCount = mistakeCount;
    }

    public long getBlunderCount() {
        return blunderCount;
    }

    public void setBlunderCount(long blunderCount) {
        this.blunderCount = blunderCount;
    }

    public long getEloChange() {
        return eloChange;
    }

    public void setEloChange(long eloChange) {
        this.eloChange = eloChange;
    }

    public long getTotalCount() { return perfectCount + okCount + mistakeCount + blunderCount; }

    /**
     * Tests <= 0 rather than == 0, so negative counts set through the setters that bring the sum
     * to zero or below also count as empty.
     */
    public boolean isEmpty() { return getTotalCount() <= 0; }
}
