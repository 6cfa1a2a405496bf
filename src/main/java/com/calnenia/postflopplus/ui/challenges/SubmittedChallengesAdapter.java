/*
 * Lists the user's submitted challenges, followed by one help card as the last row. Each data row
 * shows the creation date, a spot title, the spot type icon and both players' names, with the user
 * shown as "YOU". Each player's Elo change is revealed only on the user's own side. Each data card
 * is wired to an OpenOpponentProfileClickListener for its challenge.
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
import com.calnenia.postflopplus.util.FormatUtil;

import challenge.SpotChallenge;
import challenge.SubmittedChallengeResponse;

import java.util.Map;

public class SubmittedChallengesAdapter extends BaseChallengeAdapter {

    /**
     * View type ids; create and bind both treat any value other than HELP_CARD_TYPE as a data row.
     */
    private static final int HELP_CARD_TYPE = 2;
    private static final int DATA_CARD_TYPE = 1;
    /**
     * Held as given; listSize and positionOfHelpCard are fixed from its length at construction.
     */
    private SubmittedChallengeResponse[] data;
    private final int positionOfHelpCard;
    private int listSize;

    public SubmittedChallengesAdapter(Activity activity, SubmittedChallengeResponse[] data, Map<String, Bitmap> cardsBitmapCache) {
        super(activity, cardsBitmapCache);
        this.data = data;
        // One extra slot for the help card. With 3 responses, positions 0 to 2 are data, 3 is the
        // help card, and the count is 4. With an empty array the only row is the help card at 0.
        this.listSize = data.length + 1;
        this.positionOfHelpCard = data.length;
    }

    @Override
    public final int getItemViewType(int position) {
        if(position == positionOfHelpCard){
            return HELP_CARD_TYPE;
        }
        return DATA_CARD_TYPE;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type comes from the holder, so data[position] is read only for data rows and the
        // help position never indexes past the array.
        int viewType = holder.getItemViewType();
        // Nothing is bound for the help card.
        if (viewType != HELP_CARD_TYPE) {
            SubmittedChallengeResponse submittedChallengeResponse = data[position];
            SubmittedChallengeViewHolder viewHolder = (SubmittedChallengeViewHolder) holder;
            SpotChallenge spotChallenge = submittedChallengeResponse.getSpotChallenge();
            viewHolder.getDate().setText(getSimpleDateFormat().format(spotChallenge.getCreatedOnDate()));
            viewHolder.getTitle()
                    .setText(spotChallenge.getFormat().getLabel() + " - " + FormatUtil.formatBigBlinds(spotChallenge.getPreflopStartingStacksize()) +
                            " - " + getSeatPositionLabelTypeService().translate(spotChallenge.getOopPosition(), spotChallenge.getTablesize()) +
                            " vs " + getSeatPositionLabelTypeService().translate(spotChallenge.getIpPosition(), spotChallenge.getTablesize()));
            viewHolder.getIcon().setImageResource(spotChallenge.getType().getIconResourceId());
            viewHolder.getPlayer1Name().setText(getDisplayPlayerName(submittedChallengeResponse.getFirstPlayerName(), 1, submittedChallengeResponse.isUserIsFirstPlayer()));
            viewHolder.getPlayer2Name().setText(getDisplayPlayerName(submittedChallengeResponse.getSecondPlayerName(), 2, submittedChallengeResponse.isUserIsFirstPlayer()));
            // forceShowEloValue is false, so only the current user's Elo change is shown and the
            // opponent's reads "[ - ]".
            showEloChange(spotChallenge.getPlayer1UserId(), spotChallenge.getPlayer1ChallengeResult(), viewHolder.getPlayer1Elo(), false);
            showEloChange(spotChallenge.getPlayer2UserId(), spotChallenge.getPlayer2ChallengeResult(), viewHolder.getPlayer2Elo(), false);
            // A new listener is set on every bind, so a recycled card always refers to the
            // challenge it currently shows.
            viewHolder.getCardView().setOnClickListener(new OpenOpponentProfileClickListener(this, spotChallenge));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType != HELP_CARD_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.challenges_home_submitted_row, parent, false);
            View cardView = view.findViewById(R.id.challenges_home_card);
            TextView date = (TextView) view.findViewById(R.id.date);
            TextView title = (TextView) view.findViewById(R.id.title);
            ImageView icon = (ImageView) view.findViewById(R.id.spot_type_icon);
            TextView player1Name = (TextView) view.findViewById(R.id.first_name);
            TextView player1Elo = (TextView) view.findViewById(R.id.first_result_elo);
            TextView player2Name = (TextView) view.findViewById(R.id.second_name);
            TextView player2Elo = (TextView) view.findViewById(R.id.second_result_elo);
            return new SubmittedChallengeViewHolder(view, date, title, icon, player1Name, player1Elo, player2Name, player2Elo, cardView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.challenges_home_sent_help, parent, false);
            // The help card uses ChallengeItemViewHolder, built with this adapter.
            return new ChallengeItemViewHolder(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // Includes the help card, so the count is always one more than the number of submitted
        // challenges.
        return listSize;
    }
}
