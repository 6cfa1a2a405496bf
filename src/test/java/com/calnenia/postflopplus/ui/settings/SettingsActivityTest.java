package com.calnenia.postflopplus.ui.settings;

import static org.junit.Assert.assertEquals;

import android.widget.Switch;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.util.SettingsRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A settings switch stores its new state.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void trainingRemindersSwitchIsStored() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Switch reminders = activity.findViewById(R.id.settings_switch_training_reminders);
        boolean before = new SettingsRegistry(activity).isTrainingRemindersEnabled();

        reminders.performClick();

        assertEquals(!before, reminders.isChecked());
        assertEquals(!before, new SettingsRegistry(activity).isTrainingRemindersEnabled());
    }
}
