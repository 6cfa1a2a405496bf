/*
 * Serializable record of one spot's results: the spot GUID, the number of hands, the total Elo
 * change, and the counts of results rated perfect, ok, mistake and blunder. The seven-argument
 * constructor sets every field at once. The empty constructor leaves spotGuid null and every
 * number 0, after which the setters fill it.
 */
package leaderboard2;

import java.io.Serializable;

public class SpotScore implements Serializable {

    /**
     * Arguments are stored unchecked, and nothing here ties totalHands to the sum of the four
     * counts.
     */
    public SpotScore(String spotGuid, long totalHands, long eloChange, long countOfPerfect, long countOfOk, long countOfMistake, long countOfBlunder) {
        this.spotGuid = spotGuid;
        this.totalHands = totalHands;
        this.eloChange = eloChange;
        this.countOfPerfect = countOfPerfect;
        this.countOfOk = countOfOk;
        this.countOfMistake = countOfMistake;
        this.countOfBlunder = countOfBlunder;
    }

    public SpotScore() {

    }

    private String spotGuid;

    private long totalHands;

    private long eloChange;

    private long countOfPerfect;

    private long countOfOk;

    private long countOfMistake;

    private long countOfBlunder;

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

    public String getSpotGuid() {
        return spotGuid;
    }

    public long getTotalHands() {
        return totalHands;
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

    public void setSpotGuid(String spotGuid) {
        this.spotGuid = spotGuid;
    }

    public void setTotalHands(long totalHands) {
        this.totalHands = totalHands;
    }

}
