/*
 * JSON-mapped tree node for a spot where the hero picks one of several decisions, carrying the
 * pot, stack size, amount put in, bet size and the villain's preceding action. Jackson fills the
 * fields through the setters, accepting either the long or the short key for the aliased ones. The
 * weighted frequencies arrive as a raw string, and a parsed view of it is built on demand.
 */
package app.game;

import com.calnenia.postflopplus.player.Amount;
import com.calnenia.postflopplus.training.SpotNode;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

/**
 * Represents a node where the hero chooses among the available decisions.
 */
public class ActionNode extends SpotNode {

    private HeroAction villain;
    /**
     * Accepts either key in JSON; the same aliasing applies to the two weighted-frequency fields
     * below.
     */
    @com.fasterxml.jackson.annotation.JsonAlias({ "betSizePercent", "b" })
    private Float betSizePercent;
    private Amount pot;
    private Amount stacksize;
    private Amount pip;
    private List<Decision> availableDecisions;
    @JsonAlias( {"weightedFrequencies","wF"} )
    private String weightedFrequencies;
    /**
     * Defaults to false when the key is absent from the JSON.
     */
    @JsonAlias( {"weightedFrequenciesSupported","iWFS"} )
    private boolean weightedFrequenciesSupported;

    public List<Decision> getAvailableDecisions() {
        return availableDecisions;
    }

    public Float getBetSizePercent() {
        return betSizePercent;
    }

    public Amount getPip() {
        return pip;
    }

    public Amount getPot() {
        return pot;
    }

    public Amount getStacksize() {
        return stacksize;
    }

    public HeroAction getVillain() {
        return villain;
    }

    public String getWeightedFrequencies() {
        // A missing value is replaced by an empty string and stored, so neither this getter nor
        // getWeightedFrequency ever sees null.
        if (weightedFrequencies == null) weightedFrequencies = "";
        return weightedFrequencies;
    }

    @JsonIgnore
    public WeightedFrequencies getWeightedFrequency() {
        return WeightedFrequencies.parse(getWeightedFrequencies());
    }

    public boolean isWeightedFrequenciesSupported() {
        return weightedFrequenciesSupported;
    }

    public void setAvailableDecisions(List<Decision> availableDecisions) {
        this.availableDecisions = availableDecisions;
    }

    public void setBetSizePercent(Float betSizePercent) {
        this.betSizePercent = betSizePercent;
    }

    public void setPip(Amount pip) {
        this.pip = pip;
    }

    public void setPot(Amount pot) {
        this.pot = pot;
    }

    public void setStacksize(Amount stacksize) {
        this.stacksize = stacksize;
    }

    public void setVillain(HeroAction villain) {
        this.villain = villain;
    }

    public void setWeightedFrequencies(String weightedFrequencies) {
        this.weightedFrequencies = weightedFrequencies;
    }

    public void setWeightedFrequenciesSupported(boolean weightedFrequenciesSupported) {
        this.weightedFrequenciesSupported = weightedFrequenciesSupported;
    }
}
