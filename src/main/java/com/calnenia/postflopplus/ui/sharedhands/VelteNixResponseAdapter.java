/*
 * Feeds a RecyclerView with a list of shared hands framed by two fixed cards: a profile card at
 * position 0 that shows the leaderboard name, the hand rows at positions 1 to n, and a help card
 * at n+1. Each hand row shows the date, format, stack, seat labels, tag and color markers, and
 * card images drawn through a bitmap cache that the caller supplies. Play loads the spot on a
 * background thread, brackets the wait with the start and finish listeners, then launches GTO
 * training on the UI thread. Delete asks for confirmation, marks the hand deleted locally, deletes
 * it through the service on another thread and covers the row with a blocking layer. Editing the
 * name calls the reload listener so the owner can rebuild the list.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.hand.Card;
import com.calnenia.postflopplus.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.player.SeatPositionLabelTypeService;
import com.calnenia.postflopplus.sharedhands.ShareHandService;
import com.calnenia.postflopplus.sharedhands.VelteNix;
import com.calnenia.postflopplus.sharedhands.VelteNixResponse;
import com.calnenia.postflopplus.training.Spot;
import com.calnenia.postflopplus.training.renderers.CardRenderer;
import com.calnenia.postflopplus.ui.leaderboard.UpdateLeaderboardNameDialog;
import com.calnenia.postflopplus.ui.trainme.gto.GtoTrainingActivity;
import com.calnenia.postflopplus.util.ValvirexFormatter;
import com.calnenia.postflopplus.util.ValvirexPlusGeneralListener;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class VelteNixResponseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private VelteNixResponse[] data;
    /**
     * Fixed at construction as data.length + 2, and the data array is not replaced anywhere in
     * this class, so the count stays in step with the positions below.
     */
    private final int listSize;
    private final CardRenderer cardRenderer;
    /**
     * Keyed by Card.toKey() and filled lazily by fetchCard, so each card face is rendered once and
     * then reused across rows, and across any other users of the same map.
     */
    private final Map<String, Bitmap> cardsBitmapCache;
    private final SeatPositionLabelTypeService seatPositionLabelTypeService;
    /**
     * Captured once here and used for delete and for the "Shared with" name, while the play path
     * reads the id again on its background thread.
     */
    private final String userId;
    private final ValvirexPlusGeneralListener onStartingToLoadHandListener;
    private final ValvirexPlusGeneralListener onFinishedLoadHandListener;
    private SimpleDateFormat simpleDateFormat;
    private final ShareHandService shareHandService;
    private final LeaderboardRegistry leaderboardRegistry;
    private String name;
    private ValvirexPlusGeneralListener reloadListener;
    private final int positionOfUsernameCard;
    private final int positionOfHelpCard;
    /**
     * Hand rows use view type 1, returned by getItemViewType as its fallback.
     */
    private static final int HELP_CARD_TYPE = 2;
    private static final int USERNAME_CARD_TYPE = 3;


    public VelteNixResponseAdapter(Activity activity,
                                     VelteNixResponse[] data,
                                     Map<String, Bitmap> cardsBitmapCache,
                                     ValvirexPlusGeneralListener onStartingToLoadHand,
                                     ValvirexPlusGeneralListener onFinishedLoadHand,
                                     String name,
                                     ValvirexPlusGeneralListener reloadListener) {
        this.onStartingToLoadHandListener = onStartingToLoadHand;
        this.onFinishedLoadHandListener = onFinishedLoadHand;
        this.name = name;
        this.reloadListener = reloadListener;
        this.simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
        // Example: 3 hands give 5 items, with the profile at 0, hands at 1 to 3 and help at 4; an
        // empty array gives 2 items, with help at 1.
        this.listSize = data.length + 2;
        this.positionOfUsernameCard = 0;
        this.positionOfHelpCard = data.length + 1;
        this.activity = activity;
        this.data = data;
        this.cardsBitmapCache = cardsBitmapCache;
        this.cardRenderer = new CardRenderer(activity);
        this.seatPositionLabelTypeService = new SeatPositionLabelTypeService(activity);
        this.leaderboardRegistry = new LeaderboardRegistry(activity);
        this.userId = leaderboardRegistry.getUserId();
        this.shareHandService = new ShareHandService(activity);
    }

    @Override
    public int getItemViewType(int position) {
        // The two fixed positions never clash because the help position is data.length + 1, which
        // is at least 1, while the profile card is always 0.
        if(position == positionOfHelpCard) {
            return HELP_CARD_TYPE;
        }
        if(position == positionOfUsernameCard) {
            return USERNAME_CARD_TYPE;
        }
        return 1;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        ValvirexPlusLogger.i("View type is " + viewType);
        switch(viewType) {
            case HELP_CARD_TYPE:
                return createHelpViewHolder(parent);
            case USERNAME_CARD_TYPE:
                return createUsernameViewHolder(parent);
            default:
                return createMainContentViewHolder(parent);
        }
    }

    private RecyclerView.ViewHolder createHelpViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shared_hands_main_help, parent, false);
        // This holder carries no bound content; onBindViewHolder returns early for its type, so
        // nothing here needs updating.
        class HelpViewHolder extends RecyclerView.ViewHolder {
            public HelpViewHolder(View v) {
                super(v);
            }
        }
        return new HelpViewHolder(v);
    }

    private RecyclerView.ViewHolder createUsernameViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.challenges_home_profile, parent, false);
        ((TextView) v.findViewById(R.id.leaderboard_profile_name)).setText(name);
        v.findViewById(R.id.leaderboard_profile_name_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets the current name, and its completion callback only forwards to
                // reloadListener.
                new UpdateLeaderboardNameDialog(activity, name, new ValvirexPlusGeneralListener() {
                    @Override
                    public void onEvent() {
                        reloadListener.onEvent();
                    }
                }).show();
            }
        });
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(v) {
        };
    }


    /**
     * Looks up every row view once per holder so that binding, which runs on each recycle, does
     * not repeat findViewById.
     */
    private VelteNixViewHolder createMainContentViewHolder(android.view.ViewGroup parent) {
        View row = LayoutInflater.from(activity)
                .inflate(R.layout.shared_hands_page_games_row, parent, false);
        View play_button = row.findViewById(R.id.play_button);
        View delete_button = row.findViewById(R.id.delete_button);

        ImageView spotTypeIcon = row.findViewById(R.id.spot_type_icon);
        TextView date = row.findViewById(R.id.date_field);
        TextView type = row.findViewById(R.id.title);
        TextView velteNixWith = row.findViewById(R.id.shared_blurb);
        View checkedRoundBall = row.findViewById(R.id.checked_round_ball);
        ImageView tagIcon = row.findViewById(R.id.tag_icon);

        ImageView heroCard1 = row.findViewById(R.id.hero_card_1);
        ImageView heroCard2 = row.findViewById(R.id.hero_card_2);
        ImageView boardCard1 = row.findViewById(R.id.board_card_1);
        ImageView boardCard2 = row.findViewById(R.id.board_card_2);
        ImageView boardCard3 = row.findViewById(R.id.board_card_3);
        ImageView boardCard4 = row.findViewById(R.id.board_card_4);
        ImageView boardCard5 = row.findViewById(R.id.board_card_5);
        View deletedLayer = row.findViewById(R.id.deleted_layer);

        return new VelteNixViewHolder(row, play_button, delete_button, date, type, velteNixWith, heroCard1, heroCard2, boardCard1, boardCard2, boardCard3, boardCard4, boardCard5, spotTypeIcon,
                deletedLayer, tagIcon, checkedRoundBall);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Decides from the holder's own view type, which getItemViewType set from the position.
        int type = holder.getItemViewType();
        if(type == HELP_CARD_TYPE || type == USERNAME_CARD_TYPE) {
            return;
        }
        // Shifts by one because position 0 is the profile card, so position 1 binds data[0] and
        // position n binds data[n-1].
        onBindViewHolder(holder, data[position - 1]);
    }

    /**
     * Resets every part of the row, including click listeners, the deleted overlay, images and
     * visibility, because a holder is reused for other hands and any state left unset would show
     * the previous hand.
     */
    private void onBindViewHolder(RecyclerView.ViewHolder holderRaw, VelteNixResponse velteNixResponse) {
        VelteNixViewHolder holder = (VelteNixViewHolder) holderRaw;

        VelteNix velteNix = velteNixResponse.getVelteNix();
        // A new listener is set on each bind so the click captures this row's hand rather than the
        // one a recycled holder last showed.
        holder.getPlay_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fires on the UI thread before the worker starts, and the finish listener fires
                // before the null check, so a failed load still ends the waiting state.
                onStartingToLoadHandListener.onEvent();
                new Thread() {
                    @Override
                    public void run() {
                        String userId = leaderboardRegistry.getUserId();
                        // Runs off the main thread; a null spot is treated as a failed load.
                        Spot spot = shareHandService.getVelteNixSpot(userId, velteNix.getShareHandId());
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onFinishedLoadHandListener.onEvent();
                                if(spot == null) {
                                    // The error Snackbar is anchored to the row so it shows inside
                                    // the same screen.
                                    Snackbar.make(holder.getRow(),
                                            "Could not load spot. Please try again.", Snackbar.LENGTH_SHORT)
                                            .show();
                                    return;
                                }
                                GtoTrainingActivity.startVelteNix(activity, spot, velteNix.getShareHandId());
                            }
                        });
                    }
                }.start();
            }
        });

        View delete_button = holder.getDelete_button();
        View deletedLayer = holder.getDeletedLayer();
        delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new AlertDialog.Builder(activity, 4)
                        .setTitle(R.string.sharedhands_delete_title)
                        .setMessage(R.string.sharedhands_delete_blurb)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The flag is set on the model object, so when this position is
                                // bound again, even into another holder, the overlay is restored
                                // by the isDeleted check below.
                                velteNix.setDeleted(true);
                                new Thread() {
                                    @Override
                                    public void run() {
                                        // The service delete runs on its own thread and its result
                                        // is not awaited; the local flag and overlay are applied
                                        // at once regardless.
                                        shareHandService.delete(userId, velteNix.getShareHandId());
                                    }
                                }.start();
                                deletedLayer.setVisibility(View.VISIBLE);
                                // An empty click listener makes the overlay consume taps so the
                                // play and delete buttons beneath it cannot be pressed.
                                deletedLayer.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Do nothing.
                                    }
                                });
                            }
                        })
                        .setNegativeButton(android.R.string.no, null)
                        .show();
            }
        });
        // Both branches are needed: without the GONE branch a recycled holder that last showed a
        // deleted hand would stay covered.
        if(velteNix.isDeleted()) {
            deletedLayer.setVisibility(View.VISIBLE);
            deletedLayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Do nothing
                }
            });
        } else {
            deletedLayer.setVisibility(View.GONE);
        }

        // createdOn goes through Date(long) as epoch milliseconds and is printed as day, short
        // month name and year in the default locale.
        holder.getDate().setText(simpleDateFormat.format(new Date(velteNix.getCreatedOn())));
        // The title joins the format label, the starting stack in big blinds and the
        // out-of-position versus in-position seat labels for the table size, separated by dashes.
        holder.getType().setText(
                velteNix.getFormat().getLabel() + " - "
                + ValvirexFormatter.formatBigBlinds(velteNix.getPreflopStartingStacksize()) + " - "
                + seatPositionLabelTypeService.getLabelFor(velteNix.getOopPosition(), velteNix.getTablesize())
                + " vs " + seatPositionLabelTypeService.getLabelFor(velteNix.getIpPosition(), velteNix.getTablesize()));
        holder.getSpotTypeIcon().setImageResource(velteNix.getType().getIconResourceId());
        holder.getVelteNixWith().setText("Shared with " + velteNixResponse.getNameForOtherPlayer(userId));

        // Hero cards are passed to fetchCard without a null check, unlike the board cards, and
        // fetchCard calls toKey on them.
        holder.getHeroCard1().setImageBitmap(fetchCard(velteNix.getHeroCard1()));
        holder.getHeroCard2().setImageBitmap(fetchCard(velteNix.getHeroCard2()));
        // The first three board slots stay in the layout when empty, with the bitmap cleared so
        // the slot is blank, while the turn and river slots below collapse with GONE.
        if(velteNix.getBoardCard1() != null) {
            holder.getBoardCard1().setImageBitmap(fetchCard(velteNix.getBoardCard1()));
        } else {
            holder.getBoardCard1().setImageBitmap(null);
        }
        if(velteNix.getBoardCard2() != null) {
            holder.getBoardCard2().setImageBitmap(fetchCard(velteNix.getBoardCard2()));
        } else {
            holder.getBoardCard2().setImageBitmap(null);
        }
        if(velteNix.getBoardCard3() != null) {
            holder.getBoardCard3().setImageBitmap(fetchCard(velteNix.getBoardCard3()));
        } else {
            holder.getBoardCard3().setImageBitmap(null);
        }
        if(velteNix.getBoardCard4() != null) {
            holder.getBoardCard4().setImageBitmap(fetchCard(velteNix.getBoardCard4()));
            holder.getBoardCard4().setVisibility(View.VISIBLE);
        } else {
            holder.getBoardCard4().setImageBitmap(null);
            holder.getBoardCard4().setVisibility(View.GONE);
        }
        if(velteNix.getBoardCard5() != null) {
            holder.getBoardCard5().setImageBitmap(fetchCard(velteNix.getBoardCard5()));
            holder.getBoardCard5().setVisibility(View.VISIBLE);
        } else {
            holder.getBoardCard5().setImageBitmap(null);
            holder.getBoardCard5().setVisibility(View.GONE);
        }

        View checkedRoundBall = holder.getCheckedRoundBall();
        ImageView tagIcon = holder.getTagIcon();
        // The tag icon is shown only when a tag type exists; otherwise it is hidden so a recycled
        // row does not keep an old tag.
        if(velteNix.getShareHandTagType() != null) {
            tagIcon.setImageResource(velteNix.getShareHandTagType().getImageResourceId());
            tagIcon.setVisibility(View.VISIBLE);
        } else {
            tagIcon.setVisibility(View.GONE);
        }

        // A color type tints the ball with its own color and takes precedence; a tag with no color
        // still shows the ball, tinted with the none color; with neither, the ball is hidden.
        if(velteNix.getVelteNixColorType() != null) {
            checkedRoundBall.setBackgroundTintList(activity.getResources().getColorStateList(velteNix.getVelteNixColorType().getColorResourceId()));
            checkedRoundBall.setVisibility(View.VISIBLE);
        } else if(velteNix.getShareHandTagType() != null) {
            tagIcon.setImageResource(velteNix.getShareHandTagType().getImageResourceId());
            checkedRoundBall.setBackgroundTintList(activity.getResources().getColorStateList(R.color.shared_hand_color_type_none));
            checkedRoundBall.setVisibility(View.VISIBLE);
        } else {
            checkedRoundBall.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the card's key, renders the bitmap only on a miss and stores it. Example: the first
     * row showing a given card renders it once, and every later row showing that card gets the
     * same Bitmap from the map. The lookup and store are not synchronized and are reached here
     * from onBindViewHolder.
     */
    private Bitmap fetchCard(Card card) {
        String asKey = card.toKey();
        Bitmap cardBitmap = cardsBitmapCache.get(asKey);
        if(cardBitmap == null) {
            cardBitmap = cardRenderer.createCard(card);
            cardsBitmapCache.put(asKey, cardBitmap);
        }
        return cardBitmap;
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Returns the count fixed in the constructor, which includes the profile and help cards.
        return listSize;
    }
}
