/*
 * Value supplier that loads the available spots with a new SpotLoader and stores them on
 * SubmitChallengeActivity. It returns the value read back from the activity, so the caller and the
 * activity see the same spots.
 */
package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.ui.util.ValueSupplier;
import app.valvirex.spot.SpotLoader;

public class SubmitSpotsLoader implements ValueSupplier {
  final SubmitChallengeActivity activity;

  public SubmitSpotsLoader(SubmitChallengeActivity activity) {
    this.activity = activity;
  }
  @Override
  public final Object get() {
    SubmitChallengeActivity submitActivity = this.activity;
    SpotLoader spotLoader = new SpotLoader(submitActivity);
    SubmitChallengeActivity.setAvailableSpots(submitActivity, spotLoader.getAvailableSpots());

    return SubmitChallengeActivity.getAvailableSpots(activity);
  }
}
