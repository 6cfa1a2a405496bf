/*
 * Plain mutable holder with no logic of its own: each of its five fields has a matching getter and
 * setter. Nothing here checks that the names, the flag or the outcome agree with the wrapped
 * challenge.
 */
package com.calnenia.postflopplus.challenge;

/**
 * A completed challenge together with both players' display names and its outcome.
 * userIsFirstPlayer selects which name belongs to the requesting user.
 */
public class SpotCompletedChallengeResponse {

    private SpotChallenge spotChallenge;

    private String firstPlayerName;

    private String secondPlayerName;

    /**
     * Defaults to false until set, so an unset flag points at secondPlayerName as the user's name.
     */
    private boolean userIsFirstPlayer;

    /**
     * Null until set, since the class fills in no default outcome.
     */
    private CompletedChallengeResultType completedChallengeResultType;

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
     * The getter is the field name with an "is" prefix, as bean conventions derive it for a
     * boolean.
     */
    public boolean isUserIsFirstPlayer() {
        return userIsFirstPlayer;
    }

    public void setUserIsFirstPlayer(boolean userIsFirstPlayer) {
        this.userIsFirstPlayer = userIsFirstPlayer;
    }

    public CompletedChallengeResultType getCompletedChallengeResultType() {
        return completedChallengeResultType;
    }

    public void setCompletedChallengeResultType(CompletedChallengeResultType completedChallengeResultType) {
        this.completedChallengeResultType = completedChallengeResultType;
    }
}
