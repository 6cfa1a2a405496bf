/*
 * Runs one postflop training hand at a time on this screen. A spot comes from a preloaded
 * quickstart spot, from stored raw JSON when replaying, or from TrainingSpotLoader.
 * advanceAlongPath then walks the spot's node path one node at a time, handing each node to a
 * background thread. At each hero decision up to four option buttons are shown; applyChosenAction
 * records the pick as a GtoDecision in the last StreetHistory, adjusts the running elo change and
 * continues along the chosen decision's path. completeSpot builds the evaluation popup from
 * streetHistory and, outside replay mode, saves the result and a PlayedGame. The many static
 * accessors hand private state to the listener, thread and task classes, which all share the same
 * live objects.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.calnenia.postflopplus.training.renderers.CardRenderer;
import app.game.ActionNode;
import app.game.BoardFilter;
import app.game.Decision;
import app.game.DecisionQuality;
import app.game.PlayerAction;
import app.game.ValvirexNode;
import app.game.SpotData;
import app.game.SpotMetadata;
import app.game.SpotState;
import app.game.TrainMeTracking;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import app.model2.ActionType;
import app.model2.Card;
import com.calnenia.postflopplus.hand.StreetType;
import veltenix.ShareHandTagType;
import veltenix.VelteNixColorType;
import app.tablerender.NashTableRenderer;
import app.tablerender.SeatHitBox;
import app.tablerender.TableAssets;
import org.apache.commons.lang3.StringUtils;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PerformanceRepository;
import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.performance.Position;
import com.calnenia.postflopplus.player.Amount;
import com.calnenia.postflopplus.player.ExpectedValue;
import com.calnenia.postflopplus.player.PotFraction;
import com.calnenia.postflopplus.player.SeatPosition;
import com.calnenia.postflopplus.player.SeatPositionTranslator;
import com.calnenia.postflopplus.training.SpotNode;
import com.calnenia.postflopplus.training.gto.GtoAssessment;
import com.calnenia.postflopplus.training.gto.GtoAssessmentCalculator;
import com.calnenia.postflopplus.training.gto.TrainingSpotLoader;
import com.calnenia.postflopplus.training.history.TrainingHistoryItem;
import com.calnenia.postflopplus.training.history.TrainingHistoryRepository;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;
import com.calnenia.postflopplus.ui.billing.UpgradeDialog;
import com.calnenia.postflopplus.ui.spot.SpotDetailActivity;
import com.calnenia.postflopplus.ui.spot.DetailMode;
import com.calnenia.postflopplus.ui.trainme.EloAnimator;
import com.calnenia.postflopplus.util.FormatUtil;
import com.calnenia.postflopplus.util.AppLauncher;
import com.calnenia.postflopplus.util.SettingsRegistry;
import com.calnenia.postflopplus.util.TutorialHintRegistry;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds the state of the hand in progress: the loaded spot, the remaining node path, the
 * per-street decision history and the running elo change. onCreate derives the session mode from
 * challengeId and spotJson, so those fields give the right mode only if performFirstInit has
 * already filled them from the intent extras.
 */
public class GtoTrainingActivity extends BaseNavigationActivity {

    /**
     * Intent extra holding a string list of spot guids. performFirstInit copies it into spotGuids,
     * and loadSpotToTrain shuffles that copy and takes the first guid each time a new spot is
     * loaded.
     */
    public static final String BUNDLE_SPOT_GUIDS = "GtoTrainingActivity.BUNDLE_SPOT_GUIDS";

    /**
     * Intent extra for a challenge id. A non-empty value selects CHALLENGE mode, hides the
     * position chooser and both next buttons, and shows the challenge finish button.
     * finishTraining then closes without opening the session summary.
     */
    public static final String BUNDLE_CHALLENGE_ID = "GtoTrainingActivity.BUNDLE_CHALLENGE_ID";

    /**
     * Intent extra carrying a long played-game id. The default of
     * NO_PLAYED_GAME_ID_PRESENT_DEFAULT means it is absent. When present, the stored game's JSON
     * becomes spotJson, which puts the session into replay mode.
     */
    public static final String BUNDLE_REPLAYING_PLAYED_GAME_ID = "GtoTrainingActivity.BUNDLE_REPLAYING_PLAYED_GAME_ID";

    /**
     * Intent extra holding a serialized Position. IP or OOP preselects the matching radio button
     * and is passed to fetchTrainingSpot; null selects the random choice.
     */
    public static final String BUNDLE_SPOT_HERO_POSITION_TYPE = "GtoTrainingActivity.BUNDLE_SPOT_HERO_POSITION_TYPE";
    /**
     * Intent extra holding a serialized BoardFilter, passed unchanged to fetchTrainingSpot when a
     * spot is fetched by guid.
     */
    public static final String BUNDLE_FLOP_TRAINING_CRITERIA = "GtoTrainingActivity.BUNDLE_FLOP_TRAINING_CRITERIA";

    /**
     * Static handoff of an already loaded spot. loadSpotToTrain uses it once and then clears it,
     * so only the first spot of a session can come from here.
     */
    public static SpotData preLoadedQuickstartSpot;

    /**
     * Boolean intent extra. When true and preLoadedQuickstartSpot is set, that spot's raw JSON is
     * copied into spotJson, so the session counts as a replay and is neither scored nor saved.
     */
    public static final String BUNDLE_SHARED_HAND_MODE = "GtoTrainingActivity.BUNDLE_SHARED_HAND_MODE";

    /**
     * Holds the horizontal action-history bar. populateActionHistory clears and refills it for
     * each spot.
     */
    private ViewGroup training_action_history_container;
    /**
     * One TrainingHistoryItem per spot completed outside replay mode, in completion order.
     * finishTraining hands the list to the summary screen.
     */
    private final ArrayList<TrainingHistoryItem> sessionHistory = new ArrayList<>();

    /**
     * Sentinel returned by getLong when the replay id extra is missing. A stored game id equal to
     * -1 would be treated as absent.
     */
    private static final int NO_PLAYED_GAME_ID_PRESENT_DEFAULT = -1;

    private static final boolean STUB_ON = false;
    /**
     * Set only from the intent. Non-empty marks a challenge session in onCreate and
     * finishTraining.
     */
    private String challengeId;
    /**
     * Never null after performFirstInit runs with extras. loadSpotToTrain reorders this list in
     * place on every load.
     */
    private List<String> spotGuids = new ArrayList<>();
    /**
     * Raw spot JSON for replay. A non-empty value makes isReplayMode true, takes priority over
     * fetching by guid, and hides the next and position controls.
     */
    private String spotJson = null;

    /**
     * Hero position filter. Its value at onCreate picks the preselected radio button, and it is
     * passed on every guid fetch.
     */
    private Position heroPositionType = null;

    private BoardFilter flopTrainingCriteria = null;

    /**
     * The spot currently being played. completeSpot reads its metadata and available-spot fields
     * to build the PlayedGame record.
     */
    private SpotData spot;

    private SpotData cachedSpot;

    private SpotMetadata spotMetadata;
    /**
     * One StreetHistory per street in play order. applyChosenAction always appends to the last
     * entry, while completeSpot and populateActionHistory read every entry.
     */
    private LinkedList<StreetHistory> streetHistory;
    private NashTableRenderer gameTableRenderer;
    private TableAssets gameTableBitmap;
    private int heightPixels;
    private int widthPixels;
    /**
     * Running elo delta for the current spot, reset to 0 by startNewSpot. For example, a best
     * choice (+1) followed by a mistake (-5) leaves -4, which completeSpot shows and records.
     */
    private int eloChange;
    /**
     * Most recent SpotState reached by advanceAlongPath. It is sent along with the spot and the
     * remaining path in bug reports.
     */
    private SpotState latestStreetNode;
    private View option_buttons_container;
    /**
     * Nodes still to be visited. advanceAlongPath removes them from the front, and
     * applyChosenAction replaces the whole list with the chosen decision's path.
     */
    private List<SpotNode> currentPath;
    /**
     * The ActionNode whose options are currently on the buttons, recorded by showAvailableActions.
     */
    private ActionNode heroChoiceNode;

    private TrainingSpotLoader trainingGtoService;
    private GtoAssessmentCalculator gtoAssessmentService;
    private TrainingHistoryRepository gtoTrainingHistoryService;
    private CardRenderer cardRenderer;
    private View trainMe_result_popup;
    private ViewGroup trainme_result_popup_actions_container;

    private ImageView train_me_table_view;

    private View tutorial_overlay_container;
    private View training_gto_gode_mode_indicator_container;
    private TrainMeTracking trainMeTrackingRegistry;
    private SettingsRegistry settingsRegistry;
    private View training_next_button;
    private View next_spot_button_container;
    private TutorialHintRegistry tutorialRegistry;
    private View training_gto_results_close_button;
    private EloAnimator eloAnimator;
    private View eval_popup_challenge_finish_button;
    private View eval_popup_training_next_button;
    /**
     * Set at the start of completeSpot and cleared by startNewSpot. While true,
     * showAvailableActions will not make the option buttons visible again.
     */
    private boolean finished = false;
    private SeatPositionTranslator seatPositionLabelTypeService;
    /**
     * Created in a field initializer rather than in onCreate, so it exists before performFirstInit
     * uses it to read a replayed game's JSON and record.
     */
    private PerformanceRepository performanceService = new PerformanceRepository(this);

    private AppLauncher crossPromotionService;
    /**
     * Session kind. onCreate chooses CHALLENGE, REPLAY or NEW; setMode can change it later. A
     * value of RETRY alone is enough to make isReplayMode true.
     */
    private TrainingSessionType mode;

    private ActionHistoryRowFactory actionHistoryRowFactory;

    private static final int DURATION_BETWEEN_AUTO_REFRESHES_IN_MILLISECONDS = 750;

    /**
     * These static getters and setters give helper classes that receive the activity direct access
     * to its private fields. Nothing is copied or checked, so callers work on the same live
     * objects, for example the streetHistory list that completeSpot iterates.
     */
    public static SpotData getCachedSpot(GtoTrainingActivity activity) {
        return activity.cachedSpot;
    }

    public static String getChallengeId(GtoTrainingActivity activity) {
        return activity.challengeId;
    }

    public static AppLauncher getCrossPromotionService(GtoTrainingActivity activity) {
        return activity.crossPromotionService;
    }

    public static TableAssets getGameTableBitmap(GtoTrainingActivity activity) {
        return activity.gameTableBitmap;
    }

    public static NashTableRenderer getGameTableRenderer(GtoTrainingActivity activity) {
        return activity.gameTableRenderer;
    }

    public static ActionNode getHeroChoiceNode(GtoTrainingActivity activity) {
        return activity.heroChoiceNode;
    }

