/*
 * Client for the shared-hand endpoints. It builds query-string URLs from the relative paths below,
 * sends them through the WebService created with each instance, and turns the JSON answers into
 * model objects with JsonHandler. The three fetch methods return null after a caught
 * NetworkException. deleteVelteNix catches nothing. fetchVelteNixDetail reads the current user id
 * from a LeaderboardRegistry, while the other calls take the user id as an argument.
 */
package veltenix;

import android.content.Context;

import app.game.SpotData;
import app.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.broker.IncompatibleVersionException;
import app.webservice.NetworkException;
import app.webservice.WebService;
import org.apache.commons.lang3.StringUtils;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class VelteNixService {

    private static final String SUBMIT_URL = "sharehand/submit";
    private static final String EXTERNAL_HAND_SHARE_FETCH_URL = "sharehand/external/fetch";
    private static final String EXTERNAL_HAND_SHARE_SUBMIT_URL = "sharehand/external/submit";
    private static final String DELETE_URL = "sharehand/delete";
    private static final String FETCH = "sharehand/getAll";
    private static final String SPOT_FETCH = "sharehand/getSpot";
    private final Context context;
    private final WebService broker;
    private final LeaderboardRegistry leaderboardRegistry;

    public VelteNixService(Context context) {
        this.context = context;
        this.broker = new WebService(context);
        this.leaderboardRegistry = new LeaderboardRegistry(context);
    }

    /**
     * Posts the deletion and ignores any result of postContent. Both ids are appended to the query
     * as they are, without encoding.
     */
    public final void deleteVelteNix(String userId, String shareHandId) {
        ValvirexPlusLogger.info("Deleting shared hand [" + shareHandId + "] for userId : [" + userId + "]");
        broker.postContent(DELETE_URL + "?userId=" + userId + "&shareHandId=" + shareHandId);
    }

    /**
     * Parses in two stages. The response becomes a ShareHandRequest, then its spotJson becomes
     * SpotData, whose raw JSON is set to that same text. Returns null for a blank response, a null
     * result from either parse, or a caught NetworkException or IllegalArgumentException.
     * IncompatibleVersionException is declared and passed on to the caller.
     */
    public final VelteNixDetail fetchVelteNixDetail(String externalVelteNixId) throws IncompatibleVersionException {
        try {
            String userId = leaderboardRegistry.getUserId();
            String response = broker.fetchData(EXTERNAL_HAND_SHARE_FETCH_URL + "?userId=" + userId + "&externalVelteNixId=" + externalVelteNixId);
            if (StringUtils.isNotBlank(response)) {
                ShareHandRequest shareHandRequest = JsonHandler.fromJson(ShareHandRequest.class, response);
                if (shareHandRequest != null) {
                    SpotData spotData = JsonHandler.fromJson(SpotData.class, shareHandRequest.getSpotJson());
                    if (spotData == null) {
                        return null;
                    }
                    spotData.setRawJson(shareHandRequest.getSpotJson());
                    VelteNixDetail velteNixDetail = new VelteNixDetail();
                    velteNixDetail.setShareHandRequest(shareHandRequest);
                    velteNixDetail.setSpot(spotData);
                    return velteNixDetail;
                }
            }
        } catch (NetworkException | IllegalArgumentException e) {
            ValvirexPlusLogger.error("Failure to fetch data", e);
        }
        return null;
    }

    /**
     * Returns null when the request fails with NetworkException or its answer cannot be parsed.
     */
    public final SpotData fetchSpot(String userId, String shareHandId) {
        ValvirexPlusLogger.info("Getting spotJson for shareHandId [" + shareHandId + "] for userId : [" + userId + "]");
        SpotData spotData;
        try {
            // Sends the share id under the query name velteNixId, and uses getData where
            // fetchVelteNixDetail uses fetchData.
            String response = broker.getData(SPOT_FETCH + "?userId=" + userId + "&velteNixId=" + shareHandId);
            spotData = JsonHandler.fromJson(SpotData.class, response);
            if (spotData != null) {
                // Keeps the exact response text beside the parsed object, just as
                // fetchVelteNixDetail keeps spotJson.
                spotData.setRawJson(response);
            }
        } catch (NetworkException | IllegalArgumentException e) {
            e.printStackTrace();
            spotData = null;
        }
        return spotData;
    }


    public final VelteNixList fetchSharedHands(final String userId) {
        ValvirexPlusLogger.info("Getting shared hands for userId : [" + userId + "]");

        VelteNixList result;
        try {
            String response = broker.getData(FETCH + "?userId=" + userId);
            // Only NetworkException is caught here. Unlike fetchSpot, an IllegalArgumentException
            // raised in this block reaches the caller.
            result = JsonHandler.fromJson(VelteNixList.class, response);
        } catch (NetworkException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Serializes the whole request, posts it to the external submit path, and reads the answer as
     * a ShareHandLink, whose buildUrl produces the link. Returns null when
     * IncompatibleVersionException is caught. A null request fails at the log line before any
     * network call.
     */
    public final ShareHandLink shareHandExternally(ShareHandRequest shareHandRequest) {
        ShareHandLink shareHandLink = null;
        try {
            ValvirexPlusLogger.info("Sharing hand externally for spot [" + shareHandRequest.getSpotGuid() + "]");

            String handJsonIn = JsonHandler.toJson(shareHandRequest);

            shareHandLink = broker.postForValue(ShareHandLink.class, EXTERNAL_HAND_SHARE_SUBMIT_URL, handJsonIn);
        } catch (IncompatibleVersionException e) {
            ValvirexPlusLogger.error("Failed to share hand ... should never happen as version check not required as you are not sharing with anybody", e);
        }
        return shareHandLink;
    }
}
