/*
 * Background thread that looks up the downloaded-spot summary for the activity's current spot and
 * posts the result to OfflineCountUpdater.
 */
package com.calnenia.postflopplus.ui.spot;

import com.calnenia.postflopplus.spots.offline.DownloadedSpotService;
import com.calnenia.postflopplus.spots.offline.SpotSummary;
import app.valvirex.spot.Spot;

public class OfflineSummaryLoader extends Thread {

    final SpotDetailActivity activity;

    public OfflineSummaryLoader(SpotDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {

        // The service is built and queried on this worker thread, so the lookup does not block the
        // UI.
        DownloadedSpotService service = new DownloadedSpotService(this.activity);

        Spot spot = SpotDetailActivity.getAvailableSpot(this.activity);

        SpotSummary summary = service.getSummaryByGuid(spot.getGuid());
        // Views may only be changed on the main thread, so only the display step is posted there.
        this.activity.runOnUiThread(new OfflineCountUpdater(OfflineSummaryLoader.this, summary));

    }

}
