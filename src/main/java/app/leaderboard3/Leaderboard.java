/*
 * Describes one rotating leaderboard as the client receives it: its id, period type, expiry time,
 * total player count, one player entry, neighbouring and top players, champion and prize-winner
 * standings, and a reward map. Three getters, for champions, prize winners and rewards, create and
 * store an empty collection when the field is null. The three player lists instead start out empty
 * when the object is constructed.
 */
package app.leaderboard3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Leaderboard {
    private List<ChampionStanding> currentChampions;

    /**
     * The map is keyed by a boxed Long. It is created empty on first access and stored, so entries
     * put through the returned map remain on this leaderboard.
     */
    public Map<Long, CompetitionReward> getBalancedCompetitionRewards() {
        if (balancedCompetitionRewards == null) {
            balancedCompetitionRewards = new HashMap<>();
        }
        return balancedCompetitionRewards;
    }

    /**
     * Creates and stores an empty list when the field is null, so this getter does not return
     * null.
     */
    public List<ChampionStanding> getCurrentChampions() {
        if (currentChampions == null) {
            currentChampions = new ArrayList<>();
        }
        return currentChampions;
    }

    public List<ChampionStanding> getCurrentPrizeWinners() {
        if (currentPrizeWinners == null) {
            currentPrizeWinners = new ArrayList<>();
        }
        return currentPrizeWinners;
    }

    public DurationType getDurationType() {
        return durationType;
    }

    /**
     * Returned exactly as it was set; no time-zone or unit conversion happens here.
     */
    public long getExpirationDateInMilliseconds() {
        return expirationDateInMilliseconds;
    }

    public String getLeaderboardId() {
        return leaderboardId;
    }

    public LeaderboardPlayer getPlayer() {
        return player;
    }

    /**
     * This list starts empty when the object is constructed, but there is no lazy fallback, so it
     * returns null if the setter was given null. The same holds for playersJustBelow and
     * topPlayers.
     */
    public List<LeaderboardPlayer> getPlayersJustAbove() {
        return playersJustAbove;
    }

    public List<LeaderboardPlayer> getPlayersJustBelow() {
        return playersJustBelow;
    }

    public List<LeaderboardPlayer> getTopPlayers() {
        return topPlayers;
    }

    /**
     * Stored as a separate count; it is not computed from the sizes of the player lists.
     */
    public long getTotalPlayers() {
        return totalPlayers;
    }

    public void setBalancedCompetitionRewards(Map<Long, CompetitionReward> balancedCompetitionRewards) {
        this.balancedCompetitionRewards = balancedCompetitionRewards;
    }

    public void setCurrentChampions(List<ChampionStanding> currentChampions) {
        this.currentChampions = currentChampions;
    }

    public void setCurrentPrizeWinners(List<ChampionStanding> currentPrizeWinners) {
        this.currentPrizeWinners = currentPrizeWinners;
    }

    public void setDurationType(DurationType durationType) { this.durationType = durationType;}

    public void setExpirationDateInMilliseconds(long expirationDateInMilliseconds) {
        this.expirationDateInMilliseconds = expirationDateInMilliseconds;
    }

    public void setLeaderboardId(String leaderboardId) { this.leaderboardId = leaderboardId;}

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

    /**
     * Null until first read or set; getCurrentPrizeWinners replaces null with an empty list.
     */
    private List<ChampionStanding> currentPrizeWinners;

    private Map<Long, CompetitionReward> balancedCompetitionRewards;

    private DurationType durationType;

    private long expirationDateInMilliseconds;

    private String leaderboardId;

    private LeaderboardPlayer player;

    /**
     * Starts empty so that a leaderboard with no neighbours yields an empty list instead of null,
     * unless the setter replaces it.
     */
    private List<LeaderboardPlayer> playersJustAbove = new ArrayList<>();

    private List<LeaderboardPlayer> playersJustBelow = new ArrayList<>();

    private List<LeaderboardPlayer> topPlayers = new ArrayList<>();

    private long totalPlayers;
}
