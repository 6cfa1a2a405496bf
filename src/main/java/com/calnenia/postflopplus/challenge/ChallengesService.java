/*
 * Fetches, rejects and submits friend challenges for a user by sending requests through a server
 * broker and turning the JSON replies into model objects. Each call builds an endpoint path, hands
 * it to the broker built from the given Context, and deserializes the reply with JsonHandler. The
 * fetch methods return null when the broker reports no content. Submit turns a version mismatch
 * into ChallengeSubmissionFailedException. Parsed spots also get their raw JSON through
 * setRawJson.
 */
package com.calnenia.postflopplus.challenge;

import android.content.Context;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.broker.IncompatibleVersionException;
import com.calnenia.postflopplus.broker.NoPokerDbContentException;
import com.calnenia.postflopplus.broker.ValvirexPlusServerBroker;
import com.calnenia.postflopplus.training.Spot;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class ChallengesService {

    /**
     * Endpoint paths relative to the broker's server; the fetch and reject paths get ids appended
     * as query parameters, while submit sends a JSON body.
     */
    private static final String CHALLENGES_FETCH = "challenges/fetchChallenges";
    private static final String CHALLENGES_SUBMIT = "challenges/submit";
    private static final String CHALLENGES_SPOT_FETCH = "challenges/fetchOpenChallengeSpot";
    private static final String CHALLENGES_REJECT = "challenges/rejectChallenges";

    private final Context context;
    private final ValvirexPlusServerBroker broker;

    /**
     * Builds its own broker from the Context and keeps the Context to read localized error
     * strings.
     */
    public ChallengesService(final Context context) {
        this.context = context;
        this.broker = new ValvirexPlusServerBroker(context);
    }

    /**
     * When the broker throws NoPokerDbContentException, the stack trace is printed and null is
     * returned, so callers must handle null.
     */
    public Spot getChallengedSpot(final String userId, final String challengeId) {

        ValvirexPlusLogger.i("Getting spotJson for challenge [" + challengeId + "] for userId : [" + userId + "]");

        try {
            String spotJson = broker.fetchContent(CHALLENGES_SPOT_FETCH + "?userId=" + userId + "&challengeId=" + challengeId);

            // Deserialize the json to spot and keep the raw json on it
            Spot spot = JsonHandler.fromJson(spotJson, Spot.class);
            spot.setRawJson(spotJson);

            return spot;

        } catch (NoPokerDbContentException e) {
            e.printStackTrace();
        }

        return null;
    }

    public void reject(final String userId, final String challengeId) {

        ValvirexPlusLogger.i("Rejecting challenge [" + challengeId + "] for userId : [" + userId + "]");

        // The ids travel only in the query string, there is no body, and nothing is returned to
        // the caller.
        broker.postContent(CHALLENGES_REJECT + "?userId=" + userId + "&challengeId=" + challengeId);
    }

    /**
     * Follows the same null-on-NoPokerDbContentException rule as getChallengedSpot.
     */
    public UserChallenges getUserChallenges(final String userId) {

        ValvirexPlusLogger.i("Getting challenges for userId : [" + userId + "]");

        try {
            return JsonHandler.fromJson(
                    broker.fetchContent(CHALLENGES_FETCH + "?userId=" + userId),
                    UserChallenges.class);
        } catch (NoPokerDbContentException e) {
            e.printStackTrace();
        }
        return null;
    }

    public SpotChallengeSubmittedResult submit(final SpotChallengeRequest spotChallengeRequest) throws ChallengeSubmissionFailedException {

        try {
            ValvirexPlusLogger.i("Submitting challenge to friend [" + spotChallengeRequest.getFriendUserId() + "] for spot [" + spotChallengeRequest.getSpotGuid() + "]");

            String requestJson = JsonHandler.toJson(spotChallengeRequest);

            // Posts requestJson as the body and maps the reply straight to
            // SpotChallengeSubmittedResult.
            SpotChallengeSubmittedResult result = broker.postContentWithHttpPostAndReturnValue(
                CHALLENGES_SUBMIT,
                requestJson,
                SpotChallengeSubmittedResult.class);

            // A null reply is passed on as null, so the spot parsing below runs only for a real
            // reply.
            if (result == null) {
                return null;
            }

            // Convert raw JSON to instance of Spot
            String spotJson = result.getSpotJson();
            // The spot arrives as a JSON string inside the reply, so it needs its own parse into
            // Spot.
            Spot spot = JsonHandler.fromJson(spotJson, Spot.class);
            spot.setRawJson(spotJson);
            result.setSpot(spot);

            return result;

        } catch (IncompatibleVersionException e) {
            // Only a version mismatch is wrapped here; other exceptions pass through uncaught.
            throw new ChallengeSubmissionFailedException(context.getString(R.string.error_message_incompatible_version));
        }
    }
}
