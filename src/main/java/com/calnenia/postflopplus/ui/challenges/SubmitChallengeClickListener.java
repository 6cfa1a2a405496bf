/*
 * When tapped, starts SubmitChallengeActivity from the challenge activity to open the screen for
 * submitting a new challenge.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.content.Intent;
import android.view.View;

public class SubmitChallengeClickListener implements View.OnClickListener {

    final ChallengeMainActivity activity;

    public SubmitChallengeClickListener(ChallengeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SubmitChallengeActivity.class));
    }
}
