/*
 * Carries one training history row: its database id, overall result, Elo change, counts of
 * decisions per quality, and spot guid. InsertHistoryQuery and RecentHistoryQuery build it. Every
 * field except the guid is final, and every field is exposed only through a getter.
 */
package com.calnenia.postflopplus.training.history;

import java.io.Serializable;

import app.game.DecisionQuality;

public class TrainingHistoryItem implements Serializable {

	
	/**
	 * A fixed serialVersionUID keeps serialized forms readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = -8500170973357878308L;

	private final DecisionQuality result;
	private final long id;
	private final long blundersCount, mistakesCount, oksCount, perfectsCount;
	private String gtoSpotGuid;
	/**
	 * This is held as a long even though InsertHistoryQuery passes an int; RecentHistoryQuery
	 * reads the column as a long.
	 */
	private final long eloChange;
	
	public TrainingHistoryItem(long id, DecisionQuality result, long eloChange, long blundersCount, long mistakesCount, long oksCount, long perfectsCount, String gtoSpotGuid) {
		super();
		this.gtoSpotGuid = gtoSpotGuid;
		this.id = id;
		this.result = result;
		this.eloChange = eloChange;
		this.blundersCount = blundersCount;
		this.mistakesCount = mistakesCount;
		this.oksCount = oksCount;
		this.perfectsCount = perfectsCount;
	}
	
	
	
	public long getBlundersCount() {
		return blundersCount;
	}
	
	
	
	public long getEloChange() {
		return eloChange;
	}



	public String getGtoSpotGuid() {
		return gtoSpotGuid;
	}



	public long getId() {
		return id;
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



	public DecisionQuality getResult() {
		return result;
	}


	
}
