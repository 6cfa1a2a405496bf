/*
 * Concrete tracking registry that passes the Android Context to its base class and names the
 * preferences file it uses.
 */
package com.calnenia.postflopplus.training;

import android.content.Context;

public class TrainMeTrackingRegistry extends AbstractTrainMeTrackingRegistry {

    public TrainMeTrackingRegistry(Context context) {
        super(context);
    }

    @Override
    protected String getPreferenceFileName() {
        return "com.calnenia.postflopplus.preferences.TrainMeTrackingRegistry";
    }

}
