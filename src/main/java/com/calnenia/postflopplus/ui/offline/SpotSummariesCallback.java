/*
 * Turns the loaded spot summaries into the tabbed pages of the offline screen. A null or empty
 * result shows the no-connection view with a retry. Otherwise it groups spots by format and builds
 * one page and one tab per format in GameType's fixed order, filling each page's rows. It then
 * attaches a SpotPagerAdapter to the view pager and links the tab layout to it.
 */
package com.calnenia.postflopplus.ui.offline;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.valvirex.spot.GameType;
import app.valvirex.spot.SpotGrouper;
import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.spots.offline.AvailableSpotWithStatus;
import com.calnenia.postflopplus.ui.spot.SpotPagerAdapter;
import com.calnenia.postflopplus.ui.util.ResultCallback;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpotSummariesCallback implements ResultCallback {

    final OfflineManagementActivity offlineActivity;

    public SpotSummariesCallback(OfflineManagementActivity offlineActivity) {
        this.offlineActivity = offlineActivity;
    }

    @Override
    public final void onResult(Object object) {
        // The value from SpotSummaryLoader is assumed to be a list of AvailableSpotWithStatus; an
        // object of another type makes the cast throw ClassCastException.
        @SuppressWarnings("all")
        List<AvailableSpotWithStatus> availableSpotsWithStatus = (List<AvailableSpotWithStatus>) object;
        if (availableSpotsWithStatus == null || availableSpotsWithStatus.isEmpty()) {
            offlineActivity.showNoConnection(new SpotRefreshCallback(this));
            return;
        }

        Map<GameType, List<AvailableSpotWithStatus>> spotFormats = SpotGrouper.groupByFormat(availableSpotsWithStatus);

        OfflineManagementActivity.setAllSpotsViewPager(offlineActivity, (ViewPager) offlineActivity.findViewById(R.id.all_spots_view_pager));
        HashMap<Integer, View> fragmentViews = new HashMap<>();
        // A new map on each load, so pages from a previous load are no longer reachable through
        // the activity.
        OfflineManagementActivity.setSpotFormatViewContainer(offlineActivity, new HashMap<GameType, View>());
        int index = 0;
        // Formats without spots are skipped and do not consume an index, so page indices stay
        // contiguous. For example, if the order is A, B, C and only A and C have spots, A gets
        // page 0 and C gets page 1.
        for (GameType format : GameType.getAllOrdered()) {
            List<AvailableSpotWithStatus> availableSpots = spotFormats.get(format);
            if (availableSpots != null) {
                View formatView = offlineActivity.getLayoutInflater().inflate(R.layout.spot_formats_list_all_spots, null);
                // Put into the map before populateSpotRows runs below, because that method looks
                // the page up by format.
                OfflineManagementActivity.getSpotFormatViewContainer(offlineActivity).put(format, formatView);
                fragmentViews.put(index, formatView);
                TabLayout.Tab tabItem = OfflineManagementActivity.getTabLayout(offlineActivity).newTab();
                tabItem.setText(format.getFullLabel());
                OfflineManagementActivity.getTabLayout(offlineActivity).addTab(tabItem);
                index = index + 1;

                OfflineManagementActivity.populateSpotRows(offlineActivity, format, availableSpots);
            }
        }

        SpotPagerAdapter spotFormatPagerAdapter = SpotPagerAdapter.create(fragmentViews, spotFormats.keySet());
        OfflineManagementActivity.setPagerAdapter(offlineActivity, spotFormatPagerAdapter);
        OfflineManagementActivity.getAllSpotsViewPager(offlineActivity).setAdapter(OfflineManagementActivity.getPagerAdapter(offlineActivity));
        // Keeps up to 10 pages on each side of the current one alive, so built rows aren't
        // destroyed and rebuilt while swiping.
        OfflineManagementActivity.getAllSpotsViewPager(offlineActivity).setOffscreenPageLimit(10);
        OfflineManagementActivity.getPagerAdapter(offlineActivity).notifyDataSetChanged();
        // Called last, after the adapter is attached, so the tab layout binds to the pager with
        // its final adapter.
        OfflineManagementActivity.getTabLayout(offlineActivity).setupWithViewPager(OfflineManagementActivity.getAllSpotsViewPager(offlineActivity));
    }
}
