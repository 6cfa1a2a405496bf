/*
 * Pairs a rendered game table bitmap with the seat areas used for hit testing on it.
 */
package com.calnenia.postflopplus.training.renderers.gto;

import android.graphics.Bitmap;

import java.util.List;

public class GtoGameTable {

    private final Bitmap gameTableBitmap;
    private final List<GameSeatCoOrdinate> seatCoOrdinates;

    public GtoGameTable(Bitmap gameTableBitmap, List<GameSeatCoOrdinate> seatCoOrdinates) {
        this.gameTableBitmap = gameTableBitmap;
        // The list is stored as passed, not copied, so later changes by the caller show through.
        this.seatCoOrdinates = seatCoOrdinates;
    }

    public Bitmap getGameTableBitmap() {
        return gameTableBitmap;
    }

    public List<GameSeatCoOrdinate> getSeatCoOrdinates() {
        return seatCoOrdinates;
    }

}
