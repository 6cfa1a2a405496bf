/*
 * Holds a user's ranking within one spot, described by a guid, the pot, the in-position and
 * out-of-position seats, the spot type, format, stack sizes and table size. Beside that
 * description sit the ranking figures: elo change, position, hand total, four quality counts and
 * live weekly and monthly standings. It has only fields with getters and setters, and
 * LeaderboardProfile keeps a list of these.
 */
package com.calnenia.postflopplus.leaderboard.profile;

import com.calnenia.postflopplus.leaderboard.rotating.OrderedRotatingLeaderboard;
import com.calnenia.postflopplus.player.SeatPosition;
import com.calnenia.postflopplus.spots.AvailableSpotType;
import com.calnenia.postflopplus.spots.SpotFormat;

/**
 * The spot type (vs UTG, vs CO, vs Button, BB vs Button, etc) ranking for a user
 *
 */
public class LeaderboardProfileSpotRanking {

    private String spotGuid;
    /**
     * Pot and the stack sizes are floats, so fractional amounts survive. Every numeric field reads
     * 0 when never set.
     */
    private float pot;
    /**
     * The two seats are set independently, with no check against each other or against tablesize.
     */
    private SeatPosition playerInPosition;
    private SeatPosition playerOutOfPosition;
    private AvailableSpotType type;
    private SpotFormat format;
    private float stacksize;
    private int tablesize;

    /**
     * Kept apart from stacksize: the two are set and read independently, so changing one leaves
     * the other as it was.
     */
    private float preflopStartingStacksize;

    public float getPreflopStartingStacksize() {
        return preflopStartingStacksize;
    }

    public void setPreflopStartingStacksize(float preflopStartingStacksize) {
        this.preflopStartingStacksize = preflopStartingStacksize;
    }

    public int getTablesize() {
        return tablesize;
    }

    public void setTablesize(int tablesize) {
        this.tablesize = tablesize;
    }

    public float getStacksize() {
        return stacksize;
    }

    public void setStacksize(float stacksize) {
        this.stacksize = stacksize;
    }

    public SpotFormat getFormat() {
        return format;
    }

    public void setFormat(SpotFormat format) {
        this.format = format;
    }

    public AvailableSpotType getType() {
        return type;
    }

    public void setType(AvailableSpotType type) {
        this.type = type;
    }

    public SeatPosition getPlayerOutOfPosition() {
        return playerOutOfPosition;
    }

    public void setPlayerOutOfPosition(SeatPosition playerOutOfPosition) {
        this.playerOutOfPosition = playerOutOfPosition;
    }

    public SeatPosition getPlayerInPosition() {
        return playerInPosition;
    }

    public void setPlayerInPosition(SeatPosition playerInPosition) {
        this.playerInPosition = playerInPosition;
    }

    public float getPot() {
        return pot;
    }

    public void setPot(float pot) {
        this.pot = pot;
    }

    public String getSpotGuid() {
        return spotGuid;
    }

    public void setSpotGuid(String spotGuid) {
        this.spotGuid = spotGuid;
    }

    /**
     * The ranking part begins here with eloChange, a change rather than a rating, unlike the elo
     * field of LeaderboardProfileGlobalRanking.
     */
    private long eloChange;
    private long position;
    /**
     * totalHands is stored as given, and nothing here ties it to the sum of the four quality
     * counters.
     */
    private long totalHands;

    private long countOfPerfect;
    private long countOfOk;
    /**
     * Mistakes and blunders are counted separately here, unlike the combined
     * countOfMistakeOrBlunder of the global ranking.
     */
    private long countOfMistake;
    private long countOfBlunder;

    /**
     * These are the live weekly and monthly standings for this spot only, and both are null until
     * set.
     */
    private OrderedRotatingLeaderboard weekly;
    private OrderedRotatingLeaderboard monthly;

    public long getEloChange() {
        return eloChange;
    }

    public void setEloChange(long eloChange) {
        this.eloChange = eloChange;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getTotalHands() {
        return totalHands;
    }

    public void setTotalHands(long totalHands) {
        this.totalHands = totalHands;
    }

    public long getCountOfPerfect() {
        return countOfPerfect;
    }

    public void setCountOfPerfect(long countOfPerfect) {
        this.countOfPerfect = countOfPerfect;
    }

    public long getCountOfOk() {
        return countOfOk;
    }

    public void setCountOfOk(long countOfOk) {
        this.countOfOk = countOfOk;
    }

    public long getCountOfMistake() {
        return countOfMistake;
    }

    public void setCountOfMistake(long countOfMistake) {
        this.countOfMistake = countOfMistake;
    }

    public long getCountOfBlunder() {
        return countOfBlunder;
    }

    public void setCountOfBlunder(long countOfBlunder) {
        this.countOfBlunder = countOfBlunder;
    }

    public OrderedRotatingLeaderboard getWeekly() {
        return weekly;
    }

    public void setWeekly(OrderedRotatingLeaderboard weekly) {
        this.weekly = weekly;
    }

    public OrderedRotatingLeaderboard getMonthly() {
        return monthly;
    }

    public void setMonthly(OrderedRotatingLeaderboard monthly) {
        this.monthly = monthly;
    }
}
