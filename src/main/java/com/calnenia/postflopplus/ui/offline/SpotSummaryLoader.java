/*
 * Supplies the value for reloadSpots: all spot summaries from the activity's
 * OfflineSpotSummaryService. SpotSummariesCallback then casts that result to a list of
 * AvailableSpotWithStatus.
 */
package com.calnenia.postflopplus.ui.offline;

import com.calnenia.postflopplus.ui.util.ValueSupplier;

public class SpotSummaryLoader implements ValueSupplier {

    final OfflineManagementActivity offlineActivity;

    public SpotSummaryLoader(OfflineManagementActivity offlineActivity) {
        this.offlineActivity = offlineActivity;
    }

    @Override
    public final Object get() {
        return OfflineManagementActivity.getOfflineSpotsService(offlineActivity).getAllSpotSummaries();
    }
}
