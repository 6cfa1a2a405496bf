/*
 * Ten named hand groups, with lookup by name.
 */
package app.game;

public enum HandGroup {
    HHH, HHM, HHL, HMM, HML, HLL, MMM, MML, MLL, LLL;

    /**
     * Matches the constant name ignoring case; returns null when nothing matches.
     */
    public static HandGroup fromName(final String what) {
        for (HandGroup group : values()) {
            if (group.name().equalsIgnoreCase(what)) {
                return group;
            }
        }

        return null;
    }
}
