/*
 * Shared base for the challenge list adapters. The constructor builds the leaderboard registry,
 * card renderer, date format and seat label translator once, and subclasses reach them through
 * getters while binding rows. The user id is read from the registry at construction, so it stays
 * fixed for the adapter's lifetime and is what showEloChange compares against. Two final helpers
 * style a row's status icon and Elo text, so every subclass shows pending and finished results the
 * same way.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.player.SeatPositionTranslator;

import com.calnenia.postflopplus.training.renderers.CardRenderer;
import challenge.PlayerChallengeResult;
import app.game.DecisionQuality;
import app.leaderboard.LeaderboardRegistry;

import java.text.SimpleDateFormat;
import java.util.Map;

public abstract class BaseChallengeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final String userId;
    /**
     * Stored as given, so adapters built with the same map share its cached card bitmaps.
     */
    private final Map<String, Bitmap> cardsBitmapCache;
    private final CardRenderer cardRenderer;
    private final SimpleDateFormat simpleDateFormat;
    private final LeaderboardRegistry leaderboardRegistry;
    private final SeatPositionTranslator seatPositionLabelTypeService;

    public BaseChallengeAdapter(Activity activity, Map<String, Bitmap> cardsBitmapCache) {
        this.activity = activity;
        // The registry must exist before the next line reads the user id from it.
        this.leaderboardRegistry = new LeaderboardRegistry(activity);
        this.userId = leaderboardRegistry.getUserId();
        this.cardRenderer = new CardRenderer(activity);
        // Uses the device's default locale for month names.
        this.simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
        this.seatPositionLabelTypeService = new SeatPositionTranslator(activity);
        this.cardsBitmapCache = cardsBitmapCache;
    }

    /**
     * Static form of getUserId for callers that hold only an adapter reference.
     */
    public static String userIdOf(BaseChallengeAdapter adapter) {
        return adapter.userId;
    }

    public Activity getActivity() {
        return activity;
    }

    public CardRenderer getCardRenderer() {
        return cardRenderer;
    }

    public Map<String, Bitmap> getCardsBitmapCache() {
        return cardsBitmapCache;
    }

    public LeaderboardRegistry getLeaderboardRegistry() {
        return leaderboardRegistry;
    }

    public SeatPositionTranslator getSeatPositionLabelTypeService() {
        return seatPositionLabelTypeService;
    }

    public SimpleDateFormat getSimpleDateFormat() {
        return simpleDateFormat;
    }

    // Shows the opponent's name, or "YOU" for the slot the current user plays
    public static String getDisplayPlayerName(String name, int playerNumber, boolean userIsFirstPlayer){
        // Trace: playerNumber 1 with userIsFirstPlayer true gives "YOU", and playerNumber 2 with
        // it true gives the name. Any number other than 1 is handled like 2.
        if (playerNumber == 1 ? !userIsFirstPlayer : userIsFirstPlayer)
            return name;
        return "YOU";
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The icon is made visible in both cases. A recorded user result picks the accept icon in the
     * normal inverted text tint, and null picks the pending icon in the dimmer hint tint.
     */
    public final void setChallengeStatusIcon(PlayerChallengeResult userResult, ImageView status) {
        if (null != userResult) {
            status.setVisibility(View.VISIBLE);
            status.setImageResource(R.drawable.ic_challenge_accept);
            status.setImageTintList(getActivity().getResources().getColorStateList(R.color.text_inverted));
        } else {
            status.setVisibility(View.VISIBLE);
            status.setImageResource(R.drawable.ic_challenge_pending);
            status.setImageTintList(getActivity().getResources().getColorStateList(R.color.text_inverted_hint));
        }
    }

    public final void showEloChange(String playerId, PlayerChallengeResult elo, TextView textView, boolean forceShowEloValue) {
        // Case-insensitive match, so ids that differ only in letter case count as the current
        // user.
        boolean eloForCurrentUser = getUserId().equalsIgnoreCase(playerId);
        // The actual change shows only when a result exists and it belongs to the user or
        // forceShowEloValue is set. Otherwise "[ - ]" in the hint colour hides the number.
        if (null != elo) {
            if (eloForCurrentUser || forceShowEloValue) {
                long eloValue = elo.getEloChange();
                // Non-negative values get an explicit plus: 12 shows "+12", 0 shows "+0" and -7
                // shows "-7".
                textView.setText(eloValue >= 0 ? "+" + eloValue : "" + eloValue);
                // An OK result uses the neutral challenge colour instead of its own. Other result
                // types take the colour their enum supplies.
                textView.setTextColor(getActivity().getResources().getColor(elo.getResultType() == DecisionQuality.OK ? R.color.challenge_neutral_result : elo.getResultType().getColorResourceId()));
            } else {
                textView.setTextColor(getActivity().getResources().getColor(R.color.text_inverted_hint));
                textView.setText("[ - ]");
            }
        } else {
            textView.setTextColor(getActivity().getResources().getColor(R.color.text_inverted_hint));
            textView.setText("[ - ]");
        }
    }
}
