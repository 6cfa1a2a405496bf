/*
 * Names a current champion or prize winner, together with one final position and lists of past
 * weekly and monthly final positions. OrderedRotatingLeaderboardContainerResponse keeps lists of
 * these.
 */
package com.calnenia.postflopplus.leaderboard.rotating;

import java.util.ArrayList;
import java.util.List;

public class OrdereredRotatingCurrentChampion {

    private String name;
    /**
     * Holds a whole RotatedLeaderboardFinalPosition rather than a number, and it is null until
     * set.
     */
    private RotatedLeaderboardFinalPosition position;
    private List<RotatedLeaderboardFinalPosition> weeklyFinalPositions;
    private List<RotatedLeaderboardFinalPosition> monthlyFinalPositions;

    /**
     * While the field is null, the getter stores and returns a new empty list, so callers always
     * receive a list and any items they add are kept. The monthly getter works the same way.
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RotatedLeaderboardFinalPosition getPosition() {
        return position;
    }

    public void setPosition(RotatedLeaderboardFinalPosition position) {
        this.position = position;
    }
}
