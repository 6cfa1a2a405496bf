/*
 * Maps a leaderboard place to its styling. Places 1, 2 and 3 get gold, silver and bronze icon
 * themes and their own colours, and every other place, including 0 or a negative, gets the shared
 * remaining style.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import com.calnenia.postflopplus.R;

public class LeaderboardPositions {

    public static int getBitcoinIconTheme(long position) {
        if (position == 1) {
            return R.style.GoldBitcoinIconHighlightedTheme;
        } else if (position == 2) {
            return R.style.SilverBitcoinIconHighlightedTheme;
        } else if (position == 3) {
            return R.style.BronzeBitcoinIconHighlightedTheme;
        } else {
            return R.style.NoneBitcoinIconHighlightedTheme;
        }
    }

    public static int getPositionColor(long position) {
        if (position == 1) {
            return R.color.leaderboard_position_1;
        } else if (position == 2) {
            return R.color.leaderboard_position_2;
        } else if (position == 3) {
            return R.color.leaderboard_position_3;
        } else {
            return R.color.leaderboard_position_remaining;
        }
    }

    /**
     * Inclusive range check: place 3 gives true, while 4 or 0 give false.
     */
    public static boolean isTopThree(long place) {
        return place >= 1 && place <= 3;
    }

    /**
     * Delegates to isTopThree, so both give the same answer for any place.
     */
    public static boolean isPodiumPosition(long position) {
        return isTopThree(position);
    }
}