    public static Position getHeroPositionType(GtoTrainingActivity activity) {
        return activity.heroPositionType;
    }

    public static SpotState getLatestStreetNode(GtoTrainingActivity activity) {
        return activity.latestStreetNode;
    }

    public static View getNextSpotButtonContainer(GtoTrainingActivity activity) {
        return activity.next_spot_button_container;
    }

    public static View getOptionButtonsContainer(GtoTrainingActivity activity) {
        return activity.option_buttons_container;
    }

    public static PerformanceRepository getPerformanceService(GtoTrainingActivity activity) {
        return activity.performanceService;
    }

    public static SettingsRegistry getSettingsRegistry(GtoTrainingActivity activity) {
        return activity.settingsRegistry;
    }

    public static SpotData getSpot(GtoTrainingActivity activity) {
        return activity.spot;
    }

    public static SpotMetadata getSpotMetadata(GtoTrainingActivity activity) {
        return activity.spotMetadata;
    }

    public static LinkedList<StreetHistory> getStreetHistory(GtoTrainingActivity activity) {
        return activity.streetHistory;
    }

    public static View getTrainMeResultPopup(GtoTrainingActivity activity) {
        return activity.trainMe_result_popup;
    }

    public static TrainingSpotLoader getTrainingGtoService(GtoTrainingActivity activity) {
        return activity.trainingGtoService;
    }

    public static TutorialHintRegistry getTutorialRegistry(GtoTrainingActivity activity) {
        return activity.tutorialRegistry;
    }

    public static void setCachedSpot(GtoTrainingActivity activity, SpotData cachedSpot) {
        activity.cachedSpot = cachedSpot;
    }

    /**
     * Replaces the path that advanceAlongPath consumes, so the next advance starts from the front
     * of this list.
     */
    public static void setCurrentPath(GtoTrainingActivity activity, ArrayList<SpotNode> currentPath) {
        activity.currentPath = currentPath;
    }

    public static void setHeroPositionType(GtoTrainingActivity activity, Position heroPositionType) {
        activity.heroPositionType = heroPositionType;
    }

    /**
     * Setting RETRY here switches off elo changes and saving, because isReplayMode checks for that
     * mode.
     */
    public static void setMode(GtoTrainingActivity activity, TrainingSessionType mode) {
        activity.mode = mode;
    }

    public static void setSpot(GtoTrainingActivity activity, SpotData spot) {
        activity.spot = spot;
    }

    public static void setSpotMetadata(GtoTrainingActivity activity, SpotMetadata spotMetadata) {
        activity.spotMetadata = spotMetadata;
    }

    public static void setStreetHistory(GtoTrainingActivity activity, LinkedList<StreetHistory> streetHistory) {
        activity.streetHistory = streetHistory;
    }

    /**
     * Picks the spot source in a fixed order: a static preloaded spot first, then stored spotJson,
     * and finally a server fetch by guid with the position and board filters. The guid is chosen,
     * and the list shuffled, before the JSON check, so the shuffle also happens in replay mode.
     */
    public static SpotData loadSpotToTrain(GtoTrainingActivity activity) {
        SpotData preLoadedQuickstartSpot = GtoTrainingActivity.preLoadedQuickstartSpot;
        if (preLoadedQuickstartSpot != null) {
            ValvirexPlusLogger.info("Found a preloaded spot to use : [" + preLoadedQuickstartSpot.getAvailableSpot().getGuid() + "]");
            // Cleared so that later loads in this session, such as after Next, fetch a new spot
            // instead of repeating this one.
            GtoTrainingActivity.preLoadedQuickstartSpot = null;
            return preLoadedQuickstartSpot;
        }

        String spotGuid;
        // With no guids, an empty string is passed to fetchTrainingSpot. Otherwise a random guid
        // is chosen: for [a, b, c] the list is reordered in place and whichever guid lands first
        // is used.
        if (activity.spotGuids.isEmpty()) {
            ValvirexPlusLogger.info("No array of spotguids sent through ... using empty.");
            spotGuid = "";
        } else {
            Collections.shuffle(activity.spotGuids);
            spotGuid = activity.spotGuids.get(0);
            ValvirexPlusLogger.info("Selected random [" + spotGuid + "] from array of spotguids: "
                    + String.join(", ", activity.spotGuids));
        }

        if (StringUtils.isNotEmpty(activity.spotJson)) {
            ValvirexPlusLogger.info("Found spot json ... so using that instead of loading from server");
            String spotJson = activity.spotJson;
            SpotData spotData = JsonHandler.fromJson(SpotData.class, spotJson);
            // The raw JSON is kept on the spot so that completeSpot can store it in PlayedGame,
            // and a later replay can rebuild the same spot from it.
            spotData.setRawJson(spotJson);
            return spotData;
        }
        return activity.trainingGtoService.fetchTrainingSpot(spotGuid, activity.heroPositionType, activity.flopTrainingCriteria);
    }

    /**
     * Copies the street history, stopping just before the given decision.
     */
    public static LinkedList<StreetHistory> copyStreetHistoryUntil(GtoTrainingActivity activity, LinkedList<StreetHistory> streetHistory, GtoDecision stopAtDecision) {
        // Each street is rebuilt from its type, starting pot and cards, with a fresh action list.
        // Decisions are matched by reference, not equals. Streets after the one holding
        // stopAtDecision are left out, while that street keeps only the decisions before it. For
        // example, with a flop of [h1, v1] and a turn of [h2], stopping at h2 gives the full flop
        // plus an empty turn. If the decision is never found, the result is a complete copy.
        LinkedList<StreetHistory> clonedStreetHistory = new LinkedList<>(streetHistory);
        LinkedList<StreetHistory> result = new LinkedList<>();
        for (StreetHistory street : clonedStreetHistory) {
            StreetHistory streetCopy = new StreetHistory(street.getStreetType(), street.getStartingPot(), street.getCards());
            result.add(streetCopy);
            for (GtoDecision decision : new ArrayList<>(street.getActionHistory())) {
                if (decision == stopAtDecision) {
                    return result;
                }
                streetCopy.getActionHistory().add(decision);
            }
        }
        return result;
    }

    public static void completeSpot(GtoTrainingActivity activity) {
        // Marked finished first, so a showAvailableActions call that arrives later leaves the
        // option buttons hidden.
        activity.finished = true;

        TrainMeTracking trainMeTrackingRegistry = activity.trainMeTrackingRegistry;
        long completedToday;
        // Daily completion count, updated in every mode, including replay. On a new day it
        // restarts so this spot makes 1; otherwise a stored 4 becomes 5. saveCurrentDay stamps
        // today, so later spots on the same day take the increment branch.
        if (trainMeTrackingRegistry.isNewDay()) {
            ValvirexPlusLogger.info("Stored and current day are NOT the same ... this is a new day so resetting count");
            completedToday = 0L;
        } else {
            ValvirexPlusLogger.info("Stored and current day are the same ... incrementing existing count");
            completedToday = trainMeTrackingRegistry.getCompletedToday();
        }
        long newCompletedToday = completedToday + 1L;
        ValvirexPlusLogger.info("New count [" + newCompletedToday + "] for Today");
        trainMeTrackingRegistry.saveCurrentDay();
        trainMeTrackingRegistry.setCompletedToday(newCompletedToday);

        boolean replayMode = activity.isReplayMode();
        if (!replayMode) {
            // Shows the stored elo together with this spot's delta, and EloAnimator animates
            // between them. The result box slides in fresh each time because any earlier animation
            // is cleared first.
            int elo = activity.trainMeTrackingRegistry.getElo();
            long eloChange = activity.eloChange;

            View result_box = activity.findViewById(R.id.trainMe_result_box);
            View result_box_card = activity.findViewById(R.id.trainMe_result_box_card);
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.training_puzzle_feedback_slide_in);
            result_box_card.clearAnimation();
            result_box_card.startAnimation(animation);
            result_box.setVisibility(View.VISIBLE);

            TextView elo_primary = (TextView) activity.findViewById(R.id.trainMe_result_box_elo_primary);
            elo_primary.setText(String.valueOf(elo));
            TextView elo_change = (TextView) activity.findViewById(R.id.trainMe_result_elo_change);
            elo_change.setText(String.valueOf(eloChange));

            ImageView elo_change_icon = (ImageView) activity.findViewById(R.id.elo_change_icon);
            // The icon follows the sign of the delta: win icon and tint for positive, lose icon
            // and tint for negative, hidden for exactly zero.
            if (eloChange > 0L) {
                elo_change_icon.setVisibility(View.VISIBLE);
                elo_change_icon.setImageResource(R.drawable.ic_card_session_ic_win);
                elo_change_icon.setImageTintList(activity.getResources().getColorStateList(R.color.train_me_win));
            } else if (eloChange < 0L) {
                elo_change_icon.setVisibility(View.VISIBLE);
                elo_change_icon.setImageResource(R.drawable.ic_card_session_ic_lose);
                elo_change_icon.setImageTintList(activity.getResources().getColorStateList(R.color.train_me_lose));
            } else {
                elo_change_icon.setVisibility(View.GONE);
            }

            // The animator is kept in a field so stopEloAnimator can cancel it on pause.
            activity.eloAnimator = new EloAnimator(activity, elo, eloChange, elo_change, elo_primary);
            activity.eloAnimator.start();
        }

        activity.option_buttons_container.setVisibility(View.GONE);

        // Villain hole cards start hidden behind a tap target, and VillainCardRevealListener is
        // given both views to swap them when tapped.
        View villain_card_container_tap_to_show = activity.findViewById(R.id.villain_card_container_tap_to_show);
        View villain_card_container = activity.findViewById(R.id.villain_card_container);
        villain_card_container.setVisibility(View.GONE);
        villain_card_container_tap_to_show.setVisibility(View.VISIBLE);

        // Cleared before refilling, so completing a retried spot does not stack a second copy of
        // the history in the popup.
        activity.trainme_result_popup_actions_container.removeAllViews();

        ((ImageView) activity.findViewById(R.id.hero_card_1))
                .setImageBitmap(activity.cardRenderer.createCard(activity.spotMetadata.getHero().getCard1()));
        ((ImageView) activity.findViewById(R.id.hero_card_2))
                .setImageBitmap(activity.cardRenderer.createCard(activity.spotMetadata.getHero().getCard2()));
        ((ImageView) activity.findViewById(R.id.villain_card_1))
                .setImageBitmap(activity.cardRenderer.createCard(activity.spotMetadata.getVillain().getCard1()));
        ((ImageView) activity.findViewById(R.id.villain_card_2))
                .setImageBitmap(activity.cardRenderer.createCard(activity.spotMetadata.getVillain().getCard2()));

