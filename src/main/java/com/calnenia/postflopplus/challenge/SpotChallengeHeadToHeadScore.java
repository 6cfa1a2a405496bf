/*
 * Tallies results between the user and one opponent: a BigDecimal score for each side, plus two
 * sets of win, loss and draw counts (plain and spot-prefixed). The score getters round on every
 * read. The JsonIgnore helpers wrap the rounded scores in ChallengeScore.
 */
package com.calnenia.postflopplus.challenge;

import com.calnenia.postflopplus.util.ChallengeScore;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.math.BigDecimal;

public class SpotChallengeHeadToHeadScore {

    private BigDecimal opponentScore;

    private BigDecimal userScore;

    private long win;

    private long loss;

    private long draw;

    private long spotWin;

    private long spotLoss;

    private long spotDraw;

    public BigDecimal getOpponentScore() {
        // Rounds half-up to one decimal place on each read, so 12.35 becomes 12.4 and 12.34
        // becomes 12.3. The field keeps full precision, and a null score throws
        // NullPointerException.
        return opponentScore.setScale(1, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * JsonIgnore keeps this derived value out of JSON mapping, so it is neither written nor
     * expected as a property.
     */
    @JsonIgnore
    public ChallengeScore getOpponentChallengeScore() {
        return new ChallengeScore(getOpponentScore());
    }

    public void setOpponentScore(BigDecimal opponentScore) {
        this.opponentScore = opponentScore;
    }

    public BigDecimal getUserScore() {
        return userScore.setScale(1, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Built from the rounded user score, so ChallengeScore always receives a value with exactly
     * one decimal place.
     */
    @JsonIgnore
    public ChallengeScore getUserChallengeScore() {
        return new ChallengeScore(getUserScore());
    }

    public void setUserScore(BigDecimal userScore) {
        this.userScore = userScore;
    }

    public long getWin() {
        return win;
    }

    public void setWin(long win) {
        this.win = win;
    }

    public long getLoss() {
        return loss;
    }

    public void setLoss(long loss) {
        this.loss = loss;
    }

    public long getDraw() {
        return draw;
    }

    public void setDraw(long draw) {
        this.draw = draw;
    }

    public long getSpotWin() {
        return spotWin;
    }

    public void setSpotWin(long spotWin) {
        this.spotWin = spotWin;
    }

    public long getSpotLoss() {
        return spotLoss;
    }

    public void setSpotLoss(long spotLoss) {
        this.spotLoss = spotLoss;
    }

    public long getSpotDraw() {
        return spotDraw;
    }

    public void setSpotDraw(long spotDraw) {
        this.spotDraw = spotDraw;
    }
}
