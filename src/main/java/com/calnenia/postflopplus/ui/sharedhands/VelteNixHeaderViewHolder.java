/*
 * RecyclerView holder for the header row. It only wraps the given view and keeps a reference to
 * the adapter.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VelteNixHeaderViewHolder extends RecyclerView.ViewHolder {

    private final SharedHandsAdapter adapter;

    public VelteNixHeaderViewHolder(SharedHandsAdapter adapter, View headerView) {
        super(headerView);
        this.adapter = adapter;
    }

}
