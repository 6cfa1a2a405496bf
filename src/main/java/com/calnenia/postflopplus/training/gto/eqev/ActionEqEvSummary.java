/*
 * Pairs one action's type and bet with one point list and one pie for each of the ip and oop
 * sides, all fixed when the object is built.
 */
package com.calnenia.postflopplus.training.gto.eqev;

import com.calnenia.postflopplus.player.Amount;

import java.util.List;

public class ActionEqEvSummary {

  private final EqEvPie ipPie;
  private final EqEvPie oopPie;
  private final List<EqEvPoint> ipPoints;
  private final List<EqEvPoint> oopPoints;
  private final ActionType actionType;
  private final float bet;

  /**
   * The given lists are stored by reference, with no copying and no null checks. So, unlike
   * ActionEqEvResult, the point getters return null when null was passed.
   */
  public ActionEqEvSummary(ActionType actionType, float bet, List<EqEvPoint> ipPoints, List<EqEvPoint> oopPoints, EqEvPie ipPie, EqEvPie oopPie) {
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

  public Amount getAsBet() {
    return new Amount(getBet());
  }

  public float getBet() {
    return bet;
  }

  public EqEvPie getIpPie() {
    return ipPie;
  }

  public List<EqEvPoint> getIpPoints() {
    return ipPoints;
  }

  public EqEvPie getOopPie() {
    return oopPie;
  }

  public List<EqEvPoint> getOopPoints() {
    return oopPoints;
  }

}
