/*
 * Serializable snapshot of an Elo leaderboard, built from server JSON by
 * EloLeaderboardService.getLeaderboard through JsonHandler. It holds the requesting player's own
 * entry, three lists of other entries, the total player count and the player's position. It has
 * plain getters and setters with no checks tying the fields to each other.
 */
package com.calnenia.postflopplus.leaderboard.elo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EloLeaderboard implements Serializable {

    private EloLeaderboardEntry player;
    /**
     * The three lists start empty, so their getters return a non-null list unless null is assigned
     * through a setter.
     */
    private List<EloLeaderboardEntry> topPlayers = new ArrayList<>();
    private List<EloLeaderboardEntry> playersJustAbove = new ArrayList<>();
    private List<EloLeaderboardEntry> playersJustBelow = new ArrayList<>();
    private long totalPlayers;
    private long position;

    public long getTotalPlayers() {
        return totalPlayers;
    }

    public void setTotalPlayers(long totalPlayers) {
        this.totalPlayers = totalPlayers;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public EloLeaderboardEntry getPlayer() {
        return player;
    }

    public void setPlayer(EloLeaderboardEntry player) {
        this.player = player;
    }

    public List<EloLeaderboardEntry> getTopPlayers() {
        return topPlayers;
    }

    public void setTopPlayers(List<EloLeaderboardEntry> topPlayers) {
        this.topPlayers = topPlayers;
    }

    public List<EloLeaderboardEntry> getPlayersJustAbove() {
        return playersJustAbove;
    }

    public void setPlayersJustAbove(List<EloLeaderboardEntry> playersJustAbove) {
        this.playersJustAbove = playersJustAbove;
    }

    public List<EloLeaderboardEntry> getPlayersJustBelow() {
        return playersJustBelow;
    }

    public void setPlayersJustBelow(List<EloLeaderboardEntry> playersJustBelow) {
        this.playersJustBelow = playersJustBelow;
    }
}
