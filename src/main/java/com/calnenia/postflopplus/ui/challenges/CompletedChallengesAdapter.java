/*
 * Feeds a RecyclerView with one card per completed challenge plus one trailing padding item.
 * Creation and binding branch on the view type. Regular rows inflate the completed-row layout into
 * a CompletedChallengeViewHolder and are filled from the matching response, while the last
 * position inflates a padding layout and is never bound. Binding sets the title, player names,
 * rating changes, a win, draw or loss badge, the head-to-head score, and click listeners for the
 * card and the rematch button, using helpers from BaseChallengeAdapter. The two loading callbacks
 * are only stored here and exposed through static getters.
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
import com.calnenia.postflopplus.util.Completion;
import com.calnenia.postflopplus.util.FormatUtil;

import java.util.HashMap;

import challenge.ChallengeOutcome;
import challenge.CompletedChallengeResponse;
import challenge.HeadToHeadScore;
import challenge.SpotChallenge;

public class CompletedChallengesAdapter extends BaseChallengeAdapter {

    /**
     * View type of the trailing padding item; every other position uses type 1.
     */
    private static final int PADDING_CARD_TYPE = 2;

    private final CompletedChallengeResponse[] data;
    private final int listSize;
    private final int positionOfPaddingView;
    private final Completion onStartLoadingChallengeListener;
    private final Completion onFinishedLoadingChallengeListener;

    public CompletedChallengesAdapter(Activity activity, CompletedChallengeResponse[] data, HashMap<String, Bitmap> profileRawBitmaps, Completion onStartLoadingChallengeListener, Completion onFinishedLoadingChallengeListener) {
        super(activity, profileRawBitmaps);
        this.data = data;
        // One extra slot for the padding item. With three responses the count is 4: positions 0 to
        // 2 are cards and position 3 is padding.
        this.listSize = data.length + 1;
        // The padding sits just past the last response, so it is always the final position; with
        // an empty array it is position 0 and the only item.
        this.positionOfPaddingView = data.length;
        this.onStartLoadingChallengeListener = onStartLoadingChallengeListener;
        this.onFinishedLoadingChallengeListener = onFinishedLoadingChallengeListener;
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == positionOfPaddingView) {
            return PADDING_CARD_TYPE;
        } else
            return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Padding rows have nothing to bind. Every other position indexes data directly, which
        // works because the padding comes after all responses.
        if (holder.getItemViewType() != PADDING_CARD_TYPE) {
            CompletedChallengeResponse item = data[position];
            CompletedChallengeViewHolder itemViewHolder = (CompletedChallengeViewHolder) holder;
            SpotChallenge spotChallenge = item.getSpotChallenge();
            String formattedDate = getSimpleDateFormat().format(spotChallenge.getCreatedOnDate());
            itemViewHolder.getDate().setText(formattedDate);
            // The title joins the format label, the starting stack in big blinds, and the
            // out-of-position and in-position seat labels, both translated for the table size.
            itemViewHolder.getTitle().setText(
                    spotChallenge.getFormat().getLabel()
                            + " - " + FormatUtil.formatBigBlinds(spotChallenge.getPreflopStartingStacksize())
                            + " - " + getSeatPositionLabelTypeService().translate(spotChallenge.getOopPosition(), spotChallenge.getTablesize())
                            + " vs " + getSeatPositionLabelTypeService().translate(spotChallenge.getIpPosition(), spotChallenge.getTablesize())
            );
            itemViewHolder.getIcon().setImageResource(spotChallenge.getType().getIconResourceId());
            // Each name is passed with its slot number and whether the user is the first player,
            // so the base class helper can choose what to show for each side.
            itemViewHolder.getPlayer1Name().setText(getDisplayPlayerName(item.getFirstPlayerName(), 1, item.isUserIsFirstPlayer()));
            itemViewHolder.getPlayer2Name().setText(getDisplayPlayerName(item.getSecondPlayerName(), 2, item.isUserIsFirstPlayer()));

            // The same flag goes to both calls; showEloChange gets each player's id, result and
            // target view.
            boolean onlyShowFinalOpponentsElo = true;
            showEloChange(spotChallenge.getPlayer1UserId(), spotChallenge.getPlayer1ChallengeResult(), itemViewHolder.getPlayer1Elo(), onlyShowFinalOpponentsElo);
            showEloChange(spotChallenge.getPlayer2UserId(), spotChallenge.getPlayer2ChallengeResult(), itemViewHolder.getPlayer2Elo(), onlyShowFinalOpponentsElo);

            ChallengeOutcome completedChallengeResultType = item.getCompletedChallengeResultType();
            View checkboxContainer = itemViewHolder.getCheckboxContainer();
            ImageView checkbox = itemViewHolder.getCheckbox();
            // Each branch sets image, background and visibility together because RecyclerView
            // reuses holders. Without that, a row hidden earlier by the default branch would stay
            // hidden, and an old badge would remain.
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
                // Any outcome other than win, draw or loss hides the badge.
                default:
                    checkboxContainer.setVisibility(View.GONE);
            }

            // Listeners are replaced on every bind, so a reused card acts on the challenge it now
            // shows, not the one it held before.
            itemViewHolder.getCard().setOnClickListener(new OpenOpponentProfileClickListener(this, spotChallenge));
            TextView scoreView = itemViewHolder.getHeadToHeadScore();
            HeadToHeadScore headToHeadScore = item.getSpotChallenge().getHeadToHeadScore();
            // A missing score clears the text rather than leaving it, so a reused row never shows
            // an earlier score. Otherwise the text reads "(user - opponent)", with the user's
            // label first.
            if (headToHeadScore == null) {
                scoreView.setText("");
            } else {
                scoreView.setText(
                        "("
                                + headToHeadScore.getUserChallengeScore().getLabel()
                                + " - "
                                + headToHeadScore.getOpponentChallengeScore().getLabel()
                                + ")");
            }

            // The rematch listener is built from the same spot challenge as the card listener.
            itemViewHolder.getActionRematch().setOnClickListener(new ChallengeClickListener(this, spotChallenge));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemHolder;
        // Any type other than padding gets a full card row; getItemViewType only returns 1 or 2.
        if (viewType != PADDING_CARD_TYPE) {
            // Inflating with attachToRoot false lets RecyclerView add the row itself; the parent
            // is still passed so the layout's params resolve against it.
            View list = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.challenges_home_completed_row, parent, false);
            View card = list.findViewById(R.id.challenges_home_card);
            TextView date = (TextView) list.findViewById(R.id.date);
            TextView title = (TextView) list.findViewById(R.id.title);
            ImageView icon = (ImageView) list.findViewById(R.id.spot_type_icon);
            TextView player1Name = (TextView) list.findViewById(R.id.first_name);
            TextView player1Elo = (TextView) list.findViewById(R.id.first_result_elo);
            TextView player2Name = (TextView) list.findViewById(R.id.second_name);
            TextView player2Elo = (TextView) list.findViewById(R.id.second_result_elo);
            View checkboxContainer = list.findViewById(R.id.checkbox_container);
            ImageView checkbox = (ImageView) list.findViewById(R.id.checkbox);
            TextView score = list.findViewById(R.id.challenge_completed_head_to_head_score);
            AppCompatButton actionRematch = (AppCompatButton) list.findViewById(R.id.action_rematch);
            itemHolder = new CompletedChallengeViewHolder(
                    list,
                    card,
                    date,
                    title,
                    icon,
                    player1Name,
                    player1Elo,
                    player2Name,
                    player2Elo,
                    score,
                    actionRematch,
                    checkboxContainer,
                    checkbox
            );
        } else {
            View paddingView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.challenges_home_padding_view, parent, false);
            // The padding row uses the plain ChallengeViewHolder, which is why onBindViewHolder
            // must check the type before casting.
            itemHolder = new ChallengeViewHolder(this, paddingView);
        }
        return itemHolder;
    }

    @Override
    public int getItemCount() {
        return listSize;
    }

    /**
     * Static accessors hand out the callbacks given at construction; the adapter itself never
     * invokes them.
     */
    public static Completion getOnFinishedLoadingChallengeListener(CompletedChallengesAdapter adapter) {
        return adapter.onFinishedLoadingChallengeListener;
    }

    public static Completion getOnStartLoadingChallengeListener(CompletedChallengesAdapter adapter) {
        return adapter.onStartLoadingChallengeListener;
    }
}
