/*
 * Keeps the action-type set in the adapter's search criteria in step with one checkbox. Checking
 * the box adds its SpotType and unchecking removes it.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.widget.CompoundButton;

import app.valvirex.spot.SpotType;

public class ActionTypeCheckedListener implements CompoundButton.OnCheckedChangeListener
{

	private final SearchPastGamesAdapter adapter;
	private final SpotType spotType;


	public ActionTypeCheckedListener(SearchPastGamesAdapter adapter, SpotType spotType)
	{
		this.adapter = adapter;
		this.spotType = spotType;
	}


	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			// The criteria are fetched on every change rather than cached, so each edit goes to
			// whatever criteria the adapter holds at that moment.
			SearchPastGamesAdapter.getCriteria(adapter).getActionTypes().add(spotType);
		}
		else
		{
			SearchPastGamesAdapter.getCriteria(adapter).getActionTypes().remove(spotType);
		}
	}

}
