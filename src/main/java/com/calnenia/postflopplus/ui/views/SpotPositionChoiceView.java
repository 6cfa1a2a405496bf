/*
 * Compound view offering three radio buttons, IP, OOP and random, and exposing the choice as a
 * Position, with null meaning random. setupRadioButtons inflates the layout, checks the button
 * matching the current field, and then attaches SpotPositionChangeListener, which writes back
 * through the static setter. The initial check happens before the listener is attached, so it
 * never reaches the listener. The label methods rewrite the button texts from Position labels, and
 * the seat setters add a seat name in front.
 */
package com.calnenia.postflopplus.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.Position;

public class SpotPositionChoiceView extends LinearLayout {
    /**
     * Null stands for the random choice. The field starts as null, so the random button is the one
     * checked during construction.
     */
    private Position selectedPositionType = null;

    public SpotPositionChoiceView(Context context) {
        super(context);

        setupRadioButtons();
    }

    public final void setupRadioButtons() {
        View.inflate(getContext(), R.layout.spot_position_choice, this);

        if (Position.IP == selectedPositionType) {
            RadioButton selectedRadioButton = (RadioButton) findViewById(R.id.spot_position_choice_ip);
            selectedRadioButton.setChecked(true);
        } else if (Position.OOP == selectedPositionType) {
            RadioButton selectedRadioButton = (RadioButton) findViewById(R.id.spot_position_choice_oop);
            selectedRadioButton.setChecked(true);
        } else {
            RadioButton selectedRadioButton = (RadioButton) findViewById(R.id.spot_position_choice_random);
            selectedRadioButton.setChecked(true);
        }

        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.spot_position_choice_group);

        radioGroup.setOnCheckedChangeListener(new SpotPositionChangeListener(this));
    }

    /**
     * Overwrites any seat prefix set earlier by setIpSeatPosition or setOopSeatPosition.
     */
    public final void updateLabels() {
        RadioButton radioButton = (RadioButton) findViewById(R.id.spot_position_choice_oop);
        radioButton.setText(Position.OOP.getLabel());
        RadioButton radioButton1 = (RadioButton) findViewById(R.id.spot_position_choice_ip);
        radioButton1.setText(Position.IP.getLabel());
    }

    public Position getSelectedPositionType() {
        return selectedPositionType;
    }

    /**
     * Static so that the listener can set the private field of the given view. It changes only the
     * field and leaves the buttons as they are.
     */
    public static void setSelectedPositionType(SpotPositionChoiceView view,
                                               Position selectedPositionType) {
        view.selectedPositionType = selectedPositionType;
    }

    public SpotPositionChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupRadioButtons();
    }

    public void setIpSeatPosition(String ipSeat) {
        RadioButton radioButton = (RadioButton) findViewById(R.id.spot_position_choice_ip);

        // For a seat "BTN", the text becomes BTN followed by the IP label in parentheses.
        radioButton.setText(ipSeat + " (" + Position.IP.getLabel() + ")");
    }

    public void setOopSeatPosition(String oopSeat) {
        RadioButton radioButton = (RadioButton) findViewById(R.id.spot_position_choice_oop);
        radioButton.setText(oopSeat + " (" + Position.OOP.getLabel() + ")");
    }
}
