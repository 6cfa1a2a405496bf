/*
 * Pairs a display name with a user's current stats entry and that user's last final position. The
 * two-argument constructor fills only the name and stats.
 */
package app.leaderboard3;

public class LeaderboardPlayer {

    public LeaderboardPlayer() {
    }

    public FinalPosition getLastFinalPosition() {
        return lastFinalPosition;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stats entry for this player on the current board. It can be null when built with
     * the no-argument constructor.
     */
    public UserLeaderboardStats getOrderedRotatingLeaderboard() {
        return orderedRotatingLeaderboard;
    }

    public void setLastFinalPosition(FinalPosition lastFinalPosition) {
        this.lastFinalPosition = lastFinalPosition;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderedRotatingLeaderboard(UserLeaderboardStats orderedRotatingLeaderboard) {
        this.orderedRotatingLeaderboard = orderedRotatingLeaderboard;
    }

    private FinalPosition lastFinalPosition;

    private String name;

    private UserLeaderboardStats orderedRotatingLeaderboard;

    /**
     * lastFinalPosition is left null; set it separately when a previous result exists.
     */
    public LeaderboardPlayer(UserLeaderboardStats orderedRotatingLeaderboard, String name) {
        this.orderedRotatingLeaderboard = orderedRotatingLeaderboard;
        this.name = name;
    }
}
