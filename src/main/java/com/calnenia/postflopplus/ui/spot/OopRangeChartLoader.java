/*
 * Builds the out-of-position player's preflop range chart for a spot's detail page. get() sets the
 * range heading from the translated seat label, then shows or hides a lock overlay depending on
 * whether the license registry reports an upgrade. It returns the chart view from
 * SpotDetailActivity.buildRangeChart. OopRangeLockListener reads this loader's package-private
 * activity field.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;
import android.widget.TextView;

import app.valvirex.spot.Spot;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.util.ValueSupplier;

public class OopRangeChartLoader implements ValueSupplier {

    final SpotDetailActivity activity;
    final Spot spot;
    final View detailPage;

    public OopRangeChartLoader(SpotDetailActivity activity, View detailPage, Spot spot) {
        this.activity = activity;
        this.detailPage = detailPage;
        this.spot = spot;
    }

    @Override
    public Object get() {
        final TextView oopRange = (TextView) detailPage.findViewById(R.id.training_gto_detail_oop_range_label);
        oopRange.setText(SpotDetailActivity.getSeatPositionLabelTypeService(activity).translate(spot.getPlayerOutOfPosition(), spot.getTablesize()) + " PREFLOP RANGE");

        // When not upgraded, the overlay stays visible and opens the upgrade screen on click, and
        // buildRangeChart greys every cell.
        boolean useLicensing = activity.getLicenseRegistry().isUpgraded();
        // lock or not?
        final View oopRangeLockContainer = detailPage.findViewById(R.id.training_gto_detail_oop_range_chart_lock_container);
        if (useLicensing) {
            oopRangeLockContainer.setVisibility(View.GONE);
        } else {
            oopRangeLockContainer.setVisibility(View.VISIBLE);
            oopRangeLockContainer.setOnClickListener(new OopRangeLockListener(this));
        }

        return SpotDetailActivity.buildRangeChart(activity, spot.getOopRangeHands(), spot.getOutOfPositionRangesMapped());
    }
}
