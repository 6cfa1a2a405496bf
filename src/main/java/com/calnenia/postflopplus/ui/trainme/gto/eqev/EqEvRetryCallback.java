/*
 * Retry action that runs a fresh compute task in the background with a new load callback, so a
 * failure can be retried again and again.
 */
package com.calnenia.postflopplus.ui.trainme.gto.eqev;

import com.calnenia.postflopplus.util.Completion;

public class EqEvRetryCallback implements Completion {

  final EqEvLoadCallback loadCallback;

  public EqEvRetryCallback(EqEvLoadCallback loadCallback) {
    this.loadCallback = loadCallback;
  }

  @Override
  public final void onDone() {
    loadCallback.activity.runInBackground(new EqEvComputeTask(loadCallback.activity), new EqEvLoadCallback(loadCallback.activity), true);
  }
}
