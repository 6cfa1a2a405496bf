package com.calnenia.postflopplus.training.gto.eqev;

import com.calnenia.postflopplus.player.Amount;

import java.util.List;

/**
 * Fixed per-action view of ip and oop points with their pies. The lists are kept as passed and
 * returned as is, and may be null.
 */
public class ActionEqEvSummary {

  private final Pie ipPie;
  private final Pie oopPie;
  private final List<HandComboEv> ipPoints;
  private final List<HandComboEv> oopPoints;
  private final ActionType actionType;
  private final float bet;

  public ActionEqEvSummary(ActionType actionType, float bet, List<HandComboEv> ipPoints, List<HandComboEv> oopPoints, Pie ipPie, Pie oopPie) {
    this.ipPie = ipPie;
    this.oopPie = oopPie;
    this.actionType = actionType;
    this.bet = bet;
    this.ipPoints = ipPoints;
    this.oopPoints = oopPoints;
  }

  public ActionType getActionType() {
    return actionType;
  }

  /**
   * Builds a new Amount from the float bet on every call.
   */
  public Amount getAsBet() {
    return new Amount(getBet());
  }

  public float getBet() {
    return bet;
  }

  public Pie getIpPie() {
    return ipPie;
  }

  public List<HandComboEv> getIpPoints() {
    return ipPoints;
  }

  public Pie getOopPie() {
    return oopPie;
  }

  public List<HandComboEv> getOopPoints() {
    return oopPoints;
  }

}
