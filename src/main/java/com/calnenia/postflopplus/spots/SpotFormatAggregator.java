/*
 * Groups any list of items that report a SpotFormat into a map from format to items.
 */
package com.calnenia.postflopplus.spots;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpotFormatAggregator {

    /**
     * Builds the map in a single pass, creating each list on first sight of its format, so lists
     * keep input order. Formats with no items get no entry. For example, [A(MTT), B(CASH), C(MTT)]
     * gives {MTT=[A, C], CASH=[B]}, and an empty input gives an empty map.
     */
    public static <T extends AggregatableSpotFormat> Map<SpotFormat, List<T>> aggregate(List<T> aggregatables) {
        Map<SpotFormat, List<T>> results = new HashMap<>();
        for (T aggregatableSpotFormat : aggregatables) {
            SpotFormat spotFormat = aggregatableSpotFormat.getFormat();
            List<T> singleResults = results.get(spotFormat);
            if (singleResults == null) {
                singleResults = new ArrayList<>();
                results.put(spotFormat, singleResults);
            }
            singleResults.add(aggregatableSpotFormat);
        }
        return results;
    }
}
