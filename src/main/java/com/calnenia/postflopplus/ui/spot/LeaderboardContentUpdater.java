/*
 * Builds the leaderboard panel on the spot detail page from a Leaderboard result, swaps it into
 * the page's main content container, and then hides the in-progress indicator. It is a Runnable so
 * it can be posted to the UI thread once the leaderboard has been fetched. The panel shows the
 * current player's own card on top, then the top players list. When the player is not among the
 * top players, it also shows a window of neighbours around the player's position. Row views come
 * from the activity's buildLeaderboardRow, which is given the current user id with each row.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnenia.postflopplus.R;

import java.util.ArrayList;
import java.util.List;

import leaderboard2.Leaderboard;
import leaderboard2.LeaderboardPlayer;

public class LeaderboardContentUpdater implements Runnable {
    /**
     * May be null, in which case run clears the content and only hides the progress indicator.
     */
    final Leaderboard finalLeaderboard;
    final View finalLeaderboardPage;
    final SpotDetailActivity activity;
    final String spotGuid;

    public LeaderboardContentUpdater(SpotDetailActivity activity, View leaderboardPageView, Leaderboard finalLeaderboard, String spotGuid) {
        this.activity = activity;
        finalLeaderboardPage = leaderboardPageView;
        this.finalLeaderboard = finalLeaderboard;
        this.spotGuid = spotGuid;
    }

    @Override
    public void run() {
        View performanceDetailSpotDetailPageEloLeaderboardInProgress = finalLeaderboardPage
                .findViewById(R.id.leaderboard_in_progress_container);

        ViewGroup parentNotificationsContainer = finalLeaderboardPage.findViewById(R.id.leaderboard_main_content);
        // Cleared before the null check, so a null leaderboard leaves the content area empty
        // rather than showing stale rows.
        parentNotificationsContainer.removeAllViews();

        if (finalLeaderboard == null) {
            performanceDetailSpotDetailPageEloLeaderboardInProgress.setVisibility(View.GONE);
            return;
        }

        // Id of the player this leaderboard was computed for, used to find that player inside the
        // top list.
        String currentUserId = finalLeaderboard.getPlayer().getUserId();
        View leaderboardContent = activity.getLayoutInflater().inflate(R.layout.leaderboard_home_content, null);
        TextView leaderboardRowElo = leaderboardContent.findViewById(R.id.elo_leaderboard_row_elo);
        // The column header is a Greek delta before ELO, marking the change in rating rather than
        // the rating itself.
        leaderboardRowElo.setText("\u0394 ELO");

        TextView leaderboardHomeContentTotalPlayers = leaderboardContent.findViewById(R.id.leaderboard_home_content_total_players);
        leaderboardHomeContentTotalPlayers.setVisibility(View.GONE);

        ViewGroup userRow = leaderboardContent.findViewById(R.id.leaderboard_you);
        userRow.removeAllViews();

        // The pinned own-player card passes the player's own id as the current id and uses a
        // separate "you" layout; its name fields are then overwritten below.
        View row = activity.buildLeaderboardRow(
                finalLeaderboard.getPlayer().getUserId(),
                finalLeaderboard.getPlayer(),
                R.layout.elo_leaderboard_you_row);

        TextView nameAlwaysTextView = row.findViewById(R.id.elo_leaderboard_row_name_always);
        nameAlwaysTextView.setText(finalLeaderboard.getPlayer().getName());

        TextView totalPlayers = row.findViewById(R.id.elo_leaderboard_row_total_players);
        totalPlayers.setVisibility(View.GONE);

        TextView nameContentTextView = row.findViewById(R.id.elo_leaderboard_row_name);
        nameContentTextView.setText("YOU");

        View leaderboardYouRowCard = row.findViewById(R.id.elo_leaderboard_you_row_card);
        // Tapping the pinned card opens the current player's profile.
        leaderboardYouRowCard.setOnClickListener(new LeaderboardTopPlayerClickListener(activity, finalLeaderboard));

        userRow.addView(row);

        ViewGroup leaderboardList = leaderboardContent.findViewById(R.id.leaderboard_list);
        leaderboardList.removeAllViews();
        // Set once any top-list entry matches the current user id, compared ignoring case; it
        // decides whether the neighbour window is appended.
        boolean userShown = false;
        for (int x = 0; x < finalLeaderboard.getTopPlayers().size(); x++) {
            LeaderboardPlayer leaderboardPlayer = finalLeaderboard.getTopPlayers().get(x);
            View leaderboardPlayerRowView = activity.buildLeaderboardRow(currentUserId, leaderboardPlayer, R.layout.elo_leaderboard_row);
            leaderboardList.addView(leaderboardPlayerRowView);
            if (!userShown && leaderboardPlayer.getUserId().equalsIgnoreCase(currentUserId)) {
                userShown = true;
            }
        }
        // Example: with 10 top players and the user ranked lower, the list holds the 10 top rows,
        // a dots row, the players just above, the user's own row, the players just below, and the
        // trailing dots row. If the user is in the top 10, only the 10 rows and the trailing dots
        // appear.
        if (!userShown) {
            View dotdotdot = activity.getLayoutInflater().inflate(R.layout.elo_leaderboard_dot_dot_dot_row, null);
            leaderboardList.addView(dotdotdot);

            // Copied into a new list before iterating; start stays at 0, so every player just
            // above is shown in the order the leaderboard returns them.
            List<LeaderboardPlayer> playersJustAbove = new ArrayList<>();
            playersJustAbove.addAll(finalLeaderboard.getPlayersJustAbove());
            int start = 0;

            for (int x = start; x < playersJustAbove.size(); x++) {
                View leaderboardPlayerRowView =
                        activity.buildLeaderboardRow(currentUserId, playersJustAbove.get(x), R.layout.elo_leaderboard_row);
                leaderboardList.addView(leaderboardPlayerRowView);
            }

            View leaderboardPlayerRowView =
                    activity.buildLeaderboardRow(currentUserId, finalLeaderboard.getPlayer(), R.layout.elo_leaderboard_row);
            leaderboardList.addView(leaderboardPlayerRowView);

            for (int x = 0; x < finalLeaderboard.getPlayersJustBelow().size(); x++) {
                leaderboardPlayerRowView =
                        activity.buildLeaderboardRow(currentUserId, finalLeaderboard.getPlayersJustBelow().get(x), R.layout.elo_leaderboard_row);
                leaderboardList.addView(leaderboardPlayerRowView);
            }
        }

        // A dots row always closes the list, whether or not the neighbour window was added.
        View dotdotdot = activity.getLayoutInflater().inflate(R.layout.elo_leaderboard_dot_dot_dot_row, null);
        leaderboardList.addView(dotdotdot);

        parentNotificationsContainer.addView(leaderboardContent);

        // The indicator is hidden only after the new content is attached.
        performanceDetailSpotDetailPageEloLeaderboardInProgress.setVisibility(View.GONE);
    }
}
