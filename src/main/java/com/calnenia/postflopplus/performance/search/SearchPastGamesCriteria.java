/*
 * Mutable filter bean for a past-games search: a result limit, list filters on spot types, formats
 * and assessment results, and single optional tag and color filters. SearchPastGamesService reads
 * it to build its WHERE clause. There, each non-empty list becomes an OR group, and all groups and
 * single filters are ANDed together. A default-constructed instance filters nothing and asks for
 * ten results.
 */
package com.calnenia.postflopplus.performance.search;

import com.calnenia.postflopplus.sharedhands.ShareHandTagType;
import com.calnenia.postflopplus.sharedhands.VelteNixColorType;
import com.calnenia.postflopplus.spots.AvailableSpotType;
import com.calnenia.postflopplus.spots.SpotFormat;
import com.calnenia.postflopplus.training.GtoAssessmentResultType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class SearchPastGamesCriteria {

    public SearchPastGamesCriteria() { }

    /**
     * Results length
     */
    private SearchPastGamesLimit limit = SearchPastGamesLimit.TEN;

    /**
     * Action types filter
     */
    private List<AvailableSpotType> actionTypes = new ArrayList<>();

    /**
     * Format filter
     */
    private List<SpotFormat> formats = new ArrayList<>();

    /**
     * Optional shared hand tag filter
     */
    private ShareHandTagType tagType;

    /**
     * Also optional color filter
     */
    private VelteNixColorType colorType;

    /**
     * Like the other list filters, an empty list means no restriction. Setters store the given
     * list itself, and a null list makes noFilterCriteria throw on isEmpty.
     */
    private List<GtoAssessmentResultType> resultTypes = new ArrayList<>();


    public List<GtoAssessmentResultType> getResultTypes() {
        return resultTypes;
    }

    public void setResultTypes(List<GtoAssessmentResultType> resultTypes) {
        this.resultTypes = resultTypes;
    }

    public ShareHandTagType getTagType() {
        return tagType;
    }

    public void setTagType(ShareHandTagType tagType) {
        this.tagType = tagType;
    }

    public VelteNixColorType getColorType() {
        return colorType;
    }

    public void setColorType(VelteNixColorType colorType) {
        this.colorType = colorType;
    }

    public List<SpotFormat> getFormats() {
        return formats;
    }

    public void setFormats(List<SpotFormat> formats) {
        this.formats = formats;
    }

    public List<AvailableSpotType> getActionTypes() {
        return actionTypes;
    }

    public void setActionTypes(List<AvailableSpotType> actionTypes) {
        this.actionTypes = actionTypes;
    }

    public void setLimit(SearchPastGamesLimit limit) {
        this.limit = limit;
    }

    public SearchPastGamesLimit getLimit() {
        return limit;
    }

    @Override
    public String toString() {
        return "{" +
                "limit=" + limit +
                ", actionTypes=" + ArrayUtils.toString(actionTypes) +
                ", formats=" + ArrayUtils.toString(formats) +
                ", tagType=" + tagType +
                ", colorType=" + colorType +
                ", resultType=" + ArrayUtils.toString(resultTypes) +
                "}";
    }

    /**
     * Tells the search whether to build any WHERE conditions at all; true as soon as one list is
     * non-empty or one single filter is set.
     */
    public boolean hasFilterCriteria() {
        return !noFilterCriteria();
    }

    private boolean noFilterCriteria() {
        // Lists are checked for emptiness and the two enums for null; every condition must hold
        // for the criteria to count as unfiltered.
        return this.getActionTypes().isEmpty() &&
                this.getFormats().isEmpty() &&
                this.tagType == null &&
                this.colorType == null &&
                this.getResultTypes().isEmpty();
    }

}
