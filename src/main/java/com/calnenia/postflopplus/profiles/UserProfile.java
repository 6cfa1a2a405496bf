package com.calnenia.postflopplus.profiles;

/**
 * A user as the server lists them: the id and the display name.
 */
public class UserProfile {

    private String userId;
    private String name;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
