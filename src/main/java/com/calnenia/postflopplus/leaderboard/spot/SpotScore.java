/*
 * A serializable record of one spot result: the spot id, the Elo change, the hand total and four
 * outcome counts (perfect, ok, mistake, blunder). Its field names match the query parameters that
 * SpotLeaderboardService sends when it reports a score.
 */
package com.calnenia.postflopplus.leaderboard.spot;

import java.io.Serializable;

public class SpotScore implements Serializable {

    private String spotGuid;
    private long eloChange;
    private long totalHands;
    private long countOfPerfect;
    private long countOfOk;
    private long countOfMistake;
    private long countOfBlunder;

    /**
     * Allows an empty instance to be created and then filled one field at a time through the
     * setters.
     */
    public SpotScore() {
    }

    /**
     * Takes totalHands before eloChange, the reverse of the field order, so positional calls must
     * follow this parameter list; swapping two long arguments still compiles.
     */
    public SpotScore(String spotGuid, long totalHands, long eloChange, long countOfPerfect, long countOfOk, long countOfMistake, long countOfBlunder) {
        this.spotGuid = spotGuid;
        this.totalHands = totalHands;
        this.eloChange = eloChange;
        this.countOfPerfect = countOfPerfect;
        this.countOfOk = countOfOk;
        this.countOfMistake = countOfMistake;
        this.countOfBlunder = countOfBlunder;
    }

    public String getSpotGuid() {
        return spotGuid;
    }

    public void setSpotGuid(String spotGuid) {
        this.spotGuid = spotGuid;
    }

    public long getTotalHands() {
        return totalHands;
    }

    public void setTotalHands(long totalHands) {
        this.totalHands = totalHands;
    }

    public long getEloChange() {
        return eloChange;
    }

    public void setEloChange(long eloChange) {
        this.eloChange = eloChange;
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
