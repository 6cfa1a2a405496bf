/*
 * Records one user's result for a finished period: ELO change, position, hand count and counts of
 * hands by grade, plus an optional balanced result. It is built either empty or by copying the
 * numbers from a UserLeaderboardStats. isNotFound compares every numeric field against a fixed
 * sentinel to tell a placeholder record from a real one.
 */
package app.leaderboard3;

public class FinalPosition {

    /**
     * Every number starts at zero and userId and finalBalancedPosition start null, so isNotFound
     * returns false for a record built this way.
     */
    public FinalPosition() {
    }

    public long getCountOfBlunder() {
        return countOfBlunder;
    }

    public long getCountOfMistake() {
        return countOfMistake;
    }

    public long getCountOfOk() {
        return countOfOk;
    }

    public long getCountOfPerfect() {
        return countOfPerfect;
    }

    public long getEloChange() {
        return eloChange;
    }

    public FinalBalancedPosition getFinalBalancedPosition() {
        return finalBalancedPosition;
    }

    public long getPosition() {
        return position;
    }

    public long getTotalHands() {
        return totalHands;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * True when every numeric field holds the NOT_FOUND sentinel.
     */
    public boolean isNotFound() {
        // All seven fields must hold the sentinel; if even one differs, for example eloChange is 0
        // while the rest match, the result is false.
        return eloChange == NOT_FOUND &&
                position == NOT_FOUND &&
                totalHands == NOT_FOUND &&
                countOfPerfect == NOT_FOUND &&
                countOfOk == NOT_FOUND &&
                countOfMistake == NOT_FOUND &&
                countOfBlunder == NOT_FOUND;
    }

    public void setCountOfBlunder(long countOfBlunder) {
        this.countOfBlunder = countOfBlunder;
    }

    public void setCountOfMistake(long countOfMistake) {
        this.countOfMistake = countOfMistake;
    }

    public void setCountOfOk(long countOfOk) {
        this.countOfOk = countOfOk;
    }

    public void setCountOfPerfect(long countOfPerfect) {
        this.countOfPerfect = countOfPerfect;
    }

    public void setEloChange(long eloChange) {
        this.eloChange = eloChange;
    }

    public void setFinalBalancedPosition(FinalBalancedPosition finalBalancedPosition) {
        this.finalBalancedPosition = finalBalancedPosition;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setTotalHands(long totalHands) {
        this.totalHands = totalHands;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String userId;
    private long totalHands;
    private long eloChange;
    private long position;
    private long countOfPerfect;
    private long countOfOk;
    private long countOfMistake;
    private long countOfBlunder;
    private FinalBalancedPosition finalBalancedPosition;

    /**
     * No constructor or setter in this class assigns this value on its own, so a record reads as
     * not found only if the sentinel is passed in, through a setter or copied from
     * UserLeaderboardStats.
     */
    private static final long NOT_FOUND = -69;

    /**
     * Copies userId and the seven numeric fields. The stats' BalancedPosition is not carried over,
     * so finalBalancedPosition stays null until setFinalBalancedPosition is called. A null
     * argument throws NullPointerException on the first getter call.
     */
    public FinalPosition(UserLeaderboardStats userLeaderboardStats) {
        this.userId = userLeaderboardStats.getUserId();
        this.eloChange = userLeaderboardStats.getEloChange();
        this.position = userLeaderboardStats.getPosition();
        this.totalHands = userLeaderboardStats.getTotalHands();
        this.countOfPerfect = userLeaderboardStats.getCountOfPerfect();
        this.countOfOk = userLeaderboardStats.getCountOfOk();
        this.countOfMistake = userLeaderboardStats.getCountOfMistake();
        this.countOfBlunder = userLeaderboardStats.getCountOfBlunder();
    }
}
