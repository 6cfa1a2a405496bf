/*
 * Builds one row view for a single entry of the action history. The action type picks a three-part
 * or a single-cell layout. The player type then decides the backgrounds and whether the EV cell
 * shows: hero rows are colored by their result type, and villain rows use fixed villain drawables.
 * The amount cell shows either a bet percentage label or a big-blind amount, depending on a user
 * setting read on each call.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.player.Stacksize;
import com.calnenia.postflopplus.util.ValvirexFormatter;
import com.calnenia.postflopplus.util.SettingsRegistry;

public class ActionHistoryCardRenderer {

    private final Activity activity;
    private final SettingsRegistry settingsRegistry;

    public ActionHistoryCardRenderer(Activity activity) {
        this.activity = activity;

        // One settings reader per renderer. The bet-percent preference is queried for every row,
        // so a changed setting applies to rows rendered afterwards.
        settingsRegistry = new SettingsRegistry(activity);
    }

    /**
     * Returns a newly inflated row on each call. It is inflated with no parent, so the caller must
     * add it to a container.
     */
    public View render(GtoActionHistory actionHistory) {

        View row;


        // If it's a split row
        if (actionHistory.getActionType().isActionHistoryShowFull()) {
            // Rows whose action type asks for the full view use the three-part layout. Others use
            // the single layout, where the villain branch below uses only the left container.
            row = activity.getLayoutInflater().inflate(R.layout.training_gto_action_history_street_action_row_threesplit, null);
        } else {
            row = activity.getLayoutInflater().inflate(R.layout.training_gto_action_history_street_action_row_single, null);
        }

        TextView betAmountTextView = (TextView) row.findViewById(R.id.action_history_street_action_row_amount);
        TextView actionShortTextView = (TextView) row.findViewById(R.id.action_history_street_action_row_action_short);
        TextView evTextView = (TextView) row.findViewById(R.id.action_history_street_action_row_ev);
        View evSeparator = row.findViewById(R.id.seperator_for_row_ev_bg);

        View leftView = row.findViewById(R.id.training_gto_action_history_street_action_row_container_left);
        View middleView = row.findViewById(R.id.training_gto_action_history_street_action_row_container_middle);
        View rightView = row.findViewById(R.id.training_gto_action_history_street_action_row_container_right);

        // Hero rows take all three background pieces from the result type and show the EV value
        // with its separator.
        if (actionHistory.getPlayer().getPlayerType() == GtoActionPlayerType.HERO) {

            leftView.setBackgroundDrawable(activity.getDrawable(actionHistory.getResultType().getActionBackgroundLeftResourceId()));
            middleView.setBackgroundDrawable(activity.getDrawable(actionHistory.getResultType().getActionBackgroundMiddleResourceId()));
            rightView.setBackgroundDrawable(activity.getDrawable(actionHistory.getResultType().getActionBackgroundRightResourceId()));

            evTextView.setVisibility(View.VISIBLE);
            evTextView.setText(actionHistory.getEv().getValueOnlyLabel());

            evSeparator.setVisibility(View.VISIBLE);
        } else {

            // Villain rows in the three-part layout fill only the left and middle parts, and the
            // right part is removed below. Single villain rows use one background on the left
            // container.
            if (actionHistory.getActionType().isActionHistoryShowFull()) {
                leftView.setBackgroundDrawable(activity.getDrawable(R.drawable.training_gto_action_history_background_villain_left));
                middleView.setBackgroundDrawable(activity.getDrawable(R.drawable.training_gto_action_history_background_villain_right));
            } else {
                leftView.setBackgroundDrawable(activity.getDrawable(R.drawable.training_gto_action_history_background_villain_single));
            }

            // Villain rows never show EV, so the EV text and its separator are both removed from
            // the layout.
            evTextView.setVisibility(View.GONE);
            evSeparator.setVisibility(View.GONE);

            rightView.setVisibility(View.GONE);
        }

        actionShortTextView.setText(actionHistory.getActionType().getOneCharacterLabel().toUpperCase());

        // A missing amount, or one equal to zero, hides the amount cell entirely.
        if (actionHistory.getAmount() == null || Stacksize.ZERO().equals(actionHistory.getAmount())) {

            betAmountTextView.setVisibility(View.GONE);

        } else {

            betAmountTextView.setVisibility(View.VISIBLE);


            // With the bet-percent setting on, the percentage label is shown, and a missing
            // percentage leaves the visible cell blank rather than falling back to the big-blind
            // amount. With it off, the stack amount is formatted in big blinds.
            if (settingsRegistry.isTrainingGtoShowBetPercent()) {

                if (actionHistory.getBetSizePercent() == null) {
                    betAmountTextView.setText("");
                } else {
                    betAmountTextView.setText(actionHistory.getBetSizePercent().getLabel());
                }

            } else {
                betAmountTextView.setText(ValvirexFormatter.formatBigBlinds(actionHistory.getAmount()));
            }
        }

        return row;
    }
}
