/*
 * Dialog that draws a 13 by 13 preflop range chart for one player. It walks Hand.values() in order
 * and places hand number i at row i/13 and column i%13, using the row and cell ids from
 * SpotDetailActivity. Each cell gets the hand label and a percentage background set to the hand's
 * frequency. Frequencies appear only for an upgraded licence and for hands in the given set. All
 * other cells use the disabled label style at zero, and a lock overlay that opens the upgrade
 * screen is shown.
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
import com.calnenia.postflopplus.billing.LicenseManager;
import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;
import com.calnenia.postflopplus.ui.spot.SpotDetailActivity;
import com.calnenia.postflopplus.ui.views.PercentageItem;
import com.calnenia.postflopplus.ui.views.RangeCellPercentageBackground;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import hands.Hand;
import app.valvirex.spot.HandRange;

public class PreflopRangeChartDialog extends Dialog {

	private final Activity activity;	
	private LicenseManager licenseRegistry;

	public PreflopRangeChartDialog(Activity activity, List<Hand> hands, String playerLabel, Map<Hand, HandRange> ranges) {
		// The list is copied into a HashSet, so duplicate hands collapse and contains lookups are
		// hashed.
		this(activity, new HashSet<>(hands), playerLabel, ranges);
	}
	
	public PreflopRangeChartDialog(Activity activity, Set<Hand> hands, String playerLabel, Map<Hand, HandRange> ranges) {
		super(activity);
		this.activity = activity;
		licenseRegistry = new LicenseManager(activity);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.training_range_chart_dialog);
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		((TextView)findViewById(R.id.training_range_chart_dialog_title)).setText(playerLabel + " PREFLOP RANGE");

		ViewGroup preflopRangeChart = (ViewGroup) findViewById(R.id.training_range_chart_dialog_view);
		// The chart container is emptied before the freshly inflated grid is added.
		preflopRangeChart.removeAllViews();

		boolean showall = licenseRegistry.isUpgraded();

		ViewGroup range_row = null;
		LayoutInflater inf = getLayoutInflater();
		View range_container = inf.inflate(R.layout.training_gto_details_range_chart, null);

		int cnt = 0;
		// cnt advances once per hand. The fourteenth hand (cnt 13), for example, lands at row 1,
		// column 0.
		for (Hand hand : Hand.values()) {
			int col = cnt%13;
			int row = cnt/13;

			// The row view is looked up at column 0 and reused for the next twelve hands.
			if (col == 0) {
				range_row = (ViewGroup) range_container.findViewById(SpotDetailActivity.ROW_IDS.get(row));
			}

			ViewGroup cell = (ViewGroup) range_row.findViewById(SpotDetailActivity.ROW_CELL_IDS.get(col));
			TextView hand_label = (TextView) cell.findViewById(R.id.nash_chart_cell_hand);

			PercentageItem percentage = null;
			hand_label.setText(hand.getLabel());

			// value stays 0 when the licence is not upgraded, when the hand is outside the set, or
			// when ranges has no entry for it.
			float value = 0;
			if (showall && hands.contains(hand)) {
				hand_label.setTextAppearance(activity, R.style.trainingGtoDetailCellHandLabel);
				HandRange r = ranges.get(hand);
				if (r != null) {
					value = r.getFrequency();
				}
			} else {
				hand_label.setTextAppearance(activity, R.style.trainingGtoDetailCellHandLabelDisabled);
			}

			RangeCellPercentageBackground range_val_view = (RangeCellPercentageBackground) cell.findViewById(R.id.range_percentage_cell_background);

			// A percentage item is added for every cell, including those at zero, so each cell
			// gets a background item.
			percentage = new PercentageItem(R.color.training_gto_details_range_selection, value);

			range_val_view.addItem(percentage);
			cnt++;
		}

		preflopRangeChart.addView(range_container);

		View lock_container = findViewById(R.id.training_gto_detail_oop_range_chart_lock_container);

		// An upgraded licence hides the lock overlay. Otherwise the overlay is shown, and tapping
		// it launches the upgrade screen with a source tag.
		if (licenseRegistry.isUpgraded()) {
			lock_container.setVisibility(View.GONE);
		} else {
			lock_container.setVisibility(View.VISIBLE);
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UpgradePropositionActivity.launch(activity, "TRAINING_RANGE_CHART_RNG");
				}
			};

			lock_container.setOnClickListener(listener);
		}


	}

}
