/*
 * Callback that receives the open challenge the user chose to accept.
 */
package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.challenge.SpotChallenge;

public interface OpenChallengeAcceptedListener {

    void acceptChallenge(SpotChallenge spotChallenge);

}
