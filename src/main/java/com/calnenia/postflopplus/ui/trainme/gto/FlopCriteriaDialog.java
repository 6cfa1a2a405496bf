/*
 * Dialog for narrowing flop training by five groups: high card, board card type, card repeat, suit
 * and straight, each shown as one "any" checkbox view and a row of specific views. The constructor
 * inflates the layout, shows the loading layer, disables the start button and starts a worker
 * thread that loads every BoardTexture and then posts back to the UI thread. The init methods fill
 * one map per group from value to view and attach listeners. The refresh methods match the loaded
 * textures against the BoardFilter and enable only values that still have flops, so the maps and
 * the texture list must be filled before any refresh or bind call.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.Position;
import com.calnenia.postflopplus.ui.util.layouts.ValvirexRoundedRectCheckboxView;

import app.game.BoardFilter;
import app.game.FlopType;
import app.game.HandGroup;
import app.game.HighCardGroup;
import app.game.PairType;
import app.valvirex.spot.BoardTexture;
import app.valvirex.spot.FlopClassificationRepository;
import app.valvirex.spot.Spot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One instance holds both the selection and the views that show it; the static accessors below
 * give code outside the class access to that state.
 */
public class FlopCriteriaDialog extends Dialog {

  private final Activity activity;
  private final Spot availableSpot;
  private final Position positionType;
  /**
   * Current selection, built fresh per dialog; every match reads its five getters, so views change
   * to reflect an edit only when a refresh method runs afterwards.
   */
  private BoardFilter flopTrainingCriteria;
  /**
   * Each group map holds only that group's specific views, keyed by the value they select; the
   * "any" view of each group is kept out, so loops over a map never touch it. All five maps stay
   * null until their init method runs.
   */
  private Map<HandGroup, ValvirexRoundedRectCheckboxView> boardCardGroupViewMap;
  private Map<HighCardGroup, ValvirexRoundedRectCheckboxView> highCardGroupViewMap;
  private Map<PairType, ValvirexRoundedRectCheckboxView> cardRepeatGroupViewMap;
  /**
   * Keys are only true and false; a null straight value in the filter stands for "any".
   */
  private Map<Boolean, ValvirexRoundedRectCheckboxView> straightViewMap;
  private Map<FlopType, ValvirexRoundedRectCheckboxView> suitGroupViewMap;
  /**
   * Disabled in the constructor and enabled only by initStartButton.
   */
  private AppCompatButton start_button;
  private final View loadingLayer;
  /**
   * Written from the worker thread through setFlopClassifications and null until then;
   * getMatchingFlopClassifications loops over it, so calling it earlier throws
   * NullPointerException.
   */
  private List<BoardTexture> flopClassifications;

  public FlopCriteriaDialog(final Activity activity, Spot availableSpot) {
    // Delegates with a null position type.
    this(activity, availableSpot, null);
  }

  public FlopCriteriaDialog(final Activity activity, Spot availableSpot, Position positionType) {
    super(activity);
    this.availableSpot = availableSpot;
    this.positionType = positionType;
    // Both the back press and a tap outside the window dismiss the dialog.
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    this.activity = activity;
    // Must come before setContentView, since Android rejects window feature requests once content
    // has been set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_flop_training_criteria_selection);

    flopTrainingCriteria = new BoardFilter();
    // findViewById only finds views after setContentView has inflated the layout.
    loadingLayer = findViewById(R.id.loading_layer);
    loadingLayer.setVisibility(View.VISIBLE); // Loading initially

    start_button = findViewById(R.id.start_button);
    // Stays disabled until initStartButton runs; the constructor never calls it.
    start_button.setEnabled(false);

    // Flop classifications are loaded off the UI thread
    Thread thread = new RefreshViewsTask(this);
    // Started last, after every field the thread reads is assigned. The dialog is not shown yet at
    // this point, so the load may finish before or after show() is called.
    thread.start();
  }

  /**
   * Loads the flop classifications, then posts HideLoadingRunnable to the UI thread.
   */
  public static class RefreshViewsTask extends Thread {
    /**
     * Back reference used to reach the activity and to store the loaded list.
     */
    final FlopCriteriaDialog dialog;

