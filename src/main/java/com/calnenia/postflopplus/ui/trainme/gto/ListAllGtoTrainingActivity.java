/*
 * Lists the available training spots, one page per game type. onCreate looks up the tab layout,
 * then loads spots in the background with AvailableSpotsSupplier and passes them to
 * AllSpotsLoadedCallback. The static setters let that code install the pager, its adapter and the
 * map of per-format page views. populateSpots fills one format's page. For each stack size it adds
 * a "N BB" header followed by rows of up to three cells, one per spot type that has spots at that
 * size. Tapping a cell hands its format, type and stack size to SpotClickListener. The options
 * menu adds a search entry.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;
import com.calnenia.postflopplus.ui.search.SearchSpotsActivity;
import com.calnenia.postflopplus.ui.spot.SpotPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.viewpager.widget.PagerAdapter;
import app.valvirex.spot.GameType;
import app.valvirex.spot.Spot;
import app.valvirex.spot.SpotLoader;
import app.valvirex.spot.SpotType;

public class ListAllGtoTrainingActivity extends BaseNavigationActivity {
	/**
	 * The index mod taken from this value picks from rowCellIdsList, which holds three cell ids,
	 * so the two must agree.
	 */
	public static final int STACKSIZE_CELLS_PER_ROW = 3;

	private PagerAdapter pagerAdapter;
	private ViewPager all_spots_view_pager;
	private TabLayout tabLayout;
	/**
	 * populateSpots looks up the format here and needs an entry whose view contains
	 * all_spots_container.
	 */
	private Map<GameType, View> spotFormatViewContainer;

	private final SpotLoader availableSpotService = new SpotLoader(this);

	

	@Override
	public final int getTitleResId() {
		return R.string.training_title;
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.parent_train_me;
	}

	@Override
	public final boolean usesDrawerNavigation() {
		return true;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		tabLayout = (TabLayout) findViewById(R.id.tab_layout);

		runInBackground(new AvailableSpotsSupplier(this), new AllSpotsLoadedCallback(this), true);
	}

	public static void populateSpots(ListAllGtoTrainingActivity activity, GameType spotFormat, List<Spot> spots) {
		ViewGroup parent = ((ViewGroup)activity.spotFormatViewContainer.get(spotFormat).findViewById(R.id.all_spots_container));

		// Holds the number of spots for each pair of spot type and int stack size.
		Map<SpotTypeStackKey, Integer> map = new HashMap<SpotTypeStackKey, Integer>();

		List<SpotType> spotTypes = new ArrayList<>();
		List<Integer> stacksizes = new ArrayList<>();
		// A single pass collects the distinct types and stack sizes (list contains keeps each
		// once) and counts each pair.
		for (Spot spot : spots) {
			SpotType type = spot.getType();
			if (!spotTypes.contains(type)) {
				spotTypes.add(type);
			}

			// Stack sizes are grouped by their int value.
			int stacksize = (int)spot.getPreflopStartingStacksize();
			if (!stacksizes.contains(stacksize)) {
				stacksizes.add(stacksize);
			}

			SpotTypeStackKey key = new SpotTypeStackKey(type, stacksize);
			Integer count = map.get(key);
			if (count == null) {
				count = 0;
			}

			map.put(key, count+1);
		}

		// Sorting makes headers run from the smallest stack size up, with cells in SpotType's
		// natural order under each header.
		Collections.sort(spotTypes);
		Collections.sort(stacksizes);

		Integer rowCellIds[] = new Integer[]{R.id.all_spots_stacksize_row_cell_1, R.id.all_spots_stacksize_row_cell_2, R.id.all_spots_stacksize_row_cell_3};
		final List<Integer> rowCellIdsList = Arrays.asList(rowCellIds);

		for (Integer stacksize : stacksizes) {
			ViewGroup stacksize_header = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.all_spots_game_type_header, null);
			TextView label = (TextView) stacksize_header.findViewById(R.id.all_spots_game_type_header_text);
			label.setText(stacksize + " BB");
			parent.addView(stacksize_header);

			View row = null;
			// Reset for each stack size, so every header starts a fresh row.
			int cells_added_for_stacksize = 0;
			for (SpotType spotType : spotTypes) {
				SpotTypeStackKey key = new SpotTypeStackKey(spotType, stacksize);
				Integer count = map.get(key);
				// Types with no spots at this stack size take no cell, so the remaining cells
				// close up.
				if (count == null) continue;

				// With five types present, the cells fill positions 0, 1 and 2 of the first row.
				// The fourth cell gives mod 0 and starts a second row holding positions 0 and 1,
				// so that row's third cell stays hidden.
				int mod = cells_added_for_stacksize % STACKSIZE_CELLS_PER_ROW;
				if (mod == 0) {
					// A row is inflated only when mod is 0. The first cell for every stack size
					// has mod 0, so row is set before it is used below.
					row = activity.getLayoutInflater().inflate(R.layout.all_spots_stacksize_row, null);
					parent.addView(row);

					// hide all cells until they are filled
					for (Integer cellId : rowCellIdsList) {
						View rowCellView = row.findViewById(cellId);
						rowCellView.findViewById(R.id.card_view).setVisibility(View.GONE);
					}
				}

				View row_cell = row.findViewById(rowCellIdsList.get(mod));
				((ImageView) row_cell.findViewById(R.id.game_type_icon)).setImageResource(spotType.getIconResourceId());
				((ImageView) row_cell.findViewById(R.id.game_type_icon_bg)).setImageResource(spotType.getIconResourceId());

				((TextView) row_cell.findViewById(R.id.game_type_value)).setText(spotType.getLabel());

				TextView spots_count_text = (TextView) row_cell.findViewById(R.id.spots_count_value);

				// A count of 1 shows "1 SPOT" and a count of 3 shows "3 SPOTS".
				String s = (count > 1) ? "s" : "";
				spots_count_text.setText((count + " spot" + s).toUpperCase());

				View card_view = row_cell.findViewById(R.id.card_view);
				card_view.setVisibility(View.VISIBLE);

				// The listener captures this cell's format, type and stack size.
				card_view.setOnClickListener(new SpotClickListener(activity, spotFormat, spotType, stacksize));

				cells_added_for_stacksize++;
			}
		}
	}

	/**
	 * Static accessors for the helper classes that are handed this activity.
	 */
	public static ViewPager getAllSpotsViewPager(ListAllGtoTrainingActivity activity) {
		return activity.all_spots_view_pager;
	}

	public static Map getSpotFormatViewContainer(ListAllGtoTrainingActivity activity) {
		return activity.spotFormatViewContainer;
	}

	public static PagerAdapter getPagerAdapter(ListAllGtoTrainingActivity activity) {
		return activity.pagerAdapter;
	}

	public static TabLayout getTabLayout(ListAllGtoTrainingActivity activity) {
		return activity.tabLayout;
	}

	public static SpotLoader getAvailableSpotService(ListAllGtoTrainingActivity activity) {
		return activity.availableSpotService;
	}

	public static void setAllSpotsViewPager(ListAllGtoTrainingActivity activity, ViewPager all_spots_view_pager) {
		activity.all_spots_view_pager = all_spots_view_pager;
	}

	public static void setSpotFormatViewContainer(ListAllGtoTrainingActivity activity, HashMap spotFormatViewContainer) {
		activity.spotFormatViewContainer = spotFormatViewContainer;
	}

	public static void setPagerAdapter(ListAllGtoTrainingActivity activity, SpotPagerAdapter pagerAdapter) {
		activity.pagerAdapter = pagerAdapter;
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.list_all_gto_training_menu, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Only the search item is handled here; it opens the search screen, and every other item
		// goes to the superclass.
		switch (item.getItemId()) {
			case R.id.action_menu_search:
				Intent intent = new Intent(this, SearchSpotsActivity.class);
				startActivity(intent);
				return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
