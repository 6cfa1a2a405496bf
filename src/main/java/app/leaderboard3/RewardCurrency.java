/*
 * Lists the currencies a reward can be paid in. getLabel returns each constant's own name, for
 * example "BTC".
 */
package app.leaderboard3;

public enum RewardCurrency {
    BTC,
    USD,
    ETH,
    DOGE,
    SHIB;

    public String getLabel() {
        return name();
    }
}
