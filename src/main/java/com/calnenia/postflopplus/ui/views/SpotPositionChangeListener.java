/*
 * Keeps SpotPositionChoiceView's selected position in step with its radio group. On each check
 * change, the checked button's id is mapped to Position.IP, to Position.OOP, or, for any other id,
 * to null.
 */
package com.calnenia.postflopplus.ui.views;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.Position;

public class SpotPositionChangeListener implements RadioGroup.OnCheckedChangeListener {
    final SpotPositionChoiceView view;

    public SpotPositionChangeListener(SpotPositionChoiceView view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        RadioButton checkedRadioButton = (RadioButton) radioGroup.findViewById(i);
        // Only a button that is now checked updates the selection.
        if (checkedRadioButton.isChecked()) {
            switch (i) {
                case R.id.spot_position_choice_ip: {
                    SpotPositionChoiceView.setSelectedPositionType(view, Position.IP);
                    break;
                }
                case R.id.spot_position_choice_oop: {
                    SpotPositionChoiceView.setSelectedPositionType(view, Position.OOP);
                    break;
                }
                // The random button, or any id other than IP and OOP, clears the selection to
                // null.
                default: {
                    SpotPositionChoiceView.setSelectedPositionType(view, null);
                    break;
                }
            }
        }
    }
}
