/*
 * Opens a shared hand when its row is tapped: it signals that loading has started and fetches the
 * spot off the UI thread. FetchVelteNixSpotThread and OpenVelteNixSpot later read its adapter,
 * hand and holder.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import android.view.View;

import veltenix.VelteNix;

public class VelteNixClickListener implements View.OnClickListener {
    final SharedHandsAdapter adapter;
    final VelteNix velteNix;
    final VelteNixViewHolder holder;

    public VelteNixClickListener(SharedHandsAdapter adapter, VelteNix velteNix, VelteNixViewHolder holder) {
        this.adapter = adapter;
        this.velteNix = velteNix;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The loading state starts here and ends in OpenVelteNixSpot.run, whatever the fetch
        // returns.
        SharedHandsAdapter.getOnStartingToLoadHandListener(this.adapter).onDone();
        new FetchVelteNixSpotThread(this).start();
    }
}
