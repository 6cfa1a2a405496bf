/*
 * Row holder for a section header; it binds no views and only keeps the adapter that created it.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    final ChallengeListAdapter adapter;

    public SectionHeaderViewHolder(ChallengeListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
