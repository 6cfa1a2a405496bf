/*
 * Orders PlayerAction objects for ActionBreakdownBar, which sorts its map keys with it before
 * drawing segments from left to right. Both arguments are cast to PlayerAction, so a list holding
 * any other type fails with ClassCastException.
 */
package com.calnenia.postflopplus.ui.views;

import app.model2.PlayerAction;

import java.util.Comparator;

public class ActionAmountComparator implements Comparator
{
    final ActionBreakdownBar actionBreakdownBar;

    public ActionAmountComparator(ActionBreakdownBar actionBreakdownBar)
    {
        this.actionBreakdownBar = actionBreakdownBar;
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        PlayerAction playerAction = (PlayerAction) obj;
        PlayerAction otherPlayerAction = (PlayerAction) obj1;
        // Descending by action priority, then by amount
        int compareTo = otherPlayerAction.getActionType().getPriorityOrder()
                .compareTo(playerAction.getActionType().getPriorityOrder());
        if (compareTo != 0)
        {
            return compareTo;
        } else
        {
            // The operands are reversed here too, so a larger amount sorts first when priorities
            // tie. Equal priority and equal amount give 0, and Collections.sort is stable, so such
            // actions keep their key-set order.
            return otherPlayerAction.getAmount().getValue().compareTo(playerAction.getAmount().getValue());
        }
    }
}
