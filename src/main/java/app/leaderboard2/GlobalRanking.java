/*
 * Mutable data holder for a player's overall leaderboard record: answer-quality counters, elo,
 * rank position, total hands, weekly and monthly stats, and the last weekly and monthly final
 * positions. PlayerProfile keeps one in its globalRanking field. Every accessor is a plain get or
 * set with no checks.
 */
package app.leaderboard2;

import app.leaderboard3.FinalPosition;
import app.leaderboard3.UserLeaderboardStats;

public class GlobalRanking
{
    /**
     * Mistakes and blunders share one counter here, while SpotResult keeps them apart; each long
     * field starts at 0 until set.
     */
    private long countOfMistakeOrBlunder;
    private long countOfOk;
    private long countOfPerfect;

    private long elo;
    /**
     * Object fields stay null until a setter runs, so readers of the final positions and the
     * weekly or monthly stats must handle null.
     */
    private FinalPosition lastMonthlyFinalPosition;

    private FinalPosition lastWeeklyFinalPosition;

    private UserLeaderboardStats monthly;
    /**
     * Rank position is a plain long with no range check, and 0 is also its value when nothing was
     * set.
     */
    private long position;

    private long totalHands;

    private UserLeaderboardStats weekly;

    public long getCountOfMistakeOrBlunder() { return countOfMistakeOrBlunder; }

    public long getCountOfOk() { return countOfOk; }

    public long getCountOfPerfect() { return countOfPerfect; }

    public long getElo() { return elo; }

    public FinalPosition getLastMonthlyFinalPosition() { return lastMonthlyFinalPosition; }

    public FinalPosition getLastWeeklyFinalPosition() { return lastWeeklyFinalPosition; }

    public UserLeaderboardStats getMonthly() { return monthly; }

    public long getPosition() { return position; }

    public long getTotalHands() { return totalHands; }

    public UserLeaderboardStats getWeekly() { return weekly; }

    public void setCountOfMistakeOrBlunder(long countOfMistakeOrBlunder) { this.countOfMistakeOrBlunder = countOfMistakeOrBlunder; }

    public void setCountOfOk(long countOfOk) { this.countOfOk = countOfOk; }

    public void setCountOfPerfect(long countOfPerfect) { this.countOfPerfect = countOfPerfect; }

    public void setElo(long elo) { this.elo = elo; }

    public void setLastMonthlyFinalPosition(FinalPosition lastMonthlyFinalPosition) { this.lastMonthlyFinalPosition = lastMonthlyFinalPosition; }

    public void setLastWeeklyFinalPosition(FinalPosition lastWeeklyFinalPosition) { this.lastWeeklyFinalPosition = lastWeeklyFinalPosition; }

    public void setMonthly(UserLeaderboardStats monthly) { this.monthly = monthly; }

    public void setPosition(long position) { this.position = position; }

    public void setTotalHands(long totalHands) { this.totalHands = totalHands; }

    public void setWeekly(UserLeaderboardStats weekly) { this.weekly = weekly; }
}
