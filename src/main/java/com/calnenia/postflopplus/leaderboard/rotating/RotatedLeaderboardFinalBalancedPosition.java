/*
 * Records a final placing in a balanced competition: the position, whether it was disqualified and
 * why, and a reward unit and amount. RotatedLeaderboardFinalPosition refers to it, and that
 * class's copy constructor leaves the reference null.
 */
package com.calnenia.postflopplus.leaderboard.rotating;

public class RotatedLeaderboardFinalBalancedPosition {

    private long position;

    private String disqualifiedReason;
    private boolean disqualified;

    private RotatedLeaderboardRewardUnit rewardUnit;
    /**
     * A boxed Float, so it can be null when no amount is given, unlike the primitive position,
     * which reads 0 when unset.
     */
    private Float rewardAmount;

    public RotatedLeaderboardRewardUnit getRewardUnit() {
        return rewardUnit;
    }

    public void setRewardUnit(RotatedLeaderboardRewardUnit rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public Float getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(Float rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public String getDisqualifiedReason() {
        return disqualifiedReason;
    }

    public void setDisqualifiedReason(String disqualifiedReason) {
        this.disqualifiedReason = disqualifiedReason;
    }

    public boolean isDisqualified() {
        return disqualified;
    }

    public void setDisqualified(boolean disqualified) {
        this.disqualified = disqualified;
    }
}
