/*
 * Opens SearchPastGamesActivity from PastGamesActivity's floating button. The clicked view is
 * ignored.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.content.Intent;
import android.view.View;

public class SearchButtonClickListener implements View.OnClickListener
{

	final PastGamesActivity activity;


	public SearchButtonClickListener(PastGamesActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public final void onClick(View view)
	{
		activity.startActivity(new Intent(activity, SearchPastGamesActivity.class));
	}

}