        villain_card_container_tap_to_show.setOnClickListener(
                new VillainCardRevealListener(activity, villain_card_container, villain_card_container_tap_to_show));

        // Loops over a snapshot of the street list, and each street's action list is also copied
        // before iteration. lastNodeId ends as the node id of the last decision in the last
        // street, or stays null if there were no decisions.
        LinkedList<StreetHistory> clonedStreetHistory = new LinkedList<>(activity.streetHistory);
        String lastNodeId = null;
        for (StreetHistory streetHistory : clonedStreetHistory) {
            View streetView = activity.getLayoutInflater().inflate(R.layout.training_gto_result_action_history_street, null);
            ((TextView) streetView.findViewById(R.id.action_history_pot_label))
                    .setText(FormatUtil.formatBigBlindsAmount(streetHistory.getStartingPot()));
            ((TextView) streetView.findViewById(R.id.action_history_street_label))
                    .setText("OTHER " + streetHistory.getStreetType().getLabel().toUpperCase() + " OPTIONS");

            ViewGroup cardContainer = (ViewGroup) streetView.findViewById(R.id.training_gto_result_action_history_street_card_container);
            LinkedList<Card> displayedCards = new LinkedList<>(streetHistory.getCards());
            // turn and river only show the newly dealt card
            if (streetHistory.getStreetType() == StreetType.TURN || streetHistory.getStreetType() == StreetType.RIVER) {
                // For turn and river only the last card of the street's list is shown. This
                // assumes the list is not empty, because getLast throws on an empty list.
                List<Card> lastCard = Arrays.asList(displayedCards.getLast());
                displayedCards = new LinkedList<>(lastCard);
            }
            for (Card card : displayedCards) {
                View boardCardView = activity.getLayoutInflater()
                        .inflate(R.layout.training_gto_result_action_history_street_boardcard, null);
                ((ImageView) boardCardView.findViewById(R.id.boardCardImageView)).setImageBitmap(activity.cardRenderer.createCard(card));
                cardContainer.addView(boardCardView);
            }

            activity.trainme_result_popup_actions_container.addView(streetView);

            ViewGroup actionsContainer = (ViewGroup) streetView.findViewById(R.id.action_history_street_actions_container);
            for (GtoDecision decision : new ArrayList<>(streetHistory.getActionHistory())) {
                lastNodeId = decision.getNodeId();
                View actionRow;
                if (decision.getPlayer().getPlayerType() == PlayerType.HERO) {
                    actionRow = activity.getLayoutInflater()
                            .inflate(R.layout.training_gto_result_action_history_street_option_card_hero_row, null);
                    CardView actualActionCard = (CardView) actionRow.findViewById(R.id.training_gto_result_action_history_actual_action_card);
                    TextView evView = (TextView) actionRow.findViewById(R.id.action_history_street_action_row_ev);

                    // Background colour for the hero's actual choice: positive if it was the best
                    // decision, negative for MISTAKE or BLUNDER, and the OK colour for any other
                    // result type.
                    if (decision.isBestDecision()) {
                        actualActionCard.setCardBackgroundColor(activity.getResources()
                                .getColor(R.color.training_gto_ev_positive_card_bg));
                    } else if (decision.getResultType() != DecisionQuality.MISTAKE && decision.getResultType() != DecisionQuality.BLUNDER) {
                        actualActionCard.setCardBackgroundColor(activity.getResources()
                                .getColor(R.color.training_gto_ev_ok_card_bg));
                    } else {
                        actualActionCard.setCardBackgroundColor(activity.getResources()
                                .getColor(R.color.training_gto_ev_negative_card_bg));
                    }

                    // One listener is shared by the actual-choice card and every alternative card
                    // in this row, so tapping any of them opens the same ranked list of hero
                    // options for this decision.
                    ArrayList<RangeDisplayItem> displayItems = buildHeroOptions(decision);
                    ShowRangeClickListener decisionClickListener = new ShowRangeClickListener(activity, displayItems, streetHistory, decision);
                    actualActionCard.setOnClickListener(decisionClickListener);

                    evView.setVisibility(View.VISIBLE);
                    evView.setText(decision.getEv().getFullLabel());

                    List<Decision> otherAvailableDecisions = decision.getOtherAvailableDecisions();
                    // Sorts the decision's own list of alternatives in place by descending EV, so
                    // the order also changes for any other reader of that list.
                    Collections.sort(otherAvailableDecisions, new EvDescendingComparator(activity));

                    ((HorizontalScrollView) actionRow.findViewById(R.id.training_gto_result_action_history_actual_action_card_action_scroller))
                            .setSmoothScrollingEnabled(true);
                    ViewGroup optionCardsContainer = (LinearLayout) actionRow.findViewById(R.id.training_gto_result_action_history_actual_action_card_action_scroller_container);

                    for (Decision otherDecision : otherAvailableDecisions) {
                        PlayerAction heroAction = otherDecision.getHeroAction();
                        // Alternatives flagged as not displayed are left out of the scroller,
                        // matching how they are skipped on the option buttons.
                        if (!heroAction.isDisplayed()) {
                            continue;
                        }

                        View optionCard = activity.getLayoutInflater()
                                .inflate(R.layout.training_gto_result_action_history_street_option_card, null);
                        ((TextView) optionCard.findViewById(R.id.action_history_street_action_row_action))
                                .setText(heroAction.getAction().getLabel().toUpperCase());

                        TextView optionAmount = (TextView) optionCard.findViewById(R.id.action_history_street_action_row_amount);
                        // A null or zero amount keeps the label visible with a single space.
                        // Otherwise the setting chooses between a pot-fraction label, which is
                        // empty when no percent is known, and a big-blind amount.
                        if (heroAction.getAmount() != null && !Amount.zero().equals(heroAction.getAmount())) {
                            optionAmount.setVisibility(View.VISIBLE);
                            if (activity.settingsRegistry.isTrainingGtoShowBetPercent()) {
                                if (heroAction.getBetSizePercent() == null) {
                                    optionAmount.setText("");
                                } else {
                                    float betSizePercent = heroAction.getBetSizePercent();
                                    optionAmount.setText(new PotFraction(betSizePercent).getLabelOfPot());
                                }
                            } else {
                                optionAmount.setText(FormatUtil.formatBigBlindsAmount(heroAction.getAmount()));
                            }
                        } else {
                            optionAmount.setVisibility(View.VISIBLE);
                            optionAmount.setText(" ");
                        }

                        ((TextView) optionCard.findViewById(R.id.action_history_street_action_row_frequency))
                                .setText("(" + heroAction.getFrequencyObject().getLabel() + ")");
                        ((TextView) optionCard.findViewById(R.id.action_history_street_action_row_ev))
                                .setText(new ExpectedValue(heroAction.getEv()).getFullLabel());

                        CardView optionCardView = (CardView) optionCard.findViewById(R.id.training_gto_result_action_history_street_option_card_card);
                        // Only the best alternative gets the positive colour; the others keep the
                        // card background from the layout.
                        if (otherDecision.isBestDecision()) {
                            optionCardView.setCardBackgroundColor(activity.getResources()
                                    .getColor(R.color.training_gto_ev_positive_card_bg));
                        }
                        optionCardView.setOnClickListener(decisionClickListener);
                        optionCardsContainer.addView(optionCard);
                    }
                } else {
                    // Villain rows show the player label and open that decision's villain option
                    // list when tapped.
                    actionRow = activity.getLayoutInflater()
                            .inflate(R.layout.training_gto_result_action_history_street_option_card_villain_row, null);
                    ((TextView) actionRow.findViewById(R.id.action_history_street_action_row_player))
                            .setText(decision.getPlayer().getPlayerType().getLabel().toUpperCase());
                    ArrayList<RangeDisplayItem> displayItems = buildVillainOptions(decision);
                    ((CardView) actionRow.findViewById(R.id.training_gto_result_action_history_actual_action_card))
                            .setOnClickListener(new ShowRangeClickListener(activity, displayItems, streetHistory, decision));
                }

                TextView frequencyView = (TextView) actionRow.findViewById(R.id.action_history_street_action_row_frequency);
                // Frequency is shown for hero rows and hidden for villain rows.
                if (decision.getPlayer().getPlayerType() == PlayerType.VILLAIN) {
                    frequencyView.setVisibility(View.GONE);
                } else {
                    frequencyView.setText("(" + decision.getFrequency().getLabel() + ")");
                    frequencyView.setVisibility(View.VISIBLE);
                }

                ((TextView) actionRow.findViewById(R.id.action_history_street_action_row_action))
                        .setText(decision.getActionType().getLabel().toUpperCase());

                TextView amountView = (TextView) actionRow.findViewById(R.id.action_history_street_action_row_amount);
                // Amount rule for the decision row: a non-zero amount follows the bet-percent
                // setting. With no amount, villain rows hide the label while hero rows keep it
                // visible with a blank.
                if (decision.getAmount() != null && !Amount.zero().equals(decision.getAmount())) {
                    amountView.setVisibility(View.VISIBLE);
                    if (activity.settingsRegistry.isTrainingGtoShowBetPercent()) {
                        if (decision.getBetSizePercent() == null) {
                            amountView.setText(" ");
                        } else {
                            amountView.setText(decision.getBetSizePercent().getLabelOfPot());
                        }
                    } else {
                        amountView.setText(FormatUtil.formatBigBlindsAmount(decision.getAmount()));
                    }
                } else if (decision.getPlayer().getPlayerType() == PlayerType.VILLAIN) {
                    amountView.setVisibility(View.GONE);
                } else {
                    amountView.setVisibility(View.VISIBLE);
                    amountView.setText(" ");
                }

                actionsContainer.addView(actionRow);
            }
        }

        // The assessment is computed from the same snapshot shown above. Blurb strings A and B
        // produce the text "You made A, B.", and the one-word summary takes its colour and label
        // from the overall result type.
        GtoAssessment assessment = GtoAssessmentCalculator.assess(clonedStreetHistory);
        ((TextView) activity.findViewById(R.id.training_gto_result_feedback_blurb))
                .setText("You made " + String.join(", ", assessment.getBlurbStrings()) + ".");
        TextView oneWordSummary = (TextView) activity.findViewById(R.id.training_gto_result_feedback_one_word_summary);
        oneWordSummary.setTextColor(activity.getResources().getColor(assessment.getResultType().getColorResourceId()));
        oneWordSummary.setText(assessment.getResultType().getLabel().toUpperCase());

        activity.next_spot_button_container.setVisibility(View.VISIBLE);

