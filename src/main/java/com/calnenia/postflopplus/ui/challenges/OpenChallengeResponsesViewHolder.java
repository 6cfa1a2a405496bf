/*
 * Holds the views of one open-challenge row. They are looked up once in
 * OpenChallengeResponsesAdapter.createMainContentViewHolder and reached through getters on each
 * bind. Fields are final and set only in the constructor. The adapter rewrites their content and
 * listeners per bind.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class OpenChallengeResponsesViewHolder extends RecyclerView.ViewHolder {

    private final TextView date;

    private final TextView title;

    private final ImageView icon;

    private final TextView player1Name;

    /**
     * An image rather than text, set as a check box for the first player's result.
     */
    private final ImageView player1Elo;

    private final TextView player2Name;

    private final ImageView player2Elo;

    private final View actionAccept;

    private final View actionReject;

    /**
     * Overlay made visible when this row's challenge is rejected; the adapter sets its visibility
     * and click listener on every bind.
     */
    private final View rejectedLayer;

    private final View cardView;

    /**
     * Parameters are positional, and the four View parameters after player2Elo share a type, so
     * swapping any of them would compile and wire the wrong view.
     */
    public OpenChallengeResponsesViewHolder(View v, TextView date, TextView title, ImageView icon, TextView player1Name, ImageView player1Elo, TextView player2Name, ImageView player2Elo, View actionAccept, View actionReject, View rejectedLayer, View cardView) {
        super(v);
        this.player2Elo = player2Elo;
        this.cardView = cardView;
        this.rejectedLayer = rejectedLayer;
        this.date = date;
        this.title = title;
        this.icon = icon;
        this.player1Name = player1Name;
        this.player1Elo = player1Elo;
        this.player2Name = player2Name;
        this.actionAccept = actionAccept;
        this.actionReject = actionReject;
    }

    public ImageView getPlayer2Elo() {
        return player2Elo;
    }

    public View getCardView() {
        return cardView;
    }

    public View getRejectedLayer() {
        return rejectedLayer;
    }

    public View getActionAccept() {
        return actionAccept;
    }

    public View getActionReject() {
        return actionReject;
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

    public ImageView getPlayer1Elo() {
        return player1Elo;
    }

    public TextView getPlayer2Name() {
        return player2Name;
    }

}
