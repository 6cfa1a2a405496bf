/*
 * Orders Decision objects by the hero action's EV, highest first.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import app.game.Decision;

import java.util.Comparator;

public class EvDescendingComparator implements Comparator {
    final GtoTrainingActivity activity;

    public EvDescendingComparator(GtoTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhsObj, Object rhsObj) {
        final Decision lhs = (Decision) lhsObj;
        final Decision rhs = (Decision) rhsObj;

        // Comparing rhs to lhs reverses the order, so EVs of 1.5 and 0.2 put 1.5 first.
        // Float.compareTo ranks NaN above every number, so a NaN EV sorts first.
        return Float.valueOf(rhs.getHeroAction().getEv()).compareTo(lhs.getHeroAction().getEv());
    }
}
