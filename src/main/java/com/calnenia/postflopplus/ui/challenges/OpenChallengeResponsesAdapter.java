/*
 * Feeds a RecyclerView with a profile card first, one card per open challenge response, and a help
 * card last. The profile card shows the user's leaderboard name and opens a rename dialog; when
 * that dialog finishes, the reload listener fires. Each challenge row passes accept and reject
 * taps to the listeners given to the constructor. Rejecting also covers the row with a layer and
 * shows a snackbar. Rejected challenges are kept in a set for the adapter's lifetime so that
 * rebinding keeps them covered, and card taps open the opponent's profile through the base class.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.challenge.SpotChallenge;
import com.calnenia.postflopplus.challenge.SpotOpenChallengeResponse;
import com.calnenia.postflopplus.ui.leaderboard.UpdateLeaderboardNameDialog;
import com.calnenia.postflopplus.util.ValvirexFormatter;
import com.calnenia.postflopplus.util.ValvirexPlusGeneralListener;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OpenChallengeResponsesAdapter extends AbstractChallengeResponsesAdapter {

    /**
     * Responses are shown at positions 1 to data.length, each shifted by one because the profile
     * card comes first.
     */
    private SpotOpenChallengeResponse[] data;
    /**
     * Response count plus the profile card and the help card.
     */
    private int listSize;
    /**
     * Leaderboard name shown on the profile card and passed to the rename dialog as its current
     * value.
     */
    private final String name;

    private final OpenChallengeAcceptedListener acceptedListener;

    private final RejectChallengeAcceptedListener rejectedListener;

    private final ValvirexPlusGeneralListener reloadListener;

    /**
     * Only ever grows; nothing removes entries, so a rejected challenge stays covered for the life
     * of this adapter.
     */
    private final Set<SpotChallenge> rejectedChallenges = new HashSet<>();

    private final int positionOfUsernameCard;
    private final int positionOfHelpCard;

    /**
     * Values 2 and 3 must differ from each other and from 1, the type used for challenge rows.
     */
    private static final int HELP_CARD_TYPE = 2;
    private static final int USERNAME_CARD_TYPE = 3;

    public OpenChallengeResponsesAdapter(Activity activity, SpotOpenChallengeResponse[] data, Map<String, Bitmap> avatarCache, String name, OpenChallengeAcceptedListener acceptedListener, RejectChallengeAcceptedListener rejectedListener, ValvirexPlusGeneralListener reloadListener) {
        super(activity, avatarCache);
        this.data = data;

        // For 3 responses this gives 5 items: position 0 is the profile card, 1 to 3 are responses
        // and 4 is the help card.
        this.listSize = data.length + 2;

        this.name = name;

        this.acceptedListener = acceptedListener;
        this.rejectedListener = rejectedListener;
        this.reloadListener = reloadListener;

        this.positionOfUsernameCard = 0;
        // The last position. With no responses it is 1, just after the profile card at 0.
        this.positionOfHelpCard = data.length + 1;
    }

    @Override
    public int getItemViewType(int position) {

        // The help check runs first, but the two positions never clash because the help position
        // is at least 1.
        if (position == positionOfHelpCard) {
            return HELP_CARD_TYPE;
        }

        if (position == positionOfUsernameCard) {
            return USERNAME_CARD_TYPE;
        }

        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Create a new view - use a different layout based on the view type
        ValvirexPlusLogger.i("View type is " + viewType);

        if (viewType == HELP_CARD_TYPE) {
            return createHelpViewHolder(parent);
        }
        else if (viewType == USERNAME_CARD_TYPE) {
            return createUsernameViewHolder(parent);
        }
        else {
            return createMainContentViewHolder(parent);
        }
    }

    /**
     * The name is set at inflation because onBindViewHolder skips this card, so the card always
     * shows the name this adapter was built with.
     */
    private RecyclerView.ViewHolder createUsernameViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.challenges_home_profile, parent, false);

        ((TextView)v.findViewById(R.id.leaderboard_profile_name)).setText(name);

        View leaderboardProfileNameContainer = v.findViewById(R.id.leaderboard_profile_name_container);
        leaderboardProfileNameContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens with the current name; when the dialog signals through its listener,
                // reloadListener fires so the owner can refresh.
                new UpdateLeaderboardNameDialog(getActivity(), name, new ValvirexPlusGeneralListener() {
                    @Override
                    public void onEvent() {
                        reloadListener.onEvent();
                    }
                }).show();
            }
        });

        RecyclerView.ViewHolder vh = new RecyclerView.ViewHolder(v) {
        };

        return vh;
    }

    private RecyclerView.ViewHolder createHelpViewHolder(ViewGroup parent) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.challenges_home_open_help, parent, false);
        RecyclerView.ViewHolder vh = new RecyclerView.ViewHolder(v) {
        };

        return vh;
    }

    private OpenChallengeResponsesViewHolder createMainContentViewHolder(ViewGroup parent) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.challenges_home_open_row, parent, false);

        TextView date = (TextView) v.findViewById(R.id.date);
        TextView title = (TextView) v.findViewById(R.id.title);
        ImageView icon = (ImageView) v.findViewById(R.id.spot_type_icon);

        TextView firstName = (TextView) v.findViewById(R.id.first_name);
        // These result views are images, filled as check boxes by initializeChallengeCheckBox
        // rather than as text.
        ImageView firstResultElo = (ImageView) v.findViewById(R.id.first_result_elo);

        TextView secondName = (TextView) v.findViewById(R.id.second_name);
        ImageView secondResultElo = (ImageView) v.findViewById(R.id.second_result_elo);

        View actionAccept = v.findViewById(R.id.action_accept);
        View actionReject = v.findViewById(R.id.action_reject);
        View rejectedLayer = v.findViewById(R.id.rejected_layer);

        View cardView = v.findViewById(R.id.challenges_home_card);

        OpenChallengeResponsesViewHolder vh = new OpenChallengeResponsesViewHolder(v, date, title, icon, firstName, firstResultElo, secondName, secondResultElo, actionAccept, actionReject, rejectedLayer, cardView);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Don't bind static widgets
        if (holder.getItemViewType() == HELP_CARD_TYPE || holder.getItemViewType() == USERNAME_CARD_TYPE) {
            return;
        }

        // Subtracting 1 accounts for the username card at the top
        onBindViewHolder(holder, data[position - 1]);
    }


    /**
     * Text, icons, listeners and the rejected layer are all set again here, because a recycled
     * holder still carries the previous challenge's state.
     */
    private void onBindViewHolder(RecyclerView.ViewHolder holder, SpotOpenChallengeResponse responseWithUserId) {
        final OpenChallengeResponsesViewHolder vh = (OpenChallengeResponsesViewHolder) holder;

        final SpotChallenge challenge = responseWithUserId.getSpotChallenge();
        vh.getDate().setText(getSimpleDateFormat().format(challenge.getCreatedOnDate()));

        // Uses the same title format as completed rows: "<format> - <stack in big blinds> - <OOP
        // seat> vs <IP seat>".
        vh.getTitle().setText(challenge.getFormat().getLabel() + " - " + ValvirexFormatter.formatBigBlinds(challenge.getPreflopStartingStacksize()) + " - " + getSeatPositionLabelTypeService().getLabelFor(challenge.getOopPosition(), challenge.getTablesize()) + " vs " + getSeatPositionLabelTypeService().getLabelFor(challenge.getIpPosition(), challenge.getTablesize()));
        vh.getIcon().setImageResource(challenge.getType().getIconResourceId());

        vh.getPlayer1Name().setText(getNameFor(1, responseWithUserId.isUserIsFirstPlayer(), responseWithUserId.getFirstPlayerName()));
        vh.getPlayer2Name().setText(getNameFor(2, responseWithUserId.isUserIsFirstPlayer(), responseWithUserId.getSecondPlayerName()));

        initializeChallengeCheckBox(challenge.getPlayer1UserId(), challenge.getPlayer1ChallengeResult(), vh.getPlayer1Elo());
        initializeChallengeCheckBox(challenge.getPlayer2UserId(), challenge.getPlayer2ChallengeResult(), vh.getPlayer2Elo());

        // Check box
        vh.getActionAccept().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only forwards the challenge; this adapter changes no row state on accept.
                acceptedListener.acceptChallenge(challenge);
            }
        });



        final View rejectedLayer = vh.getRejectedLayer();

        // The rejected state is kept per challenge, so it follows the challenge and not the
        // recycled view instance.
        if (!rejectedChallenges.contains(challenge)) {
            // Clears any listener left from a rejected challenge that was previously bound to this
            // holder.
            rejectedLayer.setVisibility(View.GONE);
            rejectedLayer.setOnClickListener(null);
        }
        else {
            rejectedLayer.setVisibility(View.VISIBLE);
            // Setting a click listener makes the layer clickable, so taps on it are consumed there
            // and do nothing.
            rejectedLayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Do nothing
                }
            });
        }

        // X box
        vh.getActionReject().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The challenge is recorded first so that later binds of it keep showing the layer.
                rejectedChallenges.add(challenge);
                // Shows the layer at once on the current holder rather than waiting for a rebind.
                rejectedLayer.setVisibility(View.VISIBLE);
                rejectedLayer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Do nothing
                    }
                });

                // Called after the row is covered, so by now the set already holds this challenge.
                rejectedListener.rejectChallenge(challenge);

                // Show a snackbar
                Snackbar.make(holder.itemView, "Challenge Rejected", Snackbar.LENGTH_SHORT).show();
            }
        });

        // Card on click
        vh.getCardView().setOnClickListener(createOpenOpponentLeaderboardProfileListener(challenge));
    }

    @Override
    public int getItemCount() {
        // Always data.length + 2, counting the profile card and the help card.
        return listSize;
    }
}
