/*
 * Keeps the child views of one past-game list row so that binding a game to a recycled row only
 * reads fields and does no further lookups. The creating adapter finds each view once, when it
 * inflates the row, and passes them to the constructor in that constructor's fixed order. Each
 * getter returns the reference it was given, so callers change the row's views directly.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row root goes to RecyclerView as itemView and is also kept in row, so both refer to the same
 * view.
 */
public class GameRowViewHolder extends RecyclerView.ViewHolder {

    private final View row;
    private final View share_hand_button;
    private final View play_button;
    private final TextView date;
    private final TextView resultType;
    private final TextView type;
    private final View resultTypeContainer;
    private final TextView eloChange;
    /**
     * The two hole card images are given a bitmap on every bind.
     */
    private final ImageView heroCard1;
    private final ImageView heroCard2;
    /**
     * The five board slots are cleared to no bitmap when a game lacks that card, so a recycled row
     * never keeps an old card.
     */
    private final ImageView boardCard1;
    private final ImageView boardCard2;
    private final ImageView boardCard3;
    private final ImageView boardCard4;
    private final ImageView boardCard5;
    /**
     * Shows the game's tag image, or is blanked or hidden by the adapter's tag-state logic.
     */
    private final ImageView tag_icon;
    /**
     * Round badge that is tinted with the game's color, given a neutral tint, or hidden.
     */
    private final View checked_round_ball;
    /**
     * This prompt is visible only while a game has neither a tag nor a color.
     */
    private View tap_to_add_tag;
    /**
     * This view is the tap target that opens the tag dialog for the row's game.
     */
    private View card_view;

    /**
     * The parameter order is not the field order: play_button comes before share_hand_button, and
     * card_view is last. Swapping two View arguments still compiles but attaches the wrong views.
     */
    public GameRowViewHolder(View row, View play_button, View share_hand_button, TextView date, TextView resultType, TextView type, View resultTypeContainer, TextView eloChange, ImageView heroCard1, ImageView heroCard2, ImageView boardCard1, ImageView boardCard2, ImageView boardCard3, ImageView boardCard4, ImageView boardCard5, ImageView tag_icon, View checked_round_ball, View tap_to_add_tag, View card_view) {

        // The root must be handed to the superclass, because RecyclerView recycles the holder and
        // this root as one unit.
        super(row);
        this.row = row;
        this.share_hand_button = share_hand_button;
        this.play_button = play_button;
        this.date = date;
        this.resultType = resultType;
        this.type = type;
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
        this.tap_to_add_tag = tap_to_add_tag;
        this.card_view = card_view;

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

    public View getCard_view() {
        return card_view;
    }

    public View getChecked_round_ball() {
        return checked_round_ball;
    }

    public TextView getDate() {
        return date;
    }

    public TextView getEloChange() {
        return eloChange;
    }

    public ImageView getHeroCard1() {
        return heroCard1;
    }

    public ImageView getHeroCard2() {
        return heroCard2;
    }

    public View getPlay_button() {
        return play_button;
    }

    public TextView getResultType() {
        return resultType;
    }

    public View getResultTypeContainer() {
        return resultTypeContainer;
    }

    public View getRow() {
        return row;
    }

    public View getShare_hand_button() {
        return share_hand_button;
    }

    public ImageView getTag_icon() {
        return tag_icon;
    }

    public View getTap_to_add_tag() {
        return tap_to_add_tag;
    }

    public TextView getType() {
        return type;
    }

}
