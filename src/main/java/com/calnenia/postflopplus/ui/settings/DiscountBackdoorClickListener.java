/*
 * Click handler on the settings screen that opens BackdoorActivity for the discount screen. The
 * screen name comes from the settings_discount_screen_name string resource and travels as an extra
 * under the literal key BackdoorActivity.BUNDLE_KEY_SCREEN_NAME, which the receiver must read
 * exactly.
 */
package com.calnenia.postflopplus.ui.settings;

import android.content.Intent;
import android.view.View;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.backdoor.BackdoorActivity;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class DiscountBackdoorClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    @Override
    public final void onClick(View v) {
        Intent backDoorIntent = new Intent(activity, BackdoorActivity.class);
        backDoorIntent.putExtra("BackdoorActivity.BUNDLE_KEY_SCREEN_NAME",
                activity.getString(R.string.settings_discount_screen_name));
        activity.startActivity(backDoorIntent);
    }

}
