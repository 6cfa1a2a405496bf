/*
 * Handles a tap on the send button by choosing the opponent and passing their user id to the
 * activity's submit step. When the activity carries a pre-bundled challenge, its stored user id is
 * used as is, with no name validation. Otherwise the typed opponent name must pass validation and
 * is then looked up in the activity's map from names to profiles. The choice is logged and the
 * keyboard is dismissed before submitting.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calnenia.postflopplus.profiles.UserProfile;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class SendChallengeClickListener implements View.OnClickListener {

    private final SubmitChallengeActivity activity;

    public SendChallengeClickListener(SubmitChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.hasPreBundledChallenge()) {
            String userIdFromHash = SubmitChallengeActivity.getPreBundledUserId(activity);
            SubmitChallengeActivity.submitChallenge(activity, userIdFromHash);
        } else {
            // This ensures that the user id is correctly validated
            final boolean userIdValidationCorrect = SubmitChallengeActivity.validateOpponentName(activity);
            if (userIdValidationCorrect) {
                String text = SubmitChallengeActivity.getFriendUserId(activity).getEditableText().toString();
                // The lookup key is the exact text in the field, the same text validation just
                // checked; the map result is cast to UserProfile.
                final UserProfile opponentUser = (UserProfile) SubmitChallengeActivity.getNamesToUserProfile(activity).get(text);
                ValvirexPlusLogger.log("Sending challenge to [" + opponentUser.getName() + "] with userId [" + opponentUser.getUserId() + "]");
                View userView = SubmitChallengeActivity.getFriendUserId(activity);
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).
                        hideSoftInputFromWindow(userView.getWindowToken(), 0);
                SubmitChallengeActivity.submitChallenge(activity, opponentUser.getUserId());
            }
        }
    }
}