    RefreshViewsTask(FlopCriteriaDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void run() {
      FlopClassificationRepository flopClassificationRepository = new FlopClassificationRepository(dialog.activity);
      // The list is stored in the dialog before anything is posted, so the posted runnable already
      // finds it in place.
      setFlopClassifications(dialog, flopClassificationRepository.getAllFlopClassifications());
      // View changes must run on the UI thread, so the next step is posted with runOnUiThread; it
      // receives this task, and the dialog is reachable through its field.
      dialog.activity.runOnUiThread(new HideLoadingRunnable(this));
    }
  }

  /**
   * Static accessors take the dialog as a parameter and return the live fields, so edits made
   * through a returned map or filter act on the dialog itself.
   */
  public static Activity getActivity(FlopCriteriaDialog dialog) {
    return dialog.activity;
  }

  public static Spot getAvailableSpot(FlopCriteriaDialog dialog) {
    return dialog.availableSpot;
  }

  public static Map<HandGroup, ValvirexRoundedRectCheckboxView> getBoardCardGroupViewMap(FlopCriteriaDialog dialog) {
    return dialog.boardCardGroupViewMap;
  }

  public static Map<PairType, ValvirexRoundedRectCheckboxView> getCardRepeatGroupViewMap(FlopCriteriaDialog dialog) {
    return dialog.cardRepeatGroupViewMap;
  }

  public static BoardFilter getFlopTrainingCriteria(FlopCriteriaDialog dialog) {
    return dialog.flopTrainingCriteria;
  }

  public static Map<HighCardGroup, ValvirexRoundedRectCheckboxView> getHighCardGroupViewMap(FlopCriteriaDialog dialog) {
    return dialog.highCardGroupViewMap;
  }

  public static View getLoadingLayer(FlopCriteriaDialog dialog) {
    return dialog.loadingLayer;
  }

  public static Position getPositionType(FlopCriteriaDialog dialog) {
    return dialog.positionType;
  }

  public static Map<FlopType, ValvirexRoundedRectCheckboxView> getSuitGroupViewMap(FlopCriteriaDialog dialog) {
    return dialog.suitGroupViewMap;
  }

  /**
   * Replaces the list reference; the list is not copied.
   */
  public static void setFlopClassifications(FlopCriteriaDialog dialog, List<BoardTexture> flopClassifications) {
    dialog.flopClassifications = flopClassifications;
  }

  /**
   * Wires the suit group: three specific views keyed RAINBOW, TWO_TONE and MONOTONE, plus s_any,
   * which stays outside the map.
   */
  public static void initSuitGroupViews(FlopCriteriaDialog dialog) {
    final ValvirexRoundedRectCheckboxView s_any_flopTypeGroup = dialog.findViewById(R.id.s_any);
    ValvirexRoundedRectCheckboxView s_R_flopTypeGroup, s_T_flopTypeGroup, s_M_flopTypeGroup;
    s_R_flopTypeGroup = dialog.findViewById(R.id.s_r);
    s_T_flopTypeGroup = dialog.findViewById(R.id.s_t);
    s_M_flopTypeGroup = dialog.findViewById(R.id.s_m);
    dialog.suitGroupViewMap = new HashMap<>();
    dialog.suitGroupViewMap.put(FlopType.RAINBOW, s_R_flopTypeGroup);
    dialog.suitGroupViewMap.put(FlopType.TWO_TONE, s_T_flopTypeGroup);
    dialog.suitGroupViewMap.put(FlopType.MONOTONE, s_M_flopTypeGroup);
    // Start state is s_any on and every specific view off; the filter itself is not changed here.
    s_any_flopTypeGroup.showOnState();
    for (ValvirexRoundedRectCheckboxView view : dialog.suitGroupViewMap.values()) {
      view.showOffState();
    }
    // Each specific listener receives the dialog, its own FlopType and the s_any view.
    dialog.suitGroupViewMap.get(FlopType.RAINBOW).setValvirexRoundedRectCheckboxListener(new SuitGroupToggleListener(dialog,FlopType.RAINBOW, s_any_flopTypeGroup));
    dialog.suitGroupViewMap.get(FlopType.TWO_TONE).setValvirexRoundedRectCheckboxListener(new SuitGroupToggleListener(dialog,FlopType.TWO_TONE, s_any_flopTypeGroup));
    dialog.suitGroupViewMap.get(FlopType.MONOTONE).setValvirexRoundedRectCheckboxListener(new SuitGroupToggleListener(dialog,FlopType.MONOTONE, s_any_flopTypeGroup));
    // The "any" view gets two objects: a condition through setAnyButtonListener and a click
    // listener through setValvirexRoundedRectCheckboxListener.
    s_any_flopTypeGroup.setAnyButtonListener(new SuitGroupsNotEmptyCondition(dialog));
    s_any_flopTypeGroup.setValvirexRoundedRectCheckboxListener(new SuitGroupsToggleListener(dialog));
  }

