/*
 * Holds head-to-head standings between the user and an opponent: two decimal scores plus separate
 * spot-level and overall win, draw and loss counts. The score getters round to one decimal place.
 * The JsonIgnore getters wrap those rounded values in ScoreLabel objects.
 */
package challenge;

import com.calnenia.postflopplus.util.ScoreLabel;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.math.BigDecimal;

public class HeadToHeadScore {

	/**
	 * Kept at whatever precision was set. Only the getters round it.
	 */
	private BigDecimal userScore;
	private BigDecimal opponentScore;
	private long spotWin;
	private long spotDraw;
	private long spotLoss;
	private long win;
	private long draw;
	private long loss;
	
	public HeadToHeadScore(){
	}
	
	public long getDraw() {
		return draw;
	}
	public long getLoss() {
		return loss;
	}
	/**
	 * JsonIgnore keeps this derived label out of JSON mapping. It is rebuilt from the rounded
	 * score on every call.
	 */
	@JsonIgnore
	public ScoreLabel getOpponentChallengeScore() {
		return new ScoreLabel(getOpponentScore());
	}

	public BigDecimal getOpponentScore() {
		// setScale returns a new BigDecimal and leaves the field unchanged. HALF_UP maps 2.45 to
		// 2.5 and 2.44 to 2.4. The opponent score must have been set first, because a null field
		// throws NullPointerException here.
		return opponentScore.setScale(1, BigDecimal.ROUND_HALF_UP);
	}

	public long getSpotDraw() {
		return spotDraw;
	}
	public long getSpotLoss() {
		return spotLoss;
	}
	public long getSpotWin() {
		return spotWin;
	}

	@JsonIgnore
	public ScoreLabel getUserChallengeScore() {
		return new ScoreLabel(getUserScore());
	}

	public BigDecimal getUserScore() {
		// Rounds the same way as getOpponentScore, so 3.05 comes back as 3.1. It likewise needs
		// setUserScore to have been called first.
		return userScore.setScale(1, BigDecimal.ROUND_HALF_UP);
	}

	public long getWin() {
		return win;
	}

	public void setDraw(long draw) {
		this.draw = draw;
	}

	public void setLoss(long loss) {
		this.loss = loss;
	}

	public void setOpponentScore(BigDecimal opponentScore) {
		this.opponentScore = opponentScore;
	}

	public void setSpotDraw(long spotDraw) {
		this.spotDraw = spotDraw;
	}

	public void setSpotLoss(long spotLoss) {
		this.spotLoss = spotLoss;
	}

	public void setSpotWin(long spotWin) {
		this.spotWin = spotWin;
	}

	public void setUserScore(BigDecimal userScore) {
		this.userScore = userScore;
	}

	public void setWin(long win) {
		this.win = win;
	}
}
