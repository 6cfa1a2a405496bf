/*
 * Carries the server's answer to a challenge submission: the created SpotChallenge, the spot as a
 * JSON string, and the echoed request. ChallengeService.submitChallenge parses the spotJson and
 * stores the result through setSpot, so callers get both forms.
 */
package challenge;

import app.game.SpotData;

public class SubmitChallengeResponse {

	private SpotChallenge spotChallenge;
	private String spotJson;
	private SubmitChallengeRequest request;
	
	public SubmitChallengeResponse(){
	}

	public SubmitChallengeRequest getRequest() {
		return request;
	}

	/**
	 * Null until setSpot runs. Only the service's parsing step fills it.
	 */
	public SpotData getSpot() {
		return spot;
	}

	public SpotChallenge getSpotChallenge() {
		return spotChallenge;
	}

	public String getSpotJson() {
		return spotJson;
	}

	public void setRequest(SubmitChallengeRequest request) {
		this.request = request;
	}
	
	public void setSpot(SpotData spot) {
		this.spot = spot;
	}

	public void setSpotChallenge(SpotChallenge spotChallenge) {
		this.spotChallenge = spotChallenge;
	}

	public void setSpotJson(String spotJson) {
		this.spotJson = spotJson;
	}

	/**
	 * Takes no SpotData, so after this constructor getSpot stays null until setSpot is called.
	 */
	public SubmitChallengeResponse(SpotChallenge spotChallenge, String spotJson,
			SubmitChallengeRequest request) {
		this.spotChallenge = spotChallenge;
		this.spotJson = spotJson;
		this.request = request;
	}

	/**
	 * Declared last, but it is an ordinary instance field filled from spotJson by the service.
	 */
	private SpotData spot;	
}
