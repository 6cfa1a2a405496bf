/*
 * Data holder for one player's profile as returned by LeaderboardApi: name, user id, global
 * ranking, head-to-head record, per-spot results, and lists of weekly and monthly final positions.
 */
package app.leaderboard2;

import app.leaderboard3.FinalPosition;

import java.util.ArrayList;
import java.util.List;

public class PlayerProfile
{
    /**
     * Null until set; no default object is created for the ranking or the head-to-head record.
     */
    private GlobalRanking globalRanking;
    private HeadToHeadRecord headToHeadScore;

    private List<FinalPosition> monthlyFinalPositions;

    private String name;
    /**
     * Starts as an empty list, but setSpotRankings can replace it with null, which the getter then
     * returns as is.
     */
    private List<SpotResult> spotRankings = new ArrayList<>();

    private String userId;
    private List<FinalPosition> weeklyFinalPositions;

    public GlobalRanking getGlobalRanking() { return globalRanking; }

    public HeadToHeadRecord getHeadToHeadScore() { return headToHeadScore; }

    /**
     * Creates and keeps an empty list when none is stored, so this never returns null; the stored
     * list itself is returned, so changes to it change the profile.
     */
    public List<FinalPosition> getMonthlyFinalPositions() {
        if (monthlyFinalPositions == null) {
            monthlyFinalPositions = new ArrayList<>();
        }

        return monthlyFinalPositions;
    }

    public String getName() { return name; }

    public List<SpotResult> getSpotRankings() { return spotRankings; }

    public String getUserId() { return userId; }

    /**
     * Follows the same lazy empty-list rule as the monthly getter.
     */
    public List<FinalPosition> getWeeklyFinalPositions() {
        if (weeklyFinalPositions == null) {
            weeklyFinalPositions = new ArrayList<>();
        }

        return weeklyFinalPositions;
    }

    public void setGlobalRanking(GlobalRanking globalRanking) { this.globalRanking = globalRanking; }

    public void setHeadToHeadScore(HeadToHeadRecord headToHeadScore) { this.headToHeadScore = headToHeadScore; }

    public void setMonthlyFinalPositions(List<FinalPosition> monthlyFinalPositions) { this.monthlyFinalPositions = monthlyFinalPositions; }

    public void setName(String name) { this.name = name; }

    public void setSpotRankings(List<SpotResult> spotRankings) { this.spotRankings = spotRankings; }

    public void setUserId(String userId) { this.userId = userId; }

    public void setWeeklyFinalPositions(List<FinalPosition> weeklyFinalPositions) { this.weeklyFinalPositions = weeklyFinalPositions; }
}
