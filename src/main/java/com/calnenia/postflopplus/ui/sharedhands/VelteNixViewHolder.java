/*
 * Holds the views of one shared-hand list row and exposes them through plain getters. Every view
 * is supplied by the caller, and the row view also becomes the holder's itemView. The class sets
 * no text, image or listener itself.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class VelteNixViewHolder extends RecyclerView.ViewHolder {
    /**
     * Also passed to super, so this is the same object as itemView.
     */
    private final View row;
    /**
     * Exposed through getPlay_button. No click listener is attached here.
     */
    private final View play_button;
    private View delete_button;
    /**
     * Text views that this class never fills.
     */
    private final TextView date;
    private final TextView type;
    private TextView velteNixWith;
    /**
     * Card slots in order: two hero cards, then five board cards, each matching its constructor
     * argument.
     */
    private final ImageView heroCard1;
    private final ImageView heroCard2;
    private final ImageView boardCard1;
    private final ImageView boardCard2;
    private final ImageView boardCard3;
    private final ImageView boardCard4;
    private final ImageView boardCard5;

    private ImageView spotTypeIcon;

    /**
     * These non-final fields have getters but no setters, so like the final fields they keep their
     * constructed values.
     */
    private View deletedLayer;
    private ImageView tagIcon;
    private View checkedRoundBall;

    public VelteNixViewHolder(View row, View play_button, View delete_button, TextView date, TextView type, TextView velteNixWith,
                         ImageView heroCard1, ImageView heroCard2, ImageView boardCard1, ImageView boardCard2,
                         ImageView boardCard3, ImageView boardCard4, ImageView boardCard5, ImageView spotTypeIcon,
                         View deletedLayer, ImageView tagIcon, View checkedRoundBall) {
        // RecyclerView.ViewHolder rejects a null item view, so row must not be null.
        super(row);
        this.row = row;
        this.play_button = play_button;
        this.delete_button = delete_button;
        this.date = date;
        this.type = type;
        this.velteNixWith = velteNixWith;
        this.heroCard1 = heroCard1;
        this.heroCard2 = heroCard2;
        this.boardCard1 = boardCard1;
        this.boardCard2 = boardCard2;
        this.boardCard3 = boardCard3;
        this.boardCard4 = boardCard4;
        this.boardCard5 = boardCard5;
        this.spotTypeIcon = spotTypeIcon;
        this.deletedLayer = deletedLayer;
        this.tagIcon = tagIcon;
        this.checkedRoundBall = checkedRoundBall;
    }

    /**
     * Every getter returns the stored reference unchanged and never creates or looks up a view.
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

    public View getCheckedRoundBall() {
        return checkedRoundBall;
    }

    public TextView getDate() {
        return date;
    }

    public View getDelete_button() {
        return delete_button;
    }

    public View getDeletedLayer() {
        return deletedLayer;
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

    /**
     * Same object as itemView.
     */
    public View getRow() {
        return row;
    }

    public TextView getVelteNixWith() {
        return velteNixWith;
    }

    public ImageView getSpotTypeIcon() {
        return spotTypeIcon;
    }

    public ImageView getTagIcon() {
        return tagIcon;
    }

    public TextView getType() {
        return type;
    }
}
