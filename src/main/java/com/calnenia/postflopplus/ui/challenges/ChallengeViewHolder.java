/*
 * Minimal RecyclerView holder for CompletedChallengesAdapter. It keeps only its root view and a
 * package-visible reference to the adapter that created it.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChallengeViewHolder extends RecyclerView.ViewHolder {
    final CompletedChallengesAdapter completedChallengesAdapter;

    public ChallengeViewHolder(CompletedChallengesAdapter completedChallengesAdapter, View view) {
        super(view);
        this.completedChallengesAdapter = completedChallengesAdapter;
    }
}