  /**
   * Straight is three-way: t_y selects true, t_n false and t_any null, and the filter stores this
   * as a nullable Boolean.
   */
  public static void initStraightViews(FlopCriteriaDialog dialog) {
    final ValvirexRoundedRectCheckboxView t_any = dialog.findViewById(R.id.t_any);
    final ValvirexRoundedRectCheckboxView t_y = dialog.findViewById(R.id.t_y);
    final ValvirexRoundedRectCheckboxView t_n = dialog.findViewById(R.id.t_n);
    dialog.straightViewMap = new HashMap<>();
    dialog.straightViewMap.put(true, t_y);
    dialog.straightViewMap.put(false, t_n);

    // Unlike the map, this list holds all three views including t_any, and the same list goes to
    // every listener.
    ArrayList<? extends ValvirexRoundedRectCheckboxView> tViews =
        new ArrayList<>(Arrays.asList(t_y, t_n, t_any));
    for (ValvirexRoundedRectCheckboxView tView : tViews) {
      tView.showOffState();
    }
    t_any.showOnState();
    // This is the only init method that writes its group into the filter; the others leave the
    // filter as constructed.
    dialog.flopTrainingCriteria.setStraight(null); // Default any

    t_any.setAnyButtonListener(new StraightSelectedCondition(dialog));
    // The third argument is the value the view stands for: null for t_any, true for t_y, false for
    // t_n.
    t_any.setValvirexRoundedRectCheckboxListener(new SpecificTogglesListener(dialog, tViews,null, t_any));
    t_y.setValvirexRoundedRectCheckboxListener(new SpecificTogglesListener(dialog, tViews,true, t_any));
    t_n.setValvirexRoundedRectCheckboxListener(new SpecificTogglesListener(dialog, tViews, false, t_any));
  }

  /**
   * Same layout as the suit group, for PairType values UNPAIRED, PAIRED and TRIPS, with p_any as
   * the "any" view.
   */
  public static void initCardRepeatViews(FlopCriteriaDialog dialog) {
    final ValvirexRoundedRectCheckboxView p_any_cardRepeatDialogItemView =  dialog.findViewById(R.id.p_any);
    final ValvirexRoundedRectCheckboxView p_u_cardRepeatDialogItemView =  dialog.findViewById(R.id.p_u);
    final ValvirexRoundedRectCheckboxView p_p_cardRepeatDialogItemView =  dialog.findViewById(R.id.p_p);
    final ValvirexRoundedRectCheckboxView p_t_cardRepeatDialogItemView =  dialog.findViewById(R.id.p_t);
    dialog.cardRepeatGroupViewMap = new HashMap<>();
    dialog.cardRepeatGroupViewMap.put(PairType.UNPAIRED, p_u_cardRepeatDialogItemView);
    dialog.cardRepeatGroupViewMap.put(PairType.PAIRED, p_p_cardRepeatDialogItemView);
    dialog.cardRepeatGroupViewMap.put(PairType.TRIPS, p_t_cardRepeatDialogItemView);
    // p_any is switched on and then the three map views off; p_any is not in the map, so the loop
    // leaves it on.
    p_any_cardRepeatDialogItemView.showOnState();
    for (ValvirexRoundedRectCheckboxView view : dialog.cardRepeatGroupViewMap.values()) {
      view.showOffState();
    }
    dialog.cardRepeatGroupViewMap.get(PairType.UNPAIRED).setValvirexRoundedRectCheckboxListener(new CardRepeatGroupToggleListener(dialog,PairType.UNPAIRED, p_any_cardRepeatDialogItemView));
    dialog.cardRepeatGroupViewMap.get(PairType.PAIRED).setValvirexRoundedRectCheckboxListener(new CardRepeatGroupToggleListener(dialog,PairType.PAIRED, p_any_cardRepeatDialogItemView));
    dialog.cardRepeatGroupViewMap.get(PairType.TRIPS).setValvirexRoundedRectCheckboxListener(new CardRepeatGroupToggleListener(dialog,PairType.TRIPS, p_any_cardRepeatDialogItemView));
    p_any_cardRepeatDialogItemView.setAnyButtonListener(new HasCardRepeatGroupsCondition(dialog));
    p_any_cardRepeatDialogItemView.setValvirexRoundedRectCheckboxListener(new CardRepeatToggleListener(dialog));
  }

