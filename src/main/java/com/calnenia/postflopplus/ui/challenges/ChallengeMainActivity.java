/*
 * Drives the challenges home screen: three RecyclerView pages, for open, completed and submitted
 * challenges, held in a ViewPager behind a TabLayout, plus a button that starts a new challenge.
 * onCreate builds the services, pages and tabs once. Every onResume and every refresh menu tap
 * calls reloadChallenges, which hides the tab container and hands the load to runInBackground with
 * a ChallengeLoader and a ChallengeDataCallback. The static show methods then bind a fresh adapter
 * to a given page, and all of them share one card bitmap cache owned by this activity.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calnenia.postflopplus.training.renderers.CardRenderer;
import challenge.ChallengeService;
import challenge.CompletedChallengeResponse;
import challenge.OpenChallengeResponse;
import challenge.SubmittedChallengeResponse;
import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.player.SeatPositionTranslator;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;
import com.google.android.material.tabs.TabLayout;
import app.leaderboard.LeaderboardRegistry;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

public class ChallengeMainActivity extends BaseNavigationActivity implements ChallengePageHost, OnChallengeRejectedListener {

    public static final int UNSET_VALUE = 0;

    /**
     * Created once in onCreate and handed to every adapter the show methods build, so bitmaps
     * survive across reloads for the activity's lifetime.
     */
    private HashMap<String, Bitmap> cardsBitmapCache;

    private ChallengeService challengesService;

    private SeatPositionTranslator seatPositionLabelTypeService;
    private TabLayout tabLayout;
    private SimpleDateFormat simpleDateFormat;

    private View challenges_view_all_tabs_container;

    private CardRenderer cardRenderer;

    private LeaderboardRegistry leaderboardRegistry;

    private ViewGroup openChallengesPage;
    private ViewGroup completedChallengesPage;
    private ViewGroup submittedPage;

    /**
     * Static accessors for private fields; each takes the activity as an argument instead of being
     * an instance method.
     */
    public static ChallengeService getChallengesService(final ChallengeMainActivity mainActivity) {
        return mainActivity.challengesService;
    }

    public static View getAllTabsContainer(final ChallengeMainActivity mainActivity) {
        return mainActivity.challenges_view_all_tabs_container;
    }

    public static ViewGroup getCompletedChallengesPage(final ChallengeMainActivity mainActivity) {
        return mainActivity.completedChallengesPage;
    }

    public static LeaderboardRegistry getLeaderboardRegistry(final ChallengeMainActivity mainActivity) {
        return mainActivity.leaderboardRegistry;
    }

    public static ViewGroup getOpenChallengesPage(final ChallengeMainActivity mainActivity) {
        return mainActivity.openChallengesPage;
    }

    public static ViewGroup getSubmittedPage(final ChallengeMainActivity mainActivity) {
        return mainActivity.submittedPage;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.challenges_home;
    }

    @Override
    public final int getTitleResId() {
        return R.string.menu_challenge_title;
    }

    @Override
    public final boolean usesDrawerNavigation() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        //
        //  Bootstrap the activity:
        //
        super.onCreate(savedInstanceState);
        //
        //  Some common services:
        //
        seatPositionLabelTypeService = new SeatPositionTranslator(this);
        challengesService = new ChallengeService(this);
        leaderboardRegistry = new LeaderboardRegistry(this);
        //
        //  Formatters etc:
        //
        simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
        cardRenderer = new CardRenderer(this);
        //
        //  The tabs:
        //
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        challenges_view_all_tabs_container = findViewById(R.id.challenges_view_all_tabs_container);
        //
        //  The cards cache:
        //
        cardsBitmapCache = new HashMap<>();
        //
        //  Submit button:
        //
        findViewById(R.id.extended_fab).setOnClickListener(new SubmitChallengeClickListener(this));
        //
        //  Inflate the view pager:
        //
        final ViewPager viewPager = findViewById(R.id.challenges_view_pager);
        // Keys 0, 1 and 2 follow the order in which the OPEN, COMPLETED and PENDING tabs are added
        // below.
        final HashMap<Integer, View> tabPagesById = new HashMap<>();
        //
        //  OPEN tab:
        //
        openChallengesPage = (ViewGroup) getLayoutInflater().inflate(R.layout.challenges_home_tab_page_recyclerview, null);
        tabPagesById.put(0, openChallengesPage);
        //
        //  COMPLETED tab:
        //
        completedChallengesPage = (ViewGroup) getLayoutInflater().inflate(R.layout.challenges_home_tab_page_recyclerview, null);
        tabPagesById.put(1, completedChallengesPage);
        //
        //  SUBMITTED tab:
        //
        submittedPage = (ViewGroup) getLayoutInflater().inflate(R.layout.challenges_home_tab_page_recyclerview, null);
        tabPagesById.put(2, submittedPage);
        //
        //  Create and assign the tab structure to the page holder:
        final TabLayout.Tab openTab = tabLayout.newTab();
        openTab.setText("OPEN");
        tabLayout.addTab(openTab);
        final TabLayout.Tab completedTab = tabLayout.newTab();
        completedTab.setText("COMPLETED");
        tabLayout.addTab(completedTab);
        final TabLayout.Tab pendingTab = tabLayout.newTab();
        pendingTab.setText("PENDING");
        tabLayout.addTab(pendingTab);
        //
        //  Set up the pager adapter:
        //
        final ChallengeTabsAdapter adapter = new ChallengeTabsAdapter(tabPagesById);
        viewPager.setAdapter(adapter);
        // With three pages and a limit of 10, the pager keeps every page alive, so the page fields
        // above keep pointing at attached views when the user switches tabs.
        viewPager.setOffscreenPageLimit(10);
        adapter.notifyDataSetChanged();
        // Runs after the adapter is set, so the tab layout links to a pager that already has its
        // pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.challenges_action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // Returning true consumes the tap; all other items go to the base class.
        if (id == R.id.action_menu_refresh) {
            reloadChallenges();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Also runs right after the first onCreate, so the initial load comes from here rather
        // than from onCreate.
        reloadChallenges();
    }

    public final void reloadChallenges() {
        // Hidden at the start of every reload, before the background work begins.
        challenges_view_all_tabs_container.setVisibility(View.GONE);
        runInBackground(new ChallengeLoader(this), new ChallengeDataCallback(this), true);
    }

    /**
     * Each show method replaces the page's layout manager and adapter outright rather than
     * updating the existing adapter. The list is copied into an array: an empty list gives an
     * empty array and an empty list on screen, while a null list throws.
     */
    public static void showCompletedChallenges(final ChallengeMainActivity mainActivity, final ViewGroup challengesPage, final List<CompletedChallengeResponse> challenges) {
        final RecyclerView recyclerView = challengesPage.findViewById(R.id.challenges_container);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mainActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Completed rows get a refresh callback and a close callback, each holding this activity.
        final CompletedChallengesAdapter adapter = new CompletedChallengesAdapter(mainActivity, challenges.toArray(new CompletedChallengeResponse[0]), mainActivity.cardsBitmapCache, new RefreshCallback(mainActivity), new CloseCallback(mainActivity));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only the open list also receives the current user's ID.
     */
    public static void showOpenChallenges(final ChallengeMainActivity mainActivity, final ViewGroup challengesPage, final String currentUserId, final List<OpenChallengeResponse> challenges) {
        final RecyclerView recyclerView = challengesPage.findViewById(R.id.challenges_container);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mainActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        final ChallengeListAdapter adapter = new ChallengeListAdapter(mainActivity, challenges.toArray(new OpenChallengeResponse[0]), mainActivity.cardsBitmapCache, currentUserId, mainActivity, mainActivity, new ChallengeMainReloadListener(mainActivity));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Unlike the completed list, the submitted list gets no refresh or close callbacks.
     */
    public static void showSubmittedChallenges(final ChallengeMainActivity mainActivity, final ViewGroup challengesPage, final List<SubmittedChallengeResponse> challenges) {
        final RecyclerView recyclerView = challengesPage.findViewById(R.id.challenges_container);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mainActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        final SubmittedChallengesAdapter adapter = new SubmittedChallengesAdapter(mainActivity, challenges.toArray(new SubmittedChallengeResponse[0]), mainActivity.cardsBitmapCache);
        recyclerView.setAdapter(adapter);
    }

}
