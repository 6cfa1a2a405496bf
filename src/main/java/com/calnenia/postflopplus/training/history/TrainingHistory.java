/*
 * Holds one row of training_gto_history, built either from a queried row or from the values that
 * GtoTrainingHistoryService has just inserted. There are no setters, so every value is fixed at
 * construction, and the fixed serialVersionUID keeps the serialized form stable while the fields
 * stay compatible.
 */
package com.calnenia.postflopplus.training.history;

import com.calnenia.postflopplus.training.GtoAssessmentResultType;

import java.io.Serializable;

/**
 * See {@link GtoTrainingHistoryService} for more context on intent of this class
 */
public class TrainingHistory implements Serializable {

    private static final long serialVersionUID = -8500170973357878308L;

    private String gtoSpotGuid;

    private final GtoAssessmentResultType result;

    private final long eloChange;

    /**
     * Row id from the table; after recordCompleted it is whatever the insert returned.
     */
    private final long id;

    private final long blundersCount;

    private final long mistakesCount;

    private final long oksCount;

    private final long perfectsCount;

    /**
     * The parameter order differs from the field order: id, result and elo change come first, the
     * four counts follow, and the spot guid comes last.
     */
    public TrainingHistory(long id, GtoAssessmentResultType result, long eloChange, long blundersCount, long mistakesCount, long oksCount, long perfectsCount, String gtoSpotGuid) {
        this.gtoSpotGuid = gtoSpotGuid;
        this.id = id;
        this.result = result;
        this.eloChange = eloChange;
        this.blundersCount = blundersCount;
        this.mistakesCount = mistakesCount;
        this.oksCount = oksCount;
        this.perfectsCount = perfectsCount;
    }

    public String getGtoSpotGuid() {
        return gtoSpotGuid;
    }

    public long getBlundersCount() {
        return blundersCount;
    }

    public long getMistakesCount() {
        return mistakesCount;
    }

    public long getOksCount() {
        return oksCount;
    }

    public long getPerfectsCount() {
        return perfectsCount;
    }

    public long getEloChange() {
        return eloChange;
    }

    public long getId() {
        return id;
    }

    public GtoAssessmentResultType getResult() {
        return result;
    }

}