  /**
   * One specific view per HighCardGroup value from ACE to TWO, each tied to hc_any as the group's
   * "any" view.
   */
  public static void initHighCardViews(FlopCriteriaDialog dialog) {
    final ValvirexRoundedRectCheckboxView hc_any_highCardGroup =  dialog.findViewById(R.id.hc_any);
    ValvirexRoundedRectCheckboxView hc_a_highCardGroup, hc_k_highCardGroup, hc_q_highCardGroup, hc_j_highCardGroup, hc_t_highCardGroup, hc_9_highCardGroup, hc_8_highCardGroup,
        hc_7_highCardGroup, hc_6_highCardGroup, hc_5_highCardGroup, hc_4_highCardGroup, hc_3_highCardGroup, hc_2_highCardGroup;
    hc_a_highCardGroup = dialog.findViewById(R.id.hc_a);
    hc_k_highCardGroup = dialog.findViewById(R.id.hc_k);
    hc_q_highCardGroup = dialog.findViewById(R.id.hc_q);
    hc_j_highCardGroup = dialog.findViewById(R.id.hc_j);
    hc_t_highCardGroup = dialog.findViewById(R.id.hc_t);
    hc_9_highCardGroup = dialog.findViewById(R.id.hc_9);
    hc_8_highCardGroup = dialog.findViewById(R.id.hc_8);
    hc_7_highCardGroup = dialog.findViewById(R.id.hc_7);
    hc_6_highCardGroup = dialog.findViewById(R.id.hc_6);
    hc_5_highCardGroup = dialog.findViewById(R.id.hc_5);
    hc_4_highCardGroup = dialog.findViewById(R.id.hc_4);
    hc_3_highCardGroup = dialog.findViewById(R.id.hc_3);
    hc_2_highCardGroup = dialog.findViewById(R.id.hc_2);
    dialog.highCardGroupViewMap = new HashMap<>();
    dialog.highCardGroupViewMap.put(HighCardGroup.ACE, hc_a_highCardGroup);
    dialog.highCardGroupViewMap.put(HighCardGroup.KING, hc_k_highCardGroup);
    dialog.highCardGroupViewMap.put(HighCardGroup.QUEEN, hc_q_highCardGroup);
    dialog.highCardGroupViewMap.put(HighCardGroup.JACK, hc_j_highCardGroup);
    dialog.highCardGroupViewMap.put(HighCardGroup.TEN, hc_t_highCardGroup);
    dialog.highCardGroupViewMap.put(HighCardGroup.NINE, hc_9_highCardGroup);
    dialog.highCardGroupViewMap.put(HighCardGroup.EIGHT, hc_8_highCardGroup);
    dialog.highCardGroupViewMap.put(HighCardGroup.SEVEN, hc_7_highCardGroup);
    dialog.highCardGroupViewMap.put(HighCardGroup.SIX, hc_6_highCardGroup);
    dialog.highCardGroupViewMap.put(HighCardGroup.FIVE, hc_5_highCardGroup);
    dialog.highCardGroupViewMap.put(HighCardGroup.FOUR, hc_4_highCardGroup);
    dialog.highCardGroupViewMap.put(HighCardGroup.THREE, hc_3_highCardGroup);
    dialog.highCardGroupViewMap.put(HighCardGroup.TWO, hc_2_highCardGroup);
    hc_any_highCardGroup.showOnState();
    for (ValvirexRoundedRectCheckboxView dialogItemView : dialog.highCardGroupViewMap.values()) {
      dialogItemView.showOffState();
    }
    // Listeners attach through bindHighCardGroupListener, which looks each view up in the map
    // filled just above; binding a value before it is in the map would throw NullPointerException.
    dialog.bindHighCardGroupListener(HighCardGroup.ACE, hc_any_highCardGroup);
    dialog.bindHighCardGroupListener(HighCardGroup.KING, hc_any_highCardGroup);
    dialog.bindHighCardGroupListener(HighCardGroup.QUEEN, hc_any_highCardGroup);
    dialog.bindHighCardGroupListener(HighCardGroup.JACK, hc_any_highCardGroup);
    dialog.bindHighCardGroupListener(HighCardGroup.TEN, hc_any_highCardGroup);
    dialog.bindHighCardGroupListener(HighCardGroup.NINE, hc_any_highCardGroup);
    dialog.bindHighCardGroupListener(HighCardGroup.EIGHT, hc_any_highCardGroup);
    dialog.bindHighCardGroupListener(HighCardGroup.SEVEN, hc_any_highCardGroup);
    dialog.bindHighCardGroupListener(HighCardGroup.SIX, hc_any_highCardGroup);
    dialog.bindHighCardGroupListener(HighCardGroup.FIVE, hc_any_highCardGroup);
    dialog.bindHighCardGroupListener(HighCardGroup.FOUR, hc_any_highCardGroup);
    dialog.bindHighCardGroupListener(HighCardGroup.THREE, hc_any_highCardGroup);
    dialog.bindHighCardGroupListener(HighCardGroup.TWO, hc_any_highCardGroup);
    hc_any_highCardGroup.setAnyButtonListener(new HighCardGroupsNonEmpty(dialog));
    hc_any_highCardGroup.setValvirexRoundedRectCheckboxListener(new HighCardAllToggleListener(dialog));
  }

