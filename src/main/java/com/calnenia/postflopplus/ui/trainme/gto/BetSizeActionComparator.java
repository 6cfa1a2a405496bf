/*
 * Orders Decision objects for display. Two actions whose types are both in betSizeTypes are
 * ordered by ascending amount; any other pair is ordered by the action type's priority order.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import app.game.Decision;

import java.util.Comparator;
import java.util.Set;

public class BetSizeActionComparator implements Comparator {
    final GtoTrainingActivity activity;
    final Set betSizeTypes;
    public BetSizeActionComparator(GtoTrainingActivity activity, final Set betSizeTypes) {
        this.activity = activity;
        this.betSizeTypes = betSizeTypes;
    }


    @Override
    public int compare(Object lhsObj, Object rhsObj) {
        final Decision lhs = (Decision) lhsObj;
        final Decision rhs = (Decision) rhsObj;

        // Both sides must be in the set before amounts count. For example, bets of 30 and 75 put
        // 30 first, but a bet compared with a check falls through to priority order.
        if (betSizeTypes.contains(lhs.getHeroAction().getAction()) && betSizeTypes.contains(rhs.getHeroAction().getAction())) {
            return lhs.getHeroAction().getAmount().getValue().compareTo(rhs.getHeroAction().getAmount().getValue());
        } else {
            return lhs.getHeroAction().getAction().getPriorityOrder().compareTo(rhs.getHeroAction().getAction().getPriorityOrder());
        }
    }
}
