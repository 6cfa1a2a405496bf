/*
 * Everything ChallengesService.getUserChallenges returns for one user: an id, a name, and three
 * lists of challenges (completed, open and submitted). The list getters never return null: a
 * missing list is replaced by an empty ArrayList that is stored in the field. Later calls
 * therefore return that same list, and items added to it persist.
 */
package com.calnenia.postflopplus.challenge;

import java.util.ArrayList;
import java.util.List;

public class UserChallenges {

    private String userId;

    private String name;

    /**
     * Holds SpotCompletedChallengeResponse entries; it may be null until the getter first runs.
     */
    private List<SpotCompletedChallengeResponse> completedChallengeResponses;

    private List<SpotOpenChallengeResponse> openChallengeResponses;

    private List<SpotSubmittedChallengeResponse> submittedChallengeResponses;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SpotCompletedChallengeResponse> getCompletedChallengeResponses() {
        // A reply without this list still gives callers an empty list they can iterate.
        if (completedChallengeResponses == null) {
            completedChallengeResponses = new ArrayList<>();
        }
        return completedChallengeResponses;
    }

    /**
     * A setter may store null again; the next getter call then replaces it with a new empty list.
     */
    public void setCompletedChallengeResponses(List<SpotCompletedChallengeResponse> completedChallengeResponses) {
        this.completedChallengeResponses = completedChallengeResponses;
    }

    public List<SpotOpenChallengeResponse> getOpenChallengeResponses() {
        if (openChallengeResponses == null) {
            // Created and stored in the same way as the completed list, so a missing open list
            // also reads as empty.
            openChallengeResponses = new ArrayList<>();
        }
        return openChallengeResponses;
    }

    public void setOpenChallengeResponses(List<SpotOpenChallengeResponse> openChallengeResponses) {
        this.openChallengeResponses = openChallengeResponses;
    }

    public List<SpotSubmittedChallengeResponse> getSubmittedChallengeResponses() {
        // The same lazy creation applies to the submitted list.
        if (submittedChallengeResponses == null) {
            submittedChallengeResponses = new ArrayList<>();
        }
        return submittedChallengeResponses;
    }

    public void setSubmittedChallengeResponses(List<SpotSubmittedChallengeResponse> submittedChallengeResponses) {
        this.submittedChallengeResponses = submittedChallengeResponses;
    }
}
