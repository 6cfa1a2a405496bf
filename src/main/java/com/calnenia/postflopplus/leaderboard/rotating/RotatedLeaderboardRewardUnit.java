/*
 * Currency units a reward amount is expressed in; labels equal constant names.
 */
package com.calnenia.postflopplus.leaderboard.rotating;

public enum RotatedLeaderboardRewardUnit {

    BTC, USD, ETH, DOGE, SHIB;

    public String getLabel() {
        return this.name();
    }


}
