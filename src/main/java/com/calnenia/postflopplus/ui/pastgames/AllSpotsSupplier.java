/*
 * Returns all played spots from the activity's PerformanceRepository. PastGamesActivity hands it
 * to runInBackground with PastGamesLoadCallback.
 */
package com.calnenia.postflopplus.ui.pastgames;

import com.calnenia.postflopplus.ui.util.ValueSupplier;

public class AllSpotsSupplier implements ValueSupplier
{

	final PastGamesActivity activity;


	public AllSpotsSupplier(PastGamesActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public final Object get()
	{
		return PastGamesActivity.getPerformanceService(activity).getAllSpots();
	}

}
