/*
 * Row holder that keeps a reference to its adapter alongside the row view passed to the base
 * holder.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpotRowHolder extends RecyclerView.ViewHolder {

    final LeaderboardProfileAdapter adapter;

    public SpotRowHolder(final LeaderboardProfileAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
    }
}
