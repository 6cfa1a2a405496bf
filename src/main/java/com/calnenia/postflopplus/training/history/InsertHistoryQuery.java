/*
 * Writes one finished training result as a new row of training_gto_history and returns the same
 * values as a TrainingHistoryItem that carries the new row id. TrainingHistoryRepository builds it
 * with the counts, Elo change and spot guid, and execute performs the insert.
 */
package com.calnenia.postflopplus.training.history;

import android.content.ContentValues;

import app.game.DecisionQuality;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;

public class InsertHistoryQuery extends DatabaseOperation {

	final TrainingHistoryRepository repository;
	final DecisionQuality resultType;
	final long blunders;
	final long mistakes;
	final long oks;
	final long perfects;
	final String gtoSpotGuid;
	final int eloChange;
	
	public InsertHistoryQuery(TrainingHistoryRepository repository,
			DecisionQuality resultType, long blunders, long mistakes, long oks, long perfects, int eloChange, String gtoSpotGuid) {
		this.repository = repository;
		this.resultType = resultType;
		this.blunders = blunders;
		this.mistakes = mistakes;
		this.oks = oks;
		this.perfects = perfects;
		this.eloChange = eloChange;
		this.gtoSpotGuid = gtoSpotGuid;
	}
	
	@Override
	public final Object execute() {
		ContentValues content = new ContentValues();
		
		// The creation time is stored in the row but is not carried into the returned item.
		content.put("created_on", System.currentTimeMillis());
		// The enum constant's name is stored so that RecentHistoryQuery and ResultCountsQuery can
		// turn it back with valueOf; a null result type throws here, before any insert.
		content.put("result", this.resultType.name());
		content.put("decision_blunders", this.blunders);		
		content.put("decision_mistakes", this.mistakes);
		content.put("decision_oks", this.oks);
		content.put("decision_perfects", this.perfects);
		content.put("elo_change", this.eloChange);
		content.put("gto_spot_guid", this.gtoSpotGuid);
		
		long id = getDatabase().insert("training_gto_history", null, content);
		// The id is whatever the insert call returned for this row.
		return new TrainingHistoryItem(id, resultType, eloChange, blunders, mistakes, oks, perfects, gtoSpotGuid);
	}

}
