/*
 * Handles the spot-loading result for the submit screen. A null result shows the no-connection
 * view, with a retry that reruns initChallengeMode; any other result fills the spots spinner and
 * shows the content.
 */
package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.ui.util.ResultCallback;
import app.valvirex.spot.SpotCatalog;

public class SubmitChallengeResultCallback implements ResultCallback {
  final SubmitChallengeActivity activity;

  public SubmitChallengeResultCallback(SubmitChallengeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object result) {
    // A non-null result that is not a SpotCatalog makes this cast throw ClassCastException.
    if((SpotCatalog)result == null) {
      activity.showNoConnection(new SubmitRetryRunnable(this));
    } else {
      SubmitChallengeActivity.populateSpotsSpinner(this.activity);
      SubmitChallengeActivity.showContent(this.activity);
    }
  }
}
