/*
 * Search screen for past games, shown without drawer navigation. onCreate sets up a vertical
 * RecyclerView for the results. It attaches a SearchPastGamesAdapter built with an empty result
 * list and a SearchCompletedCallback that is bound to the same RecyclerView.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchPastGamesActivity extends BaseNavigationActivity
{

	@Override
	public final boolean usesDrawerNavigation()
	{
		return false;
	}


	@Override
	public final int getLayoutResId()
	{
		return R.layout.search_past_games;
	}


	@Override
	public final int getTitleResId()
	{
		return R.string.search_past_games_title;
	}


	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The result list starts empty and is handed to the adapter. After onCreate the adapter
		// holds the only reference this method created.
		final List<PlayedGame> foundPastGames = new ArrayList<>();

		RecyclerView searchResultsRecyclerView = (RecyclerView) findViewById(R.id.found_past_games_container);
		// The layout manager is set before the adapter so the RecyclerView can lay out items as
		// soon as it has any.
		searchResultsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

		// The callback receives the same RecyclerView that the adapter is attached to, so both
		// work on one results view.
		final SearchCompletedCallback searchCompletedCallback = new SearchCompletedCallback(this, searchResultsRecyclerView);
		searchResultsRecyclerView.setAdapter(new SearchPastGamesAdapter(this, foundPastGames, searchCompletedCallback));
	}

}
