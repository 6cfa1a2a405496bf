/*
 * Keeps the result-type set in the adapter's search criteria in step with one checkbox. Checking
 * the box adds its DecisionQuality and unchecking removes it.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.widget.CompoundButton;

import app.game.DecisionQuality;

public class ResultTypeCheckedListener implements CompoundButton.OnCheckedChangeListener
{

	private final SearchPastGamesAdapter adapter;
	private final DecisionQuality resultType;


	public ResultTypeCheckedListener(SearchPastGamesAdapter adapter, DecisionQuality resultType)
	{
		this.adapter = adapter;
		this.resultType = resultType;
	}


	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			// The criteria are fetched on every change rather than held, so the edit lands on the
			// adapter's current criteria.
			SearchPastGamesAdapter.getCriteria(adapter).getResultTypes().add(resultType);
		}
		else
		{
			SearchPastGamesAdapter.getCriteria(adapter).getResultTypes().remove(resultType);
		}
	}

}
