/*
 * Bundles one rotating leaderboard view for a user: the user's own entry, top players, the players
 * ranked just above and just below, current champions and prize winners. It also holds the player
 * total, an expiry value, the duration type, a reward table and the leaderboard id. Each
 * player-list entry is an OrderedRotatingLeaderboardResponse that pairs a standing with a name. It
 * is a data holder only: its getters either return fields as set or create empty collections when
 * those are null.
 */
package com.calnenia.postflopplus.leaderboard.rotating;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contains the user leaderboard standing and users just above and just below
 *
 */
public class OrderedRotatingLeaderboardContainerResponse {

    private OrderedRotatingLeaderboardResponse player;

    private long totalPlayers;

    public long getTotalPlayers() {
        return totalPlayers;
    }

    public void setTotalPlayers(long totalPlayers) {
        this.totalPlayers = totalPlayers;
    }

    /**
     * Created lazily: while the field is null, the getter stores and returns a new empty list.
     * Callers can therefore iterate or add without a null check, and their additions persist.
     */
    private List<OrdereredRotatingCurrentChampion> currentChampions;

    public List<OrdereredRotatingCurrentChampion> getCurrentChampions() {
        if(currentChampions == null) {
            currentChampions = new ArrayList<>();
        }
        return currentChampions;
    }

    public void setCurrentChampions(List<OrdereredRotatingCurrentChampion> currentChampions) {
        this.currentChampions = currentChampions;
    }

    public OrderedRotatingLeaderboardResponse getPlayer() {
        return player;
    }

    public void setPlayer(OrderedRotatingLeaderboardResponse player) {
        this.player = player;
    }

    /**
     * Starts as an empty list instead of being created lazily, so setTopPlayers(null) leaves the
     * getter returning null. The same holds for playersJustAbove and playersJustBelow.
     */
    private List<OrderedRotatingLeaderboardResponse> topPlayers = new ArrayList<>();

    public List<OrderedRotatingLeaderboardResponse> getTopPlayers() {
        return topPlayers;
    }

    public void setTopPlayers(List<OrderedRotatingLeaderboardResponse> topPlayers) {
        this.topPlayers = topPlayers;
    }

    private List<OrderedRotatingLeaderboardResponse> playersJustAbove = new ArrayList<>();

    public List<OrderedRotatingLeaderboardResponse> getPlayersJustAbove() {
        return playersJustAbove;
    }

    public void setPlayersJustAbove(List<OrderedRotatingLeaderboardResponse> playersJustAbove) {
        this.playersJustAbove = playersJustAbove;
    }

    private List<OrderedRotatingLeaderboardResponse> playersJustBelow = new ArrayList<>();

    public List<OrderedRotatingLeaderboardResponse> getPlayersJustBelow() {
        return playersJustBelow;
    }

    public void setPlayersJustBelow(List<OrderedRotatingLeaderboardResponse> playersJustBelow) {
        this.playersJustBelow = playersJustBelow;
    }

    /**
     * Kept as a raw long with no conversion or check, and it reads 0 when never set.
     */
    private long expirationDateInMilliseconds;

    public long getExpirationDateInMilliseconds() {
        return expirationDateInMilliseconds;
    }

    public void setExpirationDateInMilliseconds(long expirationDateInMilliseconds) {
        this.expirationDateInMilliseconds = expirationDateInMilliseconds;
    }

    private RotatingLeaderboardDurationType durationType;

    public RotatingLeaderboardDurationType getDurationType() {
        return durationType;
    }

    public void setDurationType(RotatingLeaderboardDurationType durationType) {
        this.durationType = durationType;
    }

    /**
     * Rewards are keyed by a Long. The getter replaces null with a new empty HashMap and stores
     * it, so a lookup on a fresh instance finds no entry instead of failing.
     */
    private Map<Long, RotatedLeaderboardReward> balancedCompetitionRewards;

    public Map<Long, RotatedLeaderboardReward> getBalancedCompetitionRewards() {
        if(balancedCompetitionRewards == null) {
            balancedCompetitionRewards = new HashMap<>();
        }
        return balancedCompetitionRewards;
    }

    public void setBalancedCompetitionRewards(Map<Long, RotatedLeaderboardReward> balancedCompetitionRewards) {
        this.balancedCompetitionRewards = balancedCompetitionRewards;
    }

    /**
     * Holds OrdereredRotatingCurrentChampion entries like currentChampions and follows the same
     * null-to-empty rule.
     */
    private List<OrdereredRotatingCurrentChampion> currentPrizeWinners;

    public List<OrdereredRotatingCurrentChampion> getCurrentPrizeWinners() {
        if(currentPrizeWinners == null) {
            currentPrizeWinners = new ArrayList<>();
        }
        return currentPrizeWinners;
    }

    public void setCurrentPrizeWinners(List<OrdereredRotatingCurrentChampion> currentPrizeWinners) {
        this.currentPrizeWinners = currentPrizeWinners;
    }

    private String leaderboardId;
    public String getLeaderboardId() {
        return leaderboardId;
    }

    public void setLeaderboardId(String leaderboardId) {
        this.leaderboardId = leaderboardId;
    }
}
