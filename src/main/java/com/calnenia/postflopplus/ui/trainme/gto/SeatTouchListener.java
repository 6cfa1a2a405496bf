/*
 * Opens a preflop range chart for the seat a user taps on the rendered table image. Each
 * touch-down is checked against the seat hit boxes. For a hit seat, the spot's range hands and
 * range map for that position are looked up, and if both are non-empty a dialog titled with the
 * seat's translated label is shown. A timestamp of the last seat hit debounces taps.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.calnenia.postflopplus.player.SeatPosition;
import com.calnenia.postflopplus.player.SeatPositionTranslator;

import hands.Hand;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import app.valvirex.spot.HandRange;
import app.valvirex.spot.Spot;
import app.tablerender.SeatHitBox;

import java.util.List;
import java.util.Map;

public class SeatTouchListener implements View.OnTouchListener {

    private final List<SeatHitBox> seatCoOrdinates;
    private final SeatPositionTranslator seatPositionLabelTypeService;
    private Activity activity;
    private Spot availableSpot;

    /**
     * Initialised to the construction time, so a tap within 100 ms of creating the listener is
     * also ignored.
     */
    private long timeOfLastTapInMilliseconds = System.currentTimeMillis();

    public SeatTouchListener(Activity activity, List<SeatHitBox> seatCoOrdinates, Spot availableSpot) {
        this.activity = activity;
        this.seatCoOrdinates = seatCoOrdinates;
        this.availableSpot = availableSpot;
        seatPositionLabelTypeService = new SeatPositionTranslator(activity);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // If tapped recently, then ignore
            if ((System.currentTimeMillis() - timeOfLastTapInMilliseconds) < 100) {
                ValvirexPlusLogger.debug("Tapped too soon ... ignoring tap");
                return false;
            }

            int tapX = (int) motionEvent.getX();
            int tapY = (int) motionEvent.getY();
            ValvirexPlusLogger.info("[X,Y] : [" + tapX + "," + tapY + "]");
            // Every hit box containing the tap point is handled, so overlapping boxes would each
            // open their own dialog.
            for (SeatHitBox seatHitBox : seatCoOrdinates) {
                if (seatHitBox.contains(tapX, tapY)) {
                    SeatPosition seatPosition = seatHitBox.getSeatPosition();
                    ValvirexPlusLogger.info("Hit seat [" + seatPosition + "] at [" + tapX + "," + tapY + "]");

                    List<Hand> rangeHandsForSeat = availableSpot.getRangeHandsFor(seatPosition);
                    Map<Hand, HandRange> rangesForSeat = availableSpot.getRangesMappedFor(seatPosition);

                    // A seat without range data is logged and skipped, but it still counts as a
                    // hit for the debounce.
                    if (rangeHandsForSeat.isEmpty() || rangesForSeat.isEmpty()) {
                        ValvirexPlusLogger.info("Tapped a hand that was not a range ... ignoring");
                    } else {
                        String rangeTitle = seatPositionLabelTypeService.translate(seatPosition, availableSpot.getTablesize());
                        final PreflopRangeChartDialog rangeChartDialog = new PreflopRangeChartDialog(activity, rangeHandsForSeat, rangeTitle, rangesForSeat);
                        rangeChartDialog.show();
                    }
                    timeOfLastTapInMilliseconds = System.currentTimeMillis();
                }
            }
            // Any touch-down that gets past the debounce is consumed, whether or not a seat was
            // hit. Returning true here also lets the view receive the rest of that gesture; all
            // other actions return false.
            return true;
        }
        return false;
    }
}
