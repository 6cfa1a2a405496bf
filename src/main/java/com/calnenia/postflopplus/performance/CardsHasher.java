/*
 * Builds a text key for a card list by appending each card's toKey() in list order, so the same
 * cards in a different order give a different key.
 */
package com.calnenia.postflopplus.performance;

import com.calnenia.postflopplus.hand.Card;

import java.util.List;

public class CardsHasher {
    public static String hashFor(List<Card> cards) {
        String hash = "";
        for (Card card : cards) {
            hash += card.toKey();
        }
        return hash;
    }
}
