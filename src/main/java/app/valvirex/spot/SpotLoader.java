/*
 * Fetches the available-spots JSON through WebService.getCachedContent, parses it into a
 * SpotCatalog and logs how long the fetch and the whole load took.
 */
package app.valvirex.spot;

import android.content.Context;

import app.webservice.NetworkException;
import app.webservice.WebService;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class SpotLoader {

    private static final String AVAILABLE_SPOTS_PATH = "training/availableSpots";

    private final Context context;

    private final WebService broker;

    /**
     * Builds its own WebService from the given context, so each loader works with a separate
     * broker instance.
     */
    public SpotLoader(Context context) {
        this.context = context;
        this.broker = new WebService(this.context);
    }

    public SpotCatalog getAvailableSpots() {
        String path = AVAILABLE_SPOTS_PATH;
        try {
            long timestampBeforeGet = System.currentTimeMillis();
            String spotsJson = this.broker.getCachedContent(path);
            long timestampAfterGet = System.currentTimeMillis();
            SpotCatalog spotCatalog = JsonHandler.parse(SpotCatalog.class, spotsJson);
            long timestampAfterParse = System.currentTimeMillis();
            // Total time covers fetch plus parsing, and network time covers the fetch alone; a 120
            // ms fetch followed by 30 ms of parsing logs 150 total and 120 network.
            long totalTime = timestampAfterParse - timestampBeforeGet;
            long networkGetTime = timestampAfterGet - timestampBeforeGet;
            ValvirexPlusLogger.info("Finished fetching ALL spots in [" + totalTime + "]ms with network being [" + networkGetTime + "]ms");
            return spotCatalog;
        } catch (NetworkException e) {
            ValvirexPlusLogger.error("Failed to get all spots", e);
        }
        return null;
    }
}
