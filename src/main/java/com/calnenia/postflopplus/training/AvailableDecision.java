/*
 * Describes one action the hero could take at a training node. It holds the action's assessed
 * grade, the pot, and a path of spot nodes, with Jackson-mapped getters and setters.
 */
package com.calnenia.postflopplus.training;

import com.calnenia.postflopplus.player.Stacksize;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class AvailableDecision {

    private GtoAssessmentResultType decisionType;
    /**
     * Jackson accepts either the full name "heroAction" or the short key "h" when reading.
     */
    @JsonAlias({"heroAction", "h"})
    private PlayerAction heroAction;
    private Stacksize pot;
    private List<SpotNode> path;


    public GtoAssessmentResultType getDecisionType() {
        return decisionType;
    }

    public void setDecisionType(GtoAssessmentResultType decisionType) {
        this.decisionType = decisionType;
    }

    /**
     * JsonIgnore keeps this derived flag out of serialized output and input. It is true only for
     * PERFECT, so OK, MISTAKE, BLUNDER and a null grade all give false.
     */
    @JsonIgnore
    public boolean isBestDecision() {
        return decisionType == GtoAssessmentResultType.PERFECT;
    }

    public PlayerAction getHeroAction() {
        return heroAction;
    }

    public void setHeroAction(PlayerAction heroAction) {
        this.heroAction = heroAction;
    }

    public Stacksize getPot() {
        return pot;
    }

    public void setPot(Stacksize pot) {
        this.pot = pot;
    }

    public List<SpotNode> getPath() {
        return path;
    }

    public void setPath(List<SpotNode> path) {
        this.path = path;
    }


}
