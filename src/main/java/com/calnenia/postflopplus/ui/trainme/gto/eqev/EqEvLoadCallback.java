/*
 * Receives the computed result. A null result shows a no-connection screen whose retry runs the
 * computation again. Any other result is stored on the activity and then displayed.
 */
package com.calnenia.postflopplus.ui.trainme.gto.eqev;

import com.calnenia.postflopplus.training.gto.eqev.EqEvResult;
import com.calnenia.postflopplus.ui.util.ResultCallback;

public class EqEvLoadCallback implements ResultCallback {

  final EqEvDisplayActivity activity;

  public EqEvLoadCallback(EqEvDisplayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object o) {
    EqEvResult result = (EqEvResult) o;
    if (result == null) {
      activity.showNoConnection(new EqEvRetryCallback(this));
      return;
    }
    EqEvDisplayActivity.setResult(activity, result);
    EqEvDisplayActivity.showResults(activity);
  }
}
