/*
 * Holds one RecyclerView row view together with the SpotSummaryAdapter that created it.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class PastGamesViewHolder extends RecyclerView.ViewHolder {

    final SpotSummaryAdapter adapter;

    public PastGamesViewHolder(SpotSummaryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
