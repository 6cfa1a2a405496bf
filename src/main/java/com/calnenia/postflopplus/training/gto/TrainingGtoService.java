/*
 * Loads a training spot from the offline download store or from the server, then narrows the
 * two-position payload to the position the trainee plays. getTrainingSpot picks the source: the
 * download store is used only when a guid is given and the flop criteria are empty. Otherwise it
 * builds filter query parameters and fetches through the broker. The chosen position's JSON is
 * stored on the Spot, so reloadTrainingSpot can later rebuild it through retryTrainingSpot without
 * a fetch. loadFromStub reads a bundled raw resource as JSON text.
 */
package com.calnenia.postflopplus.training.gto;

import android.content.Context;

import com.calnenia.postflopplus.broker.NoPokerDbContentException;
import com.calnenia.postflopplus.broker.ValvirexPlusServerBroker;
import com.calnenia.postflopplus.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.performance.PositionType;
import com.calnenia.postflopplus.spots.offline.DownloadedSpot;
import com.calnenia.postflopplus.spots.offline.DownloadedSpotService;
import com.calnenia.postflopplus.training.AnyPositionSpot;
import com.calnenia.postflopplus.training.BoardCardTypeGroup;
import com.calnenia.postflopplus.training.CardRepeatGroup;
import com.calnenia.postflopplus.training.FlopTrainingCriteria;
import app.game.HighCardGroup;
import com.calnenia.postflopplus.training.Spot;
import com.calnenia.postflopplus.training.SuitGroup;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

public class TrainingGtoService {

    /**
     * Relative server path; the user id, guid and filter parameters are appended to it as a query
     * string.
     */
    private static final String QUICK_CHALLENGE_PATH = "training/create";


    private final ValvirexPlusServerBroker broker;
    private final DownloadedSpotService downloadedSpotService;
    private final Context context;
    private final LeaderboardRegistry leaderboardRegistry;


    /**
     * Every collaborator is built eagerly from the same Context when the service is constructed.
     */
    public TrainingGtoService(Context context) {
        this.context = context;
        broker = new ValvirexPlusServerBroker(context);
        downloadedSpotService = new DownloadedSpotService(context);
        leaderboardRegistry = new LeaderboardRegistry(context);
    }

    /**
     * Returns null when the broker throws NoPokerDbContentException or when the JSON parses to
     * null. A null criteria is swapped for an empty one, so the code below never has to null-check
     * it.
     */
    public Spot getTrainingSpot(String spotGuid, PositionType positionType, FlopTrainingCriteria flopTrainingCriteria) {
        ValvirexPlusLogger.i("Fetching a new training spot for guid [" + spotGuid + "]");

        if (flopTrainingCriteria == null) {
            flopTrainingCriteria = new FlopTrainingCriteria();
        }

        try {
            long start = System.currentTimeMillis();
            String spotJson = null;

            if (StringUtils.isBlank(spotGuid)) {
                ValvirexPlusLogger.i("No Spot GUID provided ... nothing to load offline spots with. Will need to hit server.");
            } else {
                ValvirexPlusLogger.i("Spot GUID was provided ... this can be used to check for offline spots to use");
                // The download store is consulted only when no flop filter is set; any filter
                // skips straight to the server fetch below.
                if (flopTrainingCriteria.isEmpty()) {
                    ValvirexPlusLogger.i("Flop training criteria is empty ... so we can try to get cache");
                    DownloadedSpot downloadedSpot = downloadedSpotService.getSpotByGuid(spotGuid);
                    if (downloadedSpot != null) {
                        ValvirexPlusLogger.i("Found downloaded spot for guid [" + spotGuid + "]. JSON starts with: " + StringUtils.truncate(downloadedSpot.getJson(), 20));
                        spotJson = downloadedSpot.getJson();
                    } else {
                        ValvirexPlusLogger.i("Found no downloaded spot for guid [" + spotGuid + "]. Will need to hit server");
                    }
                } else {
                    ValvirexPlusLogger.i("Specific spot provided by flop filter has been selected. Cannot hit cache. Need to hit server.");
                }
            }

            // Reached with no guid, with a filter set, with no download for the guid, or with
            // blank downloaded JSON.
            if (StringUtils.isBlank(spotJson)) {
                String userId = leaderboardRegistry.getUserId();
                String queryParamString = "";

                // High-card, card-repeat and suit keys are concatenated with no separator, for
                // example keys x and y give "&fc_hc=xy". Board card types instead use enum names
                // joined by "_". Only non-empty groups add a parameter.
                if (!flopTrainingCriteria.getHighCardGroups().isEmpty()) {
                    queryParamString += "&fc_hc=";
                    for (HighCardGroup group : flopTrainingCriteria.getHighCardGroups()) {
                        queryParamString += group.getKey();
                    }
                }
                if (!flopTrainingCriteria.getBoardCardTypeGroups().isEmpty()) {
                    queryParamString += "&fc_bCT=";
                    List<String> strings = new ArrayList<>();
                    for (BoardCardTypeGroup group : flopTrainingCriteria.getBoardCardTypeGroups()) {
                        strings.add(group.name());
                    }
                    queryParamString += StringUtils.join(strings, "_");
                }
                if (!flopTrainingCriteria.getCardRepeatGroups().isEmpty()) {
                    queryParamString += "&fc_cR=";
                    for (CardRepeatGroup group : flopTrainingCriteria.getCardRepeatGroups()) {
                        queryParamString += group.getKey();
                    }
                }
                if (!flopTrainingCriteria.getSuitGroups().isEmpty()) {
                    queryParamString += "&fc_s=";
                    for (SuitGroup group : flopTrainingCriteria.getSuitGroups()) {
                        queryParamString += group.getKey();
                    }
                }
                // The straight flag is appended through string conversion, and only when it is
                // non-null.
                if (flopTrainingCriteria.getStraight() != null) {
                    queryParamString += "&fc_t=" + flopTrainingCriteria.getStraight();
                }
                // Resulting shape: "training/create?userId=<id>&guid=<guid>" followed by whichever
                // filter parameters were built above.
                spotJson = broker.fetchContent(QUICK_CHALLENGE_PATH + "?userId=" + userId + "&guid=" + spotGuid + queryParamString);
            }
            // The "network" time in the log also covers a download-store lookup, and the "other"
            // time covers parsing plus position selection.
            long afterFetch = System.currentTimeMillis();
            Spot trainingSpot = extractPositionCorrectSpot(positionType, spotJson);
            long afterParse = System.currentTimeMillis();


            ValvirexPlusLogger.i("Finished fetching training spot in [" + (afterParse - start) + "]ms with network being [" + (afterFetch - start) + "]ms and other being [" + (afterParse - afterFetch) + "]ms");

            return trainingSpot;
        } catch (NoPokerDbContentException e) {
            ValvirexPlusLogger.e("Failed to get challenge", e);
        }
        return null;
    }


