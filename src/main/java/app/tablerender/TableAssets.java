/*
 * Immutable holder for two table bitmaps and the seat hit boxes that go with them. Neither bitmap
 * nor the list is checked or copied, so callers share whatever objects they passed in.
 */
package app.tablerender;

import android.graphics.Bitmap;

import java.util.List;

public class TableAssets {
    private final Bitmap defaultTableImage;
    private final List<SeatHitBox> seatCoOrdinates;
    private final Bitmap withBetAsPotPercentage;

    public TableAssets(Bitmap defaultTableImage, Bitmap withBetAsPotPercentage, List<SeatHitBox> seatCoOrdinates) {
        // The list is kept by reference; later changes by the caller show up through
        // getSeatCoOrdinates.
        this.seatCoOrdinates = seatCoOrdinates;
        this.defaultTableImage = defaultTableImage;
        this.withBetAsPotPercentage = withBetAsPotPercentage;
    }

    public Bitmap getDefaultTableImage() {
        return this.defaultTableImage;
    }

    public List<SeatHitBox> getSeatCoOrdinates() {
        return this.seatCoOrdinates;
    }

    public Bitmap getWithBetAsPotPercentage() {
        return this.withBetAsPotPercentage;
    }
}
