package com.calnenia.postflopplus.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile of a user who has not upgraded: status "Free", and the link to the upgrade screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void freeUserSeesFreeStatusAndTheUpgradeLink() {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        View statusCard = ((android.view.ViewGroup) activity.findViewById(R.id.profile_main_container)).getChildAt(0);

        assertEquals(activity.getString(R.string.profile_upgrade_status_value_free),
                ((TextView) statusCard.findViewById(R.id.profile_upgrade_status_value)).getText().toString());
        statusCard.findViewById(R.id.profile_card_upgrade_status_find_out_more).performClick();
        assertEquals(UpgradePropositionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
