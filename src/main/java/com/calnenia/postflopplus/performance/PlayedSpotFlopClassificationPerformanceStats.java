/*
 * Groups the performance stats of played spots by five separate flop classifications: high-card
 * group, board card type, card repeats, suits and a Boolean straight flag. Each classification has
 * its own map from category to stats. Callers fill the maps through the getters, which return the
 * live maps. They then ask for the single best or worst category across all five maps. Both
 * searches scan the maps in the same fixed order and wrap the winning entry in a single-stat
 * object that carries its own label.
 */
package com.calnenia.postflopplus.performance;

import com.calnenia.postflopplus.training.BoardCardTypeGroup;
import com.calnenia.postflopplus.training.CardRepeatGroup;
import app.game.HighCardGroup;
import com.calnenia.postflopplus.training.SuitGroup;

import java.util.HashMap;
import java.util.Map;

public class PlayedSpotFlopClassificationPerformanceStats {
    /**
     * Each map is created empty and never reassigned, so a map returned by a getter stays the one
     * this object reads from.
     */
    private Map<HighCardGroup, PlayedSpotTypeOnlyPerformanceStats> highCardsToStats = new HashMap<>();
    private Map<BoardCardTypeGroup, PlayedSpotTypeOnlyPerformanceStats> boardCardTypesToStats = new HashMap<>();
    private Map<CardRepeatGroup, PlayedSpotTypeOnlyPerformanceStats> cardRepeatsToStats = new HashMap<>();
    private Map<SuitGroup, PlayedSpotTypeOnlyPerformanceStats> suitGroupsToStats = new HashMap<>();
    /**
     * Keyed by true and false; a null key would still be scanned and would produce a single stat
     * whose label is empty.
     */
    private Map<Boolean, PlayedSpotTypeOnlyPerformanceStats> straightsToStats = new HashMap<>();

    /**
     * Returns the category with the strictly highest getEloChange across all five maps, or null
     * when every map is empty. Only a larger value replaces the current pick, so ties go to the
     * entry seen first. Maps are scanned in the order high cards, board types, repeats, suits,
     * straights, and the order within one HashMap is unspecified. Example: a high-card group at
     * +12, a suit group at +30 and the true straight entry at +30 yields the suit group.
     */
    public PlayedSpotFlopClassificationSinglePerformanceStat getBestPerformedStat() {
        PlayedSpotFlopClassificationSinglePerformanceStat highest = null;

        for (Map.Entry<HighCardGroup, PlayedSpotTypeOnlyPerformanceStats> entry : highCardsToStats.entrySet()) {
            // The first entry found in any map seeds the result, and later entries are compared
            // against it. The check is repeated in each loop because the earlier maps may all be
            // empty.
            if (highest == null) {
                highest = new PlayedSpotFlopClassificationSinglePerformanceStat(entry.getValue(), entry.getKey());

                continue;
            }

            // A new wrapper is built on each improvement; the constructor picked by the key's
            // static type records which category won.
            if (entry.getValue().getEloChange() > highest.getStats().getEloChange()) {
                highest = new PlayedSpotFlopClassificationSinglePerformanceStat(entry.getValue(), entry.getKey());
            }
        }

        for (Map.Entry<BoardCardTypeGroup, PlayedSpotTypeOnlyPerformanceStats> entry : boardCardTypesToStats.entrySet()) {
            if (highest == null) {
                highest = new PlayedSpotFlopClassificationSinglePerformanceStat(entry.getValue(), entry.getKey());

                continue;
            }

            if (entry.getValue().getEloChange() > highest.getStats().getEloChange()) {
                highest = new PlayedSpotFlopClassificationSinglePerformanceStat(entry.getValue(), entry.getKey());
            }
        }

        for (Map.Entry<CardRepeatGroup, PlayedSpotTypeOnlyPerformanceStats> entry : cardRepeatsToStats.entrySet()) {
            if (highest == null) {
                highest = new PlayedSpotFlopClassificationSinglePerformanceStat(entry.getValue(), entry.getKey());

                continue;
            }

            if (entry.getValue().getEloChange() > highest.getStats().getEloChange()) {
                highest = new PlayedSpotFlopClassificationSinglePerformanceStat(entry.getValue(), entry.getKey());
            }
        }

        for (Map.Entry<SuitGroup, PlayedSpotTypeOnlyPerformanceStats> entry : suitGroupsToStats.entrySet()) {
            if (highest == null) {
                highest = new PlayedSpotFlopClassificationSinglePerformanceStat(entry.getValue(), entry.getKey());

                continue;
            }

            if (entry.getValue().getEloChange() > highest.getStats().getEloChange()) {
                highest = new PlayedSpotFlopClassificationSinglePerformanceStat(entry.getValue(), entry.getKey());
            }
        }

        // Boolean keys select the straight-flag constructor, so the label reads "Straight Boards"
        // or "No Straight Boards".
        for (Map.Entry<Boolean, PlayedSpotTypeOnlyPerformanceStats> entry : straightsToStats.entrySet()) {
            if (highest == null) {
                highest = new PlayedSpotFlopClassificationSinglePerformanceStat(entry.getValue(), entry.getKey());

                continue;
            }

            if (entry.getValue().getEloChange() > highest.getStats().getEloChange()) {
                highest = new PlayedSpotFlopClassificationSinglePerformanceStat(entry.getValue(), entry.getKey());
            }
        }

        // Null only when all five maps had no entries, so callers must check before reading stats
        // or label.
        return highest;
    }

