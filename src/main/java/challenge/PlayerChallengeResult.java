/*
 * Records one player's result in a challenge: an acceptance time, a DecisionQuality result type, a
 * rating change, and counts of decisions in four quality groups. SpotChallenge holds one of these
 * for each player.
 */
package challenge;

import app.game.DecisionQuality;

public class PlayerChallengeResult {

	/**
	 * Kept as a raw long. Unlike SpotChallenge.createdOn, it has no Date accessor.
	 */
	private long acceptedOn;
	private DecisionQuality resultType;
	/**
	 * A signed long, so it can hold a rise or a fall. Nothing here keeps it within any range.
	 */
	private long eloChange;
	/**
	 * The four decision counts are stored separately. No total is kept, and nothing checks them
	 * against each other.
	 */
	private long decisionPerfectCount;
	private long decisionOkCount;
	private long decisionMistakeCount;
	private long decisionBlunderCount;
	
	/**
	 * The no-argument constructor leaves all counts and times at 0 and resultType null until
	 * setters run.
	 */
	public PlayerChallengeResult(){
	}

	public long getAcceptedOn() {
		return acceptedOn;
	}

	public long getDecisionBlunderCount() {
		return decisionBlunderCount;
	}

	public long getDecisionMistakeCount() {
		return decisionMistakeCount;
	}

	public long getDecisionOkCount() {
		return decisionOkCount;
	}

	public long getDecisionPerfectCount() {
		return decisionPerfectCount;
	}

	public long getEloChange() {
		return eloChange;
	}

	public DecisionQuality getResultType() {
		return resultType;
	}

	public void setAcceptedOn(long acceptedOn) {
		this.acceptedOn = acceptedOn;
	}

	public void setDecisionBlunderCount(long decisionBlunderCount) {
		this.decisionBlunderCount = decisionBlunderCount;
	}

	public void setDecisionMistakeCount(long decisionMistakeCount) {
		this.decisionMistakeCount = decisionMistakeCount;
	}

	public void setDecisionOkCount(long decisionOkCount) {
		this.decisionOkCount = decisionOkCount;
	}

	public void setDecisionPerfectCount(long decisionPerfectCount) {
		this.decisionPerfectCount = decisionPerfectCount;
	}

	public void setEloChange(long eloChange) {
		this.eloChange = eloChange;
	}

	public void setResultType(DecisionQuality resultType) {
		this.resultType = resultType;
	}
}
