/*
 * Pairs one MoveStats with a single board grouping key (a high-card group, a HandGroup, a
 * PairType, a FlopType or a straight flag), chosen by which constructor is called. getLabel turns
 * whichever key is set into display text. BoardGroupStats creates these when it picks its best or
 * worst group.
 */
package com.calnenia.postflopplus.performance;

import app.game.FlopType;
import app.game.HandGroup;
import app.game.HighCardGroup;
import app.game.PairType;

public class BoardGroupStat {
    private final MoveStats stats;

    private FlopType suitGroup;
    private HighCardGroup highCardGroup;
    private HandGroup boardCardTypeGroup;
    private PairType cardRepeatGroup;
    private Boolean straight;

    public BoardGroupStat(MoveStats stats, HighCardGroup highCardGroup) {
        this.stats = stats;
        this.highCardGroup = highCardGroup;
    }

    /**
     * Checks the keys in a fixed order and returns text for the first non-null one. Each
     * constructor sets only one key, so the order matters only if a null key was passed; then
     * nothing matches and an empty string comes back. For example, straight = false gives "No
     * Straight Boards".
     */
    public String getLabel() {
        if (highCardGroup != null) {
            return highCardGroup.getLabel() + " High Boards";
        } else if (boardCardTypeGroup != null) {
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
        } else {
            return "";
        }
    }

    public MoveStats getStats() {
        return stats;
    }

    public BoardGroupStat(MoveStats stats, HandGroup boardCardTypeGroup) {
        this.stats = stats;
        this.boardCardTypeGroup = boardCardTypeGroup;
    }

    public BoardGroupStat(MoveStats stats, PairType cardRepeatGroup) {
        this.stats = stats;
        this.cardRepeatGroup = cardRepeatGroup;
    }

    public BoardGroupStat(MoveStats stats, FlopType suitGroup) {
        this.stats = stats;
        this.suitGroup = suitGroup;
    }

    /**
     * Uses a boxed Boolean so that null means no straight key at all. A null here makes getLabel
     * return "".
     */
    public BoardGroupStat(MoveStats stats, Boolean straight) {
        this.stats = stats;
        this.straight = straight;
    }
}
