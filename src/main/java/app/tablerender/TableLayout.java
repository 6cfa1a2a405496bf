/*
 * Immutable pairing of one table bitmap with its seat hit boxes, stored and returned by reference
 * without null checks.
 */
package app.tablerender;

import android.graphics.Bitmap;

import java.util.List;

public class TableLayout {
    private final Bitmap gameTableBitmap;
    private final List<SeatHitBox> seatCoOrdinates;

    public TableLayout(Bitmap gameTableBitmap, List<SeatHitBox> seatCoOrdinates) {
        this.gameTableBitmap = gameTableBitmap;
        this.seatCoOrdinates = seatCoOrdinates;
    }

    public Bitmap getGameTableBitmap() {
        return this.gameTableBitmap;
    }

    public List<SeatHitBox> getSeatCoOrdinates() {
        return this.seatCoOrdinates;
    }
}
