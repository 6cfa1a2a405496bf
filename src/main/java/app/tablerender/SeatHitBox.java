/*
 * Rectangle tied to one seat position that reports whether a point falls inside it, letting a
 * touch coordinate be mapped back to its seat.
 */
package app.tablerender;

import com.calnenia.postflopplus.player.SeatPosition;

public class SeatHitBox {
    private final int endX;
    private final int endY;
    private final SeatPosition seatPosition;
    private final int startX;
    private final int startY;

    public SeatHitBox(SeatPosition seatPosition, int startX, int endX, int startY, int endY) {
        this.seatPosition = seatPosition;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    public final boolean contains(int x, int y) {
        // Bounds are inclusive on all four sides: with startX 10 and endX 20, both x=10 and x=20
        // hit, while x=21 misses.
        return x >= this.startX && x <= this.endX && y >= this.startY && y <= this.endY;
    }

    public SeatPosition getSeatPosition() {
        return this.seatPosition;
    }
}
