/*
 * Holds the eq/ev data for one action choice: the action type and bet size, read from the short
 * JSON keys "a" and "b", plus an eq pie, eq points, an ev pie and ev points for each of the ip and
 * oop sides. EqEvRepository deserializes a list of these inside EqEvResult, then sorts each point
 * list through the getters. Because of that, the list getters never yield null.
 */
package com.calnenia.postflopplus.training.gto.eqev;

import com.calnenia.postflopplus.player.Amount;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class ActionEqEvResult {

  @JsonProperty("a")
  private ActionType actionType;

  @JsonProperty("b")
  private float bet;

  private EqEvPie ipEqPie;
  private List<EqEvPoint> ipEqs;
  private EqEvPie ipEvPie;
  private List<EqEvPoint> ipEvs;
  private EqEvPie oopEqPie;
  private List<EqEvPoint> oopEqs;
  private EqEvPie oopEvPie;
  private List<EqEvPoint> oopEvs;

  public ActionType getActionType() {
    return actionType;
  }

  /**
   * Jackson ignores this getter, so no extra "asBet" property is written to JSON. Each call wraps
   * the current bet in a new Amount.
   */
  @JsonIgnore
  public Amount getAsBet() {
    return new Amount(getBet());
  }

  public float getBet() {
    return bet;
  }

  public EqEvPie getIpEqPie() {
    return ipEqPie;
  }

  /**
   * When no list was deserialized or set, this creates an empty list and stores it. Callers can
   * then sort or add to the returned list, and the change stays in this object. The other three
   * point getters follow the same rule.
   */
  public List<EqEvPoint> getIpEqs() {
    if (ipEqs == null) {
      ipEqs = new ArrayList<>();
    }
    return ipEqs;
  }

  public EqEvPie getIpEvPie() {
    return ipEvPie;
  }

  public List<EqEvPoint> getIpEvs() {
    if (ipEvs == null) {
      ipEvs = new ArrayList<>();
    }
    return ipEvs;
  }

  public EqEvPie getOopEqPie() {
    return oopEqPie;
  }

  public List<EqEvPoint> getOopEqs() {
    if (oopEqs == null) {
      oopEqs = new ArrayList<>();
    }
    return oopEqs;
  }

  public EqEvPie getOopEvPie() {
    return oopEvPie;
  }

  public List<EqEvPoint> getOopEvs() {
    if (oopEvs == null) {
      oopEvs = new ArrayList<>();
    }
    return oopEvs;
  }

  public void setActionType(ActionType actionType) {
    this.actionType = actionType;
  }

  public void setBet(float bet) {
    this.bet = bet;
  }

  public void setIpEqPie(EqEvPie ipEqPie) {
    this.ipEqPie = ipEqPie;
  }

  public void setIpEqs(List<EqEvPoint> ipEqs) {
    this.ipEqs = ipEqs;
  }

  public void setIpEvPie(EqEvPie ipEvPie) {
    this.ipEvPie = ipEvPie;
  }

  public void setIpEvs(List<EqEvPoint> ipEvs) {
    this.ipEvs = ipEvs;
  }

  public void setOopEqPie(EqEvPie oopEqPie) {
    this.oopEqPie = oopEqPie;
  }

  public void setOopEqs(List<EqEvPoint> oopEqs) {
    this.oopEqs = oopEqs;
  }

  public void setOopEvPie(EqEvPie oopEvPie) {
    this.oopEvPie = oopEvPie;
  }

  public void setOopEvs(List<EqEvPoint> oopEvs) {
    this.oopEvs = oopEvs;
  }

}
