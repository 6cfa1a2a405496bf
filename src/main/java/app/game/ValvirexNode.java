package app.game;

import com.calnenia.postflopplus.player.Amount;
import com.calnenia.postflopplus.training.SpotNode;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

/**
 * Node data read from JSON: the hero's action, this node's action, the other actions and the pot.
 */
public class ValvirexNode extends SpotNode {

    /**
     * The action the hero hand has taken
     */
    private HeroAction hero;
    private List<PlayerAction> otherActions;
    /**
     * The action info to this particular node
     */
    private PlayerAction action;
    /**
     * The pot currently defined for this node
     */
    private Amount pot;
    /**
     * Compressed weighted frequencies: entries separated by '_', each a hand code with an
     * optional frequency code, then ':' and the compressed combo codes.
     */

    @JsonAlias(value = {"weightedFrequencies", "wF"})
    private String weightedFrequencies;

    /**
     * Accepted as "iWFS" on input, but written as "weightedFrequenciesSupported".
     */
    @JsonAlias(value = {"weightedFrequenciesSupported", "iWFS"})
    private boolean weightedFrequenciesSupported;

    public PlayerAction getAction() {
        return action;
    }

    public HeroAction getHero() {
        return hero;
    }

    public List<PlayerAction> getOtherActions() {
        // Created on first read and stored, so this never returns null.
        if (otherActions == null) {
            otherActions = new ArrayList<>();
        }
        return otherActions;
    }

    public Amount getPot() {
        return pot;
    }

    public String getWeightedFrequencies() {
        // Null becomes "" and is stored. Parsing it yields an empty result.
        if (weightedFrequencies == null) {
            weightedFrequencies = "";
        }
        return weightedFrequencies;
    }

    @JsonIgnore
    public WeightedFrequencies getWeightedFrequency() {
        return WeightedFrequencies.parse(getWeightedFrequencies());
    }

    public boolean isWeightedFrequenciesSupported() {
        return weightedFrequenciesSupported;
    }

    public void setAction(PlayerAction action) {
        this.action = action;
    }

    public void setHero(HeroAction hero) {
        this.hero = hero;
    }

    public void setOtherActions(List<PlayerAction> otherActions) {
        this.otherActions = otherActions;
    }

    public void setPot(Amount pot) {
        this.pot = pot;
    }

    public void setWeightedFrequencies(String weightedFrequencies) {
        this.weightedFrequencies = weightedFrequencies;
    }

    public void setWeightedFrequenciesSupported(boolean weightedFrequenciesSupported) {
        this.weightedFrequenciesSupported = weightedFrequenciesSupported;
    }

}
