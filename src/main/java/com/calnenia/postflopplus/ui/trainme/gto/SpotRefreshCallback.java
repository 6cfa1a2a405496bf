/*
 * On completion, tells the activity held by the given load callback to start a new spot, passing
 * true.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.util.Completion;

public class SpotRefreshCallback implements Completion {

  final SpotLoadCallback loadCallback;

  public SpotRefreshCallback(SpotLoadCallback loadCallback) {
    this.loadCallback = loadCallback;
  }


  @Override
  public final void onDone() {
    loadCallback.activity.startNewSpot(true);
  }
}