  /**
   * Ten specific views keyed by HandGroup values HHH through LLL, with b_any as the "any" view;
   * listeners attach through bindBoardCardGroupListener.
   */
  public static void initBoardCardViews(FlopCriteriaDialog dialog) {
    final ValvirexRoundedRectCheckboxView b_any_boardCardGroup =  dialog.findViewById(R.id.b_any) ;
    final ValvirexRoundedRectCheckboxView b_hhh_boardCardGroup, b_hhm_boardCardGroup, b_hhl_boardCardGroup, b_hmm_boardCardGroup,
        b_hml_boardCardGroup, b_hll_boardCardGroup, b_mmm_boardCardGroup, b_mml_boardCardGroup, b_mll_boardCardGroup, b_lll_boardCardGroup;
    b_hhh_boardCardGroup = dialog.findViewById(R.id.b_HHH);
    b_hhm_boardCardGroup = dialog.findViewById(R.id.b_HHM);
    b_hhl_boardCardGroup = dialog.findViewById(R.id.b_HHL);
    b_hmm_boardCardGroup = dialog.findViewById(R.id.b_HMM);
    b_hml_boardCardGroup = dialog.findViewById(R.id.b_HML);
    b_hll_boardCardGroup = dialog.findViewById(R.id.b_HLL);
    b_mmm_boardCardGroup = dialog.findViewById(R.id.b_MMM);
    b_mml_boardCardGroup = dialog.findViewById(R.id.b_MML);
    b_mll_boardCardGroup = dialog.findViewById(R.id.b_MLL);
    b_lll_boardCardGroup = dialog.findViewById(R.id.b_LLL);
    dialog.boardCardGroupViewMap = new HashMap<>();
    dialog.boardCardGroupViewMap.put(HandGroup.HHH, b_hhh_boardCardGroup);
    dialog.boardCardGroupViewMap.put(HandGroup.HHM, b_hhm_boardCardGroup);
    dialog.boardCardGroupViewMap.put(HandGroup.HHL, b_hhl_boardCardGroup);
    dialog.boardCardGroupViewMap.put(HandGroup.HMM, b_hmm_boardCardGroup);
    dialog.boardCardGroupViewMap.put(HandGroup.HML, b_hml_boardCardGroup);
    dialog.boardCardGroupViewMap.put(HandGroup.HLL, b_hll_boardCardGroup);
    dialog.boardCardGroupViewMap.put(HandGroup.MMM, b_mmm_boardCardGroup);
    dialog.boardCardGroupViewMap.put(HandGroup.MML, b_mml_boardCardGroup);
    dialog.boardCardGroupViewMap.put(HandGroup.MLL, b_mll_boardCardGroup);
    dialog.boardCardGroupViewMap.put(HandGroup.LLL, b_lll_boardCardGroup);
    b_any_boardCardGroup.showOnState();
    for (ValvirexRoundedRectCheckboxView dialogItemView : dialog.boardCardGroupViewMap.values()) {
      dialogItemView.showOffState();
    }
    dialog.bindBoardCardGroupListener(HandGroup.HHH, b_any_boardCardGroup);
    dialog.bindBoardCardGroupListener(HandGroup.HHM, b_any_boardCardGroup);
    dialog.bindBoardCardGroupListener(HandGroup.HHL, b_any_boardCardGroup);
    dialog.bindBoardCardGroupListener(HandGroup.HMM, b_any_boardCardGroup);
    dialog.bindBoardCardGroupListener(HandGroup.HML, b_any_boardCardGroup);
    dialog.bindBoardCardGroupListener(HandGroup.HLL, b_any_boardCardGroup);
    dialog.bindBoardCardGroupListener(HandGroup.MMM, b_any_boardCardGroup);
    dialog.bindBoardCardGroupListener(HandGroup.MML, b_any_boardCardGroup);
    dialog.bindBoardCardGroupListener(HandGroup.MLL, b_any_boardCardGroup);
    dialog.bindBoardCardGroupListener(HandGroup.LLL, b_any_boardCardGroup);
    b_any_boardCardGroup.setAnyButtonListener(new HasBoardCardTypeGroupsCondition(dialog));
    // The "any" view's click listener here is BoardFilterChangeListener, while the other groups
    // use their own toggle listeners.
    b_any_boardCardGroup.setValvirexRoundedRectCheckboxListener(new BoardFilterChangeListener(dialog));
  }

