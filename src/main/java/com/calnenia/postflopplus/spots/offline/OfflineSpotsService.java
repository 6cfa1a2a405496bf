/*
 * Builds one summary for each spot the available-spot service lists, attaching how many downloads
 * of that spot exist locally. Downloaded counts are first folded into a map keyed by guid. The
 * available spots are then walked in their own order, and each one is looked up in that map.
 */
package com.calnenia.postflopplus.spots.offline;

import android.content.Context;

import com.calnenia.postflopplus.spots.AvailableSpot;
import com.calnenia.postflopplus.spots.AvailableSpotService;
import com.calnenia.postflopplus.spots.AvailableSpots;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineSpotsService {

    private final Context context;
    private final AvailableSpotService availableSpotService;
    private final DownloadedSpotService downloadedSpotService;

    public OfflineSpotsService(Context context) {
        this.context = context;
        this.availableSpotService = new AvailableSpotService(context);
        this.downloadedSpotService = new DownloadedSpotService(context);
    }

    public List<OfflineSpotSummary> getAllSpotSummaries() {
        final Map<String, Integer> summaryOfAllDownloadedSpots = getSummaryOfAllDownloadedSpots();
        final AvailableSpots availableSpots = availableSpotService.getAvailableSpots();

        List<OfflineSpotSummary> result = new ArrayList<>();
        // With no available spots known, an empty list is returned even if downloads exist.
        // Downloads whose guid is not in the available list are likewise left out.
        if (availableSpots != null) {
            for (AvailableSpot availableSpot : availableSpots.getSpots()) {
                Integer countOfSpots = summaryOfAllDownloadedSpots.get(availableSpot.getGuid());
                // A guid missing from the map counts as 0; e.g. available A and B with downloads
                // {A:3} give summaries A=3 and B=0.
                if (countOfSpots == null) {
                    countOfSpots = 0;
                }
                OfflineSpotSummary offlineSpotSummary = new OfflineSpotSummary(availableSpot, countOfSpots);
                result.add(offlineSpotSummary);
            }
        }
        return result;
    }

    private Map<String, Integer> getSummaryOfAllDownloadedSpots() {
        final List<SpotSummary> summaryOfAllDownloadedSpots = downloadedSpotService.getSummaryOfAllDownloadedSpots();

        final Map<String, Integer> result = new HashMap<>();
        for (SpotSummary downloadedSpotSummary : summaryOfAllDownloadedSpots) {
            // If a guid appears twice, the later count overwrites the earlier one instead of
            // adding to it.
            result.put(downloadedSpotSummary.getGuid(), downloadedSpotSummary.getCount());
        }

        return result;
    }

}
