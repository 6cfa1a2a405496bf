/*
 * Feeds a RecyclerView with one row per PlayedSpot, followed by a single padding row at the end.
 * Each spot row shows the spot type, stack, seats, pot and play count, and its start card opens
 * the spot detail page. For users who have not upgraded, rows from index 2 onward show a lock
 * overlay whose click launches the upgrade screen. The item count and the padding position are
 * fixed in the constructor from the array length, so the array must not change size afterwards.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PlayedSpot;
import com.calnenia.postflopplus.player.Amount;
import com.calnenia.postflopplus.player.SeatPositionTranslator;
import com.calnenia.postflopplus.util.FormatUtil;

import app.valvirex.spot.Spot;

import java.math.BigDecimal;

public class SpotSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows 0 and 1 stay unlocked for free users; with 5 spots, rows 2, 3 and 4 get the lock.
     */
    private static final int MAX_SPOTS_TO_SHOW_FOR_FREE_USER = 2;

    private static final int SPOT_ROW_TYPE = 0;

    // Padding row at the end of the list
    private static final int BOTTOM_PADDING_ROW_TYPE = 1;


    /**
     * Kept by reference as passed in; onBindViewHolder indexes it directly by adapter position.
     */
    private final PlayedSpot[] spotPerformanceSummaries;

    private final SeatPositionTranslator seatPositionLabelTypeService;
    /**
     * With 3 spots, rows 0 to 2 are spots, row 3 is padding and the count is 4. An empty array
     * yields only the padding row at position 0.
     */
    private final int countOfItems;
    private final int rowPositionForPadding;
    private Activity activity;

    private boolean upgraded;

    public SpotSummaryAdapter(Activity activity, boolean upgraded, PlayedSpot[] spotPerformanceSummaries) {
        this.activity = activity;
        this.upgraded = upgraded;
        this.spotPerformanceSummaries = spotPerformanceSummaries;
        rowPositionForPadding = spotPerformanceSummaries.length;
        countOfItems = spotPerformanceSummaries.length + 1;
        seatPositionLabelTypeService = new SeatPositionTranslator(activity);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to the array length gets the padding type; every smaller
        // position is a spot row.
        if (position == rowPositionForPadding) {
            return BOTTOM_PADDING_ROW_TYPE;
        } else {
            return SPOT_ROW_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Padding rows carry no data. Returning here also keeps position == length from indexing
        // past the end of the array.
        if (holder.getItemViewType() != SPOT_ROW_TYPE) {
            return;
        }

        final PlayedSpot summary = spotPerformanceSummaries[position];

        SpotSummaryViewHolder viewHolder = (SpotSummaryViewHolder) holder;

        // Both branches set the visibility and the listener, because holders are recycled. A
        // holder that was locked at position 3 may come back at position 0, and clearing the
        // listener stops a stale upgrade click.
        if (upgraded || position < MAX_SPOTS_TO_SHOW_FOR_FREE_USER) {
            viewHolder.getPerformance_home_spot_row_lock_container().setVisibility(View.GONE);
            viewHolder.getPerformance_home_spot_row_lock_container().setOnClickListener(null);
        } else {
            viewHolder.getPerformance_home_spot_row_lock_container().setVisibility(View.VISIBLE);
            viewHolder.getPerformance_home_spot_row_lock_container().setOnClickListener(new PerformanceHomeUpgradeClickListener(this));
        }

        final Spot spot = summary.getAvailableSpot();
        // The table size goes to the translator with each seat, so the seat labels depend on how
        // many seats the spot has.
        final int positionCount = spot.getTablesize();

        viewHolder.getTraining_gto_parent_card_spot_type().setText(summary.getAvailableSpot().getType().getLabel());

        // The text is the plain string of the Amount value, passed through
        // FormatUtil.trimTrailingZeros and followed by two spaces and STACK.
        viewHolder.getTraining_gto_parent_card_spot_stacksize().setText(FormatUtil.trimTrailingZeros(new Amount(spot.getPreflopStartingStacksize()).getValue().toPlainString()) + "  STACK");

        viewHolder.getOffline_management_spot_row_spot_type_icon().setImageResource(summary.getAvailableSpot().getType().getIconResourceId());

        viewHolder.getTraining_gto_parent_card_seat_oop().setText(seatPositionLabelTypeService.translate(spot.getPlayerOutOfPosition(), positionCount));
        viewHolder.getTraining_gto_parent_card_seat_ip().setText(seatPositionLabelTypeService.translate(spot.getPlayerInPosition(), positionCount));

        // String.valueOf builds the BigDecimal from the printed number, then HALF_UP rounds it to
        // one decimal: a pot of 5.25 shows 5.3 and a pot of 6 shows 6.0.
        BigDecimal pot = new BigDecimal(String.valueOf(spot.getPot())).setScale(1, BigDecimal.ROUND_HALF_UP);
        viewHolder.getTraining_gto_parent_card_pot().setText(pot.toPlainString() + "  POT");

        // The singular label is used only for exactly 1; 0 and any negative count get "games".
        if (summary.getPlayed() == 1) {
            viewHolder.getPerformance_home_played_count_label().setText("game");
        } else {
            viewHolder.getPerformance_home_played_count_label().setText("games");
        }

        // Any count of 0 or less is shown as "0", so a negative count never appears.
        if (summary.getPlayed() > 0) {
            viewHolder.getPerformance_home_played_count_value().setText(String.valueOf(summary.getPlayed()));
        } else {
            viewHolder.getPerformance_home_played_count_value().setText("0");
        }

        // A new listener is built on every bind, capturing this position's summary and replacing
        // whatever listener a recycled holder had.
        View.OnClickListener clickListener = new SpotSummaryClickListener(this, summary);

        viewHolder.getStartButtonView().setOnClickListener(clickListener);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than padding inflates a spot row.
        if (viewType != BOTTOM_PADDING_ROW_TYPE) {
            ViewGroup itemView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.past_games_home_spot_row_1, parent, false);
            View performance_home_spot_row_lock_container = itemView.findViewById(R.id.performance_home_spot_row_lock_container);
            // cardView and startButtonView are looked up by the same id. findViewById returns the
            // view itself when its own id matches, so both refer to one card, and the other
            // lookups search inside it.
            View cardView = itemView.findViewById(R.id.parent_train_me_card_start);
            TextView training_gto_parent_card_spot_stacksize = cardView.findViewById(R.id.training_gto_parent_card_spot_stacksize);
            ImageView offline_management_spot_row_spot_type_icon = cardView.findViewById(R.id.offline_management_spot_row_spot_type_icon);
            TextView training_gto_parent_card_seat_oop = cardView.findViewById(R.id.training_gto_parent_card_seat_oop);
            TextView training_gto_parent_card_seat_ip = cardView.findViewById(R.id.training_gto_parent_card_seat_ip);
            TextView training_gto_parent_card_pot = cardView.findViewById(R.id.training_gto_parent_card_pot);
            TextView performance_home_played_count_label = cardView.findViewById(R.id.performance_home_played_count_label);
            TextView performance_home_played_count_value = cardView.findViewById(R.id.performance_home_played_count_value);
            CardView startButtonView = cardView.findViewById(R.id.parent_train_me_card_start);
            TextView training_gto_parent_card_spot_type = cardView.findViewById(R.id.training_gto_parent_card_spot_type);

            return new SpotSummaryViewHolder(
                    itemView,
                    performance_home_spot_row_lock_container,
                    cardView,
                    training_gto_parent_card_spot_stacksize,
                    offline_management_spot_row_spot_type_icon,
                    training_gto_parent_card_seat_oop,
                    training_gto_parent_card_seat_ip,
                    training_gto_parent_card_pot,
                    performance_home_played_count_label,
                    performance_home_played_count_value,
                    training_gto_parent_card_spot_type,
                    startButtonView
            );
        } else {
            // The padding row gets a PastGamesViewHolder that is never filled, since
            // onBindViewHolder returns early for this type.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spot_formats_list_all_spots_bottom_padding, parent, false);
            return new PastGamesViewHolder(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return countOfItems;
    }

    /**
     * A static accessor used by the listener classes to reach the hosting activity through the
     * adapter.
     */
    public static Activity getActivity(SpotSummaryAdapter receiver) {
        return receiver.activity;
    }
}
