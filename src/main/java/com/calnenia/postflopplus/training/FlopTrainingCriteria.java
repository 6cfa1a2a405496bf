/*
 * A Serializable filter for flop training. It has one list of allowed groups per board dimension,
 * plus an optional straight flag. The lists start empty, have no setters and are returned live, so
 * callers add to them directly.
 */
package com.calnenia.postflopplus.training;

import app.game.HighCardGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlopTrainingCriteria implements Serializable {

    private static final long serialVersionUID = -5842581074869536926L;

    private List<HighCardGroup> highCardGroups =  new ArrayList<HighCardGroup>();
    private List<BoardCardTypeGroup> boardCardTypeGroups = new ArrayList<>();
    private List<CardRepeatGroup> cardRepeatGroups = new ArrayList<CardRepeatGroup>();
    private List<SuitGroup> suitGroups = new ArrayList<SuitGroup>();
    /**
     * Tri-state: null means no straight filter, while true or false constrains the board.
     */
    private Boolean straight;


    /**
     * True only when all four lists are empty and straight is null. Setting straight to false on
     * its own makes the criteria non-empty.
     */
    public boolean isEmpty() {
        return highCardGroups.isEmpty() &&
                cardRepeatGroups.isEmpty() &&
                suitGroups.isEmpty() &&
                straight == null &&
                boardCardTypeGroups.isEmpty();
    }

    /**
     * Returns the live list, so any additions change this criteria object.
     */
    public List<HighCardGroup> getHighCardGroups() {
        return highCardGroups;
    }

    public List<BoardCardTypeGroup> getBoardCardTypeGroups() {
        return boardCardTypeGroups;
    }

    public List<CardRepeatGroup> getCardRepeatGroups() {
        return cardRepeatGroups;
    }

    public List<SuitGroup> getSuitGroups() {
        return suitGroups;
    }

    public void setStraight(Boolean straight) {
        this.straight = straight;
    }

    public Boolean getStraight() {
        return straight;
    }

}
