/*
 * Fetches every flop classification through the broker's fetchContentWithCache and parses the JSON
 * array into a list, using the same timing and error handling as AvailableSpotService. It returns
 * null when the broker raises NoPokerDbContentException.
 */
package com.calnenia.postflopplus.spots;

import android.content.Context;

import com.calnenia.postflopplus.broker.NoPokerDbContentException;
import com.calnenia.postflopplus.broker.ValvirexPlusServerBroker;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.List;

public class FlopClassificationService {

    private static final String FLOP_CLASSIFICATIONS_ALL_PATH = "classifications/all";

    private final Context context;
    private final ValvirexPlusServerBroker broker;

    public FlopClassificationService(Context context) {
        this.context = context;
        broker = new ValvirexPlusServerBroker(context);
    }

    /**
     * The log's first figure covers fetch plus parsing and the second covers the fetch alone. A
     * null return means no content was available, which callers must tell apart from an empty
     * list.
     */
    public List<FlopClassification> getAllFlopClassifications() {
        try {
            long initialTime = System.currentTimeMillis();
            String response = broker.fetchContentWithCache(FLOP_CLASSIFICATIONS_ALL_PATH);
            long beforeParseTime = System.currentTimeMillis();
            // Parsed as a FlopClassification array type, which fromJsonList turns into a List.
            List<FlopClassification> flopClassifications = JsonHandler.fromJsonList(response, FlopClassification[].class);
            ValvirexPlusLogger.i("Finished fetching ALL flop classifications in [" + (System.currentTimeMillis() - initialTime) + "]ms with network being [" + (beforeParseTime - initialTime) + "]ms");
            return flopClassifications;
        } catch (NoPokerDbContentException e) {
            ValvirexPlusLogger.e("Failed to get all spots", e);
            return null;
        }
    }

}
