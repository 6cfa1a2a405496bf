/*
 * Declares no methods; ChallengeMainActivity implements it, so it serves only as a marker type.
 */
package com.calnenia.postflopplus.ui.challenges;

public interface ChallengePageHost {
}
