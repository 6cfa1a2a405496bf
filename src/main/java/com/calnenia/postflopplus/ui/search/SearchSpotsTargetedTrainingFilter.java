/*
 * Picks out the spots in an available-spot collection that meet up to three optional criteria
 * (stack size, spot type and format), which must all hold. An empty criterion list puts no limit
 * on that criterion, so three empty lists return every spot; matches keep their source order and
 * each one is logged with its guid.
 */
package com.calnenia.postflopplus.ui.search;

import com.calnenia.postflopplus.spots.AvailableSpot;
import com.calnenia.postflopplus.spots.AvailableSpotType;
import com.calnenia.postflopplus.spots.AvailableSpots;
import com.calnenia.postflopplus.spots.SpotFormat;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.ArrayList;
import java.util.List;

public class SearchSpotsTargetedTrainingFilter {

    public List<AvailableSpot> filter(AvailableSpots availableSpots, List<Integer> search_spots_filter_stacksizes, List<AvailableSpotType> search_spots_filter_availbe_spot_types, List<SpotFormat> search_spots_filter_availbe_spot_formats) {

        // Iterates over a new list holding the collection's spots rather than over the list
        // returned by getSpots directly.
        final List<AvailableSpot> spots = new ArrayList<>(availableSpots.getSpots());

        final List<AvailableSpot> filteredSpots = new ArrayList<>();
        for (AvailableSpot spot : spots) {
            // Each test passes automatically when its list is empty. For example, with no types,
            // stack sizes [100] and no formats, a spot passes only if its starting stack casts to
            // 100.
            final boolean criteriaMetForSpotType = search_spots_filter_availbe_spot_types.size() != 0 ? (search_spots_filter_availbe_spot_types.contains(spot.getType())) : true;
            // The cast makes the value box to an Integer, the list's element type, so contains can
            // find equal entries.
            final boolean criteriaMetForSpotStacksize = search_spots_filter_stacksizes.size() != 0 ? (search_spots_filter_stacksizes.contains((int) spot.getPreflopStartingStacksize())) : true;
            final boolean criteriaMetForSpotFormat = search_spots_filter_availbe_spot_formats.size() != 0 ? (search_spots_filter_availbe_spot_formats.contains(spot.getFormat())) : true;

            if (criteriaMetForSpotType && criteriaMetForSpotStacksize && criteriaMetForSpotFormat) {
                ValvirexPlusLogger.i("Available spot [" + spot.getGuid() + "] matches filter criteria.");
                filteredSpots.add(spot);
            }
        }

        return filteredSpots;
    }
}
