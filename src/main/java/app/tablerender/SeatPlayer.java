/*
 * Immutable snapshot of one player at a rendered table: stack, amount put in, last action, folded
 * flag, label and an optional bet-size percentage. Any field apart from the folded flag may be
 * null.
 */
package app.tablerender;

import app.model2.ActionType;

import com.calnenia.postflopplus.player.Amount;

public class SeatPlayer {
    private final ActionType action;
    /**
     * Boxed Float so that null can mean no percentage is available; see isBetSizePercentAvailable.
     */
    private final Float betSizePercent;
    private final boolean folded;
    private final String label;
    private final Amount pip;
    private final Amount stacksize;

    public SeatPlayer(Amount stacksize, boolean folded, String label) {
        // Short form for a seat with only a stack: pip, action and betSizePercent are left null,
        // so isBetSizePercentAvailable returns false.
        this(stacksize, null, null, folded, label, null);
    }

    public SeatPlayer(Amount stacksize, Amount pip, ActionType action, boolean folded, String label, Float betSizePercent) {
        this.betSizePercent = betSizePercent;
        this.stacksize = stacksize;
        this.pip = pip;
        this.action = action;
        this.folded = folded;
        this.label = label;
    }

    public ActionType getAction() {
        return this.action;
    }

    public Float getBetSizePercent() {
        return this.betSizePercent;
    }

    public String getLabel() {
        return this.label;
    }

    public Amount getPip() {
        return this.pip;
    }

    public Amount getStacksize() {
        return this.stacksize;
    }

    public boolean isBetSizePercentAvailable() {
        // Callers should check this before unboxing getBetSizePercent, which returns null when no
        // percentage was given.
        return getBetSizePercent() != null;
    }

    public boolean isFolded() {
        return this.folded;
    }
}
