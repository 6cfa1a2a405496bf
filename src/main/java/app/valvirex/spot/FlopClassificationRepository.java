/*
 * Loads all flop board classifications with one cached-content call on a fixed path, parses the
 * JSON into a list of BoardTexture, and logs total and network time. A NetworkException is logged
 * and turned into a null result, so callers must handle null as well as a list.
 */
package app.valvirex.spot;

import android.content.Context;

import app.webservice.NetworkException;
import app.webservice.WebService;

import java.util.List;

import com.calnenia.postflopplus.util.json.JsonHandler;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class FlopClassificationRepository {

    private static final String FLOP_CLASSIFICATIONS_ALL_PATH = "classifications/all";
    private final WebService broker;
    private final Context context;

    public FlopClassificationRepository(Context context) {
        this.context = context;
        // Each repository builds its own WebService from the given context.
        this.broker = new WebService(context);
    }

    public List<BoardTexture> getAllFlopClassifications() {
        List<BoardTexture> boardTextureList;
        try {
            long start = System.currentTimeMillis();
            String json = this.broker.getCachedContent(FLOP_CLASSIFICATIONS_ALL_PATH);
            // networkEnd splits the timing: start 1000, networkEnd 1300 and finish 1350 log 350 ms
            // in total, with 300 ms of network.
            long networkEnd = System.currentTimeMillis();
            boardTextureList = JsonHandler.parseList(BoardTexture[].class, json);
            ValvirexPlusLogger.info("Finished fetching ALL flop classifications in [" + (System.currentTimeMillis() - start) + "]ms with network being [" + (networkEnd - start) + "]ms");
        } catch (NetworkException e) {
            ValvirexPlusLogger.error("Failed to get all spots", e);
            boardTextureList = null;
        }
        return boardTextureList;
    }

}
