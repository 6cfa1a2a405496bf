/*
 * Request body for submitting a challenge: the sender, the friend being challenged, the spot guid
 * and the position type the sender plays. ChallengesService.submit serializes it with JsonHandler
 * and posts it as the body of the submit endpoint. SpotChallengeSubmittedResult also has a field
 * of this type.
 */
package com.calnenia.postflopplus.challenge;

import com.calnenia.postflopplus.performance.PositionType;

public class SpotChallengeRequest {

    private String userId;

    private String friendUserId;

    private String spotGuid;

    /**
     * A PositionType such as IP or OOP, the same type that SpotChallenge.getHeroPositionType
     * returns.
     */
    private PositionType positionType;

    /**
     * Lets JSON mapping build the request empty and fill it through setters.
     */
    public SpotChallengeRequest() {

    }

    public SpotChallengeRequest(String userId,
                                String friendUserId,
                                String spotGuid,
                                PositionType positionType) {
        this.userId = userId;
        this.friendUserId = friendUserId;
        this.spotGuid = spotGuid;
        this.positionType = positionType;
    }

    public String getSpotGuid() {
        return spotGuid;
    }

    public void setSpotGuid(String spotGuid) {
        this.spotGuid = spotGuid;
    }

    public PositionType getPositionType() {
        return positionType;
    }

    public void setPositionType(PositionType positionType) {
        this.positionType = positionType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(String friendUserId) {
        this.friendUserId = friendUserId;
    }
}
