/*
 * Counts stored training results per result type and folds them into a ResultSummary with three
 * buckets. The SQL groups rows by the stored enum name, and the loop adds each group's count to
 * its bucket.
 */
package com.calnenia.postflopplus.training.history;

import android.database.Cursor;

import app.game.DecisionQuality;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;

public class ResultCountsQuery extends DatabaseOperation {

	final TrainingHistoryRepository repository;

	public ResultCountsQuery(TrainingHistoryRepository trainingHistoryRepository) {
		this.repository = trainingHistoryRepository;
	}
	
	@Override
	public final Object execute() {
		String query = "select count(1) as sub_total, result FROM training_gto_history GROUP BY result";
		Cursor c = queryRawWithArgs(query, new String[] { });
		c.moveToFirst();
		
		int blunderCount = 0;
		int okCount = 0;
		int perfectCount = 0;

		while(!c.isAfterLast()) {
			int totalForResult = c.getInt(0);
			DecisionQuality resultType = DecisionQuality.valueOf(c.getString(1));

			switch (resultType) {
				// MISTAKE and BLUNDER groups add into the same counter, which becomes
				// ResultSummary's mistakeOrBlunder value.
				case MISTAKE:
				case BLUNDER:
					blunderCount += totalForResult;
					break;
				case OK:
					okCount += totalForResult;
					break;
				case PERFECT:
					perfectCount += totalForResult;
					break;
			}

			c.moveToNext();
		}
		
		// The argument order is perfect, mistake-or-blunder, ok, which matches the constructor's
		// parameter order.
		return new ResultSummary(perfectCount, blunderCount, okCount);
	}

}
