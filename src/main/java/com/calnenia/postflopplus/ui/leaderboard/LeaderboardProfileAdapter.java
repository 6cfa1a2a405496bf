/*
 * Supplies the rows of a RecyclerView on a player's leaderboard profile: row 0 is one general
 * card, and each later row shows one of the player's per-spot rankings. The general card is filled
 * completely when its view is created, with the name, global, weekly and monthly ranking badges
 * and an optional head-to-head panel, so binding skips it. Spot rows are created empty and filled
 * in onBindViewHolder. bindRankingBadge and styleRankBadge set the rank text, crown and colour,
 * the position-change arrow and an optional PastPerformanceGraphView. Static accessors give the
 * activity, profile and spot catalog to the click listeners the adapter creates.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.leaderboard.LeaderboardRegistry;
import app.leaderboard2.HeadToHeadRecord;
import app.leaderboard2.PlayerProfile;
import app.leaderboard2.SpotResult;
import app.leaderboard3.FinalPosition;
import app.valvirex.spot.SpotCatalog;
import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.player.SeatPositionTranslator;
import com.calnenia.postflopplus.util.FormatUtil;

import java.util.List;

public class LeaderboardProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int GENERAL_ROW_TYPE = 0;
    private static final int SPOT_ROW_TYPE = 1;
    /**
     * Sentinel for "no previous final position". bindRankingBadge hides the position-change
     * indicator when the last position equals it, so a real stored position of -1 would be hidden
     * the same way.
     */
    private static final int NO_LAST_FINAL_POSITION_INICATOR = -1;

    private final LeaderboardProfileActivity activity;
    private final PlayerProfile leaderboardProfile;
    /**
     * Set to 0 in the constructor. getItemViewType compares against it, and onBindViewHolder
     * assumes spot rows start at position 1 by subtracting one.
     */
    private final int positionOfGeneralCard;
    private final int listSize;
    private final SpotResult[] spotRankings;
    private final SeatPositionTranslator seatLabelService;
    private final LeaderboardRegistry leaderboardRegistry;

    private final SpotCatalog availableSpots;


    public LeaderboardProfileAdapter(final LeaderboardProfileActivity activity, PlayerProfile leaderboardProfile, final SpotCatalog availableSpots) {
        super();
        this.activity = activity;
        this.seatLabelService = new SeatPositionTranslator(activity);
        this.leaderboardProfile = leaderboardProfile;
        // Counts the general card plus one row per spot ranking. It comes from the same list as
        // spotRankings, at construction time, so adapter positions 1..n map to array indexes
        // 0..n-1, and later changes to the profile's list are not picked up.
        this.listSize = 1 + leaderboardProfile.getSpotRankings().size(); // position zero is general.
        this.spotRankings = leaderboardProfile.getSpotRankings().toArray(new SpotResult[0]);
        this.availableSpots = availableSpots;
        this.positionOfGeneralCard = 0;
        // Used here only to read the current user's id, which decides whether this profile belongs
        // to that user.
        this.leaderboardRegistry = new LeaderboardRegistry(activity);

    }

    @Override
    public int getItemViewType(int position) {
        return (position == positionOfGeneralCard ? GENERAL_ROW_TYPE : SPOT_ROW_TYPE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than SPOT_ROW_TYPE builds the general card. Everything on it must be
        // set here because onBindViewHolder returns early for that type.
        if (viewType != SPOT_ROW_TYPE) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.leaderboard_profile_profile_general, parent, false);

            // set the text view
            TextView nickname = itemView.findViewById(R.id.leaderboard_profile_name);
            nickname.setText(leaderboardProfile.getName());

            // if this, then show edit icon
            String myUserId = leaderboardRegistry.getUserId();
            View systemPlayer = itemView.findViewById(R.id.leaderboard_profile_name_you);
            View editName = itemView.findViewById(R.id.leaderboard_profile_name_edit_icon);
            // Ids are compared ignoring case. On a match the "you" marker and the edit icon show,
            // and the whole name container, not just the icon, opens nickname editing.
            if (myUserId.equalsIgnoreCase(leaderboardProfile.getUserId())) {
                systemPlayer.setVisibility(View.VISIBLE);
                editName.setVisibility(View.VISIBLE);
                View editNameParent = itemView.findViewById(R.id.leaderboard_profile_name_container);
                editNameParent.setOnClickListener(new NicknameEditClickListener(this));
            } else {
                systemPlayer.setVisibility(View.GONE);
                editName.setVisibility(View.GONE);
            }

            View globalRankingView = itemView.findViewById(R.id.global_all_time_container);
            String globalRankingString = FormatUtil.toOrdinal(leaderboardProfile.getGlobalRanking().getPosition()) + " GLOBAL";
            String delta = String.valueOf(leaderboardProfile.getGlobalRanking().getElo()) + " ELO";
            // The all-time badge passes a null scope label, a null last final position and null
            // history. bindRankingBadge therefore hides the scope label, the position-change
            // indicator and the graph, and the empty graph title is set but never visible.
            LeaderboardProfileAdapter.this.bindRankingBadge(globalRankingView, leaderboardProfile.getGlobalRanking().getPosition(), globalRankingString, leaderboardProfile.getGlobalRanking().getTotalHands(), null, delta, null, null, "");

            View weeklyRankingView = itemView.findViewById(R.id.global_weekly_container);
            String weeklyString = FormatUtil.toOrdinal(leaderboardProfile.getGlobalRanking().getWeekly().getPosition());
            // A change of zero or more gets an explicit plus sign: 12 becomes "+12 ELO", 0 becomes
            // "+0 ELO", and -5 stays "-5 ELO".
            String weeklyDelta = (leaderboardProfile.getGlobalRanking().getWeekly().getEloChange() >= 0 ? "+" + leaderboardProfile.getGlobalRanking().getWeekly().getEloChange() : String.valueOf(leaderboardProfile.getGlobalRanking().getWeekly().getEloChange())) + " ELO";
            // Unlike the all-time badge, the weekly and monthly badges pass the last final
            // position and the past final positions, so the change arrow and the history graph can
            // appear.
            LeaderboardProfileAdapter.this.bindRankingBadge(weeklyRankingView, leaderboardProfile.getGlobalRanking().getWeekly().getPosition(), weeklyString, leaderboardProfile.getGlobalRanking().getWeekly().getTotalHands(), "THIS WEEK", weeklyDelta, leaderboardProfile.getGlobalRanking().getLastWeeklyFinalPosition(), leaderboardProfile.getWeeklyFinalPositions(), "PREVIOUS WEEKS");

            View monthlyRankingView = itemView.findViewById(R.id.global_monthly_container);
            String monthlyString = FormatUtil.toOrdinal(leaderboardProfile.getGlobalRanking().getMonthly().getPosition());
            String monthlyDelta = (leaderboardProfile.getGlobalRanking().getMonthly().getEloChange() >= 0 ? "+" + leaderboardProfile.getGlobalRanking().getMonthly().getEloChange() : String.valueOf(leaderboardProfile.getGlobalRanking().getMonthly().getEloChange())) + " ELO";
            LeaderboardProfileAdapter.this.bindRankingBadge(monthlyRankingView, leaderboardProfile.getGlobalRanking().getMonthly().getPosition(), monthlyString, leaderboardProfile.getGlobalRanking().getMonthly().getTotalHands(), "THIS MONTH", monthlyDelta, leaderboardProfile.getGlobalRanking().getLastMonthlyFinalPosition() , leaderboardProfile.getMonthlyFinalPositions(), "PREVIOUS MONTHS");

            View h2hContainer = itemView.findViewById(R.id.head_to_head_container);
            final PlayerProfile leaderboardProfile = this.leaderboardProfile;
            HeadToHeadRecord headToHeadScore = leaderboardProfile.getHeadToHeadScore();
            // With no head-to-head record the whole panel is hidden, including the challenge
            // button inside it.
            if (headToHeadScore == null) {
                h2hContainer.setVisibility(View.GONE);
            } else {
                TextView wins = itemView.findViewById(R.id.leaderboard_profile_head_to_head_scores_wins);
                wins.setText(String.valueOf(headToHeadScore.getWin()));
                TextView losses = itemView.findViewById(R.id.leaderboard_profile_head_to_head_scores_loss);
                losses.setText(String.valueOf(headToHeadScore.getLoss()));
                TextView draws = itemView.findViewById(R.id.leaderboard_profile_head_to_head_scores_draw);
                draws.setText(String.valueOf(headToHeadScore.getDraw()));
                TextView score = itemView.findViewById(R.id.leaderboard_profile_head_to_head_scores);
                // Shows the user's score label first and the opponent's second, joined by " - ".
                score.setText(headToHeadScore.getUserChallengeScore().getLabel() + " - " + headToHeadScore.getOpponentChallengeScore().getLabel());
                TextView nameOppent = itemView.findViewById(R.id.leaderboard_profile_head_to_head_names_opponent);
                // The opponent column shows this profile's name.
                nameOppent.setText(leaderboardProfile.getName());

                View challengeButton = itemView.findViewById(R.id.challenge_button);
                // The listener gets the adapter and this profile, so a click launches a challenge
                // prefilled with this player.
                challengeButton.setOnClickListener(new ChallengeButtonClickListener(this, leaderboardProfile));

                h2hContainer.setVisibility(View.VISIBLE);
            }

            // The general card's contents are already final at this point, so the holder needs no
            // later binding.
            SpotRowHolder vh = new SpotRowHolder(this, itemView);
            return vh;
        }

        // Inflate the custom layout
        View spotRowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderboard_profile_spot_row, parent, false);

        TextView tv_seat_positions = (TextView) spotRowView.findViewById(R.id.profile_spot_row_seat_position);

        ImageView ic_spot_game_type = (ImageView) spotRowView.findViewById(R.id.ic_spot_game_type);

        TextView tv_spot_meta = (TextView) spotRowView.findViewById(R.id.profile_spot_row_other_meta);
        // Spot rows keep their three most-used child views in the holder. The remaining views are
        // looked up again on each bind.
        ProfileSpotViewHolder vh = new ProfileSpotViewHolder(spotRowView, tv_seat_positions, ic_spot_game_type, tv_spot_meta);

        return vh;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The general card was fully populated in onCreateViewHolder.
        if (holder.getItemViewType() == GENERAL_ROW_TYPE) {
            return;
        }
        // Shifts by one because adapter position 0 is the general card: position 3 reads
        // spotRankings[2].
        final SpotResult spot = spotRankings[position - 1];

        ProfileSpotViewHolder spotViewHolder = (ProfileSpotViewHolder) holder;
        View spotRow = spotViewHolder.getMainView();
        // A new listener is attached on every bind, so a recycled row always opens the spot it
        // currently shows.
        spotRow.setOnClickListener(new SpotRowClickListener(this, spot));

        ImageView gameTypeIcon = spotViewHolder.getIc_spot_game_type();
        gameTypeIcon.setImageResource(spot.getType().getIconResourceId());


        TextView position_view = spotViewHolder.getProfile_spot_row_seat_position();
        // Seat values become labels based on the spot's table size. The row label is the
        // upper-cased format short label, then the out-of-position seat "vs" the in-position seat.
        String playerOutOfPositionTranslated = seatLabelService.translate(spot.getPlayerOutOfPosition(), spot.getTablesize());
        String playerInPositionTranslated = seatLabelService.translate(spot.getPlayerInPosition(), spot.getTablesize());
        String positionsLabel = spot.getFormat().getShortLabel().toUpperCase() + " - " + playerOutOfPositionTranslated + " vs " + playerInPositionTranslated;
        position_view.setText(positionsLabel);

        TextView tv_spot_meta = spotViewHolder.getProfile_spot_row_other_meta();
        String stacksToQuote = FormatUtil.formatBigBlinds(spot.getPreflopStartingStacksize());
        // Both stack and pot are formatted as big blinds and joined by " . ", followed by " pot".
        String stacksAndPotLabel = stacksToQuote + " . " + FormatUtil.formatBigBlinds(spot.getPot()) + " pot";

        tv_spot_meta.setText(stacksAndPotLabel);

        long spotPosition = spot.getPosition();
        long eloChange = spot.getEloChange();
        long totalHands = spot.getTotalHands();

        View alltimeAggregateContainer = spotRow.findViewById(R.id.alltime_container);

        TextView rankPosition = (TextView) alltimeAggregateContainer.findViewById(R.id.profile_spot_row_leaderboard_position);
        String positionLabel = FormatUtil.toOrdinal(spotPosition);
        rankPosition.setText(positionLabel);

        TextView rankPositionDelta = (TextView) alltimeAggregateContainer.findViewById(R.id.profile_spot_row_leaderboard_elo);
        String asString = String.valueOf(eloChange);
        // Same sign rule as the badges, without the " ELO" suffix: 7 becomes "+7", -3 stays "-3".
        String label = (eloChange >= 0 ? "+" + asString : asString);
        rankPositionDelta.setText(label);

        TextView handsView = (TextView) alltimeAggregateContainer.findViewById(R.id.profile_spot_row_leaderboard_hands);
        handsView.setText(String.valueOf(totalHands));

        ImageView crown = (ImageView) alltimeAggregateContainer.findViewById(R.id.profile_spot_row_leaderboard_crown);

        // The crown and rank text colour follow the same rules as the general card's badges.
        styleRankBadge(crown, rankPosition, spotPosition);

    }


    @Override
    public int getItemCount() {
        return listSize;
    }

    /**
     * These static accessors let separate listener classes reach this adapter's private fields.
     */
    public static LeaderboardProfileActivity getActivity(LeaderboardProfileAdapter adapter) {
        return adapter.activity;
    }

    public static PlayerProfile getLeaderboardProfile(LeaderboardProfileAdapter adapter) {
        return adapter.leaderboardProfile;
    }

    public static SpotCatalog getAvailableSpots(LeaderboardProfileAdapter adapter) {
        return adapter.availableSpots;
    }

    /**
     * Fills one ranking badge. A null scopeLabel hides the scope label. A null finalPosition hides the
     * rank-change indicator. Fewer than two history entries hide the graph.
     */
    public void bindRankingBadge(View container, long position, String rankingLabel, long totalHands, String scopeLabel, String delta, FinalPosition finalPosition, List<FinalPosition> graphableData, String graphTitle) {
        TextView rankPosition = (TextView) container.findViewById(R.id.leaderboard_profile_global_badge_position);
        rankPosition.setText(rankingLabel);
        ImageView crown = (ImageView) container.findViewById(R.id.leaderboard_profile_global_badge_crown);

        // The crown and text colour depend only on the numeric position, not on the formatted
        // label.
        styleRankBadge(crown, rankPosition, position);

        TextView rankPositionDelta = (TextView) container.findViewById(R.id.leaderboard_profile_global_badge_position_elo);
        rankPositionDelta.setText(delta);

        TextView cardsPlayed = (TextView) container.findViewById(R.id.leaderboard_profile_global_badge_position_hands);
        cardsPlayed.setText(String.valueOf(totalHands) + " HANDS");

        TextView ranking_scope_label = (TextView) container.findViewById(R.id.leaderboard_profile_global_badge_position_scope_label);
        if (scopeLabel == null) {
            ranking_scope_label.setVisibility(View.GONE);
        } else {
            ranking_scope_label.setText(scopeLabel);
            ranking_scope_label.setVisibility(View.VISIBLE);
        }

        View rankingHeader = (View) container.findViewById(R.id.leaderboard_profile_global_badge_with_background);
        rankingHeader.setVisibility(View.VISIBLE);

        // A missing final position becomes the -1 sentinel. It then falls into the same hide
        // branch as an unchanged rank.
        long lastPosition = finalPosition != null ? finalPosition.getPosition() : NO_LAST_FINAL_POSITION_INICATOR;
        View delta_container = container.findViewById(R.id.ic_leaderboard_position_delta_indicator_container);
        // Layouts that lack the indicator container skip the change arrow entirely.
        if (delta_container != null) {
            // Positive means the rank number dropped, so the player moved up. For example, last 5
            // and now 3 gives 2, shown with the up colour and arrow; last 3 and now 7 gives -4,
            // shown as "-4" with the down colour and arrow.
            long deltaPosition = lastPosition - position;
            if (lastPosition == NO_LAST_FINAL_POSITION_INICATOR || deltaPosition == 0) {
                delta_container.setVisibility(View.GONE);
            } else {
                ImageView deltaIndicator = container.findViewById(R.id.ic_leaderboard_position_delta_indicator);
                TextView deltaPositionText = container.findViewById(R.id.ic_leaderboard_position_delta_position);
                if (deltaPosition > 0) {
                    deltaPositionText.setText(String.valueOf(deltaPosition));
                    deltaPositionText.setTextColor(activity.getResources().getColorStateList(R.color.leaderboard_position_delta_up));
                    deltaIndicator.setImageResource(R.drawable.ic_leaderboard_position_delta_up);
                    deltaIndicator.setImageTintList(activity.getResources().getColorStateList(R.color.leaderboard_position_delta_up));
                } else {
                    deltaPositionText.setText(String.valueOf(deltaPosition));
                    deltaPositionText.setTextColor(activity.getResources().getColorStateList(R.color.leaderboard_position_delta_down));
                    deltaIndicator.setImageResource(R.drawable.ic_leaderboard_position_delta_down);
                    deltaIndicator.setImageTintList(activity.getResources().getColorStateList(R.color.leaderboard_position_delta_down));
                }
                delta_container.setVisibility(View.VISIBLE);
            }
        }


        TextView graph_title = (TextView) container.findViewById(R.id.leaderboard_profile_global_badge_past_position_graph_label);
        // The title is set whether or not the graph section ends up visible.
        graph_title.setText(graphTitle);

        ViewGroup graphSection = (ViewGroup) container.findViewById(R.id.leaderboard_profile_global_badge_past_position_graph_container);

        ViewGroup graphContainer = (ViewGroup) container.findViewById(R.id.leaderboard_profile_global_badge_past_position_graph);
        // The old graph is removed first, so binding the same container again does not stack
        // graphs.
        graphContainer.removeAllViews();
        if (graphableData == null || graphableData.size() < 2) {
            graphSection.setVisibility(View.GONE);
        } else {
            // The graph gets the history list, which it copies and reverses for plotting.
            View pastPositionsView = new PastPerformanceGraphView(activity, graphableData);
            // The graph fills the full width, with its height taken from a dimension resource.
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    activity.getResources().getDimensionPixelSize(R.dimen.leaderboard_profile_general_past_performance_graph_height)
            );
            pastPositionsView.setLayoutParams(params);
            graphContainer.addView(pastPositionsView);
            graphSection.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Two separate LeaderboardPositions checks apply: isTopThree decides whether the crown shows
     * with a tint, and isPodiumPosition decides whether the rank text gets a position colour. Both
     * use getPositionColor. A rank outside both gets a hidden crown and the text_inverted colour.
     */
    public void styleRankBadge(ImageView crown, TextView rankPosition, final long position) {
        if (LeaderboardPositions.isTopThree(position)) {
            crown.setImageTintList(activity.getResources().getColorStateList(LeaderboardPositions.getPositionColor(position)));
            crown.setVisibility(View.VISIBLE);
        } else {
            crown.setVisibility(View.GONE);
        }

        if (LeaderboardPositions.isPodiumPosition(position)) {
            rankPosition.setTextColor(activity.getResources().getColor(LeaderboardPositions.getPositionColor(position)));
        } else {
            rankPosition.setTextColor(activity.getResources().getColor(R.color.text_inverted));
        }

    }
}
