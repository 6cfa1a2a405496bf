/*
 * Holds one leaderboard result that LeaderboardClient.loadLeaderboard parses from the server's
 * JSON for a spot: the top players, the players ranked just above and just below the requesting
 * player, that player's own entry, and the total number of players.
 */
package leaderboard2;

import java.util.ArrayList;
import java.util.List;

public class Leaderboard {

    /**
     * The three lists start empty rather than null, and each setter stores the list it is given,
     * so later changes to that list show through the getter.
     */
    private List<LeaderboardPlayer> topPlayers = new ArrayList<>();

    private List<LeaderboardPlayer> playersJustAbove = new ArrayList<>();

    private List<LeaderboardPlayer> playersJustBelow = new ArrayList<>();

    private LeaderboardPlayer player;

    private long totalPlayers;

    public LeaderboardPlayer getPlayer() {
        return player;
    }

    public List<LeaderboardPlayer> getPlayersJustAbove() {
        return playersJustAbove;
    }

    public List<LeaderboardPlayer> getPlayersJustBelow() {
        return playersJustBelow;
    }

    public List<LeaderboardPlayer> getTopPlayers() {
        return topPlayers;
    }

    public long getTotalPlayers() {
        return totalPlayers;
    }

    public void setPlayer(LeaderboardPlayer player) {
        this.player = player;
    }

    public void setPlayersJustAbove(List<LeaderboardPlayer> playersJustAbove) {
        this.playersJustAbove = playersJustAbove;
    }

    public void setPlayersJustBelow(List<LeaderboardPlayer> playersJustBelow) {
        this.playersJustBelow = playersJustBelow;
    }

    public void setTopPlayers(List<LeaderboardPlayer> topPlayers) {
        this.topPlayers = topPlayers;
    }

    public void setTotalPlayers(long totalPlayers) {
        this.totalPlayers = totalPlayers;
    }

}
