/*
 * Data holder for a player's result in one spot: separate counts for blunder, mistake, ok and
 * perfect answers, elo change, rank position, total hands, and weekly and monthly stats. It also
 * carries the spot's setup, such as format, type, seat positions, pot, stack sizes and table size.
 * PlayerProfile keeps a list of these, and every accessor is an unchecked get or set.
 */
package app.leaderboard2;

import app.leaderboard3.UserLeaderboardStats;
import app.valvirex.spot.GameType;
import app.valvirex.spot.SpotType;

import com.calnenia.postflopplus.player.SeatPosition;

public class SpotResult
{
    /**
     * Unlike GlobalRanking, blunders and mistakes are counted separately here; each count starts
     * at 0.
     */
    private long countOfBlunder;
    private long countOfMistake;
    private long countOfOk;
    private long countOfPerfect;

    /**
     * A signed long, so a drop can be stored as a negative value; no bounds are applied.
     */
    private long eloChange;
    private GameType format;
    private UserLeaderboardStats monthly;
    /**
     * The two seat positions are separate references, and either one can be null when unset.
     */
    private SeatPosition playerInPosition;

    private SeatPosition playerOutOfPosition;
    /**
     * Rank position in this spot, distinct from the pot below; it defaults to 0.
     */
    private long position;
    /**
     * Pot and both stack sizes are floats, so fractional values fit but are kept only to float
     * precision.
     */
    private float pot;
    private float preflopStartingStacksize;

    /**
     * Identifies the spot as a string; nothing checks its form.
     */
    private String spotGuid;
    private float stacksize;
    /**
     * Seat count held as an int, 0 until set.
     */
    private int tablesize;

    private long totalHands;
    private SpotType type;

    /**
     * The weekly and monthly stats are null until set.
     */
    private UserLeaderboardStats weekly;

    public long getCountOfBlunder() { return countOfBlunder; }

    public long getCountOfMistake() { return countOfMistake; }

    public long getCountOfOk() { return countOfOk; }

    public long getCountOfPerfect() { return countOfPerfect; }

    public long getEloChange() { return eloChange; }

    public GameType getFormat() { return format; }

    public UserLeaderboardStats getMonthly() { return monthly; }

    public SeatPosition getPlayerInPosition() { return playerInPosition; }

    public SeatPosition getPlayerOutOfPosition() { return playerOutOfPosition; }

    public long getPosition() { return position; }

    public float getPot() { return pot; }

    public float getPreflopStartingStacksize() { return preflopStartingStacksize; }

    public String getSpotGuid() { return spotGuid; }

    public float getStacksize() { return stacksize; }

    public int getTablesize() { return tablesize; }

    public long getTotalHands() { return totalHands; }

    public SpotType getType() { return type; }

    public UserLeaderboardStats getWeekly() { return weekly; }

    public void setCountOfBlunder(long countOfBlunder) { this.countOfBlunder = countOfBlunder; }

    public void setCountOfMistake(long countOfMistake) { this.countOfMistake = countOfMistake; }

    public void setCountOfOk(long countOfOk) { this.countOfOk = countOfOk; }

    public void setCountOfPerfect(long countOfPerfect) { this.countOfPerfect = countOfPerfect; }

    public void setEloChange(long eloChange) { this.eloChange = eloChange; }

    public void setFormat(GameType format) { this.format = format; }

    public void setMonthly(UserLeaderboardStats monthly) { this.monthly = monthly; }

    public void setPlayerInPosition(SeatPosition playerInPosition) { this.playerInPosition = playerInPosition; }

    public void setPlayerOutOfPosition(SeatPosition playerOutOfPosition) { this.playerOutOfPosition = playerOutOfPosition; }

    public void setPosition(long position) { this.position = position; }

    public void setPot(float pot) { this.pot = pot; }

    public void setPreflopStartingStacksize(float preflopStartingStacksize) { this.preflopStartingStacksize = preflopStartingStacksize; }

    public void setSpotGuid(String spotGuid) { this.spotGuid = spotGuid; }

    public void setStacksize(float stacksize) { this.stacksize = stacksize; }

    public void setTablesize(int tablesize) { this.tablesize = tablesize; }

    public void setTotalHands(long totalHands) { this.totalHands = totalHands; }

    public void setType(SpotType type) { this.type = type; }

    public void setWeekly(UserLeaderboardStats weekly) { this.weekly = weekly; }
}
