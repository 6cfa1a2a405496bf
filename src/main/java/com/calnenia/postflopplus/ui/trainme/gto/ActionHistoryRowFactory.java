/*
 * Builds one row view for the action history list from a single GtoDecision. The decision's action
 * type picks between a three-part and a single layout, and the player type decides the backgrounds
 * and whether the EV column shows. The amount column shows either the bet size as a percentage or
 * the amount in big blinds, depending on a stored setting. The view is inflated with a null
 * parent, so the caller must add the returned row to its own container.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.player.Amount;
import com.calnenia.postflopplus.util.FormatUtil;
import com.calnenia.postflopplus.util.SettingsRegistry;

public class ActionHistoryRowFactory {
    private final Activity activity;
    private final SettingsRegistry settingsRegistry;

    public ActionHistoryRowFactory(Activity activity) {
        this.activity = activity;
        // The registry is created once per factory, and each row reads the bet-percent setting
        // from it when the row is built.
        this.settingsRegistry = new SettingsRegistry(activity);
    }
    
    /**
     * Returns a new, unattached view on every call, and findViewById expects both layouts to
     * define all the ids looked up below.
     */
    public final View createActionRow(GtoDecision actionHistory) {
        View viewRow;

        // The same flag is tested again in the villain branch, so both branches agree on which
        // layout was inflated.
        if (actionHistory.getActionType().isActionHistoryShowFull()) {
            viewRow = activity.getLayoutInflater().inflate(R.layout.training_gto_action_history_street_action_row_threesplit, null);
        } else {
            viewRow = activity.getLayoutInflater().inflate(R.layout.training_gto_action_history_street_action_row_single, null);
        }

        final TextView amountTextView = viewRow.findViewById(R.id.action_history_street_action_row_amount);
        final TextView actionView = viewRow.findViewById(R.id.action_history_street_action_row_action_short);
        final TextView evView = viewRow.findViewById(R.id.action_history_street_action_row_ev);
        final View evBgView = viewRow.findViewById(R.id.seperator_for_row_ev_bg);

        final View playerTypeContainer = viewRow.findViewById(R.id.training_gto_action_history_street_action_row_container_left);
        final View actionNameContainer = viewRow.findViewById(R.id.training_gto_action_history_street_action_row_container_middle);
        final View evContainer = viewRow.findViewById(R.id.training_gto_action_history_street_action_row_container_right);

        // For the hero, the result type supplies the left, middle and right backgrounds, and the
        // EV value is shown.
        if (actionHistory.getPlayer().getPlayerType() == PlayerType.HERO) {
            playerTypeContainer.setBackgroundDrawable(activity.getDrawable(actionHistory.getResultType().getActionBackgroundLeftResourceId()));
            actionNameContainer.setBackgroundDrawable(activity.getDrawable(actionHistory.getResultType().getActionBackgroundMiddleResourceId()));
            evContainer.setBackgroundDrawable(activity.getDrawable(actionHistory.getResultType().getActionBackgroundRightResourceId()));
            evView.setVisibility(View.VISIBLE);
            evView.setText(actionHistory.getEv().getValueOnlyLabel());
            evBgView.setVisibility(View.VISIBLE);
        } else {
            // Villain rows keep the EV column hidden and use fixed villain drawables: a left/right
            // pair on the full layout, or one single drawable.
            if (actionHistory.getActionType().isActionHistoryShowFull()) {
                playerTypeContainer.setBackgroundDrawable(activity.getDrawable(R.drawable.training_gto_action_history_background_villain_left));
                actionNameContainer.setBackgroundDrawable(activity.getDrawable(R.drawable.training_gto_action_history_background_villain_right));
            } else {
                playerTypeContainer.setBackgroundDrawable(activity.getDrawable(R.drawable.training_gto_action_history_background_villain_single));
            }
            evView.setVisibility(View.GONE);
            evBgView.setVisibility(View.GONE);
            evContainer.setVisibility(View.GONE);
        }

        // The one-character label is upper-cased, so a label of "b" shows as "B".
        actionView.setText(actionHistory.getActionType().getOneCharacterLabel().toUpperCase());

        // A null amount and an amount equal to Amount.zero() are treated alike and hide the
        // column.
        if (actionHistory.getAmount() == null || Amount.zero().equals(actionHistory.getAmount())) {
            amountTextView.setVisibility(View.GONE);
        } else {
            amountTextView.setVisibility(View.VISIBLE);
            // With the percent setting on but no percentage on the decision, the column stays
            // visible with empty text rather than falling back to big blinds.
            if (settingsRegistry.isTrainingGtoShowBetPercent()) {
                if (actionHistory.getBetSizePercent() == null) {
                    amountTextView.setText("");
                } else {
                    amountTextView.setText(actionHistory.getBetSizePercent().getLabel());
                }
            } else {
                amountTextView.setText(FormatUtil.formatBigBlindsAmount(actionHistory.getAmount()));
            }
        }

        return viewRow;
    }
}
