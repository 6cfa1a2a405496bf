/*
 * Builds the tabbed, paged list of spots once the spot catalog has been fetched in the background,
 * or offers a retry when it has not. Spots are grouped by game type. For each type that has spots,
 * a page view is inflated, registered with the activity, given a tab and filled. The pages are
 * then handed to a pager adapter, and the tab layout is bound to the view pager.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.spot.SpotPagerAdapter;
import com.calnenia.postflopplus.ui.util.ResultCallback;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.List;

import app.valvirex.spot.GameType;
import app.valvirex.spot.SpotCatalog;
import app.valvirex.spot.SpotGrouper;

public class AllSpotsLoadedCallback implements ResultCallback {
    final ListAllGtoTrainingActivity listActivity;

    public AllSpotsLoadedCallback(ListAllGtoTrainingActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public final void onResult(Object result) {
        SpotCatalog allSpots = (SpotCatalog) result;

        // A null catalog is treated as a failed load. The retry action handed to the no-connection
        // view starts the same background fetch again with a fresh callback.
        if (allSpots == null) {
            listActivity.showNoConnection(new LoadSpotsAction(this));
        } else {
            HashMap availableSpotsMap = SpotGrouper.groupByFormat(allSpots.getSpots());

            ListAllGtoTrainingActivity.setAllSpotsViewPager(listActivity, listActivity.findViewById(R.id.all_spots_view_pager));

            // sequence counts only game types that have spots, so page indexes stay contiguous.
            // For example, if the ordered types are A, B and C and only A and C have spots, A gets
            // page 0 and C gets page 1.
            int sequence = 0;
            HashMap<Integer, View> sequencePageMap = new HashMap<>();
            // The per-type view container is replaced with an empty map on each successful load,
            // before the loop fills it.
            ListAllGtoTrainingActivity.setSpotFormatViewContainer(listActivity, new HashMap<>());
            // Iterating GameType.getAllOrdered instead of the map's keys fixes the tab and page
            // order, independent of the HashMap's iteration order.
            for (GameType gameType : GameType.getAllOrdered()) {
                List spots = (List) availableSpotsMap.get(gameType);
                if (spots != null) {
                    final View spotsOfFormatView = listActivity.getLayoutInflater().inflate(R.layout.spot_formats_list_all_spots, null);
                    ListAllGtoTrainingActivity.getSpotFormatViewContainer(listActivity).put(gameType, spotsOfFormatView);
                    sequencePageMap.put(sequence, spotsOfFormatView);

                    TabLayout tabLayout = ListAllGtoTrainingActivity.getTabLayout(listActivity);

                    TabLayout.Tab tabItem = ListAllGtoTrainingActivity.getTabLayout(listActivity).newTab();
                    tabItem.setText(gameType.getFullLabel());

                    tabLayout.addTab(tabItem);

                    ListAllGtoTrainingActivity.populateSpots(listActivity, gameType, spots);

                    sequence++;
                }
            }

            ListAllGtoTrainingActivity.setPagerAdapter(listActivity, SpotPagerAdapter.create(sequencePageMap, availableSpotsMap.keySet()));

            ListAllGtoTrainingActivity.getAllSpotsViewPager(listActivity).setAdapter(ListAllGtoTrainingActivity.getPagerAdapter(listActivity));
            // Keeps up to ten pages on each side of the current one alive, so switching between
            // format tabs does not recreate the inflated lists.
            ListAllGtoTrainingActivity.getAllSpotsViewPager(listActivity).setOffscreenPageLimit(10);
            ListAllGtoTrainingActivity.getPagerAdapter(listActivity).notifyDataSetChanged();

            // Binds the tabs to the pager so that selecting a tab and swiping pages stay in step.
            // This needs the adapter set above.
            ListAllGtoTrainingActivity.getTabLayout(listActivity).setupWithViewPager(ListAllGtoTrainingActivity.getAllSpotsViewPager(listActivity));
        }
    }
}
