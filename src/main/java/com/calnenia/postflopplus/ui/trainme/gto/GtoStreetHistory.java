/*
 * Records one street of a GTO training hand: the street type, the pot at the start of the street,
 * the board cards and an ordered list of action entries. The constructor copies the caller's card
 * list into a new ArrayList, so later changes to that list do not reach this object.
 * getActionHistory hands out the live LinkedList itself, so callers add actions to the street by
 * appending to the returned list.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.hand.Card;
import com.calnenia.postflopplus.hand.StreetType;
import com.calnenia.postflopplus.player.Stacksize;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GtoStreetHistory {

  private final Stacksize startingPot;
  private final StreetType streetType;
  private List<Card> cards;
  private LinkedList<GtoActionHistory> actionHistory;

  public GtoStreetHistory(StreetType streetType, Stacksize startingPot, List<Card> cards) {
    this.actionHistory = new LinkedList<>();
    this.streetType = streetType;
    this.startingPot = startingPot;
    this.cards = new ArrayList<>(cards);
  }

  public List<Card> getCards() {
    return cards;
  }

  public StreetType getStreetType() {
    return streetType;
  }

  public Stacksize getStartingPot() {
    return startingPot;
  }

  public List<GtoActionHistory> getActionHistory() {
    return actionHistory;
  }

}
