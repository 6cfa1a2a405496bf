/*
 * Pairs one performance stats object with the single flop category it belongs to, so a best or
 * worst pick can be shown with a readable label. Each constructor sets the stats and exactly one
 * category field and leaves the other four null. getLabel reports on whichever category field is
 * set.
 */
package com.calnenia.postflopplus.performance;

import com.calnenia.postflopplus.training.BoardCardTypeGroup;
import com.calnenia.postflopplus.training.CardRepeatGroup;
import app.game.HighCardGroup;
import com.calnenia.postflopplus.training.SuitGroup;

public class PlayedSpotFlopClassificationSinglePerformanceStat {

    /**
     * Holds the same reference that was passed in, so it reflects the entry in the map it came
     * from.
     */
    private final PlayedSpotTypeOnlyPerformanceStats stats;
    private HighCardGroup highCardGroup;
    private BoardCardTypeGroup boardCardTypeGroup;
    private CardRepeatGroup cardRepeatGroup;
    /**
     * Boxed so that null can mean "not the straight category", while false is a real category.
     */
    private Boolean straight;
    private SuitGroup suitGroup;

    public PlayedSpotFlopClassificationSinglePerformanceStat(final PlayedSpotTypeOnlyPerformanceStats stats, final HighCardGroup highCardGroup) {
        this.stats = stats;
        this.highCardGroup = highCardGroup;
    }

    public PlayedSpotFlopClassificationSinglePerformanceStat(final PlayedSpotTypeOnlyPerformanceStats stats, final BoardCardTypeGroup boardCardTypeGroup) {
        this.stats = stats;
        this.boardCardTypeGroup = boardCardTypeGroup;
    }

    public PlayedSpotFlopClassificationSinglePerformanceStat(final PlayedSpotTypeOnlyPerformanceStats stats, final CardRepeatGroup cardRepeatGroup) {
        this.stats = stats;
        this.cardRepeatGroup = cardRepeatGroup;
    }

    public PlayedSpotFlopClassificationSinglePerformanceStat(final PlayedSpotTypeOnlyPerformanceStats stats, final SuitGroup suitGroup) {
        this.stats = stats;
        this.suitGroup = suitGroup;
    }

    public PlayedSpotFlopClassificationSinglePerformanceStat(final PlayedSpotTypeOnlyPerformanceStats stats, final Boolean straight) {
        this.stats = stats;
        this.straight = straight;
    }

    public PlayedSpotTypeOnlyPerformanceStats getStats() {
        return stats;
    }

    /**
     * Builds the label from whichever category field the constructor set. At most one field is
     * non-null, so the order of the checks does not change the result.
     */
    public String getLabel() {
        if (highCardGroup != null) {
            return highCardGroup.getLabel() + " High Boards";
        } else if (boardCardTypeGroup != null) {
            // Uses the enum constant name rather than a getLabel text, so renaming a
            // BoardCardTypeGroup constant changes the visible label.
            return boardCardTypeGroup.name() + " Boards";
        } else if (cardRepeatGroup != null) {
            return cardRepeatGroup.getLabel() + " Boards";
        } else if (suitGroup != null) {
            return suitGroup.getLabel() + " Boards";
        } else if (straight != null) {
            if (straight) {
                return "Straight Boards";
            } else {
                return "No Straight Boards";
            }
        }

        // Reached when the category passed to the constructor was null, for example a null key
        // from the straight map.
        return "";
    }
}
