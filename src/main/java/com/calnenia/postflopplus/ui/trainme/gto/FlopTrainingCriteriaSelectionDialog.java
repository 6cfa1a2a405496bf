/*
 * Lets the user narrow one spot's training to flops with chosen traits, then opens
 * GtoTrainingActivity with that selection. The constructor loads every flop classification on a
 * background thread. Back on the UI thread it wires five toggle groups (high card, board card
 * type, card repeat, suit, straight), runs every constrain method once, and only then enables the
 * start button. Each specific toggle edits the shared FlopTrainingCriteria, and each group's any
 * toggle clears that group. After a change, the constrain methods for the other groups keep a
 * toggle clickable only if some loaded classification still matches it together with the current
 * selection.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PositionType;
import com.calnenia.postflopplus.spots.AvailableSpot;
import com.calnenia.postflopplus.spots.FlopClassification;
import com.calnenia.postflopplus.spots.FlopClassificationService;
import com.calnenia.postflopplus.training.BoardCardTypeGroup;
import com.calnenia.postflopplus.training.CardRepeatGroup;
import com.calnenia.postflopplus.training.FlopTrainingCriteria;
import app.game.HighCardGroup;
import com.calnenia.postflopplus.training.SuitGroup;
import com.calnenia.postflopplus.ui.util.layouts.AnyButtonListener;
import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxListener;
import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one mutable selection and one in-memory classification list that every listener reads.
 * Listeners are attached only after loading ends, so both are in place before any listener can
 * run.
 */
public class FlopTrainingCriteriaSelectionDialog extends Dialog{

    /**
     * Optional hero position. It is null when the two-argument constructor is used, and then no
     * position extra is put on the intent.
     */
    private final PositionType positionType;
    /**
     * Spot whose GUID becomes the single entry of the spot list sent to the training screen.
     */
    private final AvailableSpot availableSpot;

    /**
     * Host used to build the classification service, to post back to the UI thread and to launch
     * the training screen.
     */
    private final Activity activity;

    /**
     * Visible from construction until the classifications arrive. It is hidden in the same UI task
     * that wires the toggles.
     */
    private final View loadingLayer;

    /**
     * Every known flop classification, assigned once on the loading thread and read on the UI
     * thread afterwards. fetchEnabledFlopClassifications iterates it, so no constrain method may
     * run before it is set.
     */
    private List<FlopClassification> flopClassifications;

    /**
     * Current selection: one set per group plus a nullable straight flag. An empty set or a null
     * straight puts no limit on that group. Listeners edit it through its getter collections with
     * add, remove and clear, and the start button sends this same object on.
     */
    private FlopTrainingCriteria flopTrainingCriteria;

    /**
     * Links each high-card value to its toggle. The any toggle is not in this map, so loops over
     * its values and the constrain pass never touch it.
     */
    private Map<HighCardGroup, ValvirexRoundedRectCheckboxView> highCardGroupViewMap;

    /**
     * Links each board card type to its toggle. The any toggle is kept out, as with the high-card
     * map.
     */
    private Map<BoardCardTypeGroup, ValvirexRoundedRectCheckboxView> boardCardGroupViewMap;

    /**
     * Links unpaired, paired and trips to their toggles. The any toggle is not included.
     */
    private Map<CardRepeatGroup, ValvirexRoundedRectCheckboxView> cardRepeatGroupViewMap;

    /**
     * Links rainbow, two-tone and monotone to their toggles. The any toggle is not included.
     */
    private Map<SuitGroup, ValvirexRoundedRectCheckboxView> suitGroupViewMap;

    /**
     * Only true and false have entries here. The straight any toggle is left out, so
     * constrainStraightGroup can only enable or disable yes and no.
     */
    private Map<Boolean, ValvirexRoundedRectCheckboxView> straightViewMap;

    /**
     * Stays disabled until classifications are loaded and every group is wired, so nothing can be
     * started from a half-built screen.
     */
    private AppCompatButton start_button;

    /**
     * Delegates with a null position, which leaves the hero position extra off the intent.
     */
    public FlopTrainingCriteriaSelectionDialog(Activity activity,
                                               AvailableSpot availableSpot) {
        this(activity, availableSpot, null);
    }

