/*
 * One row of a Leaderboard: a player's name, user id, rank position and their SpotScore, held as
 * plain get/set properties with no checks.
 */
package leaderboard2;

public class LeaderboardPlayer {

    private String name;

    /**
     * Stays 0 until set.
     */
    private long position;

    private SpotScore spotScore;

    private String userId;

    public String getName() {
        return name;
    }

    public long getPosition() {
        return position;
    }

    public SpotScore getSpotScore() {
        return spotScore;
    }

    public String getUserId() {
        return userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setSpotScore(SpotScore spotScore) {
        this.spotScore = spotScore;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