    /**
     * Mirrors getBestPerformedStat with a strict less-than, so the first-seen lowest value wins
     * ties and null means every map is empty. With the example above (+12, +30, +30) this returns
     * the high-card group.
     */
    public PlayedSpotFlopClassificationSinglePerformanceStat getWorstPerformedStat() {
        PlayedSpotFlopClassificationSinglePerformanceStat lowest = null;

        for (Map.Entry<HighCardGroup, PlayedSpotTypeOnlyPerformanceStats> entry : highCardsToStats.entrySet()) {
            if (lowest == null) {
                lowest = new PlayedSpotFlopClassificationSinglePerformanceStat(entry.getValue(), entry.getKey());

                continue;
            }

            // Negative changes count as lower, so a category at -5 replaces one at 0.
            if (entry.getValue().getEloChange() < lowest.getStats().getEloChange()) {
                lowest = new PlayedSpotFlopClassificationSinglePerformanceStat(entry.getValue(), entry.getKey());
            }
        }

        for (Map.Entry<BoardCardTypeGroup, PlayedSpotTypeOnlyPerformanceStats> entry : boardCardTypesToStats.entrySet()) {
            if (lowest == null) {
                lowest = new PlayedSpotFlopClassificationSinglePerformanceStat(entry.getValue(), entry.getKey());

                continue;
            }

            if (entry.getValue().getEloChange() < lowest.getStats().getEloChange()) {
                lowest = new PlayedSpotFlopClassificationSinglePerformanceStat(entry.getValue(), entry.getKey());
            }
        }

        for (Map.Entry<CardRepeatGroup, PlayedSpotTypeOnlyPerformanceStats> entry : cardRepeatsToStats.entrySet()) {
            if (lowest == null) {
                lowest = new PlayedSpotFlopClassificationSinglePerformanceStat(entry.getValue(), entry.getKey());

                continue;
            }

            if (entry.getValue().getEloChange() < lowest.getStats().getEloChange()) {
                lowest = new PlayedSpotFlopClassificationSinglePerformanceStat(entry.getValue(), entry.getKey());
            }
        }

        for (Map.Entry<SuitGroup, PlayedSpotTypeOnlyPerformanceStats> entry : suitGroupsToStats.entrySet()) {
            if (lowest == null) {
                lowest = new PlayedSpotFlopClassificationSinglePerformanceStat(entry.getValue(), entry.getKey());

                continue;
            }

            if (entry.getValue().getEloChange() < lowest.getStats().getEloChange()) {
                lowest = new PlayedSpotFlopClassificationSinglePerformanceStat(entry.getValue(), entry.getKey());
            }
        }

        for (Map.Entry<Boolean, PlayedSpotTypeOnlyPerformanceStats> entry : straightsToStats.entrySet()) {
            if (lowest == null) {
                lowest = new PlayedSpotFlopClassificationSinglePerformanceStat(entry.getValue(), entry.getKey());

                continue;
            }

            if (entry.getValue().getEloChange() < lowest.getStats().getEloChange()) {
                lowest = new PlayedSpotFlopClassificationSinglePerformanceStat(entry.getValue(), entry.getKey());
            }
        }

        // This can be the same category as the best result when only one entry exists across all
        // maps.
        return lowest;
    }

    /**
     * The getters return the internal maps themselves rather than copies, so callers' puts are
     * what fill this object and what change later best and worst results.
     */
    public Map<HighCardGroup, PlayedSpotTypeOnlyPerformanceStats> getHighCardsToStats() {
        return highCardsToStats;
    }

    public Map<BoardCardTypeGroup, PlayedSpotTypeOnlyPerformanceStats> getBoardCardTypesToStats() {
        return boardCardTypesToStats;
    }

    public Map<CardRepeatGroup, PlayedSpotTypeOnlyPerformanceStats> getCardRepeatsToStats() {
        return cardRepeatsToStats;
    }

    public Map<SuitGroup, PlayedSpotTypeOnlyPerformanceStats> getSuitGroupsToStats() {
        return suitGroupsToStats;
    }

    public Map<Boolean, PlayedSpotTypeOnlyPerformanceStats> getStraightsToStats() {
        return straightsToStats;
    }
}
