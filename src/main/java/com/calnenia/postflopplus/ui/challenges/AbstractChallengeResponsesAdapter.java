/*
 * Shared base for RecyclerView adapters that list challenge responses. It holds the activity, the
 * current user id read once from LeaderboardRegistry, a card renderer, a date format and a seat
 * label service, and exposes them through getters for subclasses. It renders card bitmaps through
 * a caller-supplied cache, formats Elo changes with sign and colour, works out which side is
 * labelled YOU, and fills the result text and status icon of a challenge row.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.challenge.SpotChallenge;
import com.calnenia.postflopplus.challenge.SpotChallengeResult;
import com.calnenia.postflopplus.hand.Card;
import com.calnenia.postflopplus.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.player.SeatPositionLabelTypeService;
import com.calnenia.postflopplus.training.GtoAssessmentResultType;
import com.calnenia.postflopplus.training.renderers.CardRenderer;
import com.calnenia.postflopplus.ui.leaderboard.LeaderboardProfileActivity;

import java.text.SimpleDateFormat;
import java.util.Map;

abstract class AbstractChallengeResponsesAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private final Activity activity;
    private final SimpleDateFormat simpleDateFormat;
    private final SeatPositionLabelTypeService seatPositionLabelTypeService;
    private final Map<String, Bitmap> cardsBitmapCache;
    private final LeaderboardRegistry leaderboardRegistry;
    private final String userId;
    private final CardRenderer cardRenderer;

    /**
     * The card cache is supplied by the caller and filled by fetchCardBitmap, so everyone holding
     * the same map shares the bitmaps. The user id is read once here and not refreshed.
     */
    protected AbstractChallengeResponsesAdapter(Activity activity, Map<String, Bitmap> cardsBitmapCache) {
        this.activity = activity;
        this.leaderboardRegistry = new LeaderboardRegistry(activity);
        this.userId = leaderboardRegistry.getUserId();
        this.cardRenderer = new CardRenderer(activity);
        this.simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
        this.seatPositionLabelTypeService = new SeatPositionLabelTypeService(activity);
        this.cardsBitmapCache = cardsBitmapCache;
    }

    public LeaderboardRegistry getLeaderboardRegistry() {
        return leaderboardRegistry;
    }

    public String getUserId() {
        return userId;
    }

    public Activity getActivity() {
        return activity;
    }

    public CardRenderer getCardRenderer() {
        return cardRenderer;
    }

    public SimpleDateFormat getSimpleDateFormat() {
        return simpleDateFormat;
    }

    public SeatPositionLabelTypeService getSeatPositionLabelTypeService() {
        return seatPositionLabelTypeService;
    }

    public Map<String, Bitmap> getCardsBitmapCache() {
        return cardsBitmapCache;
    }

    /**
     * Looks the card up by its toKey string and renders it only on a miss, storing the bitmap so
     * later calls for the same card reuse it.
     */
    protected Bitmap fetchCardBitmap(Card c) {
        String cardKey = c.toKey();
        Bitmap cardBitmap = cardsBitmapCache.get(cardKey);
        if (cardBitmap == null) {
            Bitmap newCardBitmap = cardRenderer.createCard(c);
            cardsBitmapCache.put(cardKey, newCardBitmap);
            return newCardBitmap;
        }
        return cardBitmap;
    }

    /**
     * Non-negative changes get an explicit plus sign, so 0 shows as +0 and 12 as +12, while -7
     * already carries its minus.
     */
    protected String formatEloChange(long eloChange) {
        return eloChange >= 0l ? "+" + eloChange : String.valueOf(eloChange);
    }

    protected int getColorForResultType(SpotChallengeResult spotChallengeResult) {
        return getColorForResultType(spotChallengeResult.getResultType());
    }


    /**
     * OK uses the neutral challenge colour instead of its own colour resource; every other type
     * supplies its own id. The result is a resource id, not a resolved colour.
     */
    protected int getColorForResultType(GtoAssessmentResultType resultType) {
        if (resultType == GtoAssessmentResultType.OK) {
            return R.color.challenge_neutral_result;
        } else {
            return resultType.getColorResourceId();
        }
    }

    /**
     * The opponent is derived from the challenge relative to the stored user id when clicked, then
     * their leaderboard profile opens.
     */
    protected View.OnClickListener createOpenOpponentLeaderboardProfileListener(final SpotChallenge c) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String otherPlayerId = c.getOtherPlayerId(userId);
                LeaderboardProfileActivity.start(getActivity(), otherPlayerId);
            }
        };
    }

    /**
     * Seat 1 is YOU when result is true and seat 2 is YOU when result is false, so seat 2 with
     * false gives YOU and seat 2 with true gives the opponent's name.
     */
    protected String getNameFor(int playerSeatNumber, boolean result, String otherPlayerName) {
        if (playerSeatNumber == 1) {
            if (result) {
                return "YOU";
            } else {
                return otherPlayerName;
            }
        } else {
            if (result) {
                return otherPlayerName;
            } else {
                return "YOU";
            }
        }
    }

    /**
     * The Elo change is shown only when the row's user id matches the current user, ignoring case,
     * or when open is set. Otherwise, as with no result yet, a hint-coloured [ - ] placeholder
     * hides it.
     */
    void initializeChallengeResultBox(String userId, SpotChallengeResult spotChallengeResult, TextView challengedEloChange, boolean open) {
        boolean isUser = getUserId().equalsIgnoreCase(userId);
        if (spotChallengeResult == null) {
            challengedEloChange.setTextColor(getActivity().getResources().getColor(R.color.text_inverted_hint));
            challengedEloChange.setText("[ - ]");
        } else {
            if (isUser || open) {
                challengedEloChange.setText(formatEloChange(spotChallengeResult.getEloChange()));
                challengedEloChange.setTextColor(getActivity().getResources().getColor(getColorForResultType(spotChallengeResult)));
            } else {
                challengedEloChange.setTextColor(getActivity().getResources().getColor(R.color.text_inverted_hint));
                challengedEloChange.setText("[ - ]");
            }
        }
    }

    /**
     * No result shows the pending icon in hint tint and any result shows the accept icon in normal
     * tint; the view is made visible in both cases.
     */
    void initializeChallengeCheckBox(String challengedPlayerId, SpotChallengeResult challengedChallengeResult, ImageView acceptedImageView) {
        if (challengedChallengeResult == null) {
            acceptedImageView.setVisibility(View.VISIBLE);
            acceptedImageView.setImageResource(R.drawable.ic_challenge_pending);
            acceptedImageView.setImageTintList(getActivity().getResources().getColorStateList(R.color.text_inverted_hint));
        } else {
            acceptedImageView.setVisibility(View.VISIBLE);
            acceptedImageView.setImageResource(R.drawable.ic_challenge_accept);
            acceptedImageView.setImageTintList(getActivity().getResources().getColorStateList(R.color.text_inverted));
        }
    }
}
