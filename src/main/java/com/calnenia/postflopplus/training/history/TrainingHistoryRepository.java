/*
 * Entry point to the training history table and to the stored Elo rating. Each public method wraps
 * one DatabaseOperation in a new DatabaseRunner and casts what comes back, so each cast must match
 * the type that operation's execute builds. Recording a result also moves the Elo kept in the
 * SpotStore before the history row is written.
 */
package com.calnenia.postflopplus.training.history;

import android.content.Context;
import android.database.Cursor;

import app.game.DecisionQuality;
import app.game.SpotStore;

import com.calnenia.postflopplus.sqlite.DatabaseOperation;
import com.calnenia.postflopplus.sqlite.DatabaseRunner;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.List;

public class TrainingHistoryRepository {

	private final Context context;
	private final SpotStore trainMeTrackingRegistry;
	
	public TrainingHistoryRepository(Context context) {
		this.context = context;
		this.trainMeTrackingRegistry = new SpotStore(context);
	}
	
	public final List<TrainingHistoryItem> getRecentHistory() {
		long timeStarting = System.currentTimeMillis();
		final int numberOfItemsToRetrieve = 100;
		// The cast holds because RecentHistoryQuery returns an ArrayList of TrainingHistoryItem,
		// oldest first.
		List<TrainingHistoryItem> runningList = (List<TrainingHistoryItem>) new DatabaseRunner(context).run(new RecentHistoryQuery(this, numberOfItemsToRetrieve));
		long timeTaken = System.currentTimeMillis() - timeStarting;
		ValvirexPlusLogger.debug("Duration to fetch past [" + numberOfItemsToRetrieve + "] training history items : [" + timeTaken + "]ms");
		return runningList;
	}


	
	public final ResultSummary getResultSummary() {
		// ResultCountsQuery returns a ResultSummary, which is what this cast expects.
		return (ResultSummary) new DatabaseRunner(context).run(new ResultCountsQuery(this));
	}

	/**
	 * Elo is adjusted before the row is inserted. For example, a stored Elo of 1200 with an
	 * eloChange of -15 becomes 1185, and the new row records -15.
	 */
	public final TrainingHistoryItem recordResult(final DecisionQuality resultType, final String gtoSpotGuid, final int eloChange, final long blunders, final long mistakes, final long oks, final long perfects) {
		ValvirexPlusLogger.info("Recording eloChange [" + eloChange + "] for result type[" + resultType + "] and guid [" + gtoSpotGuid + "]");
		
		int currentElo = this.trainMeTrackingRegistry.getElo();
		int newElo = currentElo + eloChange;
		ValvirexPlusLogger.info("Applying eloChange [" + eloChange + "] to existing elo [" + currentElo + "] to result in new elo [" + newElo + "]");
		this.trainMeTrackingRegistry.setElo(newElo);
		
		// The returned item carries the id produced by the insert, which the next log line
		// reports.
		TrainingHistoryItem item = (TrainingHistoryItem) new DatabaseRunner(context).run(new InsertHistoryQuery(this, resultType, blunders, mistakes, oks, perfects, eloChange, gtoSpotGuid));
		ValvirexPlusLogger.debug("Saved training history with id [" + item.getId() + "]");
		return item;
	}
	
	public int getCount() {
		// The unboxing relies on the anonymous operation returning getInt's value boxed as an
		// Integer. Moving to the first row is enough because count(1) without GROUP BY yields
		// exactly one row.
		return (Integer) new DatabaseRunner(context).run(new DatabaseOperation() {
			@Override
			public final Object execute() {
				Cursor c = queryRawWithArgs("SELECT count(1) FROM training_gto_history", new String[0]);
				c.moveToFirst();
				return c.getInt(0);
			}
		});
	}
	
}
