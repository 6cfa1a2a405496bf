/*
 * Describes one action's slice of a range chart: action type, optional amount and pot fraction,
 * plain and split range grids, and optional weighted-frequency figures. Items sort with the
 * amount-carrying ones first, largest amount first, and items without amounts follow, ordered by
 * action type in reverse. The color returned for legend and chart depends on the action type and,
 * for amount actions, on an index set from outside through setItemIndex.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import app.model2.ActionType;
import app.valvirex.spot.HandRange;
import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.player.Amount;
import com.calnenia.postflopplus.player.PotFraction;
import hands.Hand;

import java.util.Map;

public class RangeDisplayItem implements Comparable {

    /**
     * Defaults to 0 until setItemIndex is called, and only affects the color of amount-carrying
     * actions.
     */
    private int itemIndex;
    private final ActionType actionType;
    private final Amount amount;
    // null if no percentage given
    private final PotFraction betPercentage;

    // map of range cells with no splits, goes with this item
    private final Map<Hand, HandRange> rangesByHand;

    // map of range cells with splits, goes with this item
    private final Map<Hand, HandRange> weightedFrequencyRangesSplitsByHand;

    // nullable
    private final Float weightedAverageRangeActionFrequency;

    // nullable
    private final Float weightedTotalCombosRangeActionFrequency;

    private final boolean weightedAverageRangeActionFrequencySupported;

    /**
     * Float variant: a non-null percentage is wrapped in a new PotFraction, and a null one stays
     * null.
     */
    public RangeDisplayItem(Map<Hand, HandRange> rangesByHand, Map<Hand, HandRange> weightedFrequencyRangesSplitsByHand, ActionType actionType, Amount amount, Float betPercentage, Float weightedAverageRangeActionFrequency, Float weightedTotalCombosRangeActionFrequency, boolean weightedAverageRangeActionFrequencySupported) {
        this.weightedFrequencyRangesSplitsByHand = weightedFrequencyRangesSplitsByHand;
        this.rangesByHand = rangesByHand;
        this.actionType = actionType;
        this.amount = amount;
        this.betPercentage = betPercentage == null ? null : new PotFraction(betPercentage);

        this.weightedAverageRangeActionFrequency = weightedAverageRangeActionFrequency;
        this.weightedTotalCombosRangeActionFrequency = weightedTotalCombosRangeActionFrequency;
        this.weightedAverageRangeActionFrequencySupported = weightedAverageRangeActionFrequencySupported;
    }

    /**
     * PotFraction variant: the given fraction, or null, is stored as it is.
     */
    public RangeDisplayItem(Map<Hand, HandRange> rangesByHand, Map<Hand, HandRange> weightedFrequencyRangesSplitsByHand, ActionType actionType, Amount amount, PotFraction betPercentage, Float weightedAverageRangeActionFrequency, Float weightedTotalCombosRangeActionFrequency, boolean weightedAverageRangeActionFrequencySupported) {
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
     * Compares the other item against this one, which reverses natural order, and throws
     * ClassCastException if given anything but a RangeDisplayItem.
     */
    @Override
    public final int compareTo(Object o) {
        // items with an amount come first, ordered by highest amount
        RangeDisplayItem compareItem = (RangeDisplayItem) o;
        // When neither item has an amount, reverse action-type order decides.
        if (compareItem.getAmount() == null && this.amount == null) {
            return compareItem.getActionType().compareTo(this.actionType);
        } else if (compareItem.getAmount() == null) {
            // this comes first
            return -1;
        } else if (this.amount == null) {
            // compareitem comes first
            return 1;
        }
        // Larger amounts sort first. For example, if this is 10 and the other is 5,
        // 5.compareTo(10) is negative, so this item comes before the other.
        return compareItem.getAmount().getValue().compareTo(this.amount.getValue());
    }

    public ActionType getActionType() {
        return actionType;
    }

    public Amount getAmount() {
        return amount;
    }

    public PotFraction getBetPercentage() {
        return betPercentage;
    }

    /**
     * Check, fold and call are tested before isHasAmount, so they keep their fixed colors. Any
     * other action type without an amount gets the default color.
     */
    public int getColorResourceId() {
        if (this.actionType == ActionType.CHECK) {
            return R.color.training_gto_details_range_selection_check;
        } else if (this.actionType == ActionType.FOLD) {
            return R.color.training_gto_details_range_selection_fold;
        } else if (this.actionType == ActionType.CALL) {
            return R.color.training_gto_details_range_selection_call;
        } else if (this.actionType.isHasAmount()) {
            // Indexes 0 to 4 get their own bet colors. Any other index, such as 7, falls to the
            // default branch and gets the generic selection color.
            switch (itemIndex) {
                default:
                    return R.color.training_gto_details_range_selection;
                case 0:
                    return R.color.training_gto_details_range_selection_bet_0;
                case 1:
                    return R.color.training_gto_details_range_selection_bet_1;
                case 2:
                    return R.color.training_gto_details_range_selection_bet_2;
                case 3:
                    return R.color.training_gto_details_range_selection_bet_3;
                case 4:
                    return R.color.training_gto_details_range_selection_bet_4;
            }
        } else {
            return R.color.training_gto_details_range_selection;
        }
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public Map<Hand, HandRange> getRangesByHand() {
        return rangesByHand;
    }

    public Float getWeightedAverageRangeActionFrequency() {
        return weightedAverageRangeActionFrequency;
    }

    public Map<Hand, HandRange> getWeightedFrequencyRangesSplitsByHand() {
        return weightedFrequencyRangesSplitsByHand;
    }

    public Float getWeightedTotalCombosRangeActionFrequency() {
        return weightedTotalCombosRangeActionFrequency;
    }

    public boolean isWeightedAverageRangeActionFrequencySupported() {
        return weightedAverageRangeActionFrequencySupported;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }
}
