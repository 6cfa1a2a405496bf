/*
 * Describes one challenge the user has sent: the two player names, a flag tying the user to the
 * first name, and the SpotChallenge. Instances fill the submitted list of ChallengeListResponse.
 * The class mirrors OpenChallengeResponse field for field.
 */
package challenge;

public class SubmittedChallengeResponse {

	private String firstPlayerName;
	private String secondPlayerName;
	private boolean userIsFirstPlayer;
	private SpotChallenge spotChallenge;
	
	/**
	 * The empty constructor leaves the names and spotChallenge null and the flag false.
	 */
	public SubmittedChallengeResponse(){
	}
	
	public String getFirstPlayerName() {
		return firstPlayerName;
	}
	
	public String getSecondPlayerName() {
		return secondPlayerName;
	}
	
	public SpotChallenge getSpotChallenge() {
		return spotChallenge;
	}
	
	/**
	 * Named under the boolean bean convention, so the property is userIsFirstPlayer.
	 */
	public boolean isUserIsFirstPlayer() {
		return userIsFirstPlayer;
	}
	
	public void setFirstPlayerName(String firstPlayerName) {
		this.firstPlayerName = firstPlayerName;
	}
	
	public void setSecondPlayerName(String secondPlayerName) {
		this.secondPlayerName = secondPlayerName;
	}
	
	public void setSpotChallenge(SpotChallenge spotChallenge) {
		this.spotChallenge = spotChallenge;
	}
	
	public void setUserIsFirstPlayer(boolean userIsFirstPlayer) {
		this.userIsFirstPlayer = userIsFirstPlayer;
	}

	/**
	 * Takes spotChallenge first, then the names and the flag, the same order OpenChallengeResponse
	 * uses.
	 */
	public SubmittedChallengeResponse(SpotChallenge spotChallenge,
			String firstPlayerName, String secondPlayerName,
			boolean userIsFirstPlayer) {
		this.spotChallenge = spotChallenge;
		this.firstPlayerName = firstPlayerName;
		this.secondPlayerName = secondPlayerName;
		this.userIsFirstPlayer = userIsFirstPlayer;
	}
}
