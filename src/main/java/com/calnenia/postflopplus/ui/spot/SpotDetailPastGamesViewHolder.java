/*
 * Holds the views of one past-game row, looked up once when the row is inflated, so each bind
 * reaches them through getters instead of searching the layout again. The adapter reads the
 * buttons to attach listeners and fills the text and image views from a game. It repaints the tag
 * views after the tag dialog closes. The holder stores view references only and keeps no game
 * data.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class SpotDetailPastGamesViewHolder extends RecyclerView.ViewHolder {

    /**
     * The inflated root, also passed to the RecyclerView.ViewHolder constructor, where it becomes
     * itemView.
     */
    private final View row;
    private final View play_button;
    private final View share_hand_button;

    private final TextView date;
    private final TextView resultType;
    private final TextView type;
    private final View resultTypeContainer;
    private final TextView eloChange;
    /**
     * Two hero card images, then five board slots filled from the game's board cards 1 to 5. The
     * adapter clears any slot whose card is absent.
     */
    private final ImageView heroCard1;
    private final ImageView heroCard2;
    private final ImageView boardCard1;
    private final ImageView boardCard2;
    private final ImageView boardCard3;
    private final ImageView boardCard4;
    private final ImageView boardCard5;
    /**
     * Tag controls: the icon shows the tag image and the round ball carries the color tint. The
     * prompt is visible only for games with neither tag nor color.
     */
    private final ImageView tag_icon;
    private final View checked_round_ball;
    private View tap_to_add_tag;

    private View card_view;

    /**
     * Parameter order differs from field order, and several parameters share the same type, so
     * callers must follow this exact signature.
     */
    public SpotDetailPastGamesViewHolder(View row,
                                         View play_button,
                                         View share_hand_button,
                                         TextView date,
                                         TextView resultType,
                                         TextView type,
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
                                         View tap_to_add_tag,
                                         View card_view) {
        // super(row) must come first; it sets itemView, which RecyclerView uses to lay out and
        // recycle the row.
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

    /**
     * The adapter opens the tag dialog when this view is tapped.
     */
    public View getCard_view() {
        return card_view;
    }

    public View getTap_to_add_tag() {
        return tap_to_add_tag;
    }

    public ImageView getTag_icon() {
        return tag_icon;
    }

    public View getChecked_round_ball() {
        return checked_round_ball;
    }

    public View getShare_hand_button() {
        return share_hand_button;
    }

    public View getRow() {
        return row;
    }

    public View getPlay_button() {
        return play_button;
    }

    public TextView getDate() {
        return date;
    }

    public TextView getResultType() {
        return resultType;
    }

    public TextView getType() {
        return type;
    }

    public View getResultTypeContainer() {
        return resultTypeContainer;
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
