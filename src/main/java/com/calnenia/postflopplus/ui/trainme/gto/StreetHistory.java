/*
 * Holds one street of a training hand: its type, starting pot, board cards and the decisions made
 * on it, in order.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import app.model2.Card;
import com.calnenia.postflopplus.hand.StreetType;
import com.calnenia.postflopplus.player.Amount;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class StreetHistory {
    private final StreetType streetType;
    private final Amount startingPot;
    private List<Card> cards;
    /**
     * Returned directly by its getter, so callers add decisions to this list in place.
     */
    private LinkedList<GtoDecision> actionHistory = new LinkedList<>();

    public StreetHistory(StreetType streetType, Amount startingPot, List<Card> cards) {
        this.streetType = streetType;
        this.startingPot = startingPot;
        // Copied into a new ArrayList, so later changes to the caller's list do not reach this
        // object; a null list throws here.
        this.cards = new ArrayList<>(cards);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<GtoDecision> getActionHistory() {
        return actionHistory;
    }

    public List<Card> getCards() {
        return cards;
    }

    public Amount getStartingPot() {
        return startingPot;
    }

    public StreetType getStreetType() {
        return streetType;
    }
}
