/*
 * Background job that asks the activity's service to compute results from the hero range, the
 * villain range and the spot input. It returns them as a plain Object for the callback to cast.
 */
package com.calnenia.postflopplus.ui.trainme.gto.eqev;

import com.calnenia.postflopplus.ui.util.ValueSupplier;

public class EqEvComputeTask implements ValueSupplier {

  final EqEvDisplayActivity activity;

  public EqEvComputeTask(EqEvDisplayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object get() {
    return EqEvDisplayActivity.getEqEvService(activity).compute(EqEvDisplayActivity.getHeroRange(activity), EqEvDisplayActivity.getVillainRange(activity), EqEvDisplayActivity.getSpotInput(activity));
  }
}
