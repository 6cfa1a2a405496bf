/*
 * Caches the views of one spot-summary row. SpotSummaryAdapter looks every view up once in
 * onCreateViewHolder, passes them in here, and reads them back through the getters on each bind,
 * so no lookup repeats when a holder is recycled.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Every field is final and assigned only in the constructor, so a holder always points at the
 * views of the row it was created for.
 */
public class SpotSummaryViewHolder extends RecyclerView.ViewHolder {
    private final TextView training_gto_parent_card_spot_stacksize;
    private final ImageView offline_management_spot_row_spot_type_icon;
    private final TextView training_gto_parent_card_seat_oop;
    private final TextView training_gto_parent_card_seat_ip;
    private final TextView training_gto_parent_card_pot;
    private final TextView performance_home_played_count_label;
    private final TextView performance_home_played_count_value;
    /**
     * In SpotSummaryAdapter this is the same card as cardView, found under the same id, so the
     * start click covers the whole card.
     */
    private final CardView startButtonView;
    private final TextView training_gto_parent_card_spot_type;
    /**
     * The adapter toggles this container's visibility and click listener on every bind to lock or
     * unlock the row.
     */
    private final View performance_home_spot_row_lock_container;
    private final View cardView;

    /**
     * Six TextViews run in a row from the oop seat to the spot type, and swapping any two still
     * compiles, so callers must follow this exact order. SpotSummaryAdapter passes them in this
     * order.
     */
    public SpotSummaryViewHolder(View itemView,
                 View performance_home_spot_row_lock_container,
                 View cardView,
                 TextView training_gto_parent_card_spot_stacksize,
                 ImageView offline_management_spot_row_spot_type_icon,
                 TextView training_gto_parent_card_seat_oop,
                 TextView training_gto_parent_card_seat_ip,
                 TextView training_gto_parent_card_pot,
                 TextView performance_home_played_count_label,
                 TextView performance_home_played_count_value,
                 TextView training_gto_parent_card_spot_type,
                 CardView startButtonView) {

        // Hands the inflated row root to RecyclerView; the other views are stored only here and
        // are not checked against it.
        super(itemView);
        this.performance_home_spot_row_lock_container = performance_home_spot_row_lock_container;
        this.cardView = cardView;
        this.training_gto_parent_card_spot_stacksize = training_gto_parent_card_spot_stacksize;
        this.offline_management_spot_row_spot_type_icon = offline_management_spot_row_spot_type_icon;
        this.training_gto_parent_card_seat_oop = training_gto_parent_card_seat_oop;
        this.training_gto_parent_card_seat_ip = training_gto_parent_card_seat_ip;
        this.training_gto_parent_card_pot = training_gto_parent_card_pot;
        this.performance_home_played_count_label = performance_home_played_count_label;
        this.performance_home_played_count_value = performance_home_played_count_value;
        this.startButtonView = startButtonView;
        this.training_gto_parent_card_spot_type = training_gto_parent_card_spot_type;
    }

    /**
     * Returns the card found in onCreateViewHolder, the same object the start button getter
     * returns there.
     */
    public View getCardView() {
        return cardView;
    }

    public ImageView getOffline_management_spot_row_spot_type_icon() {
        return offline_management_spot_row_spot_type_icon;
    }

    public TextView getPerformance_home_played_count_label() {
        return performance_home_played_count_label;
    }

    /**
     * This value view and the label view above are filled separately; the adapter sets the number
     * and the game or games word in two steps.
     */
    public TextView getPerformance_home_played_count_value() {
        return performance_home_played_count_value;
    }

    /**
     * The adapter calls this twice per bind, once for visibility and once for the click listener.
     */
    public View getPerformance_home_spot_row_lock_container() {
        return performance_home_spot_row_lock_container;
    }

    /**
     * Typed as CardView rather than View, so callers can use card-specific methods without a cast.
     */
    public CardView getStartButtonView() {
        return startButtonView;
    }

    public TextView getTraining_gto_parent_card_pot() {
        return training_gto_parent_card_pot;
    }

    public TextView getTraining_gto_parent_card_seat_ip() {
        return training_gto_parent_card_seat_ip;
    }

    public TextView getTraining_gto_parent_card_seat_oop() {
        return training_gto_parent_card_seat_oop;
    }

    public TextView getTraining_gto_parent_card_spot_stacksize() {
        return training_gto_parent_card_spot_stacksize;
    }

    public TextView getTraining_gto_parent_card_spot_type() {
        return training_gto_parent_card_spot_type;
    }
}
