package com.calnenia.postflopplus.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.calnenia.postflopplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * About: credits open the credits screen; the easter egg opens only after three taps and then
 * two long presses.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void creditsOpenTheCreditScreen() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.settings_credits).performClick();
        assertEquals(CreditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void easterEggNeedsThreeTapsAndTwoLongPresses() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View easterEgg = activity.findViewById(R.id.easter_egg);
        easterEgg.performClick();
        easterEgg.performClick();
        easterEgg.performLongClick();
        easterEgg.performLongClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        easterEgg.performClick();
        easterEgg.performLongClick();
        assertEquals(EasterEggActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
