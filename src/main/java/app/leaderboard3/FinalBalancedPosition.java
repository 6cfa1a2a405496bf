/*
 * Holds a final position, a disqualification state and an optional reward amount and currency.
 * Unlike BalancedPosition, disqualification here is a stored boolean, set on its own and not
 * derived from the reason text.
 */
package app.leaderboard3;

public class FinalBalancedPosition {

    public String getDisqualifiedReason() {
        return disqualifiedReason;
    }

    public long getPosition() {
        return position;
    }

    public Float getRewardAmount() {
        return rewardAmount;
    }

    public RewardCurrency getRewardUnit() {
        return rewardUnit;
    }

    /**
     * Returns the stored flag only. It is never computed from disqualifiedReason, so a reason can
     * be present while this returns false unless both are set together.
     */
    public boolean isDisqualified() {
        return disqualified;
    }

    public void setDisqualified(boolean disqualified) {
        this.disqualified = disqualified;
    }

    public void setDisqualifiedReason(String disqualifiedReason) { this.disqualifiedReason = disqualifiedReason;}

    public void setPosition(long position) {
        this.position = position;
    }


    public void setRewardAmount(Float rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardUnit(RewardCurrency rewardUnit) { this.rewardUnit = rewardUnit;}

    private boolean disqualified;

    private String disqualifiedReason;

    private long position;

    /**
     * A boxed Float that stays null until it is set, so readers must check for null before
     * unboxing.
     */
    private Float rewardAmount;

    private RewardCurrency rewardUnit;
}
