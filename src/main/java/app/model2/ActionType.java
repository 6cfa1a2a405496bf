/*
 * Defines the kinds of player action. Each constant carries a display label, whether the action
 * takes an amount, a priority order, a short label for the action history, whether the history
 * shows it in full, a highlight colour resource and a separate one-character label.
 */
package app.model2;

import com.calnenia.postflopplus.R;

public enum ActionType {

    /**
     * Constructor arguments are, in order: label, hasAmount, priorityOrder, short label,
     * show-full-in-history flag, highlight colour, actual one-character label. Priority values run
     * 0 to 7 in declaration order.
     */
    ANTE("Ante", true, 0, "A", false, R.color.training_gto_details_range_selection_highlight_bet_3, ""),
    BLINDS("Blinds", true, 1, "Bl", true, R.color.training_gto_details_range_selection_highlight_bet_3, ""),
    FOLD("Fold", false, 2, "F", false, R.color.training_gto_details_range_selection_highlight_fold, "F"),
    CHECK("Check", false, 3, "X", false, R.color.training_gto_details_range_selection_highlight_check, "X"),
    CALL("Call", true, 4, "C", false, R.color.training_gto_details_range_selection_highlight_call, "C"),
    BET("Bet", true, 5, "B", true, R.color.training_gto_details_range_selection_highlight_bet_1, "B"),
    RAISE("Raise", true, 6, "R", true, R.color.training_gto_details_range_selection_highlight_bet_1, "R"),
    /**
     * The label "Shove" differs from the constant name. Its short label is the multi-character
     * "All In", while its actual one-character label is "A".
     */
    ALLIN("Shove", true, 7, "All In", false, R.color.training_gto_details_range_selection_highlight_bet_0, "A");
    /**
     * Kept apart from oneCharacterLabel because the two differ for some constants, such as ANTE,
     * BLINDS and ALLIN.
     */
    private String actualOneCharacterLabel;

    private String label;
    private final boolean hasAmount;
    private Integer priorityOrder;
    private String oneCharacterLabel;
    private boolean actionHistoryShowFull;
    private final int highlightColorResourceId;

    /**
     * The showFullInActionHistory argument is stored in actionHistoryShowFull.
     */
    ActionType(String label,
               boolean hasAmount,
               Integer priorityOrder,
               String oneCharacterLabel,
               boolean showFullInActionHistory,
               int highlightColorResourceId,
               String actualOneCharacterLabel) {
        this.actualOneCharacterLabel = actualOneCharacterLabel;
        this.label = label;
        this.hasAmount = hasAmount;
        this.priorityOrder = priorityOrder;
        this.oneCharacterLabel = oneCharacterLabel;
        this.actionHistoryShowFull = showFullInActionHistory;
        this.highlightColorResourceId = highlightColorResourceId;
    }

    public String getActualOneCharacterLabel() {
        return actualOneCharacterLabel;
    }

    public int getHighlightColorResourceId() {
        return highlightColorResourceId;
    }

    public String getLabel() {
        return label;
    }

    public String getOneCharacterLabel() {
        return oneCharacterLabel;
    }

    /**
     * Boxed Integer, set from an int literal for every declared constant, so it is never null.
     */
    public Integer getPriorityOrder() {
        return priorityOrder;
    }

    public boolean isActionHistoryShowFull() {
        return actionHistoryShowFull;
    }

    public boolean isHasAmount() {
        return hasAmount;
    }
}
