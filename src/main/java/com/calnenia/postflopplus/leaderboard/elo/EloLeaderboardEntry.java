/*
 * Serializable leaderboard row with a player's display name, user id, Elo, total hands and result
 * counts. It is used as the player entry and inside the three lists of EloLeaderboard. Its numeric
 * fields mirror the totals the reporting services post as query parameters.
 */
package com.calnenia.postflopplus.leaderboard.elo;

import java.io.Serializable;

public class EloLeaderboardEntry implements Serializable {

    private String name;
    private String userId;
    private long totalHands;
    private long elo;

    private long countOfPerfect;
    private long countOfOk;
    /**
     * Mistakes and blunders share one count here, matching the single countOfMistakeOrBlunder
     * value the services post.
     */
    private long countOfMistakeOrBlunder;

    /**
     * Leaves every field at its default: null for name and userId, and 0 for Elo and the counts.
     */
    public EloLeaderboardEntry() {
    }

    /**
     * Sets every field except name, which stays null until setName is called.
     */
    public EloLeaderboardEntry(String userId, long totalHands, long elo, long countOfPerfect, long countOfOk, long countOfMistakeOrBlunder) {
        this.userId = userId;
        this.totalHands = totalHands;
        this.elo = elo;
        this.countOfPerfect = countOfPerfect;
        this.countOfOk = countOfOk;
        this.countOfMistakeOrBlunder = countOfMistakeOrBlunder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getTotalHands() {
        return totalHands;
    }

    public void setTotalHands(long totalHands) {
        this.totalHands = totalHands;
    }

    public long getElo() {
        return elo;
    }

    public void setElo(long elo) {
        this.elo = elo;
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

    public long getCountOfMistakeOrBlunder() {
        return countOfMistakeOrBlunder;
    }

    public void setCountOfMistakeOrBlunder(long countOfMistakeOrBlunder) {
        this.countOfMistakeOrBlunder = countOfMistakeOrBlunder;
    }
}
