/*
 * Wraps one challenge row view for a RecyclerView and keeps a reference to the
 * SubmittedChallengesAdapter that created it.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChallengeItemViewHolder extends RecyclerView.ViewHolder {

    final SubmittedChallengesAdapter adapter;

    public ChallengeItemViewHolder(final SubmittedChallengesAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
    }

}
