/*
 * Enumerates the hand actions, from ante and blinds through fold, check, call, bet, raise and
 * all-in. Each action carries fixed display data: a full label, two short labels, whether it takes
 * a chip amount, a sort rank, whether action history shows it in full, and an Android color
 * resource for highlighting.
 */
package com.calnenia.postflopplus.hand;

import com.calnenia.postflopplus.R;

public enum ActionType {

    /**
     * Constructor arguments are label, hasAmount, priorityOrder, oneCharacterLabel,
     * actionHistoryShowFull, color, actualOneCharacterLabel. priorityOrder runs 0 to 7 in
     * declaration order, and only FOLD and CHECK have hasAmount false.
     */
    ANTE("Ante", true, 0, "A", false, R.color.training_gto_details_range_selection_highlight_bet_3, ""),
    BLINDS("Blinds", true, 1, "Bl", true, R.color.training_gto_details_range_selection_highlight_bet_3, ""),

    FOLD("Fold", false, 2, "F", false, R.color.training_gto_details_range_selection_highlight_fold, "F"),
    CHECK("Check", false, 3, "X", false, R.color.training_gto_details_range_selection_highlight_check, "X"),
    CALL("Call", true, 4, "C", false, R.color.training_gto_details_range_selection_highlight_call, "C"),
    BET("Bet", true, 5, "B", true, R.color.training_gto_details_range_selection_highlight_bet_1, "B"),

    RAISE("Raise", true, 6, "R", true, R.color.training_gto_details_range_selection_highlight_bet_1, "R"),
    /**
     * ALLIN's oneCharacterLabel is the multi-character "All In", while its actualOneCharacterLabel
     * is "A", the same string ANTE uses as its oneCharacterLabel.
     */
    ALLIN("Shove", true, 7, "All In", false, R.color.training_gto_details_range_selection_highlight_bet_0, "A");


    private String label;
    private final boolean hasAmount;
    private Integer priorityOrder;
    private String oneCharacterLabel;
    /**
     * Empty for ANTE and BLINDS; each of the other six actions has a single letter here.
     */
    private String actualOneCharacterLabel;
    private boolean actionHistoryShowFull;
    private final int highlightColorResourceId;

    ActionType(final String label, final boolean hasAmount, final Integer priorityOrder, final String oneCharacterLabel,
               final boolean actionHistoryShowFull, final int highlightColorResourceId, String actualOneCharacterLabel) {
        this.actualOneCharacterLabel = actualOneCharacterLabel;
        this.label = label;
        this.hasAmount = hasAmount;
        this.priorityOrder = priorityOrder;
        this.oneCharacterLabel = oneCharacterLabel;
        this.actionHistoryShowFull = actionHistoryShowFull;
        this.highlightColorResourceId = highlightColorResourceId;
    }

    public String getActualOneCharacterLabel() {
        return actualOneCharacterLabel;
    }

    public int getHighlightColorResourceId() {
        return highlightColorResourceId;
    }

    public boolean isActionHistoryShowFull() {
        return actionHistoryShowFull;
    }

    public Integer getPriorityOrder() {
        return priorityOrder;
    }

    public boolean isHasAmount() {
        return hasAmount;
    }

    public String getLabel() {
        return label;
    }


    public String getOneCharacterLabel() {
        return oneCharacterLabel;
    }
}
