/*
 * Profile screen that loads a player's spot catalogue and profile in the background and shows them
 * in a list. performFirstInit reads the user id from the intent, and onCreate then looks up the
 * list view and starts ProfileSpotsLoadTask with ProfileLoadCallback. The task stores the spot
 * catalogue on the activity before fetching the profile, so showSpots can hand both to the
 * adapter. Static accessors expose the private services and state to the helper classes in this
 * package.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.leaderboard2.LeaderboardApi;
import app.leaderboard2.PlayerProfile;
import app.valvirex.spot.SpotCatalog;
import app.valvirex.spot.SpotLoader;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;

/**
 * Screen showing one player's leaderboard profile and spot results. The user id comes from the
 * launching intent, so open it only through start.
 */
public class LeaderboardProfileActivity extends BaseNavigationActivity {

    /**
     * Intent extra key. start writes it and performFirstInit reads it, so both must use this same
     * constant.
     */
    private static final String BUNDLE_USER_ID = "LeaderboardProfileActivity.BUNDLE_USER_ID";

    public static final int NO_POSITION_INDICATOR = 0;

    /**
     * Both services are built during field initialisation with this activity as the argument,
     * which happens before onCreate runs.
     */
    private final LeaderboardApi leaderboardProfileService = new LeaderboardApi(this);

    private final SpotLoader availableSpotService = new SpotLoader(this);

    private RecyclerView leaderboard_profile_recycler_view;

    private String userId;

    /**
     * Set by the background task and read by showSpots when it builds the adapter. It stays null
     * until the first load has stored it.
     */
    private SpotCatalog availableSpots;

    public static SpotLoader getAvailableSpotService(final LeaderboardProfileActivity activity) {
        return activity.availableSpotService;
    }

    public static LeaderboardApi getLeaderboardProfileService(final LeaderboardProfileActivity activity) {
        return activity.leaderboardProfileService;
    }

    public static String getUserId(final LeaderboardProfileActivity activity) {
        return activity.userId;
    }

    public static void setAvailableSpots(final LeaderboardProfileActivity activity, final SpotCatalog availableSpots) {
        activity.availableSpots = availableSpots;
    }

    public static void start(final Activity from, final String userId) {
        final Intent intent = new Intent(from, LeaderboardProfileActivity.class);
        intent.putExtra(BUNDLE_USER_ID, userId);
        from.startActivity(intent);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.leaderboard_profile;
    }

    @Override
    public final int getTitleResId() {
        return R.string.menu_leaderboard_profile_title;
    }

    @Override
    public final boolean usesDrawerNavigation() {
        return false;
    }

    /**
     * Returns true only when the intent carries extras holding a non-null user id.
     */
    @Override
    public final boolean performFirstInit() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getString(BUNDLE_USER_ID);
            return userId != null;
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        leaderboard_profile_recycler_view = findViewById(R.id.leaderboard_profile_recycler_view);
        // Starts the first load right after the view lookup. After a failed load,
        // ProfileRetryCallback starts the same task and callback pair again.
        runInBackground(new ProfileSpotsLoadTask(this), new ProfileLoadCallback(this), true);
    }

    /**
     * Builds a fresh layout manager and adapter on each call, so a reload after a nickname change
     * replaces the whole list.
     */
    public static void showSpots(final LeaderboardProfileActivity activity, final PlayerProfile profile) {

        // use a linear layout manager
        final RecyclerView recyclerView = activity.findViewById(R.id.leaderboard_profile_recycler_view);
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        // set up an adapter
        final LeaderboardProfileAdapter profileAdapter = new LeaderboardProfileAdapter(activity, profile, activity.availableSpots);
        recyclerView.setAdapter(profileAdapter);
    }

}
