/*
 * Holds the views of one submitted-challenge card, which the adapter finds once and passes in, so
 * binding only reads fields through getters. The constructor's firstName and secondName parameters
 * are stored as player1Name and player2Name. cardView is a child of the row that takes the click
 * listener, separate from the row passed to super.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SubmittedChallengeResponsesViewHolder extends RecyclerView.ViewHolder {
    private final TextView date;
    private final TextView title;
    private final ImageView icon;
    private final TextView player1Name;
    private final TextView player1Elo;
    private final TextView player2Name;
    private final TextView player2Elo;
    private final View cardView;

    public SubmittedChallengeResponsesViewHolder(View row, TextView date, TextView title, ImageView icon, TextView firstName, TextView player1Elo, TextView secondName, TextView player2Elo, View cardView) {
        // The whole row becomes itemView, which RecyclerView measures and recycles.
        super(row);
        this.date = date;
        this.title = title;
        this.icon = icon;
        this.player1Name = firstName;
        this.player1Elo = player1Elo;
        this.player2Name = secondName;
        this.player2Elo = player2Elo;
        this.cardView = cardView;
    }

    public View getCardView() {
        return cardView;
    }

    public TextView getDate() {
        return date;
    }

    public TextView getTitle() {
        return title;
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getPlayer1Name() {
        return player1Name;
    }

    public TextView getPlayer1Elo() {
        return player1Elo;
    }

    public TextView getPlayer2Name() {
        return player2Name;
    }

    public TextView getPlayer2Elo() {
        return player2Elo;
    }
}
