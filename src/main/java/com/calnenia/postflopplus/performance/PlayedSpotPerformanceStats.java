/*
 * Holds the results of played spots as an Elo change and four graded decision counts, each kept
 * separately for ip and oop. Only the eight counts and two Elo changes are stored. Every combined
 * figure is summed on each call, so the setters never have to keep totals in step.
 */
package com.calnenia.postflopplus.performance;

public class PlayedSpotPerformanceStats {

    /**
     * The Elo changes are tracked apart from the counts, nothing here ties a count to an Elo
     * amount, and either value may be negative.
     */
    private long ipEloChange;
    private long oopEloChange;

    /**
     * These eight counts are the only inputs to every played total and per-grade total below.
     */
    private long ipPerfectCount;
    private long ipOkCount;
    private long ipMistakeCount;
    private long ipBlunderCount;
    private long oopPerfectCount;
    private long oopOkCount;
    private long oopMistakeCount;
    private long oopBlunderCount;

    /**
     * Per-grade totals add the oop and ip values, so an ip perfect count of 3 and an oop perfect
     * count of 2 give 5.
     */
    public long getPerfectCount() {
        return getOopPerfectCount() + getIpPerfectCount();
    }

    public long getOkCount() {
        return getOopOkCount() + getIpOkCount();
    }

    public long getMistakeCount() {
        return getOopMistakeCount() + getIpMistakeCount();
    }

    public long getBlunderCount() {
        return getOopBlunderCount() + getIpBlunderCount();
    }

    /**
     * Recomputed on every call from the two stored Elo changes, so setting either side updates it
     * at once.
     */
    public long getTotalEloChange() {
        return getOopEloChange() + getIpEloChange();
    }

    public long getOopEloChange() {
        return oopEloChange;
    }

    public void setOopEloChange(final long oopEloChange) {
        this.oopEloChange = oopEloChange;
    }

    public long getIpEloChange() {
        return ipEloChange;
    }

    public void setIpEloChange(final long ipEloChange) {
        this.ipEloChange = ipEloChange;
    }

    /**
     * Sum of both sides' played counts. Example: ip counts of 3 perfect, 0 ok, 0 mistakes and 1
     * blunder, with oop counts of 0, 2, 0 and 0, give ipPlayed 4, oopPlayed 2 and a total of 6.
     */
    public long getTotalCount() {
        return getIpPlayedCount() + getOopPlayedCount();
    }

    /**
     * A played count is the sum of the four grades, so a spot counts as played only through one of
     * them.
     */
    public long getIpPlayedCount() {
        return ipPerfectCount + ipOkCount + ipMistakeCount + ipBlunderCount;
    }

    public long getOopPlayedCount() {
        return oopPerfectCount + oopOkCount + oopMistakeCount + oopBlunderCount;
    }

    public long getIpPerfectCount() {
        return ipPerfectCount;
    }

    public void setIpPerfectCount(final long ipPerfectCount) {
        this.ipPerfectCount = ipPerfectCount;
    }

    public long getIpOkCount() {
        return ipOkCount;
    }

    public void setIpOkCount(final long ipOkCount) {
        this.ipOkCount = ipOkCount;
    }

    public long getIpMistakeCount() {
        return ipMistakeCount;
    }

    public void setIpMistakeCount(final long ipMistakeCount) {
        this.ipMistakeCount = ipMistakeCount;
    }

    public long getIpBlunderCount() {
        return ipBlunderCount;
    }

    public void setIpBlunderCount(final long ipBlunderCount) {
        this.ipBlunderCount = ipBlunderCount;
    }

    public long getOopPerfectCount() {
        return oopPerfectCount;
    }

    public void setOopPerfectCount(final long oopPerfectCount) {
        this.oopPerfectCount = oopPerfectCount;
    }

    public long getOopOkCount() {
        return oopOkCount;
    }

    public void setOopOkCount(final long oopOkCount) {
        this.oopOkCount = oopOkCount;
    }

    public long getOopMistakeCount() {
        return oopMistakeCount;
    }

    public void setOopMistakeCount(final long oopMistakeCount) {
        this.oopMistakeCount = oopMistakeCount;
    }

    public long getOopBlunderCount() {
        return oopBlunderCount;
    }

    public void setOopBlunderCount(final long oopBlunderCount) {
        this.oopBlunderCount = oopBlunderCount;
    }
}
