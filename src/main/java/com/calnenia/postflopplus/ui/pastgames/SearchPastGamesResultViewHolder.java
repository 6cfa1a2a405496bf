/*
 * Caches the child views of one past-game search result row: play and share controls, title, date
 * and icon, result and position labels, an Elo change figure, two hero card images, five board
 * card images, a tag icon, a selection marker, and the spot summary texts. It holds no logic. The
 * code that inflates the row looks up the views and passes them to the constructor, and whatever
 * binds the row reads them back through the getters, so each view is looked up once per holder
 * instead of on every rebind.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SearchPastGamesResultViewHolder extends RecyclerView.ViewHolder {

    /**
     * Stored from the play_button_for_result_record and share_button_for_result_record parameters
     * under shorter names.
     */
    private final View playButton;
    private final View shareButton;
    private final TextView title;
    private final TextView date;
    private final TextView spot_format;
    /**
     * The result label, together with resultTypeContainer below, lets binding code style the label
     * and its surrounding container separately.
     */
    private final TextView resultType;
    private final TextView positionType;
    private final View resultTypeContainer;
    /**
     * The hero cards are a fixed pair of image slots and the board cards a fixed set of five, one
     * field each rather than an array, so any code that loops over them has to name each getter.
     */
    private final ImageView heroCard1;
    private final ImageView heroCard2;
    private final ImageView boardCard1;
    private final ImageView boardCard2;
    private final ImageView boardCard3;
    private final ImageView boardCard4;
    private final ImageView boardCard5;
    private final TextView eloChange;
    private final ImageView icon;
    private final ImageView tag_icon;
    /**
     * A plain View rather than an ImageView, so binding code can change only generic properties on
     * it, such as visibility or background.
     */
    private final View checked_round_ball;
    private final View card_view;
    /**
     * A single TextView for seat positions, next to the separate out-of-position and in-position
     * fields further down.
     */
    private final TextView performance_detail_spot_detail_page_games_row_card_seat_positions;
    private final TextView training_gto_parent_card_spot_stacksize;


    private final TextView training_gto_parent_card_spot_type;
    private final TextView training_gto_parent_card_pot;

    private final TextView training_gto_parent_card_seat_oop;
    private final TextView training_gto_parent_card_seat_ip;

    /**
     * The parameter order is not the field order: title and icon come together, and the
     * spot-summary texts come at the end. Most parameters are TextView or ImageView, so a caller
     * that swaps two of the same type still compiles but binds data to the wrong view; the caller
     * must follow this exact sequence.
     */
    public SearchPastGamesResultViewHolder(
            View rootView,
            View play_button_for_result_record,
            View share_button_for_result_record,
            TextView title, ImageView icon,
            TextView date,
            TextView resultType,
            TextView positionType,
            View resultTypeContainer,
            TextView eloChange,
            ImageView heroCard1,
            ImageView heroCard2,
            ImageView boardCard1,
            ImageView boardCard2,
            ImageView boardCard3,
            ImageView boardCard4,
            ImageView boardCard5,
            ImageView tag_icon,
            View checked_round_ball,
            View card_view,
            TextView training_gto_parent_card_seat_oop,
            TextView training_gto_parent_card_seat_ip,
            TextView training_gto_parent_card_spot_stacksize,
            TextView training_gto_parent_card_pot,
            TextView training_gto_parent_card_spot_type,
            TextView performance_detail_spot_detail_page_games_row_card_seat_positions,
            TextView spot_format) {
        // rootView becomes itemView, the unit that RecyclerView recycles. Every other reference is
        // expected to lie inside it, so it stays correct when the holder is reused.
        super(rootView);
        this.spot_format = spot_format;
        this.performance_detail_spot_detail_page_games_row_card_seat_positions = performance_detail_spot_detail_page_games_row_card_seat_positions;
        this.training_gto_parent_card_seat_oop = training_gto_parent_card_seat_oop;
        this.training_gto_parent_card_seat_ip = training_gto_parent_card_seat_ip;
        this.training_gto_parent_card_pot = training_gto_parent_card_pot;
        this.training_gto_parent_card_spot_stacksize = training_gto_parent_card_spot_stacksize;
        this.training_gto_parent_card_spot_type = training_gto_parent_card_spot_type;
        this.playButton = play_button_for_result_record;
        this.shareButton = share_button_for_result_record;
        this.title = title;
        this.icon = icon;
        this.date = date;
        this.resultType = resultType;
        this.positionType = positionType;
        this.resultTypeContainer = resultTypeContainer;
        this.eloChange = eloChange;
        this.heroCard1 = heroCard1;
        this.heroCard2 = heroCard2;
        this.boardCard1 = boardCard1;
        this.boardCard2 = boardCard2;
        this.boardCard3 = boardCard3;
        this.boardCard4 = boardCard4;
        this.boardCard5 = boardCard5;
        this.tag_icon = tag_icon;
        this.checked_round_ball = checked_round_ball;
        this.card_view = card_view;

    }

    /**
     * The getters only return the references set in the constructor; there are no setters, so a
     * holder's views never change after it is created.
     */
    public TextView getSpot_format() {
        return spot_format;
    }

    public TextView getPerformance_detail_spot_detail_page_games_row_card_seat_positions() {
        return performance_detail_spot_detail_page_games_row_card_seat_positions;
    }

    public TextView getTraining_gto_parent_card_spot_type() {
        return training_gto_parent_card_spot_type;
    }

    public TextView getTraining_gto_parent_card_spot_stacksize() {
        return training_gto_parent_card_spot_stacksize;
    }

    public TextView getTraining_gto_parent_card_pot() {
        return training_gto_parent_card_pot;
    }

    public TextView getTraining_gto_parent_card_seat_oop() {
        return training_gto_parent_card_seat_oop;
    }

    public TextView getTraining_gto_parent_card_seat_ip() {
        return training_gto_parent_card_seat_ip;
    }

    /**
     * The container view passed in as card_view, exposed so binding code can attach row-level
     * click handling or styling.
     */
    public View getCard_view() {
        return card_view;
    }

    public ImageView getTag_icon() {
        return tag_icon;
    }

    public View getChecked_round_ball() {
        return checked_round_ball;
    }

    public View getPlayButton() {
        return playButton;
    }

    public View getShareButton() {
        return shareButton;
    }

    public TextView getTitle() {
        return title;
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getDate() {
        return date;
    }

    public TextView getResultType() {
        return resultType;
    }

    public TextView getPositionType() {
        return positionType;
    }

    public View getResultTypeContainer() {
        return resultTypeContainer;
    }

    public TextView getEloChange() {
        return eloChange;
    }

    /**
     * The card getters map one-to-one onto the seven image slots; callers pick a slot by method
     * name, from first to fifth on the board.
     */
    public ImageView getHeroCard1() {
        return heroCard1;
    }

    public ImageView getHeroCard2() {
        return heroCard2;
    }

    public ImageView getBoardCard1() {
        return boardCard1;
    }

    public ImageView getBoardCard2() {
        return boardCard2;
    }

    public ImageView getBoardCard3() {
        return boardCard3;
    }

    public ImageView getBoardCard4() {
        return boardCard4;
    }

    public ImageView getBoardCard5() {
        return boardCard5;
    }
}
