/*
 * Server reply to a challenge submission: the created SpotChallenge, the spot as raw JSON text,
 * and the original request. ChallengesService.submit parses spotJson into a Spot and stores it
 * with setSpot, so spot stays null until that step runs.
 */
package com.calnenia.postflopplus.challenge;

import com.calnenia.postflopplus.training.Spot;

public class SpotChallengeSubmittedResult {

    private SpotChallenge spotChallenge;

    private String spotJson;

    private SpotChallengeRequest request;

    /**
     * Parsed from spotJson rather than read from the reply, and null before
     * ChallengesService.submit fills it.
     */
    private Spot spot;

    public SpotChallengeSubmittedResult() {

    }

    /**
     * Leaves spot null; only setSpot fills it.
     */
    public SpotChallengeSubmittedResult(SpotChallenge spotChallenge, String spotJson, SpotChallengeRequest request) {
        this.spotChallenge = spotChallenge;
        this.spotJson = spotJson;
        this.request = request;
    }

    public Spot getSpot() {
        return spot;
    }

    public void setSpot(Spot spot) {
        this.spot = spot;
    }

    public void setSpotChallenge(SpotChallenge spotChallenge) {
        this.spotChallenge = spotChallenge;
    }

    public void setSpotJson(String spotJson) {
        this.spotJson = spotJson;
    }

    public void setRequest(SpotChallengeRequest request) {
        this.request = request;
    }

    public SpotChallengeRequest getRequest() {
        return request;
    }

    public SpotChallenge getSpotChallenge() {
        return spotChallenge;
    }

    public String getSpotJson() {
        return spotJson;
    }
}
