/*
 * Enumerates the actions a spot can offer. Each carries display labels, whether it has an amount
 * and whether it shows it, an Android color resource, a sort priority and an action-history
 * display flag.
 */
package com.calnenia.postflopplus.training.gto.eqev;

import com.calnenia.postflopplus.R;

public enum ActionType {

  /**
   * Priorities run from 1 to 6 in declaration order, so sorting by getPriorityOrder gives the same
   * order as the constants' ordinal.
   */
  FOLD("Fold", "fold", false, false, R.color.training_gto_details_range_selection_fold, 1, false, "F"),
  CHECK("Check", "check", false, false, R.color.training_gto_details_range_selection_check, 2, false, "X"),
  CALL("Call", "call", true, false, R.color.training_gto_details_range_selection_call, 3, false, "C"),

  /**
   * BET and RAISE share the abbreviated label "b", so that label alone cannot tell them apart.
   * They are the only two constants that set showAmount and actionHistoryShowFull.
   */
  BET("Bet", "b", true, true, R.color.training_gto_details_range_selection_bet_2, 4, true, "B"),
  RAISE("Raise", "b", true, true, R.color.training_gto_details_range_selection_bet_1, 5, true, "R"),

  /**
   * CALL and ALLIN both have an amount but do not show it.
   */
  ALLIN("All In", "all in", true, false, R.color.training_gto_details_range_selection_bet_0, 6, false, "All In");

  private ActionType(String label, String abbreviatedLabel, boolean hasAmount, boolean showAmount, int colorResourceId, Integer priorityOrder, boolean actionHistoryShowFull, String oneCharacterLabel) {
    this.priorityOrder = priorityOrder;
    this.abbreviatedLabel = abbreviatedLabel;
    this.showAmount = showAmount;
    this.colorResourceId = colorResourceId;
    this.label = label;
    this.hasAmount = hasAmount;
    this.actionHistoryShowFull = actionHistoryShowFull;
    this.oneCharacterLabel = oneCharacterLabel;
  }

  private String oneCharacterLabel;

  public String getOneCharacterLabel() {
    return oneCharacterLabel;
  }

  private Integer priorityOrder;

  public Integer getPriorityOrder() {
    return priorityOrder;
  }

  private boolean actionHistoryShowFull;

  public boolean isActionHistoryShowFull() {
    return actionHistoryShowFull;
  }

  private final int colorResourceId;

  /**
   * To get the color do getResources().getColor(type.getColorResourceId()) color
   */
  public int getColorResourceId() {
    return colorResourceId;
  }

  private String abbreviatedLabel;

  public String getAbbreviatedLabel() {
    return abbreviatedLabel;
  }

  private String label;

  public String getLabel() {
    return label;
  }

  /**
   * Whether this action type carries an amount
   */
  private final boolean hasAmount;

  public boolean isHasAmount() {
    return hasAmount;
  }

  public boolean isShowAmount() {
    return showAmount;
  }

  private final boolean showAmount;
}
