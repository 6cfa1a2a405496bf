/*
 * Holds the views of one submitted-challenge row, looked up once when the row is created so
 * binding can set them without searching the layout again. cardView is the clickable card area.
 * The two name and Elo pairs belong to the first and second player.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SubmittedChallengeViewHolder extends RecyclerView.ViewHolder {
    private final View cardView;
    private final TextView date;
    private final ImageView icon;
    private final TextView title;
    private final TextView player1Name;
    private final TextView player1Elo;
    private final TextView player2Name;
    private final TextView player2Elo;

    /**
     * Argument order differs from field order (date, title, icon, then players), and cardView
     * comes last. Callers must keep this order, because most arguments share the TextView type and
     * a swap would still compile.
     */
    public SubmittedChallengeViewHolder(View itemView, TextView date, TextView title, ImageView icon, TextView player1Name, TextView player1Elo, TextView player2Name, TextView player2Elo, View cardView) {
        super(itemView);
        this.date = date;
        this.title = title;
        this.icon = icon;
        this.player1Name = player1Name;
        this.player1Elo = player1Elo;
        this.player2Name = player2Name;
        this.player2Elo = player2Elo;
        this.cardView = cardView;
    }

    public View getCardView() {
        return cardView;
    }

    public TextView getDate() {
        return date;
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getPlayer1Elo() {
        return player1Elo;
    }

    public TextView getPlayer1Name() {
        return player1Name;
    }

    public TextView getPlayer2Elo() {
        return player2Elo;
    }

    public TextView getPlayer2Name() {
        return player2Name;
    }

    public TextView getTitle() {
        return title;
    }
}