        TutorialHintRegistry tutorialRegistry = activity.tutorialRegistry;
        // The open counter is increased and committed synchronously before the hint check.
        // hideEvaluationHint marks the hint acknowledged once this count reaches 3.
        int openCount = tutorialRegistry.getPreferences().getInt("TRAINING_GTO_EVALUATION_SCREEN_OPEN_COUNT", 0) + 1;
        SharedPreferences.Editor editor = tutorialRegistry.getPreferences().edit();
        editor.putInt("TRAINING_GTO_EVALUATION_SCREEN_OPEN_COUNT", openCount);
        editor.commit();

        activity.trainMe_result_popup.setVisibility(View.VISIBLE);

        if (activity.tutorialRegistry.isTimeToShowTrainingGtoEvaluationScreenHint()) {
            activity.tutorial_overlay_container.setVisibility(View.VISIBLE);
            View training_gto_evaluation_help_finger = activity.findViewById(R.id.training_gto_evaluation_help_finger);
            training_gto_evaluation_help_finger.clearAnimation();
            training_gto_evaluation_help_finger.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.tutorial_finger_pressing_on_off));
        }

        // Replay and retry sessions stop here. Nothing is recorded, sessionHistory is not extended
        // and the share popup is not rebuilt.
        if (replayMode) {
            ValvirexPlusLogger.info("Not saving this game as we're in replay/retry mode");
        } else {
            ValvirexPlusLogger.info("In normal training mode so saving this game.");
            // Counts only hero decisions by result type; a result type outside the four listed is
            // not counted in any bucket.
            int blundersCount = 0;
            int mistakesCount = 0;
            int oksCount = 0;
            int perfectsCount = 0;
            for (StreetHistory streetHistory : clonedStreetHistory) {
                for (GtoDecision decision : streetHistory.getActionHistory()) {
                    if (decision.getPlayer().getPlayerType() == PlayerType.HERO) {
                        switch (decision.getResultType()) {
                            case PERFECT:
                                perfectsCount++;
                                break;
                            case OK:
                                oksCount++;
                                break;
                            case MISTAKE:
                                mistakesCount++;
                                break;
                            case BLUNDER:
                                blundersCount++;
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            long mistakes = mistakesCount;
            long perfects = perfectsCount;
            long blunders = blundersCount;
            long oks = oksCount;

            // recordResult returns the saved item. It is added to sessionHistory for the summary
            // screen, and the PlayedGame below takes its result, elo change and counts from that
            // item rather than from the local values.
            TrainingHistoryItem historyItem = activity.gtoTrainingHistoryService.recordResult(assessment.getResultType(),
                    activity.spot.getMetadata().getSpotGuid(), activity.eloChange, blunders, mistakes, oks, perfects);
            activity.sessionHistory.add(historyItem);

            PlayedGame playedGame = new PlayedGame();
            playedGame.setCreatedOn(new Date());
            playedGame.setSpotGuid(activity.spot.getMetadata().getSpotGuid());
            playedGame.setResultType(historyItem.getResult());
            playedGame.setEloChange(historyItem.getEloChange());
            playedGame.setDecisionPerfectCount(historyItem.getPerfectsCount());
            playedGame.setDecisionOkCount(historyItem.getOksCount());
            playedGame.setDecisionMistakeCount(historyItem.getMistakesCount());
            playedGame.setDecisionBlunderCount(historyItem.getBlundersCount());
            playedGame.setHeroCard1(activity.spot.getMetadata().getHero().getCard1());
            playedGame.setHeroCard2(activity.spot.getMetadata().getHero().getCard2());
            playedGame.setVillainCard1(activity.spot.getMetadata().getVillain().getCard1());
            playedGame.setVillainCard2(activity.spot.getMetadata().getVillain().getCard2());
            // The flop supplies board cards 1 to 3 from its first three cards. Turn and river each
            // take the last card of their own list, so a turn list of [A, B, C, D] gives D as card
            // 4.
            for (StreetHistory streetHistory : activity.streetHistory) {
                List<Card> cards = streetHistory.getCards();
                if (streetHistory.getStreetType() == StreetType.FLOP) {
                    playedGame.setBoardCard1(cards.get(0));
                    playedGame.setBoardCard2(cards.get(1));
                    playedGame.setBoardCard3(cards.get(2));
                    continue;
                }
                if (streetHistory.getStreetType() == StreetType.TURN) {
                    playedGame.setBoardCard4(cards.get(cards.size() - 1));
                    continue;
                }
                if (streetHistory.getStreetType() == StreetType.RIVER) {
                    playedGame.setBoardCard5(cards.get(cards.size() - 1));
                }
            }
            playedGame.setHeroPosition(activity.spot.getMetadata().getHero().getPosition());
            playedGame.setVillainPosition(activity.spot.getMetadata().getVillain().getPosition());
            playedGame.setIpPosition(activity.spot.getAvailableSpot().getPlayerInPosition());
            playedGame.setOopPosition(activity.spot.getAvailableSpot().getPlayerOutOfPosition());
            playedGame.setJson(activity.spot.getRawJson());
            playedGame.setFormat(activity.spot.getAvailableSpot().getFormat());
            playedGame.setType(activity.spot.getAvailableSpot().getType());
            playedGame.setStacksize(activity.spot.getAvailableSpot().getStacksize());
            playedGame.setTablesize(activity.spot.getAvailableSpot().getTablesize());
            playedGame.setBigBlind(activity.spot.getAvailableSpot().getBigBlind());
            playedGame.setPot(activity.spot.getAvailableSpot().getPot());
            playedGame.setAnte(activity.spot.getAvailableSpot().getAnte());
            playedGame.setPreflopStartingStacksize(activity.spot.getAvailableSpot().getPreflopStartingStacksize());
            // Flop classification fields are copied only when the spot has one; otherwise those
            // PlayedGame fields are left unset.
            if (activity.spot.getFlopClassification() != null) {
                playedGame.setHighCardGroup(activity.spot.getFlopClassification().getHighCardGroup());
                playedGame.setBoardCardTypeGroup(activity.spot.getFlopClassification().getBoardCardTypeGroup());
                playedGame.setCardRepeatGroup(activity.spot.getFlopClassification().getCardRepeatGroup());
                playedGame.setSuitGroup(activity.spot.getFlopClassification().getSuitGroup());
                playedGame.setStraight(activity.spot.getFlopClassification().isStraight());
            }
            // The saved PlayedGame is passed to setupSharePopup, so the colour and tag pickers act
            // on the record that was just stored.
            activity.setupSharePopup(activity.performanceService.recordPlayedGame(playedGame));

            // Started with the same result, guid, elo change and counts that were just recorded.
            new GameResultSaveThread(activity, assessment.getResultType(), activity.spot.getMetadata().getSpotGuid(),
                    activity.eloChange, blunders, mistakes, oks, perfects).start();
        }

        // Re-enables the two setting switches that applyChosenAction disabled when the last choice
        // was made.
        activity.setBetPercentControlsEnabled(true);
        activity.setInstantFeedbackControlsEnabled(true);

        SpotData spot = activity.spot;
        SeatPosition playerOutOfPosition = spot.getAvailableSpot().getPlayerOutOfPosition();
        View solver_plus_open_button = activity.findViewById(R.id.solver_plus_open_button);
        // The solver button is shown and wired only when the spot has a non-empty PioServerId.
        // Otherwise it becomes fully transparent and loses its listener, so taps do nothing.
        // lastNodeId from the history loop tells the listener which node to open.
        if (StringUtils.isNotEmpty(spot.getAvailableSpot().getPioServerId())) {
            solver_plus_open_button.setAlpha(1.0f);
            solver_plus_open_button.setOnClickListener(new SolverPlusShareClickListener(activity, lastNodeId, spot, playerOutOfPosition));
            return;
        }
        solver_plus_open_button.setAlpha(0.0f);
        solver_plus_open_button.setOnClickListener(null);
    }

    /**
     * Returns a copy of the cards of the first FLOP street, or an empty list when there is none.
     */
    public static ArrayList<Card> getFlopCards(GtoTrainingActivity activity) {
        ArrayList<Card> flopCards = new ArrayList<>();
        for (StreetHistory streetHistory : activity.streetHistory) {
            if (streetHistory.getStreetType() == StreetType.FLOP) {
                flopCards.addAll(streetHistory.getCards());
                break;
            }
        }
        return flopCards;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.training_gto;
    }

    @Override
    public final int getTitleResId() {
        return R.string.training_gto_title;
    }

    /**
     * Reads every session option from the intent extras; with no extras all fields keep their
     * defaults. The stored JSON of a replayed game is loaded first, and the shared-hand flag can
     * then overwrite spotJson with the preloaded spot's JSON. The share button stays visible only
     * when a played game id was given. Always returns true.
     */
    @Override
    public final boolean performFirstInit() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            challengeId = extras.getString(BUNDLE_CHALLENGE_ID);
            ArrayList<String> spotGuidsArray = extras.getStringArrayList(BUNDLE_SPOT_GUIDS);
            // A missing list becomes an empty list, so loadSpotToTrain can call isEmpty without a
            // null check.
            if (spotGuidsArray == null) {
                spotGuids = new ArrayList<String>();
            } else {
                spotGuids = new ArrayList<>(spotGuidsArray);
            }
            long replayedGameId = extras.getLong(BUNDLE_REPLAYING_PLAYED_GAME_ID, NO_PLAYED_GAME_ID_PRESENT_DEFAULT);
            if (replayedGameId != NO_PLAYED_GAME_ID_PRESENT_DEFAULT) {
                spotJson = performanceService.getPlayedGameJson(replayedGameId);

                setupSharePopup(performanceService.getPlayedGame(replayedGameId));
            } else {
                findViewById(R.id.eval_popup_training_share_button).setVisibility(View.GONE);
            }

            boolean bundledAsVelteNix = extras.getBoolean(BUNDLE_SHARED_HAND_MODE, false);
            if (bundledAsVelteNix) {
                if (preLoadedQuickstartSpot != null) {
                    spotJson = preLoadedQuickstartSpot.getRawJson();
                }
            }

            heroPositionType = (Position) extras.getSerializable(BUNDLE_SPOT_HERO_POSITION_TYPE);

            flopTrainingCriteria = (BoardFilter) extras.getSerializable(BUNDLE_FLOP_TRAINING_CRITERIA);
        }
        return true;
    }

    /**
     * Builds the share button plus the colour and tag pickers for one PlayedGame. Both containers
     * are emptied first, so calling this again does not add duplicates. Each listener receives the
     * shared list of sibling views, which is complete by the time a click can happen, so a click
     * can update the other entries as well.
     */
    public final void setupSharePopup(PlayedGame playedGame) {
        View share_button = findViewById(R.id.eval_popup_training_share_button);
        share_button.setOnClickListener(new ShareHandClickListener(this, playedGame));
        share_button.setVisibility(View.VISIBLE);

        ViewGroup colorContainer = (ViewGroup) findViewById(R.id.share_hand_tag_color_type_container);
        colorContainer.removeAllViews();
        ArrayList<View> colorViews = new ArrayList<>();
        for (VelteNixColorType colorType : VelteNixColorType.values()) {
            View tagColorTypeView = this.getLayoutInflater().inflate(R.layout.choose_past_game_tag_color_type, null);
            colorViews.add(tagColorTypeView);
            tagColorTypeView.findViewById(R.id.checked_round_ball).setBackgroundTintList(getResources().getColorStateList(colorType.getColorResourceId()));
            colorContainer.addView(tagColorTypeView);

            // The colour or tag already stored on the game is preselected: a tick for the colour,
            // and a selected background and tint for the tag.
            if (playedGame.getColorType() == colorType) {
                tagColorTypeView.findViewById(R.id.checked).setVisibility(View.VISIBLE);
            }

            tagColorTypeView.setOnClickListener(new ColorTagClickListener(this, colorViews, playedGame, colorType, tagColorTypeView));
        }

        ViewGroup tagTypeContainer = (ViewGroup) findViewById(R.id.share_hand_tag_type_container);
        tagTypeContainer.removeAllViews();
        ArrayList<View> tagTypeViews = new ArrayList<>();
        for (ShareHandTagType tagType : ShareHandTagType.values()) {
            View tagTypeView = this.getLayoutInflater().inflate(R.layout.choose_past_game_tag_tag_type, null);
            tagTypeViews.add(tagTypeView);
            View ballView = tagTypeView.findViewById(R.id.checked_round_ball);
            ballView.setBackground(getResources().getDrawable(R.drawable.ic_search_pastgames_tag_type_type_unselected));

            ImageView imageView = (ImageView) tagTypeView.findViewById(R.id.center_icon);
            imageView.setImageResource(tagType.getImageResourceId());
            imageView.setImageTintList(getResources().getColorStateList(R.color.past_games_tag_type_icon_unselected));

            if (playedGame.getTagType() == tagType) {
                ballView.setBackground(getResources().getDrawable(R.drawable.ic_search_pastgames_tag_type_type_selected));
                imageView.setImageTintList(getResources().getColorStateList(R.color.past_games_tag_type_icon_selected));
            }

            tagTypeContainer.addView(tagTypeView);

            tagTypeView.setOnClickListener(new TagTypeClickListener(this, tagTypeViews, playedGame, tagType, ballView, imageView));
        }

        View tag_hand_container = findViewById(R.id.tag_hand_container);
        tag_hand_container.setVisibility(View.VISIBLE);

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        crossPromotionService = new AppLauncher(this);

        // Mode priority: a challenge id wins over replay JSON, and replay JSON wins over a new
        // session.
        if (StringUtils.isNotEmpty(challengeId)) {
            mode = TrainingSessionType.CHALLENGE;
        } else if (StringUtils.isNotEmpty(spotJson)) {
            mode = TrainingSessionType.REPLAY;
        } else {
            mode = TrainingSessionType.NEW;
        }

        this.actionHistoryRowFactory = new ActionHistoryRowFactory(this);

        settingsRegistry = new SettingsRegistry(this);

        seatPositionLabelTypeService = new SeatPositionTranslator(this);
        gtoAssessmentService = new GtoAssessmentCalculator();
        cardRenderer = new CardRenderer(this);
        gtoTrainingHistoryService = new TrainingHistoryRepository(this);
        tutorialRegistry = new TutorialHintRegistry(this);

        training_gto_results_close_button = findViewById(R.id.training_gto_results_close_button);
        next_spot_button_container = findViewById(R.id.next_spot_button_container);
        trainMe_result_popup = findViewById(R.id.trainMe_result_popup);
        trainme_result_popup_actions_container = (ViewGroup) findViewById(R.id.trainme_result_popup_actions_container);
        tutorial_overlay_container = findViewById(R.id.tutorial_overlay_container);
        trainMeTrackingRegistry = new TrainMeTracking(this);
        option_buttons_container = findViewById(R.id.option_buttons_container);

        train_me_table_view = (ImageView) findViewById(R.id.train_me_table_view);

        training_next_button = findViewById(R.id.training_next_button);
        eval_popup_challenge_finish_button = findViewById(R.id.eval_popup_challenge_finish_button);
        eval_popup_training_next_button = findViewById(R.id.eval_popup_training_next_button);

        training_gto_gode_mode_indicator_container = findViewById(R.id.training_gto_gode_mode_indicator_container);
        View tutorial_action_bar_arrow_container = findViewById(R.id.tutorial_action_bar_arrow_container);
        tutorial_action_bar_arrow_container.setOnClickListener(new ActionHistoryBarAcknowledgeListener(this));

        // The indicator container follows isGodeMode; showAvailableActions then sets each
        // indicator's alpha per option.
        if (settingsRegistry.isGodeMode()) {
            training_gto_gode_mode_indicator_container.setVisibility(View.VISIBLE);
        } else {
            training_gto_gode_mode_indicator_container.setVisibility(View.GONE);
        }

        RadioButton spot_position_choice_oop = (RadioButton) findViewById(R.id.spot_position_choice_oop);
        RadioButton spot_position_choice_ip = (RadioButton) findViewById(R.id.spot_position_choice_ip);
        spot_position_choice_oop.setText(Position.OOP.getLabel());
        spot_position_choice_ip.setText(Position.IP.getLabel());

        // Preselects the radio button matching heroPositionType, with null meaning random.
        // PositionRadioListener is attached afterwards, so this preselection does not reach the
        // listener.
        if (Position.IP == heroPositionType) {
            RadioButton spot_position_choice_ip_2 = (RadioButton) findViewById(R.id.spot_position_choice_ip);
            spot_position_choice_ip_2.setChecked(true);
        } else if (Position.OOP == heroPositionType) {
            RadioButton spot_position_choice_oop_2 = (RadioButton) findViewById(R.id.spot_position_choice_oop);
            spot_position_choice_oop_2.setChecked(true);
        } else {
            RadioButton spot_position_choice_random_2 = (RadioButton) findViewById(R.id.spot_position_choice_random);
            spot_position_choice_random_2.setChecked(true);
        }

        RadioGroup spot_position_choice_group = (RadioGroup) findViewById(R.id.spot_position_choice_group);
        spot_position_choice_group.setOnCheckedChangeListener(new PositionRadioListener(this));
        View spot_position_choice_group_container = findViewById(R.id.spot_position_choice_group_container);

        // Replay and challenge sessions play a fixed spot, so the position chooser is hidden for
        // them.
        if (StringUtils.isNotEmpty(spotJson) || StringUtils.isNotEmpty(challengeId)) {
            spot_position_choice_group_container.setVisibility(View.GONE);
        } else {
            spot_position_choice_group_container.setVisibility(View.VISIBLE);
        }

        // Both setting switches start disabled and are enabled once a spot's options are on screen
        // or the spot is complete.
        setBetPercentControlsEnabled(false);
        Switch settings_switch_training_gto_show_bet_percentage = (Switch) findViewById(R.id.settings_switch_training_gto_show_bet_percentage);
        settings_switch_training_gto_show_bet_percentage.setChecked(settingsRegistry.isTrainingGtoShowBetPercent());
        settings_switch_training_gto_show_bet_percentage.setOnCheckedChangeListener(new ShowBetPercentListener(this));

        setInstantFeedbackControlsEnabled(false);
        Switch settings_switch_training_gto_instant_feedback_percentage = (Switch) findViewById(R.id.settings_switch_training_gto_instant_feedback_percentage);
        settings_switch_training_gto_instant_feedback_percentage.setChecked(settingsRegistry.isTrainingGtoInstantFeedback());
        settings_switch_training_gto_instant_feedback_percentage.setOnCheckedChangeListener(new InstantFeedbackListener(this));

        if (StringUtils.isNotEmpty(challengeId)) {
            eval_popup_challenge_finish_button.setVisibility(View.VISIBLE);
            eval_popup_challenge_finish_button.setOnClickListener(new TrainingActivityClickListener(this));
        } else {
            eval_popup_challenge_finish_button.setVisibility(View.GONE);

        }

        if (StringUtils.isNotEmpty(spotJson) || StringUtils.isNotEmpty(challengeId)) {
            training_next_button.setVisibility(View.GONE);
            eval_popup_training_next_button.setVisibility(View.GONE);
        } else {
            training_next_button.setVisibility(View.VISIBLE);
            eval_popup_training_next_button.setVisibility(View.VISIBLE);
        }

        training_action_history_container = (ViewGroup) findViewById(R.id.training_action_history_container);

        option_buttons_container.setVisibility(View.GONE);

        final AppCompatButton training_same_hand_button = (AppCompatButton) findViewById(R.id.training_same_hand_button);
        final AppCompatButton eval_popup_training_same_hand_button = (AppCompatButton) findViewById(R.id.eval_popup_training_same_hand_button);
        GtoRetryClickListener retrySpotClickListener = new GtoRetryClickListener(this);

        // Retry-hand wiring: upgraded users always get retry. Free users get a lock icon and
        // RetryLockedClickListener when the licence says retry is locked, and plain retry
        // otherwise.
        if (getLicenseRegistry().isUpgraded()) {
            training_same_hand_button.setOnClickListener(retrySpotClickListener);
            eval_popup_training_same_hand_button.setOnClickListener(retrySpotClickListener);
        } else if (getLicenseRegistry().isGtoTrainingRetryHandLockedForFreeUsers()) {
            Drawable training_same_hand_button_drawItem = getResources().getDrawable(R.drawable.ic_lock_retry_hand);

            eval_popup_training_same_hand_button.setCompoundDrawablesWithIntrinsicBounds(training_same_hand_button_drawItem, null, null, null);
            training_same_hand_button.setCompoundDrawablesWithIntrinsicBounds(training_same_hand_button_drawItem, null, null, null);

            RetryLockedClickListener retryLockedClickListener = new RetryLockedClickListener(this);
            training_same_hand_button.setOnClickListener(retryLockedClickListener);
            eval_popup_training_same_hand_button.setOnClickListener(retryLockedClickListener);
        } else {
            training_same_hand_button.setOnClickListener(retrySpotClickListener);
            eval_popup_training_same_hand_button.setOnClickListener(retrySpotClickListener);
        }

        View training_finish_button = findViewById(R.id.training_finish_button);
        training_finish_button.setOnClickListener(new ActivityActionClickListener(this));

        View training_show_evaluation_button = findViewById(R.id.training_show_evaluation_button);
        training_show_evaluation_button.setOnClickListener(new ShowOverlayClickListener(this));

        ResetTrainingClickListener resetTrainingClickListener = new ResetTrainingClickListener(this);
        this.training_next_button.setOnClickListener(resetTrainingClickListener);
        this.eval_popup_training_next_button.setOnClickListener(resetTrainingClickListener);

        training_gto_results_close_button.setOnClickListener(new RetrySpotClickListener(this));

        // The table renderer is sized from the display width in pixels.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        float logicalDensity = getResources().getDisplayMetrics().density;
        heightPixels = metrics.heightPixels;
        widthPixels = metrics.widthPixels;
        gameTableRenderer = new NashTableRenderer(this, widthPixels);

        // Height in dp, used only for the log line; for example 1920 px at a density of 3.0 gives
        // 640.
        int blurbHeight = (int) (heightPixels / logicalDensity);

        ValvirexPlusLogger.debug("Screen width/height is : [" + (int) (widthPixels / logicalDensity) + "/" + blurbHeight + "]dp");

        trainingGtoService = new TrainingSpotLoader(this);

        // Called last, so every view, listener and service the load path uses is already set up.
        startNewSpot(true);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.training_gto_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The bug-report and metadata items act only when a spot is loaded and otherwise return false.
     * Any other item goes to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != R.id.action_bug_report) {
            if (itemId != R.id.action_menu_training_session_metadata) {
                return super.onOptionsItemSelected(item);
            }
            SpotData spot = this.spot;
            if (spot != null) {
                SpotDetailActivity.start(this, spot.getAvailableSpot(), DetailMode.DETAIL_ONLY);
                return true;
            }
        } else if (this.spot != null) {
            getBugReporter().report(new BugReportContext(this.spot, latestStreetNode, currentPath));
            return true;
        }
        return false;
    }

    @Override
    public final void onBackPressed() {
        // Back first closes the evaluation popup if it is showing, and leaves the activity only on
        // a second press.
        if (trainMe_result_popup.getVisibility() == View.VISIBLE) {
            trainMe_result_popup.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Starts the next spot unless a free user has used up the daily allowance. In that case the
     * switch and option buttons are locked, the upgrade dialog is shown and GtoSpotLoaderThread is
     * still started. Otherwise the elo delta, meta line, history bar and table are reset before
     * LoadSpotTask runs in the background with SpotLoadCallback.
     */
    public final void startNewSpot(boolean isInitialLoad) {
        finished = false;

        View training_gto_replay_mode_text_container = findViewById(R.id.training_gto_replay_mode_text_container);


        if (isReplayMode()) {
            training_gto_replay_mode_text_container.setVisibility(View.GONE);
        } else {
            training_gto_replay_mode_text_container.setVisibility(View.GONE);
        }

        long remainingToday = trainMeTrackingRegistry.getRemainingToday();
        ValvirexPlusLogger.debug("Puzzles remaining today is [" + remainingToday + "]...");
        // Zero or fewer remaining counts as over the limit; for example 0 left with no upgrade
        // takes this branch.
        if (remainingToday <= 0 && !getLicenseRegistry().isUpgraded()) {
            lockOptionsForFreeUser();
            String upgradeBlurb = MessageFormat.format(getString(R.string.dialog_upgrade_custom_blurb_training_limit), Long.valueOf(getLicenseRegistry().getFreeTrainingPerDay()));
            UpgradeDialog upgradeDialog = new UpgradeDialog(this, upgradeBlurb, "GTO_TRAINING");
            upgradeDialog.show();
            new GtoSpotLoaderThread(this).start();
        } else {
            this.eloChange = 0;
            View meta_container = findViewById(R.id.meta_container);
            meta_container.setVisibility(View.GONE);
            training_action_history_container.removeAllViews();

            train_me_table_view.setVisibility(View.GONE);

            setBetPercentControlsEnabled(false);
            setInstantFeedbackControlsEnabled(false);

            runInBackground(new LoadSpotTask(this, isInitialLoad), new SpotLoadCallback(this), true);
        }
    }

    /**
     * Enables or disables the instant-feedback switch and dims its label to 0.3 alpha when
     * disabled.
     */
    public final void setInstantFeedbackControlsEnabled(boolean isEnabled) {
        Switch settings_switch_training_gto_instant_feedback_percentage = (Switch) findViewById(R.id.settings_switch_training_gto_instant_feedback_percentage);
        settings_switch_training_gto_instant_feedback_percentage.setEnabled(isEnabled);

        View settings_switch_training_gto_instant_feedback_percentage_label = findViewById(R.id.settings_switch_training_gto_instant_feedback_label);
        if (isEnabled) {
            settings_switch_training_gto_instant_feedback_percentage_label.setAlpha(1);
        } else {
            settings_switch_training_gto_instant_feedback_percentage_label.setAlpha(0.3f);
        }
    }


    /**
     * Enables or disables the bet-percent switch and dims its label to 0.3 alpha when disabled.
     */
    public final void setBetPercentControlsEnabled(boolean isEnabled) {
        Switch settings_switch_training_gto_show_bet_percentage = (Switch) findViewById(R.id.settings_switch_training_gto_show_bet_percentage);
        settings_switch_training_gto_show_bet_percentage.setEnabled(isEnabled);


        View settings_switch_training_gto_show_bet_percentage_label = findViewById(R.id.settings_switch_training_gto_show_bet_percentage_label);
        if (isEnabled) {
            settings_switch_training_gto_show_bet_percentage_label.setAlpha(1);
        } else {
            settings_switch_training_gto_show_bet_percentage_label.setAlpha(0.3f);
        }
    }


    /**
     * Reads and clears the animator field under the activity's monitor, so the animator is stopped
     * at most once and the field ends null.
     */
    public final void stopEloAnimator() {
        synchronized (this) {
            EloAnimator eloAnimator = this.eloAnimator;
            if (eloAnimator != null) {
                eloAnimator.stopAnimation();
                this.eloAnimator = null;
            }
        }
    }

    /**
     * On pause, clears the replay-text animation and stops any running elo animation.
     */
    @Override
    public final void onPause() {

        super.onPause();

        View training_gto_replay_mode_text_background = findViewById(R.id.training_gto_replay_mode_text_background);
        training_gto_replay_mode_text_background.clearAnimation();

        stopEloAnimator();
    }

    @Override
    public final void onResume() {
        super.onResume();

        View training_gto_replay_mode_text_container = findViewById(R.id.training_gto_replay_mode_text_container);

        if (isReplayMode()) {
            training_gto_replay_mode_text_container.setVisibility(View.GONE);
        } else {
            training_gto_replay_mode_text_container.setVisibility(View.GONE);
        }

    }


    /**
     * Handles a hero choice. It records the choice as a GtoDecision on the current street, locks
     * every option button, colours the chosen one, updates the elo delta and result icon, and then
     * starts DecisionFeedbackThread. Later steps read currentPath, so it is switched to the
     * decision's path before anything else.
     */
    public static void applyChosenAction(GtoTrainingActivity activity, ActionNode beforeActionNode, Decision decision, ViewGroup selectedViewGroup, List<Decision> availableDecisions) {

        activity.currentPath = decision.getPath();

        StreetHistory streetHistory = activity.streetHistory.getLast();

        // Stays null when the action has no bet-size percent, and is stored that way in the
        // decision.
        PotFraction betSizeAsPercentAGame = null;

        if (decision.getHeroAction().getBetSizePercent() != null) {
            betSizeAsPercentAGame = new PotFraction(decision.getHeroAction().getBetSizePercent().floatValue());
        }

        // Weighted frequency data is taken from the node before the action; everything else comes
        // from the chosen hero action. All available decisions are stored so the evaluation can
        // list the alternatives.
        GtoDecision actionHistoryItem = new GtoDecision(
                new PlayerInfo(PlayerType.HERO, activity.spotMetadata.getHero().getPosition()),
                decision.getHeroAction().getAction(),
                decision.getHeroAction().getAmount(),
                betSizeAsPercentAGame,
                decision.getHeroAction().getPip(),
                decision.getHeroAction().getEv(),
                availableDecisions,
                decision.isBestDecision(),
                decision.getDecisionType(),
                decision.getHeroAction().getFrequencyObject(),
                decision.getHeroAction().getActionRangesByHand(),
                decision.getHeroAction().getWeightedFrequencyRangeSplitsByHand(),
                beforeActionNode.getWeightedFrequency(),
                beforeActionNode.isWeightedFrequenciesSupported(),
                decision.getHeroAction().isComWS(),
                decision.getHeroAction().getWeightedAverageRangeActionFrequency(),
                decision.getHeroAction().getWeightedTotalCombosRangeActionFrequency(),
                decision.getHeroAction().isWeightedAverageRangeActionFrequencySupported(),
                decision.getHeroAction().getNodeId()
        );

        streetHistory.getActionHistory().add(actionHistoryItem);

        // Every button loses its click and touch listeners, so no second choice can be made. Only
        // buttons at full alpha, the ones showAvailableActions filled, are restyled. The chosen
        // one stays opaque with a feedback tint, and the others fade to 0.2.
        for (ViewGroup button : activity.getOptionButtons()) {
            button.setOnClickListener(null);
            button.setOnTouchListener(null);

            if (button.getAlpha() == 1f) {
                if (button == selectedViewGroup) {
                    button.setAlpha(1f);

                    button.setBackgroundResource(R.drawable.training_available_action_button_button_bg_faded);

                    // With instant feedback on, the tint shows correct, OK or wrong; with it off,
                    // every outcome gets the same neutral faded tint.
                    if (activity.settingsRegistry.isTrainingGtoInstantFeedback()) {
                        if (decision.isBestDecision()) {
                            button.setBackgroundTintList(activity.getResources().getColorStateList(R.color.train_me_feedback_correct));
                        } else if (decision.getDecisionType() == DecisionQuality.OK) {
                            button.setBackgroundTintList(activity.getResources().getColorStateList(R.color.train_me_feedback_ok));
                        } else {
                            button.setBackgroundResource(R.drawable.training_available_action_button_button_bg_faded);
                            button.setBackgroundTintList(activity.getResources().getColorStateList(R.color.train_me_feedback_wrong));
                        }
                    } else {
                        button.setBackgroundTintList(activity.getResources().getColorStateList(R.color.training_gto_details_range_selection_faded));
                    }

                } else {
                    button.setAlpha(0.2f);

                    button.setBackgroundResource(R.drawable.training_available_action_button_button_bg_faded);
                    button.setBackgroundTintList(activity.getResources().getColorStateList(R.color.training_gto_details_range_selection_faded));
                }
            }
        }

        activity.setBetPercentControlsEnabled(false);
        activity.setInstantFeedbackControlsEnabled(false);

        final ImageView result_icon = (ImageView) activity.findViewById(R.id.trainMe_result_box_result_icon);
        final LinearLayout result_icon_box = (LinearLayout) activity.findViewById(R.id.trainMe_result_box_result_icon_box);

        // Elo steps per choice: +1 for the best decision, 0 for OK, -5 for MISTAKE and -10 for
        // anything else. For example, OK then BLUNDER gives -10.
        if (decision.isBestDecision()) {

            activity.addEloChange(1);

            result_icon.setImageResource(R.drawable.ic_result_tick);

            result_icon_box.setBackgroundResource(R.drawable.train_me_checkbox_correct_big);

        } else if (decision.getDecisionType() == DecisionQuality.OK) {

            activity.addEloChange(0);

            result_icon.setImageResource(R.drawable.ic_result_tick);

            result_icon_box.setBackgroundResource(R.drawable.train_me_checkbox_correct_big);

        } else if (decision.getDecisionType() == DecisionQuality.MISTAKE) {

            activity.addEloChange(-5);

            result_icon.setImageResource(R.drawable.ic_result_wrong);

            result_icon_box.setBackgroundResource(R.drawable.train_me_checkbox_wrong_big);

        } else {

            activity.addEloChange(-10);

            result_icon.setImageResource(R.drawable.ic_result_wrong);

            result_icon_box.setBackgroundResource(R.drawable.train_me_checkbox_wrong_big);
        }

        result_icon.setImageTintList(activity.getResources().getColorStateList(R.color.white));

        new DecisionFeedbackThread(activity, beforeActionNode, decision).start();
    }

    /**
     * In replay mode the delta is forced to 0 instead of added to, so it stays 0 for the whole
     * spot.
     */
    public final void addEloChange(int eloChange) {
        if (isReplayMode()) {
            this.eloChange = 0;
        } else {

            this.eloChange = this.eloChange + eloChange;
        }
    }

    /**
     * True when the spot came from stored JSON or when mode was set to RETRY.
     */
    public final boolean isReplayMode() {
        return StringUtils.isNotEmpty(spotJson) || mode == TrainingSessionType.RETRY;
    }

    public static boolean hasSpotJson(GtoTrainingActivity activity) {
        return StringUtils.isNotEmpty(activity.spotJson);
    }


    /**
     * Fills up to four option buttons from the node's decisions. The decisions are sorted with
     * BetSizeActionComparator using the BET and RAISE set. Decisions marked not displayed are
     * skipped without using a button, and sorted decisions past the fourth displayed one are never
     * shown. Unused buttons and indicators are then made transparent.
     */
    public static void showAvailableActions(GtoTrainingActivity activity, ActionNode choiceNode) {

        activity.heroChoiceNode = choiceNode;

        ArrayList<ViewGroup> optionButtons = activity.getOptionButtons();

        List<Integer> tmpIndicatorContainerIds = Arrays.asList(R.id.training_gto_gode_mode_indicator_1, R.id.training_gto_gode_mode_indicator_2, R.id.training_gto_gode_mode_indicator_3, R.id.training_gto_gode_mode_indicator_4);
        ArrayList<Integer> indicatorContainerIds = new ArrayList<>(tmpIndicatorContainerIds);

        List<Decision> availableDecisions = choiceNode.getAvailableDecisions();
        List<ActionType> aggressiveActionTypes = Arrays.asList(ActionType.BET, ActionType.RAISE);
        HashSet<ActionType> aggressiveActionTypesSet = new HashSet<>(aggressiveActionTypes);

        ArrayList<Decision> decisions = new ArrayList<>(availableDecisions);
        Collections.sort(decisions, new BetSizeActionComparator(activity, aggressiveActionTypesSet));
        for (int x = 0; x < decisions.size(); x++) {
            if (optionButtons.isEmpty()) {
                break;
            }

            Decision decision = decisions.get(x);
            PlayerAction possibleAction = decision.getHeroAction();

            if (!possibleAction.isDisplayed()) {
                continue;
            }

            // Buttons are taken from the front of a fresh list, so displayed decisions fill
            // options 1 to 4 in sorted order.
            ViewGroup optionButton = optionButtons.remove(0);

            Amount amount = possibleAction.getAmount();

            TextView option_amount = (TextView) optionButton.findViewById(R.id.training_available_action_button_amount);

            // The amount label is hidden for a null or zero amount, such as a check.
            if (amount == null || Amount.zero().equals(amount)) {
                option_amount.setVisibility(View.GONE);
            } else {
                option_amount.setText(amount.getLabel());
                option_amount.setVisibility(View.VISIBLE);
            }

            TextView option_percent_of_pot = (TextView) optionButton.findViewById(R.id.training_available_action_button_percentage);

            // The percent label appears only when the setting is on and the action has a percent.
            if (activity.settingsRegistry.isTrainingGtoShowBetPercent()
                    && possibleAction.isBetSizePercentAvailable()) {

                float betSizePercent = possibleAction.getBetSizePercent();
                PotFraction betSizeInPotPercent = new PotFraction(betSizePercent);

                option_percent_of_pot.setText("(" + betSizeInPotPercent.getLabel() + ")");
                option_percent_of_pot.setVisibility(View.VISIBLE);
            } else {
                option_percent_of_pot.setVisibility(View.GONE);
            }

            TextView option_action_txtView = (TextView) optionButton.findViewById(R.id.training_available_action_button_action_label);
            option_action_txtView.setText(possibleAction.getAction().getLabel());

            // Each listener gets the whole sorted list, which applyChosenAction stores as the
            // available decisions.
            optionButton.setOnClickListener(new SpotOptionClickListener(activity, choiceNode, decision, optionButton, decisions));

            View option_view = optionButton.findViewById(R.id.training_available_action_button_button);
            option_view.setBackgroundResource(R.drawable.training_available_action_button_button_bg);
            option_view.setBackgroundTintList(activity.getResources().getColorStateList(decision.getHeroAction().getAction().getHighlightColorResourceId()));

            option_view.setOnTouchListener(new PressFadeTouchListener(activity));

            // Indicators are assigned in the same order as the buttons. Only the one beside the
            // best decision is opaque.
            if (!indicatorContainerIds.isEmpty()) {
                int nextIndicatorId = indicatorContainerIds.remove(0);

                View indicatorView = activity.findViewById(nextIndicatorId);
                if (decision.isBestDecision()) {
                    indicatorView.setAlpha(1);
                } else {
                    indicatorView.setAlpha(0);
                }
            }

            optionButton.setAlpha(1.0f);
            optionButton.setEnabled(true);
        }

        // Leftover buttons go to alpha 0, which is why applyChosenAction skips them.
        for (ViewGroup button : optionButtons) {
            button.setAlpha(0.0f);
        }

        for (int x = 0; x < indicatorContainerIds.size(); x++) {
            int indicatorContainerId = indicatorContainerIds.get(x);

            View indicatorView = activity.findViewById(indicatorContainerId);
            indicatorView.setAlpha(0);
        }

        // Once the spot is finished the container stays hidden, even if this runs afterwards.
        if (!activity.finished) {
            activity.option_buttons_container.setVisibility(View.VISIBLE);
        }

        activity.setBetPercentControlsEnabled(true);
        activity.setInstantFeedbackControlsEnabled(true);
    }

    /**
     * Replaces the bet-percent switch and option button listeners with no-op listeners and
     * disables them, so a free user past the limit cannot act.
     */
    public final void lockOptionsForFreeUser() {
        Switch settings_switch_training_gto_show_bet_percentage = (Switch) findViewById(R.id.settings_switch_training_gto_show_bet_percentage);
        settings_switch_training_gto_show_bet_percentage.setOnCheckedChangeListener(new NoOpCheckedChangeListener(this));
        settings_switch_training_gto_show_bet_percentage.setEnabled(false);

        for (ViewGroup button : getOptionButtons()) {
            button.setEnabled(false);
            button.setOnClickListener(new NoOpClickListener(this));
        }
    }

    /**
     * Returns a new mutable list on each call because showAvailableActions removes buttons from it
     * while assigning them.
     */
    public final ArrayList<ViewGroup> getOptionButtons() {
        List<ViewGroup> tmpOptionButtons = Arrays.asList(
                (ViewGroup) findViewById(R.id.training_gto_option_1).findViewById(R.id.training_available_action_button_button),
                (ViewGroup) findViewById(R.id.training_gto_option_2).findViewById(R.id.training_available_action_button_button),
                (ViewGroup) findViewById(R.id.training_gto_option_3).findViewById(R.id.training_available_action_button_button),
                (ViewGroup) findViewById(R.id.training_gto_option_4).findViewById(R.id.training_available_action_button_button));

        return new ArrayList<>(tmpOptionButtons);
    }

    /**
     * Takes the next node from currentPath and hands it to a thread chosen by node type. The
     * checks run in order: SpotState, then ValvirexNode, then ActionNode. A node matching none
     * starts nothing, so the walk pauses until something calls this again. An empty or null path
     * shows the training view on the UI thread.
     */
    public final void advanceAlongPath() {
        if (this.currentPath == null || this.currentPath.isEmpty()) {
            runOnUiThread(new ShowTrainingViewRunnable(this));
            return;
        }

        SpotNode currentNode = this.currentPath.remove(0);

        if (currentNode instanceof SpotState) {
            SpotState streetNode = (SpotState) currentNode;
            latestStreetNode = streetNode;

            new SpotLoaderThread(this).start();
        } else if (currentNode instanceof ValvirexNode) {
            ValvirexNode villainNode = (ValvirexNode) currentNode;

            new VillainActionThread(this, villainNode).start();
        } else if (currentNode instanceof ActionNode) {
            final ActionNode actionNode = (ActionNode) currentNode;

            new BitmapRenderThread(this, actionNode).start();
        }
    }

    /**
     * Stores the rendered table assets, rebuilds the history bar and shows the meta line. The
     * bet-percent setting picks which table image is displayed, and a touch listener receives the
     * seat hit boxes.
     */
    public static void showGameTable(GtoTrainingActivity activity, TableAssets bitmap) {

        activity.gameTableBitmap = bitmap;

        activity.populateActionHistory();

        TextView metaLine = (TextView) activity.findViewById(R.id.meta_line);
        // Format, type and preflop stack size in upper case, joined by " - ".
        String metaLineText =
                activity.spot.getAvailableSpot().getFormat().getFullLabel().toUpperCase()
                        + " - "
                        + activity.spot.getAvailableSpot().getType().getLongLabel().toUpperCase() +
                        " - " +
                        FormatUtil.formatBigBlinds(activity.spot.getAvailableSpot().getPreflopStartingStacksize())
                                .toUpperCase();
        metaLine.setText(metaLineText);

        View meta_container = activity.findViewById(R.id.meta_container);
        meta_container.setVisibility(View.VISIBLE);

        Bitmap image = null;

        if (activity.settingsRegistry.isTrainingGtoShowBetPercent()) {
            image = bitmap.getWithBetAsPotPercentage();
        } else {
            image = bitmap.getDefaultTableImage();
        }

        List<SeatHitBox> coOrdinates = bitmap.getSeatCoOrdinates();

        activity.train_me_table_view.setImageBitmap(image);
        activity.train_me_table_view.setVisibility(View.VISIBLE);

        activity.train_me_table_view.setOnTouchListener(new SeatTouchListener(activity, coOrdinates, activity.spot.getAvailableSpot()));
    }

    /**
     * Rebuilds the history bar from scratch. Preflop folds are skipped, and preflop actions
     * without an amount use the action-only layout. Valvirex street rows appear only while instant
     * feedback is on.
     */
    public final void populateActionHistory() {
        training_action_history_container.removeAllViews();

        List<app.valvirex.spot.PlayerAction> preflopActions = this.spot.getAvailableSpot().getPreflopAction();
        for (app.valvirex.spot.PlayerAction preflopAction : preflopActions) {
            View action_history_item = null;

            String formattedAmount = "";
            if (ActionType.FOLD == preflopAction.getActionType()) {
                continue;
            }
            if (preflopAction.getAmount() == null || Amount.zero().equals(preflopAction.getAmount())) {
                action_history_item = this.getLayoutInflater().inflate(R.layout.training_gto_action_history_preflop_action_action_only, null);
            } else {
                action_history_item = this.getLayoutInflater().inflate(R.layout.training_gto_action_history_preflop_action_action_and_amount, null);
                formattedAmount = FormatUtil.formatBigBlindsAmount(preflopAction.getAmount());
            }

            TextView seatName = (TextView) action_history_item.findViewById(R.id.seat_name_label);
            int tableSize = this.spot.getAvailableSpot().getTablesize();
            // Seat labels depend on table size, so the same seat can be named differently at
            // different table sizes.
            seatName.setText(seatPositionLabelTypeService.translate(preflopAction.getSeat(), tableSize));

            TextView actionType = (TextView) action_history_item.findViewById(R.id.action_type_label);
            actionType.setText(preflopAction.getActionType().getOneCharacterLabel().toUpperCase());

            TextView amount = (TextView) action_history_item.findViewById(R.id.amount_label);
            amount.setText(formattedAmount);

            training_action_history_container.addView(action_history_item);
        }

        if (this.settingsRegistry.isTrainingGtoInstantFeedback()) {
            LinkedList<StreetHistory> clonedStreetHistory = new LinkedList<>(streetHistory);
            for (StreetHistory streetHistory : clonedStreetHistory) {
                View streetRow = this.getLayoutInflater().inflate(R.layout.training_gto_action_history_street, null);

                TextView action_history_street_label = (TextView) streetRow.findViewById(R.id.action_history_street_label);
                action_history_street_label.setText(streetHistory.getStreetType().getLabel().toUpperCase());

                TextView action_history_street_pot = (TextView) streetRow.findViewById(R.id.action_history_street_pot);
                action_history_street_pot.setText(FormatUtil.formatBigBlindsAmount(streetHistory.getStartingPot()));

                training_action_history_container.addView(streetRow);

                List<GtoDecision> tmpActionHistory = streetHistory.getActionHistory();

                LinkedList<GtoDecision> cloneActionHistory = new LinkedList<>(tmpActionHistory);
                for (GtoDecision decision : cloneActionHistory) {

                    // Each decision row opens its ranked range list: hero rows list the
                    // alternatives, villain rows list the player actions.
                    View actionRow = this.actionHistoryRowFactory.createActionRow(decision);

                    ArrayList<RangeDisplayItem> displayItems;

                    if (decision.getPlayer().getPlayerType() == PlayerType.HERO) {
                        displayItems = buildHeroOptions(decision);
                    } else {
                        displayItems = buildVillainOptions(decision);
                    }

                    actionRow.setOnClickListener(new ActionHistoryClickListener(this, displayItems, streetHistory, decision));

                    training_action_history_container.addView(actionRow);
                }
            }
        }

        // Scrolled to the right end so the newest entries are visible.
        HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.training_gto_action_scroller);
        hsv.setSmoothScrollingEnabled(true);
        hsv.fullScroll(View.FOCUS_RIGHT);
    }

    /**
     * The first item describes the villain's actual action, followed by one item per player
     * action. After sorting by the items' natural order, itemIndex is rewritten to match the
     * sorted position; three items become 0, 1, 2.
     */
    public static ArrayList<RangeDisplayItem> buildVillainOptions(GtoDecision decision) {
        ArrayList<RangeDisplayItem> displayItems;
        displayItems = new ArrayList<>();

        RangeDisplayItem action = new RangeDisplayItem(
                decision.getRangeCells(),
                decision.getWeightedFrequencyRangesSplitsByHand(),
                decision.getActionType(),
                decision.getAmount(),
                decision.getBetSizePercent(),
                decision.getWeightedAverageRangeActionFrequency(),
                decision.getWeightedTotalCombosRangeActionFrequency(),
                decision.isWeightedAverageRangeActionFrequencySupported());
        displayItems.add(action);

        for (PlayerAction item : decision.getPlayerActions()) {
            RangeDisplayItem displayItem = new RangeDisplayItem(
                    item.getActionRangesByHand(),
                    item.getWeightedFrequencyRangeSplitsByHand(),
                    item.getAction(),
                    item.getAmount(),
                    item.getBetSizePercent(),
                    item.getWeightedAverageRangeActionFrequency(),
                    item.getWeightedTotalCombosRangeActionFrequency(),
                    item.isWeightedAverageRangeActionFrequencySupported());

            displayItems.add(displayItem);
        }
        Collections.sort(displayItems);

        for (int x = 0; x < displayItems.size(); x++) {
            RangeDisplayItem displayItem = displayItems.get(x);
            displayItem.setItemIndex(x);
        }
        return displayItems;
    }

    /**
     * Built like the villain list, except that the alternatives come from the hero action of each
     * other available decision. Indexes are set after sorting, so they follow display order, not
     * insertion order.
     */
    public static ArrayList<RangeDisplayItem> buildHeroOptions(GtoDecision decision) {
        ArrayList<RangeDisplayItem> displayItems;
        displayItems = new ArrayList<>();

        RangeDisplayItem displayItem = new RangeDisplayItem(
                decision.getRangeCells(),
                decision.getWeightedFrequencyRangesSplitsByHand(),
                decision.getActionType(),
                decision.getAmount(),
                decision.getBetSizePercent(),
                decision.getWeightedAverageRangeActionFrequency(),
                decision.getWeightedTotalCombosRangeActionFrequency(),
                decision.isWeightedAverageRangeActionFrequencySupported());
        displayItems.add(displayItem);

        for (Decision item : decision.getOtherAvailableDecisions()) {
            PlayerAction playerAction = item.getHeroAction();

            RangeDisplayItem displayItem2 = new RangeDisplayItem(
                    playerAction.getActionRangesByHand(),
                    playerAction.getWeightedFrequencyRangeSplitsByHand(),
                    playerAction.getAction(),
                    playerAction.getAmount(),
                    playerAction.getBetSizePercent(),
                    playerAction.getWeightedAverageRangeActionFrequency(),
                    playerAction.getWeightedTotalCombosRangeActionFrequency(),
                    playerAction.isWeightedAverageRangeActionFrequencySupported());

            displayItems.add(displayItem2);
        }
        Collections.sort(displayItems);

        for (int x = 0; x < displayItems.size(); x++) {
            RangeDisplayItem displayItem3 = displayItems.get(x);
            displayItem3.setItemIndex(x);
        }
        return displayItems;
    }

    /**
     * Confirming runs ConfirmDialogClickListener; "no" only dismisses the dialog.
     */
    public static void showFinishConfirmation(GtoTrainingActivity activity) {
        new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(R.string.train_me_finished_confirmation_title)
                .setMessage(R.string.train_me_finished_confirmation_blurb)
                .setPositiveButton(android.R.string.yes, new ConfirmDialogClickListener(activity))
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    @Override
    public final boolean usesDrawerNavigation() {
        return false;
    }

    /**
     * Advances the path first, then raises the count of times the bar hint was acknowledged and
     * commits it synchronously.
     */
    public static void acknowledgeActionHistoryBar(GtoTrainingActivity activity) {
        activity.advanceAlongPath();

        TutorialHintRegistry tutorialRegistry = activity.tutorialRegistry;
        int visibleCount = tutorialRegistry.getPreferences().getInt("ACTION_HISTORY_BAR_NEW_VISIBLE", 0) + 1;
        SharedPreferences.Editor editor = tutorialRegistry.getPreferences().edit();
        editor.putInt("ACTION_HISTORY_BAR_NEW_VISIBLE", visibleCount);
        editor.commit();
    }

    /**
     * Normal sessions open the summary screen with sessionHistory and close this screen. Replay
     * and challenge sessions just close.
     */
    public static void finishTraining(GtoTrainingActivity activity) {
        if (!StringUtils.isNotEmpty(activity.spotJson) && !StringUtils.isNotEmpty(activity.challengeId)) {

            Intent intent = new Intent(activity, FinishedGtoTrainingActivity.class);
            intent.putExtra(FinishedGtoTrainingActivity.BUNDLE_KEY_SESSION_HISTORY, activity.sessionHistory);
            activity.startActivity(intent);
            activity.finish();
            return;
        }

        activity.finish();
    }

    /**
     * The hint counts as acknowledged only once the evaluation screen has opened at least 3 times.
     * The overlay is hidden and the finger animation cleared either way.
     */
    public static void hideEvaluationHint(GtoTrainingActivity activity) {
        TutorialHintRegistry tutorialRegistry = activity.tutorialRegistry;
        int openCount = tutorialRegistry.getPreferences().getInt("TRAINING_GTO_EVALUATION_SCREEN_OPEN_COUNT", 0);
        if (openCount >= 3) {
            SharedPreferences.Editor editor = tutorialRegistry.getPreferences().edit();
            editor.putBoolean("TRAINING_GTO_EVALUATION_SCREEN_ACKNOWLEDGED", true);
            editor.commit();
        }

        activity.tutorial_overlay_container.setVisibility(View.GONE);
        View training_gto_evaluation_help_finger = activity.findViewById(R.id.training_gto_evaluation_help_finger);
        training_gto_evaluation_help_finger.clearAnimation();
    }

}
