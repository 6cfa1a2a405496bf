package com.calnenia.postflopplus.training.gto.eqev;

import app.model2.Card;

import com.calnenia.postflopplus.player.ExpectedValue;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One combo's point: two cards, a value, a frequency and a sort position. These are read from JSON
 * under the keys c1, c2, ev, f and o.
 */
public class EqEvPoint {

  public Card getCard1() {
    return card1;
  }

  public Card getCard2() {
    return card2;
  }

  public float getEv() {
    return ev;
  }

  /**
   * Wraps the raw float in a new ExpectedValue on each call.
   */
  public ExpectedValue getEvObject() {
    return new ExpectedValue(ev);
  }

  public float getFrequency() {
    return frequency;
  }

  /**
   * Sort key for PointOrderComparator. Combos with equal values keep their input order.
   */
  public int getOrder() {
    return order;
  }

  public void setCard1(Card card1) {
    this.card1 = card1;
  }

  public void setCard2(Card card2) {
    this.card2 = card2;
  }

  public void setEv(float ev) {
    this.ev = ev;
  }

  public void setFrequency(float frequency) {
    this.frequency = frequency;
  }

  public void setOrder(int order) {
    this.order = order;
  }

  @JsonProperty("c1")
  private Card card1;

  @JsonProperty("c2")
  private Card card2;

  /**
   * expected value or equity for this hand combo
   */
  @JsonProperty("ev")
  private float ev;

  @JsonProperty("f")
  private float frequency;

  /**
   * position used to sort the combos
   */
  @JsonProperty("o")
  private int order;
}
