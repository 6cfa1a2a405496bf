/*
 * Handles touches on the training table. On each press it checks the touch point against every
 * seat area. For a hit seat that has range data in the current spot, it opens a
 * TrainingRangeChartDialog showing that seat's range, titled with the seat's position label for
 * the spot's table size. A press that comes less than 100 ms after the last press that hit a seat
 * is ignored. The listener is also created with that timestamp, so presses in the first 100 ms
 * after construction are dropped as well.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.calnenia.postflopplus.player.SeatPosition;
import com.calnenia.postflopplus.player.SeatPositionLabelTypeService;
import com.calnenia.postflopplus.range.RangeHand;
import com.calnenia.postflopplus.spots.AvailableSpot;
import com.calnenia.postflopplus.spots.AvailableSpotRangeCell;
import com.calnenia.postflopplus.training.renderers.gto.GameSeatCoOrdinate;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.List;
import java.util.Map;

public class GtoTrainingGameTableTouchedListener implements View.OnTouchListener {

  private final SeatPositionLabelTypeService seatPositionLabelTypeService;
  private Activity activity;
  private final List<GameSeatCoOrdinate> seatCoOrdinates;
  private AvailableSpot availableSpot;
  private long timeOfLastTapInMilliseconds;

  public GtoTrainingGameTableTouchedListener(Activity activity,
                                             List<GameSeatCoOrdinate> seatCoOrdinates,
                                             AvailableSpot availableSpot) {
    this.timeOfLastTapInMilliseconds = System.currentTimeMillis();
    this.activity = activity;
    this.seatCoOrdinates = seatCoOrdinates;
    this.availableSpot = availableSpot;
    this.seatPositionLabelTypeService = new SeatPositionLabelTypeService(activity);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {

    boolean handled = false;

    int eventAction = event.getAction();
    if ( eventAction == MotionEvent.ACTION_DOWN ) {

      long timeSinceLastTap = System.currentTimeMillis() - timeOfLastTapInMilliseconds;
      // Throttled presses return false without touching the timestamp, so a burst of quick presses
      // does not keep pushing the window forward.
      if ( timeSinceLastTap < 100 ) {
        ValvirexPlusLogger.w("Tapped too soon ... ignoring tap");
        return handled;
      }

      // Any accepted press returns true even if it hits no seat, which makes the view consume the
      // gesture. Other event actions fall through and return false.
      handled = true;

      int X = (int) event.getX();
      int Y = (int) event.getY();

      ValvirexPlusLogger.i("[X,Y] : [" + X + "," + Y + "]");

      // The loop does not stop at the first hit, so each seat whose area contains the point is
      // handled in list order.
      for ( GameSeatCoOrdinate seatCoOrdinate : seatCoOrdinates ) {

        // Find the gui seat the click resolved to (or not)
        if ( seatCoOrdinate.isHit(X, Y) ) {

          SeatPosition seatPosition = seatCoOrdinate.getSeatPosition();
          ValvirexPlusLogger.i("Hit seat [" + seatPosition + "] at [" + X + "," + Y + "]");

          // See if the click was actually in a range ( don't let stray clicks hit ranges not used in the spot )
          List<RangeHand> rangeHands = this.availableSpot.getRangeHandsFor(seatPosition);
          Map<RangeHand, AvailableSpotRangeCell> ranges = this.availableSpot.getRangesMappedFor(seatPosition);
          // Both the hand list and the hand-to-cell map must be non-empty. A seat with either one
          // empty only logs the press and opens nothing.
          if ( !rangeHands.isEmpty() && !ranges.isEmpty() ) {

            String playerLabel = seatPositionLabelTypeService.getLabelFor(
                    seatPosition,
                    this.availableSpot.getTablesize());

            (new TrainingRangeChartDialog(this.activity, rangeHands, playerLabel, ranges)).show();
          } else {
            ValvirexPlusLogger.i("Tapped a hand that was not a range ... ignoring");
          }

          // Reset only when a seat was hit, whether or not a dialog opened. Presses on empty table
          // space never start the 100 ms window.
          timeOfLastTapInMilliseconds = System.currentTimeMillis();
        }

      }
    }

    return handled;
  }

}
