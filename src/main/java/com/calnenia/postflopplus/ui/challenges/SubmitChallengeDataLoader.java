/*
 * Value supplier for the submit screen. As a side effect, it stores the spots from a new
 * SpotLoader on the activity, then returns whatever the profile service's getAll gives.
 */
package com.calnenia.postflopplus.ui.challenges;

import com.calnenia.postflopplus.ui.util.ValueSupplier;
import app.valvirex.spot.SpotLoader;

public class SubmitChallengeDataLoader implements ValueSupplier {
    final SubmitChallengeActivity activity;

    public SubmitChallengeDataLoader(SubmitChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object get() {
        SubmitChallengeActivity submitActivity = this.activity;
        SpotLoader spotLoader = new SpotLoader(submitActivity);
        // Spots are stored before the profile call, so they are set even when getAll returns null.
        SubmitChallengeActivity.setAvailableSpots(submitActivity, spotLoader.getAvailableSpots());

        return SubmitChallengeActivity.getProfileService(this.activity).getAll();
    }
}
