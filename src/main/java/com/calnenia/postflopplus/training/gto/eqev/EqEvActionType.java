/*
 * Enumerates the action kinds used in EQ/EV breakdowns. Each kind carries display labels, a colour
 * resource, flags for whether an amount exists and is shown, and a priority for ordering.
 */
package com.calnenia.postflopplus.training.gto.eqev;

import com.calnenia.postflopplus.R;

public enum EqEvActionType {

    /**
     * Argument order: label, abbreviated label, hasAmount, showAmount, colour resource, priority,
     * actionHistoryShowFull, one-character label. Priorities run 1 to 6 in declaration order.
     */
    FOLD("Fold", "fold", false, false, R.color.training_gto_details_range_selection_fold, 1, false, "F"),
    CHECK("Check", "check", false, false, R.color.training_gto_details_range_selection_check, 2, false, "X"),
    CALL("Call", "call", true, false, R.color.training_gto_details_range_selection_call, 3, false, "C"),
    /**
     * BET and RAISE share the abbreviated label "b", so only the other labels tell them apart.
     * They are the only constants with both showAmount and actionHistoryShowFull set.
     */
    BET("Bet", "b", true, true, R.color.training_gto_details_range_selection_bet_2, 4, true, "B"),
    RAISE("Raise", "b", true, true, R.color.training_gto_details_range_selection_bet_1, 5, true, "R"),
    /**
     * ALLIN has an amount but does not show it, unlike BET and RAISE.
     */
    ALLIN("All In", "all in", true, false, R.color.training_gto_details_range_selection_bet_0, 6, false, "All In");

    private String label;
    private String abbreviatedLabel;
    private final boolean hasAmount;
    private final boolean showAmount;
    private final int colorResourceId;
    private Integer priorityOrder;
    private boolean actionHistoryShowFull;
    private String oneCharacterLabel;

    EqEvActionType(String label, String abbreviatedLabel, boolean hasAmount, boolean showAmount, int colorResourceId, Integer priorityOrder, boolean actionHistoryShowFull, String oneCharacterLabel) {
        this.priorityOrder = priorityOrder;
        this.abbreviatedLabel = abbreviatedLabel;
        this.showAmount = showAmount;
        this.colorResourceId = colorResourceId;
        this.label = label;
        this.hasAmount = hasAmount;
        this.actionHistoryShowFull = actionHistoryShowFull;
        this.oneCharacterLabel = oneCharacterLabel;
    }

    public String getOneCharacterLabel() {
        return oneCharacterLabel;
    }

    public boolean isActionHistoryShowFull() {
        return actionHistoryShowFull;
    }

    public String getLabel() {
        return label;
    }

    public Integer getPriorityOrder() {
        return priorityOrder;
    }

    public String getAbbreviatedLabel() {
        return abbreviatedLabel;
    }

    public boolean isShowAmount() {
        return showAmount;
    }

    public int getColorResourceId() {
        return colorResourceId;
    }

    public boolean isHasAmount() {
        return hasAmount;
    }
}
