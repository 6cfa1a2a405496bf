package veltenix;

/**
 * One listed shared hand with both players' display names, as returned in VelteNixList.
 */
public class VelteNixEntry {

    private VelteNix velteNix;

    private String user1Name;
    private String user2Name;

    /**
     * Stored as received; getOpponentName does not use it.
     */
    private boolean userIsFirstUser;

    public VelteNixEntry() {
    }

    /**
     * Returns user2Name only when userId equals player1UserId ignoring case. Any other id,
     * including null or a stranger's id, gets user1Name. Throws if velteNix or its player1UserId
     * is null.
     */
    public final String getOpponentName(String userId) {
        if (velteNix.getPlayer1UserId().equalsIgnoreCase(userId)) {
            return user2Name;
        }
        return user1Name;
    }

    public VelteNix getVelteNix() {
        return velteNix;
    }

    public String getUser1Name() {
        return user1Name;
    }

    public String getUser2Name() {
        return user2Name;
    }

    public boolean isUserIsFirstUser() {
        return userIsFirstUser;
    }

    public void setVelteNix(VelteNix velteNix) {
        this.velteNix = velteNix;
    }

    public void setUser1Name(String user1Name) {
        this.user1Name = user1Name;
    }

    public void setUser2Name(String user2Name) {
        this.user2Name = user2Name;
    }

    public void setUserIsFirstUser(boolean userIsFirstUser) {
        this.userIsFirstUser = userIsFirstUser;
    }

    public VelteNixEntry(VelteNix velteNix, String user1Name, String user2Name, boolean userIsFirstUser) {
        this.velteNix = velteNix;
        this.user1Name = user1Name;
        this.user2Name = user2Name;
        this.userIsFirstUser = userIsFirstUser;
    }
}
