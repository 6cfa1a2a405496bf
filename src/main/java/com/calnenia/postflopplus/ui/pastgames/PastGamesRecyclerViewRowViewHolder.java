/*
 * Holds direct references to the child views of one past-games spot row, so the adapter can fill
 * in text, icons and click handling each time the row is rebound. It has no logic of its own: the
 * adapter's createSpotRowViewHolder looks up the views and passes them in, and each getter returns
 * what was passed in.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class PastGamesRecyclerViewRowViewHolder extends RecyclerView.ViewHolder {

    /**
     * Overlay that the adapter shows, with an upgrade click listener, on locked rows and hides on
     * the others.
     */
    private final View performance_home_spot_row_lock_container;
    /**
     * The card container that was passed in; the adapter looks it up with the same id it uses for
     * startButtonView.
     */
    private final View cardView;
    /**
     * The next four fields take stack size text, the spot-type icon, and the two seat labels,
     * which are resolved per table size by the adapter.
     */
    private final TextView training_gto_parent_card_spot_stacksize;
    private final ImageView offline_management_spot_row_spot_type_icon;
    private final TextView training_gto_parent_card_seat_oop;
    private final TextView training_gto_parent_card_seat_ip;
    private final TextView training_gto_parent_card_pot;
    /**
     * The label and value views together show the played-games count, with the label changing
     * between singular and plural.
     */
    private final TextView performance_home_played_count_label;
    private final TextView performance_home_played_count_value;
    /**
     * Takes the click listener that opens the spot detail screen.
     */
    private final CardView startButtonView;
    private final TextView training_gto_parent_card_spot_type;

    /**
     * Many parameters share the TextView type, so the order of the arguments is the only thing
     * that links each view to its field. The adapter must pass them in exactly this sequence, with
     * spot type after the played-count value.
     */
    public PastGamesRecyclerViewRowViewHolder(
            View itemView,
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
            CardView startButtonView
    ) {

        // itemView is the row root that RecyclerView recycles; the other references are its
        // descendants and stay valid for the holder's lifetime.
        super(itemView);
        this.performance_home_spot_row_lock_container = performance_home_spot_row_lock_container;
        this.cardView = cardView;
        this.training_gto_parent_card_spot_stacksize = training_gto_parent_card_spot_stacksize;
        this.offline_management_spot_row_spot_type_icon = offline_management_spot_row_spot_type_icon;
        this.training_gto_parent_card_spot_type = training_gto_parent_card_spot_type;
        this.training_gto_parent_card_seat_oop = training_gto_parent_card_seat_oop;
        this.training_gto_parent_card_seat_ip = training_gto_parent_card_seat_ip;
        this.training_gto_parent_card_pot = training_gto_parent_card_pot;
        this.performance_home_played_count_label = performance_home_played_count_label;
        this.performance_home_played_count_value = performance_home_played_count_value;
        this.startButtonView = startButtonView;
    }

    /**
     * This and the getters below only return the references stored at construction; the holder
     * does not change them.
     */
    public TextView getTraining_gto_parent_card_spot_type() {
        return training_gto_parent_card_spot_type;
    }

    /**
     * Both binding branches in the adapter go through this getter, so the overlay state is reset
     * on every bind.
     */
    public View getPerformance_home_spot_row_lock_container() {
        return performance_home_spot_row_lock_container;
    }

    public View getCardView() {
        return cardView;
    }

    public TextView getTraining_gto_parent_card_spot_stacksize() {
        return training_gto_parent_card_spot_stacksize;
    }

    public ImageView getOffline_management_spot_row_spot_type_icon() {
        return offline_management_spot_row_spot_type_icon;
    }

    public TextView getTraining_gto_parent_card_seat_oop() {
        return training_gto_parent_card_seat_oop;
    }

    public TextView getTraining_gto_parent_card_seat_ip() {
        return training_gto_parent_card_seat_ip;
    }

    public TextView getTraining_gto_parent_card_pot() {
        return training_gto_parent_card_pot;
    }

    public TextView getPerformance_home_played_count_label() {
        return performance_home_played_count_label;
    }

    public TextView getPerformance_home_played_count_value() {
        return performance_home_played_count_value;
    }

    public CardView getStartButtonView() {
        return startButtonView;
    }
}
