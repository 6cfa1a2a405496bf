/*
 * Holds two table bitmaps, a default one and one showing bets as pot percentages, with a single
 * list of seat areas.
 */
package com.calnenia.postflopplus.training.renderers.gto;

import android.graphics.Bitmap;

import java.util.List;

public class GtoTableBitmaps {

    private final Bitmap defaultTableImage;
    private final Bitmap withBetAsPotPercentage;
    private final List<GameSeatCoOrdinate> seatCoOrdinates;

    public GtoTableBitmaps(Bitmap firstTableImage, Bitmap withBetAsPotPercentage, List<GameSeatCoOrdinate> seatCoOrdinates) {
        this.seatCoOrdinates = seatCoOrdinates;
        // The constructor's firstTableImage argument is what getDefaultTableImage returns.
        this.defaultTableImage = firstTableImage;
        this.withBetAsPotPercentage = withBetAsPotPercentage;
    }

    public List<GameSeatCoOrdinate> getSeatCoOrdinates() {
        return seatCoOrdinates;
    }

    public Bitmap getDefaultTableImage() {
        return defaultTableImage;
    }

    public Bitmap getWithBetAsPotPercentage() {
        return withBetAsPotPercentage;
    }

}
