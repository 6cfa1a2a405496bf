/*
 * Represents one challenge the user has submitted, as listed in UserChallenges: the SpotChallenge,
 * both players' display names, and a flag for whether the current user is the first player. Its
 * fields match SpotOpenChallengeResponse. The two types differ only in which UserChallenges list
 * holds them.
 */
package com.calnenia.postflopplus.challenge;

public class SpotSubmittedChallengeResponse {

    private SpotChallenge spotChallenge;

    private String firstPlayerName;

    private String secondPlayerName;

    /**
     * Says which name is the current user's; it is stored as given and never compared with the
     * player ids.
     */
    private boolean userIsFirstPlayer;

    /**
     * Lets JSON mapping create an empty object and fill it through setters.
     */
    public SpotSubmittedChallengeResponse() {

    }

    public SpotSubmittedChallengeResponse(SpotChallenge spotChallenge,
                                          String firstPlayerName,
                                          String secondPlayerName,
                                          boolean userIsFirstPlayer) {
        this.spotChallenge = spotChallenge;
        this.firstPlayerName = firstPlayerName;
        this.secondPlayerName = secondPlayerName;
        this.userIsFirstPlayer = userIsFirstPlayer;
    }

    public SpotChallenge getSpotChallenge() {
        return spotChallenge;
    }

    public void setSpotChallenge(SpotChallenge spotChallenge) {
        this.spotChallenge = spotChallenge;
    }

    public String getFirstPlayerName() {
        return firstPlayerName;
    }

    public void setFirstPlayerName(String firstPlayerName) {
        this.firstPlayerName = firstPlayerName;
    }

    public String getSecondPlayerName() {
        return secondPlayerName;
    }

    public void setSecondPlayerName(String secondPlayerName) {
        this.secondPlayerName = secondPlayerName;
    }

    /**
     * Named after the field userIsFirstPlayer, so the getter reads isUserIsFirstPlayer.
     */
    public boolean isUserIsFirstPlayer() {
        return userIsFirstPlayer;
    }

    public void setUserIsFirstPlayer(boolean userIsFirstPlayer) {
        this.userIsFirstPlayer = userIsFirstPlayer;
    }
}
