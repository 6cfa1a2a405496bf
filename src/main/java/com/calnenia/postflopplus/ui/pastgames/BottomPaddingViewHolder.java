/*
 * Holds one inflated row view for RecyclerView and keeps the SearchPastGamesAdapter that created
 * it; it binds no data itself.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomPaddingViewHolder extends RecyclerView.ViewHolder {

    final SearchPastGamesAdapter adapter;

    public BottomPaddingViewHolder(SearchPastGamesAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