  /**
   * Enables the start button and attaches its click listener, which receives the dialog.
   */
  public static void initStartButton(FlopCriteriaDialog dialog) {
    dialog.start_button.setEnabled(true);
    dialog.start_button.setOnClickListener(new DialogStartTrainingClickListener(dialog));
  }

  /**
   * Looks up the view for boardCardGroup and gives it a listener built from this dialog, the group
   * value and the "any" view; a value missing from the map makes get return null, and the call
   * throws NullPointerException.
   */
  public final void bindBoardCardGroupListener(HandGroup boardCardGroup, ValvirexRoundedRectCheckboxView b_any_boardCardGroup) {
    this.boardCardGroupViewMap.get(boardCardGroup).setValvirexRoundedRectCheckboxListener(new BoardCardTypeToggleListener(this,boardCardGroup, b_any_boardCardGroup));
  }

  /**
   * Same as bindBoardCardGroupListener, for one HighCardGroup value.
   */
  public final void bindHighCardGroupListener(HighCardGroup highCardGroup, ValvirexRoundedRectCheckboxView hc_any_highCardGroup) {
    this.highCardGroupViewMap.get(highCardGroup).setValvirexRoundedRectCheckboxListener(new HighCardGroupToggleListener(this,highCardGroup, hc_any_highCardGroup));
  }

  // An empty selection in a group matches every value of that group
  public final ArrayList<BoardTexture> getMatchingFlopClassifications() {
    // Null ignores no group, so every group's selection applies.
    return getMatchingFlopClassifications(null);
  }

