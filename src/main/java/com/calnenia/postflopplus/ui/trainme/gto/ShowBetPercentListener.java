/*
 * Checkbox listener that saves whether bet sizes show as a percentage, then redraws the hero's
 * available actions and the game table with the new setting.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.widget.CompoundButton;

public class ShowBetPercentListener implements CompoundButton.OnCheckedChangeListener {
    final GtoTrainingActivity activity;

    public ShowBetPercentListener(GtoTrainingActivity gtoTrainingActivity) {
        this.activity = gtoTrainingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        GtoTrainingActivity.getSettingsRegistry(activity).setTrainingGtoShowBetPercent(isChecked);
        // Both redraws reuse the activity's current hero choice node and table bitmap, so only the
        // display changes.
        GtoTrainingActivity.showAvailableActions(activity, GtoTrainingActivity.getHeroChoiceNode(activity));
        GtoTrainingActivity.showGameTable(activity, GtoTrainingActivity.getGameTableBitmap(activity));
    }
}
