/*
 * Pairs a reward currency with an amount. It is a plain holder with a no-argument constructor and
 * a two-argument constructor.
 */
package app.leaderboard3;

public class CompetitionReward {
    /**
     * Leaves both the currency and the amount null until the setters are called.
     */
    public CompetitionReward() {
    }

    public Float getRewardAmount() {
        return rewardAmount;
    }

    public RewardCurrency getRewardUnit() {
        return rewardUnit;
    }

    public void setRewardAmount(Float rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardUnit(RewardCurrency rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    private RewardCurrency rewardUnit;

    /**
     * A boxed Float, so it can be null, and callers that unbox it must check for null first.
     */
    private Float rewardAmount;

    public CompetitionReward(RewardCurrency rewardUnit, Float rewardAmount) {
        this.rewardUnit = rewardUnit;
        this.rewardAmount = rewardAmount;
    }
}
