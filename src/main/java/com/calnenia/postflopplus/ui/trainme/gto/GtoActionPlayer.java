/*
 * Pairs whether an actor in the action history is the hero or the villain with the seat position
 * they occupy; both are fixed at construction.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.player.SeatPosition;

public class GtoActionPlayer {

  private final GtoActionPlayerType playerType;
  private final SeatPosition seatPosition;

  public GtoActionPlayer(GtoActionPlayerType playerType, SeatPosition seatPosition) {
    this.playerType = playerType;
    this.seatPosition = seatPosition;
  }

  public GtoActionPlayerType getPlayerType() {
    return playerType;
  }

  public SeatPosition getSeatPosition() {
    return seatPosition;
  }

}
