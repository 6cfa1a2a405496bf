/*
 * Maps a leaderboard place to podium styling. Places 1, 2 and 3 get gold, silver and bronze icon
 * styles and their own position colors. Every other value, including 0 and negative numbers, falls
 * back to the none style and the remaining color.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import com.calnenia.postflopplus.R;

public class LeaderboardPodiumHelper {
    public static int getBitcoinIconStyleResourceId(long position) {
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

    public static int getPositionColorResourceId(long place) {
        if (place == 1) {
            return R.color.leaderboard_position_1;
        } else if (place == 2) {
            return R.color.leaderboard_position_2;
        } else if (place == 3) {
            return R.color.leaderboard_position_3;
        } else {
            return R.color.leaderboard_position_remaining;
        }
    }

    /**
     * True only for places 1 to 3: place 3 gives true, while 4 and 0 give false.
     */
    public static boolean isPodiumCrown(long place) {
        return place >= 1 && place <= 3;
    }

    /**
     * Uses the same 1 to 3 range as isPodiumCrown, so the two always agree.
     */
    public static boolean isPodiumText(long place) {
        return place >= 1 && place <= 3;
    }
}
