/*
 * Lists the three outcomes a finished challenge can have. Each outcome pairs a text label, equal
 * to its constant's name, with an Android color resource id for showing it.
 */
package challenge;

import com.calnenia.postflopplus.R;

public enum ChallengeOutcome {

	WIN("WIN", R.color.train_me_feedback_correct),
	DRAW("DRAW", R.color.challenge_neutral_result),
	LOSE("LOSE", R.color.train_me_feedback_wrong);

	private final String label;
	private final int colorResourceId;

	/**
	 * The color is held as an R.color resource id, not a color value, so it needs resolving
	 * through a Context before it can be drawn.
	 */
	private ChallengeOutcome(String label, int colorResourceId) {
		this.label = label;
		this.colorResourceId = colorResourceId;
	}

	public int getColorResourceId() {
		return colorResourceId;
	}

	public String getLabel() {
		return label;
	}
}
