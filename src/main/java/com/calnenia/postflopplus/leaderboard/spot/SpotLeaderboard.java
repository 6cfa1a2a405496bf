package com.calnenia.postflopplus.leaderboard.spot;

import java.util.ArrayList;
import java.util.List;

/**
 * Leaderboard for one spot: the player's own entry, the top list, and the entries just above and
 * below the player. The lists start empty rather than null, and totalPlayers starts at 0, until
 * they are set.
 */
public class SpotLeaderboard {

    private SpotLeaderboardEntry player;
    private long totalPlayers;
    private List<SpotLeaderboardEntry> topPlayers = new ArrayList<>();
    private List<SpotLeaderboardEntry> playersJustAbove = new ArrayList<>();
    private List<SpotLeaderboardEntry> playersJustBelow = new ArrayList<>();


    public SpotLeaderboardEntry getPlayer() {
        return player;
    }

    public void setPlayer(SpotLeaderboardEntry player) {
        this.player = player;
    }

    public List<SpotLeaderboardEntry> getTopPlayers() {
        return topPlayers;
    }

    /**
     * The setters store whatever is passed, including null, and that replaces the empty default
     * list.
     */
    public void setTopPlayers(List<SpotLeaderboardEntry> topPlayers) {
        this.topPlayers = topPlayers;
    }

    public List<SpotLeaderboardEntry> getPlayersJustAbove() {
        return playersJustAbove;
    }

    public void setPlayersJustAbove(List<SpotLeaderboardEntry> playersJustAbove) {
        this.playersJustAbove = playersJustAbove;
    }

    public List<SpotLeaderboardEntry> getPlayersJustBelow() {
        return playersJustBelow;
    }

    public void setPlayersJustBelow(List<SpotLeaderboardEntry> playersJustBelow) {
        this.playersJustBelow = playersJustBelow;
    }

    public long getTotalPlayers() {
        return totalPlayers;
    }

    public void setTotalPlayers(long totalPlayers) {
        this.totalPlayers = totalPlayers;
    }
}
