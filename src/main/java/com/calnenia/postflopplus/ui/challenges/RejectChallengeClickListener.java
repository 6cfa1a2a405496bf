/*
 * Handles a reject tap on one challenge row. It records the challenge in the adapter's rejected
 * collection, shows the row's rejected overlay, starts a thread that deletes the challenge and
 * shows a short "Challenge Rejected" message on the row.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import challenge.SpotChallenge;

public class RejectChallengeClickListener implements View.OnClickListener {
    final ChallengeListAdapter adapter;
    final SpotChallenge challenge;
    final View rejectedLayer;
    final RecyclerView.ViewHolder viewHolder;

    public RejectChallengeClickListener(ChallengeListAdapter adapter, View rejectedLayer, SpotChallenge challenge, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.rejectedLayer = rejectedLayer;
        this.challenge = challenge;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The challenge and overlay are marked rejected at once, before the reject thread has
        // finished.
        adapter.rejectedChallenges.add(challenge);
        rejectedLayer.setVisibility(View.VISIBLE);
        // Setting a listener makes the overlay clickable, so it takes taps itself rather than
        // letting them reach the row's buttons beneath.
        rejectedLayer.setOnClickListener(new DismissClickListener(this));
        // The adapter's rejected listener must be a ChallengeMainActivity for this cast to
        // succeed.
        ChallengeMainActivity activity = (ChallengeMainActivity) ChallengeListAdapter.getRejectedListener(adapter);
        new DeleteChallengeThread(activity, challenge).start();
        Snackbar.make(viewHolder.itemView, "Challenge Rejected", Snackbar.LENGTH_SHORT).show();
    }
}
