/*
 * Holds one user's challenges, split into completed, open and submitted lists next to the user's
 * id and name. ChallengeService.getChallenges builds it from the server's JSON with
 * JsonHandler.fromJson. The list getters create a missing list on first read, so callers can
 * iterate or add without checking for null.
 */
package challenge;

import java.util.ArrayList;
import java.util.List;

/**
 * The no-argument constructor leaves every field null, so each list appears only through a setter
 * or its lazy getter.
 */
public class ChallengeListResponse {

	private String userId;
	private String name;
	private List<CompletedChallengeResponse> completedChallengeResponses;
	private List<OpenChallengeResponse> openChallengeResponses;
	private List<SubmittedChallengeResponse> submittedChallengeResponses;

	public ChallengeListResponse(){
	}
	
	/**
	 * The new empty list is stored in the field before it is returned, so items added to it stay
	 * visible on later calls. After setCompletedChallengeResponses(null), the next call makes a
	 * fresh empty list again.
	 */
	public List<CompletedChallengeResponse> getCompletedChallengeResponses() {
		if(completedChallengeResponses == null){
			completedChallengeResponses = new ArrayList<CompletedChallengeResponse>();
		}
		return completedChallengeResponses;
	}

	public String getName() {
		return name;
	}

	/**
	 * Uses the same lazy creation as the completed list. An absent or null open list reads as
	 * empty, never null.
	 */
	public List<OpenChallengeResponse> getOpenChallengeResponses() {
		if(openChallengeResponses == null){
			openChallengeResponses = new ArrayList<OpenChallengeResponse>();
		}
		return openChallengeResponses;
	}

	/**
	 * Uses the same lazy creation for the submitted list. The created list is kept in the field,
	 * so repeated calls return the same instance.
	 */
	public List<SubmittedChallengeResponse> getSubmittedChallengeResponses() {
		if(submittedChallengeResponses == null){
			submittedChallengeResponses = new ArrayList<SubmittedChallengeResponse>();
		}
		return submittedChallengeResponses;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Stores the caller's list itself, so later changes the caller makes to that list show through
	 * the getter.
	 */
	public void setCompletedChallengeResponses(
			List<CompletedChallengeResponse> completedChallengeResponses) {
		this.completedChallengeResponses = completedChallengeResponses;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOpenChallengeResponses(
			List<OpenChallengeResponse> openChallengeResponses) {
		this.openChallengeResponses = openChallengeResponses;
	}

	public void setSubmittedChallengeResponses(
			List<SubmittedChallengeResponse> submittedChallengeResponses) {
		this.submittedChallengeResponses = submittedChallengeResponses;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
