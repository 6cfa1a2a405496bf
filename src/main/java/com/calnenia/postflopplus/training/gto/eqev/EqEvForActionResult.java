/*
 * Jackson-bound result for one action at one bet size, holding EV and equity point lists plus pie
 * summaries for both the IP and OOP positions. The four point-list getters create and keep an
 * empty list when the field is null, so they never return null. Only the action type and bet are
 * mapped to the short keys "a" and "b"; the other fields use default property names.
 */
package com.calnenia.postflopplus.training.gto.eqev;

import com.calnenia.postflopplus.player.Stacksize;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class EqEvForActionResult {

    private List<EqEvPoint> ipEvs;
    private List<EqEvPoint> oopEvs;
    private List<EqEvPoint> ipEqs;
    private List<EqEvPoint> oopEqs;

    private EqEvPie ipEvPie;
    private EqEvPie oopEvPie;

    private EqEvPie ipEqPie;
    private EqEvPie oopEqPie;

    @JsonProperty("a")
    private EqEvActionType actionType;

    @JsonProperty("b")
    private float bet;

    public EqEvPie getIpEvPie() {
        return ipEvPie;
    }

    public void setIpEvPie(EqEvPie ipEvPie) {
        this.ipEvPie = ipEvPie;
    }

    public EqEvPie getOopEvPie() {
        return oopEvPie;
    }

    public void setOopEvPie(EqEvPie oopEvPie) {
        this.oopEvPie = oopEvPie;
    }

    public EqEvPie getIpEqPie() {
        return ipEqPie;
    }

    public void setIpEqPie(EqEvPie ipEqPie) {
        this.ipEqPie = ipEqPie;
    }

    public EqEvPie getOopEqPie() {
        return oopEqPie;
    }

    public void setOopEqPie(EqEvPie oopEqPie) {
        this.oopEqPie = oopEqPie;
    }

    /**
     * Derived on every call from the bet; JsonIgnore stops Jackson from treating it as an extra
     * "asBet" property.
     */
    @JsonIgnore
    public Stacksize getAsBet() {
        return new Stacksize(getBet());
    }

    public EqEvActionType getActionType() {
        return actionType;
    }

    public List<EqEvPoint> getIpEvs() {
        // Lazy creation makes the getter change state: after the first call the field is no longer
        // null.
        if (ipEvs == null) {
            ipEvs = new ArrayList<>();
        }
        return ipEvs;
    }

    public void setIpEvs(List<EqEvPoint> ipEvs) {
        this.ipEvs = ipEvs;
    }

    public List<EqEvPoint> getOopEvs() {
        if (oopEvs == null) {
            oopEvs = new ArrayList<>();
        }
        return oopEvs;
    }

    public void setOopEvs(List<EqEvPoint> oopEvs) {
        this.oopEvs = oopEvs;
    }

    public List<EqEvPoint> getIpEqs() {
        if (ipEqs == null) {
            ipEqs = new ArrayList<>();
        }
        return ipEqs;
    }

    public void setIpEqs(List<EqEvPoint> ipEqs) {
        this.ipEqs = ipEqs;
    }

    public List<EqEvPoint> getOopEqs() {
        if (oopEqs == null) {
            oopEqs = new ArrayList<>();
        }
        return oopEqs;
    }

    public void setOopEqs(List<EqEvPoint> oopEqs) {
        this.oopEqs = oopEqs;
    }

    public void setActionType(EqEvActionType actionType) {
        this.actionType = actionType;
    }

    public float getBet() {
        return bet;
    }

    public void setBet(float bet) {
        this.bet = bet;
    }
}
