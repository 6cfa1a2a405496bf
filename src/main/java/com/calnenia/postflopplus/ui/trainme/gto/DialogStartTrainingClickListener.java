/*
 * Starts the GTO training screen from the flop-criteria dialog. It packs the dialog's selected
 * spot GUID as a one-element string list, the hero position if one is chosen, and the flop
 * criteria into an Intent. It then starts the activity and dismisses the dialog.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

public class DialogStartTrainingClickListener implements View.OnClickListener {
    final FlopCriteriaDialog dialog;

    public DialogStartTrainingClickListener(FlopCriteriaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent trainingIntent = new Intent(FlopCriteriaDialog.getActivity(dialog), GtoTrainingActivity.class);
        // putStringArrayListExtra takes an ArrayList, so the single GUID is wrapped in one.
        trainingIntent.putStringArrayListExtra(GtoTrainingActivity.BUNDLE_SPOT_GUIDS, new ArrayList<>(Arrays.asList(FlopCriteriaDialog.getAvailableSpot(dialog).getGuid())));
        // With no position chosen the extra is left out entirely rather than stored as null.
        if (FlopCriteriaDialog.getPositionType(dialog) != null) {
            trainingIntent.putExtra(GtoTrainingActivity.BUNDLE_SPOT_HERO_POSITION_TYPE, FlopCriteriaDialog.getPositionType(dialog));
        }
        trainingIntent.putExtra(GtoTrainingActivity.BUNDLE_FLOP_TRAINING_CRITERIA, FlopCriteriaDialog.getFlopTrainingCriteria(dialog));
        FlopCriteriaDialog.getActivity(dialog).startActivity(trainingIntent);
        dialog.dismiss();
    }
}
