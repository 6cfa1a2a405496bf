/*
 * Drawer screen listing the user's shared hands. onCreate creates the share service, leaderboard
 * registry, a bitmap cache and the list view, then starts the first load. loadSharedHands runs
 * SharedHandsLoader in the background with SharedHandsLoadCallback, and the refresh menu item runs
 * it again. showSharedHands takes a loaded VelteNixList and installs a fresh layout manager and a
 * fresh SharedHandsAdapter each time. The activity-owned cache is passed to every adapter, so
 * rendered cards carry over between reloads.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;

import java.util.HashMap;

import com.calnenia.postflopplus.training.renderers.CardRenderer;
import app.leaderboard.LeaderboardRegistry;
import veltenix.VelteNixEntry;
import veltenix.VelteNixService;
import veltenix.VelteNixList;

public class SharedHandsMainActivity extends BaseNavigationActivity {

    public static final int DEFAULT_ORIENTATION = 0;

    private VelteNixService shareHandService;
    private LeaderboardRegistry leaderboardRegistry;
    private View challenges_view_all_tabs_container;
    /**
     * Created once per activity and shared with each new adapter, so a reload reuses card bitmaps
     * already drawn.
     */
    private HashMap<String, Bitmap> cardsBitmapCache;
    private CardRenderer cardRenderer;
    private RecyclerView shared_hands_container;

    public static View getChallengesViewAllTabsContainer(SharedHandsMainActivity activity) {
        return activity.challenges_view_all_tabs_container;
    }

    public static LeaderboardRegistry getLeaderboardRegistry(SharedHandsMainActivity activity) {
        return activity.leaderboardRegistry;
    }

    public static VelteNixService getShareHandService(SharedHandsMainActivity activity) {
        return activity.shareHandService;
    }

    // fills the list with the loaded shared hands
    public static void showSharedHands(SharedHandsMainActivity activity, VelteNixList response) {
        // A new adapter replaces the old one because SharedHandsAdapter fixes its row count when
        // constructed.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        activity.shared_hands_container.setLayoutManager(manager);
        // By constructor position, ReloadSharedHandsCallback fills the adapter's starting-to-load
        // slot, RefreshListCallback the finished-load slot, and ShowEmptyStateCallback the reload
        // slot.
        SharedHandsAdapter adapter = new SharedHandsAdapter(activity, response.getSharedHands().toArray(new VelteNixEntry[0]), activity.cardsBitmapCache,
                new ReloadSharedHandsCallback(activity), new RefreshListCallback(activity), response.getName(), new ShowEmptyStateCallback(activity));
        activity.shared_hands_container.setAdapter(adapter);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.sharedhands_home;
    }

    @Override
    public final int getTitleResId() {
        return R.string.menu_sharedhands_title;
    }

    @Override
    public final boolean usesDrawerNavigation() {
        return true;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        shareHandService = new VelteNixService(this);
        leaderboardRegistry = new LeaderboardRegistry(this);
        challenges_view_all_tabs_container = findViewById(R.id.challenges_view_all_tabs_container);

        // The cache must exist before loadSharedHands, since showSharedHands hands it to the
        // adapter.
        cardsBitmapCache = new HashMap<>();
        cardRenderer = new CardRenderer(this);

        shared_hands_container = (RecyclerView) findViewById(R.id.shared_hands_container);


        // The load starts last so the services and views it reaches through the static getters are
        // already assigned.
        loadSharedHands();


    }

    public final void loadSharedHands() {
        runInBackground(new SharedHandsLoader(this), new SharedHandsLoadCallback(this), true);
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sharehand_action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {

            // Refresh reruns the same load; its completion builds a new adapter over the new list.
            case R.id.action_menu_refresh -> {
                loadSharedHands();
                return true;
            }

        }

        return super.onOptionsItemSelected(item);

    }


}
