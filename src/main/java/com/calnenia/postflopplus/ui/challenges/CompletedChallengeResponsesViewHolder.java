/*
 * Holds the views of one completed-challenge row. They are found once in
 * CompletedChallengeResponsesAdapter.createCompletedViewHolder and read through getters on every
 * bind. All fields are final and set only in the constructor, so a holder always points at the
 * same row layout. The adapter rewrites the contents and listeners of these views on each bind.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

public class CompletedChallengeResponsesViewHolder extends RecyclerView.ViewHolder {

    private final TextView date;

    /**
     * Receives the click that opens the opponent's profile; it is a separate view from the root v
     * passed to super.
     */
    private final View card;

    private final TextView title;

    private final ImageView icon;

    private final TextView player1Name;

    /**
     * Text view for the first player's result, filled by the base class's result box helper.
     */
    private final TextView player1Elo;

    private final TextView player2Name;

    private final TextView player2Elo;

    private final TextView headToHeadScore;

    private final AppCompatButton actionRematch;

    /**
     * Container whose background and visibility show the win, draw or lose badge; the adapter
     * hides it for any other outcome.
     */
    private final View checkboxContainer;

    private final ImageView checkbox;


    /**
     * Parameters are positional and several share the TextView type, so swapping two of them would
     * compile and silently mislabel the row.
     */
    public CompletedChallengeResponsesViewHolder(View v, View card, TextView date, TextView title, ImageView icon, TextView player1Name, TextView player1Elo, TextView player2Name, TextView player2Elo, TextView headToHeadScore, AppCompatButton actionRematch, View checkboxContainer, ImageView checkbox) {
        super(v);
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

    public View getCheckboxContainer() {
        return checkboxContainer;
    }

    public ImageView getCheckbox() {
        return checkbox;
    }

    public View getCard() {
        return card;
    }

    public AppCompatButton getActionRematch() {
        return actionRematch;
    }

    public TextView getHeadToHeadScore() {
        return headToHeadScore;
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