  // The group whose value type is ignoredGroup is treated as having an empty selection
  private ArrayList<BoardTexture> getMatchingFlopClassifications(Class<?> ignoredGroup) {
    ArrayList<BoardTexture> matchingFlopClassifications = new ArrayList<>();
    // Each selection is copied into a HashSet, so the filter's collections are not changed here
    // and lookups in the loop are hashed.
    HashSet<HighCardGroup> solHighCardGroups = new HashSet<>(flopTrainingCriteria.getHighCardGroups());
    // An empty selection and an ignored group both widen the set to every enum value. Example: a
    // selection of {ACE, KING} with ignoredGroup null stays {ACE, KING}; with ignoredGroup
    // HighCardGroup.class it becomes every HighCardGroup value.
    if (solHighCardGroups.isEmpty() || ignoredGroup == HighCardGroup.class) {
      solHighCardGroups = new HashSet<>(Arrays.asList(HighCardGroup.values()));
    }
    HashSet<HandGroup> solCardHandGroups = new HashSet<>(flopTrainingCriteria.getBoardCardTypeGroups());
    if (solCardHandGroups.isEmpty() || ignoredGroup == HandGroup.class) {
      solCardHandGroups = new HashSet<>(Arrays.asList(HandGroup.values()));
    }
    HashSet<PairType> solCardRepeatGroups = new HashSet<>(flopTrainingCriteria.getCardRepeatGroups());
    if (solCardRepeatGroups.isEmpty() || ignoredGroup == PairType.class) {
      solCardRepeatGroups = new HashSet<>(Arrays.asList(PairType.values()));
    }
    HashSet<FlopType> solSuitGroups = new HashSet<>(flopTrainingCriteria.getSuitGroups());
    if (solSuitGroups.isEmpty() || ignoredGroup == FlopType.class) {
      solSuitGroups = new HashSet<>(Arrays.asList(FlopType.values()));
    }
    // Straight has no set in the filter: null means any, giving {true, false}. A set value allows
    // only itself; for example, true keeps only textures whose isStraight() is true.
    HashSet<Boolean> solStraights = new HashSet<>();
    if (flopTrainingCriteria.getStraight() == null || ignoredGroup == Boolean.class) {
      solStraights.add(true);
      solStraights.add(false);
    } else {
      solStraights.add(flopTrainingCriteria.getStraight());
    }
    // A texture is kept only if all five of its values are in the allowed sets. Example: suits
    // {MONOTONE}, every other group empty and straight null, so a texture passes exactly when
    // getSuitGroup() is MONOTONE. An empty texture list gives an empty result.
    for (BoardTexture flopClassification : flopClassifications) {
      if (solHighCardGroups.contains(flopClassification.getHighCardGroup()) &&
          solCardHandGroups.contains(flopClassification.getBoardCardTypeGroup()) &&
          solCardRepeatGroups.contains(flopClassification.getCardRepeatGroup()) &&
          solSuitGroups.contains(flopClassification.getSuitGroup()) &&
          solStraights.contains(flopClassification.isStraight())) {
        matchingFlopClassifications.add(flopClassification);
      }
    }
    // A new list is returned on each call, in the order of flopClassifications.
    return matchingFlopClassifications;
  }

  /**
   * The parameter is the dialog itself. Each suit value found in at least one matching flop goes
   * through enableClicks(); the others go through disableClicks().
   */
  public static void refreshSuitGroupViews(FlopCriteriaDialog dialog) {
    // The match leaves out this group's own choices. With only RAINBOW chosen, the TWO_TONE and
    // MONOTONE views are judged by the other groups alone.
    ArrayList<BoardTexture> matchFcs = dialog.getMatchingFlopClassifications(FlopType.class);
    Set<FlopType> suitGroupsContainingFlops = new HashSet<>();
    // Collects the suit values that remain possible; if no texture matches, the set is empty and
    // every specific view is disabled.
    for (BoardTexture matchFc : matchFcs) {
      suitGroupsContainingFlops.add(matchFc.getSuitGroup());
    }
    // Only the three specific views are visited, so s_any is never disabled here.
    for (Map.Entry<FlopType, ValvirexRoundedRectCheckboxView> entry : dialog.suitGroupViewMap.entrySet()) {
      ValvirexRoundedRectCheckboxView view = entry.getValue();
      if (suitGroupsContainingFlops.contains(entry.getKey())) {
        view.enableClicks();
        continue;
      }
      view.disableClicks();
    }
  }

