/*
 * Describes one user's live standing in a rotating leaderboard: user id, elo change, position,
 * hand total, four quality counters and a balanced position. It is the live counterpart of
 * RotatedLeaderboardFinalPosition, whose copy constructor reads the user id and every counter from
 * it.
 */
package com.calnenia.postflopplus.leaderboard.rotating;

import app.leaderboard3.BalancedPosition;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Represents somebody's ordered rotating standings
 */
public class OrderedRotatingLeaderboard {

    private String userId;

    /**
     * The counters are primitive longs, so absent values read as 0.
     */
    private long eloChange;
    private long position;
    private long totalHands;

    private long countOfPerfect;
    private long countOfOk;
    private long countOfMistake;
    private long countOfBlunder;

    /**
     * Marked JsonIgnore, so Jackson neither writes nor reads this field. A deserialized instance
     * starts with false, and only a call to setTemporary changes it.
     */
    @JsonIgnore
    private boolean temporary = false;

    /**
     * RotatedLeaderboardFinalPosition's copy constructor does not read this field, so a snapshot
     * made from this object carries no balanced data.
     */
    private BalancedPosition balancedPosition;

    public BalancedPosition getBalancedPosition() {
        return balancedPosition;
    }

    public void setBalancedPosition(BalancedPosition balancedPosition) {
        this.balancedPosition = balancedPosition;
    }

    public boolean isTemporary() {
        return temporary;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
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
