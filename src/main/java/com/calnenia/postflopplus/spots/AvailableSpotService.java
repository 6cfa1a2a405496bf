/*
 * Fetches the training-spot catalogue through the broker's fetchContentWithCache and parses the
 * JSON response into an AvailableSpots object. It logs total time and fetch time separately. When
 * the broker raises NoPokerDbContentException it returns null instead of throwing, so every caller
 * must handle a null catalogue.
 */
package com.calnenia.postflopplus.spots;

import android.content.Context;

import com.calnenia.postflopplus.broker.NoPokerDbContentException;
import com.calnenia.postflopplus.broker.ValvirexPlusServerBroker;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.io.UncheckedIOException;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * Loads the catalogue of training spots from the server through ValvirexPlusServerBroker.
 */
public class AvailableSpotService {

    /**
     * Relative path handed to the broker, which resolves it against the server and its cache.
     */
    private static final String AVAILABLE_SPOTS_PATH = "training/availableSpots";

    private final Context context;
    private final ValvirexPlusServerBroker broker;

    public AvailableSpotService(Context context) {
        this.context = context;
        broker = new ValvirexPlusServerBroker(context);
    }

    /**
     * Times two phases: initialTime to beforeParseTime covers only the fetch, and the total also
     * includes JSON parsing. For example, a 120 ms fetch followed by 30 ms of parsing logs [150]ms
     * with network being [120]ms. A NoPokerDbContentException yields null after logging the error.
     */
    public AvailableSpots getAvailableSpots() {
        try {
            long initialTime = System.currentTimeMillis();
            String response = broker.fetchContentWithCache(AVAILABLE_SPOTS_PATH);
            long beforeParseTime = System.currentTimeMillis();
            AvailableSpots availableSpots = JsonHandler.fromJson(response, AvailableSpots.class);
            ValvirexPlusLogger.i("Finished fetching ALL spots in [" + (System.currentTimeMillis() - initialTime) + "]ms with network being [" + (beforeParseTime - initialTime) + "]ms");
            return availableSpots;
        } catch (NoPokerDbContentException e) {
            ValvirexPlusLogger.e("Failed to get all spots", e);
            return null;
        }
    }

    private String loadFromStub() throws NoPokerDbContentException {
        try {
            StringBuilder responseStringBuilder = new StringBuilder();
            int resource = context.getResources().getIdentifier("stubs_available_spot", "raw", context.getPackageName());
            List<String> lines = IOUtils.readLines(context.getResources().openRawResource(resource), "UTF-8");
            for (String line : lines) {
                responseStringBuilder.append(line);
            }
            return responseStringBuilder.toString();
        } catch (UncheckedIOException e) {
            throw new RuntimeException(e);
        }
    }

}
