/*
 * RecyclerView adapter for the open-challenges list: one row per OpenChallengeResponse, with a
 * profile-name header before the rows and a help footer after them. getItemViewType maps positions
 * to three view types. onCreateViewHolder inflates a layout for each type, and onBindViewHolder
 * fills only challenge rows, offset by one for the header. A package-visible set of rejected
 * challenges drives each row's overlay, and static getters expose the host, rejected and reload
 * listeners to code holding the adapter.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import challenge.OpenChallengeResponse;
import challenge.SpotChallenge;
import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.util.Completion;
import com.calnenia.postflopplus.util.FormatUtil;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ChallengeListAdapter extends BaseChallengeAdapter {
  private final Completion reloadListener;
  private final ChallengePageHost acceptedListener;
  private final OnChallengeRejectedListener rejectedListener;
  private final String name;
  /**
   * Footer index is data.length + 1; with 3 challenges the footer sits at 4, after rows 1 to 3.
   */
  private final int positionOfHelpCard;
  private final int positionOfUsernameCard;
  /**
   * Challenge rows use view type 1, which neither constant equals, so the three types stay
   * distinct.
   */
  private static final int HELP_CARD_TYPE = 2;
  private static final int USERNAME_CARD_TYPE = 3;
  /**
   * Positions 1 to data.length map to indexes 0 to data.length - 1.
   */
  private OpenChallengeResponse[] data;
  /**
   * onBindViewHolder reads this set to choose overlay visibility. As a HashSet, membership depends
   * on SpotChallenge's equals and hashCode.
   */
  final Set<SpotChallenge> rejectedChallenges = new HashSet<>();
  /**
   * Equals data.length + 2; for example, 3 challenges give 5 items.
   */
  private int listSize;

  // The username card comes first and the help card last, with the challenge rows in between.
  public ChallengeListAdapter(Activity activity, OpenChallengeResponse[] data, Map<String, Bitmap> map, String name, ChallengePageHost acceptedListener, OnChallengeRejectedListener rejectedListener, Completion reloadListener) {
    super(activity, map);
    this.data = data;
    // data must not be null, since its length is read here. An empty array still gives 2 items:
    // the header at 0 and the footer at 1.
    this.listSize = this.data.length + 2;
    this.name = name;
    this.positionOfUsernameCard = 0;
    this.positionOfHelpCard = this.data.length + 1;
    this.acceptedListener = acceptedListener;
    this.rejectedListener = rejectedListener;
    this.reloadListener = reloadListener;
  }

  /**
   * These static accessors give code holding an adapter reference the private listeners and name.
   */
  public static ChallengePageHost getAcceptedListener(ChallengeListAdapter adapter) {
    return adapter.acceptedListener;
  }

  public static String getName(ChallengeListAdapter adapter) {
    return adapter.name;
  }

  public static OnChallengeRejectedListener getRejectedListener(ChallengeListAdapter adapter) {
    return adapter.rejectedListener;
  }

  public static Completion getReloadListener(ChallengeListAdapter adapter) {
    return adapter.reloadListener;
  }

  @Override
  public final int getItemViewType(int position) {
    // The footer test runs first. With empty data, position 1 is the footer and position 0 the
    // header. Every other position is a challenge row of type 1.
    return position == this.positionOfHelpCard ? HELP_CARD_TYPE : position != this.positionOfUsernameCard ? 1 : USERNAME_CARD_TYPE;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The branch uses the holder's own view type, so header and footer holders are left untouched
    // here.
    int viewType = holder.getItemViewType();
    if (viewType != HELP_CARD_TYPE && viewType != USERNAME_CARD_TYPE) {
      // position - 1 skips the header, so position 1 reads data[0].
      OpenChallengeResponse item = this.data[position - 1];
      ChallengeOpenViewHolder rowHolder = (ChallengeOpenViewHolder)holder;
      TextView dateView = rowHolder.getDate();
      SpotChallenge spotChallenge = item.getSpotChallenge();
      String text = this.getSimpleDateFormat().format(spotChallenge.getCreatedOnDate());
      dateView.setText(text);
      StringBuilder titleBuilder = new StringBuilder();
      String formatLabel = spotChallenge.getFormat().getLabel();
      // The title joins the format label, the starting stack in big blinds, and the OOP and IP
      // seat labels translated for the table size, in the form "label - stack - oop vs ip".
      text = titleBuilder.append(formatLabel).append(" - ").append(FormatUtil.formatBigBlinds(spotChallenge.getPreflopStartingStacksize())).append(" - ").append(this.getSeatPositionLabelTypeService().translate(spotChallenge.getOopPosition(), spotChallenge.getTablesize())).append(" vs ").append(this.getSeatPositionLabelTypeService().translate(spotChallenge.getIpPosition(), spotChallenge.getTablesize())).toString();
      rowHolder.getTitle().setText(text);
      rowHolder.getIcon().setImageResource(spotChallenge.getType().getIconResourceId());
      TextView player1NameView = rowHolder.getPlayer1Name();
      text = item.getFirstPlayerName();
      boolean userIsFirstPlayer = item.isUserIsFirstPlayer();
      // Each name call gets the slot number and the user-is-first flag, so the base adapter can
      // tell which slot belongs to the user.
      player1NameView.setText(getDisplayPlayerName(text, 1, userIsFirstPlayer));
      rowHolder.getPlayer2Name().setText(getDisplayPlayerName(item.getSecondPlayerName(), 2, item.isUserIsFirstPlayer()));
      this.setChallengeStatusIcon(spotChallenge.getPlayer1ChallengeResult(), rowHolder.getPlayer1Elo());
      this.setChallengeStatusIcon(spotChallenge.getPlayer2ChallengeResult(), rowHolder.getPlayer2Elo());
      // Every listener is rebuilt on each bind, so a recycled holder never keeps a listener tied
      // to the previous challenge.
      AcceptChallengeClickListener acceptListener = new AcceptChallengeClickListener(this, spotChallenge);
      rowHolder.getActionAccept().setOnClickListener(acceptListener);
      View rejectedLayer = rowHolder.getRejectedLayer();
      // The overlay's visibility follows the rejected challenges, so a recycled row shows its own
      // challenge's state. A rejected one shows it with a listener that takes the taps, any other
      // hides it and drops the listener.
      if (!this.rejectedChallenges.contains(spotChallenge)) {
        rejectedLayer.setVisibility(View.GONE);
        rejectedLayer.setOnClickListener(null);
      } else {
        rejectedLayer.setVisibility(View.VISIBLE);
        NoOpClickListener noOpListener = new NoOpClickListener(this);
        rejectedLayer.setOnClickListener(noOpListener);
      }

      // The reject listener gets this row's overlay and holder as well as the challenge.
      RejectChallengeClickListener rejectListener = new RejectChallengeClickListener(this, rejectedLayer, spotChallenge, holder);
      rowHolder.getActionReject().setOnClickListener(rejectListener);
      OpenOpponentProfileClickListener cardListener = new OpenOpponentProfileClickListener(this, spotChallenge);
      rowHolder.getCardView().setOnClickListener(cardListener);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Logs each view type as a holder is created.
    StringBuilder logBuilder = (new StringBuilder()).append("View type is ");
    String message = logBuilder.append(viewType).toString();
    ValvirexPlusLogger.log(message);
    RecyclerView.ViewHolder holder;
    // Any type other than footer or header, including 1, gets the challenge row layout.
    if (viewType != HELP_CARD_TYPE) {
      if (viewType != USERNAME_CARD_TYPE) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.challenges_home_open_row, parent, false);
        TextView dateView = (TextView)view.findViewById(R.id.date);
        TextView titleView = (TextView)view.findViewById(R.id.title);
        ImageView iconView = (ImageView)view.findViewById(R.id.spot_type_icon);
        TextView firstNameView = (TextView)view.findViewById(R.id.first_name);
        ImageView firstEloView = (ImageView)view.findViewById(R.id.first_result_elo);
        TextView secondNameView = (TextView)view.findViewById(R.id.second_name);
        ImageView secondEloView = (ImageView)view.findViewById(R.id.second_result_elo);
        View acceptView = view.findViewById(R.id.action_accept);
        View rejectView = view.findViewById(R.id.action_reject);
        View rejectedLayer = view.findViewById(R.id.rejected_layer);
        View cardView = view.findViewById(R.id.challenges_home_card);
        // The holder keeps every looked-up view, so binding does not search the layout again for
        // each row.
        ChallengeOpenViewHolder rowHolder = new ChallengeOpenViewHolder(view, dateView, titleView, iconView, firstNameView, firstEloView, secondNameView, secondEloView, acceptView, rejectView, rejectedLayer, cardView);
        holder = rowHolder;
      } else {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.challenges_home_profile, parent, false);
        TextView profileNameView = (TextView)view.findViewById(R.id.leaderboard_profile_name);
        // The header name is set once at creation, because onBindViewHolder skips header and
        // footer types.
        String profileName = this.name;
        profileNameView.setText(profileName);
        View nameContainer = view.findViewById(R.id.leaderboard_profile_name_container);
        ShowLeaderboardClickListener leaderboardListener = new ShowLeaderboardClickListener(this);
        nameContainer.setOnClickListener(leaderboardListener);
        SectionHeaderViewHolder headerHolder = new SectionHeaderViewHolder(this, view);
        holder = headerHolder;
      }
    } else {
      Context context = parent.getContext();
      View view = LayoutInflater.from(context).inflate(R.layout.challenges_home_open_help, parent, false);
      SectionFooterViewHolder footerHolder = new SectionFooterViewHolder(this, view);
      holder = footerHolder;
    }

    return holder;
  }

  @Override
  public int getItemCount() {
    return this.listSize;
  }
}
