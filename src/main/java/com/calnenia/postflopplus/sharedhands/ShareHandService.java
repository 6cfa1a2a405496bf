/*
 * Wraps the broker's HTTP calls for shared hands: sending a hand to a friend, listing a user's
 * shared hands, loading one shared spot, deleting one, and creating or loading an external share
 * link. Each method builds a relative path from one of the constants plus a query string made by
 * concatenation, and uses JsonHandler to convert between objects and JSON. The broker and
 * leaderboard registry are built once from the Context in the constructor. Only
 * fetchExternalVelteNix reads the user id from the registry; the other methods take it as an
 * argument. Each method handles failure its own way: an exception, a logged warning, or a null
 * result.
 */
package com.calnenia.postflopplus.sharedhands;

import android.content.Context;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.broker.IncompatibleVersionException;
import com.calnenia.postflopplus.broker.NoPokerDbContentException;
import com.calnenia.postflopplus.broker.ValvirexPlusServerBroker;
import com.calnenia.postflopplus.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.training.Spot;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import org.apache.commons.lang3.StringUtils;

import veltenix.ShareHandLink;

public class ShareHandService {

    private static final String SUBMIT_URL = "sharehand/submit";
    private static final String FETCH = "sharehand/getAll";
    private static final String SPOT_FETCH = "sharehand/getSpot";
    private static final String DELETE_URL = "sharehand/delete";
    private static final String EXTERNAL_HAND_SHARE_SUBMIT_URL = "sharehand/external/submit";
    private static final String EXTERNAL_HAND_SHARE_FETCH_URL = "sharehand/external/fetch";

    /**
     * Created in the constructor and used by every network method, so all calls share one broker
     * built from the same Context.
     */
    private final ValvirexPlusServerBroker broker;
    /**
     * Read only by fetchExternalVelteNix to supply the current user's id.
     */
    private final LeaderboardRegistry leaderboardRegistry;

    private final Context context;

    public ShareHandService(Context context) {
        this.context = context;
        this.broker = new ValvirexPlusServerBroker(context);
        this.leaderboardRegistry = new LeaderboardRegistry(context);
    }

    /**
     * Serializes the request and posts it with no return value. Only IncompatibleVersionException
     * is caught, and it is rethrown as ShareHandFailedException carrying a localized message that
     * callers can show.
     */
    public void shareHand(ShareHandRequest shareHandRequest) throws ShareHandFailedException {
        try {
            ValvirexPlusLogger.i("Sharing hand to friend [" + shareHandRequest.getUser2Id() + "] for spot [" + shareHandRequest.getSpotGuid() + "]");
            String json = JsonHandler.toJson(shareHandRequest);
            broker.postContentWithHttpPost(SUBMIT_URL, json);
        } catch (IncompatibleVersionException e) {
            throw new ShareHandFailedException(context.getString(R.string.error_message_incompatible_version));
        }

    }

    public VelteNixResponseContainer getSharedHands(final String userId) {
        ValvirexPlusLogger.i("Getting shared hands for userId : [" + userId + "]");
        try {
            // Builds a path like "sharehand/getAll?userId=42", with the id appended unchanged.
            String content = broker.fetchContent(FETCH + "?userId=" + userId);
            return JsonHandler.fromJson(content, VelteNixResponseContainer.class);
        } catch (NoPokerDbContentException e) {
            e.printStackTrace();
        }
        // Reached only when the broker reports no content, so callers must handle null separately
        // from an empty list.
        return null;
    }

    public Spot getVelteNixSpot(final String userId, final String velteNixId) {
        ValvirexPlusLogger.i("Getting spotJson for shareHandId [" + velteNixId + "] for userId : [" + userId + "]");
        try {
            String json = broker.fetchContent(SPOT_FETCH + "?userId=" + userId + "&velteNixId=" + velteNixId);
            Spot spot = JsonHandler.fromJson(json, Spot.class);
            // Keeps the exact server text beside the parsed Spot so the unparsed JSON stays
            // available.
            spot.setRawJson(json);
            return spot;
        } catch (NoPokerDbContentException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts to the delete path with only query parameters and no body, and catches nothing, so any
     * exception from the broker reaches the caller.
     */
    public void delete(final String userId, final String shareHandId) {
        ValvirexPlusLogger.i("Deleting shared hand [" + shareHandId + "] for userId : [" + userId + "]");
        // The query parameter here is "shareHandId", while the spot fetch uses "velteNixId".
        // Each must match what the server expects.
        broker.postContent(DELETE_URL + "?userId=" + userId + "&shareHandId=" + shareHandId);
    }

    public ShareHandLink shareExternalHand(ExternalShareHandRequest externalShareHandRequest) {
        try {
            ValvirexPlusLogger.i("Sharing hand externally for spot [" + externalShareHandRequest.getSpotGuid() + "]");
            String json = JsonHandler.toJson(externalShareHandRequest);
            // The broker parses the reply straight into a ShareHandLink.
            return broker.postContentWithHttpPostAndReturnValue(EXTERNAL_HAND_SHARE_SUBMIT_URL, json, ShareHandLink.class);
        } catch (IncompatibleVersionException e) {
            ValvirexPlusLogger.w("Failed to share hand ... should never happen as version check not required as you are not sharing with anybody", e);
            // On a version mismatch the caller gets null, not an exception.
            return null;
        }
    }

    /**
     * IncompatibleVersionException propagates to the caller, while NoPokerDbContentException is
     * logged and turns into a null result.
     */
    public FetchExternalVelteNixResponse fetchExternalVelteNix(String externalVelteNixId) throws IncompatibleVersionException {
        try {
            String userId = leaderboardRegistry.getUserId();
            String content = broker.fetchContentWithAllExceptions(EXTERNAL_HAND_SHARE_FETCH_URL + "?userId=" + userId + "&externalVelteNixId=" + externalVelteNixId);
            // A null, empty or whitespace-only body skips parsing and falls through to null.
            if (StringUtils.isNotBlank(content)) {
                //process in response
                ExternalShareHandRequest externalShareHandRequest = JsonHandler.fromJson(content, ExternalShareHandRequest.class);
                if (externalShareHandRequest != null) {
                    // The spot arrives as a JSON string nested inside the response, so it is
                    // parsed a second time on its own.
                    Spot spot = JsonHandler.fromJson(externalShareHandRequest.getSpotJson(), Spot.class);
                    spot.setRawJson(externalShareHandRequest.getSpotJson());
                    FetchExternalVelteNixResponse fetchExternalVelteNixResponse = new FetchExternalVelteNixResponse();
                    fetchExternalVelteNixResponse.setShareHandRequest(externalShareHandRequest);
                    fetchExternalVelteNixResponse.setSpot(spot);
                    return fetchExternalVelteNixResponse;
                }
            }
        } catch (NoPokerDbContentException e) {
            ValvirexPlusLogger.w("Failure to fetch data", e);
        }

        // Returned on a blank body, on a parse that yields null, or when the broker reports no
        // content.
        return null;
    }
}
