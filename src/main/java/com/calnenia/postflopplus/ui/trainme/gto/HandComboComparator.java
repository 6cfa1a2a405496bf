/*
 * Orders combo frequencies by first card, then by second card, using the cards' own compareTo.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import app.valvirex.spot.ComboFrequency;

import java.util.Comparator;

public class HandComboComparator implements Comparator {
    final ActionHandRangeDisplayActivity activity;
    public HandComboComparator(ActionHandRangeDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhsObj, Object rhsObj) {
        ComboFrequency lhs = (ComboFrequency) lhsObj;
        ComboFrequency rhs = (ComboFrequency) rhsObj;
        // Combos that share card1 fall through to card2. Combos equal on both cards compare as 0.
        if (lhs.getCard1().compareTo(rhs.getCard1()) != 0) {
            return lhs.getCard1().compareTo(rhs.getCard1());
        } else {
            return lhs.getCard2().compareTo(rhs.getCard2());
        }
    }
}
