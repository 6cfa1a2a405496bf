/*
 * Represents one open challenge as listed in UserChallenges: the SpotChallenge, both players'
 * display names, and whether the current user is the first player. It has the same fields as
 * SpotSubmittedChallengeResponse. Which list in UserChallenges holds an entry is what marks it as
 * open.
 */
package com.calnenia.postflopplus.challenge;

public class SpotOpenChallengeResponse {

    private SpotChallenge spotChallenge;

    private String firstPlayerName;

    private String secondPlayerName;

    /**
     * Tells which of the two names belongs to the current user; the flag is stored as given and
     * not checked against the ids in spotChallenge.
     */
    private boolean userIsFirstPlayer;

    /**
     * Lets JSON mapping create the object before filling it through setters.
     */
    public SpotOpenChallengeResponse() {

    }

    public SpotOpenChallengeResponse(SpotChallenge spotChallenge,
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
     * The getter name is built from the field name userIsFirstPlayer, which gives the doubled
     * "is".
     */
    public boolean isUserIsFirstPlayer() {
        return userIsFirstPlayer;
    }

    public void setUserIsFirstPlayer(boolean userIsFirstPlayer) {
        this.userIsFirstPlayer = userIsFirstPlayer;
    }
}
