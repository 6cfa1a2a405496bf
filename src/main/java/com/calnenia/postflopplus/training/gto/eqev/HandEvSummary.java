/*
 * Pairs a Hand with a single averaged ev value, read from the compact JSON keys "h" and "aEv".
 * EqEvResult keeps lists of these for each side.
 */
package com.calnenia.postflopplus.training.gto.eqev;

import com.fasterxml.jackson.annotation.JsonProperty;

import hands.Hand;

public class HandEvSummary {

  public float getAverageEvOfAllCombos() {
    return averageEvOfAllCombos;
  }

  public Hand getHand() {
    return hand;
  }

  public void setAverageEvOfAllCombos(float averageEvOfAllCombos) {
    this.averageEvOfAllCombos = averageEvOfAllCombos;
  }

  public void setHand(Hand hand) {
    this.hand = hand;
  }

  @JsonProperty("h")
  private Hand hand;

  @JsonProperty("aEv")
  private float averageEvOfAllCombos;
}
