/*
 * Holds one player's outcome in a challenge: an assessment result type, a rating change, an
 * acceptance time, and counts of decisions in four grades (perfect, ok, mistake, blunder).
 * SpotChallenge keeps one of these per player. Every field is filled only through setters.
 */
package com.calnenia.postflopplus.challenge;

import com.calnenia.postflopplus.training.GtoAssessmentResultType;

public class SpotChallengeResult {

    private GtoAssessmentResultType resultType;

    /**
     * Stored as a signed long, so a rating drop can be carried as a negative value.
     */
    private long eloChange;

    /**
     * A long timestamp; unlike SpotChallenge.createdOn, it has no Date helper here.
     */
    private long acceptedOn;

    /**
     * The four decision counts are independent, and nothing here checks that they add up to any
     * total.
     */
    private long decisionPerfectCount;

    private long decisionOkCount;

    private long decisionMistakeCount;

    private long decisionBlunderCount;

    public long getEloChange() {
        return eloChange;
    }

    public void setEloChange(long eloChange) {
        this.eloChange = eloChange;
    }

    public GtoAssessmentResultType getResultType() {
        return resultType;
    }

    public void setResultType(GtoAssessmentResultType resultType) {
        this.resultType = resultType;
    }

    public long getAcceptedOn() {
        return acceptedOn;
    }

    public void setAcceptedOn(long acceptedOn) {
        this.acceptedOn = acceptedOn;
    }

    public long getDecisionPerfectCount() {
        return decisionPerfectCount;
    }

    public void setDecisionPerfectCount(long decisionPerfectCount) {
        this.decisionPerfectCount = decisionPerfectCount;
    }

    public long getDecisionOkCount() {
        return decisionOkCount;
    }

    public void setDecisionOkCount(long decisionOkCount) {
        this.decisionOkCount = decisionOkCount;
    }

    public long getDecisionMistakeCount() {
        return decisionMistakeCount;
    }

    public void setDecisionMistakeCount(long decisionMistakeCount) {
        this.decisionMistakeCount = decisionMistakeCount;
    }

    public long getDecisionBlunderCount() {
        return decisionBlunderCount;
    }

    public void setDecisionBlunderCount(long decisionBlunderCount) {
        this.decisionBlunderCount = decisionBlunderCount;
    }
}
