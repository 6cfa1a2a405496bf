/*
 * Holds the views of one open-challenge row. ChallengeListAdapter.onCreateViewHolder looks these
 * views up once, so onBindViewHolder can fill them without searching the layout again. Every field
 * is final and set only in the constructor, and the getters return them as stored.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ChallengeOpenViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each action view receives a fresh accept or reject click listener on every bind.
     */
    private final View actionAccept;
    private final View actionReject;
    /**
     * Root card of the row; a bind attaches a listener that opens the opponent's profile.
     */
    private final View cardView;
    private final TextView date;
    /**
     * Each player's result view shows a challenge status icon set through setChallengeStatusIcon.
     */
    private final ImageView player1Elo;
    private final ImageView player2Elo;
    private final TextView player1Name;
    private final TextView player2Name;
    private final ImageView icon;
    private final TextView title;
    /**
     * Overlay that is visible only while the row's challenge is in the adapter's rejected set.
     */
    private final View rejectedLayer;

    /**
     * Argument order must match the call in ChallengeListAdapter: date, title and icon, then each
     * player's name and result view, then accept, reject, overlay and card. Several arguments
     * share a type, so a swapped pair would still compile.
     */
    public ChallengeOpenViewHolder(View view, TextView date, TextView title, ImageView icon, TextView player1Name, ImageView player1Elo, TextView player2Name, ImageView player2Elo, View actionAccept, View actionReject, View rejectedLayer, View cardView) {
        super(view);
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

    public View getActionAccept() {
        return actionAccept;
    }

    public View getActionReject() {
        return actionReject;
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

    public ImageView getPlayer1Elo() {
        return player1Elo;
    }

    public TextView getPlayer1Name() {
        return player1Name;
    }

    public ImageView getPlayer2Elo() {
        return player2Elo;
    }

    public TextView getPlayer2Name() {
        return player2Name;
    }

    public View getRejectedLayer() {
        return rejectedLayer;
    }

    public TextView getTitle() {
        return title;
    }
}
