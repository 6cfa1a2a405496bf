/*
 * Describes one open challenge: the two player names, a flag tying the user to the first name, and
 * the SpotChallenge itself. Instances fill the open list of ChallengeListResponse. This class has
 * the same fields as SubmittedChallengeResponse.
 */
package challenge;

public class OpenChallengeResponse {

	private String firstPlayerName;
	private String secondPlayerName;	
	private boolean userIsFirstPlayer;
	private SpotChallenge spotChallenge;
	
	/**
	 * The empty constructor leaves the names and spotChallenge null and the flag false until
	 * setters fill them.
	 */
	public OpenChallengeResponse(){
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
	 * Named under the boolean bean convention, so the property is called userIsFirstPlayer.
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
	 * Sets all four fields at once. Note that spotChallenge comes first here, while it is the last
	 * field declared.
	 */
	public OpenChallengeResponse(SpotChallenge spotChallenge,
			String firstPlayerName, String secondPlayerName,
			boolean userIsFirstPlayer) {
		this.spotChallenge = spotChallenge;
		this.firstPlayerName = firstPlayerName;
		this.secondPlayerName = secondPlayerName;
		this.userIsFirstPlayer = userIsFirstPlayer;
	}
}
