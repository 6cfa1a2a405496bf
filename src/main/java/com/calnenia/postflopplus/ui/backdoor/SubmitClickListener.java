/*
 * Handles the submit button. A blank key shows an error. A key that parses as a referrer code
 * opens the referrer purchase offers. Any other key that matches the key pattern is checked by
 * KeyValidationThread behind a progress dialog the user cannot cancel.
 */
package com.calnenia.postflopplus.ui.backdoor;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calnenia.postflopplus.R;
import com.google.android.material.textfield.TextInputEditText;

import org.apache.commons.lang3.StringUtils;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import promo.PromoCode;

public class SubmitClickListener implements View.OnClickListener {

    final BackdoorActivity activity;

    public SubmitClickListener(BackdoorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Clearing first means an error from an earlier attempt is not left showing with the new
        // outcome.
        BackdoorActivity.getKeyContainer(activity).setError(null); // Clear the error

        TextInputEditText backdoorKeyEditText = activity.findViewById(R.id.backdoor_key);
        String keyValue = backdoorKeyEditText.getEditableText().toString();
        if (StringUtils.isBlank(keyValue)) {
            BackdoorActivity.getKeyContainer(activity).setError(activity.getString(R.string.backdoor_text_error));
        } else {
            // A non-null PromoCode means the text is a referrer code. Such keys skip both the
            // pattern check and the server call.
            PromoCode referrer = PromoCode.fromPromoCode(keyValue);
            ValvirexPlusLogger.debug("Is key a referrer? [" + referrer + "]");
            if (referrer != null) {
                PromoCode finalReferrer = PromoCode.fromPromoCode(keyValue);
                BackdoorActivity.getAnalyticsReporter(activity).reportReferrer(finalReferrer);
                activity.showReferrerPurchaseOptions(finalReferrer);
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Only the referrer path hides the soft keyboard.
                imm.hideSoftInputFromWindow(backdoorKeyEditText.getWindowToken(), 0);
            } else if (activity.validateKey(keyValue)) {
                // Show a progress dialog in the mean time
                BackdoorActivity.setProgressDialog(activity, new ProgressDialog(activity, ProgressDialog.THEME_DEVICE_DEFAULT_DARK));
                // The dialog is stored on the activity so showRegistrationResult can dismiss it.
                // setCancelable(false) stops the user from closing it before the thread answers.
                BackdoorActivity.getProgressDialog(activity).setMessage("Registering Key");
                BackdoorActivity.getProgressDialog(activity).setProgressStyle(ProgressDialog.STYLE_SPINNER);
                BackdoorActivity.getProgressDialog(activity).setCancelable(false);
                BackdoorActivity.getProgressDialog(activity).show();

                // The thread reaches the activity through this listener's activity field. When
                // validateKey fails, it has already set the error itself.
                Thread thread = new KeyValidationThread(this, keyValue);
                thread.start();

            }
        }

    }
}
