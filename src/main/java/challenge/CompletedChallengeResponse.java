/*
 * Describes one finished challenge: its outcome, the two player names, a flag tying the user to
 * the first name, and the shared SpotChallenge. Instances sit in the completed list of
 * ChallengeListResponse.
 */
package challenge;

public class CompletedChallengeResponse {

	/**
	 * The outcome's label and color resource are supplied by ChallengeOutcome.
	 */
	private ChallengeOutcome completedChallengeResultType;
	private String firstPlayerName;
	private String secondPlayerName;
	private boolean userIsFirstPlayer;
	private SpotChallenge spotChallenge;

	public ChallengeOutcome getCompletedChallengeResultType() {
		return completedChallengeResultType;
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
	 * Uses the "is" prefix that bean naming gives boolean getters, so the property is still named
	 * userIsFirstPlayer.
	 */
	public boolean isUserIsFirstPlayer() {
		return userIsFirstPlayer;
	}

	public void setCompletedChallengeResultType(
			ChallengeOutcome completedChallengeResultType) {
		this.completedChallengeResultType = completedChallengeResultType;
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
}
