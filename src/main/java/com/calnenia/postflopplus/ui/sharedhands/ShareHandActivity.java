/*
 * Screen for sharing one played game, chosen by an id passed in the launching intent.
 * performFirstInit accepts the screen only when that id is present and positive. onCreate creates
 * the repository, share helper and seat translator, hides the content, wires the share button and
 * runs ShareHandLoader in the background with ShareHandResultCallback. Those helpers and the
 * button listener go through the static accessors to read the services, store the loaded
 * PlayedGame and reveal the content. The options menu adds a help dialog.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PerformanceRepository;
import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.player.SeatPositionTranslator;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;
import com.calnenia.postflopplus.ui.trainme.gto.GenericHelpDialog;
import com.calnenia.postflopplus.util.AppShareHelper;

public class ShareHandActivity extends BaseNavigationActivity {

    /**
     * Callers must put the played game id under this key as a long; any other type is not found by
     * getLong.
     */
    public static final String BUNDLE_PLAYED_GAME_ID = "ShareHandActivity.BUNDLE_PLAYED_GAME_ID";
    private PerformanceRepository performanceService;
    private PlayedGame playedGame;
    private AppShareHelper shareService;
    private SeatPositionTranslator seatPositionLabelTypeService;
    private View content_container;
    /**
     * Stays 0 until performFirstInit reads it from the extras.
     */
    private long playedGameId;

    // accessors used by the background tasks and listeners of this screen
    public static PerformanceRepository getPerformanceService(ShareHandActivity activity) {
        return activity.performanceService;
    }

    public static PlayedGame getPlayedGame(ShareHandActivity activity) {
        return activity.playedGame;
    }

    public static long getPlayedGameId(ShareHandActivity activity) {
        return activity.playedGameId;
    }

    public static SeatPositionTranslator getSeatPositionLabelTypeService(ShareHandActivity activity) {
        return activity.seatPositionLabelTypeService;
    }

    public static AppShareHelper getShareService(ShareHandActivity activity) {
        return activity.shareService;
    }

    /**
     * playedGame stays null until the background load stores the game through this setter.
     */
    public static void setPlayedGame(ShareHandActivity activity, PlayedGame playedGame) {
        activity.playedGame = playedGame;
    }

    /**
     * content_container is assigned in onCreate, so this may only be called after that.
     */
    public static void showContentContainer(ShareHandActivity activity) {
        activity.content_container.setVisibility(View.VISIBLE);
    }

    @Override
    public final int getTitleResId() {
        return R.string.share_hand_title;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.share_hand;
    }

    @Override
    public final boolean usesDrawerNavigation() {
        return false;
    }

    /**
     * Rejects the launch when there are no extras or the id is missing or not positive. A missing
     * key yields the default -1 and so false; an id of 42 returns true.
     */
    @Override
    public final boolean performFirstInit() {

        final Bundle extras = getIntent().getExtras();

        if (extras == null) {
            return false;
        }
        
        this.playedGameId = extras.getLong(BUNDLE_PLAYED_GAME_ID, -1L);

        if (this.playedGameId <= 0L) {
            return false;
        }
        
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        performanceService = new PerformanceRepository(this);
        shareService = new AppShareHelper(this);
        seatPositionLabelTypeService = new SeatPositionTranslator(this);

        this.content_container = findViewById(R.id.content_container);
        // Hidden until the loaded hand is ready; showContentContainer reveals it.
        this.content_container.setVisibility(View.GONE);

        final View shareButton = findViewById(R.id.external_share_hand_button);
        shareButton.setOnClickListener(new ShareHandButtonClickListener(this));

        // The services above are created first because the loader and its callback read them
        // through the static accessors.
        runInBackground(new ShareHandLoader(this), new ShareHandResultCallback(this), true);

    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share_hand_action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {

        // Only the help item is handled here; every other item falls through to the base class.
        switch (item.getItemId()) {

            case R.id.action_menu_help -> {
                new GenericHelpDialog(this, R.layout.share_hand_help, "What is this?").show();
                return true;
            }

        }

        return super.onOptionsItemSelected(item);

    }

}
