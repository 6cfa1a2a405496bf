/*
 * Callback that receives the open challenge the user rejected from its row.
 */
package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.challenge.SpotChallenge;

public interface RejectChallengeAcceptedListener {

    void rejectChallenge(SpotChallenge challenge);

}
