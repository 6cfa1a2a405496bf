/*
 * Highlights, in the range matrix, the hands behind one combinatorics line when that line is
 * tapped, and clears the highlight when it is tapped again. Each click first resets every matrix
 * cell, then records the selected line in the activity and dims the other lines. If a line is
 * selected, it dims every hand cell not produced by that line's matching hole cards. The selected
 * line lives in the activity, so every line's listener on the screen toggles against the same
 * value.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnenia.postflopplus.R;

import hands.Hand;
import app.model2.HoleCards;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

public class MatchingHandsClickListener implements View.OnClickListener {

    final ActionHandRangeDisplayActivity rangeDisplayActivity;
    final View lineRow;
    final Set matchingHoleCards;

    public MatchingHandsClickListener(ActionHandRangeDisplayActivity rangeDisplayActivity, View lineRow, Set matchingHoleCards) {
        this.rangeDisplayActivity = rangeDisplayActivity;
        this.lineRow = lineRow;
        this.matchingHoleCards = matchingHoleCards;
    }

    @Override
    public final void onClick(View v) {
        // 1) reset every cell of the matrix
        for (ViewGroup cell : ActionHandRangeDisplayActivity.getHandToCellsCache(rangeDisplayActivity).values()) {
            // Cells are reset to full opacity first, so dimming from a previously selected line
            // does not linger when the user moves straight from one line to another.
            cell.setAlpha(1.0f);

            View percentageCell = cell.findViewById(R.id.range_percentage_cell_highlight);
            percentageCell.setVisibility(View.GONE);

            TextView handCell = (TextView) cell.findViewById(R.id.nash_chart_cell_hand);
        }

        // 2) toggle the clicked line
        if (lineRow == ActionHandRangeDisplayActivity.getSelectedCombinatoricsLineRow(rangeDisplayActivity)) {
            ActionHandRangeDisplayActivity.setSelectedCombinatoricsLineRow(rangeDisplayActivity, null);
        } else {
            ActionHandRangeDisplayActivity.setSelectedCombinatoricsLineRow(rangeDisplayActivity, lineRow);
        }

        // With no selection, every line is fully opaque. Otherwise only the clicked line stays at
        // alpha 1.0 and the rest drop to 0.2.
        for (View combinatoricsLineRow : ActionHandRangeDisplayActivity.getAllCombinatoricsLineRows(rangeDisplayActivity)) {
            if (ActionHandRangeDisplayActivity.getSelectedCombinatoricsLineRow(rangeDisplayActivity) == null) {
                combinatoricsLineRow.setAlpha(1.0f);
            } else {
                if (combinatoricsLineRow == lineRow) {
                    combinatoricsLineRow.setAlpha(1.0f);
                } else {
                    combinatoricsLineRow.setAlpha(0.2f);
                }
            }
        }

        if (ActionHandRangeDisplayActivity.getSelectedCombinatoricsLineRow(rangeDisplayActivity) != null) {
            // Starts from every Hand value and removes each hand that a matching hole-card pair
            // maps to; what remains gets dimmed. When several hole-card pairs map to the same
            // Hand, the later removals find nothing and leave the list unchanged.
            ArrayList<Hand> handsRemainingToBeGreyedOut = new ArrayList<>(Arrays.asList(Hand.values()));

            for (Object object : matchingHoleCards) {
                HoleCards matchingHoleCard = (HoleCards) object;
                Hand matchingHand = Hand.fromHoleCards(matchingHoleCard);
                handsRemainingToBeGreyedOut.remove(matchingHand);

                ViewGroup cell = ActionHandRangeDisplayActivity.getHandToCellsCache(rangeDisplayActivity).get(matchingHand);
                View percentageCell = cell.findViewById(R.id.range_percentage_cell_highlight);

                TextView handCell = (TextView) cell.findViewById(R.id.nash_chart_cell_hand);
            }

            for (Hand hand : handsRemainingToBeGreyedOut) {
                ViewGroup cell = ActionHandRangeDisplayActivity.getHandToCellsCache(rangeDisplayActivity).get(hand);
                // Non-matching hands are dimmed to the same 0.2 alpha used for unselected lines.
                cell.setAlpha(0.2f);
            }
        }
    }

}
