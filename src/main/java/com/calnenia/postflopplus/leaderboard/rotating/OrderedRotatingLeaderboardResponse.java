/*
 * Pairs a user's rotating standing with a display name and the user's last final position. It
 * forms one entry of the player lists in OrderedRotatingLeaderboardContainerResponse.
 */
package com.calnenia.postflopplus.leaderboard.rotating;

/**
 * Represents somebody's ordered rotating standings
 */
public class OrderedRotatingLeaderboardResponse {

    private OrderedRotatingLeaderboard orderedRotatingLeaderboard;

    private String name;

    private RotatedLeaderboardFinalPosition lastFinalPosition;

    public RotatedLeaderboardFinalPosition getLastFinalPosition() {
        return lastFinalPosition;
    }
    public void setLastFinalPosition(RotatedLeaderboardFinalPosition lastFinalPosition) {
        this.lastFinalPosition = lastFinalPosition;
    }

    /**
     * The empty constructor leaves all three fields null, so their values come only from the
     * setters. The two-argument constructor sets the standing and the name and leaves
     * lastFinalPosition null.
     */
    public OrderedRotatingLeaderboardResponse() {
    }

    public OrderedRotatingLeaderboardResponse(OrderedRotatingLeaderboard orderedRotatingLeaderboard, String name) {
        this.orderedRotatingLeaderboard = orderedRotatingLeaderboard;
        this.name = name;
    }

    public OrderedRotatingLeaderboard getOrderedRotatingLeaderboard() {
        return orderedRotatingLeaderboard;
    }

    public void setOrderedRotatingLeaderboard(OrderedRotatingLeaderboard orderedRotatingLeaderboard) {
        this.orderedRotatingLeaderboard = orderedRotatingLeaderboard;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
