/*
 * Holds one leaderboard prize as a currency unit paired with an amount, with an empty constructor
 * and setters alongside an all-fields constructor.
 */
package com.calnenia.postflopplus.leaderboard.rotating;

public class RotatedLeaderboardReward {

    private RotatedLeaderboardRewardUnit rewardUnit;
    /**
     * A boxed Float, so the amount stays null rather than zero until it is set.
     */
    private Float rewardAmount;

    public RotatedLeaderboardReward() {
    }

    public RotatedLeaderboardReward(RotatedLeaderboardRewardUnit rewardUnit, Float rewardAmount) {
        this.rewardUnit = rewardUnit;
        this.rewardAmount = rewardAmount;
    }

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

}
