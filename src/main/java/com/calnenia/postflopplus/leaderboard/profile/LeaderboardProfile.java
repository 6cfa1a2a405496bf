/*
 * Holds one user's complete leaderboard profile as a plain data object: identity, a head-to-head
 * record, a global ranking, per-spot rankings and lists of past weekly and monthly final
 * positions. LeaderboardProfileService fills it from fetched JSON text, and callers read it
 * through getters. No method here computes or validates anything.
 */
package com.calnenia.postflopplus.leaderboard.profile;

import app.leaderboard2.HeadToHeadRecord;
import com.calnenia.postflopplus.leaderboard.rotating.RotatedLeaderboardFinalPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * Complete user leaderboard profile
 *
 */
public class LeaderboardProfile {

    private String userId;
    private String name;
    private HeadToHeadRecord headToHeadScore;
    private LeaderboardProfileGlobalRanking globalRanking;
    /**
     * Starts as an empty list, but setSpotRankings can replace it with null, and getSpotRankings
     * then returns null rather than a new list.
     */
    private List<LeaderboardProfileSpotRanking> spotRankings = new ArrayList<>();

    private List<RotatedLeaderboardFinalPosition> weeklyFinalPositions;
    /**
     * While the field is null, this creates and stores an empty list on first read, so a caller
     * always gets a list. Items the caller adds stay in the profile, and later reads return that
     * same list.
     */
    public List<RotatedLeaderboardFinalPosition> getWeeklyFinalPositions() {
        if(weeklyFinalPositions == null) {
            weeklyFinalPositions = new ArrayList<>();
        }
        return weeklyFinalPositions;
    }

    public void setWeeklyFinalPositions(List<RotatedLeaderboardFinalPosition> weeklyFinalPositions) {
        this.weeklyFinalPositions = weeklyFinalPositions;
    }

    public List<RotatedLeaderboardFinalPosition> getMonthlyFinalPositions() {
        if(monthlyFinalPositions == null) {
            monthlyFinalPositions = new ArrayList<>();
        }
        return monthlyFinalPositions;
    }

    public void setMonthlyFinalPositions(List<RotatedLeaderboardFinalPosition> monthlyFinalPositions) {
        this.monthlyFinalPositions = monthlyFinalPositions;
    }

    /**
     * Declared below its accessors, this list follows the same null-to-empty rule as the weekly
     * list.
     */
    private List<RotatedLeaderboardFinalPosition> monthlyFinalPositions;

    public HeadToHeadRecord getHeadToHeadScore() {
        return headToHeadScore;
    }

    public void setHeadToHeadScore(HeadToHeadRecord headToHeadScore) {
        this.headToHeadScore = headToHeadScore;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LeaderboardProfileGlobalRanking getGlobalRanking() {
        return globalRanking;
    }

    public void setGlobalRanking(LeaderboardProfileGlobalRanking globalRanking) {
        this.globalRanking = globalRanking;
    }

    public List<LeaderboardProfileSpotRanking> getSpotRankings() {
        return spotRankings;
    }

    public void setSpotRankings(List<LeaderboardProfileSpotRanking> spotRankings) {
        this.spotRankings = spotRankings;
    }
}
