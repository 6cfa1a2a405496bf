/*
 * Rebuilds the per-combo grid for one hand when clicked, replacing whatever grid the page's
 * container held before. It inflates a grid layout chosen by the hand's combo count. For each
 * combo from getAllCombos it fills the cell at the same index with the two card ranks and suit
 * images. Combos that have an EqEvPoint also get a cell background colored by their EV relative to
 * the range maximum, plus a text label with that EV. The loop index is the only link between a
 * combo and the view ids taken from R(), P() and Q().
 */
package com.calnenia.postflopplus.ui.trainme.gto.eqev;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.player.ExpectedValue;
import com.calnenia.postflopplus.training.gto.eqev.EqEvPoint;
import com.calnenia.postflopplus.ui.util.EvColors;
import com.calnenia.postflopplus.ui.views.PercentageItem;
import com.calnenia.postflopplus.ui.views.RangeCellPercentageBackground;

import java.util.List;
import java.util.Map;

import app.model2.HoleCards;
import hands.Hand;

public class ComboGridClickListener implements View.OnClickListener {
  final ViewGroup pageView;
  final Hand hand;
  final Map<HoleCards, EqEvPoint> holeCardToPoints;
  /**
   * Divisor for each combo's EV when picking its color: an EV of 3 against a maximum of 4 gives
   * 0.75.
   */
  final float finalMaxRangeHandEvValue;
  final EqEvDisplayActivity activity;

  public ComboGridClickListener(EqEvDisplayActivity activity,
                                ViewGroup pageView,
                                Hand hand,
                                Map<HoleCards, EqEvPoint> holeCardToPoints,
                                float finalMaxRangeHandEvValue) {
    this.activity = activity;
    this.pageView = pageView;
    this.hand = hand;
    this.holeCardToPoints = holeCardToPoints;
    this.finalMaxRangeHandEvValue = finalMaxRangeHandEvValue;
  }

  @Override
  public void onClick(View view) {
    int comboCount = hand.getComboCount();

    ViewGroup containerLayout = pageView.findViewById(R.id.range_split_combos_grid_container);
    // Clearing first makes a repeat click replace the old grid instead of stacking a second one
    // below it.
    containerLayout.removeAllViews();
    // The inflated layout must have a cell for every index the loop visits, because R(), P() and
    // Q() are read by the same index i.
    Integer layoutId = EqEvDisplayActivity.S().get(comboCount);
    View comboGridLayout = activity.getLayoutInflater().inflate(layoutId, null);

    List<HoleCards> allHoleCardCombos = hand.getAllCombos();
    for (int i = 0; i < allHoleCardCombos.size(); i++) {

      HoleCards holeCards = allHoleCardCombos.get(i);
      Integer viewId = EqEvDisplayActivity.R().get(i);
      ViewGroup cellLayout = comboGridLayout.findViewById(viewId);
      // Drops the label left from an earlier fill of this cell before the new one is added.
      cellLayout.removeAllViews();

      View instanceLayout = activity.getLayoutInflater().inflate(R.layout.range_split_combos_grid_label_holecard, null);

      TextView holeCardDigit1 = instanceLayout.findViewById(R.id.hole_card_digit_1);
      holeCardDigit1.setText(holeCards.getCard1().getDigit().getLabel());

      TextView holeCardDigit2 = instanceLayout.findViewById(R.id.hole_card_digit_2);
      holeCardDigit2.setText(holeCards.getCard2().getDigit().getLabel());

      ImageView holeCardSuit1 = instanceLayout.findViewById(R.id.hole_card_suit_1);
      holeCardSuit1.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(),
          holeCards.getCard1().getSuit().getImageResourceId()));

      ImageView holeCardSuit2 = instanceLayout.findViewById(R.id.hole_card_suit_2);
      holeCardSuit2.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(),
          holeCards.getCard2().getSuit().getImageResourceId()));

      Integer pecentageBackgroundId = EqEvDisplayActivity.P().get(i);
      RangeCellPercentageBackground percentageBackground = comboGridLayout.findViewById(pecentageBackgroundId);
      View parentView = (ViewGroup) percentageBackground.getParent();
      // Resets the cell's parent to the default color, so a combo without a point shows the plain
      // background.
      parentView.setBackgroundResource(R.color.eq_ev_display_combo_grid_background_default);
      percentageBackground.setGuarantee100PercentFill(true);

      EqEvPoint handComboEv =  holeCardToPoints.get(holeCards);
      // Combos missing from the map keep only their card labels, and their value cell is left as
      // the layout defines it.
      if(handComboEv != null) {
        // The fraction is fixed at 1f, so only the color varies with EV.
        float percentage = 1f;
        // Traced through EvColors: 3 / 4 = 0.75, which gives percentage 75, hue 90 and brightness
        // 1 - 25/50*0.3 = 0.85. A fraction below 0 or above 1 is clamped to red or green.
        float evFractionAgainstMaxInRange = handComboEv.getEv() / finalMaxRangeHandEvValue;
        int color = EvColors.evFractionToColor(evFractionAgainstMaxInRange);

        PercentageItem withWinAmount = new PercentageItem(percentage, 1f, color);
        percentageBackground.addItem(withWinAmount);

        Integer valueCellViewId = EqEvDisplayActivity.Q().get(i);
        ViewGroup valueCellParent = comboGridLayout.findViewById(valueCellViewId);
        // Clears the value cell so a repeat click shows only the current EV label.
        valueCellParent.removeAllViews();

        View valueInstanceLayout = activity.getLayoutInflater().inflate(R.layout.range_split_combos_grid_label_value, null);
        valueInstanceLayout.setBackgroundResource(R.color.transparent);
        TextView actionLabel = valueInstanceLayout.findViewById(R.id.action_label);
        actionLabel.setText(new ExpectedValue(handComboEv.getEv()).getValue().toPlainString());

        valueCellParent.addView(valueInstanceLayout);
      }
      cellLayout.addView(instanceLayout);
    }
    // The grid is attached only after every cell is filled, as a single view.
    containerLayout.addView(comboGridLayout);
  }
}
