/*
 * Builds the in-position player's preflop range chart for a spot. Before building, get() labels
 * the chart with the translated seat position and sets the lock overlay's visibility from the
 * license state. Because get() sets text and visibility, it has to run where views may be changed.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;
import android.widget.TextView;

import app.valvirex.spot.Spot;
import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.util.ValueSupplier;

public class IpRangeLoader implements ValueSupplier<View> {

    final SpotDetailActivity activity;
    final View detailPage;
    final Spot spot;

    public IpRangeLoader(SpotDetailActivity activity, View detailPage, Spot spot) {
        this.activity = activity;
        this.detailPage = detailPage;
        this.spot = spot;
    }

    @Override
    public View get() {

        TextView rangeLabel = this.detailPage.findViewById(R.id.training_gto_detail_ip_range_label);
        // The translation takes the table size as well as the seat, so the label follows the
        // spot's seating.
        String ipPosition = SpotDetailActivity.getSeatPositionLabelTypeService(this.activity).translate(this.spot.getPlayerInPosition(), this.spot.getTablesize());
        rangeLabel.setText(ipPosition + " PREFLOP RANGE");

        boolean upgraded = this.activity.getLicenseRegistry().isUpgraded();
        // Visibility is set explicitly in both branches rather than left to the layout default.
        if (upgraded) {
            View lockContainer = this.detailPage.findViewById(R.id.training_gto_detail_ip_range_chart_lock_container);
            lockContainer.setVisibility(View.GONE);
        } else {
            View lockContainer = this.detailPage.findViewById(R.id.training_gto_detail_ip_range_chart_lock_container);
            lockContainer.setVisibility(View.VISIBLE);
            // Tapping the lock opens the upgrade offer through RangeLockClickListener.
            lockContainer.setOnClickListener(new RangeLockClickListener(IpRangeLoader.this));
        }

        // The chart is built in both cases; only the overlay's visibility differs.
        return SpotDetailActivity.buildRangeChart(this.activity, this.spot.getIpRangeHands(), this.spot.getInPositionRangesMapped());

    }

}
