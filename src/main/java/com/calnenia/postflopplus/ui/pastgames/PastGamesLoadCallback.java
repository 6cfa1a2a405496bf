/*
 * Takes the loaded list of played spots and builds one pager page and one tab for each game format
 * that has spots, in GameType.getAllOrdered order. Spots are grouped by format. Each page is
 * inflated, stored in the activity's format-to-view map and in an index-to-view map, and filled
 * through showSpotsForFormat. A SpotPagerAdapter built from the index map is then attached to the
 * activity's ViewPager, and the tab layout is linked to it. A null or empty result shows the
 * no-connection view instead, and its reload listener runs the load again.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PlayedSpot;
import com.calnenia.postflopplus.ui.spot.SpotPagerAdapter;
import com.calnenia.postflopplus.ui.util.ResultCallback;
import com.google.android.material.tabs.TabLayout;

import app.valvirex.spot.GameType;
import app.valvirex.spot.SpotGrouper;

import java.util.HashMap;
import java.util.List;

public class PastGamesLoadCallback implements ResultCallback {

    final PastGamesActivity activity;

    public PastGamesLoadCallback(PastGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        List gamesInly = (List) result;
        if (gamesInly != null && !gamesInly.isEmpty()) {
            boolean isUpgraded = activity.getLicenseRegistry().isUpgraded();
            HashMap<GameType, List<PlayedSpot>> groupByFormat = SpotGrouper.groupByFormat(gamesInly);

            PastGamesActivity.setAllSpotsViewPager(activity, (ViewPager) activity.findViewById(R.id.all_spots_view_pager));

            HashMap<Integer, View> indexedViewMap = new HashMap<>();

            PastGamesActivity.setSpotFormatViewContainer(activity, new HashMap<GameType, View>());
            // Counts only formats that produced a page, so the index map's keys run from 0 to n-1
            // without gaps. For example, if only the second and third ordered formats have spots,
            // they get indexes 0 and 1.
            int index = 0;

            for (GameType gameType : GameType.getAllOrdered()) {
                List<PlayedSpot> spotsForFormat = groupByFormat.get(gameType);

                if (spotsForFormat != null) {

                    View inflate = activity.getLayoutInflater().inflate(R.layout.past_games_list_all_spots, null);
                    PastGamesActivity.getSpotFormatViewContainer(activity).put(gameType, inflate);
                    indexedViewMap.put(index, inflate);

                    TabLayout tabLayout = PastGamesActivity.getTabLayout(activity);
                    TabLayout.Tab tab = PastGamesActivity.getTabLayout(activity).newTab();
                    tab.setText(gameType.getFullLabel());
                    tabLayout.addTab(tab);
                    PastGamesActivity.showSpotsForFormat(activity, gameType, spotsForFormat, isUpgraded);
                    index++;
                }
            }

            PastGamesActivity.setPagerAdapter(activity, SpotPagerAdapter.create(indexedViewMap, groupByFormat.keySet()));

            PastGamesActivity.getAllSpotsViewPager(activity).setAdapter(PastGamesActivity.getPagerAdapter(activity));
            // Keeps up to ten pages on each side of the current one alive, so format pages are not
            // destroyed and rebuilt while swiping.
            PastGamesActivity.getAllSpotsViewPager(activity).setOffscreenPageLimit(10);
            PastGamesActivity.getPagerAdapter(activity).notifyDataSetChanged();
            PastGamesActivity.getTabLayout(activity).setupWithViewPager(PastGamesActivity.getAllSpotsViewPager(activity));

        } else {
            activity.showNoConnection(new PastGamesReloadListener(this));
        }
    }

}
