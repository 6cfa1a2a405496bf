/*
 * Checked exception carrying a localized reason why submitting a challenge failed.
 */
package com.calnenia.postflopplus.challenge;

public class ChallengeSubmissionFailedException extends Exception {

    public ChallengeSubmissionFailedException(String errorMessage) {
        super(errorMessage);
    }
}
