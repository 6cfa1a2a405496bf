/*
 * Describes a seat's rectangular tap area in integer pixel coordinates and maps a touch point to
 * its SeatPosition.
 */
package com.calnenia.postflopplus.training.renderers.gto;

import com.calnenia.postflopplus.player.SeatPosition;

public class GameSeatCoOrdinate {

    private final SeatPosition seatPosition;
    private final int startX;
    private final int endX;
    private final int startY;
    private final int endY;

    public GameSeatCoOrdinate(final SeatPosition seatPosition, final int startX, final int endX, final int startY, final int endY) {
        this.seatPosition = seatPosition;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    public SeatPosition getSeatPosition() {
        return seatPosition;
    }

    public boolean isHit(int x, int y) {

        // Bounds are inclusive on all four edges, so a point exactly on startX or endY counts as a
        // hit.
        if (x >= startX && x <= endX && y >= startY && y <= endY) {
            return true;
        }
        return false;
    }

}
