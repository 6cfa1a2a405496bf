/*
 * Rebuilds the range-chart screen from a prepared chart view and the list of range display items.
 * It swaps the chart into its container and shows a lock overlay with an upgrade click listener
 * unless the license is upgraded. It then clears and rebuilds the legend with one row per item, in
 * list order. Each row is styled as on or off depending on whether the activity's shown set
 * contains the item. Each row is labelled with the action, sizing and combo counts, and the combo
 * totals of shown items are summed into a freshly installed HandCategoryAdjuster. It wires a
 * toggle listener onto each row and, last of all, starts a RangeLoaderThread.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.util.FormatUtil;
import com.calnenia.postflopplus.util.SettingsRegistry;

import java.math.BigDecimal;
import java.util.List;

public class RangeChartUpdater implements Runnable {

    final ActionHandRangeDisplayActivity activity;
    final View chartView;
    /**
     * Raw list whose elements are cast to RangeDisplayItem, so it must hold only those items.
     */
    final List allRangeDisplayItems;

    public RangeChartUpdater(ActionHandRangeDisplayActivity activity, View chartView, List allRangeDisplayItems) {
        this.activity = activity;
        this.chartView = chartView;
        this.allRangeDisplayItems = allRangeDisplayItems;
    }

    @Override
    public final void run() {

        ViewGroup container = activity.findViewById(R.id.range_chart_container);
        // Clearing first keeps exactly one chart in the container when this runs again after a
        // toggle.
        container.removeAllViews();
        container.addView(this.chartView);

        boolean upgraded = ActionHandRangeDisplayActivity.getLicenseRegistry(activity).isUpgraded();

        View lockView = activity.findViewById(R.id.range_chart_container_lock);
        if (upgraded) {
            lockView.setVisibility(View.GONE);
        } else {
            lockView.setVisibility(View.VISIBLE);
            lockView.setOnClickListener(new RangeSplitsUpgradeClickListener(RangeChartUpdater.this));
        }

        // update the numbers based on the selection of this grid
        ViewGroup legendContainerView = activity.findViewById(R.id.dialog_legend_container);
        // The legend is rebuilt from scratch each run so row styles follow the current shown set.
        legendContainerView.removeAllViews();

        // A new adjuster on every run means the baseline below sums only the shown items of this
        // pass, not of earlier runs.
        ActionHandRangeDisplayActivity.setHandCategoryAdjuster(activity, new HandCategoryAdjuster());

        for (int groupIdx = 0; groupIdx < allRangeDisplayItems.size(); groupIdx++) {

            // add legend row
            View rowView = activity.getLayoutInflater().inflate(R.layout.dialog_action_hand_range_display_legend_row, null);
            legendContainerView.addView(rowView);
            View legendIcon = rowView.findViewById(R.id.legend_icon_1);
            ImageView legendIconMarker = rowView.findViewById(R.id.legend_icon_marker);
            TextView legendText1 = rowView.findViewById(R.id.legend_text_1);
            TextView legendText2 = rowView.findViewById(R.id.legend_text_2);

            RangeDisplayItem rangeDisplayItem = (RangeDisplayItem) allRangeDisplayItems.get(groupIdx);
            // The shown set decides the on style (filled, tinted box with a tick) or the off style
            // (dashed outline in the item's color with a dash marker).
            if (ActionHandRangeDisplayActivity.getShownRangeDisplayItems(activity).contains(rangeDisplayItem)) {
                legendIcon.setBackgroundResource(R.drawable.dialog_action_hand_range_display_legend_box_bg_on);
                legendIcon.setBackgroundTintList(activity.getResources().getColorStateList(rangeDisplayItem.getColorResourceId()));
                legendText1.setTextAppearance(activity, R.style.dialog_action_hand_legend_text);
                legendText2.setTextAppearance(activity, R.style.dialog_action_hand_legend_combos_text);
                legendIconMarker.setImageResource(R.drawable.ic_result_tick);
            } else {
                legendIcon.setBackgroundResource(R.drawable.dialog_action_hand_range_display_legend_box_bg_off);
                // stroke pattern on border
                GradientDrawable gradientDrawable = ((GradientDrawable) legendIcon.getBackground().mutate());
                gradientDrawable.setStroke(
                        activity.getResources().getDimensionPixelSize(R.dimen.training_gto_range_chart_legend_icon_stroke_width),
                        activity.getResources().getColor(rangeDisplayItem.getColorResourceId()),
                        activity.getResources().getDimensionPixelSize(R.dimen.training_gto_range_chart_legend_icon_stroke_dash_width),
                        activity.getResources().getDimensionPixelSize(R.dimen.training_gto_range_chart_legend_icon_stroke_dash_gap)
                );
                legendText1.setTextAppearance(activity, R.style.dialog_action_hand_legend_text_off);
                legendText2.setTextAppearance(activity, R.style.dialog_action_hand_legend_combos_text_off);
                legendIconMarker.setImageResource(R.drawable.ic_result_dash);
            }

            // add the legend text
            String legendText1Text = rangeDisplayItem.getActionType().getLabel().toUpperCase();
            // Only actions that carry an amount get a suffix: the pot-fraction label when the
            // bet-percent setting is on, or an empty string if the item has no percentage,
            // otherwise the amount in big blinds.
            if (rangeDisplayItem.getActionType().isHasAmount()) {
                SettingsRegistry settingsRegistry = new SettingsRegistry(activity);
                legendText1Text += "  " + (settingsRegistry.isTrainingGtoShowBetPercent() ?
                        (rangeDisplayItem.getBetPercentage() == null ? "" : rangeDisplayItem.getBetPercentage().getLabelOfPot()) :
                        FormatUtil.formatBigBlindsAmount(rangeDisplayItem.getAmount()));
            }
            legendText1.setText(legendText1Text);

            String legendText2Text = "";
            // When this flag is true, both Float values must be non-null, because the BigDecimal
            // constructor unboxes them.
            if (rangeDisplayItem.isWeightedAverageRangeActionFrequencySupported()) {
                // include combinatorics if supported
                BigDecimal bdAverageRangeActionFrequency = new BigDecimal(rangeDisplayItem.getWeightedAverageRangeActionFrequency()).setScale(1, BigDecimal.ROUND_HALF_UP);
                BigDecimal bdTotalCombos = new BigDecimal(rangeDisplayItem.getWeightedTotalCombosRangeActionFrequency()).setScale(1, BigDecimal.ROUND_HALF_UP);

                if (ActionHandRangeDisplayActivity.getShownRangeDisplayItems(activity).contains(rangeDisplayItem)) {
                    // Only items currently shown add their rounded combo count to the adjuster's
                    // baseline.
                    ActionHandRangeDisplayActivity.getHandCategoryAdjuster(activity).addToBaseline(bdTotalCombos.floatValue());
                }

                // For example, 37.26 combos at 12.0% renders as "37.3 combos (12.0%)".
                legendText2Text = bdTotalCombos.toPlainString() +
                        " combos (" +
                        bdAverageRangeActionFrequency.toPlainString() + "%)";
            }

            legendText2.setText(legendText2Text);

            // add the toggle event listener
            rowView.setOnClickListener(new RangeItemToggleClickListener(RangeChartUpdater.this, rangeDisplayItem));
        }

        // run the update in another thread
        RangeLoaderThread rangeLoaderThread = new RangeLoaderThread(this);
        // Started only after the legend and the adjuster's baseline have been rebuilt in this
        // pass.
        rangeLoaderThread.start();
    }
}
