/*
 * Resolves one training spot for a board. When a guid is given and the filter is empty, it reads
 * the stored JSON from DownloadedSpotService. Otherwise, or when nothing is stored, it asks the
 * web service at training/create, passing the user id, guid and filter criteria as query
 * parameters. The JSON is parsed as a SpotPair, one side is picked by position, and that side is
 * serialized again into its own raw JSON. Fetch and parse timings are logged.
 */
package com.calnenia.postflopplus.training.gto;

import android.content.Context;

import com.calnenia.postflopplus.performance.Position;
import com.calnenia.postflopplus.spots.offline.DownloadedSpot;
import com.calnenia.postflopplus.spots.offline.DownloadedSpotService;

import app.game.BoardFilter;
import app.game.FlopType;
import app.game.HandGroup;
import app.game.HighCardGroup;
import app.game.PairType;
import app.game.SpotData;
import app.game.SpotPair;
import app.leaderboard.LeaderboardRegistry;
import app.webservice.NetworkException;
import app.webservice.WebService;

import org.apache.commons.lang3.StringUtils;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.ArrayList;
import java.util.List;

/*
 * Loads a training spot, from the downloaded spots when possible, else from the server by filter
 */
public class TrainingSpotLoader {

    private static final String QUICK_CHALLENGE_PATH = "training/create";

    private final Context context;
    private final WebService webService;

    private final DownloadedSpotService downloadedSpotService;
    private final LeaderboardRegistry leaderboardRegistry;

    public TrainingSpotLoader(final Context context) {
        this.context = context;
        this.webService = new WebService(context);

        downloadedSpotService = new DownloadedSpotService(context);
        leaderboardRegistry = new LeaderboardRegistry(context);
    }

    /**
     * Returns the chosen side's SpotData, or null when the pair parses to null or the request
     * throws NetworkException; a null filter is treated as an empty BoardFilter.
     */
    public SpotData fetchTrainingSpot(final String boardGuid,
                                      final Position onPosition,
                                      final BoardFilter filter) {
        ValvirexPlusLogger.info("Fetching a new training spot for guid [" + boardGuid + "]");

        final BoardFilter useFilter;
        if (filter != null) {
            useFilter = filter;
        } else {
            useFilter = new BoardFilter();
        }

        try {
            String rawJson = null;
            long start = System.currentTimeMillis();

            // The cache is used only when there is a non-blank guid and the filter is empty, since
            // downloaded spots are looked up by guid alone.
            if (StringUtils.isBlank(boardGuid)) {
                ValvirexPlusLogger.info("No Spot GUID provided ... nothing to load offline spots with. Will need to hit server.");
            } else {
                ValvirexPlusLogger.info("Spot GUID was provided ... this can be used to check for offline spots to use");
                if (useFilter.isEmpty()) {
                    ValvirexPlusLogger.info("Flop training criteria is empty ... so we can try to get cache");
                    DownloadedSpot spot = downloadedSpotService.getSpotByGuid(boardGuid);
                    if (spot != null) {
                        ValvirexPlusLogger.info("Found downloaded spot for guid [" + boardGuid + "]. JSON starts with: " + StringUtils.truncate(spot.getJson(), 20));
                        rawJson = spot.getJson();
                    } else {
                        ValvirexPlusLogger.info("Found no downloaded spot for guid [" + boardGuid + "]. Will need to hit server");
                    }
                } else {
                    ValvirexPlusLogger.info("Specific spot provided by flop filter has been selected. Cannot hit cache. Need to hit server.");
                }
            }

            // Reached with blank rawJson when the guid was blank, the filter was non-empty, no
            // spot was stored, or the stored JSON was itself blank.
            if (StringUtils.isBlank(rawJson)) {
                final String userId = leaderboardRegistry.getUserId();
                String requestPath = QUICK_CHALLENGE_PATH + "?userId=" + userId + "&guid=" + boardGuid;
                String filterQs = "";
                // Each non-empty filter group adds one parameter; high-card, repeat and suit keys
                // are concatenated with no separator, while board card types use enum names joined
                // by underscores, so groups X and Y give "&fc_bCT=X_Y".
                if (!useFilter.getHighCardGroups().isEmpty()) {
                    filterQs += "&fc_hc=";
                    for (HighCardGroup highCardGroup : useFilter.getHighCardGroups()) {
                        filterQs += highCardGroup.getKey();
                    }
                }
                if (!useFilter.getBoardCardTypeGroups().isEmpty()) {
                    filterQs += "&fc_bCT=";
                    List<String> boardTypes = new ArrayList<>();
                    for (HandGroup handGroup : useFilter.getBoardCardTypeGroups()) {
                        boardTypes.add(handGroup.name());
                    }
                    filterQs += StringUtils.join(boardTypes, "_");
                }
                if (!useFilter.getCardRepeatGroups().isEmpty()) {
                    filterQs += "&fc_cR=";
                    for (PairType pairType : useFilter.getCardRepeatGroups()) {
                        filterQs += pairType.getKey();
                    }
                }
                if (!useFilter.getSuitGroups().isEmpty()) {
                    filterQs += "&fc_s=";
                    for (FlopType flopType : useFilter.getSuitGroups()) {
                        filterQs += flopType.getKey();
                    }
                }
                // The straight criterion is sent only when set, appended in its string form.
                if (useFilter.getStraight() != null) {
                    filterQs += "&fc_t=" + useFilter.getStraight();
                }

                requestPath += filterQs;
                rawJson = webService.getData(requestPath);
            }

            // Taken after the cache read or network call, so end minus start is the fetch time and
            // the remainder is parsing.
            long end = System.currentTimeMillis();

            SpotPair spotPair = JsonHandler.fromJson(SpotPair.class, rawJson);

            SpotData toReturn = null;
            if (spotPair != null) {
                // Any position other than IP or OOP, including null, picks a side from the parity
                // of the current millisecond clock; an even time gives the IP spot.
                if (Position.IP == onPosition) {
                    toReturn = spotPair.getIpSpot();
                } else if (Position.OOP == onPosition) {
                    toReturn = spotPair.getOopSpot();
                } else {
                    long now = System.currentTimeMillis();
                    if (now % 2 == 0) {
                        toReturn = spotPair.getIpSpot();
                    } else {
                        toReturn = spotPair.getOopSpot();
                    }
                }

                // The chosen spot keeps its own JSON, not the JSON of the whole pair.
                toReturn.setRawJson(JsonHandler.toJson(toReturn));
            }

            long afterSerialzie = System.currentTimeMillis();
            ValvirexPlusLogger.info("Finished fetching training spot in [" + (afterSerialzie - start) + "]ms with network being [" + (end - start) + "]ms and other being [" + (afterSerialzie - end) + "]ms");
            return toReturn;
        } catch (NetworkException e) {
            ValvirexPlusLogger.error("Failed to get challenge", e);
        }
        return null;
    }
}
