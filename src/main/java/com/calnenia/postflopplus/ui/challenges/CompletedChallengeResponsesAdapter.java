/*
 * Feeds a RecyclerView with one card per completed challenge response, followed by a single
 * padding card at the end. Each response row shows the date, a title built from the challenge's
 * format, stack and seat labels, both players' names and results, an outcome badge and the
 * head-to-head score. Card taps open the opponent's leaderboard profile through the base class.
 * The rematch button runs ChallengesHelper.startChallenge between the two loading listeners passed
 * in. The response array is kept as given, so the item count and the padding position are fixed at
 * construction.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.challenge.CompletedChallengeResultType;
import com.calnenia.postflopplus.challenge.SpotChallenge;
import com.calnenia.postflopplus.challenge.SpotChallengeHeadToHeadScore;
import com.calnenia.postflopplus.challenge.SpotCompletedChallengeResponse;
import com.calnenia.postflopplus.util.ValvirexFormatter;
import com.calnenia.postflopplus.util.ValvirexPlusGeneralListener;

import java.util.HashMap;

class CompletedChallengeResponsesAdapter extends AbstractChallengeResponsesAdapter {

    /**
     * Responses in display order; index i is drawn at adapter position i.
     */
    private final SpotCompletedChallengeResponse[] data;

    /**
     * One more than the response count, leaving room for the trailing padding card.
     */
    private final int listSize;

    /**
     * View type for the padding card; it must differ from 1, the type returned for response rows.
     */
    private static final int PADDING_CARD_TYPE = 2;
    /**
     * Equal to data.length, the position just after the last response.
     */
    private final int positionOfPaddingView;

    /**
     * Called when the rematch button is pressed, before the challenge starts loading.
     */
    private final ValvirexPlusGeneralListener onStartLoadingChallengeListener;
    /**
     * Called from both callbacks handed to startChallenge, so whatever the start listener began is
     * ended on either outcome.
     */
    private final ValvirexPlusGeneralListener onFinishedLoadingChallengeListener;


    public CompletedChallengeResponsesAdapter(Activity activity, SpotCompletedChallengeResponse[] data, HashMap<String, Bitmap> avatarCache, ValvirexPlusGeneralListener onStartLoadingChallengeListener, ValvirexPlusGeneralListener onFinishedLoadingChallengeListener) {
        super(activity, avatarCache);
        this.data = data;

        // For 4 responses this gives 5 items: positions 0 to 3 are responses and position 4 is the
        // padding card.
        this.listSize = data.length + 1;
        this.positionOfPaddingView = data.length;

        this.onStartLoadingChallengeListener = onStartLoadingChallengeListener;
        this.onFinishedLoadingChallengeListener = onFinishedLoadingChallengeListener;

    }

    @Override
    public int getItemViewType(int position) {

        // Only the last position is padding; every other position maps to a response.
        if (position == positionOfPaddingView) {
            return PADDING_CARD_TYPE;
        }

        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than padding gets a full response row.
        if (viewType != PADDING_CARD_TYPE) {
            return createCompletedViewHolder(parent);
        }

        return createHelpViewHolder(parent);
    }

    private RecyclerView.ViewHolder createHelpViewHolder(ViewGroup parent) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false so RecyclerView can attach the view itself.
        View v = inflater.inflate(R.layout.challenges_home_padding_view, parent, false);
        // The padding layout has no bound data, so an empty anonymous holder is enough.
        RecyclerView.ViewHolder vh = new RecyclerView.ViewHolder(v) {
        };

        return vh;
    }

    private CompletedChallengeResponsesViewHolder createCompletedViewHolder(ViewGroup parent) {

        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.challenges_home_completed_row, parent, false);

        // The card is kept apart from the root view so the profile click listener can be set on it
        // alone.
        View cardView = v.findViewById(R.id.challenges_home_card);

        TextView date = (TextView) v.findViewById(R.id.date);
        TextView title = (TextView) v.findViewById(R.id.title);
        ImageView icon = (ImageView) v.findViewById(R.id.spot_type_icon);

        TextView firstName = (TextView) v.findViewById(R.id.first_name);
        TextView firstResultElo = (TextView) v.findViewById(R.id.first_result_elo);

        TextView secondName = (TextView) v.findViewById(R.id.second_name);
        TextView secondResultElo = (TextView) v.findViewById(R.id.second_result_elo);

        View checkboxContainer = v.findViewById(R.id.checkbox_container);
        ImageView checkbox = (ImageView) v.findViewById(R.id.checkbox);

        TextView headToHeadScore = (TextView) v.findViewById(R.id.challenge_completed_head_to_head_score);

        AppCompatButton actionRematch = (AppCompatButton) v.findViewById(R.id.action_rematch);

        // Views are looked up once here, so each bind reuses the references instead of searching
        // the layout again.
        CompletedChallengeResponsesViewHolder vh = new CompletedChallengeResponsesViewHolder(v, cardView, date, title, icon, firstName, firstResultElo, secondName, secondResultElo, headToHeadScore, actionRematch, checkboxContainer, checkbox);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Padding rows have nothing to bind, and returning early keeps data from being indexed
        // with data.length.
        if (holder.getItemViewType() == PADDING_CARD_TYPE) {
            return;
        }

        // Reached only for positions 0 to data.length - 1, since the one remaining position is
        // padding.
        onBindViewHolder(holder, data[position]);
    }

    /**
     * Every field of the row is set again here, because a recycled holder still carries the
     * previous response's text, icons and listeners.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, SpotCompletedChallengeResponse responseWithUserId) {
        CompletedChallengeResponsesViewHolder vh = (CompletedChallengeResponsesViewHolder) holder;

        final SpotChallenge challenge = responseWithUserId.getSpotChallenge();

        vh.getDate().setText(getSimpleDateFormat().format(challenge.getCreatedOnDate()));
        // Produces "<format label> - <stack in big blinds> - <OOP seat> vs <IP seat>", with both
        // seat labels resolved against the challenge's table size.
        vh.getTitle().setText(challenge.getFormat().getLabel() + " - " + ValvirexFormatter.formatBigBlinds(challenge.getPreflopStartingStacksize()) + " - " + getSeatPositionLabelTypeService().getLabelFor(challenge.getOopPosition(), challenge.getTablesize()) + " vs " + getSeatPositionLabelTypeService().getLabelFor(challenge.getIpPosition(), challenge.getTablesize()));
        vh.getIcon().setImageResource(challenge.getType().getIconResourceId());

        // getNameFor receives the player slot, whether the user is the first player, and the
        // stored name for that slot.
        vh.getPlayer1Name().setText(getNameFor(1, responseWithUserId.isUserIsFirstPlayer(), responseWithUserId.getFirstPlayerName()));
        vh.getPlayer2Name().setText(getNameFor(2, responseWithUserId.isUserIsFirstPlayer(), responseWithUserId.getSecondPlayerName()));

        initializeChallengeResultBox(challenge.getPlayer1UserId(), challenge.getPlayer1ChallengeResult(), vh.getPlayer1Elo(), true);
        initializeChallengeResultBox(challenge.getPlayer2UserId(), challenge.getPlayer2ChallengeResult(), vh.getPlayer2Elo(), true);

        // Show tick/ok/wrong depending on the outcome of the challenge
        CompletedChallengeResultType completedChallengeResultType = responseWithUserId.getCompletedChallengeResultType();

        final View checkboxContainer = vh.getCheckboxContainer();
        final ImageView checkbox = vh.getCheckbox();

        // Each known outcome sets an icon and a matching background, then makes the badge visible.
        switch (completedChallengeResultType) {
            case WIN:
                checkbox.setImageResource(R.drawable.ic_result_tick);
                checkboxContainer.setBackgroundResource(R.drawable.train_me_checkbox_correct);
                checkboxContainer.setVisibility(View.VISIBLE);
                break;
            case DRAW:
                checkbox.setImageResource(R.drawable.ic_result_ok);
                checkboxContainer.setBackgroundResource(R.drawable.train_me_checkbox_ok);
                checkboxContainer.setVisibility(View.VISIBLE);
                break;
            case LOSE:
                checkbox.setImageResource(R.drawable.ic_result_wrong);
                checkboxContainer.setBackgroundResource(R.drawable.train_me_checkbox_wrong);
                checkboxContainer.setVisibility(View.VISIBLE);
                break;
            // Any other result hides the badge, so a recycled row never keeps a badge from an
            // earlier response.
            default:
                checkboxContainer.setVisibility(View.GONE);
        }

        // Enable card click
        vh.getCard().setOnClickListener(createOpenOpponentLeaderboardProfileListener(challenge));

        // H2H score
        final TextView headToHeadScoreView = vh.getHeadToHeadScore();
        // Reads the same challenge object again through responseWithUserId.
        final SpotChallengeHeadToHeadScore headToHeadScore = responseWithUserId.getSpotChallenge().getHeadToHeadScore();
        // Clearing the text stops a recycled row from showing the score of a previously bound
        // challenge.
        if (headToHeadScore == null) {
            headToHeadScoreView.setText("");
        }
        else {
            // Puts the user's score first, for example "(<user label> - <opponent label>)".
            final String stringScore = "(" + headToHeadScore.getUserChallengeScore().getLabel() + " - " + headToHeadScore.getOpponentChallengeScore().getLabel() + ")";
            headToHeadScoreView.setText(stringScore);
        }



        // A new listener is attached on each bind so it captures the challenge of this row.
        vh.getActionRematch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fired before startChallenge, so the start signal always comes first. The rematch
                // targets the player other than the current leaderboard user, with the same hero
                // position and spot.
                onStartLoadingChallengeListener.onEvent();

                // start the challenge
                ChallengesHelper.startChallenge(getActivity(), challenge.getOtherPlayerId(getLeaderboardRegistry().getUserId()), challenge.getHeroPositionType(), challenge.getSpotGuid()
                        , new ValvirexPlusGeneralListener() {
                            // Both callbacks end loading through the same finished listener.
                            @Override
                            public void onEvent() {
                                onFinishedLoadingChallengeListener.onEvent();
                            }
                        }
                        , new ValvirexPlusGeneralListener() {
                            @Override
                            public void onEvent() {
                                onFinishedLoadingChallengeListener.onEvent();
                            }
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        // Includes the padding card, so this is always data.length + 1.
        return listSize;
    }

}
