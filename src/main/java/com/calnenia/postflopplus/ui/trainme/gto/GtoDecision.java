/*
 * Holds one candidate action at a GTO decision point: action type, amount, bet size, chips put in,
 * expected value, solver frequency and range grids, plus optional weighted-frequency statistics,
 * each with its own support flag. The first constructor describes a point where the hero chooses
 * among availableDecisions and records whether this choice was best and its quality. The second
 * describes an action built from a list of player actions, with no best flag, no quality and an
 * empty decision list. getOtherAvailableDecisions filters the decision list down to the
 * alternatives. getParentNodeId derives the parent node's id from this node's colon-separated id.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import app.game.Decision;
import app.game.DecisionQuality;
import app.game.PlayerAction;
import app.game.WeightedFrequencies;
import app.model2.ActionType;
import app.valvirex.spot.HandRange;
import org.apache.commons.lang3.StringUtils;
import com.calnenia.postflopplus.player.Amount;
import com.calnenia.postflopplus.player.ExpectedValue;
import com.calnenia.postflopplus.player.Percentage;
import com.calnenia.postflopplus.player.PotFraction;
import hands.Hand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GtoDecision {

    private final PlayerInfo player;

    private final ActionType actionType;
    private final Amount amount;

    private final PotFraction betSizePercent;

    private final Amount pip;
    private final ExpectedValue ev;

    /**
     * Not final, so the lazy getter can replace a null list with an empty one.
     */
    private List<Decision> availableDecisions;

    private List<PlayerAction> playerActions;

    /**
     * Set only by the first constructor; the second always leaves it false.
     */
    private boolean bestDecision;

    /**
     * Null for objects built with the second constructor, which takes no quality.
     */
    private DecisionQuality resultType;

    private final Percentage frequency;

    private final Map<Hand, HandRange> rangeCells;

    /**
     * Each optional statistic below is paired with a Supported flag, and callers should test the
     * flag before reading the value, which may be null.
     */
    private final WeightedFrequencies weightedFrequency;
    private final boolean weightedFrequencySupported;

    // the proportion of the optimum range for this action that you've used
    private final Float weightedAverageRangeActionFrequency;

    // the number of combos you've used for this action
    private final Float weightedTotalCombosRangeActionFrequency;

    /**
     * Per-hand ranges with weighted splits, used when weightedFrequencyRangesSplitsSupported is
     * true; rangeCells holds the unsplit cells.
     */
    private final Map<Hand, HandRange> weightedFrequencyRangesSplitsByHand;
    private final boolean weightedFrequencyRangesSplitsSupported;

    private final boolean weightedAverageRangeActionFrequencySupported;

    private final String nodeId;

    public GtoDecision(PlayerInfo player,
                       ActionType actionType,
                       Amount amount,
                       PotFraction betSizePercent,
                       Amount pip,
                       float evFloat,
                       List<Decision> availableDecisions,
                       boolean bestDecision,
                       DecisionQuality decisionQuality,
                       Percentage frequency,
                       Map<Hand, HandRange> rangeCells,
                       Map<Hand, HandRange> weightedFrequencyRangesSplitsByHand,
                       WeightedFrequencies weightedFrequency,
                       boolean weightedFrequencySupported,
                       boolean weightedFrequencyRangesSplitsSupported,
                       Float weightedAverageRangeActionFrequency,
                       Float weightedTotalCombosRangeActionFrequency,
                       boolean weightedAverageRangeActionFrequencySupported,
                       String nodeId) {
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
        // The raw float is wrapped into an ExpectedValue here, so getEv never returns null.
        this.ev = new ExpectedValue(evFloat);
        this.availableDecisions = availableDecisions;
        this.resultType = decisionQuality;
        // Starts empty: this constructor has no player actions to record.
        this.playerActions = new ArrayList<>();

        this.weightedAverageRangeActionFrequency = weightedAverageRangeActionFrequency;
        // the actual number of combos you used that the solver suggested
        this.weightedTotalCombosRangeActionFrequency = weightedTotalCombosRangeActionFrequency;
        this.weightedAverageRangeActionFrequencySupported = weightedAverageRangeActionFrequencySupported;
    }

    public GtoDecision(PlayerInfo player,
                       ActionType actionType,
                       Amount amount,
                       PotFraction betSizePercent,
                       Amount pip,
                       float evFloat,
                       Percentage frequency,
                       Map<Hand, HandRange> rangeCells,
                       Map<Hand, HandRange> weightedFrequencyRangesSplitsByHand,
                       List<PlayerAction> playerActions,
                       WeightedFrequencies weightedFrequency,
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
        // The best-decision flag is fixed to false here, and resultType stays null.
        this.bestDecision = false;
        this.player = player;
        this.actionType = actionType;
        this.amount = amount;
        this.pip = pip;
        this.ev = new ExpectedValue(evFloat);
        // An empty, mutable list, so getAvailableDecisions and getOtherAvailableDecisions return
        // empty results for this kind of object.
        this.availableDecisions = new ArrayList<>();
        this.playerActions = playerActions;

        this.weightedFrequency = weightedFrequency;
        this.weightedFrequencySupported = weightedFrequencySupported;
        this.weightedAverageRangeActionFrequency = weightedAverageRangeActionFrequency;
        // the actual number of combos you used that the solver suggested
        this.weightedTotalCombosRangeActionFrequency = weightedTotalCombosRangeActionFrequency;
        this.weightedAverageRangeActionFrequencySupported = weightedAverageRangeActionFrequencySupported;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public Amount getAmount() {
        return amount;
    }

    /**
     * Turns a null list into a stored empty list and returns the stored instance itself, so
     * changes made by callers stay in this object.
     */
    public List<Decision> getAvailableDecisions() {
        if (this.availableDecisions == null) {
            this.availableDecisions = new ArrayList<>();
        }
        return availableDecisions;
    }

    public PotFraction getBetSizePercent() {
        return betSizePercent;
    }

    public ExpectedValue getEv() {
        return ev;
    }

    public Percentage getFrequency() {
        return frequency;
    }

    public String getNodeId() {
        return nodeId;
    }

    /**
     * Returns every available decision except the one matching this action. A match needs the same
     * action type, compared with ==, and either both amounts null or equal amounts. Example: this
     * is a bet of 5 and the options are check, bet 5 and bet 10, so the result is check and bet
     * 10. An option whose amount is non-null while this amount is null is kept.
     */
    public List<Decision> getOtherAvailableDecisions() {
        List<Decision> result = new ArrayList<>();
        for (Decision availableDecision : getAvailableDecisions()) {

            ActionType availableActionType = availableDecision.getHeroAction().getAction();
            Amount availableAmount = availableDecision.getHeroAction().getAmount();

            ActionType gtoDecisionActionType = this.actionType;
            Amount gtoDecisionAmount = this.amount;
            if (gtoDecisionActionType == availableActionType) {
                if (gtoDecisionAmount == null && availableAmount == null) {
                    // skip this option, as is the one we're dealing with in this object
                    continue;
                } else if (gtoDecisionAmount != null && gtoDecisionAmount.equals(availableAmount)) {
                    // skip this option, as is the one we're dealing with in this object
                    continue;
                }
            }

            // we have one that we're not dealing with, add to the list of "other" items
            result.add(availableDecision);
        }
        return result;
    }

    /**
     * Drops the last colon-separated token of nodeId. For example, "a:b:c" gives "a:b". An id with
     * no colon gives an empty string, and a null or blank id gives null.
     */
    public String getParentNodeId() {
        if (!StringUtils.isBlank(getNodeId())) {
            LinkedList<String> tokens = new LinkedList<>(Arrays.asList(this.nodeId.split(":")));

            // remove the last token, the last token will be this decision, we want the parent
            tokens.removeLast();

            // join to get the parent
            return String.join(":", tokens);
        } else {
            return null;
        }
    }

    public Amount getPip() {
        return pip;
    }

    public PlayerInfo getPlayer() {
        return player;
    }

    /**
     * Like getAvailableDecisions, this replaces a null list with an empty one that is stored and
     * returned.
     */
    public List<PlayerAction> getPlayerActions() {
        if (this.playerActions == null) {
            this.playerActions = new ArrayList<>();
        }
        return playerActions;
    }

    public Map<Hand, HandRange> getRangeCells() {
        return rangeCells;
    }

    public DecisionQuality getResultType() {
        return resultType;
    }

    public Float getWeightedAverageRangeActionFrequency() {
        return weightedAverageRangeActionFrequency;
    }

    public WeightedFrequencies getWeightedFrequency() {
        return weightedFrequency;
    }

    public Map<Hand, HandRange> getWeightedFrequencyRangesSplitsByHand() {
        return weightedFrequencyRangesSplitsByHand;
    }

    public Float getWeightedTotalCombosRangeActionFrequency() {
        return weightedTotalCombosRangeActionFrequency;
    }

    public boolean isBestDecision() {
        return bestDecision;
    }

    public boolean isWeightedAverageRangeActionFrequencySupported() {
        return weightedAverageRangeActionFrequencySupported;
    }

    public boolean isWeightedFrequencyRangesSplitsSupported() {
        return weightedFrequencyRangesSplitsSupported;
    }

    public boolean isWeightedFrequencySupported() {
        return weightedFrequencySupported;
    }
}
