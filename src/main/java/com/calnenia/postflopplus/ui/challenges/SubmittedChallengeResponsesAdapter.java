/*
 * Feeds a RecyclerView with one card per submitted challenge response plus a single help card
 * after them. Positions 0 to n-1 map straight onto the data array, and position n is the help
 * card, told apart by view type 2 against 1. onCreateViewHolder inflates the layout that matches
 * the type, and onBindViewHolder fills only the content rows. Binding relies on helpers inherited
 * from the base adapter, which also receives the image map: the date format, seat labels, result
 * boxes, player names and the click listener.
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
import com.calnenia.postflopplus.challenge.SpotSubmittedChallengeResponse;
import com.calnenia.postflopplus.util.ValvirexFormatter;

import java.util.Map;

public class SubmittedChallengeResponsesAdapter extends AbstractChallengeResponsesAdapter {

    /**
     * Content rows use type 1, so any type other than this one gets a content holder.
     */
    private final static int HELP_CARD_TYPE = 2;
    private SpotSubmittedChallengeResponse[] data;
    private int listSize;
    private final int positionOfHelpCard;
    public SubmittedChallengeResponsesAdapter(Activity activity, SpotSubmittedChallengeResponse[] data, Map<String, Bitmap> imageForWebAddress) {
        super(activity, imageForWebAddress);
        this.data = data;
        // One extra slot for the help card, so 3 responses give a count of 4. An empty array gives
        // a list holding only the help card; a null array fails here.
        this.listSize = data.length + 1;
        // The help card always follows the last response, at index data.length.
        this.positionOfHelpCard = data.length;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == positionOfHelpCard) {
            return HELP_CARD_TYPE;
        }

        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType != HELP_CARD_TYPE) {
            return createMainContentViewHolder(parent);
        } else {
            return createHelpViewHolder(parent);
        }
    }

    private RecyclerView.ViewHolder createHelpViewHolder(ViewGroup parent) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.challenges_home_sent_help, parent, false);
        // The help card binds nothing, so a plain anonymous ViewHolder around the inflated row is
        // enough.
        return new RecyclerView.ViewHolder(row) {};
    }

    private RecyclerView.ViewHolder createMainContentViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.challenges_home_submitted_row, parent, false);

        View cardView = row.findViewById(R.id.challenges_home_card);
        TextView date = (TextView) row.findViewById(R.id.date);
        TextView title = (TextView) row.findViewById(R.id.title);
        ImageView icon = (ImageView) row.findViewById(R.id.spot_type_icon);
        TextView firstName = (TextView) row.findViewById(R.id.first_name);
        TextView player1Elo = (TextView) row.findViewById(R.id.first_result_elo);
        TextView secondName = (TextView) row.findViewById(R.id.second_name);
        TextView player2Elo = (TextView) row.findViewById(R.id.second_result_elo);

        // Child views are looked up once per holder here, so recycling a row never repeats the
        // findViewById calls.
        return new SubmittedChallengeResponsesViewHolder(row, date, title, icon, firstName, player1Elo, secondName, player2Elo, cardView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skipping the help type keeps data[position] in range: the only other position,
        // data.length, is the help card.
        if(holder.getItemViewType() != HELP_CARD_TYPE) {
            onBindViewHolder(holder, data[position]);
        }
    }

    private void onBindViewHolder(RecyclerView.ViewHolder holder, SpotSubmittedChallengeResponse dataPoint) {
        // The cast holds because only non-help types reach this method, and
        // createMainContentViewHolder built those holders.
        SubmittedChallengeResponsesViewHolder submittedChallengeResponsesViewHolder = (SubmittedChallengeResponsesViewHolder) holder;
        SpotChallenge s = dataPoint.getSpotChallenge();

        submittedChallengeResponsesViewHolder.getDate().setText(getSimpleDateFormat().format(s.getCreatedOnDate()));

        // The title reads as format label, starting stack in big blinds, out-of-position seat
        // label, "vs", in-position seat label. Both seat labels are resolved against the
        // challenge's table size.
        submittedChallengeResponsesViewHolder.getTitle().setText(s.getFormat().getLabel()
                + " - "
                + ValvirexFormatter.formatBigBlinds(s.getPreflopStartingStacksize())
                + " - "
                + getSeatPositionLabelTypeService().getLabelFor(s.getOopPosition(), s.getTablesize())
                + " vs "
                + getSeatPositionLabelTypeService().getLabelFor(s.getIpPosition(), s.getTablesize()));

        submittedChallengeResponsesViewHolder.getIcon().setImageResource(s.getType().getIconResourceId());


        // getNameFor receives the slot number, the flag saying whether the user is the first
        // player, and that slot's raw name.
        submittedChallengeResponsesViewHolder.getPlayer1Name().setText(getNameFor(1, dataPoint.isUserIsFirstPlayer(), dataPoint.getFirstPlayerName()));
        submittedChallengeResponsesViewHolder.getPlayer2Name().setText(getNameFor(2, dataPoint.isUserIsFirstPlayer(), dataPoint.getSecondPlayerName()));

        // Both result boxes take the user id and result from the challenge, not the response, and
        // both pass false as the last argument.
        initializeChallengeResultBox(s.getPlayer1UserId(), s.getPlayer1ChallengeResult(), submittedChallengeResponsesViewHolder.getPlayer1Elo(), false);
        initializeChallengeResultBox(s.getPlayer2UserId(), s.getPlayer2ChallengeResult(), submittedChallengeResponsesViewHolder.getPlayer2Elo(), false);

        // The listener is built from the challenge, so a tap on the card acts on that row's
        // challenge.
        submittedChallengeResponsesViewHolder.getCardView().setOnClickListener(createOpenOpponentLeaderboardProfileListener(s));
    }

    @Override
    public int getItemCount() {
        return listSize;
    }
}
