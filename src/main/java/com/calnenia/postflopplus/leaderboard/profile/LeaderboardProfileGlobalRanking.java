/*
 * Carries a user's overall ranking: the elo value, position, hand total and counts per answer
 * quality. It also holds the current weekly and monthly standings and the last final position of
 * each period. It has only fields with getters and setters, which are filled when a
 * LeaderboardProfile is built from fetched data.
 */
package com.calnenia.postflopplus.leaderboard.profile;

import com.calnenia.postflopplus.leaderboard.rotating.OrderedRotatingLeaderboard;
import com.calnenia.postflopplus.leaderboard.rotating.RotatedLeaderboardFinalPosition;

/**
 * The global ranking for a user
 *
 */
public class LeaderboardProfileGlobalRanking {

    /**
     * All long fields default to 0 when never set, so a missing value and a real zero look the
     * same.
     */
    private long elo;
    private long position;
    private long totalHands;

    /**
     * Mistakes and blunders share one counter here, while LeaderboardProfileSpotRanking and
     * OrderedRotatingLeaderboard keep them in separate fields.
     */
    private long countOfPerfect;
    private long countOfOk;
    private long countOfMistakeOrBlunder;

    /**
     * Weekly and monthly hold the live standings for the current periods as
     * OrderedRotatingLeaderboard objects, and both stay null until set.
     */
    private OrderedRotatingLeaderboard weekly;
    private OrderedRotatingLeaderboard monthly;

    /**
     * This is the last finished weekly result, a RotatedLeaderboardFinalPosition snapshot rather
     * than a live standing. It is null until set, and its getter substitutes no default.
     */
    private RotatedLeaderboardFinalPosition lastWeeklyFinalPosition;
    public RotatedLeaderboardFinalPosition getLastWeeklyFinalPosition() {
        return lastWeeklyFinalPosition;
    }

    public void setLastWeeklyFinalPosition(RotatedLeaderboardFinalPosition lastWeeklyFinalPosition) {
        this.lastWeeklyFinalPosition = lastWeeklyFinalPosition;
    }

    private RotatedLeaderboardFinalPosition lastMonthlyFinalPosition;
    public RotatedLeaderboardFinalPosition getLastMonthlyFinalPosition() {
        return lastMonthlyFinalPosition;
    }

    public void setLastMonthlyFinalPosition(RotatedLeaderboardFinalPosition lastMonthlyFinalPosition) {
        this.lastMonthlyFinalPosition = lastMonthlyFinalPosition;
    }

    public long getElo() {
        return elo;
    }

    public void setElo(long elo) {
        this.elo = elo;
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

    public long getCountOfMistakeOrBlunder() {
        return countOfMistakeOrBlunder;
    }

    public void setCountOfMistakeOrBlunder(long countOfMistakeOrBlunder) {
        this.countOfMistakeOrBlunder = countOfMistakeOrBlunder;
    }

    public OrderedRotatingLeaderboard getWeekly() {
        return weekly;
    }

    public void setWeekly(OrderedRotatingLeaderboard weekly) {
        this.weekly = weekly;
    }

    public OrderedRotatingLeaderboard getMonthly() {
        return monthly;
    }

    public void setMonthly(OrderedRotatingLeaderboard monthly) {
        this.monthly = monthly;
    }
}
