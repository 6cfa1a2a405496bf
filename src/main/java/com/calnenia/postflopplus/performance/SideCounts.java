/*
 * Holds the same four move grades and elo change as MoveStats, kept separately for the in-position
 * and out-of-position side. Only the ten per-side setters change state. Every combined getter sums
 * the two sides fresh on each call, so the combined totals always match the per-side fields.
 */
package com.calnenia.postflopplus.performance;

public class SideCounts {
    private long ipMistakeCount;
    private long ipPerfectCount;
    private long ipBlunderCount;
    private long ipOkCount;

    private long oopMistakeCount;
    private long oopPerfectCount;
    private long oopBlunderCount;
    private long oopOkCount;

    /**
     * getTotalEloChange adds these two, so a gain on one side can cancel a loss on the other. For
     * example, oop +15 and ip -15 give a total of 0.
     */
    private long oopEloChange;
    private long ipEloChange;

    /**
     * This and the other combined grade getters (mistake, ok, perfect) each add the oop and ip
     * values of one grade.
     */
    public long getBlunderCount() {
        return getOopBlunderCount() + getIpBlunderCount();
    }

    public long getIpBlunderCount() {
        return ipBlunderCount;
    }

    public long getIpEloChange() {
        return ipEloChange;
    }

    public long getIpMistakeCount() {
        return ipMistakeCount;
    }

    public long getIpOkCount() {
        return ipOkCount;
    }

    public long getIpPerfectCount() {
        return ipPerfectCount;
    }

    /**
     * Sums the four in-position grades. For example, 2 perfect, 1 ok, 1 mistake and 0 blunders
     * give 4.
     */
    public long getIpPlayedCount() {
        return getIpPerfectCount() + getIpOkCount() + getIpMistakeCount() + getIpBlunderCount();
    }

    public long getMistakeCount() {
        return getOopMistakeCount() + getIpMistakeCount();
    }

    public long getOkCount() {
        return getOopOkCount() + getIpOkCount();
    }

    public long getOopBlunderCount() {
        return oopBlunderCount;
    }

    public long getOopEloChange() {
        return oopEloChange;
    }

    public long getOopMistakeCount() {
        return oopMistakeCount;
    }

    public long getOopOkCount() {
        return oopOkCount;
    }

    public long getOopPerfectCount() {
        return oopPerfectCount;
    }

    public long getOopPlayedCount() {
        return getOopPerfectCount() + getOopOkCount() + getOopMistakeCount() + getOopBlunderCount();
    }

    public long getPerfectCount() {
        return getOopPerfectCount() + getIpPerfectCount();
    }

    /**
     * Adds the two per-side played totals, which equals the sum of the four combined grade
     * getters. For example, ip 4 and oop 6 give 10.
     */
    public long getTotalCount() {
        return getIpPlayedCount() + getOopPlayedCount();
    }

    public long getTotalEloChange() {
        return getOopEloChange() + getIpEloChange();
    }

    public void setIpBlunderCount(long ipBlunderCount) {
        this.ipBlunderCount = ipBlunderCount;
    }

    public void setIpEloChange(long ipEloChange) {
        this.ipEloChange = ipEloChange;
    }

    public void setIpMistakeCount(long ipMistakeCount) {
        this.ipMistakeCount = ipMistakeCount;
    }

    public void setIpOkCount(long ipOkCount) {
        this.ipOkCount = ipOkCount;
    }

    public void setIpPerfectCount(long ipPerfectCount) {
        this.ipPerfectCount = ipPerfectCount;
    }

    public void setOopBlunderCount(long oopBlunderCount) {
        this.oopBlunderCount = oopBlunderCount;
    }

    public void setOopEloChange(long oopEloChange) {
        this.oopEloChange = oopEloChange;
    }

    public void setOopMistakeCount(long oopMistakeCount) {
        this.oopMistakeCount = oopMistakeCount;
    }

    public void setOopOkCount(long oopOkCount) {
        this.oopOkCount = oopOkCount;
    }

    public void setOopPerfectCount(long oopPerfectCount) {
        this.oopPerfectCount = oopPerfectCount;
    }
}
