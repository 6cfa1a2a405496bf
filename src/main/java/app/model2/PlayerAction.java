/*
 * Pairs an action type with an amount and a colour resource. A null amount becomes Amount.zero(),
 * so getAmount never returns null. Equality and hashing use only the type and amount, and ignore
 * the colour.
 */
package app.model2;

import com.calnenia.postflopplus.player.Amount;

import java.util.Objects;

public class PlayerAction {
    private final ActionType actionType;
    private final Amount amount;
    /**
     * Left out of equals and hashCode, so two actions that differ only in colour are equal.
     */
    private int colorResourceId;

    public PlayerAction(ActionType actionType, Amount amount, int colorResourceId) {
        this.actionType = actionType;
        this.colorResourceId = colorResourceId;
        // Substituting zero here keeps equals and hashCode working on a non-null amount.
        if (amount == null) {
            this.amount = Amount.zero();
        } else {
            this.amount = amount;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        PlayerAction that = (PlayerAction) other;
        return actionType == that.actionType && Objects.equals(amount, that.amount);
    }

    public ActionType getActionType() {
        return actionType;
    }

    public Amount getAmount() {
        return amount;
    }

    public int getColorResourceId() {
        return colorResourceId;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(actionType, amount);
    }

}
