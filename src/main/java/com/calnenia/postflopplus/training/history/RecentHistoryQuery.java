/*
 * Reads the newest training history rows and returns them as TrainingHistoryItem objects, oldest
 * first. The row limit comes from the constructor and is bound as the only query argument. execute
 * walks the cursor once and builds one item per row.
 */
package com.calnenia.postflopplus.training.history;

import android.database.Cursor;

import app.game.DecisionQuality;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecentHistoryQuery extends DatabaseOperation {

	final TrainingHistoryRepository repository;
	final int itemsToRetrieve;
	
	public RecentHistoryQuery(TrainingHistoryRepository repository, int itemsToRetrieve) {
		this.repository = repository;
		this.itemsToRetrieve = itemsToRetrieve;
	}
	
	@Override
	public final Object execute() {
		// Sorting by id descending with LIMIT picks the newest rows: with a limit of 100 and ids 1
		// to 250 stored, ids 250 down to 151 come back.
		Cursor c = queryRawWithArgs("SELECT "
				+ "id, "
				+ " gto_spot_guid, "
				+ "result, "
				+ "elo_change,"
				+ "decision_blunders, "
				+ "decision_mistakes, "
				+ "decision_oks, "
				+ "decision_perfects "
				+ "FROM training_gto_history ORDER BY id DESC LIMIT ?", 
				new String[] { String.valueOf(this.itemsToRetrieve) });
		c.moveToFirst();
		
		List<TrainingHistoryItem> runningList = new ArrayList<>();
		// On an empty table the cursor already sits after the last row, so the loop never runs and
		// an empty list is returned.
		while (!c.isAfterLast()) {
			long id = c.getLong(c.getColumnIndex("id"));
			long eloChange = c.getLong(c.getColumnIndex("elo_change"));
			long decisionBlunders = c.getLong(c.getColumnIndex("decision_blunders"));
			long decisionMistakes = c.getLong(c.getColumnIndex("decision_mistakes"));
			long decisionOks = c.getLong(c.getColumnIndex("decision_oks"));
			long decisionPerfects = c.getLong(c.getColumnIndex("decision_perfects"));
			String gtoSpotGuid = c.getString(c.getColumnIndex("gto_spot_guid"));
			// valueOf throws IllegalArgumentException if the stored text is not the name of a
			// DecisionQuality constant.
			DecisionQuality result = DecisionQuality.valueOf(c.getString(c.getColumnIndex("result")));
			
			runningList.add(new TrainingHistoryItem(id, result, eloChange, decisionBlunders, decisionMistakes, decisionOks, decisionPerfects, gtoSpotGuid));
			c.moveToNext();
		}
		// Reversing turns the newest-first cursor order into oldest-first, so the example above
		// yields ids 151 up to 250.
		Collections.reverse(runningList);
		return runningList;
	}

}
