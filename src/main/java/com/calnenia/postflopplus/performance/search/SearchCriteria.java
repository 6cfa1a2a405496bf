/*
 * Holds the filters for a past-games search: lists of spot types, game types and decision
 * qualities, a single tag type and tag color, and a row limit. PastGamesSearch reads each getter
 * to build its WHERE clause and logs toString.
 */
package com.calnenia.postflopplus.performance.search;

import app.game.DecisionQuality;
import app.valvirex.spot.GameType;
import app.valvirex.spot.SpotType;

import veltenix.ShareHandTagType;
import veltenix.VelteNixColorType;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchCriteria {

	/**
	 * Starts at ten rows; every other filter starts empty or null, meaning no restriction.
	 */
	private SearchLimit limit = SearchLimit.TEN;
	private List<SpotType> actionTypes = new ArrayList<>();
	private List<GameType> formats = new ArrayList<>();
	private ShareHandTagType tagType;
	private VelteNixColorType colorType;
	private List<DecisionQuality> resultTypes = new ArrayList<>();

	/**
	 * True when at least one list is non-empty or the tag type or color is set; the limit never
	 * counts. The lists must be non-null, or isEmpty throws.
	 */
	public final boolean hasAnyCriteria() {
		return getActionTypes().isEmpty() &&
				getFormats().isEmpty() &&
				tagType == null &&
				colorType == null &&
				getResultTypes().isEmpty()
				?
				false : true;
	}

	public List<SpotType> getActionTypes() {
		return actionTypes;
	}

	public VelteNixColorType getColorType() {
		return colorType;
	}

	public List<GameType> getFormats() {
		return formats;
	}

	public SearchLimit getLimit() {
		return limit;
	}

	public List<DecisionQuality> getResultTypes() {
		return resultTypes;
	}

	public ShareHandTagType getTagType() {
		return tagType;
	}

	/**
	 * Setters store the given list itself, so later changes the caller makes to it show up in the
	 * next search.
	 */
	public void setActionTypes(List<SpotType> actionTypes) {
		this.actionTypes = actionTypes;
	}

	public void setColorType(VelteNixColorType colorType) {
		this.colorType = colorType;
	}

	public void setFormats(List<GameType> formats) {
		this.formats = formats;
	}

	public void setLimit(SearchLimit limit) {
		this.limit = limit;
	}

	public void setResultTypes(List<DecisionQuality> resultTypes) {
		this.resultTypes = resultTypes;
	}

	public void setTagType(ShareHandTagType tagType) {
		this.tagType = tagType;
	}

	@Override
	public final String toString() {
		return "{" +
				"limit=" + limit +
				", actionTypes=" + String.valueOf(actionTypes) +
				", formats=" + String.valueOf(formats) +
				", tagType=" + tagType +
				", colorType=" + colorType +
				", resultType=" + String.valueOf(resultTypes) +
				"}";
	}

}
