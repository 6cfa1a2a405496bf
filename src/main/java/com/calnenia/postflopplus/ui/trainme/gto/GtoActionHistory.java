/*
 * Holds one recorded action in a GTO training hand: who acted, the action type, amount, bet size,
 * pip, EV, the solver frequency and range cells, plus weighted-frequency figures, each paired with
 * a flag saying whether it is supported. Two constructors fill it. The first takes the players'
 * actions and starts with no available decisions. The second takes the graded side instead
 * (available decisions, best-decision flag and result type) and starts with no player actions.
 * Node IDs are colon-separated paths, which getParentNodeId trims by one segment, and
 * getOtherAvailableDecisions filters the available decisions against this entry's own action and
 * amount.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.hand.ActionType;
import com.calnenia.postflopplus.player.BetPercentage;
import com.calnenia.postflopplus.player.ExpectedValue;
import com.calnenia.postflopplus.player.Frequency;
import com.calnenia.postflopplus.player.Stacksize;
import com.calnenia.postflopplus.range.RangeHand;
import com.calnenia.postflopplus.spots.AvailableSpotRangeCell;
import com.calnenia.postflopplus.training.AvailableDecision;
import com.calnenia.postflopplus.training.GtoAssessmentResultType;
import com.calnenia.postflopplus.training.PlayerAction;
import com.calnenia.postflopplus.training.WeightedFrequency;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class GtoActionHistory {

  private final String nodeId;
  private final BetPercentage betSizePercent;
  private final Frequency frequency;
  /**
   * Not final, but no method here changes it after construction; only the second constructor can
   * set it to true.
   */
  private boolean bestDecision;
  private final GtoActionPlayer player;
  private final ActionType actionType;
  private final Stacksize amount;
  private final Stacksize pip;
  private final ExpectedValue ev;
  /**
   * The second constructor stores the caller's list as given, which may be null until
   * getAvailableDecisions replaces it with an empty list.
   */
  private List<AvailableDecision> availableDecisions;
  /**
   * The first constructor stores the caller's list as given, possibly null; getPlayerActions
   * replaces null with an empty list on first read.
   */
  private List<PlayerAction> playerActions;
  private final Map<RangeHand, AvailableSpotRangeCell> rangeCells;
  private final Map<RangeHand, AvailableSpotRangeCell> weightedFrequencyRangesSplitsByHand;
  /**
   * Stays null for entries built by the first constructor, which never assigns it.
   */
  private GtoAssessmentResultType resultType;
  private final WeightedFrequency weightedFrequency;
  private final boolean weightedFrequencySupported;
  private final boolean weightedFrequencyRangesSplitsSupported;
  private final Float weightedAverageRangeActionFrequency;
  private final Float weightedTotalCombosRangeActionFrequency;
  private final boolean weightedAverageRangeActionFrequencySupported;

  /**
   * Entry built from player actions: bestDecision starts false, resultType is left null and the
   * decision list starts empty.
   */
  public  GtoActionHistory(
          GtoActionPlayer player,
          ActionType actionType,
          Stacksize amount,
          BetPercentage betSizePercent,
          Stacksize pip,
          float ev,
          Frequency frequency,
          Map<RangeHand,AvailableSpotRangeCell> rangeCells,
          Map<RangeHand,AvailableSpotRangeCell> weightedFrequencyRangesSplitsByHand,
          List<PlayerAction> playerActions,
          WeightedFrequency weightedFrequency,
          boolean weightedFrequencySupported,
          boolean weightedFrequencyRangesSplitsSupported,
          Float weightedAverageRangeActionFrequency,
          Float weightedTotalCombosRangeActionFrequency,
          boolean weightedAverageRangeActionFrequencySupported,
          String nodeId) {

    this.nodeId = nodeId;
    this.weightedFrequencyRangesSplitsSupported = weightedFrequencyRangesSplitsSupported;
    this.weightedFrequencyRangesSplitsByHand = weightedFrequencyRangesSplitsByHand;
    this.betSizePercent = betSizePercent;
    this.rangeCells = rangeCells;
    this.frequency = frequency;
    this.bestDecision = false;
    this.player = player;
    this.actionType = actionType;
    this.amount = amount;
    this.pip = pip;
    // The raw float is wrapped in a new ExpectedValue here, so getEv never returns null.
    this.ev = new ExpectedValue(ev);
    this.availableDecisions = new ArrayList<>();
    this.playerActions = playerActions;
    this.weightedFrequency = weightedFrequency;
    this.weightedFrequencySupported = weightedFrequencySupported;
    this.weightedAverageRangeActionFrequency = weightedAverageRangeActionFrequency;
    this.weightedTotalCombosRangeActionFrequency = weightedTotalCombosRangeActionFrequency;
    this.weightedAverageRangeActionFrequencySupported = weightedAverageRangeActionFrequencySupported;
  }

  // Who,What,Ev
  public GtoActionHistory(GtoActionPlayer player,
                          ActionType actionType,
                          Stacksize amount,
                          BetPercentage betSizePercent,
                          Stacksize pip,
                          float ev,
                          List<AvailableDecision> availableDecisions,
                          boolean bestDecision,
                          GtoAssessmentResultType resultType,
                          Frequency frequency,
                          Map<RangeHand,AvailableSpotRangeCell> rangeCells,
                          Map<RangeHand,AvailableSpotRangeCell> weightedFrequencyRangesSplitsByHand,
                          WeightedFrequency weightedFrequency,
                          boolean weightedFrequencySupported,
                          boolean weightedFrequencyRangesSplitsSupported,
                          Float weightedAverageRangeActionFrequency,
                          Float weightedTotalCombosRangeActionFrequency,
                          boolean weightedAverageRangeActionFrequencySupported,
                          String nodeId) {
    // Entry built from a graded decision: availableDecisions, bestDecision and resultType come
    // from the caller, while playerActions starts as a fresh empty list.
    this.nodeId = nodeId;
    this.weightedFrequencyRangesSplitsSupported = weightedFrequencyRangesSplitsSupported;
    this.weightedFrequencyRangesSplitsByHand = weightedFrequencyRangesSplitsByHand;
    this.weightedFrequencySupported = weightedFrequencySupported;
    this.weightedFrequency = weightedFrequency;
    this.betSizePercent = betSizePercent;
    this.rangeCells = rangeCells;
    this.frequency = frequency;
    this.bestDecision = bestDecision;
    this.player = player;
    this.actionType = actionType;
    this.amount = amount;
    this.pip = pip;
    this.ev = new ExpectedValue(ev);
    this.availableDecisions = availableDecisions;
    this.resultType = resultType;
    this.playerActions = new ArrayList<>();
    this.weightedAverageRangeActionFrequency = weightedAverageRangeActionFrequency;
    this.weightedTotalCombosRangeActionFrequency = weightedTotalCombosRangeActionFrequency;
    this.weightedAverageRangeActionFrequencySupported = weightedAverageRangeActionFrequencySupported;
  }

  public String getNodeId() {
    return nodeId;
  }

  /**
   * Drops the last colon-separated segment of the node ID, e.g. "a:b:c" gives "a:b". A
   * single-segment ID such as "a" gives the empty string, and a null or blank ID gives null.
   */
  public String getParentNodeId() {
    if (StringUtils.isBlank(getNodeId())) {
      return null;
    }
    // String.split drops trailing empty segments, so "a:b:" splits to [a, b] and the parent
    // becomes "a". A LinkedList is used so removeLast can drop the final segment.
    LinkedList<String> parts = new LinkedList<>(Arrays.asList(nodeId.split(":")));
    parts.removeLast();
    return StringUtils.join(parts,":");
  }

  public Float getWeightedAverageRangeActionFrequency() {
    return weightedAverageRangeActionFrequency;
  }

  public Float getWeightedTotalCombosRangeActionFrequency() {
    return weightedTotalCombosRangeActionFrequency;
  }

  public boolean isWeightedAverageRangeActionFrequencySupported() {
    return weightedAverageRangeActionFrequencySupported;
  }

  public boolean isWeightedFrequencyRangesSplitsSupported() {
    return weightedFrequencyRangesSplitsSupported;
  }

  public Map<RangeHand, AvailableSpotRangeCell> getWeightedFrequencyRangesSplitsByHand() {
    return weightedFrequencyRangesSplitsByHand;
  }

  public boolean isWeightedFrequencySupported() {
    return weightedFrequencySupported;
  }

  public WeightedFrequency getWeightedFrequency() {
    return weightedFrequency;
  }

  /**
   * Lazily replaces a null list with an empty one and keeps it, so callers always get a non-null
   * list and later additions to it are retained.
   */
  public List<PlayerAction> getPlayerActions() {
    if ( playerActions == null ) {
      playerActions = new ArrayList<>();
    }
    return playerActions;
  }

  public BetPercentage getBetSizePercent() {
    return betSizePercent;
  }

  public Map<RangeHand, AvailableSpotRangeCell> getRangeCells() {
    return rangeCells;
  }

  public Frequency getFrequency() {
    return frequency;
  }

  public GtoAssessmentResultType getResultType() {
    return resultType;
  }

  public boolean isBestDecision() {
    return bestDecision;
  }

  public List<AvailableDecision> getAvailableDecisions() {
    if ( availableDecisions == null ) {
      availableDecisions = new ArrayList<>();
    }
    return availableDecisions;
  }

  /**
   * Returns the alternatives to the action actually taken. For example, if this entry is a bet of
   * 5 and the available decisions are check, bet 5 and bet 10, the result is check and bet 10.
   * Every entry matching both type and amount is skipped, so duplicates of the taken action are
   * all removed.
   */
  public List<AvailableDecision> getOtherAvailableDecisions() {
    List<AvailableDecision> otherDecisions = new ArrayList<>();
    // Ignore duplicate action and size
    for ( AvailableDecision availableDecision : getAvailableDecisions() ) {
      ActionType availableActionType = availableDecision.getHeroAction().getAction();
      Stacksize availableAmount = availableDecision.getHeroAction().getAmount();
      if ( availableActionType == actionType ) {
        // Null-safe amount match: two null amounts count as equal, so a check with no amount drops
        // every available check that also has none.
        if ( amount == null ? availableAmount == null : amount.equals(availableAmount) ) {
          continue;
        }
      }
      otherDecisions.add(availableDecision);
    }
    return otherDecisions;
  }

  public GtoActionPlayer getPlayer() {
    return player;
  }

  public ActionType getActionType() {
    return actionType;
  }

  public Stacksize getAmount() {
    return amount;
  }

  public Stacksize getPip() {
    return pip;
  }

  public ExpectedValue getEv() {
    return ev;
  }

}
