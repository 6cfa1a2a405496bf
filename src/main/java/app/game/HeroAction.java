/*
 * Jackson-bound holder for the hero's chosen action, its optional bet size as a percentage, the
 * pip amount and the stack size.
 */
package app.game;

import app.model2.ActionType;
import com.calnenia.postflopplus.player.Amount;
import com.fasterxml.jackson.annotation.JsonAlias;

public class HeroAction {
    private ActionType action;
    @JsonAlias({"betSizePercent", "b"})
    private Float betSizePercent;
    private Amount pip;
    @JsonAlias({"stacksize", "s"})
    private Amount stacksize;

    public ActionType getAction() {
        return action;
    }

    public Float getBetSizePercent() {
        return betSizePercent;
    }

    public Amount getPip() {
        return pip;
    }

    public Amount getStacksize() {
        return stacksize;
    }

    public void setAction(ActionType action) {
        this.action = action;
    }

    public void setBetSizePercent(Float betSizePercent) {
        this.betSizePercent = betSizePercent;
    }

    public void setPip(Amount pip) {
        this.pip = pip;
    }

    public void setStacksize(Amount stacksize) {
        this.stacksize = stacksize;
    }
}