    /**
     * Parses the combined payload, picks the IP or OOP spot, and stores that spot's own serialized
     * JSON as its rawJson, so later reloads parse a single-position spot rather than the full
     * payload. Returns null if parsing yields null.
     */
    private Spot extractPositionCorrectSpot(PositionType positionType, String spotJson) {
        AnyPositionSpot anyPositionSpot = JsonHandler.fromJson(spotJson, AnyPositionSpot.class);
        if (anyPositionSpot != null) {
            Spot spot;
            if (PositionType.IP == positionType) {
                spot = anyPositionSpot.getIpSpot();
            } else if (PositionType.OOP == positionType) {
                spot = anyPositionSpot.getOopSpot();
            } else {
                /* No position requested: pick one based on the clock */
                long currentTimeMillis = System.currentTimeMillis();
                // When the position is neither IP nor OOP (for example null), the parity of the
                // current milliseconds decides: an even value gives IP and an odd value gives OOP.
                if (currentTimeMillis % 2 == 0) {
                    spot = anyPositionSpot.getIpSpot();
                } else {
                    spot = anyPositionSpot.getOopSpot();
                }
            }
            String spotAsJson = JsonHandler.toJson(spot);
            spot.setRawJson(spotAsJson);
            return spot;
        }
        return null;
    }

    /**
     * Discards any in-memory changes by re-parsing the stored raw JSON. This needs rawJson to have
     * been set, as getTrainingSpot does.
     */
    public Spot reloadTrainingSpot(Spot currentSpot) {
        String spotJson = currentSpot.getRawJson();
        return retryTrainingSpot(spotJson);
    }

    /**
     * Parses as a single Spot, not AnyPositionSpot, so it expects the single-position JSON stored
     * by extractPositionCorrectSpot. The parse must yield a spot, because setRawJson is called on
     * the result directly.
     */
    public Spot retryTrainingSpot(String spotJson) {
        Spot spot = JsonHandler.fromJson(spotJson, Spot.class);
        spot.setRawJson(spotJson);
        return spot;
    }

    /**
     * Resolves the raw resource "stubs_training" by name at runtime and concatenates its lines
     * with no separator, so line breaks are dropped. IO failures are rethrown unchecked.
     */
    public String loadFromStub() {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            // getIdentifier returns 0 when no such resource exists, and openRawResource then
            // throws Resources.NotFoundException.
            int stubsId = context.getResources().getIdentifier("stubs_training", "raw", context.getPackageName());
            try (InputStream inputStream = context.getResources().openRawResource(stubsId)) {
                List<String> allLines = IOUtils.readLines(inputStream, "UTF-8");
                for (String line : allLines) {
                    stringBuilder.append(line);
                }
            }
            return stringBuilder.toString();
        } catch (UncheckedIOException | IOException e) {
            throw new RuntimeException(e);
        }
    }
}
