/*
 * Shows how many hands of the current spot are downloaded, using a summary fetched off the UI
 * thread by OfflineSummaryLoader. It reads its views through the loader's activity.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.spots.offline.SpotSummary;

public class OfflineCountUpdater implements Runnable {

    final OfflineSummaryLoader loader;
    final SpotSummary summary;

    public OfflineCountUpdater(OfflineSummaryLoader offlineSummaryLoader, SpotSummary summary) {
        this.loader = offlineSummaryLoader;
        this.summary = summary;
    }

    @Override
    public void run() {

        TextView tv = this.loader.activity.findViewById(R.id.show_hand_downloaded);
        View v = this.loader.activity.findViewById(R.id.show_hand_downloaded_container);

        // A null summary is shown as 0 instead of hiding the count. For example, a summary with
        // count 12 shows "12".
        if (this.summary == null) {
            tv.setText(String.valueOf(0));
        } else {
            tv.setText(String.valueOf(this.summary.getCount()));
        }

        //Always display the container
        v.setVisibility(View.VISIBLE);

    }

}
