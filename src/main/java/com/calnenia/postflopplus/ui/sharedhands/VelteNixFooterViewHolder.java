/*
 * RecyclerView holder for the footer row. It only wraps the given view and keeps a reference to
 * the adapter.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VelteNixFooterViewHolder extends RecyclerView.ViewHolder {

    private final SharedHandsAdapter adapter;

    public VelteNixFooterViewHolder(SharedHandsAdapter adapter, View footerView) {
        super(footerView);
        this.adapter = adapter;
    }

}
