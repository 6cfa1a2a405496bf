/*
 * Row holder for a section footer; it binds no views and only keeps the adapter that created it.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SectionFooterViewHolder extends RecyclerView.ViewHolder {
    final ChallengeListAdapter adapter;

    public SectionFooterViewHolder(ChallengeListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
