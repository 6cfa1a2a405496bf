/*
 * RecyclerView view holder for the search-options row; it only wraps the inflated view and keeps a
 * reference to the owning adapter.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SearchOptionsViewHolder extends RecyclerView.ViewHolder {
    final SearchPastGamesAdapter adapter;

    public SearchOptionsViewHolder(SearchPastGamesAdapter searchPastGamesAdapter, View view) {
        super(view);
        this.adapter = searchPastGamesAdapter;
    }
}
