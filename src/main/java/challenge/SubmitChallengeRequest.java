/*
 * Carries a request to challenge a friend on a spot: the sender's id, the friend's id, the spot
 * guid and a Position. ChallengeService.submitChallenge turns it into the JSON body of the submit
 * call and logs its friend id and spot guid.
 */
package challenge;

import com.calnenia.postflopplus.performance.Position;

public class SubmitChallengeRequest {

	private String userId;
	private String friendUserId;
	private String spotGuid;
	/**
	 * A Position value, the same enum that SpotChallenge.getHeroPositionType returns.
	 */
	private Position positionType;
	
	/**
	 * The empty constructor leaves all four fields null until setters run.
	 */
	public SubmitChallengeRequest(){
	}
	
	public String getFriendUserId() {
		return friendUserId;
	}

	public Position getPositionType() {
		return positionType;
	}

	public String getSpotGuid() {
		return spotGuid;
	}

	public String getUserId() {
		return userId;
	}
	
	public void setFriendUserId(String friendUserId) {
		this.friendUserId = friendUserId;
	}	
	
	public void setPositionType(Position positionType) {
		this.positionType = positionType;
	}

	public void setSpotGuid(String spotGuid) {
		this.spotGuid = spotGuid;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Fills every field in one call. The argument order differs from the field order only in
	 * having no gaps.
	 */
	public SubmitChallengeRequest(String userId, String friendUserId,
			String spotGuid, Position positionType) {
		this.userId = userId;
		this.friendUserId = friendUserId;
		this.spotGuid = spotGuid;
		this.positionType = positionType;
	}
}
