/*
 * Pairs an action type with a chip amount and a color resource, and substitutes Stacksize.ZERO()
 * for a null amount so getAmount never returns null.
 */
package com.calnenia.postflopplus.hand;

import com.calnenia.postflopplus.player.Stacksize;

import java.util.Objects;

public class ActionTypeWithAmount {

    private final ActionType actionType;
    private int colorResourceId;
    private final Stacksize amount;


    public ActionTypeWithAmount(final ActionType actionType, final Stacksize amount, final int colorResourceId) {
        this.actionType = actionType;
        this.colorResourceId = colorResourceId;
        // A null amount is normalized here, so equals and hashCode compare a real Stacksize rather
        // than null.
        if (amount == null) {
            this.amount = Stacksize.ZERO();
        } else {
            this.amount = amount;
        }
    }

    public int getColorResourceId() {
        return colorResourceId;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public Stacksize getAmount() {
        return amount;
    }

    /**
     * Equality and hashCode use only the action type and amount, so two instances that differ just
     * in colorResourceId are equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ActionTypeWithAmount that = (ActionTypeWithAmount) o;
        return actionType == that.actionType &&
                Objects.equals(amount, that.amount);
    }

    @Override
    public int hashCode() {
        return Objects.hash(actionType, amount);
    }

}
