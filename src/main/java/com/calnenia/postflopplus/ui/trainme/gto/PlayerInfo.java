/*
 * Pairs a player type with a seat position. Both are set in the constructor and never change.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.player.SeatPosition;

public class PlayerInfo {
    private final PlayerType playerType;

    private final SeatPosition seatPosition;

    public PlayerInfo(PlayerType playerType, SeatPosition seatPosition) {
        this.playerType = playerType;
        this.seatPosition = seatPosition;
    }

    public PlayerType getPlayerType() {
        return playerType;
    }

    public SeatPosition getSeatPosition() {
        return seatPosition;
    }
}
