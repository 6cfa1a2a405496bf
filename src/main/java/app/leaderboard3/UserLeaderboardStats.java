/*
 * Holds one user's live standing on a rotating leaderboard: position, ELO change, total hands and
 * counts of hands by grade, with an optional balanced position. FinalPosition's constructor copies
 * the user id and these numbers, but not the balanced position. A temporary flag exists only in
 * memory and is never read from or written to JSON.
 */
package app.leaderboard3;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class UserLeaderboardStats {


    private String userId;

    @JsonIgnore
    private boolean temporary = false;


    /**
     * Can be null when no balanced position was supplied. It is not copied into FinalPosition.
     */
    public BalancedPosition getBalancedPosition() {
        return balancedPosition;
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

    /**
     * Kept separate from balancedPosition's own position; the two are not kept in sync here.
     */
    public long getPosition() {
        return position;
    }

    public long getTotalHands() {
        return totalHands;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isTemporary() {
        return temporary;
    }

    public void setBalancedPosition(BalancedPosition balancedPosition) {
        this.balancedPosition = balancedPosition;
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

    public void setPosition(long position) {
        this.position = position;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }

    public void setTotalHands(long totalHands) {
        this.totalHands = totalHands;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private BalancedPosition balancedPosition;

    /**
     * The four grade counts are independent longs; nothing here checks that they add up to
     * totalHands.
     */
    private long countOfBlunder;

    private long countOfMistake;

    private long countOfOk;

    private long countOfPerfect;

    private long eloChange;

    private long position;

    private long totalHands;
}
