/*
 * Client calls for challenges, built on a WebService bound to the Android Context. Each call
 * builds a relative endpoint path and logs its arguments. It fetches the challenge list or one
 * open challenge's spot, rejects a challenge, or submits a new one. Replies come back as JSON. The
 * spot JSON is parsed into SpotData and kept alongside the parsed object as raw text.
 */
package challenge;

import android.content.Context;

import com.calnenia.postflopplus.R;

import app.game.SpotData;
import com.calnenia.postflopplus.broker.IncompatibleVersionException;
import com.calnenia.postflopplus.challenge.ChallengeSubmissionFailedException;
import app.webservice.NetworkException;
import app.webservice.WebService;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class ChallengeService {

	/**
	 * Endpoint paths are relative and handed to WebService as they are. The query strings are
	 * concatenated from the ids exactly as passed in.
	 */
	private static final String CHALLENGES_FETCH = "challenges/fetchChallenges";
	private static final String CHALLENGES_SUBMIT = "challenges/submit";
	private static final String CHALLENGES_SPOT_FETCH = "challenges/fetchOpenChallengeSpot";
	private static final String CHALLENGES_REJECT = "challenges/rejectChallenges";
	
	/**
	 * The Context is kept so that error messages can be loaded from string resources.
	 */
	private final Context context;
	private final WebService broker;
	
	public ChallengeService(Context context){
		this.context = context;
		this.broker = new WebService(context);
	}
	
	/**
	 * Returns null when the spot could not be fetched.
	 */
	public SpotData getOpenChallengeSpot(String userId, String challengeId) {

		ValvirexPlusLogger.log("Getting spotJson for challenge [" + challengeId + "] for userId : [" + userId + "]");

		// Stays null if getData throws NetworkException. That is how the documented null return
		// comes about.
		SpotData result = null;
		try {
			String fetchUrl = CHALLENGES_SPOT_FETCH + "?userId=" + userId + "&challengeId=" + challengeId;
			String spotJson = broker.getData(fetchUrl);
			result = JsonHandler.fromJson(SpotData.class, spotJson);
			// The raw JSON is stored on the parsed SpotData so the original text stays available
			// next to the object.
			result.setRawJson(spotJson);

		} catch (NetworkException e) {
			// The failure is only printed. The caller learns of it through the null return alone.
			e.printStackTrace();
		}
		return result;
	}	
	
	public ChallengeListResponse getChallenges(String userId){

		ValvirexPlusLogger.log("Getting challenges for userId : [" + userId + "]");
		
		// Returns null when the request fails with NetworkException, so callers must check for
		// null before reading the lists.
		ChallengeListResponse result = null;
		try {
			String fetchUrl = CHALLENGES_FETCH + "?userId=" + userId;			
			result = JsonHandler.fromJson(ChallengeListResponse.class, broker.getData(fetchUrl));
		} catch (NetworkException e) {
			e.printStackTrace();
		}		

		return result;		
	}

	public void rejectChallenge(String userId, String challengeId) {

		ValvirexPlusLogger.log("Rejecting challenge [" + challengeId + "] for userId : [" + userId + "]");

		// The POST goes to the rejection path, with both ids in the query string. No request body
		// or result is used.
		String fetchUrl = CHALLENGES_REJECT + "?userId=" + userId + "&challengeId=" + challengeId;
		broker.postContent(fetchUrl);
	}
	
	/**
	 * Returns null if the server gave no response.
	 */
	public SubmitChallengeResponse submitChallenge(SubmitChallengeRequest request) throws ChallengeSubmissionFailedException {
		
		try {			
			ValvirexPlusLogger.log("Submitting challenge to friend [" + request.getFriendUserId() + "] for spot [" + request.getSpotGuid() + "]");
			String requestJson = JsonHandler.toJson(request);
			// The request object travels as a JSON body. WebService maps the reply straight into
			// SubmitChallengeResponse.
			SubmitChallengeResponse result = broker.postForValue(SubmitChallengeResponse.class, CHALLENGES_SUBMIT, requestJson);
			
			if(result == null){
				return null;
			}
			
			// The server sends the spot as an embedded JSON string. Parsing it here and calling
			// setSpot means callers get both the text and the SpotData from one object.
			String spotJson = result.getSpotJson();
			SpotData spot = JsonHandler.fromJson(SpotData.class, spotJson);
			spot.setRawJson(spotJson);
			result.setSpot(spot);
			
			return result;
			
		} catch (IncompatibleVersionException e) {
			throw new ChallengeSubmissionFailedException(context.getString(R.string.error_message_incompatible_version));
		}
	}	
}
