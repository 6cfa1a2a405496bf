/*
 * Tallies moves in four grades (perfect, ok, mistake, blunder) plus a net elo change, all set
 * through plain setters. The total and emptiness are derived from the four counts on each call.
 */
package com.calnenia.postflopplus.performance;

public class MoveStats {
    private long perfectCount;
    private long okCount;
    private long mistakeCount;
    private long blunderCount;
    private long eloChange;

    public long getBlunderCount() {
        return blunderCount;
    }

    public long getEloChange() {
        return eloChange;
    }

    public long getMistakeCount() {
        return mistakeCount;
    }

    public long getOkCount() {
        return okCount;
    }

    public long getPerfectCount() {
        return perfectCount;
    }

    /**
     * Sums the four grades. For example, 3 perfect, 1 ok, 0 mistakes and 2 blunders give 6.
     */
    public long getTotalCount() {
        return getPerfectCount() + getOkCount() + getMistakeCount() + getBlunderCount();
    }

    /**
     * Looks only at the counts, never at eloChange, so a nonzero elo change with no counted moves
     * still reports empty.
     */
    public boolean isEmpty() {
        return getTotalCount() <= 0l;
    }

    public void setBlunderCount(long blunderCount) {
        this.blunderCount = blunderCount;
    }

    public void setEloChange(long eloChange) {
        this.eloChange = eloChange;
    }

    public void setMistakeCount(long mistakeCount) {
        this.mistakeCount = mistakeCount;
    }

    public void setOkCount(long okCount) {
        this.okCount = okCount;
    }

    public void setPerfectCount(long perfectCount) {
        this.perfectCount = perfectCount;
    }
}
