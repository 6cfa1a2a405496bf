/*
 * Handles a Map result for the submit screen. A null result shows the no-connection view, with
 * SubmitRetryListener as the retry. A map fills the spots spinner, is passed to
 * showOpponentSuggestions, and then the content is shown.
 */
package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.ui.BaseNavigationActivity;
import com.calnenia.postflopplus.ui.util.ResultCallback;

import java.util.Map;

public class SubmitUserMapCallback implements ResultCallback {
  final SubmitChallengeActivity activity;

  public SubmitUserMapCallback(SubmitChallengeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object result) {
    if ((Map)result == null) {
      final BaseNavigationActivity baseNavigationActivity = activity;
      final SubmitRetryListener retryListener = new SubmitRetryListener(this);
      baseNavigationActivity.showNoConnection(retryListener);
    } else {
      // The spinner and the suggestions are filled before showContent runs.
      SubmitChallengeActivity.populateSpotsSpinner(this.activity);
      SubmitChallengeActivity.showOpponentSuggestions(this.activity, (Map)result);
      SubmitChallengeActivity.showContent(this.activity);
    }
  }
}
