/*
 * Shows a cancellable, untitled dialog with a 13-by-13 preflop range chart for one player. The
 * chart is built by walking RangeHand.values() in order and filling the grid row by row. Hands in
 * the given set show their frequency as a filled cell background, but only for upgraded licences.
 * All other hands are drawn greyed with zero fill. For users without an upgrade, a lock overlay is
 * shown that opens the upgrade screen when tapped.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.LicenseRegistry;
import com.calnenia.postflopplus.range.RangeHand;
import com.calnenia.postflopplus.spots.AvailableSpotRangeCell;
import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;
import com.calnenia.postflopplus.ui.spot.SpotDetailActivity;
import com.calnenia.postflopplus.ui.views.RangeCellPercentageBackground;
import com.calnenia.postflopplus.ui.views.PercentageItem;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TrainingRangeChartDialog extends Dialog {

  private final Activity activity;
  private LicenseRegistry licenseRegistry;

  public TrainingRangeChartDialog(Activity activity, List<RangeHand> rangeHands, String label, Map<RangeHand, AvailableSpotRangeCell> range) {
    // Converting the list to a HashSet drops duplicate hands and makes the per-cell contains check
    // a hash lookup.
    this(activity, new HashSet<>(rangeHands), label, range);
  }

  public TrainingRangeChartDialog(Activity activity, Set<RangeHand> rangeHands, String label, Map<RangeHand, AvailableSpotRangeCell> range) {
    super(activity);

    this.activity = activity;
    this.licenseRegistry = new LicenseRegistry(activity);

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.training_range_chart_dialog);
    setCancelable(true);
    setCanceledOnTouchOutside(true);

    ((TextView)findViewById(R.id.training_range_chart_dialog_title)).setText(label + " PREFLOP RANGE");

    ViewGroup rootView = findViewById(R.id.training_range_chart_dialog_view);
    // Removing the layout's existing children first leaves the generated chart as the only content
    // of the container.
    rootView.removeAllViews();
    rootView.addView(createChartView(rangeHands, range));

    View rangeChartViewContainer = findViewById(R.id.training_gto_detail_oop_range_chart_lock_container);
    // The overlay is hidden for upgraded users. Otherwise it stays visible and clickable, routing
    // taps to the upgrade screen with this dialog's source tag.
    if (this.licenseRegistry.isUpgraded()) {
      rangeChartViewContainer.setVisibility(View.GONE);

    } else {
      rangeChartViewContainer.setVisibility(View.VISIBLE);
      rangeChartViewContainer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          UpgradePropositionActivity.launch(activity, "TRAINING_RANGE_CHART_RNG");
        }
      });
    }
  }

  private View createChartView(Set<RangeHand> rangeHands, Map<RangeHand, AvailableSpotRangeCell> range) {
    boolean upgraded = licenseRegistry.isUpgraded();

    LayoutInflater inflater = getLayoutInflater();
    View nashChartView = inflater.inflate(R.layout.training_gto_details_range_chart, null);

    int cellCount = 0;

    ViewGroup currentRow = null;
    for ( RangeHand rangeHand : RangeHand.values() ) {
      // Maps the running index onto the grid. For example, index 14 gives row 1, column 1, and
      // index 168 gives row 12, column 12.
      int column = cellCount % 13;
      int row = cellCount / 13;

      if ( column == 0 ) {
        // The row view is looked up only when a new row starts. The first hand always has column
        // 0, so currentRow is set before its first use.
        currentRow = nashChartView.findViewById(SpotDetailActivity.ROW_IDS.get(row));
      }

      ViewGroup currentCell = currentRow.findViewById(SpotDetailActivity.ROW_CELL_IDS.get(column));

      TextView handLabel = currentCell.findViewById(R.id.nash_chart_cell_hand);
      handLabel.setText(rangeHand.getLabel());

      float percentage = 0;

      // Frequencies are read only for upgraded users and hands in the given set. Any other cell
      // keeps a percentage of 0.
      if ( upgraded && rangeHands.contains(rangeHand) ) {
        handLabel.setTextAppearance(activity, R.style.trainingGtoDetailCellHandLabel);

        AvailableSpotRangeCell cell = range.get(rangeHand);
        // A hand in the set that has no cell in the map also shows 0.
        if (cell != null) {
          percentage = cell.getFrequency();
        }

      } else {
        handLabel.setTextAppearance(activity, R.style.trainingGtoDetailCellHandLabelDisabled);

      }

      RangeCellPercentageBackground backgroundCellPercentage = currentCell.findViewById(R.id.range_percentage_cell_background);
      // Each cell gets exactly one percentage item in the range-selection colour, sized by the
      // frequency, or 0 for cells left empty above.
      backgroundCellPercentage.addItem(new PercentageItem(R.color.training_gto_details_range_selection, percentage));

      cellCount++;
    }

    return nashChartView;
  }

}
