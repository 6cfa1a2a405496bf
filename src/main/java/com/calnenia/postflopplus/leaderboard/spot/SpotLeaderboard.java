/*
 * Carries one spot's leaderboard as SpotLeaderboardService decodes it from the server's JSON. It
 * holds a single player entry, a total player count and three player lists named for the top of
 * the board and for the entries just above and just below. It has no logic of its own beyond
 * getters and setters.
 */
package com.calnenia.postflopplus.leaderboard.spot;

import leaderboard2.LeaderboardPlayer;

import java.util.ArrayList;
import java.util.List;

public class SpotLeaderboard {

    private LeaderboardPlayer player;
    private long totalPlayers;
    /**
     * The three lists start empty, so an instance built in code returns an empty list, not null,
     * until a setter replaces it.
     */
    private List<LeaderboardPlayer> topPlayers = new ArrayList<>();
    private List<LeaderboardPlayer> playersJustAbove = new ArrayList<>();
    private List<LeaderboardPlayer> playersJustBelow = new ArrayList<>();


    public LeaderboardPlayer getPlayer() {
        return player;
    }

    public void setPlayer(LeaderboardPlayer player) {
        this.player = player;
    }

    public List<LeaderboardPlayer> getTopPlayers() {
        return topPlayers;
    }

    public void setTopPlayers(List<LeaderboardPlayer> topPlayers) {
        this.topPlayers = topPlayers;
    }

    public List<LeaderboardPlayer> getPlayersJustAbove() {
        return playersJustAbove;
    }

    public void setPlayersJustAbove(List<LeaderboardPlayer> playersJustAbove) {
        this.playersJustAbove = playersJustAbove;
    }

    public List<LeaderboardPlayer> getPlayersJustBelow() {
        return playersJustBelow;
    }

    public void setPlayersJustBelow(List<LeaderboardPlayer> playersJustBelow) {
        this.playersJustBelow = playersJustBelow;
    }

    public long getTotalPlayers() {
        return totalPlayers;
    }

    public void setTotalPlayers(long totalPlayers) {
        this.totalPlayers = totalPlayers;
    }
}
