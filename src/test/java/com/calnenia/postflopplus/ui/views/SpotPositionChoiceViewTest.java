/*
 * Checks each radio button in turn and reads the position the view reports. The test expects OOP
 * and IP to map to their Position values, and the random button to map back to null.
 */
package com.calnenia.postflopplus.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.RadioButton;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.Position;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The position radio buttons set the chosen position: in position, out of position, or none for random. */
@RunWith(RobolectricTestRunner.class)
public class SpotPositionChoiceViewTest {

    @Test
    public void checkedButtonSetsThePosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpotPositionChoiceView view = new SpotPositionChoiceView(activity);
        // With no button checked at construction, the position is null.
        assertNull(view.getSelectedPositionType());

        ((RadioButton) view.findViewById(R.id.spot_position_choice_oop)).setChecked(true);
        assertEquals(Position.OOP, view.getSelectedPositionType());
        ((RadioButton) view.findViewById(R.id.spot_position_choice_ip)).setChecked(true);
        assertEquals(Position.IP, view.getSelectedPositionType());
        ((RadioButton) view.findViewById(R.id.spot_position_choice_random)).setChecked(true);
        // The random choice gives the same null as having nothing chosen, so callers cannot tell
        // the two apart from this value.
        assertNull(view.getSelectedPositionType());
    }
}
