/*
 * Empty class with no fields, methods or behaviour.
 */
package com.calnenia.postflopplus.ui.leaderboard;

public class RotatingLeaderboardViewInitializer {
}
