/*
 * Holds one action's slice of a solved range for display: per-hand cells, weighted-frequency split
 * cells, the action type, its amount and bet percentage, and two range-wide frequency figures with
 * a flag saying whether the weighted average is supported. Either constructor builds an item; they
 * differ only in how the bet size arrives. setItemIndex then gives the item a position.
 * getColorResourceId turns type and position into a color resource, and compareTo puts sized
 * actions first, largest amount first.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.hand.ActionType;
import com.calnenia.postflopplus.player.BetPercentage;
import com.calnenia.postflopplus.player.Stacksize;
import com.calnenia.postflopplus.range.RangeHand;
import com.calnenia.postflopplus.spots.AvailableSpotRangeCell;

import java.util.Map;

public class ActionHandRangeDisplayItem implements Comparable<ActionHandRangeDisplayItem>{

    /**
     * Cells for each hand under this action. The map is stored as passed.
     */
    private final Map<RangeHand, AvailableSpotRangeCell> rangesByHand;
    /**
     * Second per-hand map, exposed separately through its own getter for the weighted-frequency
     * split.
     */
    private final Map<RangeHand, AvailableSpotRangeCell> weightedFrequencyRangesSplitsByHand;
    private final ActionType actionType;
    /**
     * Null for actions without a size. compareTo uses this to order items.
     */
    private final Stacksize amount;
    private final BetPercentage betPercentage;
    /**
     * The only mutable field. It stays 0 until setItemIndex is called, so color lookup for a sized
     * action treats an unset item as the first bet.
     */
    private int itemIndex;
    /**
     * Boxed, so a figure can be absent as null rather than zero.
     */
    private final Float weightedAverageRangeActionFrequency;
    private final Float weightedTotalCombosRangeActionFrequency;
    private final boolean weightedAverageRangeActionFrequencySupported;

    /**
     * Create the hand range action item with the bet percent already converted to a {@link BetPercentage}
     */
    public ActionHandRangeDisplayItem(Map<RangeHand, AvailableSpotRangeCell> rangesByHand,
                                      Map<RangeHand, AvailableSpotRangeCell> weightedFrequencyRangesSplitsByHand,
                                      ActionType actionType,
                                      Stacksize amount,
                                      BetPercentage betPercentage,
                                      Float weightedAverageRangeActionFrequency,
                                      Float weightedTotalCombosRangeActionFrequency,
                                      boolean weightedAverageRangeActionFrequencySupported) {
        this.weightedFrequencyRangesSplitsByHand = weightedFrequencyRangesSplitsByHand;
        this.rangesByHand = rangesByHand;
        this.actionType = actionType;
        this.amount = amount;
        this.betPercentage = betPercentage;
        this.weightedAverageRangeActionFrequency = weightedAverageRangeActionFrequency;
        this.weightedTotalCombosRangeActionFrequency = weightedTotalCombosRangeActionFrequency;
        this.weightedAverageRangeActionFrequencySupported = weightedAverageRangeActionFrequencySupported;
    }

    /**
     * Create the hand range action item with the bet percent not converted to a {@link BetPercentage}
     */
    public ActionHandRangeDisplayItem(Map<RangeHand, AvailableSpotRangeCell> rangesByHand,
                                      Map<RangeHand, AvailableSpotRangeCell> weightedFrequencyRangesSplitsByHand,
                                      ActionType actionType,
                                      Stacksize amount,
                                      Float betPercent,
                                      Float weightedAverageRangeActionFrequency,
                                      Float weightedTotalCombosRangeActionFrequency,
                                      boolean weightedAverageRangeActionFrequencySupported) {
        this.weightedFrequencyRangesSplitsByHand = weightedFrequencyRangesSplitsByHand;
        this.rangesByHand = rangesByHand;
        this.actionType = actionType;
        this.amount = amount;
        // A null percent stays null instead of being wrapped, giving the same result as passing a
        // null BetPercentage to the other constructor.
        this.betPercentage = betPercent == null ? null : new BetPercentage(betPercent);
        this.weightedAverageRangeActionFrequency = weightedAverageRangeActionFrequency;
        this.weightedTotalCombosRangeActionFrequency = weightedTotalCombosRangeActionFrequency;
        this.weightedAverageRangeActionFrequencySupported = weightedAverageRangeActionFrequencySupported;
    }

    public Float getWeightedAverageRangeActionFrequency() {
        return weightedAverageRangeActionFrequency;
    }

    public Float getWeightedTotalCombosRangeActionFrequency() {
        return weightedTotalCombosRangeActionFrequency;
    }

    public boolean isWeightedAverageRangeActionFrequencySupported() {
        return weightedAverageRangeActionFrequencySupported;
    }

    /**
     * Set by the caller after construction. getColorResourceId reads it only for actions that
     * carry an amount.
     */
    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    /**
     * Check, fold and call each have a fixed color, whatever the index. Actions with an amount get
     * one of five bet colors chosen by itemIndex. For example, the second sized item (index 1)
     * gets bet_1.
     */
    public int getColorResourceId() {
        if (actionType == ActionType.CHECK) {
            return R.color.training_gto_details_range_selection_check;
        }

        if (actionType == ActionType.FOLD) {
            return R.color.training_gto_details_range_selection_fold;
        }

        if (actionType == ActionType.CALL) {
            return R.color.training_gto_details_range_selection_call;
        }

        // Only sized actions use itemIndex. An index of 5 or above, a negative index, or any other
        // action type falls through to the generic selection color.
        if (actionType.isHasAmount()) {
            if (itemIndex == 0) {
                return R.color.training_gto_details_range_selection_bet_0;
            }

            if (itemIndex == 1) {
                return R.color.training_gto_details_range_selection_bet_1;
            }

            if (itemIndex == 2) {
                return R.color.training_gto_details_range_selection_bet_2;
            }

            if (itemIndex == 3) {
                return R.color.training_gto_details_range_selection_bet_3;
            }

            if (itemIndex == 4) {
                return R.color.training_gto_details_range_selection_bet_4;
            }
        }

        return R.color.training_gto_details_range_selection;
    }

    public BetPercentage getBetPercentage() {
        return betPercentage;
    }

    public Map<RangeHand, AvailableSpotRangeCell> getWeightedFrequencyRangesSplitsByHand() {
        return weightedFrequencyRangesSplitsByHand;
    }

    public Map<RangeHand, AvailableSpotRangeCell> getRangesByHand() {
        return rangesByHand;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public Stacksize getAmount() {
        return amount;
    }

    /**
     * Orders items with an amount before items without one. Among sized items the larger amount
     * comes first, because other is compared to this. Example: amounts 2.5 and 10 plus an unsized
     * check sort as 10, 2.5, check.
     */
    @Override
    public int compareTo(ActionHandRangeDisplayItem other) {
        if (other.amount == null && this.amount == null) {
            // Two unsized items are ordered by the reverse of ActionType's natural order.
            return other.actionType.compareTo(this.actionType);
        }

        // other has no amount but this one does, so this sorts earlier.
        if (other.amount == null) {
            return -1;
        }

        if (this.amount == null) {
            return 1;
        }

        // Reversed comparison of the underlying amount values gives descending order.
        return other.amount.getValue().compareTo(this.amount.getValue());
    }

}
