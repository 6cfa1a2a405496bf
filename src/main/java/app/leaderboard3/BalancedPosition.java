/*
 * Stores one leaderboard position together with an optional disqualification reason, and reports
 * disqualification from that reason rather than from a separate flag.
 */
package app.leaderboard3;

import org.apache.commons.lang3.StringUtils;

public class BalancedPosition {
    private String disqualifiedReason;
    private long position;


    public String getDisqualifiedReason() {
        return disqualifiedReason;
    }

    public long getPosition() {
        return position;
    }

    /**
     * Null, empty and whitespace-only reasons all count as not disqualified, because
     * StringUtils.isBlank returns true for each of them.
     */
    public boolean isDisqualified() {
        return !StringUtils.isBlank(disqualifiedReason);
    }

    public void setDisqualifiedReason(String disqualifiedReason) { this.disqualifiedReason = disqualifiedReason;}

    public void setPosition(long position) { this.position = position;}

}
