/*
 * Captures a user's result in a finished rotating leaderboard period: the same counters as
 * OrderedRotatingLeaderboard, plus an optional balanced placing. It can be built empty and filled
 * through setters, or copied from a live OrderedRotatingLeaderboard. isNotFound reports whether
 * every counter holds a sentinel value.
 */
package com.calnenia.postflopplus.leaderboard.rotating;

/**
 * Represents somebody's ordered rotating standings
 */
public class RotatedLeaderboardFinalPosition {

    /**
     * A private sentinel used only by isNotFound. An instance matches it only when each counter
     * was set to this value, since none is initialized to it here.
     */
    private static final long NOT_FOUND = -69;

    private String userId;

    private long eloChange;
    private long position;
    private long totalHands;

    private long countOfPerfect;
    private long countOfOk;
    private long countOfMistake;
    private long countOfBlunder;

    private RotatedLeaderboardFinalBalancedPosition finalBalancedPosition;

    public RotatedLeaderboardFinalBalancedPosition getFinalBalancedPosition() {
        return finalBalancedPosition;
    }

    public void setFinalBalancedPosition(RotatedLeaderboardFinalBalancedPosition finalBalancedPosition) {
        this.finalBalancedPosition = finalBalancedPosition;
    }

    public RotatedLeaderboardFinalPosition() {}

    /**
     * Copies the user id and all seven counters from the live standing. finalBalancedPosition
     * stays null and is not derived from the source's BalancedPosition. Passing null throws
     * NullPointerException at the first getter call.
     */
    public RotatedLeaderboardFinalPosition(OrderedRotatingLeaderboard existing) {
        this.userId = existing.getUserId();

        this.eloChange = existing.getEloChange();
        this.position = existing.getPosition();
        this.totalHands = existing.getTotalHands();

        this.countOfPerfect = existing.getCountOfPerfect();
        this.countOfOk = existing.getCountOfOk();
        this.countOfMistake = existing.getCountOfMistake();
        this.countOfBlunder = existing.getCountOfBlunder();
    }

    /**
     * True only when all seven counters equal NOT_FOUND, and userId and finalBalancedPosition are
     * ignored. An object from the empty constructor has zeros and returns false. One whose
     * position holds the sentinel but whose eloChange is 0 also returns false.
     */
    public boolean isNotFound() {
        return this.eloChange == NOT_FOUND
                && this.position == NOT_FOUND
                && this.totalHands == NOT_FOUND
                && this.countOfPerfect == NOT_FOUND
                && this.countOfOk == NOT_FOUND
                && this.countOfMistake == NOT_FOUND
                && this.countOfBlunder == NOT_FOUND;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getEloChange() {
        return eloChange;
    }

    public void setEloChange(long eloChange) {
        this.eloChange = eloChange;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getTotalHands() {
        return totalHands;
    }

    public void setTotalHands(long totalHands) {
        this.totalHands = totalHands;
    }

    public long getCountOfPerfect() {
        return countOfPerfect;
    }

    public void setCountOfPerfect(long countOfPerfect) {
        this.countOfPerfect = countOfPerfect;
    }

    public long getCountOfOk() {
        return countOfOk;
    }

    public void setCountOfOk(long countOfOk) {
        this.countOfOk = countOfOk;
    }

    public long getCountOfMistake() {
        return countOfMistake;
    }

    public void setCountOfMistake(long countOfMistake) {
        this.countOfMistake = countOfMistake;
    }

    public long getCountOfBlunder() {
        return countOfBlunder;
    }

    public void setCountOfBlunder(long countOfBlunder) {
        this.countOfBlunder = countOfBlunder;
    }

}
