/*
 * Holds the child views of one completed-challenge row, so the adapter can fill them on each bind
 * without looking them up again. The adapter finds every view once when it creates the row and
 * passes them to the constructor. On each bind it reads them back through the getters to set text,
 * images, visibility and click listeners. All references are final, so a holder stays tied to the
 * row it was built for.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

public class CompletedChallengeViewHolder extends RecyclerView.ViewHolder {

    private final View card;
    private final TextView date;
    private final TextView title;
    private final ImageView icon;
    private final TextView player1Name;
    private final TextView player1Elo;
    private final TextView player2Name;
    private final TextView player2Elo;
    private final TextView headToHeadScore;
    private final AppCompatButton actionRematch;
    private final View checkboxContainer;
    private final ImageView checkbox;

    /**
     * The first argument is the row's root view and goes to the RecyclerView.ViewHolder
     * superclass; the rest are children of that root, found by the adapter in onCreateViewHolder.
     * Several arguments share the type TextView, so swapping two of them still compiles but fills
     * the wrong view.
     */
    public CompletedChallengeViewHolder(
            View list,
            View card,
            TextView date,
            TextView title,
            ImageView icon,
            TextView player1Name,
            TextView player1Elo,
            TextView player2Name,
            TextView player2Elo,
            TextView headToHeadScore,
            AppCompatButton actionRematch,
            View checkboxContainer,
            ImageView checkbox) {
        super(list);
        this.card = card;
        this.headToHeadScore = headToHeadScore;
        this.date = date;
        this.title = title;
        this.icon = icon;
        this.player1Name = player1Name;
        this.player1Elo = player1Elo;
        this.player2Name = player2Name;
        this.player2Elo = player2Elo;
        this.actionRematch = actionRematch;
        this.checkboxContainer = checkboxContainer;
        this.checkbox = checkbox;
    }

    public AppCompatButton getActionRematch() {
        return this.actionRematch;
    }

    public View getCard() {
        return this.card;
    }

    public ImageView getCheckbox() {
        return this.checkbox;
    }

    public View getCheckboxContainer() {
        return this.checkboxContainer;
    }

    public TextView getDate() {
        return this.date;
    }

    public TextView getHeadToHeadScore() { return headToHeadScore; }

    public ImageView getIcon() {
        return this.icon;
    }

    public TextView getPlayer1Elo() {
        return this.player1Elo;
    }

    public TextView getPlayer1Name() {
        return this.player1Name;
    }

    public TextView getPlayer2Elo() {
        return this.player2Elo;
    }

    public TextView getPlayer2Name() {
        return this.player2Name;
    }

    public TextView getTitle() {
        return this.title;
    }
}
