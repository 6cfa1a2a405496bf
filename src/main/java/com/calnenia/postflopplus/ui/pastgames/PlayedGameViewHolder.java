/*
 * Caches the views of one played-game row so that binding code can fill them on every bind without
 * looking them up again. All views arrive already located through the long constructor and are
 * exposed only through getters. The holder stores no game data and sets no listeners itself.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Every field is final and set once in the constructor. A holder therefore stays tied to the views
 * of the row it was built for, even when RecyclerView recycles it to show another game.
 */
public class PlayedGameViewHolder extends RecyclerView.ViewHolder {
    private final TextView performance_detail_spot_detail_page_games_row_card_seat_positions;
    private final TextView training_gto_parent_card_seat_oop;
    private final TextView training_gto_parent_card_seat_ip;
    private final TextView training_gto_parent_card_pot;
    private final TextView training_gto_parent_card_spot_stacksize;
    /**
     * These two are typed as plain View, so callers can use only View methods such as visibility,
     * background or listeners on them without a cast.
     */
    private final View checked_round_ball;
    private final View card_view;
    /**
     * Neither button gets a listener here. The listeners in this package that replay or share a
     * game are built from the adapter and the game, not from this holder.
     */
    private final View playButton;
    /**
     * The two hero slots and five board slots are separate fields with no array or list accessor,
     * so code that fills or clears them one by one must call each getter by name.
     */
    private final ImageView heroCard1;
    private final ImageView heroCard2;
    private final ImageView boardCard1;
    private final ImageView boardCard2;
    private final ImageView boardCard3;
    private final ImageView boardCard4;
    private final ImageView boardCard5;
    private final ImageView tag_icon;
    private final TextView spot_format;
    private final TextView training_gto_parent_card_spot_type;
    private final View shareButton;
    private final TextView title;
    private final ImageView icon;
    private final TextView date;
    private final TextView resultType;
    private final View resultTypeContainer;
    private final TextView positionType;
    private final TextView eloChange;

    /**
     * The parameter order differs from the field order, and many neighbours share a type. Eight
     * ImageViews run in a row from heroCard1 to tag_icon, and seven TextViews close the list.
     * Swapping two of these still compiles, so callers must follow this exact order.
     */
    public PlayedGameViewHolder(View itemView,
                                View playButton,
                                View shareButton,
                                TextView title,
                                ImageView icon,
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
        // Hands the row root to RecyclerView; nothing here checks that the other views actually
        // lie inside itemView.
        super(itemView);
        // The assignments run in a third order, matching neither the parameters nor the fields.
        // This has no effect, because each line only copies one reference.
        this.spot_format = spot_format;
        this.performance_detail_spot_detail_page_games_row_card_seat_positions = performance_detail_spot_detail_page_games_row_card_seat_positions;
        this.training_gto_parent_card_seat_oop = training_gto_parent_card_seat_oop;
        this.training_gto_parent_card_seat_ip = training_gto_parent_card_seat_ip;
        this.training_gto_parent_card_pot = training_gto_parent_card_pot;
        this.training_gto_parent_card_spot_stacksize = training_gto_parent_card_spot_stacksize;
        this.training_gto_parent_card_spot_type = training_gto_parent_card_spot_type;
        this.playButton = playButton;
        this.shareButton = shareButton;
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
     * Board getters are numbered 1 to 5 in the same order as the constructor arguments boardCard1
     * to boardCard5.
     */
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

    /**
     * The hero getters follow heroCard1 and heroCard2 in the constructor, in that order.
     */
    public ImageView getHeroCard1() {
        return heroCard1;
    }

    public ImageView getHeroCard2() {
        return heroCard2;
    }

    public ImageView getIcon() {
        return icon;
    }

    /**
     * This seat-positions text view is a different view from the oop and ip seat text views
     * returned by the getters further down.
     */
    public TextView getPerformance_detail_spot_detail_page_games_row_card_seat_positions() {
        return performance_detail_spot_detail_page_games_row_card_seat_positions;
    }

    public View getPlayButton() {
        return playButton;
    }

    public TextView getPositionType() {
        return positionType;
    }

    public TextView getResultType() {
        return resultType;
    }

    public View getResultTypeContainer() {
        return resultTypeContainer;
    }

    public View getShareButton() {
        return shareButton;
    }

    public TextView getSpot_format() {
        return spot_format;
    }

    /**
     * The tag icon is an ImageView, so callers can change its image or tint when a game's tag
     * changes.
     */
    public ImageView getTag_icon() {
        return tag_icon;
    }

    public TextView getTitle() {
        return title;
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
