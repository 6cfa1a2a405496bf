/*
 * Builds the leaderboard screen. It is a three-page pager (weekly, monthly, all time) whose page
 * views are handed to a background weekly fetch and its callback. Static helpers fill a page
 * either from an Elo standing or from a rotating leaderboard. Both paths clear the page's main
 * content, inflate a fresh content layout, add a highlighted row for the user and list the top
 * players. When the user is not among the top players, they append a gap row plus the players just
 * above and below the user, and both paths end with a gap row. Every list row goes through
 * createLeaderboardRow, and the completed-hands count, set from outside through a static setter,
 * gates prize display and the disqualification warning.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;
import com.calnenia.postflopplus.training.history.TrainingHistoryRepository;
import com.calnenia.postflopplus.util.FormatUtil;
import com.google.android.material.tabs.TabLayout;
import app.leaderboard.LeaderboardRegistry;
import app.leaderboard3.BalancedPosition;
import app.leaderboard3.Leaderboard;
import app.leaderboard3.LeaderboardPlayer;
import app.leaderboard3.ChampionStanding;
import app.leaderboard3.FinalBalancedPosition;
import app.leaderboard3.CompetitionReward;
import app.leaderboard3.LeaderboardClient;
import leaderboard.LeaderboardStanding;
import leaderboard.PlayerStats;
import org.apache.commons.lang3.StringUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LeaderboardMainActivity extends BaseNavigationActivity {

    /**
     * Sentinel passed as lastFinalPosition when a player has no earlier final position;
     * createLeaderboardRow compares against it to decide whether a movement arrow is drawn.
     */
    public static final int NO_LAST_FINAL_POSITION_INICATOR = -1;
    /**
     * Also used by the disqualification warning check in populateRotatingLeaderboard, with the
     * same strict greater-than, so the warning likewise needs at least 16 completed hands.
     */
    public static final int MINIMUM_HANDS_TO_SHOW_PRIZE = 15;
    /**
     * Two different client types share the simple name LeaderboardClient; this one comes from the
     * imported rotating-leaderboard package, while the Elo client below is written fully
     * qualified.
     */
    private LeaderboardClient rotatingLeaderboardService;
    private LeaderboardRegistry leaderboardRegistry;
    private TrainingHistoryRepository gtoTrainingHistoryService;
    private leaderboard.LeaderboardClient eloLeaderboardService;
    private TabLayout tabLayout;
    /**
     * Read by both the prize filter and the warning check, so both change together when the setter
     * is called.
     */
    private int countOfHandsCompleted;

    /**
     * These static accessors take the activity as a parameter and expose its private fields;
     * before onCreate has run, the service fields are still null, so these return null.
     */
    public static leaderboard.LeaderboardClient getEloLeaderboardService(LeaderboardMainActivity activity) {
        return activity.eloLeaderboardService;
    }

    public static TrainingHistoryRepository getGtoTrainingHistoryService(LeaderboardMainActivity activity) {
        return activity.gtoTrainingHistoryService;
    }

    public static LeaderboardRegistry getLeaderboardRegistry(LeaderboardMainActivity activity) {
        return activity.leaderboardRegistry;
    }

    public static LeaderboardClient getRotatingLeaderboardService(LeaderboardMainActivity activity) {
        return activity.rotatingLeaderboardService;
    }

    public static void setCountOfHandsCompleted(LeaderboardMainActivity activity, int countOfHandsCompleted) {
        activity.countOfHandsCompleted = countOfHandsCompleted;
    }

    // Prizes are only shown once the user has played enough hands
    public static void hidePrizesBelowMinimumHands(LeaderboardMainActivity activity, Leaderboard leaderboard) {
        // The test is strict, so a user with exactly 15 completed hands still has prizes hidden;
        // prizes appear from 16 hands on. Until setCountOfHandsCompleted is called the count is 0,
        // so prizes stay hidden. A failed fetch (null) has nothing to hide.
        if (activity.countOfHandsCompleted > MINIMUM_HANDS_TO_SHOW_PRIZE || leaderboard == null) {
            return;
        }
        // Empty collections rather than null keep the later code working: an empty winners list
        // sends populateRotatingLeaderboard to the champions branch, and an empty rewards map
        // makes every reward lookup return null, so no row shows a reward.
        leaderboard.setBalancedCompetitionRewards(new HashMap<>());
        leaderboard.setCurrentPrizeWinners(new ArrayList<>());
    }

    /**
     * Fills one page from an Elo standing, touching views directly, so it belongs on the UI
     * thread; the page's loading progress bar is hidden only at the very end, after the new
     * content is attached.
     */
    public static void populateEloLeaderboard(LeaderboardMainActivity activity, LeaderboardStanding standing, View view) {
        String userId = activity.leaderboardRegistry.getUserId();
        ViewGroup mainContent = (ViewGroup) view.findViewById(R.id.leaderboard_main_content);
        mainContent.removeAllViews();
        View content = activity.getLayoutInflater().inflate(R.layout.leaderboard_home_content, null);
        ((TextView) content.findViewById(R.id.leaderboard_home_content_total_players))
                .setText("of " + standing.getTotalPlayers() + " TOTAL PLAYERS");
        ViewGroup youContainer = (ViewGroup) content.findViewById(R.id.leaderboard_you);
        youContainer.removeAllViews();
        // The user's row is built first with the you-row layout, and bindYouRow must run after it
        // because it overwrites the name view that createEloRow filled.
        View youRow = activity.createEloRow(userId, standing.getPlayer(), (int) standing.getPosition(), R.layout.elo_leaderboard_you_row);
        activity.bindYouRow(youRow, standing.getPlayer().getName(), standing.getTotalPlayers());
        youContainer.addView(youRow);
        ViewGroup listContainer = (ViewGroup) content.findViewById(R.id.leaderboard_list);
        listContainer.removeAllViews();
        boolean userListed = false;
        int index = 0;
        // index is incremented before the row is built, so top players are numbered from 1: the
        // first entry gets position 1, the second position 2, and so on.
        while (index < standing.getTopPlayers().size()) {
            PlayerStats player = standing.getTopPlayers().get(index);
            index++;
            listContainer.addView(activity.createEloRow(userId, player, index, R.layout.elo_leaderboard_row));
            // The id comparison ignores case, and once the user is found the flag stays set for
            // the rest of the loop.
            if (!userListed && player.getUserId().equalsIgnoreCase(userId)) {
                userListed = true;
            }
        }
        // The user is outside the top players: show the players around them
        if (!userListed) {
            listContainer.addView(activity.getLayoutInflater().inflate(R.layout.elo_leaderboard_dot_dot_dot_row, null));
            ArrayList<PlayerStats> playersAbove = new ArrayList<>(standing.getPlayersJustAbove());
            // Neighbour positions are derived backwards from the user's own position. For example,
            // with the user at 40 and two players just above, the above rows get 38 and 39, the
            // loop leaves position at 40 for the user's row, and the players below get 41, 42 and
            // onward.
            int position = (int) (standing.getPosition() - playersAbove.size());
            for (int i = 0; i < playersAbove.size(); i++) {
                listContainer.addView(activity.createEloRow(userId, playersAbove.get(i), position, R.layout.elo_leaderboard_row));
                position++;
            }
            listContainer.addView(activity.createEloRow(userId, standing.getPlayer(), position, R.layout.elo_leaderboard_row));
            int belowPosition = position + 1;
            for (int i = 0; i < standing.getPlayersJustBelow().size(); i++) {
                listContainer.addView(activity.createEloRow(userId, standing.getPlayersJustBelow().get(i), belowPosition,
                        R.layout.elo_leaderboard_row));
                belowPosition++;
            }
        }
        // This closing gap row is added in every case, including when the user already appears
        // among the top players.
        listContainer.addView(activity.getLayoutInflater().inflate(R.layout.elo_leaderboard_dot_dot_dot_row, null));
        mainContent.addView(content);
        view.findViewById(R.id.loading_progress_bar).setVisibility(View.GONE);
    }

    /**
     * Unlike the Elo path, each row here takes its rank from the player's own ordered leaderboard
     * entry instead of a running counter, and rewards come from the leaderboard's
     * balanced-competition map.
     */
    public static void populateRotatingLeaderboard(LeaderboardMainActivity activity, Leaderboard leaderboard, View view) {
        String userId = activity.leaderboardRegistry.getUserId();
        ViewGroup mainContent = (ViewGroup) view.findViewById(R.id.leaderboard_main_content);
        mainContent.removeAllViews();
        // The header in this content shows the reset time instead of a player total: the
        // expiration milliseconds are formatted as abbreviated month, day, year and 12-hour time
        // with an AM/PM marker, using the default locale and time zone, then upper-cased.
        View content = activity.getLayoutInflater().inflate(R.layout.leaderboard_home_content, null);
        ((TextView) content.findViewById(R.id.leaderboard_home_content_total_players))
                .setText("resets at  " + new SimpleDateFormat("MMM dd yyyy hh:mma")
                .format(new Date(leaderboard.getExpirationDateInMilliseconds())).toUpperCase());
        ViewGroup youContainer = (ViewGroup) content.findViewById(R.id.leaderboard_you);
        youContainer.removeAllViews();
        View youRow = activity.createRotatingRow(userId, leaderboard.getPlayer(), leaderboard.getBalancedCompetitionRewards(),
                R.layout.elo_leaderboard_you_row);
        activity.bindYouRow(youRow, leaderboard.getPlayer().getName(), leaderboard.getTotalPlayers());
        // bindYouRow writes the "/N" total into this view, but it is hidden here, so the rotating
        // you-row shows no player total.
        youRow.findViewById(R.id.elo_leaderboard_row_total_players).setVisibility(View.GONE);
        youContainer.addView(youRow);
        View prizeWinnersSeparator = content.findViewById(R.id.leaderboard_past_prize_winners_container_seperator);
        ViewGroup prizeWinnersContainer = (ViewGroup) content.findViewById(R.id.leaderboard_past_prize_winners_container);
        // Current prize winners take precedence over champions. Champions are shown only when the
        // winners list is empty, and then the winners container and its separator are hidden.
        // After hidePrizesBelowMinimumHands has run, a user with 15 or fewer hands always lands in
        // this branch.
        if (leaderboard.getCurrentPrizeWinners().isEmpty()) {
            prizeWinnersContainer.setVisibility(View.GONE);
            prizeWinnersSeparator.setVisibility(View.GONE);
            ViewGroup championsContainer = (ViewGroup) content.findViewById(R.id.leaderboard_past_champions);
            championsContainer.removeAllViews();
            if (leaderboard.getCurrentChampions().isEmpty()) {
                championsContainer.setVisibility(View.GONE);
            } else {
                View championsView = activity.getLayoutInflater().inflate(R.layout.elo_leaderboard_past_champions, null);
                // Up to three champions fill fixed slots. With one or two champions, the remaining
                // slots keep what the inflated layout defines and get no click listener.
                ChampionStanding firstChampion = leaderboard.getCurrentChampions().get(0);
                ((TextView) championsView.findViewById(R.id.past_champions_1_name)).setText(firstChampion.getName());
                ((TextView) championsView.findViewById(R.id.past_champions_1_elo))
                        .setText("+" + String.valueOf(firstChampion.getPosition().getEloChange()) + " ELO");
                ((TextView) championsView.findViewById(R.id.past_champions_1_hands))
                        .setText(String.valueOf(firstChampion.getPosition().getTotalHands()) + " hands");
                // Each filled slot's row gets its own listener holding that champion; the first,
                // second and third slots each use a different listener class.
                championsView.findViewById(R.id.leaderboard_position_1_row).setOnClickListener(new ChampionProfileListener(activity, firstChampion));
                if (leaderboard.getCurrentChampions().size() >= 2) {
                    ChampionStanding champion = leaderboard.getCurrentChampions().get(1);
                    ((TextView) championsView.findViewById(R.id.past_champions_2_name)).setText(champion.getName());
                    ((TextView) championsView.findViewById(R.id.past_champions_2_elo))
                            .setText("+" + String.valueOf(champion.getPosition().getEloChange()) + " ELO");
                    ((TextView) championsView.findViewById(R.id.past_champions_2_hands))
                            .setText(String.valueOf(champion.getPosition().getTotalHands()) + " hands");
                    championsView.findViewById(R.id.leaderboard_position_2_row).setOnClickListener(new SecondPlaceProfileListener(activity, champion));
                }
                if (leaderboard.getCurrentChampions().size() >= 3) {
                    ChampionStanding champion = leaderboard.getCurrentChampions().get(2);
                    ((TextView) championsView.findViewById(R.id.past_champions_3_name)).setText(champion.getName());
                    ((TextView) championsView.findViewById(R.id.past_champions_3_elo))
                            .setText("+" + String.valueOf(champion.getPosition().getEloChange()) + " ELO");
                    ((TextView) championsView.findViewById(R.id.past_champions_3_hands))
                            .setText(String.valueOf(champion.getPosition().getTotalHands()) + " hands");
                    championsView.findViewById(R.id.leaderboard_position_3_row).setOnClickListener(new ThirdPlaceProfileListener(activity, champion));
                }
                championsContainer.addView(championsView);
                championsContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // In this branch the champions container is left untouched. Each winner's reward is
            // drawn by showPositionReward from that winner's final balanced position, and the
            // slots not reached keep the layout's defaults.
            View prizeWinnersView = activity.getLayoutInflater().inflate(R.layout.elo_leaderboard_past_prize_winners, null);
            ChampionStanding firstWinner = leaderboard.getCurrentPrizeWinners().get(0);
            ((TextView) prizeWinnersView.findViewById(R.id.past_champions_1_name)).setText(firstWinner.getName());
            leaderboard.getBalancedCompetitionRewards();
            activity.showPositionReward(prizeWinnersView, firstWinner.getPosition().getFinalBalancedPosition(), R.id.past_champions_1_bitcoin_icon,
                    R.id.leaderboard_btc_position_1_reward);
            prizeWinnersView.findViewById(R.id.leaderboard_position_1_row).setOnClickListener(new ChampionProfileListener(activity, firstWinner));
            if (leaderboard.getCurrentPrizeWinners().size() >= 2) {
                ChampionStanding winner = leaderboard.getCurrentPrizeWinners().get(1);
                ((TextView) prizeWinnersView.findViewById(R.id.past_champions_2_name)).setText(winner.getName());
                activity.showPositionReward(prizeWinnersView, winner.getPosition().getFinalBalancedPosition(), R.id.past_champions_2_bitcoin_icon,
                        R.id.leaderboard_btc_position_2_reward);
                prizeWinnersView.findViewById(R.id.leaderboard_position_2_row).setOnClickListener(new SecondPlaceOpenProfileListener(activity, winner));
            }
            if (leaderboard.getCurrentPrizeWinners().size() >= 3) {
                ChampionStanding winner = leaderboard.getCurrentPrizeWinners().get(2);
                ((TextView) prizeWinnersView.findViewById(R.id.past_champions_3_name)).setText(winner.getName());
                activity.showPositionReward(prizeWinnersView, winner.getPosition().getFinalBalancedPosition(), R.id.past_champions_3_bitcoin_icon,
                        R.id.leaderboard_btc_position_3_reward);
                prizeWinnersView.findViewById(R.id.leaderboard_position_3_row).setOnClickListener(new ThirdPlaceOpenProfileListener(activity, winner));
            }
            prizeWinnersContainer.addView(prizeWinnersView);
            prizeWinnersContainer.setVisibility(View.VISIBLE);
            prizeWinnersSeparator.setVisibility(View.VISIBLE);
        }
        View warningContainer = content.findViewById(R.id.leaderboard_warning_message_container);
        TextView warningMessage = (TextView) content.findViewById(R.id.leaderboard_warning_message);
        // The warning appears only when the user has more than MINIMUM_HANDS_TO_SHOW_PRIZE hands,
        // a balanced position exists, and its disqualified reason is neither null nor empty. In
        // all other cases both the text and its container are set to GONE.
        BalancedPosition balancedPosition = leaderboard.getPlayer().getOrderedRotatingLeaderboard().getBalancedPosition();
        if (activity.countOfHandsCompleted > MINIMUM_HANDS_TO_SHOW_PRIZE && balancedPosition != null
                && StringUtils.isNotEmpty(balancedPosition.getDisqualifiedReason())) {
            warningMessage.setText(balancedPosition.getDisqualifiedReason());
            warningMessage.setVisibility(View.VISIBLE);
            warningContainer.setVisibility(View.VISIBLE);
        } else {
            warningMessage.setVisibility(View.GONE);
            warningContainer.setVisibility(View.GONE);
        }
        ViewGroup listContainer = (ViewGroup) content.findViewById(R.id.leaderboard_list);
        listContainer.removeAllViews();
        boolean userListed = false;
        for (int i = 0; i < leaderboard.getTopPlayers().size(); i++) {
            LeaderboardPlayer player = leaderboard.getTopPlayers().get(i);
            listContainer.addView(activity.createRotatingRow(userId, player, leaderboard.getBalancedCompetitionRewards(), R.layout.elo_leaderboard_row));
            // The match uses the user id from the player's ordered leaderboard entry and ignores
            // case.
            if (!userListed && player.getOrderedRotatingLeaderboard().getUserId().equalsIgnoreCase(userId)) {
                userListed = true;
            }
        }
        // The user is outside the top players: show the players around them
        if (!userListed) {
            listContainer.addView(activity.getLayoutInflater().inflate(R.layout.elo_leaderboard_dot_dot_dot_row, null));
            // No positions are computed here, unlike the Elo path: each neighbour row, like the
            // user's own row, displays the position carried in its own data.
            ArrayList<LeaderboardPlayer> playersAbove = new ArrayList<>(leaderboard.getPlayersJustAbove());
            for (int i = 0; i < playersAbove.size(); i++) {
                listContainer.addView(activity.createRotatingRow(userId, playersAbove.get(i), leaderboard.getBalancedCompetitionRewards(),
                        R.layout.elo_leaderboard_row));
            }
            listContainer.addView(activity.createRotatingRow(userId, leaderboard.getPlayer(), leaderboard.getBalancedCompetitionRewards(),
                    R.layout.elo_leaderboard_row));
            for (int i = 0; i < leaderboard.getPlayersJustBelow().size(); i++) {
                listContainer.addView(activity.createRotatingRow(userId, leaderboard.getPlayersJustBelow().get(i),
                        leaderboard.getBalancedCompetitionRewards(), R.layout.elo_leaderboard_row));
            }
        }
        // As in the Elo path, the closing gap row and the hiding of the progress bar happen
        // whether or not the user was in the top list.
        listContainer.addView(activity.getLayoutInflater().inflate(R.layout.elo_leaderboard_dot_dot_dot_row, null));
        mainContent.addView(content);
        view.findViewById(R.id.loading_progress_bar).setVisibility(View.GONE);
    }

    /**
     * These three overrides supply the layout, the title and the drawer choice that
     * BaseNavigationActivity asks for.
     */
    @Override
    public final int getLayoutResId() {
        return R.layout.leaderboard_home;
    }

    @Override
    public final int getTitleResId() {
        return R.string.menu_leaderboard_title;
    }

    @Override
    public final boolean usesDrawerNavigation() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The services, registry and tab layout are all assigned before setupPager runs.
        // setupPager adds tabs to tabLayout, and the populate methods read leaderboardRegistry.
        super.onCreate(savedInstanceState);
        this.rotatingLeaderboardService = new LeaderboardClient(this);
        this.eloLeaderboardService = new leaderboard.LeaderboardClient(this);
        this.leaderboardRegistry = new LeaderboardRegistry(this);
        this.tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        this.gtoTrainingHistoryService = new TrainingHistoryRepository(this);
        // The first load passes refresh as false; only the menu refresh passes true.
        setupPager(false);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.leaderboard_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the refresh item is handled here: it rebuilds every page and restarts the weekly
        // fetch with refresh set. Every other item goes to the base class.
        if (item.getItemId() != R.id.action_menu_refresh) {
            return super.onOptionsItemSelected(item);
        }
        setupPager(true);
        return true;
    }

    /**
     * Each call inflates three new page views from the same layout and installs a new adapter, so
     * a refresh replaces the old pages instead of updating them in place.
     */
    public final void setupPager(final boolean refresh) {
        ViewPager viewPager = (ViewPager) findViewById(R.id.leaderboard_view_pager);
        HashMap<Integer, View> pages = new HashMap<>();
        View weeklyView = getLayoutInflater().inflate(R.layout.leaderboard_home_main_content, null);
        final View monthlyView = getLayoutInflater().inflate(R.layout.leaderboard_home_main_content, null);
        View allTimeView = getLayoutInflater().inflate(R.layout.leaderboard_home_main_content, null);
        // The keys 0, 1 and 2 are the pager indexes, in tab order: weekly, monthly, all time.
        pages.put(Integer.valueOf(0), weeklyView);
        pages.put(Integer.valueOf(1), monthlyView);
        pages.put(Integer.valueOf(2), allTimeView);
        PagerAdapter pagerAdapter = new LeaderboardPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 10 is above the three pages, so the pager keeps every page view alive instead
        // of destroying off-screen ones.
        viewPager.setOffscreenPageLimit(10);
        pagerAdapter.notifyDataSetChanged();
        findViewById(R.id.leaderboard_pager_container).setVisibility(View.VISIBLE);
        // The weekly fetch is handed to runInBackground together with a callback that receives all
        // three page views and the refresh flag.
        runInBackground(new FetchWeeklyLeaderboardTask(this), new WeeklyPageLoadCallback(this, weeklyView, monthlyView, allTimeView, refresh), false);
        TabLayout.Tab weeklyTab = this.tabLayout.newTab();
        weeklyTab.setText("WEEKLY");
        this.tabLayout.addTab(weeklyTab);
        TabLayout.Tab monthlyTab = this.tabLayout.newTab();
        monthlyTab.setText("MONTHLY");
        this.tabLayout.addTab(monthlyTab);
        TabLayout.Tab allTimeTab = this.tabLayout.newTab();
        allTimeTab.setText("ALL TIME");
        this.tabLayout.addTab(allTimeTab);
        this.tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * A reward exists only when the final balanced position and its amount are both non-null and
     * the amount is above zero. Its position then picks the icon theme and, for podium positions,
     * the text colour. Without a reward, the icon and text views are not changed, so they keep
     * what the inflated layout shows.
     */
    public final void showPositionReward(View view, FinalBalancedPosition finalBalancedPosition, int iconResId, int rewardResId) {
        CompetitionReward competitionReward;
        long position;
        if (finalBalancedPosition == null || finalBalancedPosition.getRewardAmount() == null || finalBalancedPosition.getRewardAmount().floatValue() <= 0.0f) {
            competitionReward = null;
            position = 0;
        } else {
            competitionReward = new CompetitionReward(finalBalancedPosition.getRewardUnit(), finalBalancedPosition.getRewardAmount());
            position = finalBalancedPosition.getPosition();
        }
        TextView rewardTextView = (TextView) view.findViewById(rewardResId);
        if (competitionReward != null && competitionReward.getRewardAmount() > 0.0f) {
            // Wrapping this activity in a ContextThemeWrapper resolves the same drawable resource
            // against a theme chosen for the position.
            Resources.Theme theme = new ContextThemeWrapper(this, LeaderboardPositions.getBitcoinIconTheme(position)).getTheme();
            ImageView rewardIconImageView = (ImageView) view.findViewById(iconResId);
            rewardIconImageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bitcoin, theme));
            // The amount goes through FormatUtil.formatCurrency after conversion to BigDecimal.
            // Row rewards in createLeaderboardRow show only the integer part instead.
            rewardTextView.setText(new StringBuilder().append(FormatUtil.formatCurrency(new BigDecimal(competitionReward.getRewardAmount().floatValue()))).append(" ").append(competitionReward.getRewardUnit().getLabel()).toString());
            if (LeaderboardPositions.isPodiumPosition(position)) {
                rewardTextView.setTextColor(getResources().getColor(LeaderboardPositions.getPositionColor(position)));
            }
        }
    }

    /**
     * This is the shared row builder. position drives the crown, the colours, the displayed rank
     * and the movement arrow. balancedPosition is a separate rank used only for the reward lookup
     * in a map keyed by Long positions. A null balancedPosition looks up key 0.
     */
    public final View createLeaderboardRow(String userId, String rowUserId, long position, BalancedPosition balancedPosition, Map rewards, int layoutResId, long totalHands, String eloAmount, String playerName, long lastFinalPosition) {
        View rowView = getLayoutInflater().inflate(layoutResId, null);
        boolean equalsIgnoreCase = rowUserId.equalsIgnoreCase(userId);
        ImageView rankingIcon = (ImageView) rowView.findViewById(R.id.elo_leaderboard_row_crown);
        ImageView rewardIconImageView = (ImageView) rowView.findViewById(R.id.elo_leaderboard_row_bitcoin);
        CompetitionReward competitionReward = (CompetitionReward) rewards.get(Long.valueOf(balancedPosition != null ? balancedPosition.getPosition() : 0));
        TextView rewardTextView = (TextView) rowView.findViewById(R.id.elo_leaderboard_row_reward);
        // A missing reward, or one whose amount is zero or negative, hides the icon and clears the
        // reward text.
        if (competitionReward == null || competitionReward.getRewardAmount() <= 0.0f) {
            rewardIconImageView.setVisibility(View.GONE);
            rewardTextView.setText(null);
        } else {
            Resources.Theme theme = new ContextThemeWrapper(this, LeaderboardPositions.getBitcoinIconTheme(balancedPosition != null ? balancedPosition.getPosition() : 0)).getTheme();
            rewardIconImageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bitcoin, theme));
            rewardIconImageView.setVisibility(View.VISIBLE);
            rewardTextView.setTextAppearance(this, R.style.elo_leaderboard_row_bitcoin_reward);
            // Only the integer part is shown: an amount of 2.75 appears as "2" followed by the
            // unit label.
            rewardTextView.setText(new StringBuilder().append(String.valueOf(competitionReward.getRewardAmount().intValue())).append(" ").append(competitionReward.getRewardUnit().getLabel()).toString());
            if (LeaderboardPositions.isPodiumPosition(balancedPosition != null ? balancedPosition.getPosition() : 0)) {
                rewardTextView.setTextColor(getResources().getColor(LeaderboardPositions.getPositionColor(balancedPosition != null ? balancedPosition.getPosition() : 0)));
            }
        }
        // The crown and the colours follow the displayed position, not the balanced position used
        // for the reward.
        boolean isTopThree = LeaderboardPositions.isTopThree(position);
        int positionColor = -1;
        if (isTopThree) {
            rankingIcon.setImageTintList(getResources().getColorStateList(LeaderboardPositions.getPositionColor(position)));
            rankingIcon.setVisibility(View.VISIBLE);
            if (LeaderboardPositions.isPodiumPosition(position)) {
                positionColor = LeaderboardPositions.getPositionColor(position);
            }
        } else {
            rankingIcon.setVisibility(View.GONE);
        }
        TextView handsTextView = (TextView) rowView.findViewById(R.id.elo_leaderboard_row_hands);
        handsTextView.setText(String.valueOf(totalHands));
        TextView eloTextView = (TextView) rowView.findViewById(R.id.elo_leaderboard_row_elo);
        eloTextView.setText(eloAmount);
        TextView positionTextView = (TextView) rowView.findViewById(R.id.elo_leaderboard_row_position);
        positionTextView.setText(String.valueOf(position));
        TextView nameTextView = (TextView) rowView.findViewById(R.id.elo_leaderboard_row_name);
        // Bold styles apply to top-three rows and to the user's own row. setTextAppearance also
        // sets text colour from the style, so the top-three colours must be applied after it or
        // they would be overwritten.
        if (!isTopThree && !equalsIgnoreCase) {
            handsTextView.setTextAppearance(this, R.style.elo_leaderboard_row_data);
            eloTextView.setTextAppearance(this, R.style.elo_leaderboard_row_data);
            positionTextView.setTextAppearance(this, R.style.elo_leaderboard_row_position);
            nameTextView.setTextAppearance(this, R.style.elo_leaderboard_row_name);
        } else {
            handsTextView.setTextAppearance(this, R.style.elo_leaderboard_row_data_bolded);
            eloTextView.setTextAppearance(this, R.style.elo_leaderboard_row_data_bolded);
            positionTextView.setTextAppearance(this, R.style.elo_leaderboard_row_position_bolded);
            nameTextView.setTextAppearance(this, R.style.elo_leaderboard_row_name_bolded);
        }
        if (isTopThree) {
            handsTextView.setTextColor(getResources().getColor(positionColor));
            eloTextView.setTextColor(getResources().getColor(positionColor));
            positionTextView.setTextColor(getResources().getColor(positionColor));
            nameTextView.setTextColor(getResources().getColor(positionColor));
        }
        // Names longer than 25 characters are cut to 25; StringUtils.truncate returns null for a
        // null name.
        nameTextView.setText(StringUtils.truncate(playerName, 25));
        View clickableRow = rowView.findViewById(R.id.clickable_entry_row);
        // Only layouts containing the clickable row get a listener, and it opens the profile of
        // the row's user id, not the viewer's.
        if (clickableRow != null) {
            clickableRow.setOnClickListener(new UserProfileClickListener(this, rowUserId));
        }
        View deltaContainer = rowView.findViewById(R.id.ic_leaderboard_position_delta_indicator_container);
        if (deltaContainer != null) {
            // The delta is the previous rank minus the current one, so a smaller rank number now
            // means a rise. For example, a last final position of 5 with a current 3 gives 2 and a
            // green-tinted up arrow, while a current 7 gives -2 and a down arrow.
            long positionDelta = lastFinalPosition - position;
            // createEloRow and createRotatingRow pass NO_LAST_FINAL_POSITION_INICATOR for rows
            // without history, which so show no arrow.
            if (lastFinalPosition == NO_LAST_FINAL_POSITION_INICATOR || positionDelta == 0) {
                deltaContainer.setVisibility(View.GONE);
            } else {
                ImageView result_pos_delta = (ImageView) rowView.findViewById(R.id.ic_leaderboard_position_delta_indicator);
                if (positionDelta > 0) {
                    result_pos_delta.setImageResource(R.drawable.ic_leaderboard_position_delta_up);
                    result_pos_delta.setImageTintList(getResources().getColorStateList(R.color.leaderboard_position_delta_up));
                } else {
                    result_pos_delta.setImageResource(R.drawable.ic_leaderboard_position_delta_down);
                    result_pos_delta.setImageTintList(getResources().getColorStateList(R.color.leaderboard_position_delta_down));
                }
                deltaContainer.setVisibility(View.VISIBLE);
            }
        }
        return rowView;
    }

    /**
     * Elo rows have no balanced position and an empty reward map, so they never show a reward.
     * They pass NO_LAST_FINAL_POSITION_INICATOR as the last final position, so they never show a
     * movement arrow.
     */
    public final View createEloRow(String userId, PlayerStats playerStats, int position, int layoutResId) {
        // The Elo value is shown exactly as String.valueOf gives it, with no sign prefix, and the
        // rank is whatever position the caller passes.
        return createLeaderboardRow(userId, playerStats.getUserId(), (long) position, null, new HashMap(), layoutResId, playerStats.getTotalHands(), String.valueOf(playerStats.getElo()), playerStats.getName(), NO_LAST_FINAL_POSITION_INICATOR);
    }

    public final View createRotatingRow(String userId, LeaderboardPlayer leaderboardPlayer, Map rewards, int layoutResId) {
        String orderedLeaderboard = String.valueOf(leaderboardPlayer.getOrderedRotatingLeaderboard().getEloChange());
        // Zero and positive changes get a leading "+". Negative ones keep the form String.valueOf
        // gives them, for example "-7".
        if (leaderboardPlayer.getOrderedRotatingLeaderboard().getEloChange() >= 0) {
            orderedLeaderboard = "+" + orderedLeaderboard;
        }

        long lastFinalPosition = leaderboardPlayer.getLastFinalPosition() != null ? leaderboardPlayer.getLastFinalPosition().getPosition() : NO_LAST_FINAL_POSITION_INICATOR;
        // The row's user id, rank, balanced position and hand count come from the player's ordered
        // rotating leaderboard entry; only the name and the last final position come from the
        // player object itself.
        return createLeaderboardRow(userId, leaderboardPlayer.getOrderedRotatingLeaderboard().getUserId(), leaderboardPlayer.getOrderedRotatingLeaderboard().getPosition(), leaderboardPlayer.getOrderedRotatingLeaderboard().getBalancedPosition(), rewards, layoutResId, leaderboardPlayer.getOrderedRotatingLeaderboard().getTotalHands(), orderedLeaderboard, leaderboardPlayer.getName(), lastFinalPosition);
    }

    /**
     * Fills the you-row. The real name goes to the always-visible name view, and the regular name
     * view, which createLeaderboardRow filled with the truncated name, is overwritten with "YOU".
     * The total is written as "/N", for example "/250" for 250 players. The whole card opens the
     * user's own profile.
     */
    public final void bindYouRow(View view, String playerName, long totalPlayers) {
        TextView nameAlways = (TextView) view.findViewById(R.id.elo_leaderboard_row_name_always);
        nameAlways.setText(playerName);
        TextView totalPlayersView = (TextView) view.findViewById(R.id.elo_leaderboard_row_total_players);
        totalPlayersView.setText("/" + String.valueOf(totalPlayers));
        TextView youRow = (TextView) view.findViewById(R.id.elo_leaderboard_row_name);
        youRow.setText("YOU");
        view.findViewById(R.id.elo_leaderboard_you_row_card).setOnClickListener(new OwnProfileListener(this));
    }
}