    /**
     * Builds the dialog and shows the loading layer. It then starts a background load whose UI
     * follow-up wires every group and enables start.
     */
    public FlopTrainingCriteriaSelectionDialog(Activity activity,
                                               AvailableSpot availableSpot,
                                               PositionType positionType) {
        super(activity);

        this.availableSpot = availableSpot;
        this.positionType = positionType;

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        this.activity = activity;
        // Android requires window features to be requested before content is added, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The layout is set first because every findViewById call that follows looks up views
        // inside it.
        setContentView(R.layout.dialog_flop_training_criteria_selection);

        flopTrainingCriteria = new FlopTrainingCriteria();

        loadingLayer = findViewById(R.id.loading_layer);
        loadingLayer.setVisibility(View.VISIBLE);

        start_button = findViewById(R.id.start_button);
        // Re-enabled only by initializeStartButton, which the UI task below calls last.
        start_button.setEnabled(false);

        // Loading runs off the UI thread. The list is stored in the field before the UI task is
        // posted, so that task reads the loaded result.
        new Thread() {

            @Override
            public void run() {
                FlopClassificationService flopClassificationService = new FlopClassificationService(activity);
                flopClassifications = flopClassificationService.getAllFlopClassifications();

                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadingLayer.setVisibility(View.GONE);

                                // All five initialize calls must come before any constrain call,
                                // because each constrain method walks a view map that one of these
                                // calls creates.
                                initializeHighCardToggles();
                                initializeBoardCardToggles();
                                initializePaired();
                                initializeSuits();
                                initializeStraight();

                                // A first constrain pass for the starting selection. A toggle
                                // stays clickable only if its value occurs in some classification
                                // that passes the current filters.
                                constrainHighCardGroups();
                                constrainBoardCardTypeGroups();
                                constrainPairedGroup();
                                constrainSuitGroup();
                                constrainStraightGroup();

                                // Called last, once every group has its listeners and constraints.
                                initializeStartButton();
                            }
                        }
                );
            }
        }.start();

    }

    /**
     * Enables the button. On click it launches the training screen with one spot GUID, the
     * optional hero position and the current criteria, then dismisses the dialog.
     */
    private void initializeStartButton() {
        start_button.setEnabled(true);

        start_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Create intent and fire up new Activity
                Intent intent = new Intent(activity, GtoTrainingActivity.class);

                // The training screen reads a list of GUIDs, so the single spot is wrapped in a
                // one-element ArrayList.
                intent.putStringArrayListExtra(GtoTrainingActivity.BUNDLE_SPOT_GUIDS, new ArrayList<String>(Arrays.asList(availableSpot.getGuid())));

                if ( positionType != null ) {
                    intent.putExtra(GtoTrainingActivity.BUNDLE_SPOT_HERO_POSITION_TYPE, positionType);
                }

                // The criteria object goes through putExtra, so its type must be one an Intent can
                // carry. The dialog is dismissed right after, so no toggle can change the
                // selection past this point.
                intent.putExtra(GtoTrainingActivity.BUNDLE_FLOP_TRAINING_CRITERIA, flopTrainingCriteria);

                activity.startActivity(intent);

                dismiss();
            }
        });
    }

    /**
     * Straight is a single choice, not a set: yes (true), no (false) or any (null). All three
     * toggles are turned off, then any is turned on, and the criteria is matched to that with a
     * null straight.
     */
    private void initializeStraight() {
        ValvirexRoundedRectCheckboxView t_any = findViewById(R.id.t_any);
        ValvirexRoundedRectCheckboxView t_y = findViewById(R.id.t_y);
        ValvirexRoundedRectCheckboxView t_n = findViewById(R.id.t_n);

        straightViewMap = new HashMap<>();
        straightViewMap.put(true, t_y);
        straightViewMap.put(false, t_n);

        List<ValvirexRoundedRectCheckboxView> allStraightToggles = new ArrayList<>(Arrays.asList(t_y, t_n, t_any));

        for ( ValvirexRoundedRectCheckboxView t_toggle : allStraightToggles ) {
            t_toggle.setToggledOff();
        }

        t_any.setToggledOn();

        flopTrainingCriteria.setStraight(null);

        // Returns true only while yes or no is in force. With straight null it returns false.
        t_any.setAnyButtonListener(new AnyButtonListener() {
            @Override
            public boolean allowsToggle() {
                return (flopTrainingCriteria.getStraight() != null);
            }
        });

        // Any is passed null as its value, so enabling it also resets the criteria to no straight
        // filter.
        configureStraightButton(allStraightToggles, t_any, null, t_any);
        configureStraightButton(allStraightToggles, t_y, true, t_any);
        configureStraightButton(allStraightToggles, t_n, false, t_any);
    }

    /**
     * On enable, turns off every toggle in the list and stores onValue as the single straight
     * choice. On disable, drops back to null, shows any as on and re-runs constrainStraightGroup.
     * In both cases the four other groups are re-constrained against the new straight filter.
     * Example: choosing yes keeps a high-card toggle clickable only if some classification with
     * that high card is a straight and fits the other chosen groups.
     */
    private void configureStraightButton(final List<ValvirexRoundedRectCheckboxView> allSpecificToggles,
                                         final ValvirexRoundedRectCheckboxView toggle,
                                         final Boolean onValue,
                                         final ValvirexRoundedRectCheckboxView t_any) {

        toggle.setValvirexRoundedRectCheckboxListener(new ValvirexRoundedRectCheckboxListener() {

            @Override
            public void onToggled(boolean enabled) {
                if (enabled) {
                    for ( ValvirexRoundedRectCheckboxView specificToggle : allSpecificToggles ) {
                        specificToggle.setToggledOff();
                    }

                    flopTrainingCriteria.setStraight(onValue);
                } else {
                    flopTrainingCriteria.setStraight(null);

                    // With the specific choice cleared there is no straight filter, so any is
                    // shown as on to match.
                    t_any.showOnState();

                    // Straight is re-constrained only on this path. With its own filter gone, yes
                    // and no are checked against the other groups alone.
                    constrainStraightGroup();
                }

                constrainHighCardGroups();
                constrainBoardCardTypeGroups();
                constrainPairedGroup();
                constrainSuitGroup();
            }
        });
    }

    /**
     * Turns any on and the rainbow, two-tone and monotone toggles off. It gives each specific
     * toggle a listener and wires any to clear the whole suit selection.
     */
    private void initializeSuits() {
        ValvirexRoundedRectCheckboxView s_any = findViewById(R.id.s_any);
        ValvirexRoundedRectCheckboxView s_r = findViewById(R.id.s_r);
        ValvirexRoundedRectCheckboxView s_t = findViewById(R.id.s_t);
        ValvirexRoundedRectCheckboxView s_m = findViewById(R.id.s_m);

        suitGroupViewMap = new HashMap<>();
        suitGroupViewMap.put(SuitGroup.RAINBOW, s_r);
        suitGroupViewMap.put(SuitGroup.TWO_TONE, s_t);
        suitGroupViewMap.put(SuitGroup.MONOTONE, s_m);

        s_any.setToggledOn();

        for ( ValvirexRoundedRectCheckboxView suitToggle : suitGroupViewMap.values() ) {
            suitToggle.setToggledOff();
        }

        configureSuitListener(SuitGroup.RAINBOW, s_any);
        configureSuitListener(SuitGroup.TWO_TONE, s_any);
        configureSuitListener(SuitGroup.MONOTONE, s_any);

        s_any.setAnyButtonListener(new AnyButtonListener() {
            @Override
            public boolean allowsToggle() {
                // True only while at least one suit group is chosen. With none chosen it returns
                // false.
                return !flopTrainingCriteria.getSuitGroups().isEmpty();
            }
        });

        s_any.setValvirexRoundedRectCheckboxListener(new ValvirexRoundedRectCheckboxListener() {
            @Override
            public void onToggled(boolean enabled) {
                // Enabling any turns every specific suit off and empties the suit set. It then
                // re-runs constrainSuitGroup so the suit toggles are judged against the other
                // groups alone.
                if ( enabled ) {
                    for ( ValvirexRoundedRectCheckboxView suitToggle : suitGroupViewMap.values() ) {
                        suitToggle.setToggledOff();
                    }

                    flopTrainingCriteria.getSuitGroups().clear();

                    constrainSuitGroup();
                }

                // These four calls run whether any was enabled or disabled, so the other groups
                // are rechecked against the suit filter as it now stands.
                constrainHighCardGroups();
                constrainBoardCardTypeGroups();
                constrainPairedGroup();
                constrainStraightGroup();
            }
        });
    }

    /**
     * Follows the same pattern as initializeSuits for unpaired, paired and trips: any starts on,
     * the specifics start off, and any clears the repeat set.
     */
    private void initializePaired() {
        ValvirexRoundedRectCheckboxView p_any = findViewById(R.id.p_any);
        ValvirexRoundedRectCheckboxView p_u = findViewById(R.id.p_u);
        ValvirexRoundedRectCheckboxView p_p = findViewById(R.id.p_p);
        ValvirexRoundedRectCheckboxView p_t = findViewById(R.id.p_t);

        cardRepeatGroupViewMap = new HashMap<>();
        cardRepeatGroupViewMap.put(CardRepeatGroup.UNPAIRED, p_u);
        cardRepeatGroupViewMap.put(CardRepeatGroup.PAIRED, p_p);
        cardRepeatGroupViewMap.put(CardRepeatGroup.TRIPS, p_t);

        p_any.setToggledOn();

        for ( ValvirexRoundedRectCheckboxView cardRepeatToggle : cardRepeatGroupViewMap.values() ) {
            cardRepeatToggle.setToggledOff();
        }

        configurePairedCardListener(CardRepeatGroup.UNPAIRED, p_any);
        configurePairedCardListener(CardRepeatGroup.PAIRED, p_any);
        configurePairedCardListener(CardRepeatGroup.TRIPS, p_any);

        p_any.setAnyButtonListener(new AnyButtonListener() {
            @Override
            public boolean allowsToggle() {
                // True only while at least one repeat group is chosen.
                return !flopTrainingCriteria.getCardRepeatGroups().isEmpty();
            }
        });

        p_any.setValvirexRoundedRectCheckboxListener(new ValvirexRoundedRectCheckboxListener() {
            @Override
            public void onToggled(boolean enabled) {
                // Enabling any clears every repeat toggle and the repeat set, then re-checks the
                // repeat toggles against the other groups alone.
                if ( enabled ) {
                    for ( ValvirexRoundedRectCheckboxView repeatToggle : cardRepeatGroupViewMap.values() ) {
                        repeatToggle.setToggledOff();
                    }

                    flopTrainingCriteria.getCardRepeatGroups().clear();

                    constrainPairedGroup();
                }

                constrainHighCardGroups();
                constrainBoardCardTypeGroups();
                constrainSuitGroup();
                constrainStraightGroup();
            }
        });
    }

    /**
     * Follows the same pattern for the ten board card type toggles. Any starts on, and enabling it
     * clears the board card type set.
     */
    private void initializeBoardCardToggles() {
        ValvirexRoundedRectCheckboxView b_any = findViewById(R.id.b_any);
        ValvirexRoundedRectCheckboxView b_HHH = findViewById(R.id.b_HHH);
        ValvirexRoundedRectCheckboxView b_HHM = findViewById(R.id.b_HHM);
        ValvirexRoundedRectCheckboxView b_HHL = findViewById(R.id.b_HHL);
        ValvirexRoundedRectCheckboxView b_HMM = findViewById(R.id.b_HMM);
        ValvirexRoundedRectCheckboxView b_HML = findViewById(R.id.b_HML);
        ValvirexRoundedRectCheckboxView b_HLL = findViewById(R.id.b_HLL);
        ValvirexRoundedRectCheckboxView b_MMM = findViewById(R.id.b_MMM);
        ValvirexRoundedRectCheckboxView b_MML = findViewById(R.id.b_MML);
        ValvirexRoundedRectCheckboxView b_MLL = findViewById(R.id.b_MLL);
        ValvirexRoundedRectCheckboxView b_LLL = findViewById(R.id.b_LLL);

        boardCardGroupViewMap = new HashMap<>();
        boardCardGroupViewMap.put(BoardCardTypeGroup.HHH, b_HHH);
        boardCardGroupViewMap.put(BoardCardTypeGroup.HHM, b_HHM);
        boardCardGroupViewMap.put(BoardCardTypeGroup.HHL, b_HHL);
        boardCardGroupViewMap.put(BoardCardTypeGroup.HMM, b_HMM);
        boardCardGroupViewMap.put(BoardCardTypeGroup.HML, b_HML);
        boardCardGroupViewMap.put(BoardCardTypeGroup.HLL, b_HLL);
        boardCardGroupViewMap.put(BoardCardTypeGroup.MMM, b_MMM);
        boardCardGroupViewMap.put(BoardCardTypeGroup.MML, b_MML);
        boardCardGroupViewMap.put(BoardCardTypeGroup.MLL, b_MLL);
        boardCardGroupViewMap.put(BoardCardTypeGroup.LLL, b_LLL);

        b_any.setToggledOn();

        for ( ValvirexRoundedRectCheckboxView boardCardToggle : boardCardGroupViewMap.values() ) {
            boardCardToggle.setToggledOff();
        }

        configureBoardCardListener(BoardCardTypeGroup.HHH, b_any);
        configureBoardCardListener(BoardCardTypeGroup.HHM, b_any);
        configureBoardCardListener(BoardCardTypeGroup.HHL, b_any);
        configureBoardCardListener(BoardCardTypeGroup.HMM, b_any);
        configureBoardCardListener(BoardCardTypeGroup.HML, b_any);
        configureBoardCardListener(BoardCardTypeGroup.HLL, b_any);
        configureBoardCardListener(BoardCardTypeGroup.MMM, b_any);
        configureBoardCardListener(BoardCardTypeGroup.MML, b_any);
        configureBoardCardListener(BoardCardTypeGroup.MLL, b_any);
        configureBoardCardListener(BoardCardTypeGroup.LLL, b_any);

        b_any.setAnyButtonListener(new AnyButtonListener() {
            @Override
            public boolean allowsToggle() {
                // True only while at least one board card type is chosen.
                return !flopTrainingCriteria.getBoardCardTypeGroups().isEmpty();
            }
        });

        b_any.setValvirexRoundedRectCheckboxListener(new ValvirexRoundedRectCheckboxListener() {

            @Override
            public void onToggled(boolean enabled) {
                // Clearing the set widens this group back to all types, so
                // constrainBoardCardTypeGroups then judges each type by the other filters alone.
                if ( enabled ) {
                    for ( ValvirexRoundedRectCheckboxView boardCardToggle : boardCardGroupViewMap.values() ) {
                        boardCardToggle.setToggledOff();
                    }

                    flopTrainingCriteria.getBoardCardTypeGroups().clear();

                    constrainBoardCardTypeGroups();
                }

                constrainHighCardGroups();
                constrainSuitGroup();
                constrainPairedGroup();
                constrainStraightGroup();
            }
        });
    }

    /**
     * Follows the same pattern for the thirteen high-card toggles, ACE through TWO. Any starts on,
     * and enabling it clears the high-card set.
     */
    private void initializeHighCardToggles() {
        ValvirexRoundedRectCheckboxView hc_any = findViewById(R.id.hc_any);
        ValvirexRoundedRectCheckboxView hc_a = findViewById(R.id.hc_a);
        ValvirexRoundedRectCheckboxView hc_k = findViewById(R.id.hc_k);
        ValvirexRoundedRectCheckboxView hc_q = findViewById(R.id.hc_q);
        ValvirexRoundedRectCheckboxView hc_j = findViewById(R.id.hc_j);
        ValvirexRoundedRectCheckboxView hc_t = findViewById(R.id.hc_t);
        ValvirexRoundedRectCheckboxView hc_9 = findViewById(R.id.hc_9);
        ValvirexRoundedRectCheckboxView hc_8 = findViewById(R.id.hc_8);
        ValvirexRoundedRectCheckboxView hc_7 = findViewById(R.id.hc_7);
        ValvirexRoundedRectCheckboxView hc_6 = findViewById(R.id.hc_6);
        ValvirexRoundedRectCheckboxView hc_5 = findViewById(R.id.hc_5);
        ValvirexRoundedRectCheckboxView hc_4 = findViewById(R.id.hc_4);
        ValvirexRoundedRectCheckboxView hc_3 = findViewById(R.id.hc_3);
        ValvirexRoundedRectCheckboxView hc_2 = findViewById(R.id.hc_2);

        highCardGroupViewMap = new HashMap<>();
        highCardGroupViewMap.put(HighCardGroup.ACE, hc_a);
        highCardGroupViewMap.put(HighCardGroup.KING, hc_k);
        highCardGroupViewMap.put(HighCardGroup.QUEEN, hc_q);
        highCardGroupViewMap.put(HighCardGroup.JACK, hc_j);
        highCardGroupViewMap.put(HighCardGroup.TEN, hc_t);
        highCardGroupViewMap.put(HighCardGroup.NINE, hc_9);
        highCardGroupViewMap.put(HighCardGroup.EIGHT, hc_8);
        highCardGroupViewMap.put(HighCardGroup.SEVEN, hc_7);
        highCardGroupViewMap.put(HighCardGroup.SIX, hc_6);
        highCardGroupViewMap.put(HighCardGroup.FIVE, hc_5);
        highCardGroupViewMap.put(HighCardGroup.FOUR, hc_4);
        highCardGroupViewMap.put(HighCardGroup.THREE, hc_3);
        highCardGroupViewMap.put(HighCardGroup.TWO, hc_2);

        hc_any.setToggledOn();

        for ( ValvirexRoundedRectCheckboxView highCardToggle : highCardGroupViewMap.values() ) {
            highCardToggle.setToggledOff();
        }

        configureHighCardListener(HighCardGroup.ACE, hc_any);
        configureHighCardListener(HighCardGroup.KING, hc_any);
        configureHighCardListener(HighCardGroup.QUEEN, hc_any);
        configureHighCardListener(HighCardGroup.JACK, hc_any);
        configureHighCardListener(HighCardGroup.TEN, hc_any);
        configureHighCardListener(HighCardGroup.NINE, hc_any);
        configureHighCardListener(HighCardGroup.EIGHT, hc_any);
        configureHighCardListener(HighCardGroup.SEVEN, hc_any);
        configureHighCardListener(HighCardGroup.SIX, hc_any);
        configureHighCardListener(HighCardGroup.FIVE, hc_any);
        configureHighCardListener(HighCardGroup.FOUR, hc_any);
        configureHighCardListener(HighCardGroup.THREE, hc_any);
        configureHighCardListener(HighCardGroup.TWO, hc_any);

        hc_any.setAnyButtonListener(new AnyButtonListener() {
            @Override
            public boolean allowsToggle() {
                // True only while at least one high card is chosen.
                return !flopTrainingCriteria.getHighCardGroups().isEmpty();
            }
        });

        hc_any.setValvirexRoundedRectCheckboxListener(new ValvirexRoundedRectCheckboxListener() {
            @Override
            public void onToggled(boolean enabled) {
                // Clearing the set widens high cards back to every value before
                // constrainHighCardGroups re-checks them against the other groups.
                if ( enabled ) {
                    for ( ValvirexRoundedRectCheckboxView flopToggle : highCardGroupViewMap.values() ) {
                        flopToggle.setToggledOff();
                    }

                    flopTrainingCriteria.getHighCardGroups().clear();

                    constrainHighCardGroups();
                }

                constrainBoardCardTypeGroups();
                constrainPairedGroup();
                constrainSuitGroup();
                constrainStraightGroup();
            }
        });
    }

    /**
     * Multi-choice. Enabling adds the suit to the set and turns any off. Disabling removes it and,
     * once the set is empty, shows any as on again, since an empty set means no suit filter. The
     * suit toggles themselves are not re-constrained here; only the other four groups are.
     */
    private void configureSuitListener(final SuitGroup group,
                                       final ValvirexRoundedRectCheckboxView s_any) {

        suitGroupViewMap.get(group).setValvirexRoundedRectCheckboxListener(new ValvirexRoundedRectCheckboxListener() {

            @Override
            public void onToggled(boolean enabled) {
                if (enabled) {
                    flopTrainingCriteria.getSuitGroups().add(group);

                    s_any.setToggledOff();
                } else {
                    flopTrainingCriteria.getSuitGroups().remove(group);

                    // Any is shown as on only when the last chosen suit is removed. While other
                    // suits remain chosen, it stays off.
                    if (flopTrainingCriteria.getSuitGroups().isEmpty()) {
                        s_any.showOnState();
                    }
                }

                constrainHighCardGroups();
                constrainBoardCardTypeGroups();
                constrainPairedGroup();
                constrainStraightGroup();
            }
        });
    }

    /**
     * Same add/remove logic as configureSuitListener, applied to the card repeat set and the p_any
     * toggle.
     */
    private void configurePairedCardListener(final CardRepeatGroup group,
                                             final ValvirexRoundedRectCheckboxView p_any) {

        cardRepeatGroupViewMap.get(group).setValvirexRoundedRectCheckboxListener(new ValvirexRoundedRectCheckboxListener() {

            @Override
            public void onToggled(boolean enabled) {
                if (enabled) {
                    flopTrainingCriteria.getCardRepeatGroups().add(group);

                    p_any.setToggledOff();
                } else {
                    flopTrainingCriteria.getCardRepeatGroups().remove(group);

                    // An empty repeat set means no repeat filter, so any is shown as on.
                    if (flopTrainingCriteria.getCardRepeatGroups().isEmpty()) {
                        p_any.showOnState();
                    }
                }

                constrainHighCardGroups();
                constrainBoardCardTypeGroups();
                constrainSuitGroup();
                constrainStraightGroup();
            }
        });
    }

    /**
     * Same add/remove logic, applied to the board card type set and the b_any toggle. Board card
     * types are not re-constrained by their own listener.
     */
    private void configureBoardCardListener(final BoardCardTypeGroup group,
                                             final ValvirexRoundedRectCheckboxView b_any) {

        boardCardGroupViewMap.get(group).setValvirexRoundedRectCheckboxListener(new ValvirexRoundedRectCheckboxListener() {

            @Override
            public void onToggled(boolean enabled) {
                if (enabled) {
                    flopTrainingCriteria.getBoardCardTypeGroups().add(group);

                    b_any.setToggledOff();
                } else {
                    flopTrainingCriteria.getBoardCardTypeGroups().remove(group);

                    // An empty board card type set means no filter on that group, so any is shown
                    // as on.
                    if (flopTrainingCriteria.getBoardCardTypeGroups().isEmpty()) {
                        b_any.showOnState();
                    }
                }

                constrainHighCardGroups();
                constrainSuitGroup();
                constrainPairedGroup();
                constrainStraightGroup();
            }
        });
    }

    /**
     * Same add/remove logic for high cards. Its follow-up calls skip constrainHighCardGroups and
     * re-check only the other four groups.
     */
    private void configureHighCardListener(final HighCardGroup group,
                                           final ValvirexRoundedRectCheckboxView hc_any) {

        highCardGroupViewMap.get(group).setValvirexRoundedRectCheckboxListener(new ValvirexRoundedRectCheckboxListener() {

            @Override
            public void onToggled(boolean enabled) {
                if (enabled) {
                    flopTrainingCriteria.getHighCardGroups().add(group);

                    hc_any.setToggledOff();
                } else {
                    flopTrainingCriteria.getHighCardGroups().remove(group);

                    // An empty high-card set means every high card is allowed, so any is shown as
                    // on.
                    if (flopTrainingCriteria.getHighCardGroups().isEmpty()) {
                        hc_any.showOnState();
                    }
                }

                constrainBoardCardTypeGroups();
                constrainPairedGroup();
                constrainSuitGroup();
                constrainStraightGroup();
            }
        });
    }

    /**
     * Returns the loaded classifications that pass every current filter. Each empty group set is
     * widened to all values of its enum, and a null straight to both true and false, so an unset
     * group excludes nothing. Example: with high cards {ACE}, straight false and the other groups
     * empty, only non-straight classifications whose high card group is ACE are kept.
     */
    private List<FlopClassification> fetchEnabledFlopClassifications() {
        List<FlopClassification> eligibleFlopClassificationList = new ArrayList<>();

        // Works on a copy of the selection, so the criteria is only read here.
        Set<HighCardGroup> enabledHighCardGroups = new HashSet<>(flopTrainingCriteria.getHighCardGroups());
        if ( enabledHighCardGroups.isEmpty() ) {
            enabledHighCardGroups = new HashSet<>(Arrays.asList(HighCardGroup.values()));
        }

        Set<BoardCardTypeGroup> enabledBoardCardTypeGroups = new HashSet<>(flopTrainingCriteria.getBoardCardTypeGroups());
        if ( enabledBoardCardTypeGroups.isEmpty() ) {
            enabledBoardCardTypeGroups = new HashSet<>(Arrays.asList(BoardCardTypeGroup.values()));
        }

        Set<CardRepeatGroup> enabledCardRepeatGroups = new HashSet<>(flopTrainingCriteria.getCardRepeatGroups());
        if ( enabledCardRepeatGroups.isEmpty() ) {
            enabledCardRepeatGroups = new HashSet<>(Arrays.asList(CardRepeatGroup.values()));
        }

        Set<SuitGroup> enabledSuitGroups = new HashSet<>(flopTrainingCriteria.getSuitGroups());
        if ( enabledSuitGroups.isEmpty() ) {
            enabledSuitGroups = new HashSet<>(Arrays.asList(SuitGroup.values()));
        }

        // Straight is a nullable single value rather than a set. Null becomes {true, false}, and
        // otherwise the set holds just the chosen value.
        Set<Boolean> enabledStraights = new HashSet<>();
        if ( flopTrainingCriteria.getStraight() == null ) {
            enabledStraights.add(true);
            enabledStraights.add(false);
        } else {
            enabledStraights.add(flopTrainingCriteria.getStraight());
        }

        // A classification is kept only when it matches all five filters at once.
        for ( FlopClassification flopClassification : flopClassifications ) {
            if ( enabledHighCardGroups.contains(flopClassification.getHighCardGroup()) &&
                 enabledBoardCardTypeGroups.contains(flopClassification.getBoardCardTypeGroup()) &&
                 enabledCardRepeatGroups.contains(flopClassification.getCardRepeatGroup()) &&
                 enabledSuitGroups.contains(flopClassification.getSuitGroup()) &&
                 (enabledStraights.contains(flopClassification.isStraight())) ) {

                eligibleFlopClassificationList.add(flopClassification);
            }
        }

        return eligibleFlopClassificationList;
    }

    /**
     * Enables yes or no only if some eligible classification has that straight value, and disables
     * the other. The any toggle is not in the map and is never changed here.
     */
    private void constrainStraightGroup() {

        List<FlopClassification> flopClassifications = fetchEnabledFlopClassifications();

        Set<Boolean> straights = new HashSet<>();
        for ( FlopClassification flopClassification : flopClassifications ) {
            straights.add(flopClassification.isStraight());
        }

        for ( Map.Entry<Boolean, ValvirexRoundedRectCheckboxView> entry : straightViewMap.entrySet() ) {
            if ( straights.contains(entry.getKey()) ) {
                entry.getValue().enableClicks();
            } else {
                entry.getValue().disableClicks();
            }
        }
    }

    /**
     * A suit toggle stays clickable only if its suit occurs among the eligible classifications.
     * Eligibility includes the suit selection itself, so while any suit is chosen, only chosen
     * suits can remain clickable.
     */
    private void constrainSuitGroup() {

        List<FlopClassification> flopClassifications = fetchEnabledFlopClassifications();

        Set<SuitGroup> suitGroups = new HashSet<>();
        for ( FlopClassification flopClassification : flopClassifications ) {
            suitGroups.add(flopClassification.getSuitGroup());
        }

        for ( Map.Entry<SuitGroup, ValvirexRoundedRectCheckboxView> entry : suitGroupViewMap.entrySet() ) {
            if ( suitGroups.contains(entry.getKey()) ) {
                entry.getValue().enableClicks();
            } else {
                entry.getValue().disableClicks();
            }
        }
    }

    /**
     * Applies the same rule to card repeat groups: a toggle stays clickable only if some eligible
     * classification has its repeat group.
     */
    private void constrainPairedGroup() {

        List<FlopClassification> flopClassifications = fetchEnabledFlopClassifications();

        Set<CardRepeatGroup> cardRepeatGroups = new HashSet<>();
        for ( FlopClassification flopClassification : flopClassifications ) {
            cardRepeatGroups.add(flopClassification.getCardRepeatGroup());
        }

        for ( Map.Entry<CardRepeatGroup, ValvirexRoundedRectCheckboxView> entry : cardRepeatGroupViewMap.entrySet() ) {
            if ( cardRepeatGroups.contains(entry.getKey()) ) {
                entry.getValue().enableClicks();
            } else {
                entry.getValue().disableClicks();
            }
        }
    }

    /**
     * Applies the same rule to board card types. Each call filters the full classification list
     * afresh, so the result always reflects the selection at call time.
     */
    private void constrainBoardCardTypeGroups() {

        List<FlopClassification> flopClassifications = fetchEnabledFlopClassifications();

        Set<BoardCardTypeGroup> boardCardTypeGroups = new HashSet<>();
        for ( FlopClassification flopClassification : flopClassifications ) {
            boardCardTypeGroups.add(flopClassification.getBoardCardTypeGroup());
        }

        for ( Map.Entry<BoardCardTypeGroup, ValvirexRoundedRectCheckboxView> entry : boardCardGroupViewMap.entrySet() ) {
            if ( boardCardTypeGroups.contains(entry.getKey()) ) {
                entry.getValue().enableClicks();
            } else {
                entry.getValue().disableClicks();
            }
        }
    }

    /**
     * Applies the same rule to high cards. Example: if no eligible classification has high card
     * group TWO, the TWO toggle is disabled until another change brings one back.
     */
    private void constrainHighCardGroups() {

        List<FlopClassification> flopClassifications = fetchEnabledFlopClassifications();

        Set<HighCardGroup> highCardGroups = new HashSet<>();
        for ( FlopClassification flopClassification : flopClassifications ) {
            highCardGroups.add(flopClassification.getHighCardGroup());
        }

        for ( Map.Entry<HighCardGroup, ValvirexRoundedRectCheckboxView> entry : highCardGroupViewMap.entrySet() ) {
            if ( highCardGroups.contains(entry.getKey()) ) {
                entry.getValue().enableClicks();
            } else {
                entry.getValue().disableClicks();
            }
        }
    }
}
