package com.calnenia.postflopplus.sharedhands;

/**
 * Wraps one shared hand with both players' display names, as returned to a given caller.
 */
public class VelteNixResponse {

    private VelteNix velteNix;

    private String user1Name;

    private String user2Name;

    //tells the caller whether it is user1 or user2
    private boolean userIsFirstUser;

    public VelteNixResponse() {
    }

    public VelteNixResponse(VelteNix velteNix, String user1Name, String user2Name, boolean userIsFirstUser) {
        this.velteNix = velteNix;
        this.user1Name = user1Name;
        this.user2Name = user2Name;
        this.userIsFirstUser = userIsFirstUser;
    }

    public VelteNix getVelteNix() {
        return velteNix;
    }

    public void setVelteNix(VelteNix velteNix) {
        this.velteNix = velteNix;
    }

    public String getUser1Name() {
        return user1Name;
    }

    public void setUser1Name(String user1Name) {
        this.user1Name = user1Name;
    }

    public String getUser2Name() {
        return user2Name;
    }

    public void setUser2Name(String user2Name) {
        this.user2Name = user2Name;
    }

    public boolean isUserIsFirstUser() {
        return userIsFirstUser;
    }

    public void setUserIsFirstUser(boolean userIsFirstUser) {
        this.userIsFirstUser = userIsFirstUser;
    }

    /**
     * velteNix must be set. The id is compared ignoring case, and any id other than player 1
     * gets user1Name, the same as VelteNix.getOtherPlayerId.
     */
    public String getNameForOtherPlayer(final String userId) {
        if (velteNix.getPlayer1UserId().equalsIgnoreCase(userId)) {
            return user2Name;
        } else {
            return user1Name;
        }
    }
}
