/*
 * Names the two period lengths a leaderboard can have.
 */
package app.leaderboard3;

public enum DurationType {
    WEEKLY,
    MONTHLY
}
