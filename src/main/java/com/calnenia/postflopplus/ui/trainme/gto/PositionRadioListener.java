/*
 * Keeps the training activity's hero position in step with the IP/OOP radio group. When a button
 * becomes checked, the matching Position is set only if it differs from the current one, and the
 * cached spot is then cleared. Choosing the same position again keeps the cache. Any other checked
 * id sets the position to null and leaves the cache as it is.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.Position;

public class PositionRadioListener implements RadioGroup.OnCheckedChangeListener {
    final GtoTrainingActivity trainingActivity;

    public PositionRadioListener(GtoTrainingActivity trainingActivity) {
        this.trainingActivity = trainingActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        RadioButton radioButton = radioGroup.findViewById(id);
        boolean isChecked = radioButton.isChecked();
        // Callbacks where the found button is not checked are ignored, so only the newly selected
        // button changes state.
        if (!isChecked) {
            return;
        }
        switch (id) {
            case R.id.spot_position_choice_ip:
                if (Position.IP != GtoTrainingActivity.getHeroPositionType(trainingActivity)) {
                    GtoTrainingActivity.setHeroPositionType(trainingActivity, Position.IP);

                    // Erase cache, we're going to get a new spot
                    GtoTrainingActivity.setCachedSpot(trainingActivity, null);
                }
                break;
            case R.id.spot_position_choice_oop:
                if (Position.OOP != GtoTrainingActivity.getHeroPositionType(trainingActivity)) {
                    GtoTrainingActivity.setHeroPositionType(trainingActivity, Position.OOP);
                    // Erase cache, we're going to get a new spot
                    GtoTrainingActivity.setCachedSpot(trainingActivity, null);
                }
                break;
            default:
                GtoTrainingActivity.setHeroPositionType(trainingActivity, null);
                break;
        }
    }
}
