/*
 * Lists one row for each SpotPerformanceSummary, followed by one trailing padding row. The
 * constructor fixes the row count and the padding position from the array length, getItemViewType
 * uses that position to choose the row type, and onCreateViewHolder and onBindViewHolder branch on
 * the same type. For users who have not upgraded, rows from index two onward get a lock overlay
 * that opens the upgrade screen. An unlocked row's start view opens SpotDetailActivity for that
 * row's spot.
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
import com.calnenia.postflopplus.performance.SpotPerformanceSummary;
import com.calnenia.postflopplus.player.SeatPositionLabelTypeService;
import com.calnenia.postflopplus.player.Stacksize;
import com.calnenia.postflopplus.spots.AvailableSpot;
import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;
import com.calnenia.postflopplus.ui.spot.SpotDetailActivity;
import com.calnenia.postflopplus.ui.spot.SpotDetailScreenType;
import com.calnenia.postflopplus.util.ValvirexFormatter;

import java.math.BigDecimal;

public class PastGamesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SPOT_ROW_TYPE = 0;
    private static final int BOTTOM_PADDING_ROW_TYPE = 1;
    /**
     * Zero-based, so free users see rows 0 and 1 unlocked and every later row locked.
     */
    private static final int MAX_SPOTS_TO_SHOW_FOR_FREE_USER = 2;

    private final int countOfItems;
    private final int rowPositionForPadding;
    private boolean upgraded;
    /**
     * This array is held by reference, and the row count is taken from its length once, so the
     * array must keep that length for the adapter's lifetime.
     */
    private final SpotPerformanceSummary[] spotPerformanceSummaries;
    private Activity activity;
    private final SeatPositionLabelTypeService seatPositionLabelTypeService;

    /**
     * Example: with 3 summaries there are 4 rows, where positions 0 to 2 are spots and position 3
     * is padding. An empty array gives a single padding row.
     */
    public PastGamesRecyclerViewAdapter(Activity activity, boolean upgraded, SpotPerformanceSummary[] spotPerformanceSummaries) {
        this.activity = activity;
        this.upgraded = upgraded;
        this.spotPerformanceSummaries = spotPerformanceSummaries;
        // one extra row after the spots for bottom padding
        this.rowPositionForPadding = spotPerformanceSummaries.length;
        this.countOfItems = spotPerformanceSummaries.length + 1;

        seatPositionLabelTypeService = new SeatPositionLabelTypeService(activity);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the one position equal to the array length is padding; every lower position maps to
        // a summary index.
        if (position == rowPositionForPadding) {
            return BOTTOM_PADDING_ROW_TYPE;
        }
        return SPOT_ROW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == BOTTOM_PADDING_ROW_TYPE) {
            return createBottomPaddingViewHolder(viewGroup);
        } else {
            return createSpotRowViewHolder(viewGroup);
        }
    }

    /**
     * The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. This holder
     * carries no fields, since its row is never bound.
     */
    private RecyclerView.ViewHolder createBottomPaddingViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.spot_formats_list_all_spots_bottom_padding, viewGroup, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }


    /**
     * Every child view is looked up once here and kept in the holder, so binding a recycled row
     * needs no further findViewById calls.
     */
    private PastGamesRecyclerViewRowViewHolder createSpotRowViewHolder(ViewGroup viewGroup) {
        ViewGroup vg = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.past_games_home_spot_row_1, viewGroup, false);

        View lockContainer = vg.findViewById(R.id.performance_home_spot_row_lock_container);
        // card_view and startButtonView are both looked up with the id parent_train_me_card_start.
        View card_view = vg.findViewById(R.id.parent_train_me_card_start);

        TextView training_gto_parent_card_spot_stacksize = (TextView) card_view.findViewById(R.id.training_gto_parent_card_spot_stacksize);
        ImageView offline_management_spot_row_spot_type_icon = (ImageView) card_view.findViewById(R.id.offline_management_spot_row_spot_type_icon);
        TextView training_gto_parent_card_seat_oop = (TextView) card_view.findViewById(R.id.training_gto_parent_card_seat_oop);
        TextView training_gto_parent_card_seat_ip = (TextView) card_view.findViewById(R.id.training_gto_parent_card_seat_ip);
        TextView training_gto_parent_card_pot = (TextView) card_view.findViewById(R.id.training_gto_parent_card_pot);
        TextView performance_home_played_count_label = (TextView) card_view.findViewById(R.id.performance_home_played_count_label);
        TextView performance_home_played_count_value = (TextView) card_view.findViewById(R.id.performance_home_played_count_value);
        CardView startButtonView = (CardView) card_view.findViewById(R.id.parent_train_me_card_start);
        TextView training_gto_parent_card_spot_type = (TextView) card_view.findViewById(R.id.training_gto_parent_card_spot_type);

        // The arguments are positional and many share the TextView type, so they must follow the
        // holder constructor's order exactly; a swap still compiles but puts text in the wrong
        // view.
        return new PastGamesRecyclerViewRowViewHolder(
                vg,
                lockContainer,
                card_view,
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
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The padding row returns early here, which keeps i from indexing past the end of the
        // array: the padding position equals the array length.
        if (viewHolder.getItemViewType() == BOTTOM_PADDING_ROW_TYPE) {
            return;
        }
        onBindViewHolder(viewHolder, spotPerformanceSummaries[i], i);
    }

    private void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final SpotPerformanceSummary summary, int i) {
        PastGamesRecyclerViewRowViewHolder spotRowViewHolder = (PastGamesRecyclerViewRowViewHolder) viewHolder;

        // Both branches set visibility and the click listener, because holders are recycled. A row
        // that was locked must lose its overlay and listener when it is reused for an unlocked
        // position, and the reverse also holds. The spot data below is bound in either case, under
        // the overlay.
        if (!upgraded && i >= MAX_SPOTS_TO_SHOW_FOR_FREE_USER) {
            spotRowViewHolder.getPerformance_home_spot_row_lock_container().setVisibility(View.VISIBLE);
            spotRowViewHolder.getPerformance_home_spot_row_lock_container().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The string passed here tells the upgrade screen which entry point the user
                    // came from.
                    UpgradePropositionActivity.startUpgradePropositionActivity(activity, "PERFORMANCE_HOME_ROW");
                }
            });
        } else {
            spotRowViewHolder.getPerformance_home_spot_row_lock_container().setVisibility(View.GONE);
            spotRowViewHolder.getPerformance_home_spot_row_lock_container().setOnClickListener(null);
        }

        AvailableSpot availableSpot = summary.getAvailableSpot();

        int tablesize = availableSpot.getTablesize();

        spotRowViewHolder.getTraining_gto_parent_card_spot_type().setText(summary.getAvailableSpot().getType().getLabel());

        Stacksize stacksize = new Stacksize(availableSpot.getPreflopStartingStacksize());
        // Two spaces separate the formatted big-blind figure from the literal STACK; the pot text
        // below uses the same layout.
        spotRowViewHolder.getTraining_gto_parent_card_spot_stacksize().setText(ValvirexFormatter.formatBigBlindsNoUnits(stacksize) + "  STACK");
        spotRowViewHolder.getOffline_management_spot_row_spot_type_icon().setImageResource(summary.getAvailableSpot().getType().getIconResourceId());
        spotRowViewHolder.getTraining_gto_parent_card_seat_oop().setText(seatPositionLabelTypeService.getLabelFor(availableSpot.getPlayerOutOfPosition(), tablesize));
        spotRowViewHolder.getTraining_gto_parent_card_seat_ip().setText(seatPositionLabelTypeService.getLabelFor(availableSpot.getPlayerInPosition(), tablesize));
        // The pot goes through its string form into BigDecimal and is then rounded half-up to one
        // decimal place. For example, a pot whose string form is 6.25 shows as "6.3  POT", and 6
        // shows as "6.0  POT".
        BigDecimal pot = new BigDecimal(String.valueOf(availableSpot.getPot())).setScale(1, BigDecimal.ROUND_HALF_UP);
        spotRowViewHolder.getTraining_gto_parent_card_pot().setText(pot.toPlainString() + "  POT");

        // Only a count of exactly 1 takes the singular label; 0 and every other count read
        // "games".
        if (summary.getPlayed() == 1) {
            spotRowViewHolder.getPerformance_home_played_count_label().setText("game");
        } else {
            spotRowViewHolder.getPerformance_home_played_count_label().setText("games");
        }
        // A count of zero or below shows "0", so a negative count never appears on screen.
        if (summary.getPlayed() > 0) {
            spotRowViewHolder.getPerformance_home_played_count_value().setText(String.valueOf(summary.getPlayed()));
        } else {
            spotRowViewHolder.getPerformance_home_played_count_value().setText("0");
        }

        // The listener captures this row's summary, so each rebinding installs a fresh listener
        // for whichever spot the recycled holder now shows.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpotDetailActivity.startWith(activity, summary.getAvailableSpot(), SpotDetailScreenType.PAST_GAMES);
            }
        };
        spotRowViewHolder.getStartButtonView().setOnClickListener(onClickListener);
    }

    @Override

    public int getItemCount() {
        // This is fixed in the constructor as the array length plus one for the padding row.
        return countOfItems;
    }

}
