/*
 * Interface with no methods; ChallengeListAdapter stores an instance and returns it from a static
 * getter.
 */
package com.calnenia.postflopplus.ui.challenges;

public interface OnChallengeRejectedListener {
}
