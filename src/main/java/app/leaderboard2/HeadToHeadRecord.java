/*
 * Holds win, loss and draw counts between the user and an opponent, plus each side's score as a
 * BigDecimal, which two getters wrap in ScoreLabel objects.
 */
package app.leaderboard2;

import com.calnenia.postflopplus.util.ScoreLabel;

import java.math.BigDecimal;

public class HeadToHeadRecord
{
    private long win, loss, draw;

    private BigDecimal userScore;
    private BigDecimal opponentScore;

    /**
     * Leaves all three counts at 0 and both scores null.
     */
    public HeadToHeadRecord() {
    }

    public HeadToHeadRecord(long win, long loss, long draw) {
        this.win = win;
        this.loss = loss;
        this.draw = draw;
    }

    public long getDraw() { return draw; }

    public long getLoss() { return loss; }

    /**
     * Builds a new ScoreLabel on each call from the current opponent score, which may still be
     * null; the user score getter below works the same way.
     */
    public ScoreLabel getOpponentChallengeScore() { return new ScoreLabel(getOpponentScore()); }

    public BigDecimal getOpponentScore() { return opponentScore; }

    public ScoreLabel getUserChallengeScore() { return new ScoreLabel(getUserScore()); }

    public BigDecimal getUserScore() { return userScore; }

    public long getWin() { return win; }

    public void setDraw(long draw) { this.draw = draw; }

    public void setLoss(long loss) { this.loss = loss; }

    public void setOpponentScore(BigDecimal opponentScore) { this.opponentScore = opponentScore; }

    public void setUserScore(BigDecimal userScore) { this.userScore = userScore; }

    public void setWin(long win) { this.win = win; }
}
