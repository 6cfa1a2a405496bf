/*
 * Fixed outcomes of a finished challenge, each pairing a text label with an Android color resource
 * id. WIN and LOSE reuse the correct and wrong feedback colors, and DRAW uses a neutral one.
 */
package com.calnenia.postflopplus.challenge;

import com.calnenia.postflopplus.R;

public enum CompletedChallengeResultType {

    WIN("WIN", R.color.train_me_feedback_correct),
    DRAW("DRAW", R.color.challenge_neutral_result),
    LOSE("LOSE", R.color.train_me_feedback_wrong);

    private final String label;
    /**
     * Holds an R.color id, not a resolved color value.
     */
    private final int colorResourceId;

    CompletedChallengeResultType(final String label, final int colorResourceId) {
        this.label = label;
        this.colorResourceId = colorResourceId;
    }

    public String getLabel() {
        return label;
    }

    public int getColorResourceId() {
        return colorResourceId;
    }
}
