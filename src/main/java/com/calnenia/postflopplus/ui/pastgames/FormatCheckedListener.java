/*
 * Keeps the format set in the adapter's search criteria in step with one checkbox. Checking the
 * box adds its GameType and unchecking removes it.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.widget.CompoundButton;

import app.valvirex.spot.GameType;

public class FormatCheckedListener implements CompoundButton.OnCheckedChangeListener
{

	private final SearchPastGamesAdapter adapter;
	private final GameType format;


	public FormatCheckedListener(SearchPastGamesAdapter adapter, GameType format)
	{
		this.adapter = adapter;
		this.format = format;
	}


	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			// The criteria are looked up on every change, so this edits the adapter's current
			// criteria object.
			SearchPastGamesAdapter.getCriteria(adapter).getFormats().add(format);
		}
		else
		{
			SearchPastGamesAdapter.getCriteria(adapter).getFormats().remove(format);
		}
	}

}
