/*
 * A spot node where the hero must act. It carries the bet size, pip, pot, villain state, stack and
 * the list of available decisions. Weighted frequencies are kept as a raw string and parsed into a
 * WeightedFrequency on demand. Several fields accept short JSON aliases as well as their full
 * names.
 */
package com.calnenia.postflopplus.training;

import com.calnenia.postflopplus.player.Stacksize;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class HeroChoiceNode extends SpotNode {

    /**
     * Reads from "betSizePercent" or "b". The boxed Float stays null when the key is absent.
     */
    @JsonAlias({"betSizePercent", "b"})
    private Float betSizePercent;

    private Stacksize pip;
    private Stacksize pot;
    private PlayerState villain;
    private Stacksize stacksize;

    private List<AvailableDecision> availableDecisions;

    /**
     * Stored unparsed and read from "weightedFrequencies" or "wF".
     */
    @JsonAlias({"weightedFrequencies", "wF"})
    private String weightedFrequencies;

    /**
     * Read from "weightedFrequenciesSupported" or "iWFS". Being primitive, it defaults to false
     * when the key is absent.
     */
    @JsonAlias({"weightedFrequenciesSupported", "iWFS"})
    private boolean weightedFrequenciesSupported;

    public boolean isWeightedFrequenciesSupported() {
        return weightedFrequenciesSupported;
    }

    public void setWeightedFrequenciesSupported(boolean weightedFrequenciesSupported) {
        this.weightedFrequenciesSupported = weightedFrequenciesSupported;
    }

    /**
     * Convenience method to get the weighted frequency by parsing weightedFrequencies
     */
    @JsonIgnore
    public WeightedFrequency getWeightedFrequency() {
        // The string is parsed again on every call. JsonIgnore keeps the parsed form out of
        // serialization, and a null string has already been replaced with an empty one.
        return WeightedFrequency.parse(getWeightedFrequencies());
    }

    /**
     * The getter replaces a null field with an empty string and stores it, so it changes the
     * object's state. Serialization through the getter therefore writes an empty string rather
     * than null.
     */
    public String getWeightedFrequencies() {
        if (weightedFrequencies == null) {
            weightedFrequencies = "";
        }
        return weightedFrequencies;
    }

    public void setWeightedFrequencies(String weightedFrequencies) {
        this.weightedFrequencies = weightedFrequencies;
    }

    public Float getBetSizePercent() {
        return betSizePercent;
    }

    public void setBetSizePercent(Float betSizePercent) {
        this.betSizePercent = betSizePercent;
    }

    public Stacksize getPip() {
        return pip;
    }

    public void setPip(Stacksize pip) {
        this.pip = pip;
    }

    public Stacksize getPot() {
        return pot;
    }

    public void setPot(Stacksize pot) {
        this.pot = pot;
    }

    public PlayerState getVillain() {
        return villain;
    }

    public void setVillain(PlayerState villainPlayerState) {
        this.villain = villainPlayerState;
    }


    public Stacksize getStacksize() {
        return stacksize;
    }

    public void setStacksize(Stacksize stacksize) {
        this.stacksize = stacksize;
    }

    public List<AvailableDecision> getAvailableDecisions() {
        return availableDecisions;
    }

    public void setAvailableDecisions(List<AvailableDecision> availableDecisions) {
        this.availableDecisions = availableDecisions;
    }


}
