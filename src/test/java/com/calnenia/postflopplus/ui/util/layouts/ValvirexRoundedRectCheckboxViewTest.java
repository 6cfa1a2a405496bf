/*
 * Checks the rounded checkbox through clicks on its background child, reading state through the
 * static isToggleOn and recording each value passed to onToggled in order. The list of recorded
 * values shows both how many callbacks fired and what each one carried. Adding an "any" listener
 * whose allowsToggle returns false changes how later clicks behave.
 */
package com.calnenia.postflopplus.ui.util.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calnenia.postflopplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A tap on the rounded box toggles it and tells the listener; an "any" box that forbids turning off stays on. */
@RunWith(RobolectricTestRunner.class)
public class ValvirexRoundedRectCheckboxViewTest {

    @Test
    public void tapsToggleOnAndOffUnlessTheAnyListenerForbidsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Boolean> told = new ArrayList<>();
        ValvirexRoundedRectCheckboxView box = new ValvirexRoundedRectCheckboxView(activity);
        box.setValvirexRoundedRectCheckboxListener(new ValvirexRoundedRectCheckboxListener() {
            @Override
            public void onToggled(boolean isOn) {
                told.add(isOn);
            }
        });

        // Two clicks from the initial off state give on, then off, so the recorded values are true
        // then false.
        box.findViewById(R.id.checkebox_bg).performClick();
        assertTrue(ValvirexRoundedRectCheckboxView.isToggleOn(box));
        box.findViewById(R.id.checkebox_bg).performClick();
        assertEquals(false, ValvirexRoundedRectCheckboxView.isToggleOn(box));
        assertEquals(List.of(true, false), told);

        box.setAnyButtonListener(new AnyButtonListener() {
            @Override
            public boolean allowsToggle() {
                return false;
            }
        });
        // The box starts off again. The first click still turns it on and is reported. The second
        // click would turn it off, which allowsToggle returning false forbids, so no fourth value
        // is recorded and the box stays on.
        box.findViewById(R.id.checkebox_bg).performClick();
        box.findViewById(R.id.checkebox_bg).performClick();
        assertTrue(ValvirexRoundedRectCheckboxView.isToggleOn(box));
        assertEquals(List.of(true, false, true), told);
    }
}
