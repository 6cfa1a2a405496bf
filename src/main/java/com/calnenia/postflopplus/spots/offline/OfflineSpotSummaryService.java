/*
 * Merges the spot catalog with local download counts. It indexes the per-guid counts from
 * DownloadedSpotService, then walks the catalog from SpotLoader and wraps each spot with its
 * count. The result keeps catalog order, lists every catalog spot and leaves out downloaded guids
 * that are not in the catalog.
 */
package com.calnenia.postflopplus.spots.offline;

import android.content.Context;

import app.valvirex.spot.Spot;
import app.valvirex.spot.SpotCatalog;
import app.valvirex.spot.SpotLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineSpotSummaryService {
    private final Context context;
    private final SpotLoader availableSpotService;
    private final DownloadedSpotService downloadedSpotService;

    public OfflineSpotSummaryService(Context context) {
        this.context = context;
        this.availableSpotService = new SpotLoader(context);
        this.downloadedSpotService = new DownloadedSpotService(context);
    }

    public List<AvailableSpotWithStatus> getAllSpotSummaries() {
        List<SpotSummary> downloadedSummary = downloadedSpotService.getSummaryOfAllDownloadedSpots();
        Map<String, Integer> indexedDownloadedCounts = new HashMap<String, Integer>();

        for (SpotSummary s : downloadedSummary) {
            indexedDownloadedCounts.put(s.getGuid(), s.getCount());
        }

        SpotCatalog availableSpotsWrapper = availableSpotService.getAvailableSpots();

        List<AvailableSpotWithStatus> availableSummary = new ArrayList<AvailableSpotWithStatus>();

        // A null catalog yields an empty list.
        if (availableSpotsWrapper != null) {
            for (Spot spot : availableSpotsWrapper.getSpots()) {
                Integer count = indexedDownloadedCounts.get(spot.getGuid());
                // Spots with no stored copies are absent from the grouped query, so a missing key
                // becomes 0; for example, counts {A:3} with catalog [A, B] give A with 3 and B
                // with 0.
                if (count == null) {
                    count = 0;
                }
                AvailableSpotWithStatus availableSpotWithStatus = new AvailableSpotWithStatus(spot, count);
                availableSummary.add(availableSpotWithStatus);
            }
        }

        return availableSummary;
    }

}