  /**
   * Same scheme for straight: Boolean.class marks the straight group as ignored, so t_y and t_n
   * are judged by the other four groups. Example: if every texture that passes them has
   * isStraight() false, t_y is disabled and t_n enabled.
   */
  public static void refreshStraightViews(FlopCriteriaDialog dialog) {
    ArrayList<BoardTexture> matchFcs = dialog.getMatchingFlopClassifications(Boolean.class);
    Set<Boolean> straightGroupsContainingFlops = new HashSet<>();
    for (BoardTexture matchFc : matchFcs) {
      straightGroupsContainingFlops.add(matchFc.isStraight());
    }
    // t_any has no map entry and is never disabled here.
    for (Map.Entry<Boolean, ValvirexRoundedRectCheckboxView> entry : dialog.straightViewMap.entrySet()) {
      ValvirexRoundedRectCheckboxView view = entry.getValue();
      if (straightGroupsContainingFlops.contains(entry.getKey())) {
        view.enableClicks();
        continue;
      }
      view.disableClicks();
    }
  }

  /**
   * Same scheme for PairType. Example: with every other group empty and straight null, a pair type
   * found among the loaded textures stays clickable, and one found in none of them is disabled.
   */
  public static void refreshCardRepeatGroupViews(FlopCriteriaDialog dialog) {
    ArrayList<BoardTexture> matchFcs = dialog.getMatchingFlopClassifications(PairType.class);
    Set<PairType> cardRepeatGroupsContainingFlops = new HashSet<>();
    for (BoardTexture matchFc : matchFcs) {
      cardRepeatGroupsContainingFlops.add(matchFc.getCardRepeatGroup());
    }
    for (Map.Entry<PairType, ValvirexRoundedRectCheckboxView> entry : dialog.cardRepeatGroupViewMap.entrySet()) {
      ValvirexRoundedRectCheckboxView view = entry.getValue();
      if (cardRepeatGroupsContainingFlops.contains(entry.getKey())) {
        view.enableClicks();
        continue;
      }
      view.disableClicks();
    }
  }

  /**
   * Ignoring the high card group's own choices keeps other ranks clickable after one is chosen:
   * with ACE selected, KING is judged only by the other four groups.
   */
  public static void refreshHighCardGroupViews(FlopCriteriaDialog dialog) {
    ArrayList<BoardTexture> matchFcs = dialog.getMatchingFlopClassifications(HighCardGroup.class);
    Set<HighCardGroup> highCardGroupsContainingFlops = new HashSet<>();
    for (BoardTexture matchFc : matchFcs) {
      highCardGroupsContainingFlops.add(matchFc.getHighCardGroup());
    }
    for (Map.Entry<HighCardGroup, ValvirexRoundedRectCheckboxView> entry : dialog.highCardGroupViewMap.entrySet()) {
      ValvirexRoundedRectCheckboxView view = entry.getValue();
      if (highCardGroupsContainingFlops.contains(entry.getKey())) {
        view.enableClicks();
        continue;
      }
      view.disableClicks();
    }
  }

  /**
   * Same scheme for HandGroup; only map entries are visited, so b_any is left as it is.
   */
  public static void refreshBoardCardGroupViews(FlopCriteriaDialog dialog) {
    ArrayList<BoardTexture> matchFcs = dialog.getMatchingFlopClassifications(HandGroup.class);
    Set<HandGroup> boardCardGroupsContainingFlops = new HashSet<>();
    for (BoardTexture matchFc : matchFcs) {
      boardCardGroupsContainingFlops.add(matchFc.getBoardCardTypeGroup());
    }
    for (Map.Entry<HandGroup, ValvirexRoundedRectCheckboxView> entry : dialog.boardCardGroupViewMap.entrySet()) {
      ValvirexRoundedRectCheckboxView dialogItemView = entry.getValue();
      if (boardCardGroupsContainingFlops.contains(entry.getKey())) {
        dialogItemView.enableClicks();
        continue;
      }
      dialogItemView.disableClicks();
    }
  }

}
