/*
 * Immutable view of one action's result, holding a single pie and point list per position rather
 * than the separate EV and equity sets of EqEvForActionResult. Callers decide which set to pass
 * in.
 */
package com.calnenia.postflopplus.training.gto.eqev;

import com.calnenia.postflopplus.player.Stacksize;

import java.util.List;

public class EqEvForActionResultPage {

    private final EqEvPie ipPie;
    private final EqEvPie oopPie;
    private final EqEvActionType actionType;
    private final float bet;
    private final List<EqEvPoint> ipPoints;
    private final List<EqEvPoint> oopPoints;


    /**
     * No null checks, and the lists are stored by reference, so later changes the caller makes to
     * them show through the getters.
     */
    public EqEvForActionResultPage(EqEvActionType actionType, float bet, List<EqEvPoint> ipPoints, List<EqEvPoint> oopPoints, EqEvPie ipPie, EqEvPie oopPie) {
        this.ipPie = ipPie;
        this.oopPie = oopPie;
        this.actionType = actionType;
        this.bet = bet;
        this.ipPoints = ipPoints;
        this.oopPoints = oopPoints;
    }

    public EqEvPie getIpPie() {
        return ipPie;
    }

    public EqEvPie getOopPie() {
        return oopPie;
    }

    /**
     * Builds a new Stacksize from the stored bet on each call.
     */
    public Stacksize getAsBet() {
        return new Stacksize(getBet());
    }

    public EqEvActionType getActionType() {
        return actionType;
    }

    public float getBet() {
        return bet;
    }

    public List<EqEvPoint> getIpPoints() {
        return ipPoints;
    }

    public List<EqEvPoint> getOopPoints() {
        return oopPoints;
    }
}
