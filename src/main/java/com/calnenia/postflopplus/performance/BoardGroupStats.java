/*
 * Holds five maps from board grouping keys to MoveStats. The getters hand out the live maps, so
 * entries put through them are what the scans later read. getBestPerformedStat and
 * getWorstPerformedStat scan all five maps together, so groups of different kinds compete with
 * each other. The single entry with the highest or lowest eloChange is wrapped in a
 * BoardGroupStat.
 */
package com.calnenia.postflopplus.performance;

import app.game.FlopType;
import app.game.HandGroup;
import app.game.HighCardGroup;
import app.game.PairType;

import java.util.HashMap;
import java.util.Map;

public class BoardGroupStats {
    private Map<HighCardGroup, MoveStats> highCardsToStats;
    private Map<HandGroup, MoveStats> boardCardTypesToStats;
    private Map<PairType, MoveStats> cardRepeatsToStats;
    private Map<FlopType, MoveStats> suitGroupsToStats;
    /**
     * Keyed by straight present or absent, so this map holds at most two entries.
     */
    private Map<Boolean, MoveStats> straightsToStats;

    public BoardGroupStats() {
        highCardsToStats = new HashMap<>();
        boardCardTypesToStats = new HashMap<>();
        cardRepeatsToStats = new HashMap<>();
        suitGroupsToStats = new HashMap<>();
        straightsToStats = new HashMap<>();
    }

    /**
     * Scans the maps in a fixed order: high card, hand group, pair type, suit group, then
     * straight. The strict > keeps the earlier entry on a tie, and within one map the HashMap
     * iteration order settles ties. Entries whose MoveStats has no moves are not skipped. Returns
     * null only when all five maps are empty. Example: high-card entries at +12 and -3 plus
     * straight=false at +20 give the straight entry, labelled "No Straight Boards".
     */
    public BoardGroupStat getBestPerformedStat() {
        BoardGroupStat best = null;
        for (Map.Entry<HighCardGroup, MoveStats> entry : highCardsToStats.entrySet()) {
            // The null check seeds best with the first entry seen, whatever its value.
            if (best == null || (entry.getValue().getEloChange() > best.getStats().getEloChange())) {
                best = new BoardGroupStat(entry.getValue(), entry.getKey());
            }
        }
        for (Map.Entry<HandGroup, MoveStats> entry : boardCardTypesToStats.entrySet()) {
            if (best == null || (entry.getValue().getEloChange() > best.getStats().getEloChange())) {
                best = new BoardGroupStat(entry.getValue(), entry.getKey());
            }
        }
        for (Map.Entry<PairType, MoveStats> entry : cardRepeatsToStats.entrySet()) {
            if (best == null || (entry.getValue().getEloChange() > best.getStats().getEloChange())) {
                best = new BoardGroupStat(entry.getValue(), entry.getKey());
            }
        }
        for (Map.Entry<FlopType, MoveStats> entry : suitGroupsToStats.entrySet()) {
            if (best == null || (entry.getValue().getEloChange() > best.getStats().getEloChange())) {
                best = new BoardGroupStat(entry.getValue(), entry.getKey());
            }
        }
        for (Map.Entry<Boolean, MoveStats> entry : straightsToStats.entrySet()) {
            if (best == null || (entry.getValue().getEloChange() > best.getStats().getEloChange())) {
                best = new BoardGroupStat(entry.getValue(), entry.getKey());
            }
        }
        return best;
    }

    /**
     * Returns the internal map itself rather than a copy. Changes made through it show up in later
     * best and worst scans.
     */
    public Map<HandGroup, MoveStats> getBoardCardTypesToStats() {
        return boardCardTypesToStats;
    }

    public Map<PairType, MoveStats> getCardRepeatsToStats() {
        return cardRepeatsToStats;
    }

    public Map<HighCardGroup, MoveStats> getHighCardsToStats() {
        return highCardsToStats;
    }

    public Map<Boolean, MoveStats> getStraightsToStats() {
        return straightsToStats;
    }

    public Map<FlopType, MoveStats> getSuitGroupsToStats() {
        return suitGroupsToStats;
    }

    /**
     * Mirrors getBestPerformedStat with a strict <, so ties keep the earlier entry and the result
     * is null when every map is empty. With the example data (+12, -3, +20), the -3 high-card
     * entry is returned.
     */
    public BoardGroupStat getWorstPerformedStat() {
        BoardGroupStat worst = null;
        for (Map.Entry<HighCardGroup, MoveStats> entry : highCardsToStats.entrySet()) {
            if (worst == null || (entry.getValue().getEloChange() < worst.getStats().getEloChange())) {
                worst = new BoardGroupStat(entry.getValue(), entry.getKey());
            }
        }
        for (Map.Entry<HandGroup, MoveStats> entry : boardCardTypesToStats.entrySet()) {
            if (worst == null || (entry.getValue().getEloChange() < worst.getStats().getEloChange())) {
                worst = new BoardGroupStat(entry.getValue(), entry.getKey());
            }
        }
        for (Map.Entry<PairType, MoveStats> entry : cardRepeatsToStats.entrySet()) {
            if (worst == null || (entry.getValue().getEloChange() < worst.getStats().getEloChange())) {
                worst = new BoardGroupStat(entry.getValue(), entry.getKey());
            }
        }
        for (Map.Entry<FlopType, MoveStats> entry : suitGroupsToStats.entrySet()) {
            if (worst == null || (entry.getValue().getEloChange() < worst.getStats().getEloChange())) {
                worst = new BoardGroupStat(entry.getValue(), entry.getKey());
            }
        }
        for (Map.Entry<Boolean, MoveStats> entry : straightsToStats.entrySet()) {
            if (worst == null || (entry.getValue().getEloChange() < worst.getStats().getEloChange())) {
                worst = new BoardGroupStat(entry.getValue(), entry.getKey());
            }
        }
        return worst;
    }
}
