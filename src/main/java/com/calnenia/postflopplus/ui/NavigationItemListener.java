/*
 * Routes drawer menu selections. Every selection first closes the drawer. Most known item ids then
 * start their matching screen with a plain intent, while the upgrade and rate items go through
 * helper calls instead. BaseNavigationActivity.onCreate installs it only when the layout has both
 * a drawer and a navigation view.
 */
package com.calnenia.postflopplus.ui;

import android.content.Intent;
import android.view.MenuItem;

import app.rating.AppRater;
import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;
import com.calnenia.postflopplus.ui.challenges.ChallengeMainActivity;
import com.calnenia.postflopplus.ui.leaderboard.LeaderboardMainActivity;
import com.calnenia.postflopplus.ui.offline.OfflineManagementActivity;
import com.calnenia.postflopplus.ui.pastgames.PastGamesActivity;
import com.calnenia.postflopplus.ui.performance.PerformanceHomeActivity;
import com.calnenia.postflopplus.ui.search.SearchSpotsActivity;
import com.calnenia.postflopplus.ui.settings.AboutActivity;
import com.calnenia.postflopplus.ui.settings.SettingsActivity;
import com.calnenia.postflopplus.ui.sharedhands.SharedHandsMainActivity;
import com.calnenia.postflopplus.ui.streaming.ValvirexTvActivity;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import com.calnenia.postflopplus.ui.trainme.gto.ListAllGtoTrainingActivity;
import com.google.android.material.navigation.NavigationView;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

    private final BaseNavigationActivity activity;

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Runs for every id, unknown ones included. getDrawerLayout is non-null here because this
        // listener is only attached after drawer_layout was found.
        BaseNavigationActivity.getDrawerLayout(activity).closeDrawers();
        switch (menuItem.getItemId()) {

            // Starts a new HomeActivity even when the current screen is home; no intent flags are
            // set, so it is pushed onto the existing back stack.
            case R.id.menu_home:
                activity.startActivity(new Intent(activity, HomeActivity.class));
                break;


            // This item opens a single GTO training session directly, while menu_training opens
            // the list of all GTO trainings.
            case R.id.menu_quick_challenge:
                activity.startActivity(new Intent(activity, GtoTrainingActivity.class));
                break;


            case R.id.menu_challenges:
                activity.startActivity(new Intent(activity, ChallengeMainActivity.class));
                break;

            case R.id.menu_training:
                activity.startActivity(new Intent(activity, ListAllGtoTrainingActivity.class));
                break;

            case R.id.menu_search_spots:
                activity.startActivity(new Intent(activity, SearchSpotsActivity.class));
                break;

            case R.id.menu_offline_management:
                activity.startActivity(new Intent(activity, OfflineManagementActivity.class));
                break;

            case R.id.menu_sharedhands_home:
                activity.startActivity(new Intent(activity, SharedHandsMainActivity.class));
                break;

            case R.id.menu_past_games_home:
                activity.startActivity(new Intent(activity, PastGamesActivity.class));
                break;

            case R.id.menu_valvirex_tv:
                activity.startActivity(new Intent(activity, ValvirexTvActivity.class));
                break;

            case R.id.menu_performance_home:
                activity.startActivity(new Intent(activity, PerformanceHomeActivity.class));
                break;

            case R.id.menu_upgrade_proposition:
                // Goes through the upgrade screen's own launch helper and passes a tag naming the
                // slide-in menu as where the launch came from.
                UpgradePropositionActivity.launch(activity, "SLIDE_IN_MENU");
                break;

            case R.id.menu_rate_us:
                // Rating is handed to AppRater instead of starting a screen from here.
                new AppRater(activity).rateApplication();
                break;

            case R.id.menu_leaderboard:
                activity.startActivity(new Intent(activity, LeaderboardMainActivity.class));
                break;

            case R.id.menu_settings:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;

            case R.id.menu_about:
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;

            // Unknown ids do nothing beyond the drawer having been closed.
            default:
                break;
        }
        // Returning true for every id, unknown ones included, marks the item as handled and shows
        // it as selected.
        return true;
    }
}
