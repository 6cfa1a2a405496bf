/*
 * The two period lengths a rotating leaderboard can run for.
 */
package com.calnenia.postflopplus.leaderboard.rotating;

public enum RotatingLeaderboardDurationType {

    WEEKLY, MONTHLY

}
