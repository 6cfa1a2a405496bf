/*
 * Lists the user's played spots grouped by game format. onCreate creates the PerformanceRepository
 * and loads all spots in the background through AllSpotsSupplier, with PastGamesLoadCallback as
 * the callback. The refresh menu item repeats that load. The static accessors let helper classes
 * read and set the activity's private view state: the per-format view map, the view pager, the
 * pager adapter and the tab layout. showSpotsForFormat fills one format's list. The floating
 * button opens SearchPastGamesActivity.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PerformanceRepository;
import com.calnenia.postflopplus.performance.PlayedSpot;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;
import com.calnenia.postflopplus.ui.spot.SpotPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.valvirex.spot.GameType;

/**
 * This activity shows a user's past games.
 */
public class PastGamesActivity extends BaseNavigationActivity
{

	public static final int UNSET_VALUE = 0;

	/**
	 * Maps each GameType to the page view that holds its spot list. It stays null until
	 * setSpotFormatViewContainer is called, so showSpotsForFormat must not run before then.
	 */
	private Map<GameType, View> spotFormatViewContainer;

	private ViewPager all_spots_view_pager;

	private PagerAdapter pagerAdapter;

	private TabLayout tabLayout;

	private PerformanceRepository performanceService;


	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Created before the background load starts, because AllSpotsSupplier reads it through
		// getPerformanceService.
		performanceService = new PerformanceRepository(this);

		tabLayout = (TabLayout) findViewById(R.id.tab_layout);

		runInBackground(new AllSpotsSupplier(this), new PastGamesLoadCallback(this), true);

		// Button to search past games
		View fab = findViewById(R.id.fab);
		fab.setOnClickListener(new SearchButtonClickListener(this));
	}


	@Override
	public final int getLayoutResId()
	{
		return R.layout.past_games_home;
	}


	@Override
	public final int getTitleResId()
	{
		return R.string.menu_past_games_title;
	}


	@Override
	public final boolean usesDrawerNavigation()
	{
		return true;
	}


	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.past_games_home_menu, menu);
		// The menu is inflated first, then the superclass's result is returned so base behaviour
		// is kept.
		return super.onCreateOptionsMenu(menu);
	}


	/**
	 * This method is called when one of the menu items is selected.
	 *
	 * @param item
	 * 		item the user selected
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		// Refresh reruns the same load as onCreate with a new supplier and callback. Any other
		// item falls through to the superclass.
		if (item.getItemId() == R.id.action_menu_refresh)
		{
			// refresh by reloading the played spots
			runInBackground(new AllSpotsSupplier(this), new PastGamesLoadCallback(this), true);
			return true;
		}
		else
		{
			return super.onOptionsItemSelected(item);
		}
	}


	/**
	 * Sorts the caller's list in place with PlayedSpotComparator, so the caller sees the new
	 * order. It then finds the page view for gameType and gives its RecyclerView a vertical
	 * LinearLayoutManager and a new SpotSummaryAdapter. If gameType has no entry, get returns null
	 * and the findViewById call throws NullPointerException.
	 */
	public static void showSpotsForFormat(PastGamesActivity activity, GameType gameType, List<PlayedSpot> spots, boolean invertPlayerPositionsDisplay)
	{
		// Initialize the list of spots stored in the adapter
		Collections.sort(spots, new PlayedSpotComparator(activity));
		View spotFormatView = activity.spotFormatViewContainer.get(gameType);
		RecyclerView summarySpotsContainer = (RecyclerView) spotFormatView.findViewById(R.id.all_spots_container);
		summarySpotsContainer.setLayoutManager(new LinearLayoutManager(activity));
		// The adapter gets an array built from the sorted list, so later changes to the list's
		// size are not reflected in it.
		summarySpotsContainer.setAdapter(new SpotSummaryAdapter(activity, invertPlayerPositionsDisplay, spots.toArray(new PlayedSpot[0])));
	}


	public static ViewPager getAllSpotsViewPager(PastGamesActivity activity)
	{
		return activity.all_spots_view_pager;
	}


	public static PerformanceRepository getPerformanceService(PastGamesActivity activity)
	{
		return activity.performanceService;
	}


	/**
	 * The map is returned as a raw Map, so callers must cast keys to GameType and values to View
	 * themselves.
	 */
	public static Map getSpotFormatViewContainer(PastGamesActivity activity)
	{
		return activity.spotFormatViewContainer;
	}


	public static void setSpotFormatViewContainer(PastGamesActivity activity, HashMap<GameType, View> spotFormatViewContainer)
	{
		activity.spotFormatViewContainer = spotFormatViewContainer;
	}


	public static void setAllSpotsViewPager(PastGamesActivity activity, ViewPager all_spots_view_pager)
	{
		activity.all_spots_view_pager = all_spots_view_pager;
	}


	/**
	 * Takes a SpotPagerAdapter but stores it as a PagerAdapter, which is the type
	 * getPagerAdapter returns.
	 */
	public static void setPagerAdapter(PastGamesActivity activity, SpotPagerAdapter spotPagerAdapter)
	{
		activity.pagerAdapter = spotPagerAdapter;
	}


	public static PagerAdapter getPagerAdapter(PastGamesActivity activity)
	{
		return activity.pagerAdapter;
	}


	/**
	 * This is the value cached in onCreate, so it is null only if the layout has no tab_layout
	 * view.
	 */
	public static TabLayout getTabLayout(PastGamesActivity activity)
	{
		return activity.tabLayout;
	}

}
