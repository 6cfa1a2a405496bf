/*
 * Responds to a checkbox toggle in the flop criteria dialog. Switching it on turns off every
 * board-card-group checkbox, empties the criteria's board card type groups and redraws those
 * groups. In either case the high card, suit, card repeat and straight groups are redrawn
 * afterwards.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxListener;
import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxView;


public class BoardFilterChangeListener implements ValvirexRoundedRectCheckboxListener {

	final FlopCriteriaDialog dialog;
	
	public BoardFilterChangeListener(FlopCriteriaDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onToggled(boolean toggled) {

		if (toggled) {
			for (ValvirexRoundedRectCheckboxView view : FlopCriteriaDialog.getBoardCardGroupViewMap(dialog).values()) {
				view.setToggledOff();
			}

			// Both the checkbox views and the criteria list are cleared, so the stored filter
			// matches what the dialog shows.
			FlopCriteriaDialog.getFlopTrainingCriteria(dialog).getBoardCardTypeGroups().clear();

			FlopCriteriaDialog.refreshBoardCardGroupViews(dialog);
		}

		FlopCriteriaDialog.refreshHighCardGroupViews(dialog);

		FlopCriteriaDialog.refreshSuitGroupViews(dialog);

		FlopCriteriaDialog.refreshCardRepeatGroupViews(dialog);
		
		FlopCriteriaDialog.refreshStraightViews(dialog);
	}

}
