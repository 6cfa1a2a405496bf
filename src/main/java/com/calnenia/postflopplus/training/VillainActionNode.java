/*
 * Extends SpotNode with the villain's action, any other actions, the pot size, the hero's state
 * and an optional weighted-frequency string. The string is stored raw and decoded only when
 * getWeightedFrequency passes it to WeightedFrequency.parse. A null string or a null otherActions
 * list is replaced by an empty value on first read, so those getters never return null.
 */
package com.calnenia.postflopplus.training;

import com.calnenia.postflopplus.player.Stacksize;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

public class VillainActionNode extends SpotNode {

    @JsonAlias(value = { "weightedFrequencies", "wF" })
    private String weightedFrequencies;

    @JsonAlias(value = { "weightedFrequenciesSupported", "iWFS" })
    private boolean weightedFrequenciesSupported;

    public boolean isWeightedFrequenciesSupported() {
        return weightedFrequenciesSupported;
    }

    public void setWeightedFrequenciesSupported(boolean weightedFrequenciesSupported) {
        this.weightedFrequenciesSupported = weightedFrequenciesSupported;
    }

    /**
     * Parses again and returns a new object on every call; an empty string gives empty maps, and
     * JsonIgnore keeps the result out of the JSON.
     */
    @JsonIgnore
    public WeightedFrequency getWeightedFrequency() {
        return WeightedFrequency.parse(getWeightedFrequencies());
    }

    public String getWeightedFrequencies() {
        if (weightedFrequencies == null) {
            weightedFrequencies = "";
        }
        return weightedFrequencies;
    }

    public void setWeightedFrequencies(String weightedFrequencies) {
        this.weightedFrequencies = weightedFrequencies;
    }

    private List<PlayerAction> otherActions;

    /**
     * The list created here is stored in the field, so anything added to it is kept.
     */
    public List<PlayerAction> getOtherActions() {
        if (otherActions == null) {
            otherActions = new ArrayList<>();
        }
        return otherActions;
    }

    public void setOtherActions(List<PlayerAction> otherActions) {
        this.otherActions = otherActions;
    }

    private Stacksize pot;
    private PlayerAction action;
    private PlayerState hero;

    public Stacksize getPot() {
        return pot;
    }

    public void setPot(Stacksize pot) {
        this.pot = pot;
    }

    public PlayerAction getAction() {
        return action;
    }

    public void setAction(PlayerAction action) {
        this.action = action;
    }

    public PlayerState getHero() {
        return hero;
    }

    public void setHero(PlayerState hero) {
        this.hero = hero;
    }

}
