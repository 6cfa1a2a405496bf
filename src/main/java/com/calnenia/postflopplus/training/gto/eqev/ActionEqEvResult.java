package com.calnenia.postflopplus.training.gto.eqev;

import com.calnenia.postflopplus.player.Amount;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Equity and EV points and pies for one action option, built by Jackson. Only action type and bet
 * use the short keys "a" and "b".
 */
public class ActionEqEvResult {

  @JsonProperty("a")
  private ActionType actionType;

  @JsonProperty("b")
  private float bet;

  private Pie ipEqPie;
  private List<HandComboEv> ipEqs;
  private Pie ipEvPie;
  private List<HandComboEv> ipEvs;
  private Pie oopEqPie;
  private List<HandComboEv> oopEqs;
  private Pie oopEvPie;
  private List<HandComboEv> oopEvs;

  public ActionType getActionType() {
    return actionType;
  }

  /**
   * JsonIgnore keeps this derived Amount out of the JSON. Without it, Jackson would treat the
   * getter as an extra property.
   */
  @JsonIgnore
  public Amount getAsBet() {
    return new Amount(getBet());
  }

  public float getBet() {
    return bet;
  }

  public Pie getIpEqPie() {
    return ipEqPie;
  }

  /**
   * The list getters never return null. A missing list is replaced by a stored empty one, so
   * additions through the returned list persist. The pie getters may return null.
   */
  public List<HandComboEv> getIpEqs() {
    if (ipEqs == null) {
      ipEqs = new ArrayList<>();
    }
    return ipEqs;
  }

  public Pie getIpEvPie() {
    return ipEvPie;
  }

  public List<HandComboEv> getIpEvs() {
    if (ipEvs == null) {
      ipEvs = new ArrayList<>();
    }
    return ipEvs;
  }

  public Pie getOopEqPie() {
    return oopEqPie;
  }

  public List<HandComboEv> getOopEqs() {
    if (oopEqs == null) {
      oopEqs = new ArrayList<>();
    }
    return oopEqs;
  }

  public Pie getOopEvPie() {
    return oopEvPie;
  }

  public List<HandComboEv> getOopEvs() {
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

  public void setIpEqPie(Pie ipEqPie) {
    this.ipEqPie = ipEqPie;
  }

  public void setIpEqs(List<HandComboEv> ipEqs) {
    this.ipEqs = ipEqs;
  }

  public void setIpEvPie(Pie ipEvPie) {
    this.ipEvPie = ipEvPie;
  }

  public void setIpEvs(List<HandComboEv> ipEvs) {
    this.ipEvs = ipEvs;
  }

  public void setOopEqPie(Pie oopEqPie) {
    this.oopEqPie = oopEqPie;
  }

  public void setOopEqs(List<HandComboEv> oopEqs) {
    this.oopEqs = oopEqs;
  }

  public void setOopEvPie(Pie oopEvPie) {
    this.oopEvPie = oopEvPie;
  }

  public void setOopEvs(List<HandComboEv> oopEvs) {
    this.oopEvs = oopEvs;
  }

}
